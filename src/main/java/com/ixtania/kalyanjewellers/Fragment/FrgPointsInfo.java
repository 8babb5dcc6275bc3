/*
 * Fetches the signed-in user's points history from the points_listing endpoint and shows each
 * breakup row in a vertical list. onCreateView inflates the layout, binds the RecyclerView through
 * ButterKnife and queues a POST built from the saved user id and country, and nothing is drawn
 * until the reply arrives. On a success code, the listener pushes the total and level name into
 * PointsActivity's shared instance, rebuilds info_list from point_breakup and attaches a fresh
 * adapter. Any other code shows a blocking dialog whose OK button opens the home screen, while
 * network errors only hide the progress wheel.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.PointsActivity;
import com.ixtania.kalyanjewellers.Adapter.PointsInfoAdapter;
import com.ixtania.kalyanjewellers.DataModel.PointsInfoEntity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's point breakup. The request is posted from onCreateView, so every new view sends
 * a fresh points_listing request and refills the list with its rows.
 */
public class FrgPointsInfo extends BaseFragment {
    View v;
    /**
     * Backing list for the adapter. It is cleared and refilled on each success reply that carries
     * point_breakup, so a repeated reply replaces rows rather than appending them.
     */
    ArrayList<PointsInfoEntity> info_list=new ArrayList<>();
    /**
     * Replaced by a new PointsInfoAdapter each time the list is filled.
     */
    PointsInfoAdapter info_adapter;
    PointsInfoEntity info_entity;
    /**
     * Filled by FrgPointsInfo_ViewBinding when ButterKnife.bind runs; it is null before that and
     * after unbind.
     */
    @BindView(R.id.info_recycler_view)
    RecyclerView rv_info;
    /**
     * Looked up by hand rather than bound, so it is null if the layout lacks that id. Both
     * callbacks check it for null before hiding it.
     */
    ProgressWheel pwheel_contactUs;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_points_info, container, false);
        // Must run before the response listener touches rv_info, which it needs when it attaches
        // the adapter.
        ButterKnife.bind(this,v);

        pwheel_contactUs=(ProgressWheel)v.findViewById(R.id.pwheel_contactUs_old);
        // Tag handed to VolleyController together with the request.
        final String tag_json = "json_brandnames_req";
        String url = "https://www.jewelry-app.example/apiv1/points_listing.php";
        // The listeners run later, after onCreateView has returned the view, so the list is empty
        // on first display.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            if(response.toString()!=null)
                            {
                                Log.i("Response :",response);
                                // Touch and the progress wheel are reset before parsing, so they
                                // are restored even when the JSON below fails and the catch only
                                // prints the trace.
                                Utilities.enableTouch(getActivity());
                                if(pwheel_contactUs!=null)
                                {
                                    pwheel_contactUs.setVisibility(View.GONE);
                                }
                                // Both default to empty. A reply without responseCode fails the
                                // success test and goes to the dialog branch, which then shows an
                                // empty message if responseMessage is also absent.
                                String responsecode= "";
                                String responsemessage = "";
                                FrgContactUs.contactUsList.clear();
                                JSONObject jobj = new JSONObject(response);


                                if(jobj.has("responseCode"))
                                {
                                    responsecode = jobj.getString("responseCode");

                                }

                                if(jobj.has("responseMessage"))
                                {
                                    responsemessage = jobj.getString("responseMessage");

                                }





                                // The comparison ignores case, so "SUCCESS" and "Success" both
                                // count.
                                if(responsecode.equalsIgnoreCase("success"))
                                {
                                    // getString throws if user_points or level_name is missing.
                                    // The catch at the end then swallows it, and the list is left
                                    // as it was.
                                    PointsActivity.getInstance().setPoints(jobj.getString("user_points"),
                                            jobj.getString("level_name"));

                                {


                                    if(jobj.has("point_breakup")){
                                        JSONArray array_point=jobj.getJSONArray("point_breakup");
                                        Log.d("sk_log :","length===" +(array_point.length()));

                                        info_list.clear();
                                        for (int i = 0; i < array_point.length(); i++) {
                                            JSONObject point = array_point.getJSONObject(i);
                                            Log.d("sk_log :",point.getString("point_name"));
                                            // Each row pairs the server's name, points and date
                                            // with the localized pts label. A row missing any of
                                            // those three keys throws mid-loop, which leaves
                                            // info_list partly filled and attaches no new adapter.
                                            info_list.add(new PointsInfoEntity(point.getString("point_name"),point.getString("points"),
                                                    getActivity().getResources().getString(R.string.pts),point.getString("point_date")));
                                        }

                                        // A new adapter and layout manager are set on every fill
                                        // rather than notifying an existing adapter.
                                        info_adapter = new PointsInfoAdapter(info_list,getActivity());
                                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                        rv_info.setLayoutManager(mLayoutManager);
                                        rv_info.setItemAnimator(new DefaultItemAnimator());
                                        rv_info.setAdapter(info_adapter);
                                    }
                                    else{
                                        // A success reply without point_breakup shows the server
                                        // message as a toast and keeps whatever rows were shown
                                        // before.
                                        Utilities.showToast(getActivity(),responsemessage);
                                    }

                                }
                                }
                                else{

                                    // Back and outside touches cannot dismiss this dialog. Its OK
                                    // button starts HomeScreenActivity with no flags and does not
                                    // finish this screen.
                                    new MaterialDialog.Builder(getActivity()).content(responsemessage)
                                            .positiveText(getActivity().getResources().getString(R.string.ok))
                                            .typeface(Utilities.setFonts(getActivity(), Utilities.getBoldFont()),
                                                    Utilities.setFonts(getActivity(), Utilities.getBoldFont()))
                                            .cancelable(false)
                                            .callback(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {

                                                    Intent intent1= new Intent(getActivity(), HomeScreenActivity.class);
                                                    startActivity(intent1);
                                                }
                                                @Override
                                                public void onNegative(MaterialDialog dialog) {
                                                    dialog.cancel();

                                                }
                                            })
                                            .show();

                                }

                            }
                            else{

                                Utilities.showToast(getActivity(),getResources().getString(R.string.somethingwrong));
                                Utilities.enableTouch(getActivity());
                                if(pwheel_contactUs!=null)
                                {
                                    pwheel_contactUs.setVisibility(View.GONE);
                                }
                            }

                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The user sees no message here. The listener only logs the trace, calls
                // enableTouch and hides the progress wheel, swallowing any exception from those
                // steps.
                error.printStackTrace();

                try {
                    if(error.toString()!=null)
                    {
                        Utilities.enableTouch(getActivity());
                        if(pwheel_contactUs!=null)
                        {
                            pwheel_contactUs.setVisibility(View.GONE);
                        }

                    }

                } catch (Exception e) {


                }



            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the form body of the POST.
                Map<String, String> params = new HashMap<String, String>();


                params.put("request", "points_listing");
                params.put("device_type", "android");


                // Missing preferences fall back to empty strings, so the request is still sent
                // without a user id or country.
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));


                return params;
            }

        };

        Log.i("request", stringRequest.toString());

        // Zero retries with this timeout means one attempt only: a slow server reaches the error
        // listener after about 30 seconds, with no second try.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Queuing returns at once, so the view is returned before any reply.
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);


        return v;
    }

    /**
     * Always reports that the list cannot scroll in either direction, whatever it holds.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    /**
     * Flings passed here are ignored.
     */
    @Override
    public void onFlingOver(int y, long duration) {

    }

    /**
     * Supplies no title or tag; both hooks return null.
     */
    @Override
    public CharSequence getTitle(Resources r) {
        return null;
    }

    @Override
    public String getSelfTag() {
        return null;
    }
}
