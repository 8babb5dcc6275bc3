/*
 * Shows the signed-in user's points screen. The header holds a grayscale profile picture, an
 * animated points counter and five level markers, and sits above a two-tab pager (redeem and info
 * fragments) inside a ScrollableLayout. onCreate binds the views, builds the pager and its custom
 * tab views, and wires scroll and fling handling. It then calls loadProfileData, which posts the
 * stored user id and colors the level markers from the reply's "short_name". Point totals come in
 * through setPoints, which other classes can reach via the static getInstance reference; the
 * values are kept as strings for getPoints and getPoints_inr.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.ixtania.kalyanjewellers.Adapter.PointsPagerAdapter;
import com.ixtania.kalyanjewellers.Fragment.BaseFragment;
import com.ixtania.kalyanjewellers.Fragment.FrgPointsInfo;
import com.ixtania.kalyanjewellers.Fragment.FrgPointsRedeem;
import com.ixtania.kalyanjewellers.Fragment.Frgprofile3;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.Interfaces.ConfigurationFragmentCallbacks;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * Handles clicks for the back icon, profile block and notification icon itself. As
 * ConfigurationFragmentCallbacks it lets pages change the scroll friction of the shared layout.
 */
public class PointsActivity extends BaseActivity implements View.OnClickListener, ConfigurationFragmentCallbacks {
    @BindView(R.id.child_relative)
    RelativeLayout child_relative;
    @BindView(R.id.search_icon_toolbar)
    ImageView search_image;

    @BindView(R.id.icon_back)
    TextView tv_back_icon;
    @BindView(R.id.circular_profile_pic_toolbar1)
    CircleImageView profile_image;
    @BindView(R.id.txt_title_toolbar)
    TextView tv_title;

    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;

    /**
     * Created once in onCreate from the two-fragment list; the fling listener and setupViewPager
     * both use this same instance.
     */
    PointsPagerAdapter adapter;

    @BindView(R.id.star_icon)
    TextView tv_star_icon;
    @BindView(R.id.level_points)
    TextView tv_level_points;
    @BindView(R.id.level_points_1)
    TextView tv_level_points_1;

    @BindView(R.id.leval0Txt)
    TextView leval0Txt;

    @BindView(R.id.leval1Txt)
    TextView leval1Txt;

    @BindView(R.id.leval2Txt)
    TextView leval2Txt;

    @BindView(R.id.leval3Txt)
    TextView leval3Txt;

    @BindView(R.id.leval4Txt)
    TextView leval4Txt;

    @BindView(R.id.level_text_points)
    TextView tv_level_text_points;
    @BindView(R.id.level_points_rs)
    TextView tv_level_points_rs;
    @BindView(R.id.reward_points_text)
    TextView tv_reward_points_text;
    @BindView(R.id.progressWheel)
    public ProgressWheel progressWheel;
    boolean response_function;
    @BindView(R.id.circular_relative_view)
    RelativeLayout rl_circular_relative_view;

    @BindView(R.id.points_viewpager)
    ViewPager points_viewpager;
    @BindView(R.id.points_tablayout)
    TabLayout tl_points_tablayout;
    /**
     * Reassigned on every pass of the tab loop in onCreate, so after it finishes these hold the
     * views of the last tab only.
     */
    TextView tabTextView;
    TextView tabindicator;

    @BindView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;

    @BindView(R.id.txtNotification)
    TextView txtNotification;
    @BindView(R.id.txtPoints)
    TextView txtPoints;

    /**
     * Assigned in onCreate, so it holds the most recently created instance and is null until the
     * first onCreate runs.
     */
    private static PointsActivity mainAct;

