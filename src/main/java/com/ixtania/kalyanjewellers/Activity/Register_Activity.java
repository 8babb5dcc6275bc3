/*
 * Runs the OTP entry screen: it sends the four-digit code to the server and moves the user on
 * based on the reply. Typing the fourth character or pressing submit calls validateotp_api. That
 * method posts the code with the stored mobile number, user id, country and device details. A
 * success reply opens the home screen for a filled profile, or the profile screen (prefilled from
 * the reply) for a new one. The regenerate link calls regenerateOTP, which posts the login request
 * again. Both requests hide the progress overlay and re-enable touch in their listeners, so the
 * screen stays blocked until a listener runs.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.BlurBuilder;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks itself, for both the submit button and the regenerate link; both listeners are
 * registered in onCreate.
 */
public class Register_Activity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.regtext_gen)
    TextView tv_regtext_gen;
    @BindView(R.id.relaxtext)
    TextView tv_relaxtext;
    @BindView(R.id.fail_otp_text)
    TextView tv_fail_otp_text;
    @BindView(R.id.regenerate_otp_text)
    TextView tv_regenerate_otp_text;
    @BindView(R.id.lockopen_icon)
    TextView tv_lockopen_icon;
    @BindView(R.id.lockopen_seperator)
    TextView tv_lockopen_seperator;
    @BindView(R.id.otp_enter)
    EditText et_otp_enter;
    @BindView(R.id.submit_otp)
    Button btn_submit_otp;
    @BindView(R.id.parentlayout_register_act)
    RelativeLayout rl_register_act;
    @BindView(R.id.progressWheel)
    public RelativeLayout progressWheel;
    /**
     * Sent as the "request" form field of the OTP call.
     */
    String request_tag_otp="otp_confirm";
    String received_otp;
    /**
     * Copied from the input box in validateotp_api, because getParams reads the code from this
     * field rather than from the view; only a later validateotp_api call changes what is sent.
     */
    String entered_otp;
    /**
     * Filled with the device model and OS release just before each OTP call and sent as model and
     * os_version; they stay empty if reading them throws.
     */
    String PhoneModel="";
    String AndroidVersion="";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never finishes this screen; it opens LoginActivity
        // on top of it instead.
        Log.d("sk_log","back done otp");
        Intent i=new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.register_activity);
        Log.d("sk_log","Register_Activity===oncreate");
        // Binds the annotated fields; every view access after this line depends on it.
        ButterKnife.bind(this);
        received_otp="0";

        // Checks the length on every change, so this also fires when a four-character box is
        // edited to another four-character value.
        et_otp_enter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit automatically once all four digits are entered
                if (s.length() == 4) {
                    // When offline, only a toast is shown, and no request or overlay follows.
                    if (Utilities.isConnected()) {
                        validateotp_api();
                    } else {
                        Utilities.showToast(Register_Activity.this, Register_Activity.this.getResources().getString(R.string.nointernet));
                    }
                }

                // Enabled only at exactly four characters. Typing "123" leaves it disabled at half
                // opacity, "1234" enables it, and deleting a digit disables it again.
                if(s.length()==4){
                    btn_submit_otp.setEnabled(true);
                    btn_submit_otp.setAlpha(1.0f);
                }else{
                    btn_submit_otp.setEnabled(false);
                    btn_submit_otp.setAlpha(0.5f);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The watcher runs only on changes, so the button starts disabled here to match the empty
        // box.
        btn_submit_otp.setEnabled(false);
        btn_submit_otp.setAlpha(0.5f);

        Drawable myDrawable = getResources().getDrawable(R.mipmap.splash_katrina);
        // The cast assumes the mipmap decodes to a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        Bitmap splashBitmap = ((BitmapDrawable) myDrawable).getBitmap();
        Bitmap blurredBitmap = BlurBuilder.blur(getApplicationContext(), splashBitmap,25f);
        rl_register_act.setBackgroundDrawable(new BitmapDrawable(getResources(),blurredBitmap));

        int scale_icon=getResources().getDisplayMetrics().densityDpi;

        Utilities.setTypeface(getApplicationContext(), tv_lockopen_icon);
        tv_lockopen_icon.setText("\ue90b");
        tv_lockopen_icon.setGravity(Gravity.CENTER);

        Utilities.setTypeface(getApplicationContext(), tv_lockopen_seperator);
        tv_lockopen_seperator.setText("\ue905");
        tv_lockopen_seperator.setGravity(Gravity.CENTER);

        // Both listeners route to onClick, which switches on the view id.
        btn_submit_otp.setOnClickListener(this);
        tv_regenerate_otp_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_otp:
                if (Utilities.isConnected()) {
                    // length() counts characters, so the call goes out only for exactly four;
                    // anything else gets a toast and no request.
                    if (et_otp_enter.length()==4) {
                        progressWheel.setVisibility(View.VISIBLE);
                        Utilities.disableTouch(this);
                        validateotp_api();
                    } else {
                        progressWheel.setVisibility(View.GONE);
                        Utilities.showToast(Register_Activity.this, "Enter 4 digit valid OTP Code.");
                    }
                } else {
                    Utilities.showToast(this, getResources().getString(R.string.nointernet));
                }
                break;

            // There is no connectivity check on this path; an offline attempt ends in the
            // request's error listener.
            case R.id.regenerate_otp_text:
                regenerateOTP();
                break;
            default:
                break;
        }
    }

    /**
     * Blocks touch and shows progress until a listener undoes both; a JSONException in onResponse
     * undoes them too.
     */
    private void validateotp_api() {
        String tag_json_obj = "json_obj_otp_req";

        String url = "https://www.shopapp.example/apiv1/user_otp.php";

        try {
            // Read here so getParams sends current values; if reading throws, the previous or
            // empty values are sent.
            PhoneModel = android.os.Build.MODEL;
            AndroidVersion = android.os.Build.VERSION.RELEASE;
            Log.d("sk_log","PhoneModel  =="+PhoneModel);
            Log.d("sk_log","AndroidVersion  =="+AndroidVersion);
        }catch(Exception e){
            e.printStackTrace();
        }

        Utilities.disableTouch(this);
        Utilities.hideSoftKeyboard(this);
        progressWheel.setVisibility(View.VISIBLE);

        entered_otp=et_otp_enter.getText().toString();

        Long tsLong = System.currentTimeMillis();
        String timestamp = tsLong.toString();

        StringRequest jsonObjReq = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {

                            if (response.toString() != null) {
                                // A body that is not JSON throws JSONException here and lands in
                                // the catch, which clears the overlay without a message.
                                JSONObject jsonObject = new JSONObject(response);

                                String Status = "";
                                String message = "";
                                String is_filled = "";
                                String profile_image = "";

                                Log.i("IvaOTPResponse", jsonObject.toString());

                                // A missing responseCode leaves Status empty, which fails the
                                // comparison below and takes the error branch.
                                if (jsonObject.has("responseCode")) {
                                    Status = jsonObject.getString("responseCode");
                                }

                                if (jsonObject.has("responseMessage")) {
                                    message = jsonObject.getString("responseMessage");
                                }

                                // The comparison ignores case, so "success" and "SUCCESS" both
                                // pass.
                                if (Status.equalsIgnoreCase("success")) {
                                    Log.d("sk_log", "success otp ");

                                    // Defaults with empty lists: if "frequency" or "bank_name" is
                                    // absent, its joined string below is "".
                                    JSONObject jar_frequency = new JSONObject().put("frequency_list", new JSONArray());
                                    JSONObject jar_bank_name = new JSONObject().put("bank_list", new JSONArray());

                                    // If present, "frequency" must be an object holding a
                                    // frequency_list array, or getJSONObject or getJSONArray
                                    // throws and the catch ends the flow.
                                    if (jsonObject.has("frequency")) {
                                        jar_frequency = jsonObject.getJSONObject("frequency");
                                    }

                                    // Entries are joined into one '#'-terminated string
                                    JSONArray jar_frequency_list = jar_frequency.getJSONArray("frequency_list");
                                    int jar_frequency_list_length=jar_frequency_list.length();
                                    String q1_data="";
                                    for (int i=0;i<jar_frequency_list_length;i++){
                                        // For frequency_list ["a","b"] the loop yields "a#b#";
                                        // every entry gets a trailing '#', and an empty list
                                        // yields "".
                                        q1_data=q1_data+jar_frequency_list.get(i)+"#";
                                    }

                                    // Same rule as for frequency: a present bank_name must be an
                                    // object with a bank_list array.
                                    if (jsonObject.has("bank_name")) {
                                        jar_bank_name = jsonObject.getJSONObject("bank_name");
                                    }


                                    JSONArray jar_bank_name_list = jar_bank_name.getJSONArray("bank_list");
                                    int jar_bank_name_list_length=jar_bank_name_list.length();
                                    String q2_data="";
                                    for (int i=0;i<jar_bank_name_list_length;i++){
                                        q2_data=q2_data+jar_bank_name_list.get(i)+"#";
                                    }

                                    Log.d("sk_log", "q1_data AA=" + q1_data);
                                    Log.d("sk_log", "q2_data BB=" + q2_data);

                                    Log.i("is_filled ->", jsonObject.opt("profile_filled_status") + "-->");
                                    // toString lets a numeric 1 and a string "1" both equal "1"
                                    // below; if the key is absent, is_filled stays "" and the
                                    // new-profile branch runs.
                                    if (jsonObject.has("profile_filled_status")){
                                        is_filled = jsonObject.get("profile_filled_status").toString();
                                    }
                                    // user_flag is stored only when the reply carries it.
                                    if(jsonObject.has("user_flag")){
                                        SharedPrefsManager.putString(Register_Activity.this, "user_flag", jsonObject.getString("user_flag"));
                                    }

                                    Bundle bundle = new Bundle();
                                    // Filled profile: the user is marked logged in and sent to
                                    // HomeScreenActivity.
                                    if(is_filled.equals("1")) {
                                        SharedPrefsManager.putString(Register_Activity.this, "IS_LOGIN", "yes");
                                        Intent i = new Intent();
                                        // The same broadcast, with no extras, is sent in both
                                        // branches before the next screen opens.
                                        i.setAction("com.package.ACTION_LOGOUT");
                                        sendBroadcast(i);

                                        if (jsonObject.has("profile_image")) {
                                            profile_image = jsonObject.get("profile_image").toString();
                                        }
                                        // Written even when profile_image is absent, as an empty
                                        // string.
                                        SharedPrefsManager.putString(Register_Activity.this, "PROFILE_URL", profile_image);

                                        Intent profileScreen = new Intent(getApplicationContext(), HomeScreenActivity.class);
                                        // The overlay and touch are restored before startActivity;
                                        // this activity is not finished here.
                                        progressWheel.setVisibility(View.GONE);
                                        Utilities.enableTouch(Register_Activity.this);
                                        startActivity(profileScreen);

                                    }else{
                                        // New or unfilled profile: the reply's fields are passed
                                        // to ProfileActivity so it can prefill the form.
                                        SharedPrefsManager.putString(Register_Activity.this, "PROFILE_START", "yes");
                                        Intent i = new Intent();
                                        i.setAction("com.package.ACTION_LOGOUT");
                                        sendBroadcast(i);
                                        bundle.putString("IS_CREATE", "true");
                                        // Unlike the has() checks above, get() requires each of
                                        // these keys. A missing one throws JSONException after
                                        // PROFILE_START and the broadcast are done, and
                                        // ProfileActivity never opens. A JSON null arrives as the
                                        // string "null".
                                        bundle.putString("FIRST_NAME", String.valueOf(jsonObject.get("first_name")));
                                        bundle.putString("LAST_NAME", String.valueOf(jsonObject.get("last_name")));
                                        bundle.putString("EMAIL_ID", String.valueOf(jsonObject.get("email_id")));
                                        bundle.putString("GENDER", String.valueOf(jsonObject.get("gender")));
                                        bundle.putString("CITY", String.valueOf(jsonObject.get("city")));
                                        bundle.putString("PINCODE", String.valueOf(jsonObject.get("pincode")));
                                        bundle.putString("STATE", String.valueOf(jsonObject.get("state")));
                                        bundle.putString("DOB", String.valueOf(jsonObject.get("dob")));
                                        bundle.putString("MARITAL_STATUS", String.valueOf(jsonObject.get("marital_status")));
                                        bundle.putString("PROFILE_URL", String.valueOf(jsonObject.get("profile_image")));
                                        bundle.putString("ANNIVERSARY_DATE", String.valueOf(jsonObject.get("anniversary_date")));
                                        bundle.putString("HUSBAND_SPOUSE_NAME", String.valueOf(jsonObject.get("husband_spouse_name")));
                                        bundle.putString("HUSBAND_SPOUSE_DOB", String.valueOf(jsonObject.get("husband_spouse_dob")));
                                        bundle.putString("user_flag", String.valueOf(jsonObject.get("user_flag")));
                                        // The '#'-joined lists go both into the extras and into
                                        // preferences, under the same keys A and B.
                                        bundle.putString("A", q1_data);
                                        bundle.putString("B", q2_data);
                                        SharedPrefsManager.putString(Register_Activity.this, "A", q1_data);
                                        SharedPrefsManager.putString(Register_Activity.this, "B", q2_data);

                                        Intent profileScreen = new Intent(getApplicationContext(), ProfileActivity.class);
                                        profileScreen.putExtras(bundle);
                                        progressWheel.setVisibility(View.GONE);
                                        Utilities.enableTouch(Register_Activity.this);
                                        startActivity(profileScreen);
                                    }
                                } else {
                                    // The server refused the code; the toast text is
                                    // responseMessage, or empty when that key was missing.
                                    progressWheel.setVisibility(View.GONE);
                                    Utilities.enableTouch(Register_Activity.this);
                                    Utilities.showToast(Register_Activity.this, message);
                                }

                            } else {
                                progressWheel.setVisibility(View.GONE);
                                Utilities.enableTouch(Register_Activity.this);
                                Utilities.showToast(Register_Activity.this, getResources().getString(R.string.nointernet));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The catch restores the overlay and touch so the screen does not stay
                            // blocked after a parse failure.
                            progressWheel.setVisibility(View.GONE);
                            Utilities.enableTouch(Register_Activity.this);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for timeouts and transport failures; only the overlay and touch are reset,
                // and no message is shown.
                error.printStackTrace();
                try {
                    progressWheel.setVisibility(View.GONE);
                    error.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block re-enables touch even if hiding the overlay throws.
                    Utilities.enableTouch(Register_Activity.this);
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // The POST form fields: mobile_no, user_id and country come from preferences, with
                // "" passed as the default.
                Map<String, String> params = new HashMap<String, String>();

                params.put("request", request_tag_otp);
                params.put("device_type", "android");
                params.put("mobile_no", SharedPrefsManager.getString(Register_Activity.this, "MOBILE_NO", ""));
                params.put("user_id", SharedPrefsManager.getString(Register_Activity.this, "USER_ID", ""));
                params.put("otp", entered_otp);
                params.put("model", PhoneModel);
                params.put("os_version", AndroidVersion);
                params.put("country", SharedPrefsManager.getString(Register_Activity.this,"COUNTRY_NAME", ""));
                // Logs the key names only.
                Log.d("sk_log", params.keySet().toString());
                return params;


            }
        };

        // Allows 30 000 ms per attempt with 0 retries, so one attempt is made and a silent server
        // reaches the error listener after about 30 seconds; the backoff multiplier never applies
        // without a retry.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Queued through the shared VolleyController with tag_json_obj as its tag.
        VolleyController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }

    /**
     * Resends the login request so a new code is issued. On success it stores USER_ID and
     * USER_TYPE.
     */
    private void regenerateOTP() {
        Utilities.disableTouch(this);
        Utilities.hideSoftKeyboard(Register_Activity.this);
        progressWheel.setVisibility(View.VISIBLE);
        String regenerate_api="https://www.shopapp.example/apiv1/user_login.php";
        // Adds directly to the shared queue, so unlike validateotp_api this request carries no
        // tag.
        RequestQueue mQueue = VolleyController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,regenerate_api ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Touch is re-enabled as soon as any response arrives, before parsing; the
                        // branches below mainly hide the overlay and choose the toast.
                        Utilities.enableTouch(Register_Activity.this);
                        try  {
                            if (response.toString() != null) {
                                JSONObject jsonObject = new JSONObject(response);

                                String Status = "";

                                if (jsonObject.has("responseCode")) {
                                    Status = jsonObject.getString("responseCode");
                                }

                                // The result is unused, but getString throws when responseMessage
                                // is absent, which sends such a reply to the catch.
                                jsonObject.getString("responseMessage");

                                if(Status.equalsIgnoreCase("success")){
                                    // getString runs before putString and throws if user_id is
                                    // missing, so such a success stores nothing and reaches the
                                    // catch.
                                    SharedPrefsManager.putString(Register_Activity.this,"USER_ID", jsonObject.getString("user_id"));
                                    // Marks the account as a normal user; a successful resend
                                    // shows no toast.
                                    SharedPrefsManager.putString(Register_Activity.this,"USER_TYPE", "USER_TYPE_NORMAL");
                                    progressWheel.setVisibility(View.GONE);
                                }
                                else{
                                    progressWheel.setVisibility(View.GONE);
                                    Utilities.enableTouch(Register_Activity.this);
                                    Utilities.showToast(Register_Activity.this,Register_Activity.this.getResources().getString(R.string.res_failed));
                                }
                            }
                            else {
                                progressWheel.setVisibility(View.GONE);
                                Utilities.enableTouch(Register_Activity.this);
                                Utilities.showToast(Register_Activity.this,Register_Activity.this.getResources().getString(R.string.blank_response));
                            }

                            Log.i("login_res",response);

                        } catch (Exception e) {
                            // Catches any exception from parsing or storing, not only
                            // JSONException.
                            Utilities.enableTouch(Register_Activity.this);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try  {
                    // The overlay is hidden first, then the error goes to Utilities.VolleyError;
                    // touch is restored in finally either way.
                    progressWheel.setVisibility(View.GONE);
                    if(error.toString() != null) {
                        Utilities.VolleyError(Register_Activity.this, error);
                    }
                } catch (Exception e)  {
                } finally {
                    Utilities.enableTouch(Register_Activity.this);
                }
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                // Posts request "Login" with the stored mobile number, country code and country
                // name, each "" when unset.
                params.put("request", "Login");
                params.put("device_type", "android");
                params.put("mobile_no", SharedPrefsManager.getString(Register_Activity.this,"MOBILE_NO", ""));
                params.put("country_code", SharedPrefsManager.getString(Register_Activity.this,"COUNTRY_CODE", ""));
                params.put("country", SharedPrefsManager.getString(Register_Activity.this,"COUNTRY_NAME", ""));
                return params;
            }
        };
        Log.i ("request",stringRequest.toString());
        // Uses the same single-attempt, 30 000 ms policy as the OTP call.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        mQueue.add(stringRequest);
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Only logs; nothing on the screen is refreshed on return.
        Log.d("sk_log", "onResume Register Activity");

    }
}
