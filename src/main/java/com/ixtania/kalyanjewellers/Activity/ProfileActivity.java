/*
 * Runs a three-step profile form, in create or edit mode, by swapping Frgprofile1, Frgprofile2 and
 * Frgprofile3 into one container and tracking the visible step in the static frag_number. Each
 * Next tap validates the current fragment's widgets, copies their text into the static form map
 * and into instance fields, and converts dates from dd-MM-yyyy to yyyy-MM-dd. The final save goes
 * to saveProfileAccount, which posts everything as a Volley multipart request with the photo in
 * mFileTemp when it exists. Edit mode first fetches the profile with loadProfileData, which fills
 * form and only then shows step one. The photo path runs from gallery or camera into mFileTemp,
 * through the crop screen, and back into onActivityResult.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.ixtania.kalyanjewellers.Adapter.FamilyAdapter;
import com.ixtania.kalyanjewellers.DataModel.Family_entity;
import com.ixtania.kalyanjewellers.Fragment.Frgprofile1;
import com.ixtania.kalyanjewellers.Fragment.Frgprofile2;
import com.ixtania.kalyanjewellers.Fragment.Frgprofile3;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.AppHelper;
import com.ixtania.kalyanjewellers.Utils.CustomHttpClient;
import com.ixtania.kalyanjewellers.Utils.InternalStorageContentProvider;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.Utils.VolleyMultipartRequest;
import com.ixtania.kalyanjewellers.VolleyController;
import com.ixtania.kalyanjewellers.webservice.MulipartResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Changes meaning with the step: in create mode it reads Save from the start and saves from
     * step one, while in edit mode it reads Next until step three and then Save.
     */
    @BindView(R.id.profile_next)
    public Button btn_profile_next;
    /**
     * Hidden on step one and shown on steps two and three; onClick uses it to go back one step
     * without validating.
     */
    @BindView(R.id.profile_back)
    public Button btn_profile_back;
    /**
     * Tapping it starts photo selection. Whatever it shows, whether a cropped photo or the loaded
     * profile URL, is drawn through a zero-saturation color filter.
     */
    @BindView(R.id.img_mpyou)
    public CircleImageView mImg_mpyou;
    /**
     * Hidden in create mode, which saves from step one. It is made visible when edit mode moves on
     * to step two.
     */
    @BindView(R.id.parent_relative)
    RelativeLayout rl_parent_relative;
    /**
     * Finishes this activity whenever the "com.package.ACTION_LOGOUT" action is broadcast. A
     * successful save sends that same action, so the activity also closes itself after starting
     * HomeScreenActivity.
     */
    BroadcastReceiver broadcastReceiver;
    @BindView(R.id.second_step_tv)
    TextView second_step_tv;
    @BindView(R.id.third_step_tv)
    TextView third_step_tv;
    /**
     * Both validity flags are set as a side effect by validatefirstpart and validate_second_part
     * and also returned by them, so the field and the return value always agree after a call.
     */
    boolean isvalid_firstpart = false;
    boolean isvalid_secondpart = false;
    @BindView(R.id.relative_first_step)
    RelativeLayout rl_first_step;
    @BindView(R.id.first_step_tv)
    TextView first_step_tv;
    @BindView(R.id.relative_second_step)
    RelativeLayout rl_second_step;
    @BindView(R.id.relative_third_step)
    RelativeLayout rl_third_step;
    /**
     * Holds the text "true" or "false" from the IS_CREATE extra and is always compared
     * case-insensitively. When the activity is started with no extras at all it becomes "true",
     * which means create mode.
     */
    String iscreate = "";
    MulipartResponse mulipartResponse = new MulipartResponse();
    /**
     * Raw response body of uploadProfileData, kept so it can be parsed after the request returns.
     */
    String res = "null";
    /**
     * Last parsed save response, written by the Volley listener in saveProfileAccount and by
     * uploadProfileData alike.
     */
    JSONObject jobj;
    @BindView(R.id.progressWheel)
    public RelativeLayout progressWheel;
    @BindView(R.id.add_profile_photo)
    TextView tv_add_photo;
    /**
     * Static, so its entries outlive this activity instance and are shared with anything else in
     * the process. It is filled from the launch extras, from loadProfileData and from
     * getFragOneData and getFragTwoData. In edit mode getParams reads email_id, old_email_id,
     * pincode, state and user_flag from it rather than from the widgets.
     */
    static public HashMap<String, String> form = new HashMap<String, String>();
    @BindView(R.id.back_profile)
    TextView tv_back_profile;
    @BindView(R.id.create_profile_text)
    TextView tv_create_profile_text;

    public static String MPImage1;
    /**
     * Current step: 1 to 3 while a fragment is shown, and 4 once a save has been sent. No branch
     * of onClick matches 4, so Next and Back do nothing until a failure path sets it back to 1 in
     * create mode or 3 in edit mode.
     */
    public static int frag_number;
    /**
     * Request codes matched in onActivityResult; any other code falls through to the empty default
     * case.
     */
    public static final int REQUEST_CODE_GALLERY = 101;
    public static final int REQUEST_CODE_TAKE_PICTURE = 102;
    public static final int REQUEST_CODE_CROP_IMAGE = 103;
    /**
     * The handler for this code acts only on API 19 exactly and skips both the crop screen and the
     * color filter.
     */
    public static final int REQUEST_GALLERY_KITKAT_INTENT_CALLED = 122;

    /**
     * The single file a photo passes through. A gallery pick is copied into it, the camera writes
     * into it, the crop screen reads from it, and getByteData uploads it if it exists when the
     * save is sent.
     */
    private File mFileTemp;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_profile_pic_kj.jpg";

    private Context mContext;

    /**
     * onRequestPermissionsResult treats this code as the storage request and code 0 as the camera
     * request.
     */
    private static final int REQUEST_STORAGE = 1;

    // variables to save data for all profile fields
    String rcode_value;
    /**
     * These fields are refilled from the fragment widgets right before every saveProfileAccount
     * call, and getParams reads them when it runs. The date fields hold yyyy-MM-dd after
     * conversion, or "0000-00-00" when the spouse or anniversary date is blank.
     */
    String firstname_value;
    String lastname_value;
    String email_id_value;
    String birthdate_value;
    String city_value;
    String rg_gender_value;
    String state_value;
    String pincode_value;
    String rg_mstatus_value;
    String spousename_value;
    String spousebday_value;
    String anniversary_value;
    /**
     * Set from the profile_image value of a save response and stored under PROFILE_URL on success.
     */
    String picture_url;

    String tag_json_obj = "json_obj_user_profile_req";
    /**
     * Target of the Apache HttpClient post made by uploadProfileData.
     */
    String user_profile_url = "https://www.shop-backend.example/apiv1/user_profile.php";
    boolean response_function;

    /**
     * Returns whatever onCreate last stored in pact, so it is null until the first onCreate runs.
     */
    public static ProfileActivity getInstanceofpact() {
        return pact;
    }

    /**
     * Unregisters the receiver that onCreate registered. Every onCreate registers a fresh
     * receiver, so each destroy has to remove its own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before setContentView so the first layout pass already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_profile);
        // Must follow setContentView so the @BindView fields resolve. Every later step in onCreate
        // touches those views.
        ButterKnife.bind(this);

        // Listens for the same action string that a successful save sends at the end of
        // saveProfileAccount and uploadProfileData.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.package.ACTION_LOGOUT");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        registerReceiver(broadcastReceiver, filter);

        // Stores an object built with the one-argument constructor; it keeps this activity only in
        // mContext.
        pact = new ProfileActivity(this);

        // The character set on the next line is meant to be drawn in the typeface applied here, so
        // these two calls must stay in this order.
        Utilities.setTypeface(getApplicationContext(), tv_back_profile);
        tv_back_profile.setText("\ue900");

        // Copies every launch extra into form, including null for any key that is absent. Without
        // extras, form keeps whatever an earlier instance left in it, because the map is static.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            iscreate = extras.getString("IS_CREATE");

            String fn = extras.getString("FIRST_NAME");
            String ln = extras.getString("LAST_NAME");
            String emailid = extras.getString("EMAIL_ID");
            String gender = extras.getString("GENDER");
            String city = extras.getString("CITY");
            String pincode = extras.getString("PINCODE");
            String state = extras.getString("STATE");
            String bdate = extras.getString("DOB");
            String mstatus = extras.getString("MARITAL_STATUS");
            String profile_url = extras.getString("PROFILE_URL");
            String anniversary_date = extras.getString("ANNIVERSARY_DATE");
            String spname = extras.getString("HUSBAND_SPOUSE_NAME");
            String spbday = extras.getString("HUSBAND_SPOUSE_DOB");

            String user_flag = extras.getString("user_flag");

            // Reads the stored values under the preference keys "A" and "B" and puts them in form
            // as q1_data and q2_data.
            String q1_data = SharedPrefsManager.getString(this, "A", "");
            String q2_data = SharedPrefsManager.getString(this, "B", "");

            form.put("fname", fn);
            form.put("lname", ln);
            form.put("email_id", emailid);

            Log.d("sk_log", "q1_data=" + q1_data);
            Log.d("sk_log", "q2_data=" + q2_data);

            form.put("gender", gender);
            form.put("city", city);
            form.put("pincode", pincode);
            form.put("state", state);
            form.put("bdate", bdate);
            form.put("mstatus", mstatus);
            form.put("profile_url", profile_url);
            form.put("anniversary_date", anniversary_date);
            form.put("spname", spname);
            form.put("spbday", spbday);
            form.put("user_flag", user_flag);
            form.put("q1_data", q1_data);
            form.put("q2_data", q2_data);

        } else {
            // Reached only when getExtras returns null.
            iscreate = "true";
        }

        Log.d("sk_log", "profile activity loadiscreate=" + iscreate);
        // Edit mode needs a connection. With one, it shows the spinner and calls loadProfileData,
        // which later calls loadprofilefragment("edit") on success. Without one, only a toast
        // appears and no fragment is added to the container.
        if (iscreate.equalsIgnoreCase("false")) {
            if (Utilities.isConnected()) {
                tv_create_profile_text.setText(getResources().getString(R.string.edit_profile_text));
                tv_back_profile.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.VISIBLE);
                loadProfileData(); //load user profile data for editing
            } else {
                Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.nointernet));
            }
        } else {
            // Create mode shows step one at once with a Save button, because Next on step one
            // saves straight away in this mode.
            btn_profile_next.setText(R.string.Save);
            rl_parent_relative.setVisibility(View.GONE);
            progressWheel.setVisibility(View.GONE);
            tv_back_profile.setVisibility(View.GONE);
            loadprofilefragment("create");
        }

        // Picks external storage when it is mounted and the app's files directory otherwise.
        // takePicture makes the same mounted check, so the camera writes to this file in the first
        // case and to the content provider's URI in the second.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getApplicationContext().getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // A photo left by an earlier visit is not uploaded with this visit's save.
        if (savedInstanceState == null) mFileTemp.delete();

        // All four views share the onClick switch below.
        tv_back_profile.setOnClickListener(this);
        btn_profile_back.setOnClickListener(this);
        btn_profile_next.setOnClickListener(this);
        mImg_mpyou.setOnClickListener(this);

    }

    /**
     * Dispatches on the view id. The back arrow leaves the screen, Back goes one step back, Next
     * validates and advances or saves, and the photo view opens the image picker.
     */
    @Override
    public void onClick(View v) {

        Log.d("sk_log", "frag_number==" + frag_number);

        switch (v.getId()) {

            // Same as onBackPressed. In edit mode with a connection it opens ViewProfileActivity
            // without finishing this one. In create mode it finishes and sends the task to the
            // background. With no connection it finishes and shows a toast.
            case R.id.back_profile:
                if (Utilities.isConnected()) {
                    if (iscreate.equalsIgnoreCase("false")) {
                        Intent i = new Intent(ProfileActivity.this, ViewProfileActivity.class);
                        startActivity(i);

                    } else {
                        // moveTaskToBack runs after finish, so the task is backgrounded as this
                        // activity goes away.
                        finish();
                        moveTaskToBack(true);
                    }
                } else {
                    finish();
                    Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.nointernet));
                }
                break;
            case R.id.img_mpyou:
                showSelctImage();
                break;
            // Only steps two and three react; step one has this button hidden. Losing the
            // connection here finishes the activity instead of stepping back.
            case R.id.profile_back:
                if (Utilities.isConnected()) {
                    if (frag_number == 2) {
                        Bundle bundle = new Bundle();
                        // Both operands are literals, so this comparison is always false and the
                        // new first fragment always receives "no".
                        if ("edit".equals("create")) {
                            bundle.putString("iscreate", "yes");
                        } else {
                            bundle.putString("iscreate", "no");
                        }

                        Frgprofile1 fprof1 = new Frgprofile1();
                        frag_number = 1;
                        fprof1.setArguments(bundle);
                        selectcurrentStep(frag_number);
                        btn_profile_back.setVisibility(View.GONE);
                        btn_profile_next.setVisibility(View.VISIBLE);
                        // This replace is not added to the back stack, unlike the
                        // step-three-to-two replace below.
                        getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right)
                                .replace(R.id.frg_profile_container,fprof1, "FRG_PROFILE_1")
                                .commit();

                    } else if (frag_number == 3) {
                        // Going back to step two rebuilds Frgprofile2 fresh and resets the button
                        // label from Save to Next.
                        Frgprofile2 fprof2 = new Frgprofile2();
                        frag_number = 2;
                        selectcurrentStep(frag_number);
                        btn_profile_back.setVisibility(View.VISIBLE);
                        btn_profile_next.setVisibility(View.VISIBLE);
                        btn_profile_next.setText(R.string.next);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right)
                                .replace(R.id.frg_profile_container,fprof2,"FRG_PROFILE_2")
                                .addToBackStack("FRG_PROFILE_1")
                                .commit();
                    }
                } else {
                    finish();
                    Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.nointernet));
                }
                break;

            // Every step branch below needs a connection; offline, only a toast is shown and
            // frag_number is left alone.
            case R.id.profile_next:
                if (Utilities.isConnected()) {

                    if (frag_number == 1) {
                        isvalid_firstpart = validatefirstpart();
                        if (isvalid_firstpart) {
                            // Create mode saves after step one, with marital status forced to
                            // single and the spouse and anniversary fields cleared in form.
                            if (iscreate.equalsIgnoreCase("true")) {

                                // Copies the step-one widgets into form before the same values are
                                // read again into the fields below.
                                getFragOneData();
                                form.put("mstatus", "single");
                                form.put("spname", "");
                                form.put("spbday", "");
                                form.put("anniversary_date", "");
                                progressWheel.setVisibility(View.VISIBLE);

                                // Moving to 4 before the request is queued stops a second tap from
                                // sending a second save while this one is pending.
                                frag_number = 4;

                                // Frgprofile1.getInstance() must refer to the fragment now on
                                // screen; the widget text is read straight from it.
                                rcode_value = Frgprofile1.getInstance().m_et_editTextRCode.getText().toString();
                                firstname_value = Frgprofile1.getInstance().m_et_editTextFname.getText().toString();
                                lastname_value = Frgprofile1.getInstance().m_et_editTextLastName.getText().toString();
                                email_id_value = Frgprofile1.getInstance().emailIdTextLastName.getText().toString();

                                birthdate_value = Frgprofile1.getInstance().m_et_editTextBdate.getText().toString();
                                Log.d("sk_log", "birthdate_value=A=" + birthdate_value);
                                city_value = Frgprofile1.getInstance().editTextcity99.getText().toString();
                                state_value = Frgprofile1.getInstance().editTextState99.getText().toString();
                                pincode_value = Frgprofile1.getInstance().editTextPinCode.getText().toString();
                                rg_gender_value = Frgprofile1.gender_result;

                                // With the status fixed to single, the branch below always clears
                                // the three spouse fields.
                                rg_mstatus_value = "single";
                                Log.d("sk_log", "rg_mstatus_value=" + rg_mstatus_value);
                                if (rg_mstatus_value.equalsIgnoreCase("single") || rg_mstatus_value.equalsIgnoreCase("unmarried")) {
                                    spousename_value = "";
                                    spousebday_value = "";
                                    anniversary_value = "";
                                }


                                // Rewrites day-first dates year-first, for example "25-12-1990"
                                // into "1990-12-25". The parsers are lenient by default, so
                                // "31-02-1990" turns into "1990-03-03". If the birth date fails to
                                // parse, the later steps are skipped and the spouse and
                                // anniversary fields stay empty instead of becoming "0000-00-00".
                                try {
                                    String bdate = birthdate_value;
                                    SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                                    Date newBDate = spf.parse(bdate);
                                    SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    birthdate_value = spf1.format(newBDate);

                                    String spousebdate = spousebday_value;
                                    // A blank spouse birthday, or one already holding the
                                    // placeholder, is sent as "0000-00-00"; only a filled value is
                                    // parsed.
                                    if (!spousebday_value.equals("") && !spousebday_value.equals("0000-00-00")) {
                                        Date newSBDate = new SimpleDateFormat("dd-MM-yyyy").parse(spousebdate);
                                        SimpleDateFormat spf2 = new SimpleDateFormat("yyyy-MM-dd");
                                        spousebday_value = spf2.format(newSBDate);

                                    } else {
                                        spousebday_value = "0000-00-00";
                                    }

                                    String anniversary_v = anniversary_value;
                                    if (!anniversary_value.equals("")) {
                                        SimpleDateFormat spf2 = new SimpleDateFormat("dd-MM-yyyy");
                                        Date newSBDate = spf2.parse(anniversary_v);
                                        SimpleDateFormat spf21 = new SimpleDateFormat("yyyy-MM-dd");
                                        anniversary_value = spf21.format(newSBDate);

                                    } else {
                                        anniversary_value = "0000-00-00";
                                    }

                                } catch (Exception e) {
                                    // A parse failure is only printed, and the save below still
                                    // goes ahead with whatever values the fields hold at that
                                    // moment.
                                    e.printStackTrace();
                                }

                                Log.d("sk_log", "Ready first part========================================================");
                                saveProfileAccount();

                            } else {

                                // Edit mode moves to step two. It stores the step-one values in
                                // form first, because getParams later takes email, state and
                                // pincode from form in this mode.
                                rl_parent_relative.setVisibility(View.VISIBLE);
                                frag_number = 2;
                                btn_profile_back.setVisibility(View.VISIBLE);
                                btn_profile_next.setVisibility(View.VISIBLE);
                                getFragOneData();
                                selectcurrentStep(frag_number);
                                Frgprofile2 fprof2 = new Frgprofile2();
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right)
                                        .replace(R.id.frg_profile_container,fprof2,"FRG_PROFILE_2")
                                        .addToBackStack("FRG_PROFILE_1")
                                        .commit();
                            }

                        }
                    } else if (frag_number == 2) {

                        // Step two must pass validation before Frgprofile3 replaces it and the
                        // button turns into Save.
                        isvalid_secondpart=validate_second_part();
                        if (isvalid_secondpart) {

                            Frgprofile3 fprof3 = new Frgprofile3();
                            frag_number = 3;
                            selectcurrentStep(frag_number);
                            btn_profile_back.setVisibility(View.VISIBLE);
                            btn_profile_next.setVisibility(View.VISIBLE);
                            btn_profile_next.setText(R.string.Save);
                            // Copies marital status, spouse name, spouse birthday and anniversary
                            // into form before Frgprofile2 is replaced.
                            getFragTwoData();
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right)
                                    .replace(R.id.frg_profile_container,fprof3,"FRG_PROFILE_3")
                                    .addToBackStack("FRG_PROFILE_2")
                                    .commit();

                        }
                    } else if (frag_number == 3) {

                        // This repeats the connection check already made for the whole Next
                        // branch.
                        if (Utilities.isConnected()) {

                            // In edit mode the three answer fields are read and logged; nothing
                            // below uses these locals.
                            if (iscreate.equalsIgnoreCase("false")) {
                                String ans1 = Frgprofile3.getInstance().editTextAns1.getText().toString();
                                String ans2 = Frgprofile3.getInstance().editTextAns2.getText().toString();
                                String ans3 = Frgprofile3.getInstance().editTextAns3.getText().toString();

                                Log.d("sk_log_24", "ans1 = " + ans1);
                                Log.d("sk_log_24", "ans2 = " + ans2);
                                Log.d("sk_log_24", "ans3 = " + ans3);
                            }

                            // Create-mode save from step three. It reads both earlier fragments
                            // through their static getInstance accessors, so both instances must
                            // still be the ones last shown.
                            if (iscreate.equalsIgnoreCase("true")) {
                                progressWheel.setVisibility(View.VISIBLE);

                                // Blocks repeated Next taps until the save response resets the
                                // step, just as in the step-one save.
                                frag_number = 4;

                                rcode_value = Frgprofile1.getInstance().m_et_editTextRCode.getText().toString();
                                firstname_value = Frgprofile1.getInstance().m_et_editTextFname.getText().toString();
                                lastname_value = Frgprofile1.getInstance().m_et_editTextLastName.getText().toString();
                                email_id_value = Frgprofile1.getInstance().emailIdTextLastName.getText().toString();

                                birthdate_value = Frgprofile1.getInstance().m_et_editTextBdate.getText().toString();
                                city_value = Frgprofile1.getInstance().editTextcity99.getText().toString();
                                state_value = Frgprofile1.getInstance().editTextState99.getText().toString();
                                pincode_value = Frgprofile1.getInstance().editTextPinCode.getText().toString();
                                rg_gender_value = Frgprofile1.gender_result;

                                // The marital status comes from the static marital_result of
                                // Frgprofile2 rather than from a widget.
                                rg_mstatus_value = Frgprofile2.marital_result;
                                spousename_value = Frgprofile2.getInstance().m_et_editTextSpousename.getText().toString();
                                anniversary_value = Frgprofile2.getInstance().editTextanniversary.getText().toString();
                                spousebday_value = Frgprofile2.getInstance().m_et_profile_spouse_bdate.getText().toString();

                                // single and unmarried both clear the spouse fields, so the
                                // conversion below turns them into the "0000-00-00" placeholders.
                                if (rg_mstatus_value.equalsIgnoreCase("single") || rg_mstatus_value.equalsIgnoreCase("unmarried")) {
                                    spousename_value = "";
                                    spousebday_value = "";
                                    anniversary_value = "";
                                }


                                // Same date conversion as in the step-one save: blank spouse and
                                // anniversary dates become "0000-00-00", and a birth date that
                                // fails to parse stops the remaining conversions.
                                try {
                                    String bdate = birthdate_value;
                                    SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                                    Date newBDate = spf.parse(bdate);
                                    SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    birthdate_value = spf1.format(newBDate);

                                    String spousebdate = spousebday_value;

                                    if (!spousebday_value.equals("") && !spousebday_value.equals("0000-00-00")) {
                                        Date newSBDate = new SimpleDateFormat("dd-MM-yyyy").parse(spousebdate);
                                        SimpleDateFormat spf2 = new SimpleDateFormat("yyyy-MM-dd");
                                        spousebday_value = spf2.format(newSBDate);

                                    } else {
                                        spousebday_value = "0000-00-00";
                                    }

                                    String anniversary_v = anniversary_value;
                                    if (!anniversary_value.equals("")) {
                                        SimpleDateFormat spf2 = new SimpleDateFormat("dd-MM-yyyy");
                                        Date newSBDate = spf2.parse(anniversary_v);
                                        SimpleDateFormat spf21 = new SimpleDateFormat("yyyy-MM-dd");
                                        anniversary_value = spf21.format(newSBDate);

                                    } else {
                                        anniversary_value = "0000-00-00";
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                saveProfileAccount();

                            } else {

                                // Edit-mode save. It collects the same fields as the create path,
                                // but getParams sends update_profile and takes several values from
                                // form and from Frgprofile3.
                                progressWheel.setVisibility(View.VISIBLE);

                                frag_number = 4;
                                // The referral code field is hidden and then read; getText still
                                // returns its contents while it is gone.
                                Frgprofile1.getInstance().m_et_editTextRCode.setVisibility(View.GONE);
                                rcode_value = Frgprofile1.getInstance().m_et_editTextRCode.getText().toString();
                                firstname_value = Frgprofile1.getInstance().m_et_editTextFname.getText().toString();
                                lastname_value = Frgprofile1.getInstance().m_et_editTextLastName.getText().toString();
                                email_id_value = Frgprofile1.getInstance().emailIdTextLastName.getText().toString();

                                birthdate_value = Frgprofile1.getInstance().m_et_editTextBdate.getText().toString();
                                city_value = Frgprofile1.getInstance().editTextcity99.getText().toString();
                                state_value = Frgprofile1.getInstance().editTextState99.getText().toString();
                                pincode_value = Frgprofile1.getInstance().editTextPinCode.getText().toString();
                                rg_gender_value = Frgprofile1.gender_result;

                                rg_mstatus_value = Frgprofile2.marital_result;
                                spousename_value = Frgprofile2.getInstance().m_et_editTextSpousename.getText().toString();
                                spousebday_value = Frgprofile2.getInstance().m_et_profile_spouse_bdate.getText().toString();
                                anniversary_value = Frgprofile2.getInstance().editTextanniversary.getText().toString();

                                if (rg_mstatus_value.equalsIgnoreCase("single") || rg_mstatus_value.equalsIgnoreCase("unmarried")) {
                                    spousename_value = "";
                                    spousebday_value = "";
                                    anniversary_value = "";
                                }

                                try {
                                    String bdate = birthdate_value;
                                    SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                                    Date newBDate = spf.parse(bdate);
                                    SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    birthdate_value = spf1.format(newBDate);

                                    String spousebdate = spousebday_value;
                                    // Unlike the branches above, only an empty spouse date is
                                    // mapped to the placeholder here; any other value is handed to
                                    // the parser.
                                    if (!spousebday_value.equals("")) {
                                        Date newSBDate = new SimpleDateFormat("dd-MM-yyyy").parse(spousebdate);
                                        SimpleDateFormat spf2 = new SimpleDateFormat("yyyy-MM-dd");
                                        spousebday_value = spf2.format(newSBDate);

                                    } else {
                                        spousebday_value = "0000-00-00";
                                    }

                                    String anniversary_v = anniversary_value;
                                    if (!anniversary_value.equals("")) {
                                        SimpleDateFormat spf2 = new SimpleDateFormat("dd-MM-yyyy");
                                        Date newSBDate = spf2.parse(anniversary_v);
                                        SimpleDateFormat spf21 = new SimpleDateFormat("yyyy-MM-dd");
                                        anniversary_value = spf21.format(newSBDate);

                                    } else {
                                        anniversary_value = "0000-00-00";
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                saveProfileAccount();
                            }

                        } else {
                            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.nointernet));
                        }

                    }
                } else {
                    Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.nointernet));
                }
                break;

        }
    }


    private Bitmap thumbnail;
    private Uri mImageCaptureUri;


    /**
     * Sends mFileTemp to the crop screen with a 3:2 aspect, scaling on, and a rotation code from
     * getImageRotation. The flag travels as the GA extra: true after a gallery pick and false
     * after the camera. Any exception is only logged, and then no crop screen appears.
     */
    private void startCropImage(boolean flag) {
        Log.d("sk_log_pa", "startCropImage");
        try {
            // The rotation code is read from the file's EXIF data before the crop screen opens, so
            // mFileTemp must already hold the image.
            int degree_int = getImageRotation(mFileTemp.getPath());
            Log.d("sk_log_pa", "degree_int==================" + degree_int);
            Intent intent = new Intent(ProfileActivity.this, CropImage.class);
            Log.d("sk_log_pa", "mFileTemp.getPath====" + mFileTemp.getPath());

            intent.putExtra("image-path", mFileTemp.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("GA", flag);
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            intent.putExtra("orientation_in_degrees", degree_int);
            startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
        } catch (Exception e) {
            Log.i("TAG", " startCropImageExx " + e.toString());
        }
    }


    /**
     * Only RESULT_OK is handled, so a cancelled picker, camera or crop leaves the photo and the
     * files as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            Log.d("sk_log_pa", "requestCode: " + requestCode);

            switch (requestCode) {

                // Copies the picked content into mFileTemp so that the crop screen and the upload
                // both work from one local file. If the copy throws, the error is logged and the
                // crop screen never opens.
                case REQUEST_CODE_GALLERY:
                    try {
                        // The content resolver opens whatever URI the picker returned; it is read
                        // here only once.
                        InputStream inputStream = getApplicationContext().getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);

                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        startCropImage(true);

                    } catch (Exception e) {
                        Log.i("ProfileActivity", "Error while creating temp file" + e.toString());
                    }

                    break;
                // The camera has written to mFileTemp through EXTRA_OUTPUT, so the file is decoded
                // back from disk instead of being taken from the result intent.
                case REQUEST_CODE_TAKE_PICTURE:
                    Log.d("sk_log_pa", "REQUEST_CODE_TAKE_PICTURE: ");
                    Log.d("sk_log_pa", "mFileTemp.getPath(): " + mFileTemp.getPath());
                    thumbnail = BitmapFactory.decodeFile(mFileTemp.getPath());
                    // Applies the manufacturer-based rotation in flip_180 before the image is
                    // saved back.
                    thumbnail = flip_180(thumbnail);

                    // Writes the grayscale, trimmed bitmap over mFileTemp, so the crop screen
                    // receives that version and not the raw capture.
                    SaveTempImage(thumbnail);
                    startCropImage(false);
                    break;

                // Handles the crop result: it rotates by EXIF, shows the image desaturated, and
                // writes a grayscale copy to the file field through SaveImage.
                case REQUEST_CODE_CROP_IMAGE:
                    String path = data.getStringExtra("image-path");
                    Log.d("sk_log", " REQUEST_CODE_CROP_IMAGE: "+ path);
                    // A crop result without a path returns at once, leaving the photo view and the
                    // add-photo label unchanged.
                    if (path == null) {
                        return;
                    } else {
                        // rotateBitmap decodes the cropped file and applies its EXIF orientation
                        // before the bitmap is shown.
                        Bitmap tb = rotateBitmap(path);
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                        mImg_mpyou.setImageBitmap(tb);
                        mImg_mpyou.setColorFilter(filter);
                        // SaveImage writes to the file field, which uploadProfileData uploads. The
                        // Volley save uploads mFileTemp instead.
                        SaveImage(tb);
                        mImg_mpyou.setVisibility(View.VISIBLE);
                        tv_add_photo.setText(getResources().getString(R.string.edit_profile_pic_text));

                    }
                    break;

                // On any other API level this case does nothing. On API 19 it keeps read or write
                // access to the picked URI across restarts.
                case REQUEST_GALLERY_KITKAT_INTENT_CALLED:
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        mImageCaptureUri = data.getData();
                        // Keeps only the read and write grant bits that the result intent actually
                        // carries, since takePersistableUriPermission accepts only those.
                        final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        getApplicationContext().getContentResolver().takePersistableUriPermission(mImageCaptureUri, takeFlags);
                        try {
                            thumbnail = BitmapFactory.decodeStream(getApplicationContext().getContentResolver().openInputStream(mImageCaptureUri));
                            SaveImage(thumbnail);
                            mImg_mpyou.setImageBitmap(thumbnail);
                            mImg_mpyou.setVisibility(View.VISIBLE);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                default:
                    break;

            }
        }
    }


    /**
     * Shows step one with an "iscreate" argument of "yes" for "create" and "no" for any other
     * text. It resets frag_number to 1 and hides Back, and it commits without adding to the back
     * stack.
     */
    public void loadprofilefragment(String txt) {
        Bundle bundle = new Bundle();
        if (txt.equals("create")) {
            bundle.putString("iscreate", "yes");
        } else {
            bundle.putString("iscreate", "no");
        }

        Frgprofile1 fprof1 = new Frgprofile1();
        // frag_number must be 1 before selectcurrentStep runs, because the indicator is drawn from
        // it.
        frag_number = 1;
        fprof1.setArguments(bundle);
        btn_profile_back.setVisibility(View.GONE);
        selectcurrentStep(frag_number);
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right)
                .replace(R.id.frg_profile_container,fprof1,"FRG_PROFILE_1")
                .commit();
    }

    /**
     * Looks up the fragment by its tag, so the FRG_PROFILE_1 transaction must already be committed
     * and its view created. Checks run in order: first name, last name, email, birth date, state,
     * city, then gender. The first failure shows a toast and focuses its field. Referral code and
     * pincode are fetched but never checked.
     */
    public boolean validatefirstpart() {
        // Returns null if no fragment carries this tag, for example before loadProfileData has
        // finished in edit mode.
        Fragment frag1_obj = getSupportFragmentManager().findFragmentByTag("FRG_PROFILE_1");
        EditText input_rcode = (EditText) frag1_obj.getView().findViewById(R.id.editTextRCode);
        EditText input_firstname = (EditText) frag1_obj.getView().findViewById(R.id.editTextFname);
        EditText input_lastname = (EditText) frag1_obj.getView().findViewById(R.id.editTextLastName);
        EditText input_emailid = (EditText) frag1_obj.getView().findViewById(R.id.emailIdTextLastName);
        EditText input_bday = (EditText) frag1_obj.getView().findViewById(R.id.editTextBdate);
        EditText input_pincode = (EditText) frag1_obj.getView().findViewById(R.id.editTextPinCode);

        String gender_text = Frgprofile1.gender_result;
        EditText input_city = (EditText) frag1_obj.getView().findViewById(R.id.editTextcity99);
        EditText input_state = (EditText) frag1_obj.getView().findViewById(R.id.editTextState99);

        Drawable a;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            a = getResources().getDrawable(R.mipmap.defaultprofile_placeholder, getTheme());
        } else {
            a = getResources().getDrawable(R.mipmap.defaultprofile_placeholder);
        }

        a.getConstantState();

        // Blank means empty after trim, so a name of only spaces fails.
        if (input_firstname.getText().toString().trim().equals("")) {
            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.enter_name));
            isvalid_firstpart = false;
            input_firstname.requestFocus();
        } else if (input_lastname.getText().toString().trim().equals("")) {
            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.enter_last_name));
            isvalid_firstpart = false;
            input_lastname.requestFocus();
        } else if (!emailValidator(input_emailid.getText().toString().trim())) {
            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.enter_email_id));
            isvalid_firstpart = false;
            input_emailid.requestFocus();
        } else if (input_bday.getText().toString().trim().equals("")) {
            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.enter_birth_date));
            isvalid_firstpart = false;
            input_bday.requestFocus();

        } else if (input_state.getText().toString().trim().equals("")) {
            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.enter_state));
            isvalid_firstpart = false;
            input_state.requestFocus();
        } else if (input_city.getText().toString().trim().equals("")) {
            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.enter_city));
            isvalid_firstpart = false;
            input_city.requestFocus();

        } else if (gender_text.equals("")) {
            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.select_gender));
            isvalid_firstpart = false;
        } else {
            isvalid_firstpart = true;
        }
        return isvalid_firstpart;
    }

    /**
     * Passes at once when the static marital status is exactly "unmarried"; the comparison is
     * case-sensitive, so "single" still has to pass the spouse checks. Otherwise the spouse name
     * and the anniversary must be non-blank. The spouse birthday is not checked.
     */
    public boolean validate_second_part() {
        Fragment frag2_obj = getSupportFragmentManager().findFragmentByTag("FRG_PROFILE_2");
        EditText input_spousename = (EditText) frag2_obj.getView().findViewById(R.id.editTextSpousename);
        EditText input_anniversary = (EditText) frag2_obj.getView().findViewById(R.id.editTextanniversary);

        // Reads the status from Frgprofile2 rather than from a widget, so the fragment must have
        // set it.
        if (Frgprofile2.marital_result.equals("unmarried")) {
            isvalid_secondpart = true;
        } else if (input_spousename.getText().toString().trim().equals("")) {
            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.enter_spouse_name));
            isvalid_secondpart = false;
            input_spousename.requestFocus();
        } else if (input_anniversary.getText().toString().trim().equals("")) {
            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.enter_spouse_anniversary));
            isvalid_secondpart = false;
        } else {
            isvalid_secondpart = true;
        }
        return isvalid_secondpart;

    }

    public boolean emailValidator(final String email) {
        // Local part: letters, digits, underscore and hyphen, with single dots between runs.
        // Domain: alphanumeric labels separated by dots, ending in a label of two or more letters.
        final Pattern EMAIL_PATTERN = Pattern.compile(
                "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

        final Matcher m = EMAIL_PATTERN.matcher(email);
        return m.matches();
    }

    /**
     * Opens the picker only when read and write storage are both granted. Otherwise it asks for
     * them, and onRequestPermissionsResult calls this method again once the request is granted.
     */
    private void showSelctImage() {

        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Utilities.requestStoragePermission(ProfileActivity.this);
        } else {
            showDialog();
        }
    }

    /**
     * Code 1 reruns photo selection after storage is granted; code 0 opens the camera once it is
     * granted. Only the first entry of grantResults is looked at, so for the two-permission
     * storage request the second result is never checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                showSelctImage();
            } else {
                Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.storage_permissions_not_granted));
            }
        } else if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Calls takePicture directly, because the camera permission was requested from
            // selectImage.
            takePicture();
        }
    }


    /**
     * Shows the choices from R.array.selectType with the first one preselected, and passes the
     * chosen index to selectImage.
     */
    public void showDialog() {

        new MaterialDialog.Builder(this).title(R.string.profileimage)
                .items(R.array.selectType)
                .typeface(Utilities.setFonts(ProfileActivity.this, Utilities.getMediumFont()), Utilities.setFonts(ProfileActivity.this, Utilities.getMediumFont()))
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        selectImage(which);

                        return true;
                    }
                })
                .widgetColor(getResources().getColor(R.color.orange_text))
                .positiveText("CHOOSE")
                .positiveColorRes(R.color.orange_text).show();
    }

    /**
     * Index 1 takes the camera path, after requesting the camera permission if it is missing;
     * every other index opens the gallery.
     */
    private void selectImage(int type) {

        if (type == 1) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                Utilities.requestCameraPermission(ProfileActivity.this);
            } else {
                takePicture();
            }

        } else {
            openGallery();
        }
    }

    /**
     * Asks the capture app for the front camera through several extra names that capture apps may
     * honour or ignore, and points its output at mFileTemp or at the content provider. After
     * launching the capture, it opens and releases each camera in turn; failures are only logged.
     * Any exception along the way is printed, and the capture may then never start.
     */
    public void takePicture() {

        Log.d("sk_log_pa", "takePicture");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // These keys are plain strings, not platform constants; a capture app that does not know
        // them opens with its own default camera.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

        try {
            String state = Environment.getExternalStorageState();
            // This local variable hides the field with the same name, so the field keeps its
            // previous value here.
            Uri mImageCaptureUri;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                Log.d("sk_log", "A");
                mImageCaptureUri = Uri.fromFile(mFileTemp);
            } else {
                Log.d("sk_log", "B");
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }

            Log.d("sk_log_pa", "mImageCaptureUri================" + mImageCaptureUri);

            // The camera app writes the full image to this URI, which is why the
            // REQUEST_CODE_TAKE_PICTURE case reads mFileTemp instead of the result intent.
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);


            // Runs right after startActivityForResult returns. Camera.open throws a
            // RuntimeException when a camera is busy or unavailable, and the loop only logs it.
            Camera.CameraInfo ci = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            Log.d("sk_log", "CAMERA COUNT" + cameraCount);
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, ci);
                if (ci.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

                    try {
                        Camera.open(camIdx).release();

                    } catch (RuntimeException e) {
                        Log.d("sk_log", "******************Front");
                    }
                }
                if (ci.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {

                    try {
                        Camera.open(camIdx).release();
                    } catch (RuntimeException e) {
                        Log.d("sk_log", "******************BACK");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_PICK limited to image types; the result arrives under REQUEST_CODE_GALLERY and is
     * copied into mFileTemp there.
     */
    private void openGallery() {

        final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
        Log.i("GALLERY", "onActivityResult in You openGallery");
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. An empty input writes nothing. Neither
     * stream is closed here, so the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        // read may return fewer bytes than the buffer holds, so only bytesRead bytes are written
        // each time.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Returns a copy one pixel smaller in width and height, drawn through a zero-saturation
     * filter; an 800 by 600 source gives 799 by 599.
     */
    private Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        // The region starts at the origin, so it is the right column and the bottom row that get
        // dropped.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);

        Paint p = new Paint();

        p.setColorFilter(filter);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, p);
        return resultBitmap;
    }

    private File file;

    /**
     * Writes a grayscale JPEG at quality 90 to saved_images under the external storage root,
     * replacing the previous one, and keeps that File in the file field for uploadProfileData. On
     * failure, file becomes null and the photo view shows the close_btn drawable.
     */
    private void SaveImage(Bitmap finalBitmap) {
        Bitmap finalBitmap1 = changeBitmapColor(finalBitmap, Color.BLUE);
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        // The name is fixed, so each save overwrites the last; the bytes are JPEG whatever the
        // extension says.
        String fname = "a.png";
        file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap1.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            // A null file makes uploadProfileData send an empty profile_image part in update mode
            // and no image part in create mode.
            file = null;
            mImg_mpyou.setImageBitmap(BitmapFactory.decodeResource(ProfileActivity.this.getResources(), R.drawable.close_btn));
        }

    }

    /**
     * Same steps as SaveImage, but the JPEG goes into mFileTemp. The file field is pointed at
     * saved_images/a.png, and any existing copy there is deleted.
     */
    private void SaveTempImage(Bitmap finalBitmap) {
        Bitmap finalBitmap1 = changeBitmapColor(finalBitmap, Color.BLUE);
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        String fname = "a.png";
        file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        try {
            // Overwrites the camera capture in place, so from here on mFileTemp holds the
            // grayscale, trimmed version.
            FileOutputStream out = new FileOutputStream(mFileTemp.getPath());
            finalBitmap1.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            file = null;
            mImg_mpyou.setImageBitmap(BitmapFactory.decodeResource(ProfileActivity.this.getResources(), R.drawable.close_btn));
        }

    }

    /**
     * Queues one multipart POST carrying the fields gathered in onClick and, when it exists,
     * mFileTemp as profile_image. On success it marks the user as logged in, broadcasts the logout
     * action, stores the image URL and opens HomeScreenActivity. On any failure it hides the
     * spinner and restores frag_number so Next works again.
     */
    private void saveProfileAccount() {
        Log.d("sk_log", "save profile account is called");

        String url_save_account = "https://www.shop-backend.example/apiv1/user_profile.php";
        Log.d("PROFILE_API_URL", "save profile account is called=" + url_save_account);

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url_save_account,
                new Response.Listener<NetworkResponse>() {

                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the body with the platform default charset before it is parsed
                        // as JSON.
                        String result = new String(response.data);
                        Log.d("sk_log", "result of response from url=" + result);

                        try {

                            if (result != null) {
                                // Any missing key among responseCode, responseMessage and
                                // profile_image throws, and the catch below shows the generic
                                // message instead of the server's text.
                                jobj = new JSONObject(result);
                                responseCode = jobj.getString("responseCode");
                                responsemessage = jobj.getString("responseMessage");
                                // This is read before the code is checked, so a failure reply
                                // without profile_image also ends up in the catch.
                                picture_url = jobj.get("profile_image").toString();
                                Log.d("sk_log", "picture_url=" + picture_url);
                                if (responseCode.equalsIgnoreCase("success")) {
                                    Log.d("sk_log", "success=");
                                    // The broadcast is delivered on the main thread after this
                                    // callback returns, so HomeScreenActivity is started before
                                    // this activity's receiver finishes it.
                                    SharedPrefsManager.putString(ProfileActivity.this, "IS_LOGIN", "yes");
                                    Intent broadcastIntent = new Intent();
                                    broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                                    sendBroadcast(broadcastIntent);

                                    SharedPrefsManager.putString(ProfileActivity.this, "PROFILE_URL", picture_url);
                                    Intent i = new Intent(ProfileActivity.this, HomeScreenActivity.class);
                                    progressWheel.setVisibility(View.GONE);
                                    startActivity(i);

                                } else {
                                    Log.d("sk_log", "fail=");
                                    progressWheel.setVisibility(View.GONE);
                                    // Create mode saves from step one and edit mode from step
                                    // three; putting the step back lets the user correct the input
                                    // and tap Save again.
                                    frag_number = iscreate.equalsIgnoreCase("true") ? 1 : 3;
                                    Utilities.showToast(ProfileActivity.this, responsemessage);
                                }


                            } else {
                                progressWheel.setVisibility(View.GONE);
                                Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.somethingwrong));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressWheel.setVisibility(View.GONE);
                            frag_number = iscreate.equalsIgnoreCase("true") ? 1 : 3;
                            Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.somethingwrong));
                        }

                    }
                },
                new Response.ErrorListener() {
                    // The spinner and frag_number are reset before anything else. The message
                    // built below is only logged; no toast appears on this path.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressWheel.setVisibility(View.GONE);
                        frag_number = iscreate.equalsIgnoreCase("true") ? 1 : 3;
                        // A null networkResponse means no HTTP reply arrived: timeouts and
                        // connection failures get their own texts, and anything else keeps the
                        // default.
                        NetworkResponse networkResponse = error.networkResponse;
                        String errorMessage = "Unknown errorAA";
                        if (networkResponse == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                                errorMessage = "Request timeout";
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                                errorMessage = "Failed to connect server";
                            }
                        } else {
                            String result = new String(networkResponse.data);
                            try {
                                JSONObject response = new JSONObject(result);
                                String status = response.getString("status");
                                String message = response.getString("message");

                                Log.d("sk_log", "Error Status" + status);
                                Log.d("sk_log", "Error Message" + message);

                                // Only reached when the error body parses and carries both status
                                // and message; otherwise the JSONException leaves the default text
                                // even for these status codes.
                                if (networkResponse.statusCode == 404) {
                                    errorMessage = "Resource not found";
                                } else if (networkResponse.statusCode == 401) {
                                    errorMessage = message + " Please login again";
                                } else if (networkResponse.statusCode == 400) {
                                    errorMessage = message + " Check your inputs";
                                } else if (networkResponse.statusCode == 500) {
                                    errorMessage = message + " Something is getting wrong";
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        Log.d("sk_log", "Error==" + errorMessage);
                        error.printStackTrace();
                    }
                }) {

            // Reads the instance fields when it runs, not when the request was built, so it sends
            // whatever onClick stored last. user_id and mobile_no go through getBase64, and the
            // timestamp goes out next to its MD5 value. If anything throws inside the try, the
            // parameters added so far are still returned.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_type", "android");
                // Both values come from shared preferences, with an empty string as the default
                // when a key is missing.
                params.put("user_id", getBase64(SharedPrefsManager.getString(ProfileActivity.this, "USER_ID", "")));
                params.put("mobile_no", getBase64(SharedPrefsManager.getString(ProfileActivity.this, "MOBILE_NO", "")));

                String TimeStamp = getTimeStamp();
                params.put("timestamp", TimeStamp);
                params.put("encrypted_value", MD5(TimeStamp));
                // Besides filling params, each call adds the referral code, both names and the
                // birth date to string sets in shared preferences under the keys shown.
                try {
                    params.put("refer_code", rcode_value);
                    SharedPrefsManager.addToStringSet(ProfileActivity.this, "REFER_A_FRIEND", rcode_value);

                    params.put("first_name", firstname_value);
                    SharedPrefsManager.addToStringSet(ProfileActivity.this, "FIRST_NAME", firstname_value);

                    params.put("last_name", lastname_value);
                    SharedPrefsManager.addToStringSet(ProfileActivity.this, "LAST_NAME", lastname_value);

                    params.put("date_of_birth", birthdate_value);
                    SharedPrefsManager.addToStringSet(ProfileActivity.this, "DOB", birthdate_value);

                    params.put("city", city_value);
                    params.put("gender", rg_gender_value);
                    params.put("address", "address");

                    params.put("marital_status", rg_mstatus_value);
                    params.put("anniversary_date", anniversary_value);
                    params.put("husband_spouse_name", spousename_value);
                    params.put("husband_spouse_dob", spousebday_value);

                    Log.d("sk_log", "AAAAAAAAAAA");
                    Log.d("sk_log", "user_flag===" + form.get("user_flag"));

                    // user_flag comes from form, which the launch extras or loadProfileData
                    // filled.
                    params.put("user_flag", form.get("user_flag"));
                    // Create mode takes email, pincode and state from the fields, sends the email
                    // as both old and new, and sends frequency, bank name, occasions and relation
                    // as empty strings.
                    if (iscreate.equalsIgnoreCase("true")) {
                        params.put("request", "create_profile");
                        params.put("pincode", pincode_value);
                        params.put("old_email_id", email_id_value);
                        params.put("email_id", email_id_value);
                        params.put("state", state_value);
                        String frequency = "", occasions = "", bank_name = "";

                        params.put("frequency", frequency);
                        params.put("bank_name", bank_name);
                        params.put("occasions", occasions);
                        params.put("relation", "");
                    } else {
                        params.put("request", "update_profile");

                        // Update mode takes these four from form. old_email_id is present there
                        // only after loadProfileData has stored it.
                        params.put("email_id", form.get("email_id"));
                        params.put("old_email_id", form.get("old_email_id"));
                        params.put("pincode", form.get("pincode"));
                        params.put("state", form.get("state"));

                        // Frgprofile3.getInstance() must still refer to the step-three fragment
                        // when the body is built.
                        String frequency = Frgprofile3.getInstance().getFrequency();
                        String occasions = Frgprofile3.getInstance().getOccasions();
                        String bank_name = Frgprofile3.getInstance().getBank_name();

                        params.put("frequency", frequency);
                        params.put("bank_name", bank_name);
                        params.put("occasions", occasions);

                        // refreshRelation runs first so that RELATIONSTRING reflects the current
                        // family list before it is sent.
                        Frgprofile3.getInstance().refreshRelation();
                        params.put("relation", Frgprofile3.RELATIONSTRING);
                    }

                    Log.d("sk_log", "request===" + params);

                } catch (Exception e) {
                    Log.i("android", ":: exception " + e);
                }
                return params;
            }

            // Attaches mFileTemp as a JPEG part named profile_image only when the file exists.
            // Because onCreate deletes it on a fresh start, the part is sent only if a photo was
            // taken or picked since then.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                Log.d("sk_log", "mFileTemp=" + String.valueOf(mFileTemp));
                File file = new File(String.valueOf(mFileTemp));
                if (file.exists()) {
                    Log.d("sk_log", "file exist");
                } else {
                    Log.d("sk_log", "file not exist");
                }

                // The null check guards the File built from String.valueOf, which would otherwise
                // name a file called "null".
                if (mFileTemp != null && file.exists()) {
                    Log.d("sk_log", "file: " + mFileTemp.toString());
                    Log.d("sk_log", "mFileTemp.getName()== " + mFileTemp.getName());

                    try {
                        params.put("profile_image", new VolleyMultipartRequest.DataPart(mFileTemp.getName(), AppHelper.getFileDataFromDrawable(getBaseContext(), mFileTemp), "image/jpeg"));

                    } catch (Exception e) {
                        Log.d("sk_log", "exception=" + e);
                    }
                }
                return params;
            }

            // Returns an empty map, so the request carries no extra headers.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                Log.d("sk_log", "getHeaders");
                return headers;
            }
        };

        // A 30-second socket timeout with zero retries means a single attempt; a timeout goes to
        // the error listener as a TimeoutError.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        multipartRequest.setRetryPolicy(policy);
        VolleyController.getInstance().addToRequestQueue(multipartRequest,"");
    }

    /**
     * Used only to build pact in onCreate; it stores the context and binds no views.
     */
    public ProfileActivity(Context context) {
        mContext = context;
    }

    /**
     * The platform creates activities through this public no-argument constructor, so it has to
     * stay.
     */
    public ProfileActivity() {
    }

    /**
     * Static, so it outlives this activity and is replaced on every onCreate.
     */
    public static ProfileActivity pact;

    /**
     * Written by both save paths before they are compared or shown.
     */
    String responseCode = "";
    String responsemessage = "";

    /**
     * A second way to save, built on the Apache HttpClient. doInBackground builds a multipart
     * entity from the same fields and parses the reply; onPostExecute acts on the parsed result on
     * the main thread.
     */
    public class uploadProfileData extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns true only when the post succeeds and the reply holds profile_image, responseCode
         * and responseMessage. Any exception returns false.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            HttpClient client = CustomHttpClient.getHttpClient();
            HttpPost request = new HttpPost(user_profile_url);
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            try {

                FormBodyPart mobile_number = new FormBodyPart("device_type", new StringBody("android"));
                entity.addPart(mobile_number);

                FormBodyPart flag;
                // Create mode adds the image part only when file is non-null. Update mode sends an
                // empty string part when there is no file, so the part is always present.
                if (iscreate.equalsIgnoreCase("true")) {
                    flag = new FormBodyPart("request", new StringBody("create_profile"));
                    entity.addPart(flag);

                    FormBodyPart user_image;

                    if (file != null) {
                        Log.e("file", "file: " + file.toString());
                        user_image = new FormBodyPart("profile_image", new FileBody(file));
                        entity.addPart(user_image);
                    }


                } else {
                    flag = new FormBodyPart("request", new StringBody("update_profile"));
                    entity.addPart(flag);

                    FormBodyPart user_image;

                    if (file != null) {
                        Log.e("file", "file: " + file.toString());
                        user_image = new FormBodyPart("profile_image", new FileBody(file));
                        entity.addPart(user_image);
                    } else {
                        user_image = new FormBodyPart("profile_image", new StringBody(""));
                        entity.addPart(user_image);
                    }
                }

                // user_id, mobile_no and user_flag are sent here as read from preferences, without
                // the getBase64 step used by the Volley path.
                FormBodyPart mobile_number1 = new FormBodyPart("mobile_no", new StringBody(SharedPrefsManager.getString(ProfileActivity.this, "MOBILE_NO", "")));
                entity.addPart(mobile_number1);

                FormBodyPart user_id = new FormBodyPart("user_id", new StringBody(SharedPrefsManager.getString(ProfileActivity.this, "USER_ID", "")));
                entity.addPart(user_id);

                FormBodyPart user_flag = new FormBodyPart("user_flag", new StringBody(SharedPrefsManager.getString(ProfileActivity.this, "user_flag", "")));
                entity.addPart(user_flag);

                FormBodyPart refercode = new FormBodyPart("refer_code", new StringBody(rcode_value));
                entity.addPart(refercode);
                FormBodyPart firstname = new FormBodyPart("first_name", new StringBody(firstname_value));
                entity.addPart(firstname);
                FormBodyPart lastname = new FormBodyPart("last_name", new StringBody(lastname_value));
                entity.addPart(lastname);

                FormBodyPart birthdate = new FormBodyPart("date_of_birth", new StringBody(birthdate_value));
                entity.addPart(birthdate);
                Log.i("bday", birthdate_value);
                FormBodyPart city = new FormBodyPart("city", new StringBody(city_value));
                entity.addPart(city);

                FormBodyPart gender = new FormBodyPart("gender", new StringBody(rg_gender_value));
                entity.addPart(gender);

                FormBodyPart mobile_number2 = new FormBodyPart("mobile_no", new StringBody(SharedPrefsManager.getString(ProfileActivity.this, "MOBILE_NO", "")));
                entity.addPart(mobile_number2);

                FormBodyPart address = new FormBodyPart("address", new StringBody("address"));
                entity.addPart(address);

                FormBodyPart mstatus = new FormBodyPart("marital_status", new StringBody(rg_mstatus_value));
                entity.addPart(mstatus);

                FormBodyPart anniversary = new FormBodyPart("anniversary_date", new StringBody("2016-12-31"));
                entity.addPart(anniversary);

                FormBodyPart spname = new FormBodyPart("husband_spouse_name", new StringBody(spousename_value));
                entity.addPart(spname);


                FormBodyPart spousebirthday = new FormBodyPart("husband_spouse_dob", new StringBody(spousebday_value));
                entity.addPart(spousebirthday);

                // Must run before RELATIONSTRING is read, so the relation part reflects the
                // current family list.
                Frgprofile3.getInstance().refreshRelation();
                FormBodyPart family_array = new FormBodyPart("relation", new StringBody(Frgprofile3.RELATIONSTRING));
                entity.addPart(family_array);


                request.setEntity(entity);

                // Runs on the AsyncTask background thread; the reply body is read in full into
                // res.
                HttpResponse response = client.execute(request);
                res = EntityUtils.toString(response.getEntity());

                jobj = new JSONObject(res);
                picture_url = jobj.get("profile_image").toString();
                responseCode = jobj.getString("responseCode");
                responsemessage = jobj.getString("responseMessage");
                Log.i("android", "jobj is " + jobj.toString());

                return true;
            } catch (Exception e) {
                Log.i("android", ":: exception " + e);
                return false;
            }
        }

        /**
         * Success is handled as in the Volley listener. On failure it shows the server's message
         * or a generic one, but frag_number is not reset.
         */
        @Override
        protected void onPostExecute(Boolean response_bool) {

            if (response_bool == true) {
                if (responseCode.equalsIgnoreCase("success")) {
                    SharedPrefsManager.putString(ProfileActivity.this, "IS_LOGIN", "yes");
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                    sendBroadcast(broadcastIntent);

                    SharedPrefsManager.putString(ProfileActivity.this, "PROFILE_URL", picture_url);
                    Intent i = new Intent(ProfileActivity.this, HomeScreenActivity.class);
                    progressWheel.setVisibility(View.GONE);
                    startActivity(i);

                } else {
                    progressWheel.setVisibility(View.GONE);
                    Utilities.showToast(ProfileActivity.this, responsemessage);
                }

            } else {
                progressWheel.setVisibility(View.GONE);
                Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.somethingwrong));
            }
        }
    }

    /**
     * Copies the step-one widgets into form under rcode, fname, lname, email_id, bdate, city,
     * state, pincode and gender. The text is taken exactly as typed, so dates keep the dd-MM-yyyy
     * form.
     */
    public void getFragOneData() {

        String rcode = Frgprofile1.getInstance().m_et_editTextRCode.getText().toString();
        String fname = Frgprofile1.getInstance().m_et_editTextFname.getText().toString();
        String lname = Frgprofile1.getInstance().m_et_editTextLastName.getText().toString();
        String state = Frgprofile1.getInstance().editTextState99.getText().toString();
        String emailId = Frgprofile1.getInstance().emailIdTextLastName.getText().toString();
        String birthdate = Frgprofile1.getInstance().m_et_editTextBdate.getText().toString();

        String city = Frgprofile1.getInstance().editTextcity99.getText().toString();
        String pincode = Frgprofile1.getInstance().editTextPinCode.getText().toString();
        String rg_gender = Frgprofile1.gender_result;

        ProfileActivity.form.put("rcode", rcode);
        ProfileActivity.form.put("fname", fname);
        ProfileActivity.form.put("lname", lname);
        ProfileActivity.form.put("email_id", emailId);
        ProfileActivity.form.put("bdate", birthdate);
        ProfileActivity.form.put("city", city);
        ProfileActivity.form.put("state", state);
        ProfileActivity.form.put("pincode", pincode);
        ProfileActivity.form.put("gender", rg_gender);
    }

    /**
     * Copies marital status, spouse name, spouse birthday and anniversary from Frgprofile2 into
     * form, dates still as typed.
     */
    public void getFragTwoData() {
        String msts = Frgprofile2.marital_result;

        String spname = Frgprofile2.getInstance().m_et_editTextSpousename.getText().toString();
        String spbday = Frgprofile2.getInstance().m_et_profile_spouse_bdate.getText().toString();
        String anniversary_date = Frgprofile2.getInstance().editTextanniversary.getText().toString();

        ProfileActivity.form.put("mstatus", msts);

        ProfileActivity.form.put("spname", spname);
        ProfileActivity.form.put("spbday", spbday);
        ProfileActivity.form.put("anniversary_date", anniversary_date);

    }


    /**
     * Redraws the three step circles: each earlier step is orange with a character in the typeface
     * set by setTypeface, the current step is orange with its digit, and later steps are white
     * with dark digits. Any other number, such as 4, leaves the indicator as it was.
     */
    public void selectcurrentStep(int f_number) {
        Log.d("sk_log7", "f_number============" + f_number);
        if (f_number == 1) {
            rl_first_step.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_orange));
            first_step_tv.setTextColor(getResources().getColor(R.color.white));
            first_step_tv.setText("1");

            rl_second_step.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_white_bg));
            second_step_tv.setTextColor(getResources().getColor(R.color.app_dark_bg));
            second_step_tv.setText("2");

            rl_third_step.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_white_bg));
            third_step_tv.setTextColor(getResources().getColor(R.color.app_dark_bg));
            third_step_tv.setText("3");
        } else if (f_number == 2) {

            // Step one is marked done by switching its typeface and replacing the digit with a
            // character from that typeface.
            rl_first_step.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_orange));
            first_step_tv.setTextColor(getResources().getColor(R.color.white));
            Utilities.setTypeface(getApplicationContext(), first_step_tv);
            first_step_tv.setText("\ue917");

            rl_second_step.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_orange));
            second_step_tv.setTextColor(getResources().getColor(R.color.white));
            second_step_tv.setText("2");

            rl_third_step.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_white_bg));
            third_step_tv.setTextColor(getResources().getColor(R.color.app_dark_bg));
            third_step_tv.setText("3");
        } else if (f_number == 3) {
            // At step three all three circles are orange; the third keeps its digit.
            rl_first_step.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_orange));
            first_step_tv.setTextColor(getResources().getColor(R.color.white));
            Utilities.setTypeface(getApplicationContext(), first_step_tv);
            first_step_tv.setText("\ue917");

            rl_second_step.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_orange));
            second_step_tv.setTextColor(getResources().getColor(R.color.white));
            Utilities.setTypeface(getApplicationContext(), second_step_tv);
            second_step_tv.setText("\ue917");

            rl_third_step.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_orange));
            third_step_tv.setTextColor(getResources().getColor(R.color.white));
            third_step_tv.setText("3");
        }
    }

    /**
     * Ignores frag_number and never calls super, so the system back key never pops the fragment
     * back stack. It always leaves the screen, just as the back arrow does.
     */
    @Override
    public void onBackPressed() {
        Log.d("sk_log7", "frag_number=" + frag_number);

        {
            // Edit mode opens ViewProfileActivity on top without finishing this activity.
            if (Utilities.isConnected()) {
                if (iscreate.equalsIgnoreCase("false")) {
                    Intent i = new Intent(ProfileActivity.this, ViewProfileActivity.class);
                    startActivity(i);

                } else {
                    finish();
                    moveTaskToBack(true);
                }
            } else {
                finish();
                Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.nointernet));
            }

        }
    }

    /**
     * Rotates by manufacturer: 180 degrees for samsung and 270 for Xiaomi. A Google image wider
     * than tall and wider than 2500 pixels gets 270 more, and a Xiaomi image taller than wide and
     * taller than 2500 gets 90 more, which makes 360 in total and so no net turn. The scaled w and
     * h are only logged: a 4000 by 3000 source logs 2500 by 1875, yet the output keeps the source
     * size.
     */
    public static Bitmap flip_180(Bitmap src) {

        String deviceMan = android.os.Build.MANUFACTURER;
        Matrix m = new Matrix();
        Log.d("sk_log89", "device=" + deviceMan);
        // Matching ignores case, and any manufacturer not named here gets an identity matrix.
        if (deviceMan.equalsIgnoreCase("samsung")) {
            m.postRotate(180);
        } else if (deviceMan.equalsIgnoreCase("Xiaomi")) {
            m.postRotate(270);
        }

        int w = src.getWidth();
        int h = src.getHeight();
        Log.d("sk_log89", "w=" + w + "   h=" + h);
        // Integer arithmetic: a 3000 by 4000 portrait image gives w = 3000 * 2500 / 4000 = 1875.
        if (w >= h && w > 2500) {
            w = 2500;
            h = src.getHeight() * 2500 / src.getWidth();
            if (deviceMan.equalsIgnoreCase("Google")) {
                m.postRotate(270);
                Log.d("sk_log89", "rotated....");
            }
        } else if (w < h && h > 2500) {
            w = src.getWidth() * 2500 / src.getHeight();
            h = 2500;
            if (deviceMan.equalsIgnoreCase("Xiaomi")) {
                m.postRotate(90);
            }
        }

        Log.d("sk_log89", "w=" + w + "   h=" + h);
        // Filtering is on, which matters only when the matrix holds something other than a
        // right-angle turn.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }


    /**
     * Posts a view_profile request. On success it converts the dates to dd-MM-yyyy, fills form,
     * rebuilds Frgprofile3.member_list, loads the photo and then shows step one. Failure replies,
     * bad JSON and network errors all hide the spinner; only a failure code or a network error
     * shows a toast. Step one appears only after a successful load.
     */
    public void loadProfileData() {
        String tag_json = "json_user_profile";

        String url_loadProfile = "https://www.shop-backend.example/apiv1/user_profile.php";

        StringRequest req_profile_params = new StringRequest(Request.Method.POST, url_loadProfile,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            if (response.toString() != null) {

                                String code = "";
                                String message = "";
                                String fname = "";
                                String lname = "";
                                String city = "";
                                String gender = "";
                                String marital_status = "";
                                String husband_spouse_name = "";
                                String profile_image = "";
                                String email_id = "";
                                String old_email_id = "";
                                String state = "";
                                String pincode = "";
                                String anniversary_date = "";
                                JSONArray jar_relation = new JSONArray();
                                JSONObject jar_frequency = new JSONObject();
                                JSONObject jar_bank_name = new JSONObject();

                                String date_of_birth = "";
                                String sp_bday = "";

                                // Every field below is read only if its key is present; user_flag,
                                // frequency and bank_name are the exceptions, and a reply without
                                // them lands in the catch.
                                JSONObject response_object = new JSONObject(response);

                                if (response_object.has("responseCode")) {
                                    code = response_object.getString("responseCode");
                                }
                                if (response_object.has("responseMessage")) {
                                    message = response_object.getString("responseMessage");
                                }

                                Log.i("==>", response_object.toString());

                                // Any responseCode other than success, compared without case,
                                // shows the server's message and adds no fragment.
                                if (code.equalsIgnoreCase("success")) {
                                    progressWheel.setVisibility(View.GONE);
                                    Frgprofile3.member_list.clear();
                                    tv_add_photo.setText(getResources().getString(R.string.edit_profile_pic_text));
                                    if (response_object.has("first_name")) {
                                        fname = response_object.get("first_name").toString();
                                    }
                                    if (response_object.has("last_name")) {
                                        lname = response_object.get("last_name").toString();
                                    }
                                    if (response_object.has("dob")) {
                                        String dob = response_object.get("dob").toString();

                                        // Reverses the save format, for example "1990-12-25" into
                                        // "25-12-1990"; "0000-00-00" and blank both become empty.
                                        if (!dob.equals("0000-00-00") && !dob.equals("")) {
                                            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                            DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
                                            Date date = originalFormat.parse(dob);
                                            date_of_birth = targetFormat.format(date);
                                        } else {
                                            date_of_birth = "";
                                        }

                                    }
                                    if (response_object.has("city")) {
                                        city = response_object.get("city").toString();
                                    }
                                    if (response_object.has("gender")) {
                                        gender = response_object.get("gender").toString();
                                    }
                                    if (response_object.has("marital_status")) {
                                        marital_status = response_object.get("marital_status").toString();
                                    }
                                    if (response_object.has("husband_spouse_name")) {
                                        husband_spouse_name = response_object.get("husband_spouse_name").toString();
                                    }
                                    if (response_object.has("husband_spouse_dob")) {
                                        String spouse_bday = response_object.get("husband_spouse_dob").toString();
                                        if (!spouse_bday.equals("") && !spouse_bday.equals("0000-00-00")) {
                                            DateFormat originalDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                            DateFormat targetDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                            Date date_spouse = originalDateFormat.parse(spouse_bday);
                                            sp_bday = targetDateFormat.format(date_spouse);
                                        } else {
                                            sp_bday = "";
                                        }

                                    }
                                    if (response_object.has("relation")) {
                                        jar_relation = response_object.getJSONArray("relation");
                                    }
                                    if (response_object.has("profile_image")) {
                                        profile_image = response_object.get("profile_image").toString();
                                    }
                                    if (response_object.has("email_id")) {
                                        email_id = response_object.get("email_id").toString();
                                    }
                                    if (response_object.has("old_email_id")) {
                                        old_email_id = response_object.get("old_email_id").toString();
                                    }
                                    if (response_object.has("state")) {
                                        state = response_object.get("state").toString();
                                    }
                                    if (response_object.has("pincode")) {
                                        pincode = response_object.get("pincode").toString();
                                    }
                                    if (response_object.has("anniversary_date")) {
                                        anniversary_date = response_object.get("anniversary_date").toString();
                                        if (!anniversary_date.equals("") && !anniversary_date.equals("0000-00-00")) {
                                            DateFormat originalDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                            DateFormat targetDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                            Date date_anniversary_date = originalDateFormat.parse(anniversary_date);
                                            anniversary_date = targetDateFormat.format(date_anniversary_date);
                                        } else {
                                            anniversary_date = "";
                                        }
                                    }
                                    // Read without a has() check, so a missing user_flag throws
                                    // and form keeps its earlier values for every key.
                                    String user_flag = response_object.get("user_flag").toString();

                                    form.put("fname", fname);
                                    form.put("lname", lname);
                                    form.put("bdate", date_of_birth);
                                    form.put("city", city);
                                    form.put("gender", gender);
                                    form.put("mstatus", marital_status);
                                    form.put("spname", husband_spouse_name);
                                    form.put("spbday", sp_bday);
                                    form.put("anniversary_date", anniversary_date);
                                    form.put("email_id", email_id);
                                    form.put("old_email_id", old_email_id);
                                    form.put("state", state);
                                    form.put("pincode", pincode);
                                    form.put("user_flag", user_flag);

                                    Log.d("sk_log", "user_flag=" + user_flag);

                                    if (response_object.has("frequency")) {
                                        jar_frequency = response_object.getJSONObject("frequency");
                                    }


                                    // If the reply has no frequency object, jar_frequency is still
                                    // the empty object created above, this lookup throws, and the
                                    // catch runs after the basic fields have already been written
                                    // to form.
                                    JSONArray jar_frequency_list = jar_frequency.getJSONArray("frequency_list");
                                    int jar_frequency_list_length = jar_frequency_list.length();

                                    String q1_data = "";
                                    for (int i = 0; i < jar_frequency_list_length; i++) {
                                        // Joins the list with a trailing "#"; a list of "x" and
                                        // "y" gives "x#y#", and an empty list gives "".
                                        q1_data = q1_data + jar_frequency_list.get(i) + "#";
                                    }

                                    Log.d("sk_log", "frequency_selected=" + jar_frequency.get("selected").toString());
                                    form.put("frequency_selected", jar_frequency.get("selected").toString());
                                    form.put("q1_data", q1_data);

                                    form.put("occasions", "");

                                    if (response_object.has("occasions")) {
                                        form.put("occasions", response_object.get("occasions").toString());
                                    }
                                    if (response_object.has("bank_name")) {
                                        jar_bank_name = response_object.getJSONObject("bank_name");
                                    }


                                    // Like frequency, a reply without bank_name fails here and the
                                    // catch runs, leaving form partly updated.
                                    JSONArray jar_bank_name_list = jar_bank_name.getJSONArray("bank_list");
                                    int jar_bank_name_list_length = jar_bank_name_list.length();

                                    String q2_data = "";

                                    for (int i = 0; i < jar_bank_name_list_length; i++) {
                                        q2_data = q2_data + jar_bank_name_list.get(i) + "#";

                                    }

                                    form.put("bank_selected", jar_bank_name.get("selected").toString());
                                    form.put("q2_data", q2_data);


                                    int relation_length = jar_relation.length();
                                    Log.i("rel", relation_length + "==>");
                                    // Each relation entry must carry dob, relation and name; a
                                    // missing key or an unparseable dob stops the loop and skips
                                    // the photo and the fragment.
                                    for (int i = 0; i < relation_length; i++) {

                                        String dob = jar_relation.getJSONObject(i).getString("dob");

                                        //converting dob in dd-mm-yyyy format
                                        DateFormat originalRelationDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        // Parsed with the English locale and formatted with the
                                        // device default, as with the other dates.
                                        DateFormat targetRelationDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                        Date relationdate = originalRelationDateFormat.parse(dob);
                                        String result_dob = targetRelationDateFormat.format(relationdate);

                                        // Wraps the relation label in brackets with spaces, so
                                        // "son" becomes "[ son ]".
                                        String relation = '[' + " " + jar_relation.getJSONObject(i).getString("relation") + " " + ']';
                                        Family_entity fent = new Family_entity(jar_relation.getJSONObject(i).getString("name"), relation, result_dob);

                                        Frgprofile3.member_list.add(fent);
                                        new FamilyAdapter(ProfileActivity.this, Frgprofile3.member_list).notifyDataSetChanged();
                                    }

                                    // An empty profile_image keeps whatever the photo view already
                                    // shows; otherwise Picasso loads the URL asynchronously with a
                                    // placeholder.
                                    if (!profile_image.equals("")) {
                                        Picasso.with(ProfileActivity.this).load(profile_image)
                                                .placeholder(ProfileActivity.this.getResources().getDrawable(R.mipmap.placeholder))
                                                .into(mImg_mpyou);
                                    }

                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    mImg_mpyou.setColorFilter(filter);
                                    mImg_mpyou.setVisibility(View.VISIBLE);
                                    response_function = true;
                                    // Called last, so the step-one fragment is created only after
                                    // form holds the loaded values.
                                    loadprofilefragment("edit");
                                } else {
                                    // A failure code shows the server's message, using the
                                    // application context for the toast.
                                    progressWheel.setVisibility(View.GONE);
                                    Utilities.showToast(getApplicationContext(), message);
                                    response_function = false;
                                }
                            } else {
                                progressWheel.setVisibility(View.GONE);
                                Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.somethingwrong));
                                response_function = false;
                            }
                        } catch (Exception ex) {
                            // Any exception during parsing hides the spinner without a toast and
                            // leaves the container empty.
                            Log.i("TAG", ex.toString());
                            progressWheel.setVisibility(View.GONE);
                            response_function = false;
                            ex.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressWheel.setVisibility(View.GONE);
                        Utilities.showToast(ProfileActivity.this, getResources().getString(R.string.somethingwrong));
                        response_function = false;

                    }
                }) {

            // Same identity and timestamp parameters as the save request, with request set to
            // view_profile.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "view_profile");
                params.put("device_type", "android");
                params.put("user_id", getBase64(SharedPrefsManager.getString(ProfileActivity.this, "USER_ID", "")));
                params.put("mobile_no", getBase64(SharedPrefsManager.getString(ProfileActivity.this, "MOBILE_NO", "")));

                String TimeStamp = getTimeStamp();
                params.put("timestamp", TimeStamp);
                params.put("encrypted_value", MD5(TimeStamp));
                return params;
            }
        };

        // 30-second timeout and no retries, so a slow reply triggers the error listener once.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req_profile_params.setRetryPolicy(policy);
        VolleyController.getInstance().addToRequestQueue(req_profile_params, tag_json);


    }

    /**
     * Decodes the file and applies its EXIF orientation. Normal, undefined or unknown tags return
     * the decoded bitmap unchanged. After a successful transform the source bitmap is recycled and
     * only the new one is returned.
     */
    public static Bitmap rotateBitmap(String src) {

        android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(src);

        try {
            ExifInterface exif = new ExifInterface(src);
            // A file without an orientation tag reads as ORIENTATION_NORMAL through the default
            // argument and is returned as decoded.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            android.graphics.Matrix matrix = new android.graphics.Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                // Undefined and normal both return before any new bitmap is created, so nothing is
                // recycled.
                case ExifInterface.ORIENTATION_UNDEFINED:
                    return bitmap;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    return bitmap;
            }

            try {
                android.graphics.Bitmap oriented = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // Recycled only after the transformed copy exists; on OutOfMemoryError the source
                // is left intact and returned below.
                bitmap.recycle();
                return oriented;
            } catch (OutOfMemoryError e) {
                // Falls through to return the unrotated bitmap.
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after an OutOfMemoryError or an IOException from ExifInterface; either way the
        // caller gets the bitmap as decoded.
        return bitmap;

    }

    // Returns the rotation code passed to the crop screen; 1 if the EXIF data cannot be read
    public static int getImageRotation(String src) {

        android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(src);

        try {
            ExifInterface exif = new ExifInterface(src);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Several tags share a code: ROTATE_90 and TRANSPOSE both give 90, and ROTATE_180 and
            // FLIP_VERTICAL both give 180, so the crop screen cannot tell them apart.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    return 10;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    return 180;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    return 90;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    return -90;
                case ExifInterface.ORIENTATION_NORMAL:
                    return 20;
                default:
                    return 2;
            }
        } catch (IOException e) {
            // Only an IOException from reading the EXIF data gets here; the decoded bitmap above
            // is not used on any path.
            e.printStackTrace();
        }
        return 1;

    }

}
