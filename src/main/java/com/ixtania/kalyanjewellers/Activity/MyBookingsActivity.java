/*
 * Shows the signed-in user's bookings as a vertical list. onCreate binds the views and hands the
 * shared bookingslist to an adapter. If a connection is reported, it calls getBookingDetails,
 * which posts a form request through the shared Volley queue. The success listener refills
 * bookingslist from the JSON "booking_list" array, switches between the list and the no-data text,
 * and hides the progress overlay; tapping a row opens a detail screen for that row's product id.
 * The back button checks the launch extras to choose between the home screen and the normal back
 * behaviour.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.cache.plus.ImageLoader;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Adapter.MyBookingsAdapter;
import com.ixtania.kalyanjewellers.DataModel.MyBookingsEntity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.ClickListener;
import com.ixtania.kalyanjewellers.Utils.RecyclerTouchListener;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own clicks, but only the toolbar back icon is registered with it.
 */
public class MyBookingsActivity extends BaseActivity implements View.OnClickListener{
    @BindView (R.id.recycler_my_bookings) RecyclerView rv_recycler_my_bookings;
    @BindView (R.id.no_data_available) TextView tv_no_data_available;
    @BindView(R.id.progress_bookings) RelativeLayout progress_bookings;

    /**
     * Holds the entity built most recently in the parse loop; each iteration replaces it before
     * adding it to the list.
     */
    MyBookingsEntity mbEntity;
    /**
     * The adapter receives this same instance in onCreate, so the response handler changes it in
     * place with clear and add; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<MyBookingsEntity> bookingslist = new ArrayList<>();
    MyBookingsAdapter myBookAdapter;
    /**
     * Launch extras captured in onCreate; null when the activity was started without extras, which
     * onBackPressed handles as a separate case.
     */
    Bundle b;

    @BindView(R.id.txt_title_toolbar) TextView tv_title;
    @BindView(R.id.icon_back) TextView tv_back_icon;
    @BindView(R.id.search_icon_toolbar) ImageView search_image;
    @BindView(R.id.circular_profile_pic_toolbar1) CircleImageView profile_image;
    @BindView(R.id.custom_notification_badge_toolbar) TextView tv_notification_badge;

