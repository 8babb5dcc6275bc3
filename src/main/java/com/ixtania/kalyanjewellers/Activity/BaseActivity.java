/*
 * Provides a common base for the app's screens. On creation it logs a select_content analytics
 * event named after the concrete subclass, and attachBaseContext wraps the context for Calligraphy
 * fonts. On every resume except in LoginActivity, it posts the installed version name to the
 * app_version endpoint through the shared Volley queue. Depending on the force_update and
 * version_update flags in the reply, it then shows a blocking or a skippable update dialog, and a
 * skip is remembered in the "version" preferences for a week. checkAppVersion is a separate,
 * caller-invoked variant of the same check that keeps its own weekly timer in SharedPrefsManager,
 * while the remaining helpers cover fragment swaps, request signing, timestamps and Base64.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtania.kalyanjewellers.App.AppConstants;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; every dialog builder that uses it, and checkAppVersion,
     * therefore needs onCreate to have run first.
     */
    Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled by checkAppVersion just before its request is queued and read back in that request's
     * getParams; it stays empty if the package lookup fails.
     */
    String versionName = "";

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // The runtime subclass's simple name is used, so each screen that extends this class
        // reports itself as its own content_type without overriding anything.
        String class_name = this.context.getClass().getSimpleName();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("item_id", "");
        params.putString("item_name", "");
        params.putString("content_type", class_name);
        this.mFirebaseAnalytics.logEvent("select_content", params);
    }

    /**
     * Wrapping here, before any layout is inflated, lets Calligraphy apply custom fonts to the
     * views of every subclass.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Skips the transaction when the top back-stack entry's name equals fragmentTag, so opening
     * the same destination twice does not stack duplicates. This guard only works when callers
     * pass the same string as fragmentTag and backStackStateName. With an empty back stack it
     * always replaces and pushes.
     */
    public void replaceFragmentWithBackStack(@IdRes int containerViewId, @NonNull Fragment fragment, @NonNull String fragmentTag, @Nullable String backStackStateName) {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            String lastFragment = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            if (!fragmentTag.equals(lastFragment)) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right).replace(containerViewId, fragment, fragmentTag).addToBackStack(backStackStateName).commit();
            }
        } else {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right).replace(containerViewId, fragment, fragmentTag).addToBackStack(backStackStateName).commit();
        }
    }

    /**
     * Builds a request signature from the string
     * mobile_no=<MOBILE_NO>||user_id=<USER_ID>||timestamp=<TimeStamp>||private_key=<key>, hashed
     * with MD5 and returned as 32 uppercase hex characters. Missing prefs become empty strings,
     * and the caller must send the same TimeStamp it signed. It returns null if the MD5 algorithm
     * is unavailable.
     */
    public String MD5(String TimeStamp) {
        String strRequest = "mobile_no=" + SharedPrefsManager.getString(getApplicationContext(), "MOBILE_NO", "") + "||user_id=" + SharedPrefsManager.getString(getApplicationContext(), "USER_ID", "") + "||timestamp=" + TimeStamp + "||private_key=" + AppConstants.private_key;
        String md5hash = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(strRequest.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; i++) {
                // OR-ing with 256 forces a three-digit hex string, so substring(1,3) keeps the
                // leading zero: byte 0x0A gives "10a", which yields "0a".
                sb.append(Integer.toHexString((array[i] & 255) | 256).substring(1, 3));
            }
            md5hash = sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
        }
        return md5hash;
    }

    /**
     * Shows a non-cancelable no-internet dialog whose only button dismisses it.
     */
    public void alert_func() {
        new MaterialDialog.Builder(this.context).content(getResources().getString(R.string.nointernet)).positiveText("OK").positiveColor(this.context.getResources().getColor(R.color.orange_text)).cancelable(false).typeface(Utilities.setFonts(this.context, "fonts/Gotham-Light.otf"), Utilities.setFonts(this.context, "fonts/Gotham-Light.otf")).callback(new MaterialDialog.ButtonCallback() {
            public void onPositive(MaterialDialog dialog) {
                dialog.cancel();
            }
        }).show();
    }

    public String getTimeStamp() {
        // Unix time in whole seconds as a decimal string, so 12345678 ms becomes "12345".
        // checkVersionAlertRequired parses this format back with Integer.parseInt.
        String TimeStamp = Long.valueOf(System.currentTimeMillis() / 1000L).toString();
        return TimeStamp;
    }

    /**
     * Encodes the UTF-8 bytes of text. Base64.DEFAULT inserts line breaks and appends a trailing
     * newline, which callers receive as part of the result.
     */
    public String getBase64(String text) {
        byte[] data = new byte[0];
        try {
            data = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex1) {
            ex1.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    protected void onResume() {
        super.onResume();
        // Compares by simple name, so the check repeats on every resume of every other subclass,
        // including when the user returns from the update link.
        if (!this.context.getClass().getSimpleName().equals("LoginActivity")) {
            getVersionCheck();
        }
    }

    /**
     * Posts request=app_version, device_type=android and the installed versionName, then chooses a
     * dialog from the reply's flags.
     */
    private void getVersionCheck() {
        final String tag_json = "json_brandnames_req";
        String url = "https://api.storeapp.example/apiv1/app_version.php";
        StringRequest postJSONInter = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    if (response.toString() != null) {
                        JSONArray jArrayMain = new JSONArray();
                        String responseCode = "";
                        String responseMessage = "";
                        JSONObject jObjMain = new JSONObject(response);
                        Log.d("sk_logVRes", jObjMain.toString());
                        // A missing responseCode or responseMessage stays an empty string, so a
                        // reply without responseCode falls through to the toast branch with an
                        // empty message.
                        if (jObjMain.has("responseCode")) {
                            responseCode = jObjMain.getString("responseCode");
                        }
                        if (jObjMain.has("responseMessage")) {
                            responseMessage = jObjMain.getString("responseMessage");
                        }
                        if (responseCode.equalsIgnoreCase("success")) {
                            // These keys are read with getString, so if any one is missing a
                            // JSONException is thrown and caught below, and no dialog appears.
                            final String force_update = jObjMain.getString("force_update");
                            final String version_update = jObjMain.getString("version_update");
                            final String app_title = jObjMain.getString("app_title");
                            final String app_description = jObjMain.getString("app_description");
                            String app_url_main = jObjMain.getString("app_url");
                            if (!app_url_main.startsWith("http")) {
                                app_url_main = "https://" + app_url_main;
                            }
                            final String app_url = app_url_main;
                            final String version = jObjMain.getString("version");
                            // Both flags are compared case-sensitively against lowercase
                            // "true"/"false". The forced dialog offers only the update button and
                            // cannot be dismissed by back or an outside touch. An empty app_url
                            // just closes it, and since onResume repeats the check, the dialog
                            // reappears on return.
                            if (force_update.equals("true") && version_update.equals("true")) {
                                new MaterialDialog.Builder(BaseActivity.this).content(app_description).title(app_title).contentColor(BaseActivity.this.getResources().getColor(R.color.orange_text)).positiveText(BaseActivity.this.getResources().getString(R.string.btn_update)).positiveColor(BaseActivity.this.getResources().getColor(R.color.gray)).cancelable(false).typeface(Utilities.setFonts(BaseActivity.this, Utilities.getBookFont()), Utilities.setFonts(BaseActivity.this, Utilities.getBookFont())).callback(new MaterialDialog.ButtonCallback() {
                                    public void onPositive(MaterialDialog dialog) {
                                        if (app_url.equals("")) {
                                            dialog.cancel();
                                            return;
                                        }
                                        Intent webViewIntent = new Intent("android.intent.action.VIEW");
                                        webViewIntent.setData(Uri.parse(app_url));
                                        BaseActivity.this.startActivity(webViewIntent);
                                    }
                                }).show();
                            } else if (force_update.equals("false") && version_update.equals("true") && BaseActivity.this.checkVersionAlertRequired()) {
                                new MaterialDialog.Builder(BaseActivity.this).content(app_description).title(app_title).contentColor(BaseActivity.this.getResources().getColor(R.color.orange_text)).positiveText(BaseActivity.this.getResources().getString(R.string.btn_update)).positiveColor(BaseActivity.this.getResources().getColor(R.color.gray)).negativeText(BaseActivity.this.getResources().getString(R.string.cancel)).negativeColor(BaseActivity.this.getResources().getColor(R.color.gray)).cancelable(false).typeface(Utilities.setFonts(BaseActivity.this, Utilities.getBookFont()), Utilities.setFonts(BaseActivity.this, Utilities.getBookFont())).callback(new MaterialDialog.ButtonCallback() {
                                    public void onPositive(MaterialDialog dialog) {
                                        if (app_url.equals("")) {
                                            dialog.cancel();
                                            return;
                                        }
                                        Intent webViewIntent = new Intent("android.intent.action.VIEW");
                                        webViewIntent.setData(Uri.parse(app_url));
                                        BaseActivity.this.startActivity(webViewIntent);
                                    }

                                    // Stores the skip time in seconds under version_skip_date for
                                    // checkVersionAlertRequired to compare later. Choosing update
                                    // records nothing, so the prompt returns on the next resume.
                                    public void onNegative(MaterialDialog dialog) {
                                        dialog.cancel();
                                        String TimeStamp = BaseActivity.this.getTimeStamp();
                                        SharedPreferences.Editor editor = BaseActivity.this.getSharedPreferences("version", MODE_PRIVATE).edit();
                                        editor.putString("version_skip_date", TimeStamp);
                                        editor.apply();
                                        return;
                                    }
                                }).show();
                            }
                        } else {
                            // A non-success responseCode shows the server's responseMessage as a
                            // toast.
                            Utilities.showToast(BaseActivity.this, responseMessage);
                        }
                    } else {
                        Utilities.showToast(BaseActivity.this, BaseActivity.this.getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Any failure, including the 30-second timeout with no retry, shows the same
            // no-internet dialog as alert_func.
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try {
                    if (error.toString() != null) {
                        new MaterialDialog.Builder(BaseActivity.this.context).content(BaseActivity.this.getResources().getString(R.string.nointernet)).positiveText("OK").positiveColor(BaseActivity.this.context.getResources().getColor(R.color.orange_text)).cancelable(false).typeface(Utilities.setFonts(BaseActivity.this.context, "fonts/Gotham-Light.otf"), Utilities.setFonts(BaseActivity.this.context, "fonts/Gotham-Light.otf")).callback(new MaterialDialog.ButtonCallback() {
                            public void onPositive(MaterialDialog dialog) {
                                dialog.cancel();
                            }
                        }).show();
                    }
                } catch (Exception e) {
                }
            }
        }) {
            // Volley sends these as form fields in the POST body.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                params.put("request", "app_version");
                params.put("device_type", "android");
                params.put("version", String.valueOf(BaseActivity.this.getVersionInfo()));
                Log.d("sk_logVPar", "params==" + params);
                return params;
            }
        };
        // A 30,000 ms timeout with zero retries means a slow server gets exactly one attempt
        // before onErrorResponse runs.
        postJSONInter.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyController.getInstance().addToRequestQueue(postJSONInter, tag_json);
    }

    /**
     * Returns the manifest versionName, or an empty string if the package lookup throws.
     */
    private String getVersionInfo() {
        PackageInfo pInfo;
        String version = "";
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            int verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns true when no skip was ever stored, or when more than 604800 seconds have passed
     * since it. For example, a skip at 1000 with now at 605801 gives a difference of 604801, so
     * true; with now at 605800 the difference is exactly 604800, so false.
     */
    private Boolean checkVersionAlertRequired() {
        String version_skip_date = "";
        SharedPreferences prefs1 = getSharedPreferences("version", MODE_PRIVATE);
        String str_date = prefs1.getString("version_skip_date", null);
        if (str_date != null) {
            version_skip_date = prefs1.getString("version_skip_date", "");
        }
        Boolean alert_enable = false;
        // An absent or empty stored value both mean the user never skipped, so the alert is
        // allowed.
        if (version_skip_date.equals("")) {
            return true;
        }
        String TimeStamp = getTimeStamp();
        // Both operands are seconds produced by getTimeStamp, so the difference is elapsed
        // seconds.
        int seconds_since_skip = Integer.parseInt(TimeStamp) - Integer.parseInt(version_skip_date);
        // Show the alert again once more than a week (in seconds) has passed since it was skipped
        if (seconds_since_skip > 604800) {
            alert_enable = true;
            return alert_enable;
        }
        return alert_enable;
    }

    /**
     * Runs only when a subclass calls it. Unlike the onResume check, it sends the versionName
     * field and keeps millisecond timers in SharedPrefsManager. Forced updates always show, while
     * normal updates show the first time and then at most once per week.
     */
    public void checkAppVersion() {
        final String tag_json = "json_my_favorites";
        String url = "https://api.storeapp.example/apiv1/app_version.php";
        try {
            this.versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest postJSONInter = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject res = new JSONObject(response);
                    // Here both flags compare case-insensitively; a missing key throws and is only
                    // logged.
                    if (res.getString("responseCode").equalsIgnoreCase("success") && res.getString("version_update").equalsIgnoreCase("true")) {
                        String forcefully = res.getString("force_update");
                        String description = res.getString("app_description");
                        String link = res.getString("app_url");
                        if (forcefully.equalsIgnoreCase("false")) {
                            try {
                                Long date_of_first_launch = SharedPrefsManager.getLong(VolleyController.getContext(), "date_firstlaunch", 0L);
                                Long timetotrip = SharedPrefsManager.getLong(VolleyController.getContext(), "check_trip", 0L);
                                // A stored 0 means the timer was never set, so the first run seeds
                                // both timers with the current time.
                                if (date_of_first_launch == 0) {
                                    date_of_first_launch = System.currentTimeMillis();
                                    SharedPrefsManager.putLong(VolleyController.getContext(), "date_firstlaunch", date_of_first_launch);
                                }
                                if (timetotrip == 0) {
                                    timetotrip = System.currentTimeMillis();
                                    SharedPrefsManager.putLong(VolleyController.getContext(), "check_trip", timetotrip);
                                }
                                // normalupdate writes isNormalUpdate, so its absence means the
                                // optional dialog has never been shown. After that first showing,
                                // the weekly window from date_firstlaunch decides whether it
                                // appears again.
                                if (!SharedPrefsManager.checkString(VolleyController.getContext(), "isNormalUpdate")) {
                                    BaseActivity.this.normalupdate(description, link);
                                } else if (System.currentTimeMillis() >= DateUtils.WEEK_IN_MILLIS + date_of_first_launch) {
                                    date_of_first_launch = System.currentTimeMillis();
                                    SharedPrefsManager.putLong(VolleyController.getContext(), "date_firstlaunch", date_of_first_launch);
                                    BaseActivity.this.normalupdate(description, link);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            BaseActivity.this.forceupdate(description, link);
                        }
                    }
                } catch (Exception e2) {
                    Log.i("TAG", e2.toString());
                    e2.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                params.put("request", "app_version");
                params.put("device_type", "android");
                params.put("version", BaseActivity.this.versionName);
                return params;
            }
        };
        Log.i("request", postJSONInter.toString());
        postJSONInter.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyController.getInstance().addToRequestQueue(postJSONInter, tag_json);
    }

    /**
     * Shows a non-cancelable dialog with only UPDATE NOW, using the app name when description is
     * empty. If starting the link throws anything, it opens the store details page for this
     * package instead.
     */
    private void forceupdate(String description, final String link) {
        String msg = description;
        if (TextUtils.isEmpty(msg)) {
            msg = getResources().getString(R.string.app_name);
        }
        new MaterialDialog.Builder(this.context).content(msg).positiveText("UPDATE NOW").cancelable(false).typeface(Utilities.setFonts(this.context, "fonts/Gotham-Medium.otf"), Utilities.setFonts(this.context, "fonts/Gotham-Medium.otf")).callback(new MaterialDialog.ButtonCallback() {
            public void onPositive(MaterialDialog dialog) {
                Uri uri = Uri.parse(link);
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    BaseActivity.this.startActivity(goToMarket);
                } catch (Exception e) {
                    BaseActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + BaseActivity.this.context.getPackageName())));
                }
            }
        }).show();
    }

    /**
     * Marks isNormalUpdate before showing, so later checkAppVersion calls fall under the weekly
     * window. Unlike forceupdate, this dialog is cancelable, and only ActivityNotFoundException
     * triggers the store-page fallback.
     */
    private void normalupdate(String description, final String link) {
        SharedPrefsManager.putString(VolleyController.getContext(), "isNormalUpdate", "");
        String msg = description;
        if (TextUtils.isEmpty(msg)) {
            msg = getResources().getString(R.string.app_name);
        }
        new MaterialDialog.Builder(this.context).content(msg).positiveText("UPDATE NOW").cancelable(true).negativeText("CANCEL").typeface(Utilities.setFonts(this.context, "fonts/Gotham-Medium.otf"), Utilities.setFonts(this.context, "fonts/Gotham-Medium.otf")).callback(new MaterialDialog.ButtonCallback() {
            public void onPositive(MaterialDialog dialog) {
                Uri uri = Uri.parse(link);
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    BaseActivity.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    BaseActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + BaseActivity.this.context.getPackageName())));
                }
            }

            public void onNegative(MaterialDialog dialog) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Pops every back-stack entry, then replaces without recording, so the new fragment becomes
     * the root and back leaves the activity.
     */
    public void replaceFragmentEmptyBackStack(@IdRes int containerViewId, @NonNull Fragment fragment, @NonNull String fragmentTag) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, fragmentTag).disallowAddToBackStack().commit();
    }

    /**
     * Replaces without a back-stack entry; a commit exception, such as one after state is saved,
     * is printed rather than thrown.
     */
    public void replaceFragmentWithoutBackStack(@IdRes int containerViewId, @NonNull Fragment fragment, @NonNull String fragmentTag) {
        try {
            getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, fragmentTag).disallowAddToBackStack().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds on top of whatever the container already holds instead of replacing it. Nothing is
     * pushed, so back does not remove it.
     */
    public void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment, @NonNull String fragmentTag) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment, fragmentTag).disallowAddToBackStack().commit();
    }
}
