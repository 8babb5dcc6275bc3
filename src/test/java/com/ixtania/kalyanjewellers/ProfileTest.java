/*
 * Drives the profile screens end to end under Robolectric, against the backend store reached
 * through TestSupport.backend(). The tests cover creating a profile with field-by-field checks,
 * viewing it, editing it across three fragment steps, a user the store no longer holds, picking
 * and cropping a photo, and logging out. Each test seeds a signed-in user, builds an activity,
 * clicks real views, then idles the main looper or polls with TestSupport.waitFor before asserting
 * toasts, started intents, shared preferences and the user's stored fields. The helpers at the end
 * follow started activities, answer date and list dialogs, and build JPEG bytes. Each helper
 * expects the dialog or activity it looks for to have just been shown or started.
 */
package com.ixtania.kalyanjewellers;

import static com.ixtania.kalyanjewellers.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.ProfileActivity;
import com.ixtania.kalyanjewellers.Activity.SplashActivity;
import com.ixtania.kalyanjewellers.Activity.ViewProfileActivity;
import com.ixtania.kalyanjewellers.Fragment.Frgprofile1;
import com.ixtania.kalyanjewellers.Fragment.Frgprofile2;
import com.ixtania.kalyanjewellers.Fragment.Frgprofile3;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import eu.janmuller.android.simplecropimage.CropImage;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.backend.Service;
import standin.backend.Store;

