/*
 * Robolectric tests walk the home screen through the photo booth: taking a selfie beside a chosen
 * celebrity once permissions are granted, saving it into the signed-in user's selfie list in the
 * backend store, sharing the composed picture through the media store, and browsing the gallery.
 * Each test signs in a fresh user, builds HomeScreenActivity and waits for the first screen before
 * navigating. Fragment swaps and posted work only run when the main looper is idled, so the tests
 * idle or poll after clicks and before checking which fragment fills content_frame. The selfie
 * test also holds one upload back through a captured AsyncTask executor, so it can leave the
 * screen before the upload ends.
 */
package com.ixtania.kalyanjewellers;

import static com.ixtania.kalyanjewellers.TestSupport.drawer;
import static com.ixtania.kalyanjewellers.TestSupport.signedIn;
import static com.ixtania.kalyanjewellers.TestSupport.text;
import static com.ixtania.kalyanjewellers.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Fragment.FrgGallary;
import com.ixtania.kalyanjewellers.Fragment.FrgGalleryFullscreen;
import com.ixtania.kalyanjewellers.Fragment.FrgPhotoBooth;
import com.ixtania.kalyanjewellers.Fragment.FrgProductOfMonth;
import com.ixtania.kalyanjewellers.Fragment.FrgSelfie;
import com.ixtania.kalyanjewellers.Fragment.FrgSelfieShareSave;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import standin.backend.Store;

