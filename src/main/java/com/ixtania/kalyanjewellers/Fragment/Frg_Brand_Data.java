/*
 * Loads one brand's products into a pager. onCreateView reads the brand id, clears the shared
 * static brand_resources list, attaches a BrandPagerAdapter and, when online, calls
 * getBrandProducts, whose response refills the list, loads the brand image and logo, and notifies
 * the adapter. likedatapager, setSelection and displaynextfragment are public entry points, also
 * reachable through the static getInstance handle, for toggling a favourite, jumping to a page and
 * opening a product detail screen. Both network calls block touch and show the activity's wheel
 * until their response or error comes back.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.MyFavoritesDetailActivity;
import com.ixtania.kalyanjewellers.Adapter.BrandPagerAdapter;
import com.ixtania.kalyanjewellers.DataModel.Brand_Data_Entity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.Interfaces.Callback;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.Views.KJTextView;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Product pages of one brand (argument "brand_id"), shown by BrandPagerAdapter from the static
 * brand_resources list.
 */
public class Frg_Brand_Data extends Fragment {

    @BindView(R.id.brand_data_image)
    ImageView brand_image;
    @BindView(R.id.brand_data_logo)
    ImageView brand_data_logo;
    @BindView(R.id.no_brand_data_available)
    TextView tv_no_data;
    @BindView(R.id.back_btn_profile_view)
    KJTextView tv_back_btn_profile_view;

    ViewPager viewPager;
    BrandPagerAdapter pagerAdapter;
    View v;
    /**
     * Stays empty unless the arguments carry a non-null brand_id. Whatever it holds is sent as the
     * request's brand_id.
     */
    String brand_id = "";

    /**
     * Static, so it outlives this fragment. Each onCreateView and each successful response clears
     * it, so it holds one brand's products at a time.
     */
    public static List<Brand_Data_Entity> brand_resources = new ArrayList<>();
    /**
     * Set each time onCreateView runs, and null before any view has been created.
     */
    private static Frg_Brand_Data mainAct;

    public static Frg_Brand_Data getInstance() {
        return mainAct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_brand_data, container, false);
        ButterKnife.bind(this, v);
        mainAct = this;
        viewPager = (ViewPager) v.findViewById(R.id.viewpager_brand_data);

        if (getArguments() != null && getArguments().getString("brand_id") != null)
            brand_id = getArguments().getString("brand_id");

