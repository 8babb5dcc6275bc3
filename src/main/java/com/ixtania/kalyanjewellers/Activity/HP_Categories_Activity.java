/*
 * Shows the products that match a search text passed in the launching intent, under a toolbar that
 * shows that text and a header image loaded from a URL extra. onCreate fills the toolbar, shows
 * the spinner and, when online, calls getOnlySearchData, which POSTs the search through the shared
 * Volley queue with touch input disabled. The response is parsed into Search_Entity objects in the
 * static search_list, which is then handed to a SearchAdapter on the RecyclerView. Every path
 * through both Volley listeners hides the spinner and re-enables touch, so the screen is never
 * left locked.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Adapter.SearchAdapter;
import com.ixtania.kalyanjewellers.DataModel.MyBookingsEntity;
import com.ixtania.kalyanjewellers.DataModel.Search_Entity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HP_Categories_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.progress_bookings)
    RelativeLayout progress_bookings;

    @BindView(R.id.recycler_search_names)
    RecyclerView rv_recycler_search_names;

    @BindView(R.id.search_icon_toolbar)
    ImageView search_icon_toolbar;

    //For Main List
    public static ArrayList<Search_Entity> search_list = new ArrayList<>();

    MyBookingsEntity book_ent;

    private SearchAdapter sAdapter;

    @BindView(R.id.no_data_available)
    TextView tv_no_data_available;

    /**
     * Read from the intent in onCreate and used once, as the Picasso source for the toolbar image.
     */
    String header_image_url;

    @BindView(R.id.txt_title_toolbar)
    TextView tv_title;

    @BindView(R.id.icon_back)
    TextView tv_back_icon;

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hp_categories);
        Log.d("sk_log","inside hp cat act");
        // Must follow setContentView, because the binding looks its views up in the inflated
        // layout; every @BindView field is null until this line runs.
        ButterKnife.bind(this);
        bundle = this.getIntent().getExtras();
        // getStringExtra returns null when the extra is absent, and that null then reaches both
        // the title and the search_string request parameter.
        String search_text = getIntent().getStringExtra("search_text");
        header_image_url = getIntent().getStringExtra("header_image_url");

        // The icon font is applied first so that the glyph set on the next line is drawn from it.
        Utilities.setTypeface(HP_Categories_Activity.this,tv_back_icon);
        tv_back_icon.setText("\ue900");
        tv_title.setText(search_text);
        tv_back_icon.setOnClickListener(this);

        // Stays visible until a response or an error arrives, or is hidden at once when offline.
        progress_bookings.setVisibility(View.VISIBLE);
        // The brand placeholder stays in the toolbar image until the download finishes, and it is
        // still shown if the download fails.
        Picasso.with(HP_Categories_Activity.this).load(header_image_url).placeholder(getResources().getDrawable(R.mipmap.brandplaceholder)).into(search_icon_toolbar);
        Log.d("sk_log","search_text======"+search_text);
        // The request is sent only when connected. Otherwise the spinner is hidden and a toast shown.
        if (Utilities.isConnected()) {
            getOnlySearchData(search_text);
        } else {
            progress_bookings.setVisibility(View.INVISIBLE);
            Utilities.showToast(this, getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Sends one search request and returns at once; all later UI changes happen in the two
     * listeners. The final parameter is captured by getParams, so the body holds the text given
     * here.
     */
    public void getOnlySearchData(final String search_string_trf) {
        Log.d("sk_log","getOnlySearchData called");
        String url = "https://www.shop-api.example/apiv1/search.php";
        // Input stays blocked until one of the listener paths below calls enableTouch.
        Utilities.disableTouch(this);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.toString() != null) {
                        // getString throws if "responseCode" or "responseMessage" is absent. The
                        // catch below then turns touch back on, hides the spinner and says so.
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("responseCode");
                        String message = object.getString("responseMessage");
                        Log.d("sk_log", "code== " + code);
                        Log.d("sk_log", "message== " + message);
                        // Compared without regard to case, so "SUCCESS" also counts. Any other
                        // code shows the server's responseMessage as a toast and leaves the list
                        // as it was.
                        if (code.equalsIgnoreCase("success")) {
                            // Cleared before parsing so that the new response replaces the
                            // previous results instead of being appended to them.
                            search_list.clear();
                            JSONArray jar_search = object.getJSONArray("product_data");
                            Log.d("sk_log", "jar_search===" + jar_search);
                            int jar_search_length = jar_search.length();
                            Log.d("sk_log", "success ok " + jar_search_length);
                            if (jar_search_length > 0) {
                                rv_recycler_search_names.setVisibility(View.VISIBLE);
                                // Every key is read with getString, so one missing field throws
                                // and ends the loop. The items parsed so far stay in search_list,
                                // no adapter is attached, and the catch below says so.
                                for (int y = 0; y < jar_search_length; y++) {
                                    Search_Entity search_entity = new Search_Entity();

                                    search_entity.setProduct_id(jar_search.getJSONObject(y)
                                            .getString("product_id"));
                                    search_entity.setBrand_id(jar_search.getJSONObject(y)
                                            .getString("brand_id"));
                                    search_entity.setBrand_name(jar_search.getJSONObject(y)
                                            .getString("brand_name"));
                                    search_entity.setProduct_category(jar_search.getJSONObject(y)
                                            .getString("product_category"));
                                    search_entity.setProduct_name(jar_search.getJSONObject(y)
                                            .getString("product_name"));
                                    search_entity.setProduct_type(jar_search.getJSONObject(y)
                                            .getString("product_type"));
                                    search_entity.setProduct_price(jar_search.getJSONObject(y)
                                            .getString("product_price"));
                                    search_entity.setGross_weight(jar_search.getJSONObject(y)
                                            .getString("gross_weight"));
                                    search_entity.setProduct_image(jar_search.getJSONObject(y)
                                            .getString("product_image"));
                                    search_entity.setBrand_image(jar_search.getJSONObject(y)
                                            .getString("brand_image"));
                                    search_entity.setBrand_logo(jar_search.getJSONObject(y)
                                            .getString("brand_logo"));
                                    search_entity.setIs_fav(jar_search.getJSONObject(y)
                                            .getString("is_fav"));

                                    search_list.add(search_entity);

                                }
                                // A new adapter and layout manager are built on every successful
                                // non-empty response, replacing whatever the RecyclerView held
                                // before.
                                sAdapter = new SearchAdapter(HP_Categories_Activity.this,
                                        search_list,
                                        "from_activity");
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager
                                        (getApplicationContext());
                                rv_recycler_search_names.setLayoutManager(mLayoutManager);
                                rv_recycler_search_names.setItemAnimator(new DefaultItemAnimator());
                                rv_recycler_search_names.setAdapter(sAdapter);

                            } else {
                                // With zero items the list is hidden and no adapter is attached,
                                // so the previous one stays set on the hidden view.
                                rv_recycler_search_names.setVisibility(View.GONE);
                            }

                            // Reached after both the non-empty and the empty branch, so the
                            // spinner and touch are restored either way.
                            progress_bookings.setVisibility(View.INVISIBLE);
                            Utilities.enableTouch(HP_Categories_Activity.this);
                        } else {
                            progress_bookings.setVisibility(View.INVISIBLE);
                            Utilities.enableTouch(HP_Categories_Activity.this);
                            Utilities.showToast(HP_Categories_Activity.this, message);
                        }
                    } else {
                        progress_bookings.setVisibility(View.INVISIBLE);
                        Utilities.enableTouch(HP_Categories_Activity.this);
                        Utilities.showToast(HP_Categories_Activity.this, getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progress_bookings.setVisibility(View.INVISIBLE);
                    Utilities.enableTouch(HP_Categories_Activity.this);
                    Utilities.showToast(HP_Categories_Activity.this, getResources().getString(R.string.somethingwrong));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progress_bookings.setVisibility(View.INVISIBLE);
                // Spinner and touch are restored before the error is reported, so a failure inside
                // the reporting call cannot leave the screen locked.
                Utilities.enableTouch(HP_Categories_Activity.this);
                try {
                    if (error.toString() != null) {
                        // The error is passed on to Utilities.VolleyError; the surrounding try
                        // only logs anything it throws.
                        Utilities.VolleyError(HP_Categories_Activity.this, error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "autocomplete");
                params.put("device_type", "android");
                params.put("search_string", search_string_trf);
                params.put("user_id", SharedPrefsManager.getString(getApplicationContext(), "USER_ID", ""));
                params.put("country", SharedPrefsManager.getString(getApplicationContext(), "COUNTRY_NAME", ""));
                return params;
            }
        };
        // A 30000 ms timeout with zero retries means a single attempt: if no response comes within
        // 30 seconds, the error listener runs once. With no retries, the backoff multiplier has no
        // effect.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        );
        stringRequest.setRetryPolicy(policy);
        // Volley delivers the response and the error on the main thread, which is why the
        // listeners can change views directly.
        VolleyController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view this activity registers as the click listener for.
        switch (v.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
