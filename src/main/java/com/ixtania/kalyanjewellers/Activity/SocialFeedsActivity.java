/*
 * Shows a full-screen page with a toolbar holding a back icon, a title, a greyscale profile
 * picture and a notification icon, plus a tabbed pager of fragments. onCreate binds the views and
 * sets up the toolbar. It shows the notification area only when a login entry is stored. When
 * online it attaches the pager adapter to the tabs; when offline it shows a toast instead. Taps on
 * the back icon and the notification area both go through onClick, and the three
 * ConfigurationFragmentCallbacks methods do nothing here.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.Interfaces.ConfigurationFragmentCallbacks;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class SocialFeedsActivity extends BaseActivity implements View.OnClickListener, ConfigurationFragmentCallbacks {

    /**
     * Static reference set to the current instance in onCreate, so each newly created instance
     * replaces the previous one.
     */
    private static SocialFeedsActivity mainAct;
    @BindView(R.id.circular_profile_pic_toolbar1)
    CircleImageView profile_image;
    @BindView(R.id.icon_back)
    TextView tv_back_icon;
    @BindView(R.id.txt_title_toolbar)
    TextView tv_title;
    @BindView(R.id.child_relative)
    RelativeLayout child_relative;


    @BindView(R.id.txtNotification)
    TextView txtNotification;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_social_feeds);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; until it runs, every annotated field is null and the calls below would throw.
        ButterKnife.bind(this);
        mainAct = this;
        Utilities.setTypeface(SocialFeedsActivity.this, tv_back_icon);
        // The glyph only renders as an icon because of the typeface applied on the line before;
        // the same pairing is used for txtNotification below.
        tv_back_icon.setText("\ue900");
        tv_back_icon.setOnClickListener(this);
        tv_title.setText(getResources().getString(R.string.social_pom));

        setProfilePicture();
        Utilities.setTypeface(SocialFeedsActivity.this, txtNotification);
        txtNotification.setText("\ue910");
        // The notification area is visible only when SharedPrefsManager.checkString reports an
        // IS_LOGIN entry. The click listener is attached either way, but a GONE view cannot be
        // tapped.
        if (SharedPrefsManager.checkString(this, "IS_LOGIN")) {
            child_relative.setVisibility(View.VISIBLE);
        } else {
            child_relative.setVisibility(View.GONE);
        }
        child_relative.setOnClickListener(this);
        // Connectivity is checked once, here. If offline, the pager gets no adapter and the tabs
        // stay empty, and nothing in this class sets them up later.
        if (Utilities.isConnected()) {
            final ViewPager viewPager = findViewById(R.id.viewpager);
            SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(SocialFeedsActivity.this, getSupportFragmentManager());
            viewPager.setAdapter(simpleFragmentPagerAdapter);
            TabLayout tabLayout = findViewById(R.id.sliding_tabs);
            // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection
            // and swipes in step, so the adapter must be set first.
            tabLayout.setupWithViewPager(viewPager);
        } else {
            Utilities.showToast(SocialFeedsActivity.this, getResources().getString(R.string.nointernet));
        }
    }

    @Override
    public void onFrictionChanged(float friction) {
    }

    @Override
    public void openDialog(float mFriction) {

    }

    @Override
    public void openActivity(Intent myIntent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.child_relative:
                // Connectivity is checked again at tap time, so NotificationActivity opens only
                // while online; otherwise the same no-internet toast is shown.
                if (Utilities.isConnected()) {
                    Intent intent = new Intent(SocialFeedsActivity.this, NotificationActivity.class);
                    startActivity(intent);
                } else {
                    Utilities.showToast(SocialFeedsActivity.this, getResources().getString(R.string.nointernet));
                }
                break;
        }
    }

    public void setProfilePicture() {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the image greyscale; the filter sits on the view, so it also applies
        // to whatever Picasso loads into it later.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        profile_image.setColorFilter(filter);
        String PROFILE_URL = SharedPrefsManager.getString(this, "PROFILE_URL", "");
        // With a stored URL, the remote image loads and the placeholder shows while it is pending
        // and if it fails. With an empty or missing URL, the placeholder resource itself is
        // loaded.
        if (!TextUtils.isEmpty(PROFILE_URL)) {
            Picasso.with(SocialFeedsActivity.this).load(PROFILE_URL).placeholder(this.getResources().getDrawable(R.mipmap.winner_placeholder)).error(this.getResources().getDrawable(R.mipmap.winner_placeholder)).into(profile_image);
        } else {
            Picasso.with(SocialFeedsActivity.this).load(R.mipmap.winner_placeholder).placeholder(this.getResources().getDrawable(R.mipmap.winner_placeholder)).error(this.getResources().getDrawable(R.mipmap.winner_placeholder)).into(profile_image);
        }
    }
}
