package com.ixtania.kalyanjewellers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.LoginActivity;
import com.ixtania.kalyanjewellers.Activity.ProfileActivity;
import com.ixtania.kalyanjewellers.Activity.Register_Activity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import standin.backend.Backend;
import standin.backend.Store;

/** Countries, mobile number and OTP against the backend stand-in; guest; the version check. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Returns only after the spinner has an adapter, which is the sign this test uses that the
     * country list has been shown, so callers can read spinner rows straight away.
     */
    private LoginActivity login() {
        TestSupport.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spinner spinner = login.findViewById(R.id.spinner1);
        TestSupport.waitFor(() -> spinner.getAdapter() != null);
        return login;
    }

    @Test
    public void countryPickedNumberCheckedOtpRequested() {
        LoginActivity login = login();
        Spinner spinner = login.findViewById(R.id.spinner1);
        // There is one spinner row per seeded country, and row 0 is India, as TestSupport's
        // country index also assumes.
        assertEquals(TestSupport.backend().store.list("countries").size(), spinner.getCount());
        assertEquals("India", spinner.getItemAtPosition(0));
        EditText mobile = login.findViewById(R.id.et_mobile_no);
        Button otp = login.findViewById(R.id.generate_otp);
        // While India is selected the button stays off at 9 digits and turns on at 10.
        mobile.setText("501234567");
        assertFalse(otp.isEnabled());
        mobile.setText("5012345678");
        assertTrue(otp.isEnabled());
        // Row 1 is the country with code +971; the idle lets the posted selection callback update
        // the code label.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+971", ((TextView) login.findViewById(R.id.country_code)).getText().toString());
        // The 10-digit number is now refused with the 9-digit message, and no OTP is kept for it,
        // so no user was logged in with that number.
        otp.performClick();
        assertEquals("Enter 9 digit valid mobile number.", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastOtp("5012345678"));
        mobile.setText("501234567");
        otp.performClick();
        // The login answer arrives on a worker thread, so the test waits for the next screen to
        // start instead of checking at once.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Register_Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Store.User user = TestSupport.backend().store.users.get(SharedPrefsManager.getString(login, "USER_ID", ""));
        assertEquals("uae", user.country);
        assertEquals("501234567", user.mobile);
        assertNotNull(Backend.lastOtp("501234567"));
    }

    @Test
    public void skipContinuesAsGuest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The idle runs the work the screen posted at start-up before the skip tap.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.skip_text).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        // The home screen is built from the started intent, so it gets whatever extras the skip
        // path put on it.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
        assertFalse(home.isFinishing());
        // As a guest, tapping this image does not act but opens a dialog with the
        // not_login_clicked text.
        home.findViewById(R.id.networkImageView).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.not_login_clicked), ask.getContentView().getText().toString());
    }

    /** The OTP screen as the mobile number form leaves it; resend asks the stand-in for a code. */
    private Register_Activity otpScreen(String mobile) {
        // The old code is removed first, so the wait below can only be met by the code this resend
        // asks for.
        TestSupport.backend().store.otps.remove(mobile);
        Context c = RuntimeEnvironment.getApplication();
        // These are the values the mobile number form leaves behind, which Register_Activity reads
        // instead of having them passed in.
        SharedPrefsManager.putString(c, "COUNTRY_CODE", "+91");
        SharedPrefsManager.putString(c, "COUNTRY_NAME", "india");
        SharedPrefsManager.putString(c, "MOBILE_NO", mobile);
        Register_Activity reg = Robolectric.buildActivity(Register_Activity.class).setup().get();
        reg.findViewById(R.id.regenerate_otp_text).performClick();
        // The wait needs both the issued OTP and the user_id stored from the answer; verifying
        // before USER_ID is set would send an empty user.
        TestSupport.waitFor(() -> Backend.lastOtp(mobile) != null && !SharedPrefsManager.getString(c, "USER_ID", "").isEmpty());
        return reg;
    }

    @Test
    public void newUserVerifiesOtpThenCreatesProfile() {
        Register_Activity reg = otpScreen("9800000001");
        EditText otp = reg.findViewById(R.id.otp_enter);
        // Codes run from 1000 to 9999, so either fixed guess could match; choosing the other one
        // makes sure the first code is wrong.
        otp.setText("1111".equals(Backend.lastOtp("9800000001")) ? "2222" : "1111");
        String wrong = "Invalid OTP. Please enter the OTP sent to your mobile number.";
        TestSupport.waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        otp.setText(Backend.lastOtp("9800000001"));
        TestSupport.waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        // A new user has profile_filled_status "0", so the profile screen is opened in create
        // mode.
        assertEquals("true", next.getStringExtra("IS_CREATE"));
        assertTrue(next.getStringExtra("A").startsWith("Once a month#"));
        assertTrue(TestSupport.backend().store.users.get(SharedPrefsManager.getString(reg, "USER_ID", "")).verified);
    }

    /** A shop whose seed has no bank list answers without bank_name; the user still gets in. */
    @Test
    public void userWithProfileGoesHome() {
        // The seed is shared by every test in the JVM, so the removed bank list is put back in
        // finally.
        JsonObject lists = TestSupport.backend().store.seed.getAsJsonObject("profile_options");
        JsonElement banks = lists.remove("bank_list");
        try {
            // The user is created and marked as having a profile before the OTP flow, and the
            // resend's login finds this same user, as the assertion on user.id shows.
            Store.User user = TestSupport.backend().store.login("+91", "9800000002", "india");
            user.profileFilled = true;
            Register_Activity reg = otpScreen("9800000002");
            assertEquals(user.id, SharedPrefsManager.getString(reg, "USER_ID", ""));
            ((EditText) reg.findViewById(R.id.otp_enter)).setText(Backend.lastOtp("9800000002"));
            TestSupport.waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
            assertEquals(HomeScreenActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
            // A verified user with a filled profile is stored as logged in before going home.
            assertEquals("yes", SharedPrefsManager.getString(reg, "IS_LOGIN", ""));
        } finally {
            lists.add("bank_list", banks);
        }
    }

    /**
     * Gives the dialog that a version answer newly opened, or null if the latest dialog did not
     * change. answers is how many sk_logVRes log lines came before. With 0 there is no pause and
     * resume, because setup() already resumed once. With 1, a pause and resume is made and the
     * wait lasts until a second line is logged.
     */
    private static MaterialDialog resumeForDialog(ActivityController<?> screen, int answers) {
        MaterialDialog before = (MaterialDialog) ShadowDialog.getLatestDialog();
        if (answers > 0) screen.pause().resume();
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("sk_logVRes").size() > answers);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        return d == before ? null : d;
    }

    @Test
    public void versionCheckOnResume() {
        JsonObject v = TestSupport.backend().store.seed.getAsJsonObject("app_version");
        String current = v.get("current").getAsString(), minimum = v.get("minimum").getAsString();
        try {
            ActivityController<Register_Activity> screen = Robolectric.buildActivity(Register_Activity.class).setup();
            // With the seed's own versions, neither update flag is set and no dialog appears.
            assertNull(resumeForDialog(screen, 0));
            // Raising current above the app's version sets version_update but not force_update.
            v.addProperty("current", "9.0");
            MaterialDialog optional = resumeForDialog(screen, 1);
            assertEquals("New version available", optional.getTitleView().getText().toString());
            assertEquals(View.VISIBLE, optional.getActionButton(DialogAction.NEGATIVE).getVisibility());
            // After the user declines, the next resume brings no dialog, so declining is
            // remembered across resumes.
            optional.getActionButton(DialogAction.NEGATIVE).performClick();
            assertNull(resumeForDialog(screen, 2));
            // Calling the check directly still shows the optional dialog again, and it can be
            // cancelled.
            screen.get().checkAppVersion();
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != optional);
            assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
            // Raising minimum too sets force_update, which gives a dialog that cannot be cancelled
            // and has no decline button.
            v.addProperty("minimum", "9.0");
            MaterialDialog forced = resumeForDialog(screen, 3);
            assertFalse(shadowOf(forced).isCancelable());
            assertEquals(View.GONE, forced.getActionButton(DialogAction.NEGATIVE).getVisibility());
            forced.getActionButton(DialogAction.POSITIVE).performClick();
            // Accepting opens the app_url from the seed as the intent's data.
            assertEquals(v.get("app_url").getAsString(), shadowOf(screen.get()).getNextStartedActivity().getDataString());
            login();
            // Opening the login screen afterwards does not replace the forced dialog as the latest
            // one.
            assertEquals(forced, ShadowDialog.getLatestDialog());
        } finally {
            // The seed is restored even when an assertion fails, so later tests see the original
            // versions.
            v.addProperty("current", current);
            v.addProperty("minimum", minimum);
        }
    }
}
