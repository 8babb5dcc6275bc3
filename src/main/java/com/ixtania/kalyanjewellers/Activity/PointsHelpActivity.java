/*
 * Shows a list of point-earning entries fetched from the server, under a toolbar with a back
 * button. onCreate binds the views, sets up the title and back icon, and calls
 * getPointsHelpDetails once, but only when Utilities.isConnected() reports a connection. That
 * method posts a form request through the shared VolleyController queue. On a success reply it
 * passes the user's points and level to the PointsActivity instance, turns each point_listing
 * entry into a PointsInfoEntity and attaches a new adapter to the RecyclerView. Failures are only
 * written to the log, so the list stays empty.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.ixtania.kalyanjewellers.Adapter.PointsInfoAdapter;
import com.ixtania.kalyanjewellers.DataModel.PointsInfoEntity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointsHelpActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_title_toolbar)
    TextView tv_title;
    @BindView(R.id.icon_back)
    TextView tv_back_icon;
    @BindView(R.id.info_recycler_view)
    RecyclerView rv_info;
    PointsInfoAdapter info_adapter;
    /**
     * Filled only by the response handler; it is appended to and never cleared, so each call of
     * getPointsHelpDetails adds its entries after any already present.
     */
    ArrayList<PointsInfoEntity> info_list = new ArrayList<>();
    PointsInfoEntity info_entity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_points_help);
        // Must follow setContentView, since the bound fields are looked up in the content just
        // set; tv_title and tv_back_icon are null before this.
        ButterKnife.bind(this);
        Log.d("sk_log", "PointsHelpActivity create");
        //text title set
        tv_title.setText(getResources().getString(R.string.points_help));
        // Applies the typeface from Utilities to the back view, whose label below is a single
        // Unicode private-use character; how it looks depends on that typeface.
        Utilities.setTypeface(this, tv_back_icon);
        tv_back_icon.setText("\ue900");
        // Clicks go to onClick, which acts on R.id.icon_back.
        tv_back_icon.setOnClickListener(this);

        // Internet check
        if (Utilities.isConnected()) {
            // Without a connection no request is sent and the list stays empty; nothing sends the
            // request again later.
            getPointsHelpDetails();
        } else {
            Log.d("sk_log", "nointernet");
        }

    }


    public void getPointsHelpDetails() {
        String tag_json = "json_points_help";
        String url = "https://www.shop.example/apiv1/points_listing.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.toString() != null) {
                                Log.d("sk_log", response);
                                // Any parse error or missing required key below throws into the
                                // catch, which abandons the rest of the handling.
                                JSONObject jObj = new JSONObject(response);
                                String responsecode = "";
                                if (jObj.has("responseCode")) {
                                    responsecode = jObj.getString("responseCode");
                                }
                                if (jObj.has("responseMessage")) {
                                    jObj.getString("responseMessage");
                                }

                                // responsecode stays empty when the key is absent, so a reply
                                // without responseCode counts as not successful and is ignored.
                                if (responsecode.equalsIgnoreCase("success")) {
                                    PointsActivity points_act_ins = PointsActivity.getInstance();
                                    // This runs before the list is read, so a missing user_points
                                    // or level_name key throws and no list entry is built.
                                    points_act_ins.setPoints(jObj.getString("user_points"),jObj.getString("level_name"));
                                    if (jObj.has("point_listing")) {
                                        JSONArray point_listing_array = jObj.getJSONArray("point_listing");
                                        for (int i = 0; i < point_listing_array.length(); i++) {
                                            JSONObject point_item = point_listing_array.getJSONObject(i);
                                            Log.d("sk_log :", point_item.getString("point_name"));
                                            // Each entry needs point_name and points; the unit
                                            // label comes from R.string.pts and the last argument
                                            // is always the literal "hide".
                                            info_list.add(new PointsInfoEntity(point_item.getString("point_name"), point_item.getString("points"),
                                                    getResources().getString(R.string.pts), "hide"));
                                        }
                                        // The adapter and layout manager are created only after
                                        // the whole array has been read, so the RecyclerView
                                        // receives the full list at once.
                                        info_adapter = new PointsInfoAdapter(info_list, PointsHelpActivity.this);
                                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(PointsHelpActivity.this);
                                        rv_info.setLayoutManager(mLayoutManager);
                                        rv_info.setItemAnimator(new DefaultItemAnimator());
                                        rv_info.setAdapter(info_adapter);
                                    }

                                }

                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors only print a stack trace; the user sees no message.
                error.printStackTrace();
                try {
                    error.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body; user_id and country come
                // from SharedPrefsManager and fall back to empty strings when unset.
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "points_listing");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(getApplicationContext(), "USER_ID", ""));
                params.put("country", SharedPrefsManager.getString(getApplicationContext(), "COUNTRY_NAME", ""));
                return params;
            }


        };

        // Adding request to request queue
        Log.i("request", stringRequest.toString());
        // 30000 ms for a single attempt with 0 retries, so a silent server fails after one
        // 30-second wait; with no retries the backoff multiplier has no effect.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);

        // Queued on the shared VolleyController under the tag json_points_help; Volley runs the
        // callbacks later on the main thread, after onCreate has returned.
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }





    @Override
    public void onClick(View view) {
        // Only the back icon is handled; other clicked views are ignored.
        switch (view.getId()) {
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
