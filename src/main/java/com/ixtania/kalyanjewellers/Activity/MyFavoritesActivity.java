/*
 * Shows the signed-in user's favourite products in a two-column grid. onCreate binds the views and
 * attaches the grid to an adapter over fav_data. When online, it then calls getFavoritesData,
 * which posts a form request; the main-thread reply rebuilds fav_data from the JSON array and
 * switches between the grid and the no-data text. Touch is blocked and the progress overlay shown
 * from the moment the request is built until a response or error branch restores both. Tapping a
 * grid cell opens MyFavoritesDetailActivity with that item's ids.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Adapter.MyFavAdapter;
import com.ixtania.kalyanjewellers.DataModel.MyFavoritesEntity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.ClickListener;
import com.ixtania.kalyanjewellers.Utils.RecyclerTouchListener;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.Views.ItemOffsetDecoration;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFavoritesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title_toolbar)
    TextView tv_title;

    @BindView(R.id.no_data_available)
    TextView no_data_available;

    @BindView(R.id.icon_back)
    TextView tv_back_icon;

    @BindView(R.id.search_icon_toolbar)
    ImageView search_image;

    @BindView(R.id.big_image)
    ImageView big_image;

    @BindView(R.id.circular_profile_pic_toolbar1)
    CircleImageView profile_image;

    @BindView(R.id.custom_notification_badge_toolbar)
    TextView tv_notification_badge;

    @BindView(R.id.my_favorites_recyclerview)
    RecyclerView my_favorites_recyclerview;

    @BindView(R.id.progressWheelFav)
    RelativeLayout progressWheelFav;

    @BindView(R.id.my_fav_ll)
    LinearLayout my_fav_ll;

    /**
     * Created once in onCreate over fav_data; getFavoritesData notifies it after changing the
     * list.
     */
    MyFavAdapter fav_adapter;
    /**
     * Holds the most recently parsed entry; each loop pass overwrites it before adding it to
     * fav_data.
     */
    MyFavoritesEntity fav_ent;
    /**
     * Backing list for the grid, refilled in place by getFavoritesData; click handling indexes it
     * by adapter position, so every change must be followed by notifying fav_adapter.
     */
    ArrayList<MyFavoritesEntity> fav_data = new ArrayList<>();
    Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_favorites);
        // Binding must follow setContentView, because the generated binding looks up every field's
        // id in the window's decor view and fails if one is missing.
        ButterKnife.bind(MyFavoritesActivity.this);

        // Change Visibility of Views
        profile_image.setVisibility(View.GONE);

        // Set Typeface for Back Icon
        Utilities.setTypeface(MyFavoritesActivity.this, tv_back_icon);
        // The text is a glyph from the typeface applied on the previous line and only renders as
        // an icon with that font.
        tv_back_icon.setText("\ue900");

        // Display Title of Page
        tv_title.setText(getResources().getString(R.string.my_fav));

        // Applies the grayscale filter and loads the stored picture into the profile image, even
        // though it is hidden on this screen.
        setProfilePicture();
        tv_back_icon.setOnClickListener(this);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        my_favorites_recyclerview.setHasFixedSize(true);
        fav_adapter = new MyFavAdapter(MyFavoritesActivity.this, fav_data);
        // Two cells per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(MyFavoritesActivity.this, 2);
        my_favorites_recyclerview.addItemDecoration(new ItemOffsetDecoration(2, 10, false));
        my_favorites_recyclerview.setLayoutManager(mLayoutManager);
        my_favorites_recyclerview.setItemAnimator(new DefaultItemAnimator());
        my_favorites_recyclerview.setAdapter(fav_adapter);

        // When offline, no request is made and the grid stays empty with only a toast; nothing
        // retries when the connection returns.
        if (Utilities.isConnected()) {
            getFavoritesData();
        } else {
            Utilities.showToast(MyFavoritesActivity.this, getResources().getString(R.string.nointernet));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the favourites request and rebuilds the grid from its reply. Touch is disabled and the
     * progress overlay shown first, and every path through onResponse and onErrorResponse
     * re-enables touch and hides the overlay, so any new branch must do the same or the screen
     * stays locked.
     */
    public void getFavoritesData() {
        String tag_json_obj = "json_my_favorites";
        String myFavorites_url = "https://www.shopapp.example/apiv1/my_favorite.php";
        Utilities.disableTouch(MyFavoritesActivity.this);
        progressWheelFav.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, myFavorites_url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response_main) {
                try {
                    if (response_main.toString() != null) {
                        JSONObject json_response = new JSONObject(response_main);
                        String responseCode = "";
                        String responseMessage = "";
                        if (json_response.has("responseCode")) {
                            responseCode = json_response.getString("responseCode");
                        }
                        if (json_response.has("responseMessage")) {
                            responseMessage = json_response.getString("responseMessage");
                        }
                        // Only a case-insensitive "success" code rebuilds the list; a missing code
                        // stays "" and falls to the else branch, which toasts responseMessage,
                        // itself possibly "".
                        if (responseCode.equalsIgnoreCase("success")) {
                            // Clearing first makes each successful call replace the list rather
                            // than append to it.
                            fav_data.clear();
                            // getJSONArray throws if "my_favorite" is absent or not an array; the
                            // catch below then shows the no-data view.
                            JSONArray jar_data = json_response.getJSONArray("my_favorite");
                            for (int i = 0, size = jar_data.length(); i < size; i++) {
                                // Each element must carry all five keys; get throws JSONException
                                // on a missing one, which abandons the remaining items and lands
                                // in the catch, leaving earlier items in fav_data but the grid
                                // hidden. Values are stringified, so a numeric id 12 arrives as
                                // "12".
                                fav_ent = new MyFavoritesEntity(jar_data.getJSONObject(i).get("product_id").toString(),
                                        jar_data.getJSONObject(i).get("product_image").toString(),
                                        jar_data.getJSONObject(i).get("brand_name").toString(),
                                        jar_data.getJSONObject(i).get("description").toString(),
                                        jar_data.getJSONObject(i).get("brand_id").toString());
                                fav_data.add(fav_ent);
                                fav_adapter.notifyDataSetChanged();
                            }
                            // A success reply with an empty array shows the server's
                            // responseMessage in place of the grid.
                            if (fav_data.size() != 0) {
                                no_data_available.setVisibility(View.GONE);
                                my_favorites_recyclerview.setVisibility(View.VISIBLE);
                            } else {
                                no_data_available.setVisibility(View.VISIBLE);
                                no_data_available.setText(responseMessage);
                                my_favorites_recyclerview.setVisibility(View.GONE);
                            }
                            progressWheelFav.setVisibility(View.GONE);
                            Utilities.enableTouch(MyFavoritesActivity.this);
                            // The click position is used directly as an index into fav_data, so it
                            // must match the adapter's order.
                            my_favorites_recyclerview.addOnItemTouchListener(new RecyclerTouchListener(MyFavoritesActivity.this, my_favorites_recyclerview, new ClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    String brand_id = fav_data.get(position).getBrand_id();
                                    String product_id = fav_data.get(position).getProduct_id();
                                    String brand_name = fav_data.get(position).getBrand_name();
                                    // These three extras are the keys MyFavoritesDetailActivity
                                    // reads in its onCreate.
                                    Intent intent = new Intent(MyFavoritesActivity.this, MyFavoritesDetailActivity.class);
                                    intent.putExtra("brand_id", brand_id);
                                    intent.putExtra("product_id", product_id);
                                    intent.putExtra("brand_name", brand_name);
                                    startActivity(intent);
                                }

                                @Override
                                public void onLongClick(View view, int position) {

                                }
                            }));
                        } else {
                            Utilities.enableTouch(MyFavoritesActivity.this);
                            progressWheelFav.setVisibility(View.GONE);
                            no_data_available.setVisibility(View.VISIBLE);
                            my_favorites_recyclerview.setVisibility(View.GONE);
                            Utilities.showToast(MyFavoritesActivity.this, responseMessage);
                        }
                    } else {
                        no_data_available.setVisibility(View.VISIBLE);
                        my_favorites_recyclerview.setVisibility(View.GONE);
                        Utilities.enableTouch(MyFavoritesActivity.this);
                        progressWheelFav.setVisibility(View.GONE);
                        Utilities.showToast(MyFavoritesActivity.this, getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception e) {
                    // Any parse or view failure above ends here: the grid is hidden and the
                    // no-data text shown with whatever text it already had, without a toast.
                    Log.i("TAG", e.toString());
                    e.printStackTrace();
                    Utilities.enableTouch(MyFavoritesActivity.this);
                    progressWheelFav.setVisibility(View.GONE);
                    no_data_available.setVisibility(View.VISIBLE);
                    my_favorites_recyclerview.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failure or timeout; touch is restored first so the screen stays usable
                // even if hiding the overlay throws.
                volleyError.printStackTrace();
                Utilities.enableTouch(MyFavoritesActivity.this);
                try {
                    progressWheelFav.setVisibility(View.GONE);
                } catch (Exception e1) {
                    try {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                try {
                    if (volleyError.toString() != null) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Form fields for the POST body, which Volley asks for when it builds the body,
                // not when the request object is created. user_id and mobile_no come from shared
                // preferences, "" if unset, and pass through getBase64.
                Map<String, String> params = new HashMap<>();
                params.put("request", "my_favorite");
                params.put("device_type", "android");
                params.put("user_id", getBase64(SharedPrefsManager.getString(getApplicationContext(), "USER_ID", "")));
                params.put("mobile_no", getBase64(SharedPrefsManager.getString(getApplicationContext(), "MOBILE_NO", "")));
                // One timestamp feeds both the timestamp field and MD5 for encrypted_value, so the
                // two always describe the same instant; two getTimeStamp calls could differ across
                // a clock tick.
                String TimeStamp_ = getTimeStamp();
                params.put("timestamp", TimeStamp_);
                String encryptedValue = MD5(TimeStamp_);
                params.put("encrypted_value", encryptedValue);
                return params;
            }
        };
        Log.i("request", request.toString());
        // 30000 ms for the single attempt with 0 retries, so a slow server yields one
        // onErrorResponse after about 30 s rather than a repeated POST.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        // Callbacks arrive later on the main thread, after onCreate has returned.
        VolleyController.getInstance().addToRequestQueue(request, tag_json_obj);
    }

    /**
     * Renders the toolbar avatar in grayscale and loads it from the stored PROFILE_URL, falling
     * back to the placeholder.
     */
    public void setProfilePicture() {
        //Color to Black and White
        float saturation = 0.0f;
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 reduces every colour to its grey level, giving a black-and-white image; 1
        // would leave colours unchanged.
        colorMatrix.setSaturation(saturation);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        profile_image.setColorFilter(filter);

        String profile_picUrl = SharedPrefsManager.getString(this, "PROFILE_URL", "");
        // With no stored URL the placeholder resource itself is loaded; a URL that fails to load
        // also ends on the placeholder through error().
        if (!TextUtils.isEmpty(profile_picUrl)) {
            Picasso.with(this)
                    .load(profile_picUrl)
                    .placeholder(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .error(getResources().getDrawable(R.mipmap.winner_placeholder)).into(profile_image);
        } else {
            Picasso.with(this)
                    .load(R.mipmap.winner_placeholder)
                    .placeholder(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .error(getResources().getDrawable(R.mipmap.winner_placeholder)).into(profile_image);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so other ids fall through with no action.
        switch (v.getId()) {
            case R.id.icon_back:
                Log.d("sk_log", "back pressed");
                // Calls the base back handling directly.
                super.onBackPressed();
                break;
        }
    }
}
