/*
 * Shows a two-column grid of gallery images fetched from a web service with one signed POST
 * request, and opens a tapped image in FrgGalleryFullscreen. onCreateView binds the views,
 * attaches the adapter to the shared gallery_data list and, if a connection exists, calls
 * getGalleryData. That method disables touch and shows the progress view; the Volley listeners
 * then refill gallery_data, switch between the grid and the no-data text, and re-enable touch. The
 * request is signed with an MD5 hash over the stored mobile number, the user id, the same
 * timestamp sent in the request, and a private key from AppConstants.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.BaseActivity;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Adapter.MyGalleryAdapter;
import com.ixtania.kalyanjewellers.App.AppConstants;
import com.ixtania.kalyanjewellers.DataModel.MyGalleryEntity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.ClickListener;
import com.ixtania.kalyanjewellers.Utils.RecyclerTouchListener;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.Views.ItemOffsetDecoration;
import com.ixtania.kalyanjewellers.VolleyController;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrgGallary extends Fragment implements View.OnClickListener {


    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View v;
    /**
     * Filled by ButterKnife.bind in onCreateView through FrgGallary_ViewBinding; null before that
     * call and after unbind.
     */
    @BindView(R.id.no_data_available)
    TextView no_data_available;

    @BindView(R.id.my_favorites_recyclerview)
    RecyclerView my_favorites_recyclerview;

    @BindView(R.id.progressWheelFav)
    RelativeLayout progressWheelFav;

    /**
     * Holds the gallery_data list itself, so clearing and adding to that list, then calling
     * notifyDataSetChanged, is how the grid is refreshed.
     */
    MyGalleryAdapter gallery_adapter;
    MyGalleryEntity gallery_ent;
    /**
     * Backing list shared with the adapter and read by position in the tap handler; its contents
     * are replaced on each successful response.
     */
    ArrayList<MyGalleryEntity> gallery_data = new ArrayList<>();
    /**
     * One Bundle serves every tap, so its two keys hold the values from the most recent tap.
     */
    Bundle bundle = new Bundle();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, v);

        Log.d("sk_log", "getGalleryData=AAAAAA");
        //--------- MY FAVORITES RECYLERVIEW SETTING ---------\\
        my_favorites_recyclerview.setHasFixedSize(true);
        gallery_adapter = new MyGalleryAdapter(getActivity(), gallery_data);

        // Grid of two columns.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        my_favorites_recyclerview.addItemDecoration(new ItemOffsetDecoration(2, 10, false));

        my_favorites_recyclerview.setLayoutManager(layoutManager);
        my_favorites_recyclerview.setItemAnimator(new DefaultItemAnimator());
        my_favorites_recyclerview.setAdapter(gallery_adapter);


        // Without a connection no request is made, so the grid stays empty, the progress view is
        // never shown and only a toast appears.
        if (Utilities.isConnected()) {
            getGalleryData();

        } else {
            Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
        }

        try {
            // Guards against a detached fragment; the toolbar calls themselves go through the
            // static HomeScreenActivity instance, and only a missing string resource is caught.
            if ((HomeScreenActivity) getActivity() != null) {
                HomeScreenActivity.getInstance().action_bar_btn("gallery",getResources().getString(R.string.nav_item_personal_gallery));
                HomeScreenActivity.getInstance().setPhotoBoothGallery(getResources().getString(R.string.nav_item_personal_gallery));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Builds key=value pairs joined by "||" from the raw stored mobile number and user id (not the
     * Base64 forms sent as parameters), the given timestamp and the private key. It hashes them
     * with MD5 and returns 32 uppercase hex characters, or null if MD5 is unavailable; missing
     * preferences contribute empty strings.
     */
    public String  MD5(String TimeStamp) {
        String vale =
                "mobile_no"+"=" +SharedPrefsManager.getString(getActivity().getApplicationContext(), "MOBILE_NO", "") +
                        "||user_id"+ "=" + SharedPrefsManager.getString(getActivity().getApplicationContext(), "USER_ID", "") +
                        "||timestamp"+ "=" + TimeStamp +
                        "||private_key"+ "="+AppConstants.private_key;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] array = md.digest(vale.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // OR-ing with 0x100 forces three hex digits so substring(1,3) keeps two, with a
                // leading zero: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 masks to 0xFF,
                // gives "1ff", then "ff".
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
            }

            return sb.toString().toUpperCase();

        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * Sends the listing request; it must run while the fragment is attached, because it reads
     * getActivity() and the bound views. The timestamp is taken once and used both in the hash and
     * in the parameters, so the two match.
     */
    public void getGalleryData() {

        BaseActivity BA = new BaseActivity();
        final String user_id =BA.getBase64(SharedPrefsManager.getString(getActivity().getApplicationContext(), "USER_ID", ""));
        final String mobile_no =BA.getBase64(SharedPrefsManager.getString(getActivity().getApplicationContext(), "MOBILE_NO", ""));
        final String TimeStamp = BA.getTimeStamp();
        final String encrypted_value = MD5(TimeStamp);

        Log.d("sk_log", "user_id"+user_id);
        Log.d("sk_log", "mobile_no"+mobile_no);
        Log.d("sk_log", "timestamp"+TimeStamp);

        Log.d("sk_log", "++++++++++++++");
        Log.d("sk_log", "getGalleryData=");


        String tag_json = "json_my_favorites";
        String url = "https://www.gallery-service.example/apiv1/gallery_listing.php";

        // Touch stays disabled until a listener path below calls enableTouch; every response
        // branch and the error listener do so.
        Utilities.disableTouch(getActivity());
        progressWheelFav.setVisibility(View.VISIBLE);

        // To fetch the gallery data on service call (POST)
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    if (response.toString() != null) {

                        JSONObject jObj = new JSONObject(response);

                        String str_responseCode = "";
                        String str_msg = "";

                        if (jObj.has("responseCode")) {
                            str_responseCode = jObj.getString("responseCode");
                        }
                        if (jObj.has("responseMessage")) {
                            str_msg = jObj.getString("responseMessage");
                        }

                        Log.d("sk_log", "code=" + str_responseCode);
                        Log.d("sk_log", "message=" + str_msg);

                        // The comparison ignores case; any other code, including the empty default
                        // when the key is absent, takes the failure branch, which shows the server
                        // message as a toast.
                        if(str_responseCode.equalsIgnoreCase("success")) {

                            // Cleared before the loop so a repeated call replaces entries rather
                            // than appending to them.
                            gallery_data.clear();

                            JSONArray jar_data = jObj.getJSONArray("user_gallery");

                            // i is declared outside the loop, so when the loop ends i equals size
                            // and the check below can detect an empty array: three items leave i
                            // at 3 and show the grid, while none leave it at 0 and show the server
                            // message in the no-data text.
                            int i = 0, size = jar_data.length();

                            for (i = 0; i < size; i++) {

                                // A missing user_image or image_id key throws JSONException, which
                                // is caught below and shows the no-data view.
                                String user_image = jar_data.getJSONObject(i).get("user_image").toString();
                                String uid = jar_data.getJSONObject(i).get("image_id").toString();

                                gallery_ent = new MyGalleryEntity(
                                        user_image,uid
                                );
                                gallery_data.add(gallery_ent);

                                gallery_adapter.notifyDataSetChanged();
                            }

                            if(i!=0){

                                no_data_available.setVisibility(View.GONE);
                                my_favorites_recyclerview.setVisibility(View.VISIBLE);
                            }else {

                                no_data_available.setVisibility(View.VISIBLE);
                                no_data_available.setText(str_msg);
                                my_favorites_recyclerview.setVisibility(View.GONE);
                            }

                            progressWheelFav.setVisibility(View.GONE);
                            Utilities.enableTouch(getActivity());

                            // Registered after the list is filled; the position the touch listener
                            // passes indexes gallery_data directly.
                            my_favorites_recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                                    my_favorites_recyclerview, new ClickListener() {
                                @Override
                                public void onClick(View view, int position) {

                                    bundle.putString("user_image_url", gallery_data.get(position).getuser_image_url());
                                    bundle.putString("user_image_id", gallery_data.get(position).getuser_image_id());

                                    Fragment frg = null;
                                    frg = new FrgGalleryFullscreen();
                                    frg.setArguments(bundle);
                                    String backStateName = "FRG_FULLSCREEN";
                                    // Hides the activity's progress wheel and shows its share
                                    // control before the fullscreen fragment opens; any failure
                                    // here is logged and navigation still happens.
                                    try {
                                        if ((HomeScreenActivity) getActivity() != null) {
                                            if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                            }

                                            ((HomeScreenActivity) getActivity()).txtShare.setVisibility(View.VISIBLE);
                                        }

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    // The same string serves as both the back-stack name and the
                                    // fragment tag, so pressing back returns to this grid.
                                    HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, frg, backStateName,backStateName);

                                }

                                @Override
                                public void onLongClick(View view, int position) {

                                }
                            }));
                        }
                        else {

                            Utilities.enableTouch(getActivity());
                            progressWheelFav.setVisibility(View.GONE);
                            no_data_available.setVisibility(View.VISIBLE);
                            my_favorites_recyclerview.setVisibility(View.GONE);
                            Utilities.showToast(getActivity(), str_msg);
                        }

                    } else {
                        // If something wrong with webservice then show toast messages
                        no_data_available.setVisibility(View.VISIBLE);
                        my_favorites_recyclerview.setVisibility(View.GONE);
                        Utilities.enableTouch(getActivity());
                        progressWheelFav.setVisibility(View.GONE);
                        Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception ex) {
                    Log.i("TAG", ex.toString());
                    ex.printStackTrace();
                    Utilities.enableTouch(getActivity());
                    progressWheelFav.setVisibility(View.GONE);
                    no_data_available.setVisibility(View.VISIBLE);
                    my_favorites_recyclerview.setVisibility(View.GONE);


                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts only restore touch and hide the progress view; the
                // grid and the no-data text keep their previous state.
                error.printStackTrace();

                Utilities.enableTouch(getActivity());
                try {
                    progressWheelFav.setVisibility(View.GONE);
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
                try {
                    if (error.toString() != null) {
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }) {

            // Volley form-encodes these pairs as the POST body; user_id and mobile_no are Base64,
            // while timestamp is sent raw so the server can match the value hashed into
            // encrypted_value.
            @Override
            protected Map<String, String> getParams() {
                // Adding parameters to request tags
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "gallery_listing");
                params.put("device_type", "android");
                params.put("user_id", user_id);
                params.put("mobile_no", mobile_no);
                params.put("timestamp", TimeStamp);
                params.put("encrypted_value", encrypted_value);
                return params;
            }

        };

        Log.i("request", strReq.toString());
        // Adding request to request queue
        RetryPolicy policy = new DefaultRetryPolicy(
                30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Queued on the shared VolleyController queue under tag_json.
        VolleyController.getInstance().addToRequestQueue(strReq, tag_json);
    }

    public void setProfilePicture() {
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

        }

    }

}
