/*
 * Shows the notification list for the user whose id and mobile number sit in shared preferences.
 * onCreate binds the views and hides the toolbar controls this screen does not use. It gives the
 * adapter the shared notify_data list, and calls getNotificationData only when Utilities reports a
 * connection. That method posts a form request through the Volley queue. Its listener turns each
 * entry's alert body and date into a NotificationEntity with a 12-hour date label and refills
 * notify_data. Touch is disabled and a progress overlay shown while the request runs, and every
 * listener path re-enables touch and hides the overlay.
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
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Adapter.NotificationAdapter;
import com.ixtania.kalyanjewellers.DataModel.NotificationEntity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.ClickListener;
import com.ixtania.kalyanjewellers.Utils.RecyclerTouchListener;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.Views.SimpleDividerItemDecoration;
import com.ixtania.kalyanjewellers.VolleyController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity handles clicks itself; onClick reacts only to the back icon.
 */
public class NotificationActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.notification_recyclerview)
    RecyclerView notification_recyclerview;
    @BindView(R.id.progressWheelNotification)
    RelativeLayout progressWheelNotification;
    @BindView(R.id.no_data_available)
    TextView no_data_available;

    /**
     * Toolbar views Declaration
     */
    @BindView(R.id.txt_title_toolbar)
    TextView tv_title;
    @BindView(R.id.icon_back)
    TextView tv_back_icon;
    @BindView(R.id.circular_profile_pic_toolbar1)
    CircleImageView profile_image;
    @BindView(R.id.custom_notification_badge_toolbar)
    TextView tv_notification_badge;
    @BindView(R.id.search_icon_toolbar)
    ImageView search_image;

    /**
     * The adapter is built around this same list instance, so clearing and adding to notify_data,
     * then notifying the adapter, is what changes the rows on screen.
     */
    NotificationAdapter notify_adapter;
    ArrayList<NotificationEntity> notify_data=new ArrayList<NotificationEntity>();
    NotificationEntity notify_entity;

    private ImageLoader mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fullscreen window flag on this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notification);
        // Must follow setContentView, because the bindings look up the views in the window's decor
        // view.
        ButterKnife.bind(this);

        // Applies the typeface from Utilities to the back icon before its text is set.
        Utilities.setTypeface(this,tv_back_icon);
        tv_back_icon.setText("\ue900");
        tv_title.setText(getResources().getString(R.string.notification));
        tv_back_icon.setOnClickListener(this);

        // The search, profile and badge views belong to the shared toolbar layout and are hidden
        // on this screen.
        search_image.setVisibility(View.GONE);
        profile_image.setVisibility(View.GONE);
        tv_notification_badge.setVisibility(View.GONE);

        //Notification adapter
        notify_adapter=new NotificationAdapter(notify_data,NotificationActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(NotificationActivity.this);
        notification_recyclerview.setLayoutManager(mLayoutManager);
        notification_recyclerview.setItemAnimator(new DefaultItemAnimator());
        notification_recyclerview.setAdapter(notify_adapter);
        notification_recyclerview.addItemDecoration(new SimpleDividerItemDecoration(this));

        //If Network connectivity is available
        if (Utilities.isConnected()) {
            getNotificationData();
        }
        else {
            Utilities.showToast(NotificationActivity.this, getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Sends one POST request and fills the list asynchronously from its listener; the method
     * itself returns as soon as the request is queued.
     */
    public void getNotificationData()
    {
        final String tag_json = "json_my_favorites";
        final String URL="https://www.jewel-app.example/apiv1/notification/notification_listing.php";
        // Touch stays disabled until one of the response or error paths calls enableTouch.
        Utilities.disableTouch(NotificationActivity.this);
        progressWheelNotification.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try
                {
                    if(response.toString()!=null)
                    {
                        // A body that is not valid JSON throws here and is handled by the catch
                        // block below.
                        JSONObject json_Response = new JSONObject(response);
                        // The empty defaults send a reply without responseCode to the failure
                        // branch, which then toasts an empty message if responseMessage is also
                        // missing.
                        String responseCode="", responseMessage="";
                        if (json_Response.has("responseCode"))
                            responseCode = json_Response.getString("responseCode");
                        if (json_Response.has("responseMessage"))
                            responseMessage = json_Response.getString("responseMessage");
                        if(responseCode.equalsIgnoreCase("success"))
                        {
                            // Clearing first keeps a repeated call from duplicating rows.
                            notify_data.clear();
                            // A success reply without the myden_json array throws and ends in the
                            // catch block.
                            JSONArray jar_data=json_Response.getJSONArray("myden_json");
                            int jar_data_length=jar_data.length();
                            for(int i=0;i<jar_data_length;i++)
                            {
                                // Each entry must hold aps.alert with body, type, sub_type,
                                // image_path and notif_date. get throws on any missing key, even
                                // where the value is not kept, and that aborts the whole loop into
                                // the catch block.
                                JSONObject temp=jar_data.getJSONObject(i);
                                JSONObject aps_json =(JSONObject) temp.get("aps");
                                JSONObject alert_json = (JSONObject) aps_json.get("alert");
                                String body = alert_json.get("body").toString();
                                alert_json.get("type").toString();
                                alert_json.get("sub_type").toString();
                                alert_json.get("image_path").toString();
                                String notif_date = alert_json.get("notif_date").toString();
                                // notif_date is split on a space into a date part and a time part.
                                // A missing token throws NoSuchElementException, which is also
                                // caught below.
                                StringTokenizer st_notif_full= new StringTokenizer(notif_date," ");
                                String n_date=st_notif_full.nextToken();
                                String n_time=st_notif_full.nextToken();

                                // The date part is split on "-" into year, month and day. Only the
                                // month is parsed to an int, so the day keeps any leading zero.
                                StringTokenizer st_n_date=new StringTokenizer(n_date,"-");
                                String n_date_y=st_n_date.nextToken();
                                int n_date_m=Integer.parseInt(st_n_date.nextToken());
                                String n_date_d=st_n_date.nextToken();

                                // The time part is split on ":". Hour becomes an int and minute
                                // stays a string, so "07" is kept as written.
                                StringTokenizer st_n_time=new StringTokenizer(n_time,":");
                                int n_time_h=Integer.parseInt(st_n_time.nextToken());
                                String n_time_m=st_n_time.nextToken();
                                // The third time token, seconds, is read only to move past it and
                                // is dropped.
                                st_n_time.nextToken();
                                String pm_am="AM";

                                // Converts to a 12-hour clock: 14 becomes 2 PM, 12 stays 12 PM,
                                // and 0 becomes 12 AM.
                                if(n_time_h>=12)
                                {
                                    pm_am="PM";
                                    if(n_time_h!=12)
                                        n_time_h=n_time_h-12;
                                }
                                else if(n_time_h==0)
                                    n_time_h=12;

                                // Index 0 is blank so that month numbers 1 to 12 index the names
                                // directly. Month 0 yields an empty name, and a month above 12
                                // throws and is caught.
                                ArrayList<String> mon_name=new ArrayList<String>();
                                mon_name.add("");
                                mon_name.add("Jan");
                                mon_name.add("Feb");
                                mon_name.add("Mar");
                                mon_name.add("Apr");
                                mon_name.add("May");
                                mon_name.add("Jun");
                                mon_name.add("Jul");
                                mon_name.add("Aug");
                                mon_name.add("Sep");
                                mon_name.add("Oct");
                                mon_name.add("Nov");
                                mon_name.add("Dec");

                                // With year token Y, month 3, day "05", hour 14 and minute "07",
                                // this gives "Mar 05, Y 2:07 PM".
                                String new_n_date=mon_name.get(n_date_m)+" "+n_date_d+", "+n_date_y+" "+n_time_h+":"+n_time_m+" "+pm_am;
                                Log.d("sk_log","notif_date="+notif_date+"  new_n_date="+new_n_date);

                                // Only the body and the formatted date reach the entity.
                                notify_entity=new NotificationEntity(body,new_n_date);
                                notify_data.add(notify_entity);
                                notify_adapter.notifyDataSetChanged();
                            }

                            // An empty array still counts as success, but it shows the
                            // form_no_notification text instead of the list.
                            if (jar_data_length != 0) {
                                no_data_available.setVisibility(View.GONE);
                                notification_recyclerview.setVisibility(View.VISIBLE);
                            } else {
                                no_data_available.setVisibility(View.VISIBLE);
                                String no_data_message = NotificationActivity.this.getResources().getString(R.string.form_no_notification);
                                no_data_available.setText(no_data_message);
                                notification_recyclerview.setVisibility(View.GONE);
                            }

                            // done loading notifications
                            progressWheelNotification.setVisibility(View.GONE);
                            Utilities.enableTouch(NotificationActivity.this);
                            // Row taps only log the tapped position.
                            notification_recyclerview.addOnItemTouchListener(new RecyclerTouchListener(NotificationActivity.this, notification_recyclerview, new ClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    Log.d("sk_log","click"+position);
                                }

                                @Override
                                public void onLongClick(View view, int position) {

                                }
                            }));
                        }
                        else
                        {
                            // When the server reports something other than success, its
                            // responseMessage is shown as a toast and the list is hidden.
                            Utilities.enableTouch(NotificationActivity.this);
                            progressWheelNotification.setVisibility(View.GONE);
                            no_data_available.setVisibility(View.VISIBLE);
                            notification_recyclerview.setVisibility(View.GONE);
                            Utilities.showToast(NotificationActivity.this, responseMessage);
                        }
                    }
                    else
                    {
                        no_data_available.setVisibility(View.VISIBLE);
                        notification_recyclerview.setVisibility(View.GONE);
                        Utilities.enableTouch(NotificationActivity.this);
                        progressWheelNotification.setVisibility(View.GONE);
                        Utilities.showToast(NotificationActivity.this, getResources().getString(R.string.somethingwrong));
                    }
                }
                catch (Exception ex)
                {
                    // Any JSON, tokenizing, number or index failure lands here. The list is hidden
                    // and the empty-state view shown with whatever text it already had, and no
                    // toast appears.
                    Log.i("TAG",ex.toString());
                    ex.printStackTrace();
                    Utilities.enableTouch(NotificationActivity.this);
                    progressWheelNotification.setVisibility(View.GONE);
                    no_data_available.setVisibility(View.VISIBLE);
                    notification_recyclerview.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error or timeout, only touch and the overlay are restored; the list
                // and empty-state views keep their current visibility.
                error.printStackTrace();
                Utilities.enableTouch(NotificationActivity.this);
                try {
                    progressWheelNotification.setVisibility(View.GONE);
                    if (error.toString() != null) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            /**
             * Passing parameters to request
             */
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields. The user id and mobile number default to empty strings when
                // nothing is stored.
                Map<String, String> params = new HashMap<String, String>();
                params.put("request","notification_listing");
                params.put("device_type", "android");
                params.put("user_id",SharedPrefsManager.getString(NotificationActivity.this, "USER_ID",""));
                params.put("mobile_no",SharedPrefsManager.getString(NotificationActivity.this,"MOBILE_NO",""));
                return params;
            }
        };
        Log.i("request", strReq.toString());
        // A 30-second timeout with 0 retries means a single attempt before the error listener
        // runs.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // The tag is passed with the request to the shared VolleyController queue.
        VolleyController.getInstance().addToRequestQueue(strReq, tag_json);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.icon_back:
                // Calls the superclass back handling directly, which closes this screen under the
                // default behavior.
                super.onBackPressed();
                break;
        }
    }
}
