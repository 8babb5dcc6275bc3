/*
 * Shows the vouchers a user can buy with points as a two-column grid, and lets a tap start the
 * redemption when the balance covers the price. onCreateView attaches an adapter over redeem_list
 * before any data exists. getRedeemData then posts the points_listing request, but only when
 * Utilities.isConnected reports a connection. A success reply refills redeem_list from the redeemp
 * array, notifies the adapter and registers the tap handler. The handler reads the current points
 * and their INR value from PointsActivity's shared instance, so that screen must hold its values
 * before a tap. Touch is turned off while the request is in flight and turned back on by every
 * outcome.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.PointsActivity;
import com.ixtania.kalyanjewellers.Activity.PointsRedeemGiftVoucherActivity;
import com.ixtania.kalyanjewellers.Adapter.PointsRedeemAdapter;
import com.ixtania.kalyanjewellers.DataModel.PointsRedeemEntity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.ClickListener;
import com.ixtania.kalyanjewellers.Utils.RecyclerTouchListener;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.Views.ItemOffsetDecoration;
import com.ixtania.kalyanjewellers.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrgPointsRedeem extends BaseFragment {
    View v;
    /**
     * Shared by the adapter and the tap handler. Positions reported by the grid index straight
     * into this list, so it must stay in step with what the adapter shows.
     */
    ArrayList<PointsRedeemEntity> redeem_list=new ArrayList<>();
    PointsRedeemAdapter redeem_adapter;
    PointsRedeemEntity redeem_ent;

    /**
     * Bound by FrgPointsRedeem_ViewBinding during ButterKnife.bind. It is null before onCreateView
     * and after unbind, which the scroll hooks check.
     */
    @BindView(R.id.redeem_recyclerview)
    RecyclerView recyclerView_redeem;
    Bundle bundle =new Bundle();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_points_redeem, container, false);
        ButterKnife.bind(this, v);

        // Tells RecyclerView that the grid's own size does not change with its contents, so item
        // changes need no relayout of the grid itself.
        recyclerView_redeem.setHasFixedSize(true);
        redeem_adapter = new PointsRedeemAdapter(getActivity(),redeem_list);
        // Two columns: positions 0 and 1 share the first row, 2 and 3 the second, and so on.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
