/*
 * Shows one product's price, discount, likes, description and two specification lists inside the
 * sliding panel owned by Frg_pre_book. onCreateView binds the views and reads the product id from
 * the "PID" argument. When a connection is available it calls getProductData, which posts a Volley
 * form request and fills the views from the JSON reply only when responseCode is success. A slide
 * listener on the static Frg_pre_book.sliding_layout turns the scroll view and the arrow glyph on
 * and off as the panel opens and closes. The host activity's pwheel progress view is shown before
 * the request and hidden again by the response and error handlers.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Adapter.ProductDescription_LV_Adapter;
import com.ixtania.kalyanjewellers.Adapter.Product_Specification;
import com.ixtania.kalyanjewellers.DataModel.ProductDescription_LV_Entity;
import com.ixtania.kalyanjewellers.DataModel.Specification;
import com.ixtania.kalyanjewellers.Helper.ListUtils;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.Views.KalyanScrollView;
import com.ixtania.kalyanjewellers.VolleyController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Frg_Product_Specification extends Fragment {

    ListView listProduct;
    TextView tv_ornament_type_icon, tv_ornament_type_text,
            tv_ornament_size_icon, tv_ornament_size_text,
            tv_ornament_purity_icon, tv_ornament_purity_text,
            tv_product_specification_text,
            tv_ldivider_spec_text, tv_rdivider_spec_text,
            product_price_apprpx, tv_layout_arrow;
    KalyanScrollView sv_spec;
    private ImageView test_cv;
    ImageView iv_img_brand_spec;
    ListView lv_desc;
    ProductDescription_LV_Adapter desc_adapter;
    /**
     * Filled from product_specification_dictionary and passed to the description adapter; it is
     * cleared before each refill, so a repeated successful response replaces rows instead of
     * appending them.
     */
    ArrayList<ProductDescription_LV_Entity> desc_entity = new ArrayList<>();
    View v;
    RelativeLayout rr1, rl_mrp;
    /**
     * Set from the "PID" argument in onCreateView before getProductData runs, then sent as
     * product_id by getParams.
     */
    String product_id_internal;
    TextView tv_product_price, tv_product_mrp, tv_discount_percent, tv_product_type,
            tv_product_likes_icon, tv_product_likes_count, tv_product_desc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // attaches it to the container.
        v = inflater.inflate(R.layout.frg__product__specification, container, false);
        Log.d("sk_log", "sp");
        rl_mrp = (RelativeLayout) v.findViewById(R.id.rl_mrp);
        tv_layout_arrow = (TextView) v.findViewById(R.id.layout_arrow);
        iv_img_brand_spec = (ImageView) v.findViewById(R.id.img_brand_spec);
        tv_product_price = (TextView) v.findViewById(R.id.product_price);
        tv_product_mrp = (TextView) v.findViewById(R.id.product_mrp);
        tv_discount_percent = (TextView) v.findViewById(R.id.discount_percent);
        tv_product_type = (TextView) v.findViewById(R.id.product_type);
        tv_product_likes_icon = (TextView) v.findViewById(R.id.product_likes_icon);
        tv_product_likes_count = (TextView) v.findViewById(R.id.product_likes_count);
        tv_product_desc = (TextView) v.findViewById(R.id.expandable_text);
        tv_ornament_type_icon = (TextView) v.findViewById(R.id.ornament_type_icon);
        tv_ornament_type_text = (TextView) v.findViewById(R.id.ornament_type);
        tv_ornament_size_icon = (TextView) v.findViewById(R.id.ornament_size_icon);
        tv_ornament_size_text = (TextView) v.findViewById(R.id.ornament_size);
        tv_ornament_purity_icon = (TextView) v.findViewById(R.id.ornament_purity_icon);
        tv_ornament_purity_text = (TextView) v.findViewById(R.id.ornament_purity_text);
        tv_product_specification_text = (TextView) v.findViewById(R.id.product_specification_text);
        tv_ldivider_spec_text = (TextView) v.findViewById(R.id.ldivider);
        tv_rdivider_spec_text = (TextView) v.findViewById(R.id.rdivider);
        product_price_apprpx = (TextView) v.findViewById(R.id.product_price_apprpx);
        sv_spec = (KalyanScrollView) v.findViewById(R.id.spec_parent_scrollview);
        lv_desc = (ListView) v.findViewById(R.id.listview_product_description);
        rr1 = (RelativeLayout) v.findViewById(R.id.rr1);
        // Kept invisible until a successful response makes anim_fade_in_func show it, so a failed
        // or offline load never reveals rr1.
        rr1.setVisibility(View.INVISIBLE);
        listProduct = (ListView) v.findViewById(R.id.listProduct);
        // Precondition: the arguments Bundle must be supplied with "PID", and getParams later
        // reads "TYPE" from the same bundle.
        product_id_internal = getArguments().getString("PID");

        Log.i("product_id_internal", product_id_internal + "=>");

        // The text set next is a private-use code point, so it depends on the typeface applied
        // here; the same order is used for each glyph view below.
        Utilities.setTypeface(getActivity(), tv_layout_arrow);
        tv_layout_arrow.setText("\ue906");
        // With no connection no request is queued, so only the nointernet toast appears and the
        // product views keep their layout defaults.
        if (Utilities.isConnected()) {
            getProductData();
        } else {
            Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
        }
        // The scroll view starts disabled; the panel listener enables it while the panel is fully open.
        sv_spec.setEnabled(false);
        sv_spec.setScrollingEnabled(false);
        // sliding_layout is a static field of Frg_pre_book; if it is still null, no listener is
        // attached and the scroll view stays disabled for this view's lifetime.
        if (Frg_pre_book.sliding_layout != null) {
            Frg_pre_book.sliding_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                    // An offset of exactly 1.0 means the panel is fully expanded. Every other
                    // offset, including mid-slide, shows the collapsed glyph and disables scrolling.
                    if (slideOffset == 1.00) {
                        sv_spec.setEnabled(true);
                        sv_spec.setScrollingEnabled(true);
                        tv_layout_arrow.setText("\ue925");
                    } else {
                        sv_spec.setEnabled(false);
                        sv_spec.setScrollingEnabled(false);
                        tv_layout_arrow.setText("\ue906");
                    }
                }

                // Left empty: the slide offset alone drives the scroll state and glyph.
                @Override
                public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                }
            });
        } else {
            Log.i("sliding_layout", " null");
        }
        return v;
    }

    /**
     * Sets rr1 visible before starting fade_in so the animation plays on a shown view; it is
     * called only on the success branch.
     */
    private void anim_fade_in_func() {
        rr1.setVisibility(View.VISIBLE);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        rr1.startAnimation(myFadeInAnimation);
    }

    /**
     * Shows pwheel, builds a POST StringRequest whose body comes from getParams, sets a
     * single-attempt retry policy and queues it; the parsing happens later in onResponse.
     */
    private void getProductData() {
        String tag_json = "json_pom_desc_req";
        String url = "https://www.shop.example/apiv1/product_detail.php";
        try {
            // The cast fails if the host is not a HomeScreenActivity; the try/catch absorbs that
            // and a missing pwheel, so the request is still sent.
            if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {
                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    String responseCode = "";
                    String responseMessage = "";
                    if (response.toString() != null) {
                        Log.i("IvaResp", response);
                        JSONObject jsonObject = new JSONObject(response);
                        // Both fields default to "" when absent, so a reply without responseCode
                        // takes the failure branch and may show an empty toast.
                        if (jsonObject.has("responseCode"))
                            responseCode = jsonObject.getString("responseCode");
                        if (jsonObject.has("responseMessage"))
                            responseMessage = jsonObject.getString("responseMessage");
                        // equalsIgnoreCase also accepts "SUCCESS" or "Success".
                        if (responseCode.equalsIgnoreCase("success")) {
                            anim_fade_in_func();
                            // getJSONObject throws JSONException if "product_detail" is missing;
                            // the outer catch only logs it, so nothing below is filled.
                            JSONObject json_obj_pom_detail = jsonObject.getJSONObject("product_detail");

                            product_price_apprpx.setText("approx ");
                            // get() throws if the key is absent, so each key read here must exist;
                            // an empty value skips the update and leaves the view's default.
                            if (!TextUtils.isEmpty(json_obj_pom_detail.get("brand_logo_path").toString())) {
                                iv_img_brand_spec.setColorFilter(ContextCompat.getColor(getContext(), R.color.light_gray_desc));
                                Picasso.with(getActivity()).load(json_obj_pom_detail.get("brand_logo_path").toString()).into(iv_img_brand_spec);
                            }
                            if (!TextUtils.isEmpty(json_obj_pom_detail.get("price").toString())) {
                                // Appends the stored COUNTRY_CURRENCY after a space: a price of
                                // "25000" with currency "INR" shows "25000 INR", and with no
                                // stored currency it shows "25000 ".
                                tv_product_price.setText(json_obj_pom_detail.get("price").toString() + " " + SharedPrefsManager.getString(getActivity(), "COUNTRY_CURRENCY", ""));
                            }
                            if (!TextUtils.isEmpty(json_obj_pom_detail.get("mrp").toString())) {
                                tv_product_mrp.setText(json_obj_pom_detail.get("mrp").toString());
                                // OR-ing the flag keeps any existing paint flags while adding the
                                // strikethrough.
                                tv_product_mrp.setPaintFlags(tv_product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tv_product_mrp.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            // rl_mrp is shown first and then decided by discount: "10% Off" keeps
                            // it visible, an exact "0% Off" or an empty discount hides it, and
                            // "0%" without " Off" stays visible.
                            rl_mrp.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(json_obj_pom_detail.get("discount").toString())) {
                                tv_discount_percent.setText(json_obj_pom_detail.get("discount").toString());
                                if (json_obj_pom_detail.get("discount").toString().equals("0% Off")) {
                                    rl_mrp.setVisibility(View.GONE);
                                } else {
                                    rl_mrp.setVisibility(View.VISIBLE);
                                }
                            } else {
                                rl_mrp.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(json_obj_pom_detail.get("product_name").toString())) {
                                tv_product_type.setText(json_obj_pom_detail.get("product_name").toString());
                            }

                            Utilities.setTypeface(getActivity(), tv_product_likes_icon);
                            tv_product_likes_icon.setText("\ue921");
                            // Written without an emptiness check, so total_fav_count must be
                            // present; an empty value clears the count text.
                            tv_product_likes_count.setText(json_obj_pom_detail.get("total_fav_count").toString());
                            if (!TextUtils.isEmpty(json_obj_pom_detail.get("description").toString())) {
                                tv_product_desc.setText(json_obj_pom_detail.get("description").toString());
                            }

                            Utilities.setTypeface(getActivity(), tv_ldivider_spec_text);
                            tv_ldivider_spec_text.setText("\ue91e");
                            if (!TextUtils.isEmpty(json_obj_pom_detail.get("product_specification_title").toString())) {
                                tv_product_specification_text.setText(json_obj_pom_detail.get("product_specification_title").toString());
                            }
                            Utilities.setTypeface(getActivity(), tv_rdivider_spec_text);
                            tv_rdivider_spec_text.setText("\ue926");

                            // Both arrays are required; the specification dictionary is read first
                            // but only parsed after the product type list is bound.
                            JSONArray jar_specification_dictionary = json_obj_pom_detail.getJSONArray("product_specification_dictionary");
                            int length_spec = jar_specification_dictionary.length();

                            JSONArray product_type_dictionary = json_obj_pom_detail.getJSONArray("product_type_dictionary");
                            ArrayList<Specification> specificationArrayList = new ArrayList<>();
                            // Each entry must have all six keys, since getString throws on a
                            // missing one and the outer catch then stops the rest of the parsing.
                            for (int i = 0; i < product_type_dictionary.length(); i++) {
                                JSONObject jsonObject1 = product_type_dictionary.getJSONObject(i);

                                Specification specification = new Specification();
                                specification.setCarat(jsonObject1.getString("carat"));
                                specification.setCarat_icon(jsonObject1.getString("carat_icon"));
                                specification.setWeight(jsonObject1.getString("weight"));
                                specification.setWeight_icon(jsonObject1.getString("weight_icon"));
                                specification.setProduct_type(jsonObject1.getString("product_type"));
                                specification.setProduct_icon(jsonObject1.getString("product_icon"));
                                specificationArrayList.add(specification);
                            }
                            Log.d("sk_log", "specificationArrayList " + specificationArrayList.size());

                            Product_Specification specificationAdapter = new Product_Specification(getActivity(), specificationArrayList);
                            // A new adapter replaces the previous one on each success, so the list
                            // reflects only the latest reply.
                            listProduct.setAdapter(specificationAdapter);
                            // Called after setAdapter so the helper works on the populated
                            // adapter.
                            ListUtils.setDynamicHeight(listProduct);

                            //parsing dictionary part and creating ArrayList<desc_entity>.
                            if (length_spec > 0) {
                                try {
                                    desc_entity.clear();
                                    for (int i = 0; i < length_spec; i++) {
                                        JSONObject jobject_desc = jar_specification_dictionary.getJSONObject(i);
                                        ProductDescription_LV_Entity product_ent = new ProductDescription_LV_Entity();
                                        product_ent.setDesc_key(jobject_desc.get("key").toString());
                                        product_ent.setDesc_value(jobject_desc.get("value").toString());

                                        desc_entity.add(product_ent);
                                    }
                                    if (desc_entity.size() > 0) {
                                        desc_adapter = new ProductDescription_LV_Adapter(getActivity(), desc_entity);
                                        lv_desc.setAdapter(desc_adapter);
                                    }
                                } catch (ArrayIndexOutOfBoundsException ae) {
                                    ae.printStackTrace();
                                    Utilities.showToast(getActivity(), getResources().getString(R.string.server_error));
                                }
                            }
                            // Hides pwheel at the end of the success path; an exception earlier in
                            // parsing skips this.
                            try {
                                if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {
                                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {
                                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Shows the server's responseMessage, which is "" when the reply omits
                            // it.
                            Utilities.showToast(getActivity().getApplicationContext(), responseMessage);
                        }
                    } else {
                        try {
                            if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {
                                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utilities.showToast(getActivity().getApplicationContext(), getResources()
                                .getString(R.string.somethingwrong));
                    }
                } catch (Exception e) {
                    Log.i("TAG", e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors arrive here; pwheel is hidden but no message is
                // shown to the user.
                error.printStackTrace();
                try {
                    if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {
                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (error.toString() != null) ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "product_detail");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));
                params.put("product_id", product_id_internal);
                // Reads "TYPE" from the same arguments Bundle as "PID".
                params.put("type", getArguments().getString("TYPE"));
                params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));
                return params;
            }
        };
        Log.i("request", strReq.toString());
        // A 30000 ms timeout with 0 retries means one attempt: a request that takes longer than 30
        // seconds goes straight to onErrorResponse without being resent.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // Queued through the app-wide VolleyController with tag_json as the request tag.
        VolleyController.getInstance().addToRequestQueue(strReq, tag_json);
    }
}
