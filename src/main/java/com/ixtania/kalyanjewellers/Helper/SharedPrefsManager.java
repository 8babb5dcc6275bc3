/*
 * Static helpers that read and write typed values in one private SharedPreferences file. Every
 * call fetches the file through the application context, so passing an activity does not tie the
 * file to that activity. Writes use apply, which updates the in-memory values at once and saves to
 * disk in the background. A read right after a put therefore sees the new value, but a failed save
 * is not reported to the caller.
 */
package com.ixtania.kalyanjewellers.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

// The app's settings, all in one SharedPreferences file.
public class SharedPrefsManager {
    /**
     * Changing this name points every call at a new, empty file; values already stored stay in the
     * old file and are no longer read.
     */
    private static final String PREFS_NAME = "com.ixtania.kalyanjewellers_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    // True when the key holds a non-empty string.
    public static boolean checkString(Context context, String key) {
        String value = prefs(context).getString(key, "");
        // With the "" default, a missing key counts as false, the same as a stored empty string.
        return value != null && !value.isEmpty();
    }

    /**
     * A missing key yields defValue. As with all these getters, a key holding a value of another
     * type throws ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    // Adds the value to the string set stored under the key.
    public static void addToStringSet(Context context, String key, String value) {
        // The set returned by getStringSet must not be modified, so it is copied first, and
        // putting the copy back is what gets the change saved. Adding a value that is already
        // present leaves the set as it was.
        Set<String> set = new HashSet<>(prefs(context).getStringSet(key, new HashSet<String>()));
        set.add(value);
        prefs(context).edit().putStringSet(key, set).apply();
    }

    public static void clerAllData(Context context) {
        // Removes every key in this one file; the "ah_firebase" file written by
        // MyFirebaseMessagingService is separate and is not touched.
        prefs(context).edit().clear().apply();
    }
}