//for spacing between grids in grid recycler view
        recyclerView_redeem.addItemDecoration(new ItemOffsetDecoration(2, 10, false));
        recyclerView_redeem.setLayoutManager(layoutManager);
        recyclerView_redeem.setItemAnimator(new DefaultItemAnimator());
        redeem_adapter = new PointsRedeemAdapter(getActivity(), redeem_list);
        // The adapter is attached while the list is still empty; the reply later fills this same
        // list and notifies the adapter.
        recyclerView_redeem.setAdapter(redeem_adapter);
        // Without a connection, only a toast appears and no request is sent, so the grid stays
        // empty until the view is created again.
        if (Utilities.isConnected())
            getRedeemData();
        else
            Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));

        return v;
    }

    /**
     * Sends the voucher request and fills the grid from its reply.
     */
    public void getRedeemData()
    {
        final String tag_json = "json_brand_dashboard";

        String url = "https://www.jewelry-app.example/apiv1/points_listing.php";
        // Touch is disabled before queuing. Each path below calls Utilities.enableTouch to undo
        // it: success, server failure, parse exception and network error.
        Utilities.disableTouch(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {

                            if (response.toString() != null) {
                                String responsemessage = "";
                                String responsecode = "";
                                // Starts as an empty array, so a success reply without redeemp
                                // yields zero rows and an empty grid instead of an exception.
                                JSONArray redeem_arr = new JSONArray();
                                JSONObject jobj = new JSONObject(response);


                                if (jobj.has("responseCode")) {
                                    responsecode = jobj.getString("responseCode");

                                }

                                if (jobj.has("responseMessage")) {
                                    responsemessage = jobj.getString("responseMessage");

                                }


                                if (responsecode.equalsIgnoreCase("success")) {
                                    // Cleared only on success, so a failed reply keeps the rows
                                    // from the previous one.
                                    redeem_list.clear();
                                    if (jobj.has("redeemp")) {
                                        redeem_arr = jobj.getJSONArray("redeemp");
                                    }

                                    int length = redeem_arr.length();
                                    Log.d("sk_log", "length=" + length);

                                    for (int i =0; i <length;i++)
                                    {
                                        // get throws if any of the six keys is missing; the catch
                                        // below then leaves the rows built so far in the list.
                                        // toString turns numbers into text, so a numeric
                                        // voucher_amount of 500 is stored as "500".
                                        redeem_ent=new PointsRedeemEntity(
                                                redeem_arr.getJSONObject(i).get("title").toString(),
                                                redeem_arr.getJSONObject(i).get("image").toString(),
                                                redeem_arr.getJSONObject(i).get("inner_image").toString(),
                                                redeem_arr.getJSONObject(i).get("voucher_amount").toString(),
                                                redeem_arr.getJSONObject(i).get("voucher_quantity").toString(),
                                                redeem_arr.getJSONObject(i).get("url").toString());


                                        redeem_list.add(redeem_ent);
                                        // Notified after every row, so rows added before an
                                        // exception partway through stay visible.
                                        redeem_adapter.notifyDataSetChanged();
                                    }

                                    Utilities.enableTouch(getActivity());
                                    // Registered inside the success branch, once for each success
                                    // reply.
                                    recyclerView_redeem.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView_redeem, new ClickListener() {
                                        @Override
                                        public void onClick(View view, int position) {

                                            // Both values are read from PointsActivity's shared
                                            // instance at tap time, not from this reply.
                                            String user_current_points= PointsActivity.getInstance().getPoints();
                                            String user_points_in_inr= PointsActivity.getInstance().getPoints_inr();

                                            // Parsed as doubles, so "500" and "500.00" compare as
                                            // equal. Text that does not parse throws
                                            // NumberFormatException from the tap.
                                            double user_points_in_inr_value = Double.parseDouble(user_points_in_inr);


                                            double voucher_amount =  Double.parseDouble(redeem_list.get(position).getVoucher_amount());
                                            // Equal amounts qualify. With an INR value of 500 and
                                            // a 500 voucher the voucher screen opens, while 499.5
                                            // shows the insufficient dialog.
                                            if(user_points_in_inr_value>= voucher_amount){

                                                Log.d("sk_log", "AAAAAAA");

                                                // This is a fresh local bundle, not the bundle
                                                // field. voucher_amount goes out as String.valueOf
                                                // of the parsed double, so "500" arrives as "500.0";
                                                // the other values pass through as received.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("inner_image",redeem_list.get(position).getInner_image());
                                                bundle.putString("voucher_amount",String.valueOf(voucher_amount));
                                                bundle.putString("voucher_quantity",redeem_list.get(position).getVoucher_quantity());
                                                bundle.putString("user_current_points",user_current_points);
                                                bundle.putString("user_points_in_inr",user_points_in_inr);
                                                Intent i =new Intent(getActivity(),PointsRedeemGiftVoucherActivity.class);
                                                i.putExtras(bundle);
                                                startActivity(i);
                                            }
                                            else {
                                                Log.d("sk_log", "BBBBBB====" +getString(R.string.redeem_amount_insufficient));
                                                String msg=getString(R.string.redeem_amount_insufficient);
                                                AlertDialogRedeem(msg);
                                            }

                                        }

                                        @Override
                                        public void onLongClick(View view, int position) {

                                        }
                                    }));

                                } else {
                                    Utilities.enableTouch(getActivity());
                                    try {
                                        // The cast throws ClassCastException if the host activity
                                        // is not HomeScreenActivity. The catch prints it, and the
                                        // toast below still runs.
                                        if ((HomeScreenActivity) getActivity() != null && ((HomeScreenActivity) getActivity()).pwheel != null) {
                                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Shows the server's message, which is empty if
                                    // responseMessage was absent.
                                    Utilities.showToast(getActivity().getApplicationContext(), responsemessage);
                                }

                            } else {
                                Utilities.enableTouch(getActivity());
                                try {
                                    if ((HomeScreenActivity) getActivity() != null && ((HomeScreenActivity) getActivity()).pwheel != null) {
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Utilities.showToast(getActivity().getApplicationContext(), getResources().getString(R.string.somethingwrong));
                            }
                        } catch (Exception e) {
                            // JSON parse and missing-key failures end here. enableTouch is called,
                            // but no message reaches the user.
                            Log.i("TAG", e.toString());
                            e.printStackTrace();
                            Utilities.enableTouch(getActivity());
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.enableTouch(getActivity());
                try {
                    if ((HomeScreenActivity) getActivity() != null && ((HomeScreenActivity) getActivity()).pwheel != null) {
                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception s) {
                        try {
                            s.printStackTrace();
                        } catch (Exception isc) {
                            isc.printStackTrace();
                            return;
                        }
                    }

                }


                try {

                    if (error.toString() != null) {

                        // Passes the activity and the error to Utilities.VolleyError, after touch
                        // and the wheel have been reset.
                        Utilities.VolleyError(getActivity(), error);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Uses the same request name as the points info screen, with mobile_no added. Each
                // saved value falls back to an empty string when not stored.
                Map<String, String> params = new HashMap<String, String>();



                params.put("request", "points_listing");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));
                params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));



                return params;
            }
        };

        Log.i("request", stringRequest.toString());
        // Zero retries with this timeout means one attempt only: a slow server reaches the error
        // listener after about 30 seconds.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Returns at once; the listeners above run when the reply or error arrives.
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);

    }
    /**
     * Blocking notice with a fixed title. Back and outside touches are ignored, and only OK closes
     * it.
     */
    private void AlertDialogRedeem(String responsemessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Gold Boutique")
                .setMessage(responsemessage)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                    }
                });

        AlertDialog alert = builder.create();

        alert.show();

    }


    @Override
    public boolean canScrollVertically(int direction) {
        // False while the grid is not bound; otherwise it is whatever the RecyclerView reports for
        // that direction.
        return recyclerView_redeem != null && recyclerView_redeem.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        // Passes the fling on as a smooth vertical scroll of y pixels. It is ignored when the grid
        // is not bound.
        if (recyclerView_redeem != null) {
            recyclerView_redeem.smoothScrollBy(0, y);
        }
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
