/*
 * Robolectric tests of the contest flow. Each test puts one contest in place (question, slogan,
 * word puzzle or jigsaw), or none, before the home screen is built, then opens it from the drawer,
 * the Contest tab or the carousel. Each kind is completed, and its stored entry is checked in
 * Contests.entries under the key user id/contest id. Other tests cover prompts for missing input,
 * refusing a second entry, having no open contest, and guests being asked to log in. The helpers
 * wait for the contest fragment, for a dialog with given text, and for the next started activity.
 */
package com.ixtania.kalyanjewellers;

import static com.ixtania.kalyanjewellers.TestSupport.backend;
import static com.ixtania.kalyanjewellers.TestSupport.signedIn;
import static com.ixtania.kalyanjewellers.TestSupport.text;
import static com.ixtania.kalyanjewellers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.PuzzleContest;
import com.ixtania.kalyanjewellers.Activity.jigsaw;
import com.ixtania.kalyanjewellers.Adapter.CustomDrawerAdapter;
import com.ixtania.kalyanjewellers.Fragment.FrgContest;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.jigsaw.com.example.lily.game.MyActivity;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.backend.Contests;
import standin.backend.Store;

/** The open contest (question, slogan, word puzzle, jigsaw) from the drawer and the home page's Contest tab; one entry each. */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {
    /**
     * The open contest is set before the home screen is built, so it is already in place when the
     * screen first asks for it; null leaves no contest open.
     */
    private static HomeScreenActivity home(String openContest) {
        Contests.open(backend().store, openContest);
        return Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    private static void drawerContest(HomeScreenActivity home) {
        ListView list = home.findViewById(R.id.navigation_drawer_lv);
        // performItemClick takes a position in the wrapped list, so the header row shifts the
        // drawer adapter's index by one.
        list.performItemClick(null, ((CustomDrawerAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getIndex("CONTEST") + 1, 0);
    }

    /** The home page's Contest tab (the landing fragment's tab row). */
    private static void tabContest(HomeScreenActivity home) {
        // The tab row belongs to the landing fragment, which appears only after setup, so the test
        // waits for it.
        waitFor(() -> home.findViewById(R.id.tab3_unselected) != null);
        home.findViewById(R.id.tab3_unselected).performClick();
    }

    private static View contestView() {
        waitFor(() -> {
            // Goes through HomeScreenActivity.getInstance, so the helper works whichever home
            // screen opened the contest. The fragment's view must exist, not just the fragment.
            Fragment f = HomeScreenActivity.getInstance().getSupportFragmentManager().findFragmentById(R.id.content_frame);
            return f instanceof FrgContest && f.getView() != null;
        });
        return HomeScreenActivity.getInstance().getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }


    /**
     * Looks only at the latest dialog, so an older dialog with the same text does not count.
     */
    private static MaterialDialog dialog(String content) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView().getText().toString().equals(content);
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static <T extends Activity> T next(Class<T> cls) {
        // Watches the application's shadow, so an activity started from any screen is seen. The
        // intent is then taken off the queue and used to build the next screen.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    @Test
    public void questionFromDrawerNeedsAnOptionAndIsEnteredOnce() {
        // The returned user's id makes up the first half of the stored entry's key.
        Store.User user = signedIn(RuntimeEnvironment.getApplication(), "9800000261");
        drawerContest(home("1"));
        View v = contestView();
        assertEquals("Which metal is 22 carat jewellery made of?", text(v, R.id.txtQuestion));
        RecyclerView options = v.findViewById(R.id.listView);
        // All sixteen option rows must be present before row 1 is read.
        waitFor(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == 16);
        assertEquals("Gold", text(options.getLayoutManager().findViewByPosition(1), R.id.questionTextView));
        // Next with no option chosen must show a prompt, and that prompt's text ends with a space.
        v.findViewById(R.id.next).performClick();
        dialog("Please select option ").dismiss();

        // Row 0 is picked; the stored answer below shows it is "Silver", a wrong answer, so
        // is_correct is 0.
        options.getLayoutManager().findViewByPosition(0).findViewById(R.id.radioButton1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 2; i < 16; i++) TestSupport.row(options, i); // the chosen row scrolls away and is reused
        // Submitting after the chosen row has been reused checks that the choice is kept in the
        // data, not only in a row's radio button.
        v.findViewById(R.id.next).performClick();
        dialog("You have successfully completed the contest.").dismiss();
        assertEquals("Silver 0", Contests.entries.get(user.id + "/1").get("answer").getAsString() + " " + Contests.entries.get(user.id + "/1").get("is_correct").getAsString());
        // A second Next must be refused with its own dialog.
        v.findViewById(R.id.next).performClick();
        dialog("You have already entered this contest.");
    }

    @Test
    public void sloganFromHomeContestTabNeedsText() {
        Store.User user = signedIn(RuntimeEnvironment.getApplication(), "9800000262");
        tabContest(home("2"));
        View v = contestView();
        assertEquals("Write a slogan for our bridal collection", text(v, R.id.txtQuestion));
        // The slogan contest shows the comment field for the user's text.
        assertEquals(View.VISIBLE, v.findViewById(R.id.comment).getVisibility());
        // Next with empty text must show a prompt instead of submitting.
        v.findViewById(R.id.next).performClick();
        dialog("Please enter slogan ").dismiss();
        ((EditText) v.findViewById(R.id.comment)).setText("Gold for every bride");
        v.findViewById(R.id.next).performClick();
        dialog("You have successfully completed the contest.");
        assertEquals("Gold for every bride", Contests.entries.get(user.id + "/2").get("answer").getAsString());
        assertFalse(Contests.entries.get(user.id + "/2").has("is_correct")); // a slogan has no right answer to judge
    }

    @Test
    public void wordPuzzleIsSubmittedWhenEveryWordIsFound() {
        Store.User user = signedIn(RuntimeEnvironment.getApplication(), "9800000263");
        drawerContest(home("3"));
        // The word puzzle runs in its own activity, started from the contest page.
        PuzzleContest p = next(PuzzleContest.class);
        TextView words = p.findViewById(R.id.puzzle_words);
        // The words are listed space-separated, in the same order the answer is later stored.
        assertEquals("GOLD   RING   PEARL", words.getText().toString().trim());
        LinearLayout grid = p.findViewById(R.id.puzzle_grid);
        for (String w : new String[]{"GOLD", "RING", "PEARL"}) {
            find(grid, w);
            // Exactly one strikethrough after the first word shows that each word is marked as it
            // is found.
            if (w.equals("GOLD")) assertEquals(1, ((Spanned) words.getText()).getSpans(0, 99, StrikethroughSpan.class).length);
        }
        // The success message lists the words, while the stored entry joins them with commas and
        // no spaces.
        dialog("You have successfully completed the contest.\nGOLD, RING, PEARL");
        assertEquals("GOLD,RING,PEARL", Contests.entries.get(user.id + "/3").get("answer").getAsString());
    }

    /** Finds the word among the shown letters, as a player would, and taps its first and last letter. */
    private static void find(LinearLayout grid, String w) {
        // The grid is treated as square: n rows of n cells each.
        int n = grid.getChildCount();
        // Tries every start cell in each of the eight directions; the loop condition below rules
        // out the (0, 0) step.
        for (int r = 0; r < n; r++) for (int c = 0; c < n; c++) for (int dr = -1; dr <= 1; dr++) for (int dc = -1; dc <= 1; dc++) {
            int k = 0;
            // k counts how many letters match going out from (r, c), stopping at the grid edge or
            // at the first mismatch; for example, GOLD laid along a row gives k = 4.
            while (k < w.length() && (dr != 0 || dc != 0) && r + dr * k >= 0 && r + dr * k < n && c + dc * k >= 0 && c + dc * k < n
                    && cell(grid, r + dr * k, c + dc * k).getText().toString().equals(String.valueOf(w.charAt(k)))) k++;
            if (k < w.length()) continue;
            // Only the two end cells are tapped; the cell k - 1 steps away holds the word's last
            // letter.
            cell(grid, r, c).performClick();
            cell(grid, r + dr * (k - 1), c + dc * (k - 1)).performClick();
            return;
        }
        throw new AssertionError(w + " not in the grid");
    }

    /**
     * Each grid row is a LinearLayout whose children are the letter TextViews.
     */
    private static TextView cell(LinearLayout grid, int r, int c) {
        return (TextView) ((LinearLayout) grid.getChildAt(r)).getChildAt(c);
    }

    /** In drawn graphics, where pixels are real: the nine pieces differ, and a whole picture is submitted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void jigsawOpensWithItsImageAndIsSubmittedWhenWhole() throws Exception {
        Store.User user = signedIn(RuntimeEnvironment.getApplication(), "9800000264");
        HomeScreenActivity home = home("4");
        tabContest(home);
        // The jigsaw's intro screen opens straight from the Contest tab.
        jigsaw j = next(jigsaw.class);
        // the home page opens the jigsaw itself, leaving no empty contest form behind it
        assertFalse(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FrgContest);
        assertEquals("Put the necklace back together", ((TextView) j.findViewById(R.id.captionJig)).getText().toString());
        // The contest picture has been loaded into the intro screen.
        assertNotNull(((ImageView) j.findViewById(R.id.circular_profile_pic_toolbar1)).getDrawable());
        // button2 starts the game activity.
        j.findViewById(R.id.button2).performClick();
        MyActivity game = next(MyActivity.class);
        LinearLayout board = game.findViewById(R.id.jigsaw_board);
        // The rows appear only once the image has loaded and been cut.
        waitFor(() -> board.getChildCount() == 3);
        Set<Integer> shades = new HashSet<>();
        for (int i = 0; i < 9; i++) {
            // The centre pixel of each tile is sampled. Nine distinct colours show that the tiles
            // are different parts of the picture, not copies.
            Bitmap piece = ((BitmapDrawable) ((ImageView) ((LinearLayout) board.getChildAt(i / 3)).getChildAt(i % 3)).getDrawable()).getBitmap();
            shades.add(piece.getPixel(piece.getWidth() / 2, piece.getHeight() / 2));
        }
        assertEquals(9, shades.size());
        // order is read by reflection so the board can be solved directly.
        Field f = MyActivity.class.getDeclaredField("order");
        f.setAccessible(true);
        int[] order = (int[]) f.get(game);
        // For each slot i, the loop finds the slot j2 that holds tile i and taps both, which puts
        // tile i in place; slots that are already right are skipped. The array is the game's own,
        // so each swap is seen by the next search, and at most eight swaps solve nine tiles.
        for (int i = 0; i < 9; i++) {
            int j2 = 0;
            while (order[j2] != i) j2++;
            if (j2 == i) continue;
            ((LinearLayout) board.getChildAt(i / 3)).getChildAt(i % 3).performClick();
            ((LinearLayout) board.getChildAt(j2 / 3)).getChildAt(j2 % 3).performClick();
        }
        // Only the entry's existence is checked, since the game submits an empty answer.
        assertEquals(game.getString(R.string.jigsaw_solved), ((TextView) game.findViewById(R.id.jigsaw_status)).getText().toString());
        dialog("You have successfully completed the contest.");
        assertTrue(Contests.entries.containsKey(user.id + "/4"));
    }

    /** The home carousel's Enter contest: a guest (no IS_LOGIN) is asked to log in; a signed-in user gets the open contest. */
    @Test
    public void carouselEnterContestOpensTheContest() {
        signedIn(RuntimeEnvironment.getApplication(), "9800000266");
        HomeScreenActivity home = home("1");
        // The carousel pages appear after setup, so the test waits for the first page.
        waitFor(() -> home.findViewById(R.id.viewpager_product_data) != null && ((ViewPager) home.findViewById(R.id.viewpager_product_data)).getChildCount() > 0);
        TextView enter = ((ViewPager) home.findViewById(R.id.viewpager_product_data)).getChildAt(0).findViewById(R.id.enter_contest_text);
        assertEquals("Enter contest >", enter.getText().toString());
        // An empty IS_LOGIN makes the same screen treat the next tap as coming from a guest.
        SharedPrefsManager.putString(home, "IS_LOGIN", "");
        enter.performClick();
        dialog(home.getString(R.string.not_login_clicked)).dismiss();
        // With IS_LOGIN back to "yes", the same tap opens contest 1's form.
        SharedPrefsManager.putString(home, "IS_LOGIN", "yes");
        enter.performClick();
        assertEquals("Which metal is 22 carat jewellery made of?", text(contestView(), R.id.txtQuestion));
    }

    @Test
    public void noOpenContestSaysSo() {
        signedIn(RuntimeEnvironment.getApplication(), "9800000265");
        // home(null) leaves no contest open.
        drawerContest(home(null));
        dialog("Oops, No contest for you!!");
    }

    @Test
    public void guestIsAskedToLogIn() {
        // There is no signedIn call here, and the user type is set before the home screen is
        // built.
        SharedPrefsManager.putString(RuntimeEnvironment.getApplication(), "USER_TYPE", "USER_TYPE_GUEST");
        HomeScreenActivity home = home("1");
        drawerContest(home);
        dialog(home.getString(R.string.not_login_clicked)).dismiss();
        // The Contest tab must make the same login check as the drawer.
        tabContest(home);
        dialog(home.getString(R.string.not_login_clicked));
    }
}
