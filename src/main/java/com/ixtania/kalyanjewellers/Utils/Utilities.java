/*
 * Static helpers shared by the screens: a connectivity check, toasts and Volley error messages,
 * blocking window touches, a typeface cache keyed by asset path, input filtering, keyboard hiding,
 * runtime permission requests, view geometry and saving bitmaps to external storage. Only the font
 * cache holds state, and it is guarded by its own lock. isConnected reads the context kept by
 * VolleyController, so it needs that Application's onCreate to have run first.
 */
package com.ixtania.kalyanjewellers.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.TimeoutError;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.VolleyController;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Utilities {
    /**
     * Request codes for ActivityCompat.requestPermissions; they come back in the activity's
     * onRequestPermissionsResult to tell which request was answered.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_STORAGE = 1; // ProfileActivity.REQUEST_STORAGE
    private static final String ICON_FONT = "fonts/icomoon.ttf";
    /**
     * Each path's Typeface is created from assets once and then reused for the life of the
     * process.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static boolean isConnected() {
        // getContext dereferences the instance stored in the Application's onCreate.
        ConnectivityManager cm = (ConnectivityManager) VolleyController.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Null info means there is no active network, and an active one must also be connected,
        // not just connecting.
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        // A null context shows nothing instead of throwing.
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Blocks touches on the activity's window while a request runs; enableTouch lifts the block.
    public static void disableTouch(Context context) {
        // Only an Activity has a window, so any other context makes both disableTouch and
        // enableTouch do nothing. The same activity must get both calls, or the block stays on.
        if (context instanceof Activity)
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public static void enableTouch(Context context) {
        if (context instanceof Activity)
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public static Typeface setFonts(Context context, String path) {
        // The whole look-up-or-create step runs under the lock, so two threads asking for the same
        // path never create it twice.
        synchronized (fonts) {
            Typeface tf = fonts.get(path);
            if (tf == null) {
                // Assets are read through the application context; the caller's context is used
                // only for this lookup.
                tf = Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
                fonts.put(path, tf);
            }
            return tf;
        }
    }

    // The icon font: glyphs \ue900-\ue948.
    public static void setTypeface(Context context, TextView textView) {
        textView.setTypeface(setFonts(context, ICON_FONT));
    }

    /**
     * Asset paths to pass to setFonts; createFromAsset throws if the file is not under assets.
     */
    public static String getBoldFont() { return "fonts/Gotham-Bold.otf"; }

    public static String getBookFont() { return "fonts/Gotham-Book.otf"; }

    public static String getXLightFont() { return "fonts/Gotham-XLight.otf"; }

    public static String getMediumFont() { return "fonts/Gotham-Medium.otf"; }

    /**
     * Maps a Volley failure to one message resource and shows it as a toast. Exact types are
     * checked before the generic response test, so an AuthFailureError ends on somethingwrong even
     * when it carries a response, while any other error with a networkResponse (for example a 500
     * reply) ends on server_error.
     */
    public static void VolleyError(Context context, com.android.volley.error.VolleyError error) {
        if (context == null) return;
        int msg;
        if (error instanceof NoConnectionError) msg = R.string.nointernet;
        else if (error instanceof TimeoutError) msg = R.string.res_failed;
        else if (error instanceof AuthFailureError) msg = R.string.somethingwrong;
        else if (error != null && error.networkResponse != null) msg = R.string.server_error;
        else msg = R.string.somethingwrong;
        showToast(context, context.getString(msg));
    }

    // Keeps blanks out of the start of the field; true when it holds non-blank text.
    public static boolean validateEditext(EditText editText) {
        InputFilter noLeadingSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only text typed or pasted at position 0 is filtered; blanks after the first
                // character are kept.
                if (dstart != 0) return null;
                int i = start;
                while (i < end && Character.isWhitespace(source.charAt(i))) i++;
                // Returning null accepts the input as it is, and returning the tail drops the
                // leading blanks; for example, pasting "  ab" into an empty field stores "ab".
                return i == start ? null : source.subSequence(i, end);
            }
        };
        // The new filter is appended to the field's existing filters, such as a length limit,
        // instead of replacing them.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = noLeadingSpace;
        editText.setFilters(filters);
        // The filter acts only on later edits. The check trims both ends of the current text, so a
        // field holding only blanks returns false.
        return editText.getText().toString().trim().length() > 0;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // A null activity is ignored, and with no focused view there is no window token, so the
        // keyboard is left as it is.
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    // "05" (the month of a yyyy-MM-dd date) -> "May".
    public static String getMonthName(String month) {
        try {
            int m = Integer.parseInt(month.trim());
            // Months outside 1-12 and non-numbers both give an empty string. English short names
            // are used whatever the device locale; for example, "12" becomes index 11, which is
            // "Dec".
            return m >= 1 && m <= 12 ? new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[m - 1] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static void requestCameraPermission(Activity activity) {
        // The answer reaches the activity's onRequestPermissionsResult with code 0.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    public static void requestStoragePermission(Activity activity) {
        // Both storage permissions are asked under code 1, so the result arrays hold two entries
        // in this order.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    // The view's bounds on screen.
    public static Rect locateView(View view) {
        int[] loc = new int[2];
        // The location is the view's top-left corner in screen pixels, and adding the width and
        // height gives the opposite corner; a view with no layout yet gives an empty rect.
        view.getLocationOnScreen(loc);
        return new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    // Saves the bitmap as JPEG into <external storage>/<app name>/fileName (where FrgSelfieShareSave uploads it from);
    // addToGallery asks the media scanner to list it. Returns whether it was written.
    public static boolean saveBitamp(Bitmap bitmap, Context context, boolean addToGallery, String fileName) {
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name));
        // The result of mkdirs is not checked; a folder that could not be made shows up as the
        // stream failing to open, which returns false.
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);
        // try-with-resources closes the stream on every path, so the file is complete before the
        // scan broadcast below.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100. The boolean from compress is not checked, so only an exception
            // leads to false.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // Any failure to open or write the file, such as missing storage permission, returns
            // false and sends no broadcast.
            return false;
        }
        if (addToGallery)
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
