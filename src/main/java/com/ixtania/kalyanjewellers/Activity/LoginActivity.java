/*
 * LoginActivity is the entry screen that decides where a user goes next, based on flags read
 * through SharedPrefsManager. onCreate builds eight increasingly blurred copies of a splash image,
 * shows the strongest one, snaps two views into position, then calls login_activity_proceed to
 * route. A logged-in user goes to the home screen; otherwise the OTP fragment or profile creation
 * is shown. getVersionCheck posts the installed version name to the backend and, depending on the
 * reply, shows a forced or skippable update dialog whose buttons also route through
 * login_activity_proceed. Skipping stores a timestamp that checkVersionAlertRequired uses to hide
 * the optional dialog for seven days.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.florent37.viewanimator.ViewAnimator;
import com.ixtania.kalyanjewellers.Fragment.FrgGenerateOtp;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.BlurBuilder;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    public int width;
    public int height;

    @BindView(R.id.company_logo)
    ImageView iview_logo;

    @BindView(R.id.company_logo_test)
    ImageView iview_bg;

    @BindView(R.id.progressWheel)
    public RelativeLayout progressWheel;

    /**
     * Eight blur levels of the same splash bitmap, filled in onCreate with values from 3 up to 25;
     * only blurredBitmap7, the 25 level, is put on screen here.
     */
    Bitmap blurredBitmap;
    Bitmap blurredBitmap1;
    Bitmap blurredBitmap2;
    Bitmap blurredBitmap3;
    Bitmap blurredBitmap4;
    Bitmap blurredBitmap5;
    Bitmap blurredBitmap6;
    Bitmap blurredBitmap7;
    /**
     * Set to "1" in onCreate and to "2" in every onResume, so it tells whether onResume has run
     * since creation; it is written to the log on resume.
     */
    String activity_status;
    @BindView(R.id.imgSplash)
    ImageView imgSplash;

    public LoginActivity() {
    }

    @Override
    public void onDestroy() {
        Log.d("sk_log", "onDestroy LoginActivity");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        activity_status = "1";
        Log.d("sk_log", "java  = LoginActivity");
        // Binding has to follow setContentView so the annotated view fields can be found; before
        // this line they are null.
        ButterKnife.bind(this);
        Drawable myDrawable = getResources().getDrawable(R.mipmap.splash_katrina);
        // The cast assumes the mipmap resolves to a BitmapDrawable; any other drawable type would
        // throw ClassCastException here.
        Bitmap anImage = ((BitmapDrawable) myDrawable).getBitmap();
        blurredBitmap = BlurBuilder.blur(getApplicationContext(), anImage, 3f);
        blurredBitmap1 = BlurBuilder.blur(getApplicationContext(), anImage, 6f);
        blurredBitmap2 = BlurBuilder.blur(getApplicationContext(), anImage, 9f);
        blurredBitmap3 = BlurBuilder.blur(getApplicationContext(), anImage, 12.5f);
        blurredBitmap4 = BlurBuilder.blur(getApplicationContext(), anImage, 15f);
        blurredBitmap5 = BlurBuilder.blur(getApplicationContext(), anImage, 18f);
        blurredBitmap6 = BlurBuilder.blur(getApplicationContext(), anImage, 21f);
        blurredBitmap7 = BlurBuilder.blur(getApplicationContext(), anImage, 25f);

        iview_logo.setVisibility(View.GONE);
        imgSplash.setImageBitmap(blurredBitmap7);
        // With a 1 ms duration the animation finishes at once, so iview_bg is shrunk from full
        // size to 70% and shifted down by the animheight integer resource.
        ViewAnimator.animate(iview_bg).scale(1, 0.7f).duration(1)
                .translationY(0, getResources().getInteger(R.integer.animheight))
                .start();

        // dp() makes the translation values density-independent pixels, so imgSplash is nudged up
        // by 1 dp almost instantly.
        ViewAnimator.animate(imgSplash).duration(1).dp()
                .translationY(0,-1)
                .start();
        // Routing starts right away from onCreate, while the blurred splash is already showing
        // behind.
        login_activity_proceed();
    }


    @Override
    public void onBackPressed() {
        Log.d("sk_log", "back done login");
    }

    /**
     * Returns the installed versionName, or an empty string if the package manager cannot find
     * this package.
     */
    private String getVersionInfo() {

        String strVersion = "";
        try {
            PackageInfo packageInfo = LoginActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            strVersion = versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        return strVersion;
    }

    /**
     * Returns true when the optional update dialog should be shown: when no skip time is stored,
     * or when more than seven days (604800 seconds) have passed since it was stored. For example,
     * stored 1000000 and now 1700000 gives a difference of 700000, which is more than 604800, so
     * the result is true. A difference of exactly 604800 gives false because the comparison is
     * strict.
     */
    private Boolean checkVersionAlertRequired() {

        String version_skip_date = "";
        SharedPreferences prefs = getSharedPreferences("version", MODE_PRIVATE);
        // Reading with a null default tells an absent key apart from a stored value; only a
        // present key is read again into version_skip_date.
        String txt = prefs.getString("version_skip_date", null);
        if (txt != null) {
            version_skip_date = prefs.getString("version_skip_date", "");
        }

        Log.d("sk_log", "AA version_skip_date====" + version_skip_date);

        Boolean showAlert;
        if (version_skip_date.equals("")) {
            showAlert = true;
        } else {
        /* call udpate alert ater 1week */

            String ts = getTimeStamp();
            Log.d("sk_log", "CC ts====" + ts);


            // Both timestamps must be numeric strings that fit in an int; otherwise
            // Integer.parseInt throws NumberFormatException, which reaches the caller.
            int tsInt1 = Integer.parseInt(ts);
            int tsInt2 = Integer.parseInt(version_skip_date);
            int sub = (tsInt1 - tsInt2);
            int sevenDays = 60 * 60 * 24 * 7;
            if (sub > sevenDays) {
                showAlert = true;
            } else {
                showAlert = false;
            }

        }

        /* call udpate alert ater 1week */

        return showAlert;
    }


    /**
     * Posts the app version request with a 30 second timeout and a single attempt. A "success"
     * reply decides between a forced update dialog, a skippable one, or routing straight on. Any
     * other responseCode routes on and toasts the server message, and a network error shows a
     * no-internet dialog whose OK button routes on.
     */
    private void getVersionCheck() {
        String tag_json = "json_brandnames_req";
        String URL = "https://www.app-backend.example/apiv1/app_version.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {
                            if (response.toString() != null) {
                                String code = "";
                                String message = "";
                                JSONArray posts = new JSONArray();
                                // A body that is not a JSON object throws JSONException here, and
                                // so do the getString calls below for any missing key; the catch
                                // at the end only prints the trace.
                                JSONObject jObj = new JSONObject(response);
                                if (jObj.has("responseCode")) {
                                    code = jObj.getString("responseCode");
                                }

                                if (jObj.has("responseMessage")) {
                                    message = jObj.getString("responseMessage");
                                }

                                Log.d("sk_log", "code=" + code);
                                Log.d("sk_log", "message=" + message);

                                // Matched case-insensitively, so "SUCCESS" or "Success" also
                                // count.
                                if (code.equalsIgnoreCase("success")) {

                                    String force_update = jObj.getString("force_update");
                                    String version_update = jObj.getString("version_update");
                                    String app_title = jObj.getString("app_title");
                                    String app_description = jObj.getString("app_description");
                                    String app_url_main = jObj.getString("app_url");
                                    String tempStr = "http://";
                                    // Prefix a scheme only when the URL is non-empty and has none
                                    if (!app_url_main.isEmpty() && !app_url_main.startsWith(tempStr)
                                            && !app_url_main.startsWith("https://")) {
                                        app_url_main = tempStr + app_url_main;
                                    }
                                    // Copied into a final local so the anonymous dialog callbacks
                                    // can capture it.
                                    final String app_url = app_url_main;

                                    String version = jObj.getString("version");


                                    // The flags are compared as the exact strings "true" and
                                    // "false"; any other combination, such as version_update
                                    // "false", takes the last else and just routes on.
                                    if (force_update.equals("true") && version_update.equals("true")) {

                                        // A forced update dialog that cannot be dismissed and has
                                        // only the update button, so routing continues only
                                        // through onPositive.
                                        new MaterialDialog.Builder(LoginActivity.this)
                                                .content(app_description)
                                                .title(app_title)
                                                .contentColor(getResources().getColor(R.color.orange_text))
                                                .positiveText(getResources().getString(R.string.btn_update))
                                                .positiveColor(getResources().getColor(R.color.gray))
                                                .cancelable(false)
                                                .typeface(Utilities.setFonts(LoginActivity.this, Utilities.getBookFont()),
                                                        Utilities.setFonts(LoginActivity.this, Utilities.getBookFont()))
                                                .callback(new MaterialDialog.ButtonCallback() {
                                                    @Override
                                                    public void onPositive(MaterialDialog dialog) {

                                                        Log.d("sk_log", "AAAACC app_url====" + app_url);
                                                        if (!app_url.equals("")) {

                                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                                            i.setData(Uri.parse(app_url));
                                                            startActivity(i);
                                                            // After handing the URL to whatever app handles
                                                            // ACTION_VIEW, routing still runs, so this screen
                                                            // moves on behind the opened app.
                                                            login_activity_proceed();
                                                        } else {

                                                            dialog.cancel();
                                                            login_activity_proceed();
                                                        }

                                                    }
                                                }).show();
                                    } else if (force_update.equals("false") && version_update.equals("true")) {

                                        // For an optional update, the dialog appears only when no
                                        // skip is stored or the last skip is more than seven days
                                        // old.
                                        Boolean showAlert = checkVersionAlertRequired();
                                        if (showAlert) {
                                            new MaterialDialog.Builder(LoginActivity.this)
                                                    .content(app_description)
                                                    .title(app_title)
                                                    .contentColor(getResources().getColor(R.color.orange_text))
                                                    .positiveText(getResources().getString(R.string.btn_update))
                                                    .positiveColor(getResources().getColor(R.color.gray))
                                                    .negativeText(getResources().getString(R.string.cancel))
                                                    .negativeColor(getResources().getColor(R.color.gray))
                                                    .cancelable(false)
                                                    .typeface(Utilities.setFonts(LoginActivity.this, Utilities.getBookFont()),
                                                            Utilities.setFonts(LoginActivity.this, Utilities.getBookFont()))
                                                    .callback(new MaterialDialog.ButtonCallback() {
                                                        @Override
                                                        public void onPositive(MaterialDialog dialog) {

                                                            Log.d("sk_log", "AAAAEE app_url====" + app_url);

                                                            if (!app_url.equals("")) {

                                                                Intent i = new Intent(Intent.ACTION_VIEW);
                                                                i.setData(Uri.parse(app_url));
                                                                startActivity(i);
                                                                login_activity_proceed();
                                                            } else {
                                                                dialog.cancel();
                                                                login_activity_proceed();
                                                            }


                                                        }

                                                        @Override
                                                        public void onNegative(MaterialDialog dialog) {
                                                            // Declining records the current time as the skip
                                                            // date, so checkVersionAlertRequired returns false
                                                            // for the next seven days.
                                                            dialog.cancel();
                                                            /*Set TimeStamp*/
                                                            String ts = getTimeStamp();
                                                            SharedPreferences.Editor editor = getSharedPreferences("version", MODE_PRIVATE).edit();
                                                            editor.putString("version_skip_date", ts);
                                                            editor.apply();
                                                            Log.d("sk_log", "BB version_skip_date====" + ts);
                                                            /*Set TimeStamp*/
                                                            login_activity_proceed();

                                                        }
                                                    }).show();
                                        } else {

                                            login_activity_proceed();
                                        }

                                    } else {
                                        login_activity_proceed();
                                    }


                                } else {
                                    login_activity_proceed();
                                    Utilities.showToast(LoginActivity.this, message);
                                }
                            } else {
                                login_activity_proceed();
                                Utilities.showToast(LoginActivity.this, getResources().getString(R.string.somethingwrong));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try {
                    if (error.toString() != null) {
                        // Built on the context field from the base activity rather than
                        // LoginActivity.this; OK is the only way to dismiss it, and it routes on.
                        new MaterialDialog.Builder(LoginActivity.this.context)
                                .content(getResources().getString(R.string.nointernet))
                                .positiveText("OK")
                                .positiveColor(context.getResources().getColor(R.color.orange_text))
                                .cancelable(false)
                                .typeface(Utilities.setFonts(LoginActivity.this.context, "fonts/Gotham-Light.otf"),
                                        Utilities.setFonts(LoginActivity.this.context, "fonts/Gotham-Light.otf"))
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        Log.d("sk_log", "context=" + context);
                                        login_activity_proceed();
                                    }

                                }).show();
                    }
                } catch (Exception e) {

                }

            }
        }) {

            // Volley calls this to build the form-encoded POST body: the request name, the
            // platform and the installed versionName.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "app_version");
                params.put("device_type", "android");
                params.put("version", String.valueOf(getVersionInfo()));
                Log.d("sk_log", "params==" + params);
                return params;
            }
        };
        Log.d("sk_log", "stringRequest==" + stringRequest.toString());
        int socketTimeout = 30000;
        // Zero retries means one attempt that fails after 30 seconds without a response, which
        // then reaches onErrorResponse.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }

    /**
     * Routes the user from the stored flags. IS_LOGIN opens HomeScreenActivity after a 100 ms
     * delay and finishes this activity, so back does not return here. Without IS_LOGIN, a missing
     * PROFILE_START shows the OTP fragment in this activity. A present PROFILE_START opens
     * ProfileActivity in create mode and leaves this activity on the stack. It can run more than
     * once, because onCreate calls it and the update dialogs call it too.
     */
    public void login_activity_proceed() {
        Log.d("sk_log", "first check ===================================" + SharedPrefsManager.checkString(LoginActivity.this, "IS_LOGIN"));
        if (SharedPrefsManager.checkString(LoginActivity.this, "IS_LOGIN")) {
            Log.d("sk_log", "flogin_activity_proceed ===== AAAA");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent i = new Intent(getApplicationContext(), HomeScreenActivity.class);
                    startActivity(i);
                    finish();
                }
            }, 100);


        } else {

            Log.d("sk_log", "flogin_activity_proceed ===== BBBB");



            if (!SharedPrefsManager.checkString(LoginActivity.this, "PROFILE_START")) {

                Log.d("sk_log", "flogin_activity_proceed ===== BBBB   111");
                FrgGenerateOtp fgen = new FrgGenerateOtp();
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.animator.slide_up, R.animator.slide_down);
                ft.replace(R.id.otp_frg_container, fgen);
                // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws
                // after onSaveInstanceState, which can happen when this runs from a network or
                // dialog callback.
                ft.commitAllowingStateLoss();
            } else {

                Log.d("sk_log", "flogin_activity_proceed ===== BBBB   222");
                Bundle bundle = new Bundle();
                // Passed as the string "true", not a boolean, under the IS_CREATE key of the
                // extras.
                bundle.putString("IS_CREATE", "true");

                Intent i = new Intent(getApplicationContext(), ProfileActivity.class);
                i.putExtras(bundle);
                startActivity(i);
            }
        }
    }

    protected void onResume() {
        Log.d("sk_log", "onResume" + activity_status);
        // Marks that onResume has run, after logging the value it held before.
        activity_status = "2";
        super.onResume();

    }


}
