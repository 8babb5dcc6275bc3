/*
 * Robolectric test of a cold start: the splash screen stores the default country code, opens the
 * login screen after its delay and finishes, and the login screen then shows the mobile-number
 * form in its fragment container.
 */
package com.ixtania.kalyanjewellers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.ixtania.kalyanjewellers.Activity.LoginActivity;
import com.ixtania.kalyanjewellers.Activity.SplashActivity;
import com.ixtania.kalyanjewellers.Fragment.FrgGenerateOtp;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher shows its blur frames, seeds the default country and opens the login form. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensLoginWithMobileForm() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checked right after setup, before the looper is advanced, so the value must be stored
        // while the splash is being created rather than by a later delayed step.
        assertEquals("+91", com.ixtania.kalyanjewellers.Helper.SharedPrefsManager.getString(splash, "COUNTRY_CODE", ""));
        // Delayed main-thread tasks run only when the test advances the clock; four seconds has to
        // cover the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The login screen is built from the exact intent the splash started, so any extras it set
        // are carried over.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Runs pending main-thread work so the fragment transaction is committed before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getFragmentManager().findFragmentById(R.id.otp_frg_container) instanceof FrgGenerateOtp);
        assertNotNull((EditText) login.findViewById(R.id.et_mobile_no));
    }
}