    /**
     * Both start as "0" in onCreate and are replaced only by a successful setPoints call; the
     * getters return them unchanged.
     */
    String user_current_points;
    String user_points_in_inr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove notification bar
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_points);
        ButterKnife.bind(this);

        mainAct = this;
        user_current_points = "0";
        user_points_in_inr="0";

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.d("sk_log","height="+height);
        Log.d("sk_log","width="+width);
        Float w=(float)(width/5);
        Log.d("sk_log","w="+w);

        // The notification icon gets its glyph and click handler but is hidden with GONE. Only
        // making it visible is needed for the NotificationActivity case in onClick to become
        // reachable.
        Utilities.setTypeface(this,txtNotification);
        txtNotification.setText("\ue910");
        txtNotification.setOnClickListener(this);
        txtNotification.setVisibility(View.GONE);

        // Builds the conversion label from two preference values, for example COUNTRY_POINTS "10"
        // and COUNTRY_CURRENCY "INR" give "10 Points = 1 INR". setPoints uses the same
        // COUNTRY_POINTS value as its divisor.
        tv_reward_points_text.setText(SharedPrefsManager.getString(getApplicationContext(),
                "COUNTRY_POINTS",
                "")
                +" Points = 1 "
                + SharedPrefsManager.getString(getApplicationContext(),
                "COUNTRY_CURRENCY",
                "")
        );

        // Making the tab strip the draggable view lets a drag that starts on the tabs scroll the
        // whole layout, header included.
        mScrollableLayout.setDraggableView(tl_points_tablayout);

        Utilities.setTypeface(this, tv_back_icon);
        tv_back_icon.setText("\ue900");
        tv_title.setText(getResources().getString(R.string.points_text));

        child_relative.setVisibility(View.VISIBLE);
        setProfilePicture();

        tv_back_icon.setOnClickListener(this);

        // view pager part

        List<BaseFragment> list = new ArrayList<>();
        // List order fixes the tab positions: redeem is position 0 and info is position 1. The tab
        // listener below relies on this, showing ll_2 for position 0 and ll_1 otherwise.
        list.add(new FrgPointsRedeem());
        list.add(new FrgPointsInfo());

        // The request starts before the adapter is attached. Its reply is handled later on the
        // main thread by Volley, after onCreate has finished and all views are bound. When
        // offline, only a toast is shown and no request is queued.
        if (Utilities.isConnected())
            loadProfileData();
        else
            Utilities.showToast(this, getResources().getString(R.string.nointernet));


        adapter = new PointsPagerAdapter(getSupportFragmentManager(), this, list);
        points_viewpager.setAdapter(adapter);

        Utilities.setTypeface(this, tv_star_icon);
        tv_star_icon.setText("\ue93d");

        // setupWithViewPager creates one tab per adapter page, titled from the adapter, so the
        // custom-view loop below runs once per fragment in the list.
        tl_points_tablayout.setupWithViewPager(points_viewpager);

        tl_points_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("sk_log", "onTabSelected" + tab.getPosition());
                // Switches which header block is visible for the selected page: position 0 shows
                // ll_2 and any other position shows ll_1.
                if(tab.getPosition()==0){
                    ll_2.setVisibility(View.VISIBLE);
                    ll_1.setVisibility(View.GONE);
                }else{
                    ll_2.setVisibility(View.GONE);
                    ll_1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.d("sk_log", "onTabUnselected" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d("sk_log", "onTabReselected" + tab.getPosition());
            }
        });
        // A zero-height indicator hides the default underline, since each custom tab view carries
        // its own indicator icon.
        tl_points_tablayout.setSelectedTabIndicatorHeight(0);

        // iterate over all tabs and set the custom view
        for (int i = 0; i < tl_points_tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tl_points_tablayout.getTabAt(i);
            // Inflated with attachToRoot false because setCustomView attaches it to the tab;
            // attaching here as well would add it twice.
            RelativeLayout relativeLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, tl_points_tablayout, false);
            tabTextView = (TextView) relativeLayout.findViewById(R.id.tab_title);

            tabindicator = (TextView) relativeLayout.findViewById(R.id.tab_indicator_icon);
            Utilities.setTypeface(context,tabindicator);
            tabindicator.setText("\ue943");

            tabTextView.setText(tab.getText());
            // Puts the header blocks in the tab-0 state, matching the first tab being marked
            // selected at the end of each pass.
            ll_2.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.GONE);

            View seperator = relativeLayout.findViewById(R.id.seperator);
            // Only the last tab loses its separator, so separators appear between tabs and not
            // after the final one.
            if (i == tl_points_tablayout.getTabCount() - 1) {
                seperator.setVisibility(View.GONE);
            }
            tab.setCustomView(relativeLayout);
            // The first tab's custom view is marked selected so its selected styling shows before
            // any tab event fires; repeating this on every pass has no extra effect.
            tl_points_tablayout.getTabAt(0).getCustomView().setSelected(true);
        }
        mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                // Passes leftover fling velocity to the fragment of the current page. Each
                // BaseFragment in the adapter must therefore handle onFlingOver.
                adapter.getItem(points_viewpager.getCurrentItem()).onFlingOver(y, duration);
            }
        });

        mScrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                final float tabsTranslationY;
                // Pins the tabs. While y is below maxY they scroll with the header; past it they
                // move down by y - maxY to stay at the top. For example, maxY 400 and y 450 give
                // 50. The circular header moves at half speed through integer division, so y 301
                // gives 150.
                if (y < maxY) {
                    tabsTranslationY = 0;
                } else {
                    tabsTranslationY = y - maxY;
                }
                tl_points_tablayout.setTranslationY(tabsTranslationY);
                rl_circular_relative_view.setTranslationY(y/2);
            }
        });

        // Shows the profile block only when SharedPrefsManager.checkString reports IS_LOGIN,
        // overriding the VISIBLE set earlier in onCreate.
        if (SharedPrefsManager.checkString(this, "IS_LOGIN")) {
            child_relative.setVisibility(View.VISIBLE);
        } else {
            child_relative.setVisibility(View.GONE);
        }
        child_relative.setOnClickListener(this);

    }


    public static PointsActivity getInstance() {
        return mainAct;
    }

    public String getPoints(){
        return user_current_points;
    }

    public String getPoints_inr(){
        return user_points_in_inr;
    }

    /**
     * pts must be an integer string: Integer.parseInt and Double.parseDouble throw before either
     * field is updated. The converted value divides pts by COUNTRY_POINTS, so pts "250" with
     * COUNTRY_POINTS "10" stores "250" and "25.0". The stored points come from the parsed int,
     * which normalises input like "0250" to "250".
     */
    public void setPoints(String pts, String level){
        TextView view = (TextView) findViewById(R.id.level_text_points);

        TextView pointsLbl = (TextView) findViewById(R.id.level_points);
        // The converted value stays hidden until the counter animation reaches its final number,
        // when animateTextView2 reveals it.
        tv_level_points_1.setVisibility(View.INVISIBLE);
        pointsLbl.setText(pts);
        int finalValue = Integer.parseInt(pts);
        animateTextView2(0, finalValue, pointsLbl);

        double points_in_currency = Double.parseDouble(pts)/Double.parseDouble(SharedPrefsManager.getString(getApplicationContext(),
                "COUNTRY_POINTS",
                ""));
        tv_level_points_1.setText(String.valueOf(points_in_currency));
        tv_level_points_rs.setText(SharedPrefsManager.getString(getApplicationContext(),
                "COUNTRY_CURRENCY",
                ""));
        user_current_points = String.valueOf(finalValue);
        user_points_in_inr = String.valueOf(points_in_currency);
    }

    /**
     * Counts the label from initialValue to finalValue over 1500 ms, writing each frame's integer.
     * The converted-value label is shown only when the current frame's text equals the final
     * value's text. ValueAnimator.ofInt ends exactly on finalValue, so this happens on the last
     * frame, and even for a 0-to-0 run.
     */
    public void animateTextView2(int initialValue, int finalValue, final TextView textview) {
        final int finalVal = finalValue;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Log.d("sk_log","finalCount====="+valueAnimator.getAnimatedValue().toString());

                textview.setText(valueAnimator.getAnimatedValue().toString());
                String fv = String.valueOf(finalVal);
                String cv = valueAnimator.getAnimatedValue().toString();
                if(cv.equals(fv)){
                    Log.d("sk_log","DONEEEEEEEE=====");
                    tv_level_points_1.setVisibility(View.VISIBLE);
                }
            }
        });
        valueAnimator.start();

    }


    /**
     * Zero saturation turns the profile image grayscale, whichever image Picasso loads. A stored
     * URL loads with the placeholder used while loading and on error; an empty URL loads the
     * placeholder resource directly.
     */
    public void setProfilePicture() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        this.profile_image.setColorFilter(filter);
        String url = SharedPrefsManager.getString(this, "PROFILE_URL", "");
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this)
                    .load(url)
                    .placeholder(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .error(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .into(this.profile_image);


        } else {
            // takes default picture from drawable when no profile picture is saved
            Picasso.with(this)
                    .load(R.mipmap.winner_placeholder)
                    .placeholder(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .error(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .into(this.profile_image);
        }
    }

    /**
     * Reuses the adapter built in onCreate, so it should only be called after onCreate has run.
     */
    public void setupViewPager(ViewPager viewPager) {
        viewPager.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        // Only views given this activity as their click listener reach this switch. onCreate
        // registers the back icon, the notification icon and child_relative.
        switch (v.getId()) {
            case R.id.icon_back:
                // Starts HomeScreenActivity without finishing this one, the same as onBackPressed.
                Intent points = new Intent(PointsActivity.this, HomeScreenActivity.class);
                startActivity(points);
                break;
            case R.id.child_relative:
                // Profile details open only when connected; otherwise a no-internet toast is shown
                // instead.
                if (Utilities.isConnected()) {
                    Intent i = new Intent(this, ViewProfileActivity.class);
                    startActivity(i);
                } else {
                    Utilities.showToast(this, getResources().getString(R.string.nointernet));
                }
                break;
            case R.id.txtNotification:
                Intent intent = new Intent(this,NotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.txtPoints:
                Intent intent2 = new Intent(this,PointsHelpActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the form fields from getParams. On a "success" responseCode (case-insensitive) it
     * hides the progress wheel, clears Frgprofile3.member_list and colors the five level markers
     * from "short_name". Any other code toasts the server's responseMessage.
     */
    public void loadProfileData() {
        String tag_json = "json_points_listing";
        String url = "https://www.rewards-app.example/apiv1/points_listing.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    if (response.toString() != null) {
                        String code = "", message = "";
                        JSONObject response_object = new JSONObject(response);
                        // The has() checks leave absent fields as empty strings, so a reply
                        // without responseCode falls into the non-success branch rather than
                        // throwing.
                        if (response_object.has("responseCode")) {
                            code = response_object.getString("responseCode");
                        }
                        if (response_object.has("responseMessage")) {
                            message = response_object.getString("responseMessage");
                        }
                        Log.d("sk_log", "response=" + response_object.toString());
                        if (code.equalsIgnoreCase("success")) {
                            Log.d("sk_log", "success=");
                            progressWheel.setVisibility(View.GONE);

                            Frgprofile3.member_list.clear();

                            // getString throws if "short_name" is missing, which the catch below
                            // handles. Each level marks one more marker as reached: L0 marks
                            // marker 0 only, L2 marks 0 to 2, and L3 marks 0 to 3. The remaining
                            // markers get the step background and gray text. Text colors are only
                            // ever set to gray here.
                            String level = response_object.getString("short_name");
                            if(level.equalsIgnoreCase("L0")){
                                leval0Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_uncovered));
                                leval1Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step));
                                leval3Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step));
                                leval2Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step));
                                leval4Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step));

                                leval4Txt.setTextColor(getResources().getColor(R.color.mediumgray));
                                leval2Txt.setTextColor(getResources().getColor(R.color.mediumgray));
                                leval3Txt.setTextColor(getResources().getColor(R.color.mediumgray));
                                leval1Txt.setTextColor(getResources().getColor(R.color.mediumgray));
                            }
                            if(level.equalsIgnoreCase("L1")){
                                leval0Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_uncovered));
                                leval1Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_uncovered));
                                leval3Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step));
                                leval2Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step));
                                leval4Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step));

                                leval4Txt.setTextColor(getResources().getColor(R.color.mediumgray));
                                leval2Txt.setTextColor(getResources().getColor(R.color.mediumgray));
                                leval3Txt.setTextColor(getResources().getColor(R.color.mediumgray));
                            }
                            if(level.equalsIgnoreCase("L2")){
                                leval0Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_uncovered));
                                leval1Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_uncovered));
                                leval2Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_uncovered));

                                leval3Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step));
                                leval4Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step));

                                leval4Txt.setTextColor(getResources().getColor(R.color.mediumgray));
                                leval3Txt.setTextColor(getResources().getColor(R.color.mediumgray));
                            }
                            if(level.equalsIgnoreCase("L3")){
                                leval0Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_uncovered));
                                leval1Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_uncovered));
                                leval2Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_uncovered));
                                leval3Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step_uncovered));
                                leval4Txt.setBackground(getResources().getDrawable(R.drawable.circle_bg_step));

                                leval4Txt.setTextColor(getResources().getColor(R.color.mediumgray));
                            }
                            if(level.equalsIgnoreCase("L4")){
                            }

                        } else {
                            Utilities.showToast(getApplicationContext(), message);
                            response_function = false;
                        }
                    } else {
                        progressWheel.setVisibility(View.GONE);
                        Utilities.showToast(PointsActivity.this, getResources().getString(R.string.somethingwrong));
                        response_function = false;
                    }
                } catch (Exception ex) {
                    Log.i("TAG", ex.toString());
                    progressWheel.setVisibility(View.GONE);
                    response_function = false;
                    ex.printStackTrace();
                }

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressWheel.setVisibility(View.GONE);
                Utilities.showToast(PointsActivity.this, getResources().getString(R.string.somethingwrong));
                response_function = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("request", "points_listing");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(PointsActivity.this, "USER_ID", ""));
                return params;
            }
        };

        // A 30-second timeout with zero retries means a slow reply fails once to onErrorResponse
        // instead of the POST being resent.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }

    @Override
    public void onFrictionChanged(float friction) {
        mScrollableLayout.setFriction(friction);
    }

    @Override
    public void openDialog(float friction) {

    }

    @Override
    public void openActivity(Intent intent) {

    }

    @Override
    public void onBackPressed() {
            Intent points = new Intent(PointsActivity.this, HomeScreenActivity.class);
            startActivity(points);
    }
}