/** Photo booth, selfie beside a celebrity, save and share; gallery, full screen, share link. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBoothTest {
    /**
     * Returns whatever fragment now fills content_frame, which is null before the first
     * transaction commits; the tests use it to tell which screen is on top.
     */
    private static Fragment shown(HomeScreenActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * setup runs create, start and resume; the wait holds until the first screen has loaded, so
     * later drawer or tile clicks act on a settled screen.
     */
    private static HomeScreenActivity home() {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        waitFor(() -> shown(home) instanceof FrgProductOfMonth);
        return home;
    }


    /** The image Picasso loaded from the stand-in (its placeholder images are 120 px squares). */
    private static boolean loaded(ImageView v) {
        // Any drawable that is not a bitmap, or a bitmap of another width, counts as not yet
        // loaded, so a waitFor on this keeps polling.
        return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 120;
    }

    /**
     * Gives -1 when the list is missing or not visible, which lets the empty-gallery test tell a
     * hidden list apart from a shown list with zero items.
     */
    private static int rows(HomeScreenActivity home) {
        RecyclerView rv = home.findViewById(R.id.my_favorites_recyclerview);
        return rv == null || rv.getVisibility() != View.VISIBLE ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * Reaches the gallery through the booth tile and then its Gallery link, idling after each
     * click so the replacing fragment is committed before the instanceof check.
     */
    private static void openGallery(HomeScreenActivity home) {
        home.findViewById(R.id.iv_photo_booth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof FrgPhotoBooth);
        home.findViewById(R.id.txtGallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof FrgGallary);
    }

    /** In drawn graphics, as the start command draws: the camera picture is read from its file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selfieBesideCelebrityIsSavedAndShared() {
        Application app = RuntimeEnvironment.getApplication();
        Store.User user = signedIn(app, "9800011001");
        HomeScreenActivity home = home();
        drawer(home, "FUNCORNER");
        drawer(home, "BOOTH");
        assertTrue(shown(home) instanceof FrgPhotoBooth);
        // Waiting for the dashboard picture makes sure the booth's image request has finished
        // before the selfie button is pressed.
        waitFor(() -> loaded(home.findViewById(R.id.selfie_dashboard_image)));

        // With no permissions granted, the first tap keeps the booth on screen and asks for
        // storage and camera together, in that order.
        home.findViewById(R.id.take_selfie).performClick();
        assertTrue(shown(home) instanceof FrgPhotoBooth);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Pops any activity the first tap may have queued, so later reads of the started-activity
        // queue only see what comes after this point.
        shadowOf(home).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.take_selfie).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof FrgSelfie);
        ViewPager pager = home.findViewById(R.id.viewpager_brand_data);
        // Both pages must be in the adapter and laid out as pager children before the loop can
        // search them by the name each page shows.
        waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() == 2);
        View page = null;
        // The page is chosen by its shown name, not by child index; if no name matches, page stays
        // null and the next assertion fails with a NullPointerException.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (((TextView) pager.getChildAt(i).findViewById(R.id.txtName)).getText().toString().equals("Meera Kapoor")) page = pager.getChildAt(i);
        assertEquals(View.VISIBLE, page.findViewById(R.id.img3_cir).getVisibility());

        page.findViewById(R.id.txtUpArrow).performClick(); // the tapped arrow turns, not the one of the page built last
        assertEquals("\ue906", text(page, R.id.txtUpArrow));
        // A second tap flips the arrow back, and choosing img2_cir resets the arrow while the
        // underline moves from the first option to the second.
        page.findViewById(R.id.txtUpArrow).performClick();
        assertEquals("\ue925", text(page, R.id.txtUpArrow));
        page.findViewById(R.id.img2_cir).performClick();
        assertEquals("\ue906", text(page, R.id.txtUpArrow));
        assertEquals(View.VISIBLE, page.findViewById(R.id.underline2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.underline1).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgPic).getVisibility());
        home.findViewById(R.id.rlSave).performClick();
        waitFor(() -> shown(home) instanceof FrgSelfieShareSave);
        // a save left before its upload answers: the upload still ends, with nothing shown on the left screen
        Runnable[] upload = new Runnable[1];
        // The executor stores the upload's background runnable instead of running it, so the test
        // can leave the save screen first and run the upload by hand afterwards.
        ShadowPausedAsyncTask.overrideExecutor(r -> upload[0] = r);
        home.findViewById(R.id.btnSave).performClick();
        shown(home).getView().findViewById(R.id.txtBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The held upload runs only after Back has removed its fragment; it must still finish and
        // record exactly one selfie.
        upload[0].run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, user.selfies.size());
        // Passing null restores the normal executor, so the later saves and image loads run on
        // their own.
        ShadowPausedAsyncTask.overrideExecutor(null);
        home.findViewById(R.id.rlSave).performClick();
        waitFor(() -> shown(home) instanceof FrgSelfieShareSave);
        // On the second visit the model image must load and the composed picture must already be
        // set before sharing.
        waitFor(() -> loaded(home.findViewById(R.id.imgModel)));
        assertNotNull(((ImageView) home.findViewById(R.id.imgSavePic)).getDrawable());

        // the device's media store, which takes the composed picture to attach
        Uri media = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // Fixing the id for the next insert makes the inserted picture's URI predictable, so it
        // can be compared with media below.
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        // Bytes written to that URI collect in picture, so a non-zero size shows the composed
        // image was actually written out.
        shadowOf(app.getContentResolver()).registerOutputStream(media, picture);
        shown(home).getView().findViewById(R.id.txtShare).performClick();
        // Share starts a chooser; the ACTION_SEND intent it wraps travels in its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(media, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(picture.size() > 0);

        // This save runs on the normal executor, so the test polls for the confirmation dialog;
        // the user's selfie count grows from 1 to 2.
        home.findViewById(R.id.btnSave).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your selfie is saved in your gallery", shadowOf(saved).getMessage().toString());
        assertEquals(2, user.selfies.size());
        // Confirming the dialog returns to the photo booth screen.
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof FrgPhotoBooth);
    }

    @Test
    public void galleryShowsSavedSelfiesAndSharesALink() throws Exception {
        Store.User user = signedIn(RuntimeEnvironment.getApplication(), "9800011002");
        // Two selfies are put straight into the user's record before the home screen loads; the
        // second, bytes 3 and 4, is the one tapped and shared below.
        user.selfies.add(new byte[]{1, 2});
        user.selfies.add(new byte[]{3, 4});
        HomeScreenActivity home = home();
        openGallery(home);
        waitFor(() -> rows(home) == 2);

        RecyclerView rv = home.findViewById(R.id.my_favorites_recyclerview);
        View row = rv.getLayoutManager().findViewByPosition(1);
        // A tap at the centre of the second row is built from a down and an up event 50 ms apart,
        // sent through the RecyclerView's own touch handling.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof FrgGalleryFullscreen);

        home.findViewById(R.id.txtShare).performClick();
        // The share link arrives asynchronously, so the wait peeks at the queue without taking the
        // intent off it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        // Reading the shared link must give exactly the second selfie's bytes, which ties the link
        // to the tapped row.
        assertArrayEquals(new byte[]{3, 4}, new URL(link).openStream().readAllBytes());
    }

    @Test
    public void emptyGallerySaysSo() {
        signedIn(RuntimeEnvironment.getApplication(), "9800011003");
        HomeScreenActivity home = home();
        openGallery(home);
        // The message text is set only after the gallery answer arrives, so the wait needs both
        // the hidden list and a filled message.
        waitFor(() -> rows(home) == -1 && ((TextView) home.findViewById(R.id.no_data_available)).length() > 0);
        assertEquals("No selfies in your gallery yet", ((TextView) home.findViewById(R.id.no_data_available)).getText().toString());
    }
}