    private ImageLoader mImageLoader;
    private String TAG = MyBookingsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the window is full screen from the first layout pass.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_bookings);
        // Must run after setContentView, because the annotated fields are looked up in the
        // inflated layout; every view access below depends on it.
        ButterKnife.bind(this);
        profile_image.setVisibility(View.GONE);
        // The icon text assigned next is a single character drawn with the typeface applied here.
        Utilities.setTypeface(this,tv_back_icon);
        tv_back_icon.setText("\ue900");
        tv_title.setText(getResources().getString(R.string.my_bookings));
        b=getIntent().getExtras();
        setProfilePicture();
        tv_back_icon.setOnClickListener(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_recycler_my_bookings.setLayoutManager(mLayoutManager);
        rv_recycler_my_bookings.setItemAnimator(new DefaultItemAnimator());
        myBookAdapter=new MyBookingsAdapter(MyBookingsActivity.this,bookingslist);
        rv_recycler_my_bookings.setAdapter(myBookAdapter);

        // The request is only made when a connection is reported; otherwise a toast appears and
        // the list stays empty.
        if(Utilities.isConnected()){
            getBookingDetails();
        }else {
            Utilities.showToast(MyBookingsActivity.this,getResources().getString(R.string.nointernet));
        }
    }

    public void setProfilePicture() {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 makes the filter render the avatar in grayscale, whichever branch
        // below loads it.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        profile_image.setColorFilter(filter);
        String URL = SharedPrefsManager.getString(this,"PROFILE_URL","");

        // The preference defaults to "", so a missing stored URL takes the else branch and loads
        // the placeholder resource directly; both branches use the same placeholder while loading
        // and on error.
        if (!TextUtils.isEmpty(URL)) {
            Picasso.with(this).load(URL).placeholder(getResources()
                    .getDrawable(R.mipmap.winner_placeholder))// optional
                    .error(getResources().getDrawable(R.mipmap.winner_placeholder))// optional
                    .into(profile_image);
        } else {
            Picasso.with(this).load(R.mipmap.winner_placeholder).placeholder(getResources()
                    .getDrawable(R.mipmap.winner_placeholder))// optional
                    .error(getResources().getDrawable(R.mipmap.winner_placeholder))// optional
                    .into(profile_image);
        }
    }

    public void getBookingDetails(){
        final String tag_json = "json_my_bookings";
        String url = "https://www.jewelry-store.example/apiv1/booking.php";

        // Shown before the request is queued; the listeners below hide it again once a response or
        // error arrives.
        progress_bookings.setVisibility(View.VISIBLE);

        StringRequest sr2 = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if(response.toString() != null){
                                // A malformed body or a missing responseCode or responseMessage
                                // throws JSONException; the catch below only logs it and shows the
                                // user nothing.
                                JSONObject jobj = new JSONObject(response);
                                String responseCode = jobj.getString("responseCode");
                                String responseMessage = jobj.getString("responseMessage");
                                Log.d("sk_log", "message=="+responseMessage);

                                // The comparison ignores case; any other code shows the server's
                                // message in a toast and leaves the list as it was.
                                if(responseCode.equalsIgnoreCase("success")){
                                    Log.d("sk_log", "code=="+responseCode);
                                    // Cleared before refilling, so calling this again replaces the
                                    // rows instead of appending duplicates.
                                    bookingslist.clear();
                                    JSONArray booklist=jobj.getJSONArray("booking_list");
                                    int count=booklist.length();

                                    // An empty array shows the server's responseMessage in the
                                    // no-data text and hides the list.
                                    if(count > 0){
                                        tv_no_data_available.setVisibility(View.GONE);
                                        rv_recycler_my_bookings.setVisibility(View.VISIBLE);
                                        for (int i=0;i<count;i++) {
                                            // The arguments are positional. The first seven fields
                                            // are trimmed, and the item code, the two image paths
                                            // and the product id are passed as they are. A missing
                                            // key throws, which ends the loop and keeps the rows
                                            // added so far.
                                            mbEntity = new MyBookingsEntity(
                                                    booklist.getJSONObject(i).get("brand_name").toString().trim(),
                                                    booklist.getJSONObject(i).get("product_name").toString().trim(),
                                                    booklist.getJSONObject(i).get("store_name").toString().trim(),
                                                    booklist.getJSONObject(i).get("store_address").toString().trim(),
                                                    booklist.getJSONObject(i).get("store_phone_no").toString().trim(),
                                                    booklist.getJSONObject(i).get("booking_expiry_date").toString().trim(),
                                                    booklist.getJSONObject(i).get("booking_status").toString().trim(),
                                                    booklist.getJSONObject(i).get("capillary_item_code").toString(),
                                                    booklist.getJSONObject(i).get("product_image_path").toString(),
                                                    booklist.getJSONObject(i).get("brand_logo_path").toString(),
                                                    booklist.getJSONObject(i).get("product_id").toString()
                                            );
                                            bookingslist.add(mbEntity);
                                            myBookAdapter.notifyDataSetChanged();
                                        }
                                        // The position is used as an index into bookingslist,
                                        // which lines up with the rows because the adapter shows
                                        // that same list.
                                        rv_recycler_my_bookings.addOnItemTouchListener(new RecyclerTouchListener(MyBookingsActivity.this, rv_recycler_my_bookings, new ClickListener() {
                                            @Override
                                            public void onClick(View view, int position) {
                                                // Always sent empty, so the detail screen receives
                                                // only product_id to identify the item.
                                                String brand_id = "";
                                                String product_id = bookingslist.get(position).getProduct_id();
                                                Intent intent1 =new Intent(MyBookingsActivity.this, MyFavoritesDetailActivity.class);
                                                intent1.putExtra("brand_id", brand_id);
                                                intent1.putExtra("product_id", product_id);
                                                startActivity(intent1);
                                            }

                                            @Override
                                            public void onLongClick(View view, int position) {}
                                        }));
                                    }else{
                                        tv_no_data_available.setVisibility(View.VISIBLE);
                                        tv_no_data_available.setText(responseMessage);
                                        rv_recycler_my_bookings.setVisibility(View.GONE);
                                    }
                                    // Hidden only after the list or the no-data text has been
                                    // updated.
                                    progress_bookings.setVisibility(View.GONE);
                                }else{
                                    progress_bookings.setVisibility(View.GONE);
                                    Utilities.showToast(MyBookingsActivity.this,responseMessage);
                                }
                            }else{
                                progress_bookings.setVisibility(View.GONE);
                                Utilities.showToast(MyBookingsActivity.this,getResources().getString(R.string.somethingwrong));
                        }
                        }
                        catch (Exception e){
                            Log.i("TAG", e.toString());
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is only logged and the overlay hidden; the user sees no message for a
                // timeout or a server error.
                error.printStackTrace();
                try {
                    progress_bookings.setVisibility(View.GONE);
                    String errorMessage=error.toString();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "booking_listing");
                params.put("device_type", "android");
                params.put("user_id",getBase64(SharedPrefsManager.getString(getApplicationContext(),"USER_ID","")));
                params.put("mobile_no", getBase64(SharedPrefsManager.getString(getApplicationContext(),"MOBILE_NO","")));
                // The timestamp is generated once, and that same value is both sent and passed to
                // MD5, so encrypted_value always matches the timestamp in the request.
                String timestamp=getTimeStamp();
                params.put("timestamp", timestamp);
                String enc = MD5(timestamp);
                params.put("encrypted_value", enc);
                return params;}
        };
        Log.i("request", sr2.toString());
        int socketTimeout = 30000;
        // A 30000 ms initial timeout with 0 retries means a request that times out once goes
        // straight to the error listener, and the backoff multiplier never applies.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr2.setRetryPolicy(policy);
        // Queued under tag_json; Volley delivers both listeners on the main thread, which lets
        // them update views directly.
        VolleyController.getInstance().addToRequestQueue(sr2, tag_json);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so other ids fall through and
        // nothing happens.
        switch (v.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the extras flag equals "TRUE", ignoring case, HomeScreenActivity is started without
        // finishing this screen; otherwise the normal back behaviour runs. With no extras, back
        // only shows a toast and the screen stays open.
        if(b!=null){
            if("TRUE".equalsIgnoreCase(b.getString(""))){
                Intent i =new Intent(MyBookingsActivity.this, HomeScreenActivity.class);
                startActivity(i);
            }else{
                super.onBackPressed();
            }
        }else{
            Utilities.showToast(MyBookingsActivity.this,getResources().getString(R.string.somethingwrong));
        }
    }
}
