/*
 * Robolectric tests for the points screens: accepting the reward terms, the points total, money
 * value and level, the Vouchers and History tabs, redeeming a voucher by quantity, the how-to-earn
 * list, terms opened from login and from the drawer, and points earned by watching a video to the
 * end. Moving between screens always goes through next, which takes the intent one activity queued
 * and builds the target activity from it, so the extras are the ones the app itself set. A freshly
 * signed-in user starts at 6000 points, and the asserts on user.points show that redeeming and
 * rewards write through to the backend store.
 */
package com.ixtania.kalyanjewellers;

import static com.ixtania.kalyanjewellers.TestSupport.drawer;
import static com.ixtania.kalyanjewellers.TestSupport.signedIn;
import static com.ixtania.kalyanjewellers.TestSupport.tap;
import static com.ixtania.kalyanjewellers.TestSupport.text;
import static com.ixtania.kalyanjewellers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.LoginActivity;
import com.ixtania.kalyanjewellers.Activity.PointsActivity;
import com.ixtania.kalyanjewellers.Activity.PointsHelpActivity;
import com.ixtania.kalyanjewellers.Activity.PointsRedeemGiftVoucherActivity;
import com.ixtania.kalyanjewellers.Activity.TermsAndConditions;
import com.ixtania.kalyanjewellers.Activity.VideoActivity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import standin.backend.Store;

