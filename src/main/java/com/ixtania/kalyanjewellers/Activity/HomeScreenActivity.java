/*
 * Runs the app's main screen. It is a full-screen activity that shows one content fragment at a
 * time in a single container, under a toolbar and beside a left navigation drawer. The drawer's
 * rows are fixed entries plus up to six brand names fetched from the server. Drawer taps, toolbar
 * buttons and back presses all go through selectItem and onBackPressed, which swap fragments,
 * start other activities, show dialogs or toggle drawer sub-rows, and then set the toolbar to show
 * either the logo or a title. Volley POST requests fill the drawer, share links, load contests and
 * store country points, while shared preferences hold the login state that decides what guests may
 * open.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ixtania.kalyanjewellers.Adapter.CustomDrawerAdapter;
import com.ixtania.kalyanjewellers.App.AppConstants;
import com.ixtania.kalyanjewellers.DataModel.Brand_entity;
import com.ixtania.kalyanjewellers.DataModel.Drawer_entity;
import com.ixtania.kalyanjewellers.DataModel.Models.Country;
import com.ixtania.kalyanjewellers.DataModel.Models.CountryResponse;
import com.ixtania.kalyanjewellers.Fragment.FrgBrandDashboard;
import com.ixtania.kalyanjewellers.Fragment.FrgContactUs;
import com.ixtania.kalyanjewellers.Fragment.FrgContest;
import com.ixtania.kalyanjewellers.Fragment.FrgGallary;
import com.ixtania.kalyanjewellers.Fragment.FrgPhotoBooth;
import com.ixtania.kalyanjewellers.Fragment.FrgProductOfMonth;
import com.ixtania.kalyanjewellers.Fragment.FrgSelectStoreKK;
import com.ixtania.kalyanjewellers.Fragment.FrgSelfie;
import com.ixtania.kalyanjewellers.Fragment.FrgSocialFeeds;
import com.ixtania.kalyanjewellers.Fragment.FrgStore;
import com.ixtania.kalyanjewellers.Fragment.Frg_Brand_Data;
import com.ixtania.kalyanjewellers.Fragment.frg_about_us;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.NotificationUtils;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends BaseActivity
        implements  View.OnClickListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_drawer_lv)
    ListView mDrawerList;
    @BindView(R.id.circular_profile_pic)
    public ImageView iv_profile_pic;
    @BindView(R.id.btn_pre_book)
    public Button btn_pre_book;
    @BindView(R.id.pwheel_home)
    public RelativeLayout pwheel;
    @BindView(R.id.child_relative)
    public RelativeLayout child_relative;
    @BindView(R.id.txtShare)
    public TextView txtShare;
    @BindView(R.id.linear_strip_pre_button)
    public LinearLayout linear_strip_pre_button;
    @BindView(R.id.txtGallery)
    public TextView txtGallery;
    Toolbar mToolbar_white;
    @BindView(R.id.txtNotification)
    TextView txtNotification;
    public TextView tv_notification_badge;
    @BindView(R.id.img_reload)
    public ImageView img_reload;
    /**
     * Adapter over d_ent. The drawer click listener and the FUNCORNER and CONNECT cases depend on
     * its getIndex, and every edit to d_ent in this class is followed by notifyDataSetChanged on
     * it.
     */
    CustomDrawerAdapter drawer_adapter;
    public ImageView iv_image_logo;
    @BindView(R.id.back_btn_view)
    TextView tv_back_btn_view;
    public LinearLayout layout_toolbar;
    public ImageView iv_search_icon;
    @BindView(R.id.networkImageView)
    public CircleImageView networkImageView;
    /**
     * Holds every brand from the brand listing response, in server order, even though only the
     * first six get drawer rows. The BRAND case of selectItem indexes into this list from the
     * tapped position, so its order has to match the order of the BRAND rows in d_ent.
     */
    private ArrayList<Brand_entity> brand_details;
    @BindView(R.id.rl_data)
    RelativeLayout rl_data;

    List<Country> countryList;
    CountryResponse countryResponse;
    public TextView tv_txt_frg_name;
    /**
     * Set through setSearch_status and reset to an empty string in onCreate. While it equals "on",
     * a back press only closes the landing fragment's search panel.
     */
    String search_status;
    /**
     * Filled by the last contest listing response that carried a contest_type. It is read again in
     * the same callback to pick the jigsaw branch, together with contestObject.
     */
    String contest_type = "";
    JSONObject contestObject = new JSONObject();
    /**
     * ActionBarDrawerToggle indicates the presence of Navigation Drawer in the
     * action bar
     */
    public ActionBarDrawerToggle mDrawerToggle;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Rows behind the drawer list, one per list position after the header, so list position p
     * reads d_ent index p - 1. The order is ten fixed rows, then a login or logout row, then the
     * brand rows appended when the brand response arrives. FUNCORNER and CONNECT insert or remove
     * their sub-rows directly after themselves, which shifts every later row.
     */
    ArrayList<Drawer_entity> d_ent = new ArrayList<Drawer_entity>();
    /**
     * Set true at the end of onCreate and again when the brands load. The home button in
     * onOptionsItemSelected opens the drawer only while this is true.
     */
    private boolean is_data_loaded = false;
    /**
     * One Bundle is reused as the arguments for both the brand fragment and the store fragment.
     * Keys put for one of them, such as brand_id or PID, therefore stay in it for the next.
     */
    Bundle bundle_dashboard;
    /**
     * Assigned only in onCreate and never cleared. Until the first onCreate it is null.
     */
    private static HomeScreenActivity mainAct = null;
    public static String book_text = "";
    /**
     * Raw list position of the last drawer tap, header included. The BRAND case of selectItem
     * reads it to find which brand was tapped.
     */
    private int brand_position;
    TextView m_tv_home_icon;
    Toolbar mToolbar;
    private FirebaseAnalytics mFirebaseAnalytics;
    BroadcastReceiver broadcastReceiver;

    /**
     * Returns the instance stored in onCreate, or null if no HomeScreenActivity has been created
     * yet. setTitle calls through it, so it must be non-null by then.
     */
    public static HomeScreenActivity getInstance() {
        return mainAct;
    }

    /**
     * Removes the receiver registered with registerReceiver in onCreate. The LocalBroadcastManager
     * registration of the same object is removed separately in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the broadcast receiver
        unregisterReceiver(broadcastReceiver);
    }

    public void refresh_func(String btn_txt) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this whole activity. The flag is set before the layout is
        // inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home_screen);
        Log.d("sk_log", "HomeScreenActivity onCreate  ======================================================================");
        Fabric.with(this, new Crashlytics());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Log.d("sk_log_firebase", "on create");
        try {

            String google_name = "home_page";
            Log.d("sk_log_google", "Setting screen name: " + google_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        Log.d("sk_log89", "density  =" + density);

        // The default display's pixel size is saved under screen_width and screen_height. Of
        // these, only screenWidth is used again here, to size the drawer.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        SharedPrefsManager.putInt(this, "screen_width", screenWidth);
        SharedPrefsManager.putInt(this, "screen_height", screenHeight);
        // Must run after setContentView and before any @BindView field is used. The typeface and
        // click set-up below already depend on txtGallery, txtShare and txtNotification being
        // bound.
        ButterKnife.bind(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        // The same receiver object is registered twice. Here it is registered with the system for
        // the logout action. In onResume it is registered through LocalBroadcastManager for
        // registrationComplete and pushNotification, the two actions its onReceive acts on. On
        // registrationComplete it subscribes to the global topic and copies the stored token. On
        // pushNotification it reports the click to the server through notification_api_func.
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");


                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                    notification_api_func();
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
        // The token is also copied once at start-up, so REGISTRATION_ID is refreshed even when no
        // registration broadcast arrives while this screen is open.
        displayFirebaseRegId();
        Utilities.setTypeface(this, txtGallery);
        txtGallery.setText("\ue93e");
        txtGallery.setWidth(100);
        Utilities.setTypeface(this, txtShare);
        txtShare.setText("\ue936");
        Utilities.setTypeface(this, txtNotification);
        txtNotification.setText("\ue910");
        txtNotification.setOnClickListener(this);
        txtNotification.setVisibility(View.VISIBLE);
        bundle_dashboard = new Bundle();
        // From here on getInstance returns this activity. Fragments created after this point can
        // call back into it.
        mainAct = this;

        LayoutInflater inflater = getLayoutInflater();
        View listHeaderView = inflater.inflate(R.layout.navigation_header, null, false);
        // The header is added before setAdapter, as ListView requires on older platform versions.
        // It takes list position 0, which is why drawer clicks subtract one to reach d_ent and why
        // position 0 maps to LANDING.
        mDrawerList.addHeaderView(listHeaderView);
        ViewGroup.LayoutParams params1 = mDrawerList.getLayoutParams();
        if (screenWidth > 0) {
            // A width of 0 or less keeps the layout's own width.
            int new_dim = screenWidth * 75 / 100;//75% width
            params1.width = new_dim;
        }
        mDrawerList.setLayoutParams(params1);
        m_tv_home_icon = (TextView) listHeaderView.findViewById(R.id.nav_drawer_tv);
        Utilities.setTypeface(this, m_tv_home_icon);
        m_tv_home_icon.setText("\ue91c");

        // On recreation the fragment manager restores the previous fragment itself. The landing
        // fragment is therefore added only on a first start; adding it again would put a second
        // copy in the container.
        if (savedInstanceState == null) {
            Fragment frg_landing_fragment = new FrgProductOfMonth();
            replaceFragmentEmptyBackStack(R.id.content_frame, frg_landing_fragment, "FRG_PRODUCT_OF_MONTH");
        }
        // The toolbar's child views are looked up by hand inside mToolbar. iv_profile_pic is
        // re-pointed here at the view found there, replacing the reference ButterKnife set.
        mToolbar = (Toolbar) findViewById(R.id.action_bar);
        mToolbar.setContentInsetStartWithNavigation(0);
        tv_notification_badge = (TextView) mToolbar.findViewById(R.id.custom_notification_badge);
        iv_profile_pic = (ImageView) mToolbar.findViewById(R.id.circular_profile_pic);
        iv_search_icon = (ImageView) mToolbar.findViewById(R.id.search_icon);

        Log.d("sk_log89", "mToolbar ht  =" + mToolbar.getHeight());
        iv_image_logo = (ImageView) mToolbar.findViewById(R.id.image_logo);
        iv_image_logo.getLayoutParams();
        tv_txt_frg_name = (TextView) mToolbar.findViewById(R.id.txt_frg_name);
        layout_toolbar = (LinearLayout) mToolbar.findViewById(R.id.layout_toolbar);
        tv_txt_frg_name.setVisibility(View.GONE);
        iv_image_logo.setVisibility(View.VISIBLE);
        txtNotification.setVisibility(View.VISIBLE);
        iv_profile_pic.setOnClickListener(this);
        txtGallery.setOnClickListener(this);
        txtShare.setOnClickListener(this);
        setSupportActionBar(mToolbar);
        search_status = "";
        // A blank or whitespace-only PROFILE_URL loads the placeholder. So does a URL equal to the
        // bare image folder path, which ends in a slash with no file name after it. Any other
        // value is trimmed and handed to Picasso. Picasso fetches asynchronously, so the try only
        // guards building the request.
        String profile_url = SharedPrefsManager.getString(HomeScreenActivity.this, "PROFILE_URL", "");
        if (!TextUtils.isEmpty(profile_url.trim())) {
            try {
                if (profile_url.equals("https://www.jewel-app.example/CMS/images/userimg/")) {
                    Picasso.with(HomeScreenActivity.this).load(R.mipmap.winner_placeholder).placeholder(R.mipmap.winner_placeholder).error(R.mipmap.winner_placeholder).into(networkImageView);
                } else {
                    Picasso.with(HomeScreenActivity.this).load(profile_url.trim()).into(networkImageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Picasso.with(HomeScreenActivity.this).load(R.mipmap.winner_placeholder).placeholder(R.mipmap.winner_placeholder).error(R.mipmap.winner_placeholder).into(networkImageView);
        }

        // Saturation 0 turns the avatar grey. The filter is set on the view, so it also applies to
        // whatever image Picasso places into it later.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0); //0 means grayscale
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
        networkImageView.setColorFilter(cf);
        brand_details = new ArrayList<>();
        if (is_data_loaded) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        pwheel.setVisibility(View.VISIBLE);

        // The brand request goes out before the fixed drawer rows are added below. Volley delivers
        // its response on the main thread, which is busy until onCreate returns, so the brand rows
        // end up after the fixed rows and the login or logout row. Offline, no brands are fetched
        // and the drawer keeps only the fixed rows.
        if (Utilities.isConnected()) {
            pwheel.setVisibility(View.VISIBLE);
            getBrandNames();
        } else {

            Utilities.showToast(HomeScreenActivity.this, getResources().getString(R.string.nointernet));
        }
        //name,type
        d_ent.add(new Drawer_entity(getResources().getString(R.string.nav_item_brands), ""));
        d_ent.add(new Drawer_entity(getResources().getString(R.string.nav_item_profile), "PROFILE"));
        d_ent.add(new Drawer_entity(getResources().getString(R.string.nav_item_connect), "CONNECT"));
        d_ent.add(new Drawer_entity(getResources().getString(R.string.nav_item_contest), "CONTEST"));
        d_ent.add(new Drawer_entity(getResources().getString(R.string.nav_item_personal_fun), "FUNCORNER"));
        d_ent.add(new Drawer_entity(getResources().getString(R.string.nav_item_redeem), "REDEEM"));
        d_ent.add(new Drawer_entity(getResources().getString(R.string.nav_item_contact), "CONTACT"));
        d_ent.add(new Drawer_entity(getResources().getString(R.string.Shop_Online), "SHOPON_LINE"));
        d_ent.add(new Drawer_entity(getResources().getString(R.string.About_us), "ABOUT_US"));
        d_ent.add(new Drawer_entity(getResources().getString(R.string.Terms_and_Condition), "TERMS_COND"));

        // Exactly one of LOGIN or LOGOUT closes the fixed rows. Guests, whose USER_TYPE equals
        // USER_TYPE_GUEST in any case, get LOGIN. Everyone else gets LOGOUT, including a blank
        // USER_TYPE.
        if (SharedPrefsManager.getString(HomeScreenActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST"))
            d_ent.add(new Drawer_entity(getResources().getString(R.string.nav_item_log_in), "LOGIN"));
        else
            d_ent.add(new Drawer_entity(getResources().getString(R.string.nav_item_log_out), "LOGOUT"));
        drawer_adapter = new CustomDrawerAdapter(this, d_ent);
        mDrawerList.setAdapter(drawer_adapter);
        rl_data.setVisibility(View.VISIBLE);
        // Locked closed means no swipe can open the drawer. openDrawer calls still work, and in
        // this class only the home button in onOptionsItemSelected makes one.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        is_data_loaded = true;

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        // The open and close hooks rebuild the options menu. onCreateOptionsMenu adds no items, so
        // the toolbar shows no menu entries either way.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // syncState is posted so it runs after the drawer has been laid out, and onPostCreate
        // calls it again. Both calls keep the toolbar icon in step with the drawer state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.kalyan_logo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // child_relative is shown only when SharedPrefsManager.checkString reports a value for
        // IS_LOGIN. onBackPressed repeats the same check on every press.
        if (SharedPrefsManager.checkString(HomeScreenActivity.this, "IS_LOGIN"))
            child_relative.setVisibility(View.VISIBLE);
        else
            child_relative.setVisibility(View.GONE);

        tv_back_btn_view.setOnClickListener(this);

        Utilities.setTypeface(getApplicationContext(), tv_back_btn_view);
        tv_back_btn_view.setText("\ue900");
        tv_back_btn_view.setVisibility(View.GONE);
        // Starts the country request whose answer stores this user's COUNTRY_POINTS. Nothing on
        // this screen waits for that answer.
        getPoints();
    } //end of OnCreate method..................

    /**
     * Offline, a tap shows the no-network alert and toast and hides the spinner. Online, guests
     * get the login prompt and anyone else opens the profile viewer as a new activity.
     */
    @OnClick(R.id.networkImageView)
    void onProfileClicked() {
        if (Utilities.isConnected()) {
            if (SharedPrefsManager.getString(HomeScreenActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST"))
                not_login_popup();
            else {
                Intent i = new Intent(HomeScreenActivity.this, ViewProfileActivity.class);
                startActivity(i);
            }
        } else {
            alert_func();
            pwheel.setVisibility(View.INVISIBLE);
            Utilities.showToast(HomeScreenActivity.this, getResources().getString(R.string.nointernet));
        }
    }


    /**
     * Handles only the home/up button. On the landing fragment it hides the keyboard, opens the
     * drawer and resets the toolbar to its logo look. On any other fragment it acts exactly like
     * back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                //use current fragment instead of child fragment..............
                Fragment frag = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (frag instanceof FrgProductOfMonth) {
                    if (is_data_loaded) {
                        Log.d("sk_log101", "drawer open");
                        hideKeyboard();
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        mDrawerLayout.openDrawer(Gravity.START);
                    } else {
                        Log.d("sk_log101", "drawer closed");
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    iv_image_logo.setVisibility(View.VISIBLE);
                    txtNotification.setVisibility(View.VISIBLE);
                    tv_txt_frg_name.setVisibility(View.GONE);
                } else {
                    onBackPressed();
                }


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Runs after onRestoreInstanceState, so the toggle picks up a drawer state restored from a
     * saved instance.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    /**
     * The toggle needs configuration changes passed on to refresh its icon. This only runs when
     * the manifest lets the activity handle those changes itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    public void fullscreen_func(int full_screen_mode) {


    }

    /**
     * Handles a back press in a strict order: an open search panel first, then an open drawer,
     * then the content fragment. Each step uses up the press. With search on and the drawer open,
     * the first press only closes the search and the second closes the drawer.
     */
    @Override
    public void onBackPressed() {

        if (SharedPrefsManager.checkString(HomeScreenActivity.this, "IS_LOGIN"))
            child_relative.setVisibility(View.VISIBLE);
        else
            child_relative.setVisibility(View.GONE);
        if (search_status.equals("on")) {

            FrgProductOfMonth.close_search_panel();
        } else if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        } else {
            // The share, gallery, search and pre-book controls are hidden before leaving or
            // popping. Of the branches below, only the PhotoBooth and Selfie ones turn the gallery
            // control back on.
            txtShare.setVisibility(View.GONE);
            txtGallery.setVisibility(View.GONE);
            iv_search_icon.setVisibility(View.GONE);
            btn_pre_book.setVisibility(View.GONE);
            linear_strip_pre_button.setVisibility(View.GONE);
            if (SharedPrefsManager.checkString(HomeScreenActivity.this, "IS_LOGIN"))
                child_relative.setVisibility(View.VISIBLE);
            else
                child_relative.setVisibility(View.GONE);

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // On the landing fragment a back press never pops anything. It asks whether to exit,
            // and Yes moves the whole task to the background, which keeps this activity alive
            // instead of finishing it.
            if (fragment instanceof FrgProductOfMonth) {
                new MaterialDialog.Builder(HomeScreenActivity.this)
                        .content(getResources().getString(R.string.app_exit))
                        .contentColor(getResources().getColor(R.color.orange_text))
                        .positiveText(getResources().getString(R.string.yes))
                        .positiveColor(getResources().getColor(R.color.mediumblack))
                        .negativeText(getResources().getString(R.string.cancel))
                        .negativeColor(getResources().getColor(R.color.mediumblack))
                        .cancelable(false)
                        .typeface(Utilities.setFonts(HomeScreenActivity.this, Utilities.getBookFont()), Utilities.setFonts(HomeScreenActivity.this, Utilities.getBookFont()))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(final MaterialDialog dialog) {
                                moveTaskToBack(true);
                            }

                            @Override
                            public void onNegative(final MaterialDialog dialog) {
                                dialog.cancel();
                            }
                        })
                        .show();

            } else {
                // The framework pops the fragment back stack, or finishes the activity when the
                // stack is empty. The branches below then look at whichever fragment is now in the
                // container and adjust the toolbar for it.
                super.onBackPressed();

                Fragment fragment_instance = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                Log.d("sk_log", "fragment_instance=" + fragment_instance);
                if (fragment_instance instanceof FrgProductOfMonth) {
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    iv_image_logo.setVisibility(View.VISIBLE);
                    txtNotification.setVisibility(View.VISIBLE);
                    tv_txt_frg_name.setVisibility(View.GONE);
                } else if (fragment_instance instanceof FrgStore) {
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    iv_image_logo.setVisibility(View.VISIBLE);
                    txtNotification.setVisibility(View.VISIBLE);
                    tv_txt_frg_name.setVisibility(View.GONE);
                    Fragment frg_landing_fragment = new FrgProductOfMonth();
                    replaceFragmentEmptyBackStack(R.id.content_frame, frg_landing_fragment, "FRG_PRODUCT_OF_MONTH");
                } else if (fragment_instance instanceof FrgSocialFeeds) {
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    iv_image_logo.setVisibility(View.VISIBLE);
                    txtNotification.setVisibility(View.VISIBLE);
                    tv_txt_frg_name.setVisibility(View.GONE);
                    Fragment frg_landing_fragment = new FrgProductOfMonth();
                    replaceFragmentEmptyBackStack(R.id.content_frame, frg_landing_fragment, "FRG_PRODUCT_OF_MONTH");
                } else if (fragment_instance instanceof FrgPhotoBooth) {
                    Log.d("sk_log", "AA");
                    selectItem("BOOTH");
                    txtGallery.setVisibility(View.VISIBLE);
                } else if (fragment_instance instanceof FrgSelfie) {
                    txtGallery.setVisibility(View.VISIBLE);
                    new FrgPhotoBooth();
                } else if (fragment_instance instanceof FrgContest) {
                    Intent intent = new Intent(HomeScreenActivity.this, HomeScreenActivity.class);
                    startActivity(intent);
                } else if (fragment_instance instanceof FrgSelectStoreKK) {
                    Intent intent = new Intent(HomeScreenActivity.this, HomeScreenActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Posts the user's COUNTRY_NAME. On a success code it appends every brand to brand_details and
     * up to six of them to the drawer; another code shows the server message as a toast. A JSON
     * error is only logged: brands parsed before the bad entry stay in brand_details, but no
     * drawer rows are added. rl_data is made visible after any response, through finally.
     */
    private void getBrandNames() {
        String tag_json = "json_brandnames_req";
        String url = "https://www.jewel-app.example/apiv1/brand_listing.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    if (response.toString() != null) {
                        Log.i("IvaResponse", response);
                        String response_code = "";
                        String response_message = "";
                        JSONArray jar = new JSONArray();

                        JSONObject object = new JSONObject(response);

                        if (object.has("responseCode"))
                            response_code = object.getString("responseCode");

                        if (object.has("responseMessage"))
                            response_message = object.getString("responseMessage");

                        // Only a responseCode of success, in any case, adds brands. A missing code
                        // leaves response_code empty, so that response takes the toast branch.
                        if (response_code.equalsIgnoreCase("success")) {
                            if (object.has("brand"))
                                jar = object.getJSONArray("brand");

                            int length = jar.length();
                            // Each brand entry must carry brand_name, brand_id and
                            // brand_image_path. JSONObject.get throws on a missing key, which ends
                            // the loop through the catch below.
                            for (int i = 0; i < length; i++) {

                                brand_details.add(new Brand_entity(jar.getJSONObject(i).get("brand_name").toString(), jar.getJSONObject(i).get("brand_id").toString(), jar.getJSONObject(i).get("brand_image_path").toString()));
                            }

                            // The break runs after the row for i == 5 has been added, so at most
                            // six brand rows appear. Example: with ten brands, indices 0 to 5 get
                            // rows while all ten stay in brand_details.
                            for (int i = 0; i < brand_details.size(); i++) {
                                d_ent.add(new Drawer_entity(brand_details.get(i).getBrand_name(), "BRAND"));
                                if (i == 5)
                                    break;
                            }
                            drawer_adapter.notifyDataSetChanged();
                            is_data_loaded = true;
                        } else {
                            Utilities.showToast(HomeScreenActivity.this, response_message);
                        }
                    } else
                        Utilities.showToast(HomeScreenActivity.this, getResources().getString(R.string.somethingwrong));

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    rl_data.setVisibility(View.VISIBLE);

                }

            }

        }, new Response.ErrorListener() {

            // Network failures are passed to Utilities.VolleyError with this activity as context.
            // rl_data is left as onCreate set it.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try {

                    if (error.toString() != null)
                        Utilities.VolleyError(HomeScreenActivity.this, error);

                } catch (Exception e) {

                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "brand_listing");
                params.put("device_type", "android");
                params.put("country", SharedPrefsManager.getString(HomeScreenActivity.this, "COUNTRY_NAME", ""));

                Log.i("IvarequestParams", params.toString());
                return params;
            }

        };
        Log.i("Ivarequest", stringRequest.toString());
        // Zero retries means a single attempt that fails after 30 seconds without a reply. Every
        // request in this class uses the same timeout and retry count.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // getContests reuses the same tag string, json_brandnames_req, for its request on the
        // shared queue.
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);

    }


    /**
     * Routes the toolbar text buttons. Back runs the normal back handling, gallery opens the photo
     * booth gallery through selectItem, and share requests a link. Notifications follow the same
     * guest and offline rules as the profile picture.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.back_btn_view:
                onBackPressed();
                break;
            case R.id.txtGallery:
                selectItem("PhotoBoothGallery");
                break;

            case R.id.txtShare:
                shareImage();
                break;
            case R.id.txtNotification:
                if (Utilities.isConnected()) {
                    if (SharedPrefsManager.getString(HomeScreenActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST"))
                        not_login_popup();
                    else {
                        Intent intent = new Intent(HomeScreenActivity.this, NotificationActivity.class);
                        startActivity(intent);
                    }
                } else {
                    pwheel.setVisibility(View.INVISIBLE);
                    alert_func();

                }

                break;
        }
    }

    /**
     * Touch is disabled and the wheel shown until the share request answers. Every answer turns
     * touch back on.
     */
    public void shareImage() {
        String tag_json = "json_my_favorites";
        String url = "https://www.jewel-app.example/apiv1/share_link.php";
        Utilities.disableTouch(getApplicationContext());
        pwheel.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    if (response.toString() != null) {

                        JSONObject object = new JSONObject(response);
                        String response_code = "";
                        String response_message = "";

                        if (object.has("responseCode"))
                            response_code = object.getString("responseCode");

                        if (object.has("responseMessage"))
                            response_message = object.getString("responseMessage");

                        if (response_code.equalsIgnoreCase("success")) {
                            Utilities.enableTouch(getApplicationContext());
                            pwheel.setVisibility(View.INVISIBLE);
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            // share_url has to be present in a success response, because getString
                            // throws without it. The catch below then unlocks touch and hides the
                            // spinner without opening the share sheet.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, object.getString("share_url"));
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);

                        } else {
                            Utilities.enableTouch(getApplicationContext());
                            pwheel.setVisibility(View.INVISIBLE);
                            Utilities.showToast(HomeScreenActivity.this.getApplicationContext(), response_message);
                        }
                    } else {
                        Utilities.enableTouch(getApplicationContext());
                        pwheel.setVisibility(View.INVISIBLE);
                        Utilities.showToast(HomeScreenActivity.this.getApplicationContext(), getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception ex) {
                    Log.i("TAG", ex.toString());
                    ex.printStackTrace();
                    Utilities.enableTouch(getApplicationContext());
                    pwheel.setVisibility(View.INVISIBLE);
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.enableTouch(getApplicationContext());
                try {

                    pwheel.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    if (error.toString() != null) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "share_selfie");
                params.put("device_type", "android");
                // User id and mobile number go through getBase64 before sending. The referral,
                // notification and contest requests send the same values as stored.
                params.put("user_id", getBase64(SharedPrefsManager.getString(getApplicationContext(), "USER_ID", "")));
                params.put("mobile_no", getBase64(SharedPrefsManager.getString(getApplicationContext(), "MOBILE_NO", "")));
                // The timestamp is read once, so the timestamp field and its MD5 in
                // encrypted_value come from the same value. Two separate calls could return
                // different timestamps.
                String TimeStamp = getTimeStamp();
                params.put("timestamp", TimeStamp);
                params.put("encrypted_value", MD5(TimeStamp));
                // image_id is read from the static AppConstants.SHARE_IMGID when Volley builds the
                // body, so it must be set before the request is sent.
                params.put("image_id", AppConstants.SHARE_IMGID);

                return params;
            }

        };
        Log.i("request", stringRequest.toString());
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);

        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);

    }

    /**
     * Maps a tapped drawer row to a selectItem type. The header goes to LANDING. Rows with a type
     * pass that type straight through after the toolbar title is set to the row name. The single
     * untyped row acts only when its name reads Brands, and then opens the brand dashboard. Before
     * anything else, the pre-book button and strip are hidden.
     */
    class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                btn_pre_book.setVisibility(View.GONE);
                linear_strip_pre_button.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                brand_position = position;
                if (position == 0) {
                    selectItem("LANDING");
                } else {
                    pwheel.setVisibility(View.VISIBLE);
                    // position 0 is the list header
                    if (d_ent.get(position - 1).getType().equals("")) {
                        if (d_ent.get(position - 1).getName().equals("Brands")) {
                            mToolbar.setTitle(d_ent.get(position - 1).getName());
                            selectItem("MORE");
                        }
                    } else {

                        // Example: in the initial order, position 3 reads d_ent[2], the CONNECT
                        // row, so selectItem("CONNECT") toggles its two sub-rows.
                        mToolbar.setTitle(d_ent.get(position - 1).getName());
                        selectItem(d_ent.get(position - 1).getType());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Single dispatcher for drawer rows, toolbar buttons and back handling. Each case does one of
     * four things: builds a fragment and tag, starts an activity, shows a dialog, or edits the
     * drawer rows. The block at the end then pushes any built fragment onto the back stack and
     * closes the drawer, except for the types that block lists.
     */
    public void selectItem(String type_trf) {
        String tag_name = "";
        Fragment fragment = null;
        img_reload.setVisibility(View.GONE);

        // An offline request for anything other than LOGIN or LOGOUT is rewritten to no_net and
        // shows the reload icon. Those two still run without a connection.
        if (!Utilities.isConnected() && !type_trf.equals("LOGOUT") && !type_trf.equals("LOGIN")) {
            img_reload.setVisibility(View.VISIBLE);
            type_trf = "no_net";
        }
        boolean isFlag = false;
        Fragment frag_instance = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Log.d("sk_log", "type=" + type_trf);


        switch (type_trf) {
            case "LANDING":
                // isFlag marks a LANDING request while the landing fragment is already shown. The
                // final block then skips the replace but still closes the drawer.
                if (frag_instance instanceof FrgProductOfMonth)
                    isFlag = true;

                fragment = new FrgProductOfMonth();
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                iv_image_logo.setVisibility(View.VISIBLE);
                txtNotification.setVisibility(View.VISIBLE);
                tv_txt_frg_name.setVisibility(View.GONE);
                tag_name = "LANDING";

                break;
            case "BRAND":
                try {
                    Log.d("sk_log_26", "here");
                    fragment = new Frg_Brand_Data();
                    // The brand is looked up by the clicked drawer position less the header and
                    // the rows before the first brand row. If that lookup throws, control falls
                    // into the PROFILE case below.
                    bundle_dashboard.putString("brand_id", brand_details.get(this.brand_position - 1 - drawer_adapter.getIndex("BRAND")).getBrand_id());
                    fragment.setArguments(bundle_dashboard);
                    tag_name = brand_details.get(this.brand_position - 1 - drawer_adapter.getIndex("BRAND")).getBrand_id();
                    setTitle(getResources().getString(R.string.brands_pom));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // on failure falls through to the profile handling

            case "PROFILE":
                // Guests get the login prompt. Everyone else opens the profile screen as a new
                // activity, so no fragment is set here.
                if (SharedPrefsManager.getString(HomeScreenActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
                    pwheel.setVisibility(View.INVISIBLE);
                    not_login_popup();
                } else {
                    Intent i = new Intent(HomeScreenActivity.this, ViewProfileActivity.class);
                    startActivity(i);
                }
                break;
            case "MORE":
                fragment = new FrgBrandDashboard();
                tag_name = "FRG_BRAND_DASHBOARD";
                setTitle(getResources().getString(R.string.brands_pom));
                break;
            case "ABOUT_US":
                fragment = new frg_about_us();
                tag_name = "ABOUTUS";
                setTitle(getResources().getString(R.string.About_us));
                break;

            case "TERMS_COND":
                startActivity(new Intent(HomeScreenActivity.this, TermsAndConditions.class));
                break;
            case "CONTEST":
                // Members start the contest request and the drawer closes right away. The screen
                // that follows is chosen later, in the callback of getContests, so this case sets
                // no fragment.
                if (SharedPrefsManager.getString(HomeScreenActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
                    pwheel.setVisibility(View.INVISIBLE);
                    not_login_popup();
                } else {
                    getContests();
                    mDrawerLayout.closeDrawer(mDrawerList);
                }

                break;

            case "SHOPON_LINE":
                if (Utilities.isConnected()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens AppConstants.SHOP_ONLINE_URL in whichever app handles ACTION_VIEW for
                    // it, outside this activity.
                    intent.setData(Uri.parse(AppConstants.SHOP_ONLINE_URL));
                    startActivity(intent);
                } else
                    Utilities.showToast(HomeScreenActivity.this, getResources().getString(R.string.nointernet));
                break;
            case "CONTACT":
                new frg_about_us();
                fragment = new FrgContactUs();
                tag_name = "FRG_CONTACT_US";
                setTitle(getResources().getString(R.string.contact_us));
                break;
            // LOGIN logs out at once with no dialog, clearing the guest session and returning to
            // the splash screen. LOGOUT asks for confirmation first.
            case "LOGIN":
                logout_func("login");
                break;
            case "LOGOUT":
                logout_func("logout");

                break;
            case "BOOTH":
                if (SharedPrefsManager.getString(HomeScreenActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST"))
                    not_login_popup();
                else {
                    txtGallery.setVisibility(View.VISIBLE);
                    Log.d("sk_log", "inside booth");
                    fragment = new FrgPhotoBooth();
                    tag_name = "FRG_PHOTO_BOOTH";
                }
                break;
            case "REDEEM":
                if (SharedPrefsManager.getString(HomeScreenActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST"))
                    not_login_popup();
                else {
                    // Members see the reward terms first. Until REWARD_TERMS_VIEWED is true they
                    // go to TermsAndConditions with Type set to Redeem; after that they go
                    // straight to PointsActivity.
                    if (SharedPrefsManager.getBoolean(HomeScreenActivity.this, "REWARD_TERMS_VIEWED", false)) {
                        Intent points = new Intent(HomeScreenActivity.this, PointsActivity.class);
                        startActivity(points);
                    } else
                        startActivity(new Intent(HomeScreenActivity.this, TermsAndConditions.class).putExtra("Type", "Redeem"));
                }
                break;
            case "FUNCORNER":
                // Toggles a BOOTH sub-row right after the FUNCORNER row: if the next row is BOOTH
                // it is removed, otherwise one is inserted. Example: with FUNCORNER at d_ent index
                // 4, as in the initial order, the booth row goes to index 5. Every later row,
                // brands included, then moves down one place, and brand lookups depend on that
                // shift.
                int indexNo = drawer_adapter.getIndex("FUNCORNER");
                if (d_ent.get(indexNo + 1).getType().equalsIgnoreCase("BOOTH")) {
                    d_ent.remove(indexNo + 1);
                } else {
                    d_ent.add(indexNo + 1, new Drawer_entity(getResources().getString(R.string.nav_item_personal_pbooth), "BOOTH"));
                }
                drawer_adapter.notifyDataSetChanged();
                break;
            case "CONNECT":
                // Toggles two sub-rows, STORES then SFEEDS, after the CONNECT row, and the check
                // looks only at the STORES row. Removal calls remove twice at the same index
                // because the first removal shifts SFEEDS into that slot.
                int indexNo1 = drawer_adapter.getIndex("CONNECT");
                if (d_ent.get(indexNo1 + 1).getType().equalsIgnoreCase("STORES")) {
                    d_ent.remove(indexNo1 + 1);
                    drawer_adapter.notifyDataSetChanged();
                    d_ent.remove(indexNo1 + 1);
                } else {
                    d_ent.add(indexNo1 + 1, new Drawer_entity(getResources().getString(R.string.nav_item_stores), "STORES"));
                    d_ent.add(indexNo1 + 2, new Drawer_entity(getResources().getString(R.string.nav_item_sfeeds), "SFEEDS"));
                }
                drawer_adapter.notifyDataSetChanged();
                break;
            case "STORES":

                try {
                    fragment = new FrgSelectStoreKK();
                    // PID is put as an empty string into the shared bundle before it becomes the
                    // arguments of FrgSelectStoreKK. A brand_id left there by an earlier brand tap
                    // is passed along too.
                    bundle_dashboard.putSerializable("PID", "");
                    fragment.setArguments(bundle_dashboard);
                    tag_name = "FRG_STORE";
                    setTitle(getResources().getString(R.string.stores_pom));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "SFEEDS":
                Intent social = new Intent(HomeScreenActivity.this, SocialFeedsActivity.class);
                startActivity(social);
                break;
            case "no_net":
                // The offline path hides the spinner and shows the alert. no_net is excluded from
                // the final block, so the drawer is left as it was.
                pwheel.setVisibility(View.INVISIBLE);
                alert_func();
                break;
            case "PhotoBoothGallery":
                // The gallery hides the share control and the login strip and sets its own title
                // before being pushed like any other fragment.
                txtShare.setVisibility(View.GONE);
                child_relative.setVisibility(View.GONE);
                fragment = new FrgGallary();
                tag_name = "FRG_GALLERY";
                setTitle(getResources().getString(R.string.nav_item_personal_pbooth));

                break;

            default:
                break;
        }
        // FUNCORNER and CONNECT keep the drawer open so the toggled rows stay visible. CONTEST,
        // PROFILE and no_net leave the spinner and drawer to their own branches. For every other
        // type the spinner is hidden and the drawer closed, and a built fragment replaces the
        // content as a back-stack entry named by its tag.
        if (!type_trf.equals("FUNCORNER") && !type_trf.equals("CONNECT") && !type_trf.equals("REFER_A_FRIEND") && !type_trf.equals("CONTEST") && !type_trf.equals("PROFILE") && !type_trf.equals("no_net")) {
            if (fragment != null) {
                pwheel.setVisibility(View.INVISIBLE);
                if (!isFlag)
                    replaceFragmentWithBackStack(R.id.content_frame, fragment, tag_name, tag_name);
                mDrawerLayout.closeDrawer(mDrawerList);
            } else {
                pwheel.setVisibility(View.INVISIBLE);
                mDrawerLayout.closeDrawer(mDrawerList);
            }
        }
    }


    /**
     * Guests get the login prompt. For members it locks touch and asks the server for a referral
     * code of the given rtype. On success it closes the drawer and opens the share sheet with
     * referralCode as plain text. Every other outcome unlocks touch and hides the spinner, and a
     * failure code also shows the server message.
     */
    public void refer_a_frnd_func(final String rtype_trf) {
        if (SharedPrefsManager.getString(HomeScreenActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
            not_login_popup();
        } else {
            Log.d("sk_log", "refer_a_frnd_func at homepage");
            String tag_json = "json_raf";
            String url = "https://www.jewel-app.example/apiv1/refer_friend.php";
            Utilities.disableTouch(getApplicationContext());
            pwheel.setVisibility(View.VISIBLE);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    url, new com.android.volley.Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    try {
                        if (response.toString() != null) {

                            JSONObject object = new JSONObject(response);
                            String response_code = "";
                            String response_message = "";

                            String referral_code = "";
                            if (object.has("responseCode"))
                                response_code = object.getString("responseCode");


                            if (object.has("responseMessage"))
                                response_message = object.getString("responseMessage");

                            if (object.has("referralCode"))
                                referral_code = object.getString("referralCode");

                            if (response_code.equalsIgnoreCase("success")) {
                                Utilities.enableTouch(getApplicationContext());
                                pwheel.setVisibility(View.INVISIBLE);
                                mDrawerLayout.closeDrawer(mDrawerList);
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, object.getString("referralCode"));
                                sendIntent.setType("text/plain");
                                startActivity(sendIntent);
                            } else {
                                Utilities.enableTouch(getApplicationContext());
                                pwheel.setVisibility(View.INVISIBLE);
                                Utilities.showToast(HomeScreenActivity.this.getApplicationContext(), response_message);
                            }
                        } else {
                            Utilities.enableTouch(getApplicationContext());
                            pwheel.setVisibility(View.INVISIBLE);
                            Utilities.showToast(HomeScreenActivity.this.getApplicationContext(), getResources().getString(R.string.somethingwrong));
                        }
                    } catch (Exception ex) {
                        Log.i("TAG", ex.toString());
                        ex.printStackTrace();
                        Utilities.enableTouch(getApplicationContext());
                        pwheel.setVisibility(View.INVISIBLE);
                    }

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    Utilities.enableTouch(getApplicationContext());
                    try {

                        pwheel.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        if (error.toString() != null) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("request", "gen_code");
                    params.put("device_type", "android");
                    params.put("rtype", rtype_trf);
                    params.put("user_id", SharedPrefsManager.getString(getApplicationContext(), "USER_ID", ""));
                    Log.d("sk_log", "params=====" + params);
                    return params;
                }

            };
            Log.i("request", stringRequest.toString());
            int socketTimeout = 30000; // 30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
        }
    }

    /**
     * Any argument other than "login" shows the confirm dialog, and only Yes goes on to log out.
     */
    public void logout_func(String str) {
        if (str.equals("login"))
            logout_yes_func();
        else {
            String msg = getResources().getString(R.string.confirm_msg_logout);
            new MaterialDialog.Builder(HomeScreenActivity.this)
                    .content(msg)
                    .positiveText(getResources().getString(R.string.yes))
                    .typeface(Utilities.setFonts(HomeScreenActivity.this, Utilities.getBoldFont()), Utilities.setFonts(HomeScreenActivity.this, Utilities.getBoldFont()))
                    .cancelable(false)
                    .negativeText(getResources().getString(R.string.no))
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(final MaterialDialog dialog) {
                            logout_yes_func();

                        }

                        @Override
                        public void onNegative(final MaterialDialog dialog) {
                            dialog.cancel();
                        }
                    })

                    .show();
        }
    }

    /**
     * Empties IS_LOGIN and wipes stored data through SharedPrefsManager. It then clears
     * ProfileActivity's static form if one exists, sends the logout action as a system broadcast,
     * wipes again and opens the splash screen. This activity is not finished here. onResume also
     * calls this for a member whose IS_LOGIN is empty.
     */
    public void logout_yes_func() {
        SharedPrefsManager.putString(HomeScreenActivity.this, "IS_LOGIN", "");
        SharedPrefsManager.clerAllData(HomeScreenActivity.this);
        if (ProfileActivity.form != null)
            ProfileActivity.form.clear();
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.package.ACTION_LOGOUT");
        sendBroadcast(broadcastIntent);
        SharedPrefsManager.clerAllData(HomeScreenActivity.this);
        Intent intent = new Intent(HomeScreenActivity.this, SplashActivity.class);
        startActivity(intent);
    }

    /**
     * Overloads Activity.setTitle with a String parameter, so calls made with a String land here
     * instead of setting the framework title. It hides the logo and shows the text in the
     * toolbar's own title view, leaving notifications visible.
     */
    public void setTitle(String title) {
        iv_image_logo.setVisibility(View.GONE);
        txtNotification.setVisibility(View.VISIBLE);
        tv_txt_frg_name.setVisibility(View.VISIBLE);
        tv_txt_frg_name.setText(title);
        if (!title.equals(""))
            getInstance().setToolbar_Item("0");
    }

    public void setToolbar_Item(String booth_selfie_gallery) {
    }


    public void setBarProperty(String pcolor) {
    }

    /**
     * Switches the toolbar to plain title mode for the gallery. It hides share, gallery, the logo
     * and the login strip. Notifications are made INVISIBLE rather than GONE, so they keep their
     * space in the toolbar layout.
     */
    public void setPhotoBoothGallery(String title) {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        txtShare.setVisibility(View.GONE);
        child_relative.setVisibility(View.GONE);
        txtGallery.setVisibility(View.GONE);
        txtNotification.setVisibility(View.INVISIBLE);
        iv_image_logo.setVisibility(View.GONE);
        tv_txt_frg_name.setVisibility(View.VISIBLE);
        tv_txt_frg_name.setText(title);
    }


    /**
     * Copies the token saved under regId in the ah_firebase preferences into REGISTRATION_ID in
     * the app's own store. If no token is saved yet, null is passed on.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.d("sk_log", "Firebase reg id: " + regId);
        SharedPrefsManager.putString(this, "REGISTRATION_ID", regId);
    }

    /**
     * Reports to the server that a push arrived, sending USER_ID and MOBILE_NO as stored. Nothing
     * on screen depends on the answer, and errors are only logged.
     */
    private void notification_api_func() {

        try {
            String tag_json = "json_my_video_complete";
            String url = "https://www.jewel-app.example/apiv1/notification_click.php";


            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    url, new com.android.volley.Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        if (response.toString() != null) {

                            String response_code = "";
                            String response_message = "";

                            JSONObject object = new JSONObject(response);

                            if (object.has("responseCode"))
                                response_code = object.getString("responseCode");

                            if (object.has("responseMessage"))
                                response_message = object.getString("responseMessage");

                            if (response_code.equalsIgnoreCase("success")) {
                            }
                        } else
                            Utilities.showToast(HomeScreenActivity.this, getResources().getString(R.string.somethingwrong));
                    } catch (Exception ex) {
                        Log.i("TAG", ex.toString());
                        ex.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    try {

                        if (error.toString() != null) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("request", "notification_click");
                    params.put("device_type", "android");
                    params.put("user_id", SharedPrefsManager.getString(getApplicationContext(), "USER_ID", ""));
                    params.put("mobile_no", SharedPrefsManager.getString(getApplicationContext(), "MOBILE_NO", ""));

                    return params;
                }

            };
            Log.i("request", stringRequest.toString());
            int socketTimeout = 30000; // 30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guests get the login prompt. Members fetch the contest listing. Depending on the answer, it
     * opens a words puzzle, a jigsaw, the contest fragment, or a dialog with the server message.
     * The spinner shown here is hidden on every path through the callbacks.
     */
    public void getContests() {

        if (SharedPrefsManager.getString(HomeScreenActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
            not_login_popup();
        } else {
            pwheel.setVisibility(View.VISIBLE);
            String tag_json = "json_brandnames_req";
            String url = "https://www.jewel-app.example/apiv1/contest_listing.php";
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    url, new com.android.volley.Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        if (response.toString() != null) {

                            String response_code = "";
                            String response_message = "";

                            JSONObject object = new JSONObject(response);

                            if (object.has("responseCode"))
                                response_code = object.getString("responseCode");

                            if (object.has("responseMessage"))
                                response_message = object.getString("responseMessage");
                            // A bare "success" message is replaced with a fallback line, so the
                            // no-contest dialogs below show readable text instead of that word.
                            if (response_message.equals("success"))
                                response_message = "Oops, No contest for you!!";

                            // Example: a success code with a contest object but no contest_type
                            // goes to the dialog branch. A success code with no contest object
                            // only shows the message as a toast. Any other code closes the drawer
                            // and shows the dialog.
                            if (response_code.equalsIgnoreCase("success")) {
                                if (object.has("contest")) {
                                    Log.d("sk_log", "contest_type=" + object.has("contest_type"));
                                    if (object.has("contest_type")) {
                                        contest_type = object.getString("contest_type");
                                        contestObject = object.getJSONObject("contest");
                                        pwheel.setVisibility(View.INVISIBLE);
                                        Log.d("sk_log", "words" + object.getString("contest_type"));
                                        // A "words" contest hands the whole raw response to
                                        // PuzzleContest, and a "jigsaw" contest its image, caption
                                        // and id to the jigsaw screen. Other types open FrgContest
                                        // with the raw response as its "Object" argument.
                                        if (object.getString("contest_type").equals("words")) {
                                            Intent puzzel = new Intent(getApplicationContext(), PuzzleContest.class);
                                            puzzel.putExtra("Object", response);
                                            startActivity(puzzel);
                                        } else if (contest_type.equals("jigsaw")) {
                                            JSONObject jigsaw_array = contestObject.getJSONObject("jigsaw_array");
                                            String ImageUrlZig = jigsaw_array.getString("image");
                                            Log.d("sk_log", ImageUrlZig);
                                            String Caption = jigsaw_array.getString("caption");
                                            Log.d("sk_log", Caption);
                                            Intent puzzleContestIntent = new Intent(getApplicationContext(), jigsaw.class);

                                            puzzleContestIntent.putExtra("ImageUrlZig", ImageUrlZig);

                                            puzzleContestIntent.putExtra("Caption", Caption);
                                            puzzleContestIntent.putExtra("contest_id", object.getString("contest_id"));
                                            startActivity(puzzleContestIntent);
                                            // The jigsaw image URL is also saved under ZigSawImg
                                            // in the ZigSaw preferences. apply writes
                                            // asynchronously, after startActivity has already been
                                            // called.
                                            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ZigSaw", MODE_PRIVATE).edit();
                                            editor.putString("ZigSawImg", ImageUrlZig);
                                            editor.apply();

                                        } else {

                                            Fragment frgContest = new FrgContest();
                                            Bundle frgContestArgs = new Bundle();
                                            frgContestArgs.putString("Object", response);
                                            frgContest.setArguments(frgContestArgs);
                                            try {
                                                // The contest fragment is pushed with the names
                                                // FRG_PRE_BOOK and FRG_BRAND_DATA. onBackPressed
                                                // recognises it by its class, not by these names.
                                                replaceFragmentWithBackStack(R.id.content_frame, frgContest, "FRG_PRE_BOOK", "FRG_BRAND_DATA");
                                            } catch (Exception e) {
                                                Utilities.showToast(getApplicationContext(), getResources().getString(R.string.somethingwrong));
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        mDrawerLayout.closeDrawer(mDrawerList);
                                        new MaterialDialog.Builder(HomeScreenActivity.this)
                                                .content(response_message)
                                                .positiveText(getResources().getString(R.string.ok))
                                                .typeface(Utilities.setFonts(HomeScreenActivity.this, Utilities.getBoldFont()), Utilities.setFonts(HomeScreenActivity.this, Utilities.getBoldFont()))
                                                .cancelable(false)
                                                .callback(new MaterialDialog.ButtonCallback() {
                                                    @Override
                                                    public void onPositive(MaterialDialog dialog) {
                                                        dialog.dismiss();
                                                    }

                                                }).show();

                                        pwheel.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    pwheel.setVisibility(View.INVISIBLE);
                                    Utilities.showToast(getApplicationContext(), response_message);
                                }
                            } else {
                                mDrawerLayout.closeDrawer(mDrawerList);
                                pwheel.setVisibility(View.INVISIBLE);
                                new MaterialDialog.Builder(HomeScreenActivity.this)
                                        .content(response_message)
                                        .positiveText(getResources().getString(R.string.ok))
                                        .typeface(Utilities.setFonts(HomeScreenActivity.this, Utilities.getBoldFont()), Utilities.setFonts(HomeScreenActivity.this, Utilities.getBoldFont()))
                                        .cancelable(false)
                                        .callback(new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                                dialog.dismiss();
                                            }

                                        }).show();

                            }
                        } else {
                            pwheel.setVisibility(View.INVISIBLE);
                            Utilities.showToast(getApplicationContext(), getResources().getString(R.string.somethingwrong));
                        }
                    } catch (Exception ex) {
                        pwheel.setVisibility(View.INVISIBLE);

                        ex.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    try {

                        // On a network error the spinner is hidden and no message is shown.
                        if (error.toString() != null) {
                            pwheel.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("request", "contest_listing");
                    params.put("device_type", "android");
                    params.put("user_id", SharedPrefsManager.getString(getApplicationContext(), "USER_ID", ""));
                    params.put("mobile_no", SharedPrefsManager.getString(getApplicationContext(), "MOBILE_NO", ""));

                    return params;
                }

            };
            Log.i("request", stringRequest.toString());

            int socketTimeout = 30000; // 30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);

            VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
        }

    }

    /**
     * A member, meaning USER_TYPE is not guest, whose IS_LOGIN is empty is logged out on every
     * resume and sent to the splash screen. The local receivers are registered here and removed in
     * onPause, so push and registration events reach this screen only while it is in the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent();
        if (!SharedPrefsManager.getString(HomeScreenActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
            if (!SharedPrefsManager.checkString(HomeScreenActivity.this, "IS_LOGIN"))
                logout_yes_func();
        }
        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("pushNotification"));
        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    /**
     * Any value other than "home" swaps the drawer icon for the back text view, whose click runs
     * onBackPressed. "home" restores the drawer icon. "photo_booth" and "selfie" also hide the
     * login strip, and nothing in this method shows it again.
     */
    public void action_bar_btn(String shared_elem_trf, String header_text_trf) {

        if (shared_elem_trf.equals("photo_booth") || shared_elem_trf.equals("selfie"))
            child_relative.setVisibility(View.GONE);
        if (shared_elem_trf.equals("home")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            tv_back_btn_view.setVisibility(View.GONE);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            tv_back_btn_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view currently has
     * focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }


    /**
     * onBackPressed reads this value on every press, and only the exact value "on" routes the
     * press to the landing fragment's search panel.
     */
    public void setSearch_status(String status) {
        search_status = status;
    }


    /**
     * The login button clears stored data, broadcasts the logout action and opens the splash
     * screen. These are the same steps as logout_yes_func, without the IS_LOGIN write or the form
     * clear. Cancel only closes the dialog.
     */
    public void not_login_popup() {
        new MaterialDialog.Builder(HomeScreenActivity.this)
                .content(getResources().getString(R.string.not_login_clicked))
                .positiveText(getResources().getString(R.string.login))
                .typeface(Utilities.setFonts(HomeScreenActivity.this, Utilities.getBoldFont()), Utilities.setFonts(HomeScreenActivity.this, Utilities.getBoldFont()))
                .cancelable(false)
                .negativeText(getResources().getString(R.string.cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        SharedPrefsManager.clerAllData(HomeScreenActivity.this);
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                        sendBroadcast(broadcastIntent);
                        SharedPrefsManager.clerAllData(HomeScreenActivity.this);
                        Intent intent = new Intent(HomeScreenActivity.this, SplashActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.cancel();
                    }

                }).show();
    }

    /**
     * Fetches the country list and stores the points of the country whose id matches COUNTRY_ID.
     * Any failure is only logged, leaving COUNTRY_POINTS as it was.
     */
    public void getPoints() {
        String REQUEST_URL = "https://www.jewel-app.example/apiv1/country_listing.php";
        Country[] list = {};
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before addAll
        // in the callback tries to grow it.
        countryList = new ArrayList<Country>(Arrays.asList(list));
        // This request goes through VolleyController's one queue, like the other requests.
        RequestQueue requestQueue = VolleyController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                REQUEST_URL, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    if (response.toString() != null) {
                        Log.i("IvalCountry", response);
                        Gson gson = new Gson();
                        // Gson maps the whole body onto CountryResponse. A body that does not
                        // parse, or a country list Gson leaves null, throws, and the catch below
                        // swallows it.
                        countryResponse = gson.fromJson(response, CountryResponse.class);
                        countryList.addAll(countryResponse.getCountry());
                        if (countryList.size() > 0)
                            setData(countryList);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "country_listing");
                params.put("device_type", "android");

                return params;
            }

        };
        Log.i("Ivarequest", stringRequest.toString());
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);

    }

    /**
     * Compares each country id with the stored COUNTRY_ID and writes the matching country's
     * points. With duplicate ids the last match wins, and with no match nothing is written.
     * Example: ids 1, 2, 3 and a COUNTRY_ID of "2" store the points of the second entry.
     */
    private void setData(List<Country> country_list) {
        for (int i = 0; i < country_list.size(); i++) {
            if (country_list.get(i).getCntrId().equals(SharedPrefsManager.getString(getApplicationContext(), "COUNTRY_ID", ""))) {
                SharedPrefsManager.putString(getApplicationContext(), "COUNTRY_POINTS", country_list.get(i).getCntrCountryPoints());
            }
        }

    }

}
