/*
 * Hosts the product detail fragment for an item picked from the favourites grid. onCreate keeps a
 * static reference to itself and reads the ids and brand name from the launching intent. It then
 * builds the toolbar (title, notification and back glyphs) and hands the ids to
 * displaydetailfragment, which packs them into arguments for Frg_pre_book. Back navigation goes to
 * HomeScreenActivity instead of the previous screen when the intent says it came from the home
 * page. A guest tapping notifications gets a login dialog that clears stored data and restarts at
 * SplashActivity.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtania.kalyanjewellers.Fragment.Frg_pre_book;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;

public class MyFavoritesDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to "" in onCreate when the extra is absent, so the equals checks in onClick and
     * onBackPressed never see null.
     */
    public String where_from;
    /**
     * Raw home_pre extra, possibly null; forwarded unchanged to the fragment.
     */
    public String home_pre;
    /**
     * Set to the newest instance in onCreate and never cleared here; getInstance returns null
     * before any instance is created.
     */
    private static MyFavoritesDetailActivity mainAct;
    public LinearLayout layout_toolbar;
    public RelativeLayout child_relative;
    public RelativeLayout pwheel_home;
    private TextView txtNotification;
    private TextView txt_frg_name;
    private TextView back_btn_view;
    Toolbar mToolbar_home, mToolbar_white;
    private ImageView image_logo;

    public static MyFavoritesDetailActivity getInstance() {
        return mainAct;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainAct = this;
        ButterKnife.bind(MyFavoritesDetailActivity.this);
        setContentView(R.layout.activity_my_favorites_detail);
        String brand_id = getIntent().getStringExtra("brand_id");
        String product_id = getIntent().getStringExtra("product_id");
        String brand_name = getIntent().getStringExtra("brand_name");
        // Optional extra; it is null when the launcher omits it, as MyFavoritesActivity does, and
        // is passed on as null.
        String IS_Current_POM = getIntent().getStringExtra("IS_Current_POM");
        try {
            if (getIntent().getStringExtra("where_from") != null) {
                where_from = getIntent().getStringExtra("where_from");
            } else {
                where_from = "";
            }
        } catch (Exception e) {
            where_from = "";
        }

        home_pre = getIntent().getStringExtra("home_pre");

        /*Initialing toolbar*/
        pwheel_home = (RelativeLayout) findViewById(R.id.pwheel_home);
        mToolbar_home = (Toolbar) findViewById(R.id.action_bar);
        // These views are looked up inside the home toolbar, so they belong to action_bar, not
        // action_bar_white.
        image_logo = (ImageView) mToolbar_home.findViewById(R.id.image_logo);
        image_logo.setVisibility(View.GONE);
        mToolbar_white = (Toolbar) findViewById(R.id.action_bar_white);
        child_relative = (RelativeLayout) mToolbar_home.findViewById(R.id.child_relative);

        /*---- Initialization of Notification screen------ */
        txtNotification = (TextView) mToolbar_home.findViewById(R.id.txtNotification);
        Utilities.setTypeface(MyFavoritesDetailActivity.this, txtNotification);
        // Glyph rendered by the typeface set on the line above.
        txtNotification.setText("\ue910");
        txtNotification.setOnClickListener(this);
        txt_frg_name = (TextView) mToolbar_home.findViewById(R.id.txt_frg_name);
        txt_frg_name.setVisibility(View.VISIBLE);
        // brand_name comes from the favourites grid item that was tapped.
        txt_frg_name.setText(brand_name);

        /*---- Initialization of Toolbar Back icon------ */
        back_btn_view = (TextView) mToolbar_home.findViewById(R.id.back_btn_view);
        back_btn_view.setOnClickListener(this);

        // Set back icon using font
        Utilities.setTypeface(getApplicationContext(), back_btn_view);
        back_btn_view.setText("\ue900");
        // Must run before setToolbar_Item, which needs getSupportActionBar() to be non-null.
        setSupportActionBar(mToolbar_home);

        displaydetailfragment(brand_id, product_id, IS_Current_POM);
    }

    //Displays the detail fragment for the selected product
    public void displaydetailfragment(String brand_id, String product_id, String IS_Current_POM) {
        // Arguments use the fragment's keys: PID and BRAND_ID carry the ids, TYPE and DATA_FROM
        // are fixed as "brand" and "favorite", and the optional extras pass through even when
        // null.
        Fragment pre_books = new Frg_pre_book();
        Bundle bundle = new Bundle();
        bundle.putString("PID", product_id);
        bundle.putString("BRAND_ID", brand_id);
        bundle.putString("TYPE", "brand");
        bundle.putString("IS_Current_POM", IS_Current_POM);
        bundle.putString("DATA_FROM", "favorite");
        bundle.putString("home_pre", home_pre);
        pre_books.setArguments(bundle);
        try {
            // Replaces whatever is in content_frame; a failure is reported as a toast instead of
            // closing the screen.
            replaceFragmentEmptyBackStack(R.id.content_frame, pre_books, "FRG_PRE_BOOK");
        } catch (Exception e) {
            Utilities.showToast(MyFavoritesDetailActivity.this, getResources().getString(R.string.somethingwrong));
            e.printStackTrace();
        }
    }

    // Tints the toolbar back arrow white for "1", black otherwise
    public void setToolbar_Item(String style_name) {
        // style_name must be non-null; any value other than "1", such as "0", gives the black
        // arrow.
        if (style_name.equals("1")) {
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } else {
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.back_btn_view:
                Log.d("sk_log", "where_from====" + where_from);
                // When opened from the home page, starts HomeScreenActivity and finishes this one
                // rather than returning to the previous activity.
                if (where_from.equals("home_page")) {
                    i = new Intent(MyFavoritesDetailActivity.this, HomeScreenActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    super.onBackPressed();
                }
                break;

            case R.id.back_btn_profile_view:
                super.onBackPressed();
                break;
            case R.id.txtNotification:
                //To check whether User is guest or Logged in user
                if (SharedPrefsManager.getString(MyFavoritesDetailActivity.this, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
                    not_login_popup();
                } else {
                    i = new Intent(MyFavoritesDetailActivity.this, NotificationActivity.class);
                    startActivity(i);
                }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("sk_log", "where_from====" + where_from);
        // Same rule as the toolbar back button, so hardware back and the toolbar behave alike.
        if (where_from.equals("home_page")) {
            Intent i = new Intent(MyFavoritesDetailActivity.this, HomeScreenActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    //Shows a login prompt to a guest user
    public void not_login_popup() {
        // The dialog cannot be dismissed by touching outside or pressing back; only its buttons
        // close it.
        new MaterialDialog.Builder(MyFavoritesDetailActivity.this)
                .content(getResources().getString(R.string.not_login_clicked))
                .positiveText(getResources().getString(R.string.login))
                .typeface(Utilities.setFonts(this, Utilities.getBoldFont()), Utilities.setFonts(this, Utilities.getBoldFont()))
                .cancelable(false)
                .negativeText(getResources().getString(R.string.cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Wipes stored preferences, broadcasts the logout action to any registered
                        // receivers, then starts SplashActivity; this activity itself is not
                        // finished here.
                        SharedPrefsManager.clerAllData(MyFavoritesDetailActivity.this);
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                        sendBroadcast(broadcastIntent);
                        SharedPrefsManager.clerAllData(MyFavoritesDetailActivity.this);
                        Intent i = new Intent(MyFavoritesDetailActivity.this, SplashActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.cancel();
                    }
                }).show();
    }
}