        try {
            // The cast does not fail on null, so this checks only that the fragment is attached. A
            // host of another type would throw ClassCastException, which the catch logs.
            if ((HomeScreenActivity) getActivity() != null) {
                HomeScreenActivity.getInstance().action_bar_btn("brands", getResources().getString(R.string.brands_pom));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.brands_pom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utilities.setTypeface(getActivity(), tv_back_btn_profile_view);
        tv_back_btn_profile_view.setText("\ue900");
        tv_back_btn_profile_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Cleared before the adapter is attached, so the pager does not show an earlier brand's
        // products while the request is in flight.
        brand_resources.clear();
        pagerAdapter = new BrandPagerAdapter(getActivity());
        viewPager.setAdapter(pagerAdapter);

        // When offline, the list stays empty and only a toast appears; the no-data label is left
        // as the layout set it.
        if (Utilities.isConnected())
            getBrandProducts();
        else
            Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
        return v;
    }

    /**
     * Applies visibility to the host activity's wheel when the fragment is attached and the wheel
     * exists. Any exception, such as a host of another type, is caught, so a call after detach
     * does nothing.
     */
    private void showWheel(int visibility) {
        try {
            if ((HomeScreenActivity) getActivity() != null && ((HomeScreenActivity) getActivity()).pwheel != null)
                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the brand_products request with the user id, brand id and country, using empty strings
     * when values are not stored. Touch is disabled and the wheel shown until the response or
     * error arrives. On success, the brand image and logo load when their paths are non-empty, and
     * each product becomes a Brand_Data_Entity.
     */
    public void getBrandProducts() {
        String tag_json = "json_brand_products";
        String url = "https://jewellery-app.example/apiv1/brand_products.php";
        Utilities.disableTouch(getActivity());
        showWheel(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utilities.enableTouch(getActivity());
                        showWheel(View.GONE);
                        try {
                            String responseCode = "", responseMessage = "";
                            JSONObject jObj = new JSONObject(response);
                            if (jObj.has("responseCode"))
                                responseCode = jObj.getString("responseCode");
                            if (jObj.has("responseMessage"))
                                responseMessage = jObj.getString("responseMessage");

                            if (responseCode.equalsIgnoreCase("success")) {
                                if (jObj.has("brand_image_path") && !TextUtils.isEmpty(jObj.getString("brand_image_path")))
                                    Picasso.with(getActivity()).load(jObj.getString("brand_image_path")).placeholder(R.mipmap.placeholder).into(brand_image);
                                if (jObj.has("brand_logo_path") && !TextUtils.isEmpty(jObj.getString("brand_logo_path")))
                                    Picasso.with(getActivity()).load(jObj.getString("brand_logo_path")).into(brand_data_logo);

                                JSONArray jar = jObj.has("products") ? jObj.getJSONArray("products") : new JSONArray();
                                // The price text is built as the server price, a space, then this
                                // currency. For example, "1200" with "USD" gives "1200 USD", and
                                // with no stored currency it gives "1200 " with a trailing space.
                                String currency = SharedPrefsManager.getString(getActivity(), "COUNTRY_CURRENCY", "");
                                brand_resources.clear();
                                for (int i = 0; i < jar.length(); i++) {
                                    JSONObject p = jar.getJSONObject(i);
                                    // Every key here is required: a missing one throws, ends the
                                    // loop and lands in the catch, which only logs.
                                    brand_resources.add(new Brand_Data_Entity(p.getString("product_image"), p.getString("product_type"),
                                            p.getString("product_price") + " " + currency, p.getString("product_id"),
                                            p.getString("brand_id"), p.getString("brand_name"), p.getString("is_fav")));
                                }
                                pagerAdapter.notifyDataSetChanged();
                                // The no-data label shows only when a successful response brings
                                // an empty product array.
                                tv_no_data.setVisibility(brand_resources.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                // On a non-success code, the label and the server's message are
                                // shown, and the list is left as it was.
                                tv_no_data.setVisibility(View.VISIBLE);
                                Utilities.showToast(getActivity(), responseMessage);
                            }
                        } catch (Exception ex) {
                            Log.i("TAG", ex.toString());
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Touch and the wheel are restored before the error is reported, so the screen is
                // usable even if reporting throws.
                Utilities.enableTouch(getActivity());
                showWheel(View.GONE);
                try {
                    Utilities.VolleyError(getActivity(), error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "brand_products");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("brand_id", brand_id);
                params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));
                return params;
            }
        };

        // A 30-second timeout with no retries, so the POST is sent once.
        RetryPolicy policy = new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        VolleyController.getInstance().addToRequestQueue(strReq, tag_json);
    }

    /**
     * Likes or unlikes product_id. The callback gets true only for a "success" responseCode.
     */
    public void likedatapager(final String product_id, final Callback callback) {
        String tag_json = "json_user_fav_product_req";
        String url = "https://jewellery-app.example/apiv1/user_fav_product.php";
        Utilities.disableTouch(getActivity());
        showWheel(View.VISIBLE);

        // The callback is invoked only from a parsed response. A network error or a parse failure
        // leaves it uncalled.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utilities.enableTouch(getActivity());
                showWheel(View.GONE);
                try {
                    String response_code = "", response_message = "";
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("responseCode"))
                        response_code = jsonObject.getString("responseCode");
                    if (jsonObject.has("responseMessage"))
                        response_message = jsonObject.getString("responseMessage");
                    if (response_code.equalsIgnoreCase("success")) {
                        callback.onSuccess(true);
                    } else {
                        callback.onSuccess(false);
                        // The server's message is shown after the callback has already received
                        // false.
                        Utilities.showToast(getActivity(), response_message);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.enableTouch(getActivity());
                showWheel(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The same request name covers both like and unlike, and nothing sent says which
                // is wanted, so the resulting state is left to the server.
                params.put("request", "like_unlike_product");
                params.put("device_type", "android");
                params.put("product_id", product_id);
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));
                return params;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }

    public void setSelection(int position) {
        // Passing false jumps straight to the page without the scroll animation, and ViewPager
        // clamps a position outside the page range.
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Opens MyFavoritesDetailActivity with the three values as extras under the same names. The
     * brand_id parameter shadows the field, so the caller's value is sent, not this fragment's.
     */
    public void displaynextfragment(String brand_id, String product_id, String brand_name) {
        Intent intent = new Intent(getActivity(), MyFavoritesDetailActivity.class);
        intent.putExtra("brand_id", brand_id);
        intent.putExtra("product_id", product_id);
        intent.putExtra("brand_name", brand_name);
        startActivity(intent);
    }
}
