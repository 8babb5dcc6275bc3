/*
 * Posts a purchase-history request for the user id and mobile number kept in shared preferences,
 * then turns the JSON entries into per-year groups shown by a PurchaseAdapter in a RecyclerView.
 * onCreate binds the views, registers a logout receiver, builds the animations and starts the
 * first fetch. Each filter tap stores that filter's label in filter_type and fetches again. The
 * filter icon's glyph text decides whether the menu opens or closes. year_list and filter_type are
 * shared between getPurchaseData and its Volley callbacks.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.daimajia.androidanimations.library.sliders.SlideInUpAnimator;
import com.daimajia.androidanimations.library.sliders.SlideOutDownAnimator;
import com.ixtania.kalyanjewellers.Adapter.PurchaseAdapter;
import com.ixtania.kalyanjewellers.DataModel.PurcahseEntity;
import com.ixtania.kalyanjewellers.DataModel.Year;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Shows the signed-in user's purchase history, grouped by year, with a slide-up filter menu. Rows
 * are fetched in onCreate and per filter. While a request is pending, touch is disabled, and every response
 * path must call Utilities.enableTouch again or the screen stays locked.
 */
public class PurchaseHistoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.purchase_bill_recyclerview)
    RecyclerView bill_recyclerView;
    /**
     * A new adapter is built on every successful response and replaces the previous one on the
     * RecyclerView.
     */
    private PurchaseAdapter padapter;
    @BindView(R.id.llFilterdata)
    LinearLayout menu_layout;
    @BindView(R.id.parent_relative_purchase)
    RelativeLayout rl_parent_relative_purchase;
    /**
     * Fades the parent layout from 1.0 to 0.1 while the filter menu is open; fillAfter keeps it
     * dimmed until alpha_animOut runs.
     */
    AlphaAnimation alpha_animIn;
    @BindView(R.id.icon_back)
    TextView tv_back_icon;
    @BindView(R.id.filter_icon)
    TextView tv_filter_icon;
    @BindView(R.id.location_filter)
    TextView tv_location_filter;
    @BindView(R.id.year_filter)
    TextView tv_year_filter;
    @BindView(R.id.circular_profile_pic_toolbar1)
    CircleImageView iv_profile_pic_purchase;
    @BindView(R.id.custom_notification_badge_toolbar)
    TextView tv_notification_badge_purchase;
    @BindView(R.id.txt_title_toolbar)
    TextView tv_txt_title_purchase;
    @BindView(R.id.search_icon_toolbar)
    ImageView iv_search_icon_purchase;
    @BindView(R.id.action_bar_purchase)
    Toolbar toolbar;
    @BindView(R.id.no_data_available)
    TextView tv_no_data_available;
    /**
     * Brings the parent layout back from 0.1 to 1.0 whenever the filter menu closes.
     */
    AlphaAnimation alpha_animOut;
    SlideOutDownAnimator slideOutDownAnimator;
    SlideInUpAnimator slideInUpAnimator;
    private ImageLoader mImageLoader;
    /**
     * Duration in milliseconds shared by both slide animators and both fades, so the menu and the
     * dimming move together.
     */
    int animationduration = 300;
    /**
     * One shared entity that the response parser overwrites field by field for every entry, so
     * after a fetch it holds values taken from several entries.
     */
    PurcahseEntity p_entity = new PurcahseEntity();
    /**
     * Sent as the filter_type request parameter; it is "year" until a filter label is tapped,
     * after which it is that label's displayed text.
     */
    private String filter_type = "year";
    @BindView(R.id.home_store_address)
    TextView tv_home_store_address;
    @BindView(R.id.home_store_phone_icon)
    TextView tv_home_store_phone_icon;
    @BindView(R.id.home_store_phone_number)
    TextView tv_home_store_phone_number;
    @BindView(R.id.home_store_icon)
    TextView tv_home_store_icon;
    BroadcastReceiver broadcastReceiver;
    /**
     * Groups built by the last parsed response; cleared at the start of each fetch and filled
     * again in onResponse.
     */
    private ArrayList<Year> year_list;
    private HashMap<String, String> yearmap = new HashMap<>();
    public Dialog dialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the logout receiver lives exactly
        // as long as this activity.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the first layout pass already runs
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_purchase_history);
        // Must follow setContentView; the bound fields are looked up in the inflated window, and
        // every later use of them in onCreate relies on this.
        ButterKnife.bind(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        // Any logout broadcast closes this screen, so it cannot stay visible after the stored user
        // data is cleared.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                finish();
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);

        iv_profile_pic_purchase.setVisibility(View.GONE);
        slideOutDownAnimator = new SlideOutDownAnimator();
        slideInUpAnimator = new SlideInUpAnimator();
        slideOutDownAnimator.setDuration(animationduration);
        slideInUpAnimator.setDuration(animationduration);
        alpha_animOut = new AlphaAnimation(0.1f, 1.0f);
        alpha_animOut.setDuration(animationduration);
        alpha_animOut.setStartOffset(0);
        alpha_animOut.setFillAfter(true);

        alpha_animIn = new AlphaAnimation(1.0f, 0.1f);
        alpha_animIn.setDuration(animationduration);
        alpha_animIn.setStartOffset(0);
        alpha_animIn.setFillAfter(true);

        setFonts();
        tv_back_icon.setOnClickListener(this);
        tv_filter_icon.setOnClickListener(this);
        tv_year_filter.setOnClickListener(this);
        tv_location_filter.setOnClickListener(this);
        float mx = 0;

        // Grayscale filter for the profile picture
        final ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 removes all colour, so the filter turns the profile picture grayscale.
        matrix.setSaturation(mx);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        iv_profile_pic_purchase.setColorFilter(filter);
        String url = SharedPrefsManager.getString(this, "PROFILE_URL", "");
        // With a stored URL the image is loaded from it, and the placeholder covers both loading
        // and failure; with no URL the placeholder resource is loaded directly.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url)
                    .placeholder(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .error(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .into(iv_profile_pic_purchase);
        } else {
            Picasso.with(this).load(R.mipmap.winner_placeholder)
                    .placeholder(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .error(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .into(iv_profile_pic_purchase);
        }

        year_list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bill_recyclerView.setLayoutManager(layoutManager);
        // The first fetch uses the default filter_type "year".
        getPurchaseData();

    }

    private void setFonts() {
        // Each icon view gets its typeface before its glyph text, because the glyph codes only
        // render in that font.
        Utilities.setTypeface(this, tv_back_icon);
        tv_back_icon.setText("\ue900");
        tv_txt_title_purchase.setText(getResources().getString(R.string.p_history));
        Utilities.setTypeface(this, tv_home_store_phone_icon);
        tv_home_store_phone_icon.setText("\ue92a");
        Utilities.setTypeface(this, tv_home_store_icon);
        tv_home_store_icon.setText("\ue938");
        Utilities.setTypeface(this, tv_filter_icon);
        // This glyph is the menu-closed marker that onClick compares against to decide whether to
        // open or close the filter menu.
        tv_filter_icon.setText("\ue92d");
    }

    public void getPurchaseData() {
        String tag_json = "json_purchase_history";
        String url = "https://www.shop-api.example/apiv1/purchase_history.php";
        // Locks touch until the request finishes; every branch of both callbacks below, including
        // the catch, calls enableTouch again.
        Utilities.disableTouch(this);
        // Cleared before the request is sent, so the old groups are gone even when the request
        // later fails.
        year_list.clear();
        // A POST, so the fields from getParams go in the request body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The success check is case-insensitive; any other responseCode only
                            // unlocks touch and shows responseMessage in a toast.
                            if (response.toString() != null) {
                                JSONObject obj = new JSONObject(response);
                                String rc = obj.getString("responseCode");
                                String rm = obj.getString("responseMessage");
                                if (rc.equalsIgnoreCase("success")) {
                                    // The no-data label is shown first with the server message and
                                    // is hidden only when the year array has at least one entry;
                                    // an empty array leaves it visible over an empty adapter.
                                    tv_no_data_available.setVisibility(View.VISIBLE);
                                    tv_no_data_available.setText(rm);
                                    Log.d("sk_log", "purchase_obj==" + obj);
                                    String data = String.valueOf(obj);
                                    // Only logs whether the response text parses back to an object
                                    // or an array; parsing does not depend on it.
                                    Object json = new JSONTokener(data).nextValue();
                                    if (json instanceof JSONObject) {
                                        Log.d("sk_log", "you have an object");
                                    } else if (json instanceof JSONArray) {
                                        Log.d("sk_log", "you have an array");
                                    }
                                    JSONObject obj2 = obj.getJSONObject("purchase_history");
                                    Log.d("sk_log", "object2==" + obj2);
                                    int object2_length = obj2.length();
                                    Log.d("sk_log", "object2_length==" + object2_length);
                                    // An empty purchase_history object skips building groups and
                                    // leaves the adapter as it was.
                                    if (object2_length == 0) {
                                        tv_no_data_available.setVisibility(View.VISIBLE);
                                        tv_no_data_available.setText(rm);
                                        Utilities.enableTouch(PurchaseHistoryActivity.this);

                                    } else {
                                        JSONObject obj1 = obj.getJSONObject("purchase_history");
                                        // A missing "year" key throws JSONException, which lands
                                        // in the catch below, so touch is unlocked and nothing is
                                        // shown.
                                        JSONArray data_array = obj1.getJSONArray("year");

                                        int data_array_length = data_array.length();
                                        Log.d("sk_log", "data_array_length==" + data_array_length);

                                        String product_name = "";
                                        String product_date = "";
                                        String product_price = "";
                                        String product_store = "";
                                        String display_date = "";
                                        String Invoice_No = "";
                                        String gross_weight = "";
                                        String icon = "";
                                        ArrayList<PurcahseEntity> purchase_list = new ArrayList<>();
                                        if (data_array_length > 0) {
                                            tv_no_data_available.setVisibility(View.GONE);
                                            for (int i = 0; i < data_array_length; i++) {
                                                JSONObject year_json = data_array.getJSONObject(i);
                                                String year = "";
                                                String next_year = "";
                                                // Resets every field for each entry, so a field
                                                // absent from this entry does not keep the previous
                                                // entry's value.
                                                product_name = product_date = product_price = product_store = display_date = Invoice_No = gross_weight = icon = "";
                                                // Each field is copied only when present and
                                                // non-empty. Otherwise the local stays empty.
                                                if (year_json.has("item_description")) {
                                                    if (!TextUtils.isEmpty(year_json.getString("item_description"))) {
                                                        p_entity.setProduct_Name(year_json.getString("item_description"));
                                                        product_name = year_json.getString("item_description");
                                                    }
                                                }
                                                if (year_json.has("purchase_date")) {
                                                    if (!TextUtils.isEmpty(year_json.getString("purchase_date"))) {
                                                        p_entity.setProduct_Date(year_json.getString("purchase_date"));
                                                        product_date = year_json.getString("purchase_date");
                                                    }
                                                }
                                                if (year_json.has("Price")) {
                                                    if (!TextUtils.isEmpty(year_json.getString("Price"))) {
                                                        p_entity.setProduct_Price(year_json.getString("Price"));
                                                        // The displayed price gets the stored currency after
                                                        // a space, e.g. Price "1500" with COUNTRY_CURRENCY
                                                        // "USD" becomes "1500 USD"; with no stored currency
                                                        // it ends in a trailing space.
                                                        product_price = year_json.getString("Price") + " " + SharedPrefsManager.getString(getApplicationContext(), "COUNTRY_CURRENCY", "");
                                                    }
                                                }
                                                if (year_json.has("Store")) {
                                                    if (!TextUtils.isEmpty(year_json.getString("Store"))) {
                                                        p_entity.setStore_add(year_json.getString("Store"));
                                                        product_store = year_json.getString("Store");
                                                    }
                                                }
                                                if (year_json.has("display_date")) {
                                                    if (!TextUtils.isEmpty(year_json.getString("display_date"))) {
                                                        // display_date also overwrites the date set on
                                                        // p_entity above; the row shows display_date, while
                                                        // grouping still uses purchase_date.
                                                        p_entity.setProduct_Date(year_json.getString("display_date"));
                                                        display_date = year_json.getString("display_date");
                                                    }
                                                }
                                                if (year_json.has("Invoice No")) {
                                                    if (!TextUtils.isEmpty(year_json.getString("Invoice No"))) {
                                                        p_entity.setProduct_Invoice_no(year_json.getString("Invoice No"));
                                                        Invoice_No = year_json.getString("Invoice No");
                                                    }
                                                }
                                                if (year_json.has("gross_weight")) {
                                                    if (!TextUtils.isEmpty(year_json.getString("gross_weight"))) {
                                                        p_entity.setGross_wt(year_json.getString("gross_weight"));
                                                        gross_weight = year_json.getString("gross_weight");
                                                    }
                                                }
                                                if (year_json.has("icon_path")) {
                                                    if (!TextUtils.isEmpty(year_json.getString("icon_path"))) {
                                                        p_entity.setIcon(year_json.getString("icon_path"));
                                                        icon = year_json.getString("icon_path");
                                                    }
                                                }

                                                // Only the first element of product_type_dictionary
                                                // is read, and all six keys are required; a missing
                                                // key or an empty array throws and aborts the whole
                                                // response into the catch.
                                                JSONArray values = year_json.getJSONArray("product_type_dictionary");
                                                JSONObject obj4 = values.getJSONObject(0);
                                                String product_type1 = obj4.getString("product_type");
                                                String product_icon1 = obj4.getString("product_icon");
                                                String weight = obj4.getString("weight");
                                                String weight_icon = obj4.getString("weight_icon");
                                                String carat = obj4.getString("carat");
                                                String carat_icon = obj4.getString("carat_icon");

                                                if (!TextUtils.isEmpty(product_date)) {
                                                    // The year is the first four characters of
                                                    // purchase_date; a date shorter than four characters
                                                    // throws and ends parsing in the catch.
                                                    year = product_date.substring(0, 4);
                                                }

                                                // The last entry has no successor, so next_year
                                                // stays empty and that entry's non-empty year always
                                                // closes the final group.
                                                if (i != data_array_length - 1) {
                                                    JSONObject next_year_json = data_array.getJSONObject(i + 1);
                                                    // The next entry's purchase_date is read without a
                                                    // has check, so a successor lacking that key throws
                                                    // JSONException and ends parsing in the catch.
                                                    if (!TextUtils.isEmpty(next_year_json.getString("purchase_date"))) {
                                                        String next_date = next_year_json.getString("purchase_date");
                                                        next_year = next_date.substring(0, 4);
                                                    }

                                                }
                                                purchase_list.add(new PurcahseEntity(product_name, display_date, product_price,
                                                        Invoice_No, product_store, gross_weight, icon, product_type1, product_icon1,
                                                        weight, weight_icon, carat, carat_icon));

                                                // Close the current year group when the next entry belongs to another year
                                                if (!next_year.equalsIgnoreCase(year)) {
                                                    year_list.add(new Year(year, purchase_list));
                                                    purchase_list = new ArrayList<>();
                                                }

                                            }
                                        }
                                        // The adapter is built only after the loop, so it receives
                                        // every closed group at once.
                                        padapter = new PurchaseAdapter(PurchaseHistoryActivity.this, year_list);
                                        bill_recyclerView.setAdapter(padapter);
                                        Utilities.enableTouch(PurchaseHistoryActivity.this);
                                    }
                                } else {
                                    Utilities.enableTouch(PurchaseHistoryActivity.this);
                                    Utilities.showToast(PurchaseHistoryActivity.this, rm);

                                }
                            } else {
                                Utilities.enableTouch(PurchaseHistoryActivity.this);
                                Utilities.showToast(PurchaseHistoryActivity.this, getResources().getString(R.string.somethingwrong));
                            }
                        } catch (Exception ex) {
                            // Any JSON or string error in parsing ends here; rows already added to
                            // year_list are not shown, because the adapter is never set.
                            Log.i("TAG", ex.toString());
                            ex.printStackTrace();
                            Utilities.enableTouch(PurchaseHistoryActivity.this);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers network failures and the timeout below; touch is unlocked and a
                        // generic message is shown.
                        error.printStackTrace();
                        Utilities.enableTouch(PurchaseHistoryActivity.this);
                        Utilities.showToast(PurchaseHistoryActivity.this, getResources().getString(R.string.somethingwrong));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {


                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "purchase_history");
                params.put("device_type", "android");
                params.put("filter_type", filter_type);
                params.put("user_id", getBase64(SharedPrefsManager.getString(getApplicationContext(), "USER_ID", "")));
                Log.d("sk_log", "user_id=" + getBase64(SharedPrefsManager.getString(getApplicationContext(), "USER_ID", "")));
                params.put("mobile_no", getBase64(SharedPrefsManager.getString(getApplicationContext(), "MOBILE_NO", "")));
                // One timestamp is read and used for both the timestamp and encrypted_value
                // parameters, so the two fields always come from the same value.
                String ts = getTimeStamp();
                params.put("timestamp", ts);
                params.put("encrypted_value", MD5(ts));


                return params;
            }
        };

        Log.i("request", stringRequest.toString());

        // Wait up to 30 seconds with 0 retries, so the POST is sent once and a timeout goes
        // straight to onErrorResponse.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // tag_json tags the request in the shared queue under a fixed name.
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                Log.d("sk_log", "back pressed");
                // Calls the superclass back handling directly instead of finishing by hand.
                super.onBackPressed();
                break;
            case R.id.year_filter:
                // The label's displayed text itself becomes filter_type, so changing that string
                // changes what is sent to the server.
                filter_type = tv_year_filter.getText().toString();
                // Fetches again with the new filter before the menu slides away; touch stays
                // locked until the response arrives.
                getPurchaseData();
                slideOutDownAnimator.animate(menu_layout);
                slideOutDownAnimator.start();
                rl_parent_relative_purchase.startAnimation(alpha_animOut);
                menu_layout.setVisibility(View.GONE);
                // Restoring the closed-state glyph matters, because the filter_icon case compares
                // against it to choose open or close.
                tv_filter_icon.setText("\ue92d");
                break;
            case R.id.location_filter:
                filter_type = tv_location_filter.getText().toString();
                getPurchaseData();
                slideOutDownAnimator.animate(menu_layout);
                slideOutDownAnimator.start();
                rl_parent_relative_purchase.startAnimation(alpha_animOut);
                menu_layout.setVisibility(View.GONE);
                tv_filter_icon.setText("\ue92d");
                break;

            case R.id.filter_icon:
                // The icon's current glyph is the only open or closed state: the closed-state
                // glyph opens the menu and any other glyph closes it.
                if (tv_filter_icon.getText().toString().equalsIgnoreCase("\ue92d")) {
                    menu_layout.setVisibility(View.VISIBLE);
                    tv_filter_icon.setText("\ue941");
                    // Disables the list while the menu covers it.
                    bill_recyclerView.setEnabled(false);
                    bill_recyclerView.setClickable(false);
                    slideInUpAnimator.animate(tv_filter_icon);
                    slideInUpAnimator.animate(menu_layout);
                    slideInUpAnimator.start();
                    menu_layout.setVisibility(View.VISIBLE);
                    tv_filter_icon.setVisibility(View.VISIBLE);


                    // Dims the whole screen behind the open menu; alpha_animOut undoes it on every
                    // close path.
                    rl_parent_relative_purchase.startAnimation(alpha_animIn);
                } else {
                    slideOutDownAnimator.animate(menu_layout);
                    slideOutDownAnimator.start();
                    rl_parent_relative_purchase.startAnimation(alpha_animOut);
                    menu_layout.setVisibility(View.GONE);
                    tv_filter_icon.setText("\ue92d");
                }

                break;
        }
    }


}
