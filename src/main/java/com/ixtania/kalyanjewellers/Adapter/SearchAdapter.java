/*
 * Shows search results as rows in a RecyclerView and lets the user open a product or toggle its
 * favourite state. Each bound row fills text and images from its Search_Entity. A row tap opens
 * MyFavoritesDetailActivity, and a heart tap either asks a guest to log in or posts a like/unlike
 * request through likedatapager. The favourite flag is read from and written to a static
 * search_list in FrgProductOfMonth or HP_Categories_Activity, chosen by where_from, not to this
 * adapter's own list. The adapter field isliked carries the pre-click state from the click handler
 * to the request callback.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.HP_Categories_Activity;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.MyFavoritesDetailActivity;
import com.ixtania.kalyanjewellers.Activity.SplashActivity;
import com.ixtania.kalyanjewellers.DataModel.Search_Entity;
import com.ixtania.kalyanjewellers.Fragment.FrgProductOfMonth;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.Interfaces.Callback;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private String mItem;
    private Context context;
    private ArrayList<Search_Entity> searchList = new ArrayList<Search_Entity>();
    /**
     * One value shared by every row. Each bind with a non-empty is_fav and each heart click
     * overwrites it, and the request callback reads whatever it holds when the response arrives.
     */
    Boolean isliked;
    /**
     * Only "from_fragment" and "from_activity" select a static list in the heart handler. Any
     * other value leaves is_fav false and product_id empty.
     */
    private String where_from;

    public SearchAdapter(Context context, ArrayList<Search_Entity> searchList, String where_from) {
        // Keeps the caller's list object, so item reads see later changes to that list. Size
        // changes still need the adapter to be notified.
        this.searchList = searchList;
        this.context = context;
        this.where_from = where_from;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.search_row, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;

    }

    @Override
    public void onBindViewHolder(final SearchAdapter.ViewHolder viewHolder, final int position) {
        // The position is read from the holder and captured as i by both click listeners below, so
        // a click acts on the item this row was last bound to.
        final int i = viewHolder.getAdapterPosition();
        viewHolder.setItem("=" + searchList.get(i).getProduct_price());
        // Each empty field skips its setText, so a recycled row keeps the text it showed for an
        // earlier item.
        if (!TextUtils.isEmpty(searchList.get(i).getProduct_name()))
            viewHolder.tv_bookings_product_name.setText(searchList.get(i).getProduct_name());

        if (!TextUtils.isEmpty(searchList.get(i).getGross_weight())) {
            String gw = searchList.get(i).getGross_weight() + " Gross Weight";
            viewHolder.tv_gross_weight.setText(gw);
        }
        if (!TextUtils.isEmpty(searchList.get(i).getProduct_price())) {
            // Appends the stored currency after a space. For example, a price of "2500" with
            // COUNTRY_CURRENCY "USD" shows "2500 USD". With no stored currency it shows "2500 "
            // instead.
            String sstr = searchList.get(i).getProduct_price() + " " + SharedPrefsManager.getString(context, "COUNTRY_CURRENCY", "");
            viewHolder.tv_price.setText(sstr);
        }
        if (!TextUtils.isEmpty(searchList.get(i).getProduct_image())) {
            // The placeholder drawable shows while the remote image loads.
            Picasso.with(context).load(searchList.get(i).getProduct_image()).placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder)).into(viewHolder.iv_bookings_product_image);
        } else {
            // With no image URL, the placeholder resource itself is loaded, so a recycled row does
            // not keep the previous item's picture.
            Picasso.with(context).load(R.mipmap.brandplaceholder).placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder)).error(context.getResources().getDrawable(R.mipmap.brandplaceholder)).into(viewHolder.iv_bookings_product_image);
        }
        if (!TextUtils.isEmpty(searchList.get(i).getBrand_logo())) {
            // The brand logo is tinted light gray. With no logo URL, the previous tint and image
            // stay.
            viewHolder.iv_bookings_brand_image.setColorFilter(ContextCompat.getColor(context, R.color.light_gray_desc));
            Picasso.with(context).load(searchList.get(i).getBrand_logo()).into(viewHolder.iv_bookings_brand_image);
        }

        viewHolder.ll_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids and name are read from searchList at click time, so they reflect the list's
                // contents then.
                String brand_id = searchList.get(i).getBrand_id();
                String product_id = searchList.get(i).getProduct_id();
                String brand_name = searchList.get(i).getBrand_name();
                Log.d("sk_log", "brand_id=" + brand_id);
                Log.d("sk_log", "product_id=" + product_id);
                Intent intent = new Intent(context, MyFavoritesDetailActivity.class);
                intent.putExtra("brand_id", brand_id);
                intent.putExtra("product_id", product_id);
                intent.putExtra("brand_name", brand_name);
                context.startActivity(intent);
            }
        });

        // An is_fav of "1" shows glyph E921 and any other non-empty value shows E908. An empty
        // value leaves the icon as it was.
        if (!TextUtils.isEmpty(searchList.get(i).getIs_fav())) {
            if (searchList.get(i).getIs_fav().equals("1")) {
                isliked = true;
                Utilities.setTypeface(context, viewHolder.tv_like_icon_pager);
                viewHolder.tv_like_icon_pager.setText("\uE921");
            } else {
                isliked = false;
                Utilities.setTypeface(context, viewHolder.tv_like_icon_pager);
                viewHolder.tv_like_icon_pager.setText("\uE908");
            }
        }
        // The row index is stored as a string tag and parsed back in the click handler to look up
        // the static list.
        viewHolder.tv_like_icon_pager.setTag("" + i);
        viewHolder.tv_like_icon_pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A guest gets a dialog instead of a request. Its positive button logs out and
                // restarts at SplashActivity.
                if (SharedPrefsManager.getString(context, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
                    new MaterialDialog.Builder(context)
                            .content(context.getResources().getString(R.string.not_login_clicked))
                            .positiveText(context.getResources().getString(R.string.login))
                            .typeface(Utilities.setFonts(context, Utilities.getBoldFont()), Utilities.setFonts(context, Utilities.getBoldFont())).cancelable(false)
                            .negativeText(context.getResources().getString(R.string.cancel))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    /**
                                     * Clear Sharedpreference and remove all user data from shared preference
                                     */
                                    SharedPrefsManager.clerAllData(context);
                                    // Clears the preferences, broadcasts the ACTION_LOGOUT action
                                    // to receivers, clears them again, then starts the splash
                                    // screen.
                                    Intent broadcastIntent = new Intent();
                                    broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                                    context.sendBroadcast(broadcastIntent);
                                    SharedPrefsManager.clerAllData(context);
                                    Intent intent = new Intent(context, SplashActivity.class);
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.cancel();
                                }
                            }).show();
                } else {

                    // This also throws if the tag is not a number. It is always set from an int at
                    // bind time.
                    final Integer tag = Integer.valueOf(v.getTag().toString());
                    boolean is_fav = false;
                    Log.d("sk_log", "where_from=" + where_from);
                    if (where_from.equals("from_fragment")) {
                        is_fav = FrgProductOfMonth.search_list.get(tag).getIs_fav().equals("1");
                    } else if (where_from.equals("from_activity")) {
                        is_fav = HP_Categories_Activity.search_list.get(tag).getIs_fav().equals("1");
                    }
                    String product_id = "";
                    if (where_from.equals("from_fragment")) {
                        product_id = FrgProductOfMonth.search_list.get(tag).getProduct_id();
                    } else if (where_from.equals("from_activity")) {
                        product_id = HP_Categories_Activity.search_list.get(tag).getProduct_id();
                    }

                    // The icon flips to the opposite glyph before the request is sent. isliked
                    // records the state before the click. The list's is_fav changes only when the
                    // server reports success, so after a failure the icon and the list disagree.
                    if (is_fav) {
                        isliked = true;
                        viewHolder.tv_like_icon_pager.setText("\uE908");
                        Log.d("sk_log", "isliked=" + isliked);
                    } else {
                        isliked = false;
                        Log.d("sk_log", "isliked=" + isliked);
                        viewHolder.tv_like_icon_pager.setText("\uE921");
                    }

                    likedatapager(product_id, new Callback() {
                        @Override
                        public void onSuccess(boolean isSuccess) {
                            // On success the stored flag is set to the opposite of the pre-click
                            // state: "0" if it was liked, "1" if not.
                            if (isSuccess) {
                                if (where_from.equals("from_fragment")) {
                                    if (isliked) {
                                        FrgProductOfMonth.search_list.get(tag).setIs_fav("0");
                                    } else {
                                        FrgProductOfMonth.search_list.get(tag).setIs_fav("1");
                                    }
                                } else if (where_from.equals("from_activity")) {
                                    if (isliked) {
                                        HP_Categories_Activity.search_list.get(tag).setIs_fav("0");
                                    } else {
                                        HP_Categories_Activity.search_list.get(tag).setIs_fav("1");
                                    }
                                }
                            } else {
                                Log.i("isliked", "returned false");
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Posts a like_unlike_product request for one product. Touch is disabled and a progress wheel
     * is shown until a response or error arrives. callback.onSuccess is called with true only when
     * responseCode equals "success", ignoring case. Other parsed responses give false and a toast
     * of responseMessage. A parse exception or a network error never reaches the callback.
     */
    public void likedatapager(final String product_id_adapter, final Callback callback) {
        String tag_json = "json_user_fav_product_req";
        String url = "https://api.example/apiv1/user_fav_product.php";
        // Touch stays disabled until one of the response or error paths calls enableTouch.
        Utilities.disableTouch(context);
        try {
            // If the context is not a HomeScreenActivity, the cast throws and the catch only
            // prints the trace, so no wheel is shown. The same holds for each hide step below.
            if ((HomeScreenActivity) context != null) {
                if (((HomeScreenActivity) context).pwheel != null) {
                    ((HomeScreenActivity) context).pwheel.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent as a POST, so getParams below becomes the form body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.toString() != null) {
                        String response_code = "";
                        String response_message = "";
                        // A missing responseCode leaves it empty, which does not equal "success"
                        // and so reports false.
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("responseCode")) {
                            response_code = jsonObject.getString("responseCode");
                        }
                        if (jsonObject.has("responseMessage")) {
                            response_message = jsonObject.getString("responseMessage");
                        }
                        // Touch is re-enabled before the callback runs.
                        Utilities.enableTouch(context);
                        if (response_code.equalsIgnoreCase("success")) {
                            callback.onSuccess(true);
                        } else {
                            callback.onSuccess(false);
                            Utilities.showToast(context.getApplicationContext(), response_message);
                        }

                        // Hides the progress wheel
                        try {
                            if ((HomeScreenActivity) context != null) {
                                if (((HomeScreenActivity) context).pwheel != null) {
                                    ((HomeScreenActivity) context).pwheel.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Enables user touch
                        Utilities.enableTouch(context);
                        try {
                            if ((HomeScreenActivity) context != null) {
                                if (((HomeScreenActivity) context).pwheel != null) {
                                    ((HomeScreenActivity) context).pwheel.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Utilities.showToast(context.getApplicationContext(), context.getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception exc) {
                    Log.i("TAG", exc.toString());
                    exc.printStackTrace();
                    Utilities.enableTouch(context);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.enableTouch(context);
                try {
                    if ((HomeScreenActivity) context != null) {
                        if (((HomeScreenActivity) context).pwheel != null) {
                            ((HomeScreenActivity) context).pwheel.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        return;
                    }
                }
                try {
                    if (error.toString() != null) {

                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // Form fields are sent with the POST. The user id and mobile number fall back to
                // empty strings when they are not stored.
                params.put("request", "like_unlike_product");
                params.put("device_type", "android");
                params.put("product_id", product_id_adapter);
                params.put("user_id", SharedPrefsManager.getString(context, "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(context, "MOBILE_NO", ""));
                return params;
            }
        };
        Log.i("like-request", stringRequest.toString());
        // Gives 6000 ms per attempt with a retry count of 0, so the request is sent once and fails
        // on the first timeout.
        int socketTimeout = 6000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // tag_json is the tag the request is queued under on the shared Volley queue.
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bookings_store_addres)
        TextView tv_price;

        @BindView(R.id.bookings_store_name)
        TextView tv_gross_weight;

        @BindView(R.id.bookings_product_name)
        TextView tv_bookings_product_name;

        @BindView(R.id.bookings_brand_image)
        ImageView iv_bookings_brand_image;

        @BindView(R.id.bookings_product_image)
        ImageView iv_bookings_product_image;

        @BindView(R.id.ll_fullscreen)
        LinearLayout ll_fullscreen;

        @BindView(R.id.liked_icon_pager)
        TextView tv_like_icon_pager;

        public ViewHolder(View v) {
            super(v);
            // Must run in the constructor so every field is set before onBindViewHolder uses it.
            ButterKnife.bind(this, v);
        }

        /**
         * All holders write the same adapter field, so it holds the value from the most recent
         * bind.
         */
        public void setItem(String item) {
            mItem = item;
        }
    }

}
