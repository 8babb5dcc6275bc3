package com.ixtania.kalyanjewellers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Adapter.CustomDrawerAdapter;
import com.google.gson.JsonObject;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import standin.backend.Backend;
import standin.backend.Store;

/** Shared by the tests: the backend stand-in, a signed-in user, and waiting for its answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Backend.start creates the server only once and each later call just points it at this
     * sandbox's copy, so tests can call this whenever they need the store.
     */
    public static Backend backend() {
        return Backend.start();
    }

    /** A user who signed in with the OTP and filled the profile, with what the sign-in screens store. */
    public static Store.User signedIn(Context context, String mobile) {
        return signedIn(context, mobile, 0);
    }

    /** As above, for the seed's country at index `country` (0 is India). */
    public static Store.User signedIn(Context context, String mobile, int country) {
        JsonObject c = backend().store.list("countries").get(country).getAsJsonObject();
        // The store's login creates the user or returns the one already there for this number; the
        // flags below skip the OTP and profile screens.
        Store.User user = backend().store.login(c.get("cntr_isdcode").getAsString(), mobile, c.get("cntr_country_value").getAsString());
        user.verified = true;
        user.profileFilled = true;
        user.profile.addProperty("first_name", "Asha");
        user.profile.addProperty("last_name", "Rao");
        // Each pair maps a preference key to a field of the seed country; if a field is missing,
        // c.get gives null and getAsString throws.
        String[][] prefs = {{"COUNTRY_ID", "cntr_id"}, {"COUNTRY_CODE", "cntr_isdcode"}, {"COUNTRY_NAME", "cntr_country_value"}, {"COUNTRY_CURRENCY", "cntr_currency"},
                {"COUNTRY_PHONE_LENGTH", "cntr_mob_length"}, {"COUNTRY_POINTS", "cntr_point_conversion"}};
        for (String[] kv : prefs) SharedPrefsManager.putString(context, kv[0], c.get(kv[1]).getAsString());
        SharedPrefsManager.putString(context, "USER_ID", user.id);
        SharedPrefsManager.putString(context, "MOBILE_NO", mobile);
        SharedPrefsManager.putString(context, "USER_TYPE", "USER_TYPE_NORMAL");
        SharedPrefsManager.putString(context, "IS_LOGIN", "yes");
        return user;
    }

    /** Runs the main looper until the condition holds (answers arrive from the worker threads), at most 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not looper time, because the awaited answers are
        // produced on real threads.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Moving the looper 50 ms runs posted and delayed callbacks, and the sleep gives the
            // worker threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the answer posted in the same pass that made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the drawer row of this type (Drawer_entity type), as a person does. */
    public static void drawer(HomeScreenActivity home, String type) {
        ListView list = home.findViewById(R.id.navigation_drawer_lv);
        // The list's adapter is wrapped to hold header views, so the drawer's own adapter is
        // unwrapped to find the row's index.
        int i = ((CustomDrawerAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getIndex(type);
        // The +1 assumes one header view ahead of the drawer rows.
        list.performItemClick(null, i + 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The holder appears only after the posted layout runs, so the test waits instead of
        // reading it right after scrolling.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on a row (the lists take taps through RecyclerTouchListener). */
    public static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // The row's bounds are relative to the RecyclerView, so this is the row's centre in the
        // list's own coordinates, where the touch event is sent.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a short tap that a touch listener
        // treats as a single click.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