/** Create, view, edit the profile, its photo, log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The Robolectric application context, used both to build intents and to read and write the
     * same shared preferences the activities use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A Kuwait customer: the state and city pickers list Kuwait's. */
    @Test
    public void createProfileChecksEachFieldThenSavesAndOpensHome() {
        // The user starts with profileFilled false and no names, and the test later waits for
        // profileFilled to turn true as proof the save reached the store.
        Store.User u = TestSupport.signedIn(app, "90050001", 3);
        u.profileFilled = false;
        u.profile.remove("first_name");
        u.profile.remove("last_name");
        // IS_LOGIN is emptied so the later wait for "yes" can only pass once the save writes it.
        SharedPrefsManager.putString(app, "IS_LOGIN", "");
        SharedPrefsManager.putString(app, "PROFILE_START", "yes");
        // A second account already holds the email the form enters first, so the server, not the
        // local checks, rejects that first save.
        TestSupport.backend().store.login("+91", "9005000199", "india").profile.addProperty("email_id", "taken@example.com");
        Bundle extras = new Bundle();
        // Every profile extra is present but empty, so both launches below start from a blank
        // form.
        for (String k : new String[]{"FIRST_NAME", "LAST_NAME", "EMAIL_ID", "GENDER", "CITY", "PINCODE", "STATE", "DOB", "MARITAL_STATUS", "PROFILE_URL"})
            extras.putString(k, "");
        extras.putString("IS_CREATE", "true");
        extras.putString("user_flag", "0");
        Intent intent = new Intent(app, ProfileActivity.class).putExtras(extras);
        // The seeded states are kept aside so they can be put back after the launch that sees an
        // empty list.
        JsonElement states = TestSupport.backend().store.seed.get("states");
        TestSupport.backend().store.seed.add("states", new JsonArray()); // the server lists no states yet
        // This first launch only checks the empty-list toast and that tapping the state field
        // still opens a dialog. The dialog is dismissed so it doesn't stay open.
        Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        TestSupport.waitFor(() -> "No states are listed for your country".equals(ShadowToast.getTextOfLatestToast()));
        Frgprofile1.getInstance().editTextState99.performClick(); // the picker opens without states
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        TestSupport.backend().store.seed.add("states", states);
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Frgprofile1 f = Frgprofile1.getInstance();
        // The pickers are used only after the state list has arrived from the server.
        TestSupport.waitFor(() -> !f.state_name_array.isEmpty());
        TextView save = p.findViewById(R.id.profile_next);
        assertEquals("Save", save.getText().toString());

        // Each click checks the next missing field in order: name, email format, birth date,
        // state, city. Fields are filled one at a time so each toast can be asserted.
        assertToastAfter(save, "Please enter your name");
        f.m_et_editTextFname.setText("Meera");
        f.m_et_editTextLastName.setText("Nair");
        f.emailIdTextLastName.setText("meera@");
        assertToastAfter(save, "Please enter a valid email id");
        f.emailIdTextLastName.setText("taken@example.com");
        assertToastAfter(save, "Please enter your birth date");
        f.m_et_editTextBdate.performClick();
        // Months are zero-based, so (1990, 0, 5) is 5 January 1990. It shows as 05-01-1990 and is
        // stored as 1990-01-05.
        pickDate(p, 1990, 0, 5);
        assertEquals("05-01-1990", f.m_et_editTextBdate.getText().toString());
        assertToastAfter(save, "Please select your state");
        // Tapping the city field before a state is chosen only shows a toast. Its wording differs
        // from the save check's in capital and punctuation.
        assertToastAfter(f.editTextcity99, "Please select your State!");
        f.editTextState99.performClick();
        // The state dialog must list exactly one row, and its first row is picked.
        assertEquals("Al Asimah", choose(0, 1));
        assertToastAfter(save, "Please select your city");
        f.editTextcity99.performClick();
        // The city dialog, filled for the chosen state, has two rows, and the second is picked.
        assertEquals("Sharq", choose(1, 2));
        f.editTextPinCode.setText("682001");

        // Every local check now passes, so the save reaches the server, which rejects the taken
        // email.
        save.performClick();
        TestSupport.waitFor(() -> "This email id is already registered".equals(ShadowToast.getTextOfLatestToast()));
        f.emailIdTextLastName.setText("meera@example.com");
        save.performClick();
        TestSupport.waitFor(() -> u.profileFilled);
        TestSupport.waitFor(() -> "yes".equals(SharedPrefsManager.getString(app, "IS_LOGIN", "")));
        // started() skips any other intents and finds the home screen launch.
        started(p, HomeScreenActivity.class.getName());
        // No photo was picked, so PROFILE_URL is written as an empty string. The null default
        // tells a missing key apart from an empty one.
        assertEquals("", SharedPrefsManager.getString(app, "PROFILE_URL", null));
        // The stored birth date is in yyyy-MM-dd, unlike the dd-MM-yyyy shown in the form.
        assertEquals("Meera Nair meera@example.com 1990-01-05 Female Al Asimah Sharq 682001", u.get("first_name") + " " + u.get("last_name") + " "
                + u.get("email_id") + " " + u.get("dob") + " " + u.get("gender") + " " + u.get("state") + " " + u.get("city") + " " + u.get("pincode"));
    }

    /**
     * The view screen is reached by tapping the avatar on the home screen, as a user would.
     */
    @Test
    public void viewProfileShowsNamePointsDatesAndOpensItsLists() {
        Store.User u = TestSupport.signedIn(app, "9005000201");
        u.profile.addProperty("dob", "1990-01-05");
        u.profile.addProperty("anniversary_date", "2015-02-14");
        // 250 points, two favourites and one pushed notification give the counts checked below:
        // badge 2 on row 0 and badge 1 on row 3.
        u.points = 250;
        u.favourites.add("p1");
        u.favourites.add("p2");
        Service.push(TestSupport.backend().store, u, "New bridal collection", "offer");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.networkImageView).performClick();
        ViewProfileActivity v = view(started(home, ViewProfileActivity.class.getName()));
        // Advances the looper clock two seconds so work posted with a delay up to then has run
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each date is split over a day-month view and a year view, so 1990-01-05 reads "05 Jan"
        // plus "1990".
        assertEquals("Asha Rao|+91-9005000201|250|05 Jan 1990|14 Feb 2015", text(v, R.id.fname) + "|" + text(v, R.id.number) + "|" + text(v, R.id.points)
                + "|" + text(v, R.id.bday_bdate) + " " + text(v, R.id.bdate_year) + "|" + text(v, R.id.anniversary_date) + " " + text(v, R.id.anniversary_year));
        ListView list = v.findViewById(R.id.lv_items_profile);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("2 1", text(list.getAdapter().getView(0, null, list), R.id.notification_count) + " " + text(list.getAdapter().getView(3, null, list), R.id.notification_count));
        // The order must match the adapter's rows: favourites, bookings, purchase history,
        // notifications.
        String[] screens = {"MyFavoritesActivity", "MyBookingsActivity", "PurchaseHistoryActivity", "NotificationActivity"};
        for (int i = 0; i < 4; i++) {
            // Passes a null view, with position and id both i. The click handler's action is
            // chosen by position.
            list.performItemClick(null, i, i);
            started(v, "com.ixtania.kalyanjewellers.Activity." + screens[i]);
        }
    }

    @Test
    public void editProfileInThreeStepsSavesAndALaterViewShowsIt() throws Exception {
        // The stored profile is single with one family member, so step 2 and step 3 start from
        // known values.
        Store.User u = filledUser("9005000301");
        // a photo file left by an earlier visit is not uploaded with this save
        Files.write(new File(app.getFilesDir(), ProfileActivity.TEMP_PHOTO_FILE_NAME).toPath(), jpeg(40, 30));
        ViewProfileActivity v = view(new Intent(app, ViewProfileActivity.class));
        v.findViewById(R.id.profile_edit_layout).performClick();
        ProfileActivity p = edit(started(v, ProfileActivity.class.getName()));
        Frgprofile1 f1 = Frgprofile1.getInstance();
        // Step 1 is prefilled from the store: dob 1985-03-02 appears as 02-03-1985.
        assertEquals("Asha|Rao|02-03-1985|Kerala|Thrissur", f1.m_et_editTextFname.getText() + "|" + f1.m_et_editTextLastName.getText() + "|"
                + f1.m_et_editTextBdate.getText() + "|" + f1.editTextState99.getText() + "|" + f1.editTextcity99.getText());
        f1.m_et_editTextLastName.setText("Menon");
        TextView next = p.findViewById(R.id.profile_next);
        next.performClick();
        // Idling lets the fragment transaction to step 2 run before Frgprofile2 is read.
        shadowOf(Looper.getMainLooper()).idle();

        Frgprofile2 f2 = Frgprofile2.getInstance();
        // Choosing married makes spouse name and anniversary date required before step 3.
        f2.getView().findViewById(R.id.rbutton_married).performClick();
        assertToastAfter(next, "Please enter your spouse name");
        f2.m_et_editTextSpousename.setText("Vikram");
        assertToastAfter(next, "Please enter your anniversary date");
        f2.editTextanniversary.performClick();
        // Month 10 is November, so the anniversary is stored for 20 Nov 2012. The spouse date
        // (1983, 6, 9) becomes 1983-07-09.
        pickDate(p, 2012, 10, 20);
        f2.m_et_profile_spouse_bdate.performClick();
        pickDate(p, 1983, 6, 9);
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Frgprofile3 f3 = Frgprofile3.getInstance();
        assertEquals("Save", next.getText().toString());
        // Step 3 is prefilled from the stored frequency and bank_name.
        assertEquals("Once a year|HDFC Bank", f3.editTextAns1.getText() + "|" + f3.editTextAns3.getText());
        f3.editTextAns1.performClick();
        // The frequency list must have five rows, and row 0 reads "Once a month".
        assertEquals("Once a month", choose(0, 5));
        f3.editTextAns2.setText("Diwali");
        RecyclerView members = f3.getView().findViewById(R.id.family_recycler);
        // The single row is the family member filledUser stored.
        assertEquals(1, members.getAdapter().getItemCount());
        f3.getView().findViewById(R.id.btn_add_member).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // The add-member dialog's window background must be the mediumgray colour.
        assertEquals(app.getColor(R.color.mediumgray), ((ColorDrawable) shadowOf(form.getWindow()).getBackgroundDrawable()).getColor());
        ((EditText) form.findViewById(R.id.Family_editText_Name)).setText("Diya");
        ((EditText) form.findViewById(R.id.Family_editText_Bday)).setText("01-02-2015");
        form.findViewById(R.id.btn_done).performClick();
        // The new row at position 1 must be laid out before its view can be read.
        TestSupport.waitFor(() -> members.findViewHolderForAdapterPosition(1) != null);
        // The birthday typed as 01-02-2015 (dd-MM-yyyy) shows as " 1st Feb" and is stored as
        // 2015-02-01.
        assertEquals(" 1st Feb", text(members.findViewHolderForAdapterPosition(1).itemView, R.id.family_member_bday));
        // Row 0 is the prefilled member, so removing it leaves only the one just added.
        View remove = members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.family_member_remove);
        remove.performClick();
        remove.performClick(); // again while its row is going
        // Two rows less one removal leaves one. A second removal would have left zero.
        assertEquals(1, members.getAdapter().getItemCount());

        next.performClick();
        // Waiting on the changed last name shows the step 3 save sent step 1's data too.
        TestSupport.waitFor(() -> "Menon".equals(u.get("last_name")));
        TestSupport.waitFor(() -> "yes".equals(SharedPrefsManager.getString(app, "IS_LOGIN", "")));
        started(p, HomeScreenActivity.class.getName());
        // relation now holds only the added member, with an empty relation field, because the
        // prefilled one was removed.
        assertEquals("married Vikram 1983-07-09 Once a month Diwali [{\"name\":\"Diya\",\"relation\":\"\",\"dob\":\"2015-02-01\"}]", u.get("marital_status") + " "
                + u.get("husband_spouse_name") + " " + u.get("husband_spouse_dob") + " " + u.get("frequency") + " " + u.get("occasions") + " " + u.profile.get("relation"));
        // The leftover photo file was not uploaded, so profile_image stays empty.
        assertEquals("", u.get("profile_image"));
        // A fresh view screen reads the saved values back from the store.
        ViewProfileActivity later = view(new Intent(app, ViewProfileActivity.class));
        assertEquals("Asha Menon|20 Nov 2012", text(later, R.id.fname) + "|" + text(later, R.id.anniversary_date) + " " + text(later, R.id.anniversary_year));
    }

    /** A user the server no longer knows: loading or saving the profile hides the wheel and says so. */
    @Test
    public void unknownUserLoadOrSaveHidesTheWheel() {
        Store.User u = filledUser("9005000311");
        ProfileActivity p = edit(new Intent(app, ProfileActivity.class).putExtra("IS_CREATE", "false"));
        TextView next = p.findViewById(R.id.profile_next);
        // Two clicks move through steps 2 and 3 while the user still exists, so the third click is
        // a save.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The user is dropped from the store just before the save, so the server no longer knows
        // the id.
        TestSupport.backend().store.users.remove(u.id);
        next.performClick();
        TestSupport.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The progress wheel is hidden again after the failed save, not left spinning.
        assertEquals(View.GONE, p.findViewById(R.id.progressWheel).getVisibility());
        // A new edit-mode launch for the missing user fails while loading and shows a different
        // toast.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class, new Intent(app, ProfileActivity.class).putExtra("IS_CREATE", "false")).setup().get();
        TestSupport.waitFor(() -> "Please login to continue".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, again.findViewById(R.id.progressWheel).getVisibility());
    }

    /** In drawn graphics, as the start command draws: decoding the camera file needs java.io opened to Robolectric. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFromGalleryOrCameraIsCroppedShownAndUploaded() throws Exception {
        Store.User u = filledUser("9005000401");
        ProfileActivity p = edit(new Intent(app, ProfileActivity.class).putExtra("IS_CREATE", "false"));
        ImageView img = p.findViewById(R.id.img_mpyou);

        // The first tap asks for storage read permission before offering a source.
        img.performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(p).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so the grant is delivered by hand, as
        // if the system did.
        p.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once permission is granted, a Gallery/Camera choice appears. Confirming with no change
        // picks Gallery, as the ACTION_PICK that follows shows.
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("[Gallery, Camera]", choice.getItems().toString());
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        Intent pick = started(p, Intent.ACTION_PICK);
        Uri picked = Uri.parse("content://media/external/images/1");
        // The picked URI is backed by a 300×200 JPEG so the activity can read real image bytes.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(300, 200)));
        Drawable before = img.getDrawable();
        // Delivering the pick result makes ProfileActivity start the crop screen, which crop()
        // runs.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        crop(p);
        // A new drawable shows the cropped image was set on the view.
        assertNotSame(before, img.getDrawable());

        img.performClick();
        choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        choice.setSelectedIndex(1);
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        // The camera permission is asked only after Camera is chosen.
        assertEquals(Manifest.permission.CAMERA, shadowOf(p).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        p.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = started(p, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture URI may be a file URI. If it is not, the test writes to the temp photo file
        // in the files directory.
        File photo = "file".equals(out.getScheme()) ? new File(out.getPath()) : new File(p.getFilesDir(), ProfileActivity.TEMP_PHOTO_FILE_NAME);
        Files.write(photo.toPath(), jpeg(400, 300));
        before = img.getDrawable();
        // The camera result carries an empty intent, so the image must be read from where the test
        // wrote it.
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, new Intent());
        crop(p);
        assertNotSame(before, img.getDrawable());

        TextView next = p.findViewById(R.id.profile_next);
        // Three clicks walk steps 1, 2 and 3, and the last one saves with the photo.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        // The upload is done once PROFILE_URL is no longer empty.
        TestSupport.waitFor(() -> !SharedPrefsManager.getString(app, "PROFILE_URL", "").isEmpty());
        String url = SharedPrefsManager.getString(app, "PROFILE_URL", "");
        assertEquals(u.get("profile_image"), url);
        // The URL is fetched, and the bytes it returns must equal the camera file the test wrote.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    /**
     * The same confirm-and-clear path is checked twice: once from the home drawer, once from the
     * view screen's menu.
     */
    @Test
    public void logoutFromDrawerAndFromProfileMenuClearsPrefsAndGoesToSplash() {
        TestSupport.signedIn(app, "9005000501");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.navigation_drawer_lv);
        // Rows are scanned from index 1 upward, since at is incremented before each read. The loop
        // stops at the first row whose text includes "Logout".
        int at = 0;
        for (ArrayList<View> row = new ArrayList<>(); row.isEmpty(); )
            drawer.getAdapter().getView(++at, null, drawer).findViewsWithText(row, "Logout", View.FIND_VIEWS_WITH_TEXT);
        drawer.performItemClick(null, at, at);
        confirmLogout(home);

        // Signs in again because the first logout cleared the login prefs.
        TestSupport.signedIn(app, "9005000501");
        ViewProfileActivity v = view(new Intent(app, ViewProfileActivity.class));
        v.findViewById(R.id.menu_icon).performClick();
        // The menu opens as a popup window, so its list is found through the latest popup rather
        // than the activity.
        ListView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listViewmore);
        assertEquals("Edit Profile,Logout", menu.getAdapter().getItem(0) + "," + menu.getAdapter().getItem(1));
        menu.performItemClick(null, 1, 1);
        confirmLogout(v);
    }

    /**
     * Confirms the logout dialog, then checks that both USER_ID and IS_LOGIN were cleared and that
     * the splash screen was started.
     */
    private void confirmLogout(Activity from) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", d.getContentView().getText().toString());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The joined string is empty only if both preferences are empty.
        assertEquals("", SharedPrefsManager.getString(app, "USER_ID", "") + SharedPrefsManager.getString(app, "IS_LOGIN", ""));
        started(from, SplashActivity.class.getName());
    }

    /** A signed-in user whose whole profile is filled. */
    private Store.User filledUser(String mobile) {
        // The email contains the mobile number, so each test's user gets its own address.
        Store.User u = TestSupport.signedIn(app, mobile);
        String[][] fields = {{"email_id", "asha." + mobile + "@example.com"}, {"dob", "1985-03-02"}, {"gender", "Female"}, {"state", "Kerala"}, {"city", "Thrissur"},
                {"pincode", "680001"}, {"marital_status", "single"}, {"frequency", "Once a year"}, {"bank_name", "HDFC Bank"}};
        for (String[] kv : fields) u.profile.addProperty(kv[0], kv[1]);
        // One family member is stored, which is what the edit test sees as the single prefilled
        // row.
        u.profile.add("relation", new JsonParser().parse("[{\"name\":\"Ravi\",\"relation\":\"Son\",\"dob\":\"2010-06-15\"}]"));
        return u;
    }

    /**
     * Builds the view screen and returns once its list has an adapter, the point the tests treat
     * as loaded.
     */
    private ViewProfileActivity view(Intent intent) {
        ViewProfileActivity v = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> ((ListView) v.findViewById(R.id.lv_items_profile)).getAdapter() != null);
        return v;
    }

    /** ProfileActivity in edit mode, after view_profile filled step 1. */
    private ProfileActivity edit(Intent intent) {
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Edit mode is ready once the step 1 fragment has been added under its tag.
        TestSupport.waitFor(() -> p.getSupportFragmentManager().findFragmentByTag("FRG_PROFILE_1") != null);
        return p;
    }

    /** The next activity `from` started that is this class or action (others it started are skipped). */
    private static Intent started(Activity from, String what) {
        // Consumes started intents in order and matches on action or component class name. Skipped
        // intents are gone for later calls, and an empty queue fails the test.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName())) return i;
        throw new AssertionError("not started: " + what);
    }

    /** Follows the crop screen ProfileActivity opened and hands its result back. */
    private static void crop(ProfileActivity p) {
        // Runs the crop screen for real. It must finish with RESULT_OK during setup, and its
        // result intent is handed back to ProfileActivity.
        Intent request = started(p, CropImage.class.getName());
        CropImage crop = Robolectric.buildActivity(CropImage.class, request).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(p).receiveResult(request, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    private static void pickDate(Activity a, int year, int month, int day) {
        // Idling first lets the date picker fragment shown by the click get attached before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog d = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // month is zero-based. The date is selected, sent to the listener, and the dialog is
        // closed.
        d.onDayOfMonthSelected(year, month, day);
        d.notifyOnDateListener();
        d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks row `at` of the latest single-choice list dialog, which must have `count` rows; returns its text. */
    private static String choose(int at, int count) {
        // Works on the most recent alert dialog, so it must follow the click that opened the list.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = d.getListView();
        assertEquals(count, list.getAdapter().getCount());
        // The row text is read before the click, and it is what the caller compares.
        String item = String.valueOf(list.getAdapter().getItem(at));
        list.performItemClick(null, at, at);
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }

    private static void assertToastAfter(View clicked, String toast) {
        clicked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Compares only the latest toast text after the click has been idled through.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }



    private static byte[] jpeg(int w, int h) throws Exception {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Makes a gradient with no blue: red grows with x and green with y. Example: w=300 and
        // x=150 give red 150*255/300 = 127. Shifts bind looser than * and / but tighter than |.
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) im.setRGB(x, y, x * 255 / w << 16 | y * 255 / h << 8);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        // Encoding as JPEG makes the bytes a real image file that can be decoded, as the gallery
        // and camera paths need.
        ImageIO.write(im, "jpg", o);
        return o.toByteArray();
    }
}
