/*
 * Shows the signed-in user's profile screen and the menu that leads to their favourites, bookings,
 * purchases, notifications, profile editing and logout. In onCreate it binds the views, registers
 * a receiver that closes the screen when the logout broadcast arrives, and sets the icon glyphs.
 * If the device is online it also posts a profile request. The response handler fills in the name,
 * an animated points count, a greyscale picture, the phone number from shared prefs, and the
 * birthday and anniversary. It then builds the four-row list with badge counts. The receiver
 * registered in onCreate is unregistered in onDestroy, so the two lifecycle calls stay paired.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.ImageLoader;
import com.ixtania.kalyanjewellers.Adapter.Profile_LV_Adapter;
import com.ixtania.kalyanjewellers.DataModel.Profile_lv_entity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One onClick method handles the back glyph, the overflow menu glyph and the edit-profile layout,
 * switching on the clicked view's id.
 */
public class ViewProfileActivity extends BaseActivity implements View.OnClickListener {
    Profile_LV_Adapter padapt;
    BroadcastReceiver broadcastReceiver;
    /**
     * Row titles, in display order. The order matters: profile_lv_func badges index 0 with the
     * favourite count and index 3 with the notification count, and the item click maps positions 0
     * to 3 to screens. Reordering or adding rows means changing all three places together.
     */
    public final static String[] elements_arr = new String[]{"Favorites", "Pre Booking", "Purchase History", "Notifications"};
    /**
     * Glyph text indexed in step with elements_arr, so entry i is the icon for row i. The list
     * loop stops at elements_arr.length, so it only reads as many entries as there are titles.
     */
    public final static String[] elements_icon_arr = new String[]{"\ue908", "\ue91a", "\ue914", "\ue910", "\ue915", "\ue911"};
    /**
     * Handed to Profile_LV_Adapter as its data list each time profile_lv_func builds a new
     * adapter.
     */
    ArrayList<Profile_lv_entity> default_arr_list = new ArrayList<>();
    @BindView(R.id.pwheel_view_profile)
    RelativeLayout progwheel;
    @BindView(R.id.profile_pic_view_profile)
    CircleImageView profile_pic;
    @BindView(R.id.back_btn_profile_view)
    TextView tv_back_btn_profile_view;
    @BindView(R.id.menu_icon)
    TextView tv_menu_icon;
    @BindView(R.id.edit_icon)
    TextView tv_edit_icon;
    @BindView(R.id.fname)
    TextView tv_fname;
    @BindView(R.id.level)
    TextView tv_level;
    @BindView(R.id.number)
    TextView tv_number;
    @BindView(R.id.points_text)
    TextView tv_points_text;
    @BindView(R.id.points)
    TextView tv_points_count;
    @BindView(R.id.lv_items_profile)
    ListView lv_items_profile;
    @BindView(R.id.bdate_text)
    TextView tv_bdate_text;
    @BindView(R.id.bday_bdate)
    TextView tv_bday_bdate;
    @BindView(R.id.bdate_year)
    TextView tv_bdate_year;
    @BindView(R.id.anniversary_text)
    TextView tv_anniversary_text;
    @BindView(R.id.anniversary_date)
    TextView tv_anniversary_date;
    @BindView(R.id.anniversary_year)
    TextView tv_anniversary_year;
    @BindView(R.id.lname)
    TextView tv_lname;
    @BindView(R.id.edit_profile_option)
    TextView tv_edit_profile_option;
    @BindView(R.id.logout_option)
    TextView tv_logout_option;
    @BindView(R.id.llmenudata)
    LinearLayout menu_layout;
    @BindView(R.id.edit_text)
    TextView tv_edit_text;
    @BindView(R.id.my_profile_text)
    TextView tv_my_profile_text;
    @BindView(R.id.profile_edit_layout)
    LinearLayout profile_edit_layout;
    TextView tv_edit_profile_text;
    private ImageLoader mImageLoader;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate. Without it the receiver would still be
        // registered after the activity is gone.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, so the layout is first drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sample);
        // This must come after setContentView, because the @BindView fields are looked up in the
        // inflated layout. Before it they are null, and the setOnClickListener calls below would
        // throw.
        ButterKnife.bind(this);
        Log.d("sk_log", "custArrayList===");
        IntentFilter intentFilter = new IntentFilter();
        // The logout callback in onClick sends this same action string, so logging out here also
        // finishes this activity. Any other screen registered for the action finishes as well.
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
        tv_back_btn_profile_view.setOnClickListener(this);
        tv_menu_icon.setOnClickListener(this);
        profile_edit_layout.setOnClickListener(this);
        setFonts();
        // The progress wheel and the request start only when connected. Offline, only a toast
        // appears and the bound views keep their layout defaults until the screen is reopened.
        if (Utilities.isConnected()) {
            progwheel.setVisibility(View.VISIBLE);
            setData();
        } else {
            Utilities.showToast(ViewProfileActivity.this, getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Builds one row per title and attaches a badge only where a count is not the string "0". For
     * example, fav_count "3" and notification_count "0" give the Favorites row a badge of "3",
     * while the other three rows get false and "0". Each call creates a new adapter, so calling it
     * again replaces the list rather than appending to it.
     */
    public void profile_lv_func(String fav_count, String notification_count) {
        padapt = new Profile_LV_Adapter(ViewProfileActivity.this, default_arr_list);
        Profile_lv_entity prof_ent;
        Boolean fav_notify_show_flag = false;
        for (int i = 0; i < elements_arr.length; i++) {
            if (!fav_count.equals("0") && i == 0) {
                fav_notify_show_flag = true;
                prof_ent = new Profile_lv_entity(elements_arr[i], elements_icon_arr[i], fav_notify_show_flag, fav_count);
            } else if (!notification_count.equals("0") && i == 3) {
                fav_notify_show_flag = true;
                prof_ent = new Profile_lv_entity(elements_arr[i], elements_icon_arr[i], fav_notify_show_flag, notification_count);
            } else {
                prof_ent = new Profile_lv_entity(elements_arr[i], elements_icon_arr[i], false, "0");
            }
            padapt.add(prof_ent);
            lv_items_profile.setAdapter(padapt);
        }
        // Click positions follow elements_arr. 0 opens favourites, 1 opens bookings with a bundle
        // extra, 2 opens purchase history and 3 opens notifications; no other position does
        // anything.
        lv_items_profile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if (position == 2) {
                    intent = new Intent(ViewProfileActivity.this, PurchaseHistoryActivity.class);
                    startActivity(intent);
                }
                if (position == 0) {
                    intent = new Intent(ViewProfileActivity.this, MyFavoritesActivity.class);
                    startActivity(intent);
                }
                if (position == 3) {
                    intent = new Intent(ViewProfileActivity.this, NotificationActivity.class);
                    startActivity(intent);
                }
                if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("", "FALSE");
                    intent = new Intent(ViewProfileActivity.this, MyBookingsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_kalyan_menu, menu);
        return true;
    }

    /**
     * Each icon view first gets its typeface from Utilities.setTypeface, then a single private-use
     * character as its text. The character is meant to be drawn with that typeface.
     */
    public void setFonts() {
        Utilities.setTypeface(getApplicationContext(), tv_back_btn_profile_view);
        tv_back_btn_profile_view.setText("\ue900");
        Utilities.setTypeface(getApplicationContext(), tv_menu_icon);
        tv_menu_icon.setText("\ue942");
        Utilities.setTypeface(getApplicationContext(), tv_edit_icon);
        tv_edit_icon.setText("\ue907");
    }

    /**
     * Posts the profile request through the shared Volley queue and renders the reply. Touch is
     * disabled until a listener re-enables it. The success path, the non-success branch, the catch
     * block and the error listener each call enableTouch, and the progress wheel is hidden in
     * finally or in the error listener.
     */
    public void setData() {
        String tag_json = "json_view_profile";
        String url = "https://www.shop-api.example/apiv1/user_profile.php";
        Utilities.disableTouch(ViewProfileActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.toString() != null) {
                        Utilities.enableTouch(ViewProfileActivity.this);
                        String code = "";
                        JSONObject object = new JSONObject(response);
                        String message = "", profile_img_url = "", user_points = "";
                        // Missing keys leave these values as empty strings. With no responseCode,
                        // the code falls to the non-success branch and toasts whatever message was
                        // read, which may be empty.
                        if (object.has("responseCode")) {
                            code = object.getString("responseCode");
                        }
                        if (object.has("responseMessage")) {
                            message = object.getString("responseMessage");
                        }
                        if (code.equalsIgnoreCase("success")) {
                            String f_name_temp = "", l_name_temp = "";
                            if (object.has("first_name")) {
                                f_name_temp = object.get("first_name").toString();
                            }
                            if (object.has("last_name")) {
                                l_name_temp = object.get("last_name").toString();
                            }
                            // If both name keys are absent, the text becomes a single space.
                            String fl_name = f_name_temp + " " + l_name_temp;
                            tv_fname.setText(fl_name);
                            if (object.has("user_points")) {
                                user_points = object.get("user_points").toString();
                            }
                            if (object.has("profile_image")) {
                                profile_img_url = object.get("profile_image").toString();
                            }
                            Log.d("sk_log", "profile_image==" + profile_img_url);
                            // Empty points skip this block. "0" and "1" use the singular label and
                            // anything else the plural. For example, "25" shows "Points" and
                            // counts from 0 to 25. A non-integer value makes Integer.parseInt
                            // throw, which jumps to the catch block and leaves every later field
                            // and the list unfilled.
                            if (!user_points.equals("")) {
                                if (user_points.equals("0") || user_points.equals("1")) {
                                    tv_points_text.setText("Point");
                                } else {
                                    tv_points_text.setText("Points");
                                }
                                int initialValue = 0, finalValue = 0;
                                finalValue = Integer.parseInt(user_points);
                                // The final text is set first, then the animator overwrites it
                                // starting from initialValue on each frame.
                                tv_points_count.setText(user_points);
                                animateTextView2(initialValue, finalValue, tv_points_count);
                            }
                            // A non-empty URL is stored under PROFILE_URL before loading. The
                            // placeholder drawable shows while Picasso loads and stays if the load
                            // fails. With no URL, the placeholder itself is loaded.
                            if (!TextUtils.isEmpty(profile_img_url)) {
                                SharedPrefsManager.putString(ViewProfileActivity.this, "PROFILE_URL", profile_img_url);
                                Picasso.with(ViewProfileActivity.this)
                                        .load(profile_img_url)
                                        .placeholder(getResources().getDrawable(R.mipmap.placeholder))
                                        .error(getResources().getDrawable(R.mipmap.placeholder))
                                        .into(profile_pic);
                            } else {
                                Picasso.with(ViewProfileActivity.this)
                                        .load(R.mipmap.placeholder)
                                        .placeholder(getResources().getDrawable(R.mipmap.placeholder))
                                        .error(getResources().getDrawable(R.mipmap.placeholder))
                                        .into(profile_pic);
                            }
                            // Show the profile picture in grayscale
                            ColorMatrix matrix = new ColorMatrix();
                            // Saturation 0 removes all colour. The filter is set on the view
                            // rather than the bitmap, so it also applies to whichever drawable
                            // Picasso delivers later.
                            matrix.setSaturation(0);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            profile_pic.setColorFilter(filter);
                            profile_pic.setVisibility(View.VISIBLE);
                            // The phone text comes from shared prefs, not the response, formatted
                            // as COUNTRY_CODE, a dash, then MOBILE_NO (for example "1-5550100").
                            // It is left untouched when MOBILE_NO is empty.
                            if (!TextUtils.isEmpty(SharedPrefsManager.getString(ViewProfileActivity.this, "MOBILE_NO", ""))) {
                                String number = SharedPrefsManager.getString(ViewProfileActivity.this, "COUNTRY_CODE", "") + "-" + SharedPrefsManager.getString(ViewProfileActivity.this, "MOBILE_NO", "");
                                tv_number.setText(number);
                            }
                            if (object.has("dob")) {
                                String dob = object.get("dob").toString();
                                // "0000-00-00" counts as no birthday: the label is cleared and dob
                                // becomes empty. Splitting an empty string then gives one item, so
                                // the length check skips the date views. For "1990-07-15", the
                                // split gives ["1990","07","15"]: the day view shows "15", and the
                                // second view shows the month name for "07", a space, and "1990".
                                if (dob.equals("0000-00-00")) {
                                    dob = "";
                                    tv_bdate_text.setText("");
                                } else {
                                    tv_bdate_text.setText(getResources().getString(R.string.Birthday));
                                }
                                String[] dob_items = dob.split("-");
                                if (dob_items.length > 2) {
                                    String month_text = Utilities.getMonthName(dob_items[1]);
                                    tv_bday_bdate.setText(dob_items[2]);
                                    tv_bdate_year.setText(month_text + " " + dob_items[0]);
                                }
                            }
                            if (object.has("anniversary_date")) {
                                String anni_date = object.get("anniversary_date").toString();
                                // Same rule as the birthday: the zero date clears the label, and
                                // only a three-part date fills the day and month-year views.
                                if (anni_date.equals("0000-00-00")) {
                                    anni_date = "";
                                    tv_anniversary_text.setText("");
                                } else {
                                    tv_anniversary_text.setText(getResources().getString(R.string.Anniversary));
                                }
                                String[] anni_items = anni_date.split("-");
                                if (anni_items.length > 2) {
                                    String month_text = Utilities.getMonthName(anni_items[1]);
                                    tv_anniversary_date.setText(anni_items[2]);
                                    tv_anniversary_year.setText(month_text + " " + anni_items[0]);

                                }
                            }
                            String fav_count, notification_count, occasions = "";
                            // These use get without a has() check, so a missing key throws
                            // JSONException into the catch block. The badge list is then never
                            // built.
                            fav_count = object.get("fav_count").toString();
                            notification_count = object.get("notification_count").toString();
                            occasions = object.get("occasions").toString();
                            Log.d("sk_log", "fav_count" + fav_count);
                            Log.d("sk_log", "user_points" + user_points);
                            Log.d("sk_log", "notification_count" + notification_count);
                            // The list is built last, so it appears only when every earlier step
                            // of the success path finished without throwing.
                            profile_lv_func(fav_count, notification_count);
                        } else {
                            // Any responseCode other than "success" (case ignored) re-enables
                            // touch, hides the wheel and shows the server's message.
                            Utilities.enableTouch(ViewProfileActivity.this);
                            progwheel.setVisibility(View.GONE);
                            Utilities.showToast(ViewProfileActivity.this, message);
                        }
                    } else {
                        progwheel.setVisibility(View.GONE);
                        Utilities.enableTouch(ViewProfileActivity.this);
                        Utilities.showToast(ViewProfileActivity.this, getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception ex) {
                    Log.i("TAG", ex.toString());
                    ex.printStackTrace();
                    Utilities.enableTouch(ViewProfileActivity.this);
                } finally {
                    // Runs on every path through onResponse, so the wheel is always hidden once a
                    // response arrives, even after an exception.
                    progwheel.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Touch is re-enabled before anything else can throw, so a failed request never
                // leaves the screen locked. The wheel hide and the Utilities.VolleyError display
                // are each wrapped separately, so one failing does not stop the other.
                error.printStackTrace();
                Utilities.enableTouch(ViewProfileActivity.this);
                try {
                    progwheel.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (error.toString() != null) {
                        Utilities.VolleyError(ViewProfileActivity.this, error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("request", "view_profile");
                params.put("device_type", "android");
                params.put("user_id", getBase64(SharedPrefsManager.getString(getApplicationContext(), "USER_ID", "")));
                params.put("mobile_no", getBase64(SharedPrefsManager.getString(getApplicationContext(), "MOBILE_NO", "")));
                String TimeStamp = getTimeStamp();
                params.put("timestamp", TimeStamp);
                params.put("encrypted_value", MD5(TimeStamp));
                return params;
            }
        };
        Log.d("sk_log", "view_profile==" + stringRequest.toString());
        // The timeout is 30000 ms with zero retries, so the POST is never resent. A stalled
        // request reaches the error listener after one timeout.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Adding request to request queue
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }

    /**
     * The default back behaviour is replaced. When online, HomeScreenActivity starts with
     * FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an existing home instance in
     * the task, this one included. When offline, this screen just finishes and a toast shows.
     */
    @Override
    public void onBackPressed() {
        if (Utilities.isConnected()) {
            Intent intent = new Intent(ViewProfileActivity.this, HomeScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
            Utilities.showToast(ViewProfileActivity.this, getResources().getString(R.string.nointernet));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_profile_view:
                // Repeats the onBackPressed logic, so the on-screen back glyph and the system back
                // key behave the same way.
                if (Utilities.isConnected()) {
                    Intent intent = new Intent(ViewProfileActivity.this, HomeScreenActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    finish();
                    Utilities.showToast(ViewProfileActivity.this, getResources().getString(R.string.nointernet));
                }
                break;
            case R.id.menu_icon:
                // A new popup and adapter are built on every click of the menu icon. Nothing is
                // kept between clicks.
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.listview, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dialogView.setLayoutParams(lp);
                final PopupWindow popupWindow = new PopupWindow();
                // A non-null background together with setOutsideTouchable lets taps outside the
                // popup dismiss it. setFocusable lets it take key events away from the activity.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // getDimension converts the dimension resource to pixels, and the cast to int
                // drops any fraction.
                int valueInPixels = (int) getResources().getDimension(R.dimen.dialogWidth);
                popupWindow.setWidth(valueInPixels);
                popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(dialogView);
                // The content view is made focusable in touch mode so it receives the back key.
                // The listener dismisses the popup and returns true, so the activity's
                // onBackPressed does not also run.
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            popupWindow.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                ListView listView = (ListView) dialogView.findViewById(R.id.listViewmore);
                // Entries come from the edittrip string array. The click switch handles position 0
                // (edit profile) and position 1 (logout). Any other entry only dismisses the
                // popup.
                String[] values = getResources().getStringArray(R.array.edittrip);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_textview, R.id.txt1, values);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        // The popup is dismissed before acting, so it is gone whether the choice
                        // opens a screen or the logout dialog.
                        popupWindow.dismiss();
                        switch (pos) {
                            case 0:
                                Bundle bundle = new Bundle();
                                bundle.putString("IS_CREATE", "false");
                                Intent i = new Intent(getApplicationContext(), ProfileActivity.class);
                                i.putExtras(bundle);
                                startActivity(i);
                                break;
                            case 1:
                                // cancelable(false) means only the yes or no button can close the
                                // dialog; tapping outside or pressing back does not.
                                new MaterialDialog.Builder(ViewProfileActivity.this)
                                        .content("Are you sure you want to logout?")
                                        .positiveText(getResources().getString(R.string.yes))
                                        .typeface(Utilities.setFonts(ViewProfileActivity.this, Utilities.getBoldFont()), Utilities.setFonts(ViewProfileActivity.this, Utilities.getBoldFont()))
                                        .cancelable(false)
                                        .negativeText(getResources().getString(R.string.no))
                                        .callback(new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                                // Logout clears the shared prefs and empties
                                                // ProfileActivity.form if it exists. It then
                                                // broadcasts the logout action, which finishes this
                                                // screen and any other registered listeners, and
                                                // starts SplashActivity.
                                                SharedPrefsManager.clerAllData(ViewProfileActivity.this);
                                                if (ProfileActivity.form != null)
                                                    ProfileActivity.form.clear();
                                                Intent broadcastIntent = new Intent();
                                                broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                                                sendBroadcast(broadcastIntent);
                                                SharedPrefsManager.clerAllData(ViewProfileActivity.this);
                                                Intent intent = new Intent(ViewProfileActivity.this, SplashActivity.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onNegative(MaterialDialog dialog) {
                                                dialog.cancel();
                                            }
                                        }).show();
                                break;
                        }
                    }
                });
                // The popup's top-left corner is placed at the icon's left edge and bottom edge,
                // as reported by Utilities.locateView, so it opens just below the icon.
                Rect location = Utilities.locateView(v);
                popupWindow.showAtLocation(tv_menu_icon, Gravity.TOP | Gravity.LEFT, location.left, location.bottom);
                break;
            case R.id.profile_edit_layout:
                // Opening the editor is gated on connectivity. It passes the same IS_CREATE
                // "false" extra as the popup's edit entry.
                if (Utilities.isConnected()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IS_CREATE", "false");
                    Intent i = new Intent(getApplicationContext(), ProfileActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                } else
                    Utilities.showToast(ViewProfileActivity.this, getResources().getString(R.string.nointernet));
                break;
        }
    }

    /**
     * Posts one delayed Runnable for each integer from start to end, so a range of n values queues
     * n+1 messages. Each delay is the DecelerateInterpolator value at count/difference, times 100,
     * rounded, then multiplied by count. For 0 to 4, count 2 gives 1 − 0.5^1.6 ≈ 0.670, which
     * becomes 67, times 2 is 134 ms.
     */
    public void animateTextView(int initialValue, int finalValue, final TextView textview) {
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(0.8f);
        final int start = Math.min(initialValue, finalValue);
        final int end = Math.max(initialValue, finalValue);
        final int difference = Math.abs(finalValue - initialValue);
        Handler handler = new Handler();
        for (int count = start; count <= end; count++) {
            int time = Math.round(decelerateInterpolator.getInterpolation((((float) count) / difference)) * 100) * count;
            final int finalCount = ((initialValue > finalValue) ? initialValue - count : count);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textview.setText("" + finalCount);
                }
            }, time);
        }
    }

    /**
     * ValueAnimator.ofInt runs from initialValue to finalValue over 1500 ms using its default
     * accelerate-decelerate timing. Each frame writes the current integer as text, so 0 to 25 ends
     * showing "25" after 1.5 seconds.
     */
    public void animateTextView2(int initialValue, int finalValue, final TextView textview) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textview.setText(valueAnimator.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }


}
