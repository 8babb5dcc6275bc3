/*
 * Robolectric tests of two drawer screens for a signed-in user. The contact page lists three
 * offices, and a call first asks for confirmation, then for CALL_PHONE, then dials that office. A
 * country with no offices gets a dialog instead. Social feeds opens from the drawer and from a
 * home tile, with one tab and one web page per network.
 */
package com.ixtania.kalyanjewellers;

import static com.ixtania.kalyanjewellers.TestSupport.drawer;
import static com.ixtania.kalyanjewellers.TestSupport.row;
import static com.ixtania.kalyanjewellers.TestSupport.signedIn;
import static com.ixtania.kalyanjewellers.TestSupport.text;
import static com.ixtania.kalyanjewellers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.SocialFeedsActivity;
import com.ixtania.kalyanjewellers.Fragment.FrgFacebookSocial;
import com.ixtania.kalyanjewellers.Fragment.FrgTwitterSocial;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contact us, social feeds. */
@RunWith(RobolectricTestRunner.class)
public class ContactSocialTest {


    /**
     * Finds a showing MaterialDialog by its exact content text among every dialog shown so far,
     * not just the latest one. It returns null rather than failing, so a caller either waits on it
     * or lets the null fail the test.
     */
    private static MaterialDialog dialog(String content) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView().getText().toString().equals(content)) return (MaterialDialog) d;
        return null;
    }

    @Test
    public void contactListsOfficesCallsOneAndAFailureShowsItsDialog() {
        // Each test signs in with its own mobile number.
        signedIn(RuntimeEnvironment.getApplication(), "9009300001");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        drawer(home, "CONTACT");
        // The rows appear only after the office data arrives, so the test waits for exactly three
        // before reading them.
        waitFor(() -> {
            RecyclerView rv = home.findViewById(R.id.contactUsListView);
            return rv != null && rv.getChildCount() == 3;
        });
        RecyclerView rv = home.findViewById(R.id.contactUsListView);
        // The first row's fields are joined with | so one assert shows all four of them when it
        // fails.
        assertEquals("Corporate Office|Kerala|Round South, Thrissur 680001|04872000100", String.join("|", text(rv.getChildAt(0), R.id.officeTypeTextView),
                text(rv.getChildAt(0), R.id.stateTextView), text(rv.getChildAt(0), R.id.addressTextView), text(rv.getChildAt(0), R.id.mobileNoTextView)));
        assertEquals("Regional Office|Tamil Nadu", text(rv.getChildAt(1), R.id.officeTypeTextView) + "|" + text(rv.getChildAt(1), R.id.stateTextView));
        // The third row has its office type label hidden.
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.officeTypeTextView).getVisibility());
        assertEquals("Karnataka", text(rv.getChildAt(2), R.id.stateTextView));
        rv.getAdapter().notifyDataSetChanged(); // the rows are bound again on recycled views, as in scrolling
        // After the rebind, rows are fetched by position with row, so each check sees the view now
        // bound to that position. GONE on row 2 and VISIBLE on rows 0 and 1 show the visibility is
        // set on every bind rather than left over from the view's previous item.
        assertEquals("Corporate Office|Regional Office", text(row(rv, 0), R.id.officeTypeTextView) + "|" + text(row(rv, 1), R.id.officeTypeTextView));
        for (int i = 0; i < 3; i++)
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, row(rv, i).findViewById(R.id.officeTypeTextView).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.blankView).getVisibility());

        // The second office's call button asks for confirmation first, with a dialog naming the
        // office type and state.
        rv.getChildAt(1).findViewById(R.id.callButton2).performClick();
        dialog("Call Regional Office, Tamil Nadu").getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button leads to a CALL_PHONE request; Robolectric records it without
        // showing anything, so the test answers it by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The grant is made in the shadow application as well as reported in the callback, so the
        // two agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(home).getNextStartedActivity();
        // The dialled number belongs to the second office, which proves the tapped row is the one
        // called.
        assertEquals(Intent.ACTION_CALL + " tel:04422000200", call.getAction() + " " + call.getData());
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());

        // A new home screen built after the stored country changes must show the "not available"
        // dialog instead of the list.
        SharedPrefsManager.putString(home, "COUNTRY_NAME", "oman");
        drawer(Robolectric.buildActivity(HomeScreenActivity.class).setup().get(), "CONTACT");
        waitFor(() -> dialog("Contact details are not available for your country.") != null);
    }

    @Test
    public void socialFeedsFromDrawerAndHomeTileShowTwoTabsWithTheirPages() {
        signedIn(RuntimeEnvironment.getApplication(), "9009310001");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // The drawer entries CONNECT and then SFEEDS are tapped in turn; the check below expects
        // the social feeds screen to be the next activity started.
        drawer(home, "CONNECT");
        drawer(home, "SFEEDS");
        assertEquals(SocialFeedsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The home page tile is a second way in and must start the same screen.
        home.findViewById(R.id.iv_social_feed).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(SocialFeedsActivity.class.getName(), i.getComponent().getClassName());

        // The social screen is built from the tile's intent.
        SocialFeedsActivity s = Robolectric.buildActivity(SocialFeedsActivity.class, i).setup().get();
        TabLayout tabs = s.findViewById(R.id.sliding_tabs);
        // Both tab fragments must exist before their web views can be read.
        waitFor(() -> s.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals("Facebook|Twitter", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText());
        Map<Class<?>, String> urls = new HashMap<>();
        // URLs are keyed by fragment class, because the order of fragments in the manager need not
        // match the tab order.
        for (Fragment f : s.getSupportFragmentManager().getFragments())
            urls.put(f.getClass(), shadowOf((WebView) f.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("https://www.facebook.com/ExampleBrandPage/", urls.get(FrgFacebookSocial.class));
        assertEquals("https://twitter.com/ExampleBrandPage", urls.get(FrgTwitterSocial.class));
    }
}