/** Points, vouchers, how to earn, terms, video points. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /**
     * Gives 0 until an adapter is attached, so waitFor conditions can compare counts before the
     * lists have loaded.
     */
    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Pops the next started intent, checks that it targets cls and builds that activity from it;
     * if nothing was started, i is null and the call fails there.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }


    /** The points screen once its three points_listing answers are shown. */
    private static PointsActivity points(Intent intent, String total) {
        PointsActivity p = Robolectric.buildActivity(PointsActivity.class, intent).setup().get();
        // All three conditions must hold at once: the total text, exactly two vouchers in the grid
        // and at least one history entry, as each comes from its own answer.
        waitFor(() -> text(p, R.id.level_points).equals(total) && rows(p, R.id.redeem_recyclerview) == 2 && rows(p, R.id.info_recycler_view) > 0);
        return p;
    }


    @Test
    public void redeemAcceptsRewardTermsThenShowsPointsLevelAndTabs() {
        signedIn(RuntimeEnvironment.getApplication(), "9800000021");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        drawer(home, "REDEEM");
        // For a user who has not yet accepted the reward terms, Redeem in the drawer opens the
        // terms screen rather than the points screen.
        TermsAndConditions terms = next(home, TermsAndConditions.class);
        assertTrue(terms.findViewById(R.id.text1).isShown());
        // Submitting while the box is unchecked only shows a toast; checking it and submitting
        // again stores REWARD_TERMS_VIEWED in the shared preferences.
        terms.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Accept Terms And Conditions", ShadowToast.getTextOfLatestToast());
        ((CheckBox) terms.findViewById(R.id.checkbox)).setChecked(true);
        terms.findViewById(R.id.btnSubmit).performClick();
        assertTrue(SharedPrefsManager.getBoolean(terms, "REWARD_TERMS_VIEWED", false));

        // The intent queued by the terms screen opens the points screen, which shows the starting
        // 6000 points.
        Intent i = shadowOf(terms).getNextStartedActivity();
        PointsActivity p = points(i, "6000");
        waitFor(() -> p.findViewById(R.id.level_points_1).getVisibility() == View.VISIBLE);
        // At 10 points per rupee, 6000 points are worth 600.0, split between a prefix view and an
        // amount view that are joined here.
        assertEquals("INR 600.0", text(p, R.id.level_points_rs) + " " + text(p, R.id.level_points_1));
        assertEquals("10 Points = 1 INR", text(p, R.id.reward_points_text));
        int gray = p.getResources().getColor(R.color.mediumgray);
        // The level-2 label is drawn in a colour other than mediumgray, while the level-3 label
        // uses mediumgray.
        assertTrue(((TextView) p.findViewById(R.id.leval2Txt)).getCurrentTextColor() != gray);
        assertEquals(gray, ((TextView) p.findViewById(R.id.leval3Txt)).getCurrentTextColor());
        TabLayout tabs = p.findViewById(R.id.points_tablayout);
        assertEquals("Vouchers", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        assertEquals("History", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        // The History tab lists two entries, the welcome bonus first.
        assertEquals(2, rows(p, R.id.info_recycler_view));
        RecyclerView history = p.findViewById(R.id.info_recycler_view);
        assertEquals("Welcome bonus", ((TextView) history.getLayoutManager().findViewByPosition(0).findViewById(R.id.instruction_text)).getText().toString());
    }

    @Test
    public void voucherRedeemsWithQuantityAndTooFewPointsSaySo() {
        Store.User user = signedIn(RuntimeEnvironment.getApplication(), "9800000022");
        // The points screen also opens from an empty intent, with no extras.
        PointsActivity p = points(new Intent(), "6000");
        RecyclerView grid = p.findViewById(R.id.redeem_recyclerview);
        // The second voucher costs more than the user's 6000 points, so tapping it shows the
        // insufficient-amount dialog and nothing else opens.
        tap(grid, 1);
        assertEquals(p.getString(R.string.redeem_amount_insufficient), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        tap(grid, 0);
        PointsRedeemGiftVoucherActivity v = next(p, PointsRedeemGiftVoucherActivity.class);
        v.findViewById(R.id.quantity_ll).performClick();
        // The second item of the quantity picker sets the quantity to 2; two vouchers at 5000
        // points each need 10000, more than 6000, hence the toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("2", text(v, R.id.quantity_txt));
        v.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("You do not have enough points"));

        v.findViewById(R.id.quantity_ll).performClick();
        AlertDialog quantity = ShadowAlertDialog.getLatestAlertDialog();
        // Quantity 1 needs 5000 of the 6000 points, so this redeem succeeds.
        shadowOf(quantity).clickOnItem(0);
        v.findViewById(R.id.btn_submit).performClick();
        // The latest dialog is the quantity picker until the redeem answer arrives, so the wait
        // holds until another dialog has taken its place.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != quantity);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(done).getMessage().toString().startsWith("1 x Gift voucher 500 redeemed for 5000 points"));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 6000 - 5000 = 1000 points are left in the user's record.
        assertEquals(1000, user.points);
        // After confirming, the voucher screen reopens the points screen, whose history now has a
        // third entry for the redemption.
        PointsActivity again = points(shadowOf(v).getNextStartedActivity(), "1000");
        assertEquals(3, rows(again, R.id.info_recycler_view));
    }

    @Test
    public void pointsTotalLeadsToHowToEarn() {
        signedIn(RuntimeEnvironment.getApplication(), "9800000023");
        PointsActivity p = points(new Intent(), "6000");
        ((TabLayout) p.findViewById(R.id.points_tablayout)).getTabAt(1).select();
        assertTrue(p.findViewById(R.id.txtPoints).isShown());
        p.findViewById(R.id.txtPoints).performClick();
        PointsHelpActivity help = next(p, PointsHelpActivity.class);
        // The help list has three ways to earn; the last is watching a video to the end for 50
        // points, the same amount the video test expects.
        waitFor(() -> rows(help, R.id.info_recycler_view) == 3);
        RecyclerView rv = help.findViewById(R.id.info_recycler_view);
        View last = rv.getLayoutManager().findViewByPosition(2);
        assertEquals("Watch a video to the end", ((TextView) last.findViewById(R.id.help_text)).getText().toString());
        assertEquals("50", ((TextView) last.findViewById(R.id.points_counter_text)).getText().toString());
    }

    @Test
    public void termsShowTheirTextFromLoginAndDrawer() {
        // Only the backend is set up here, with no signed-in user, so the login screen comes up.
        TestSupport.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opened from login, the terms screen shows the personal-information text and hides the
        // submit button.
        login.findViewById(R.id.tvTerms).performClick();
        TermsAndConditions privacy = next(login, TermsAndConditions.class);
        assertTrue(privacy.findViewById(R.id.textTerms).isShown());
        assertTrue(text(privacy, R.id.textTerms).startsWith("WHAT PERSONAL INFORMATION"));
        assertFalse(privacy.findViewById(R.id.btnSubmit).isShown());

        signedIn(RuntimeEnvironment.getApplication(), "9800000033");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Opened from the drawer, the terms screen shows the card-member terms down to text15,
        // again with no submit button.
        drawer(home, "TERMS_COND");
        TermsAndConditions terms = next(home, TermsAndConditions.class);
        assertTrue(text(terms, R.id.text1).startsWith("1. Card member must accumulate"));
        assertTrue(terms.findViewById(R.id.text15).isShown());
        assertFalse(terms.findViewById(R.id.btnSubmit).isShown());
    }

    @Test
    public void videoPlaysAndEarnsPointsWhenItEnds() {
        Store.User user = signedIn(RuntimeEnvironment.getApplication(), "9800000034");
        // The video screen reads its address from video_path and the video's id from video_id.
        Intent i = new Intent().putExtra("video_path", "https://www.shop.example/videos/collection.mp4").putExtra("video_id", "7");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, i).setup().get();
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.videoView1));
        assertEquals("https://www.shop.example/videos/collection.mp4", player.getVideoURIString());
        // The prepared and completion callbacks are called by hand, since no real playback takes
        // place; completion starts the reward request.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        player.getOnCompletionListener().onCompletion(null);
        waitFor(() -> "50 points have been added to your account".equals(ShadowToast.getTextOfLatestToast()));
        // 6000 + 50 = 6050, and the video screen then sends the user back home.
        assertEquals(6050, user.points);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}
