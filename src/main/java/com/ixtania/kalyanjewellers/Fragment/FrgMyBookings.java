/*
 * Shows the signed-in user's bookings in a list. onCreateView sets the activity's title and action
 * bar, and shows the search icon. It wires a RecyclerView to an adapter backed by booking_data,
 * then calls getBookingDetails only if a connection is present. getBookingDetails shows the
 * activity's pwheel and posts a form request. The listeners then parse the JSON reply into
 * MyBookingsEntity items, switch between the list and a no-data message, and hide pwheel on each
 * path they handle. booking_data is the one list that both the response handler and the adapter
 * use.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Adapter.MyBookingsAdapter;
import com.ixtania.kalyanjewellers.DataModel.MyBookingsEntity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrgMyBookings extends Fragment {

    /**
     * Both views are filled in by ButterKnife.bind in onCreateView and are used later by the
     * response listener.
     */
    @BindView(R.id.recycler_my_bookings)
    RecyclerView rv_recycler_my_bookings;
    @BindView(R.id.no_data_available)
    TextView tv_no_data_available;

    private View v;
    /**
     * This same list object is handed to the adapter. It is cleared and refilled on each
     * successful response, so the adapter sees the changes.
     */
    ArrayList<MyBookingsEntity> booking_data = new ArrayList<>();
    MyBookingsAdapter booking_adapter;
    /**
     * Holds only the entity most recently built in the parse loop.
     */
    MyBookingsEntity book_ent;


    Bundle bundle = new Bundle();
    private String TAG = FrgMyBookings.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_my_bookings, container, false);
        // Must run before the views are touched below. Until it does, rv_recycler_my_bookings is
        // null.
        ButterKnife.bind(this, v);
        try {
            if ((HomeScreenActivity) getActivity() != null) {
                HomeScreenActivity.getInstance().action_bar_btn("my_booking", getResources().getString(R.string.my_bookings));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.my_bookings));
                HomeScreenActivity.getInstance().iv_search_icon.setVisibility(View.VISIBLE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        rv_recycler_my_bookings.setLayoutManager(mLayoutManager);
        rv_recycler_my_bookings.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before any request is sent, so later notifyDataSetChanged calls
        // have something to refresh.
        booking_adapter = new MyBookingsAdapter(getActivity(), booking_data);
        rv_recycler_my_bookings.setAdapter(booking_adapter);

        // With no connection, only a toast appears. The list stays empty, and the no-data text
        // stays at its layout default.
        if (Utilities.isConnected()) {
            getBookingDetails();
        } else {
            Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
        }
        return v;
    }


    /**
     * Sends one POST for the booking list. Volley delivers the reply to the listeners below on the
     * main thread, which lets them update the views directly.
     */
    public void getBookingDetails() {
        StringRequest strReq;
        String url = "";
        String tag_json = "json_my_bookings";

        url = "https://www.shop-api.example/apiv1/booking.php";
        try {
            // The cast is inside the try, so a host that is not a HomeScreenActivity only skips
            // showing pwheel.
            if ((HomeScreenActivity) getActivity() != null) {
                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        strReq = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.toString() != null) {
                        JSONObject json_object_data = new JSONObject(response);
                        // getString throws if responseCode or responseMessage is missing. That
                        // exception lands in the outer catch, which hides pwheel and says so.
                        String responseCode = json_object_data.getString("responseCode");
                        String responseMessage = json_object_data.getString("responseMessage");
                        // The comparison ignores case, so "success", "Success" and "SUCCESS" all
                        // take this branch. Any other code goes to the toast branch.
                        if (responseCode.equalsIgnoreCase("success")) {

                            // Clearing first means a repeated call replaces the list instead of
                            // adding to it.
                            booking_data.clear();
                            // A missing booking_list key throws JSONException, which lands in the
                            // outer catch.
                            JSONArray jar_booking_list = json_object_data.getJSONArray("booking_list");
                            int data_size = jar_booking_list.length();
                            // An empty array shows the server's responseMessage in place of the
                            // list. For example, a zero-length booking_list hides the RecyclerView
                            // and shows that message.
                            if (data_size > 0) {
                                tv_no_data_available.setVisibility(View.GONE);
                                rv_recycler_my_bookings.setVisibility(View.VISIBLE);
                                for (int i = 0; i < data_size; i++) {

                                    // Each key is read with get(), so a missing key throws and
                                    // stops the whole parse. A JSON null becomes the text "null".
                                    // The first seven values are trimmed, and the last four are
                                    // kept as sent.
                                    book_ent = new MyBookingsEntity(
                                            jar_booking_list.getJSONObject(i).get("brand_name").toString().trim(),
                                            jar_booking_list.getJSONObject(i).get("product_name").toString().trim(),
                                            jar_booking_list.getJSONObject(i).get("store_name").toString().trim(),
                                            jar_booking_list.getJSONObject(i).get("store_address").toString().trim(),
                                            jar_booking_list.getJSONObject(i).get("store_phone_no").toString().trim(),
                                            jar_booking_list.getJSONObject(i).get("booking_expiry_date").toString().trim(),
                                            jar_booking_list.getJSONObject(i).get("booking_status").toString().trim(),
                                            jar_booking_list.getJSONObject(i).get("capillary_item_code").toString(),
                                            jar_booking_list.getJSONObject(i).get("product_image_path").toString(),
                                            jar_booking_list.getJSONObject(i).get("brand_logo_path").toString(),
                                            jar_booking_list.getJSONObject(i).get("product_id").toString());

                                    booking_data.add(book_ent);
                                    // The adapter is told to refresh after every add. Three
                                    // bookings therefore trigger three refreshes, and each one
                                    // sees the list built so far.
                                    booking_adapter.notifyDataSetChanged();

                                }

                            } else {
                                tv_no_data_available.setVisibility(View.VISIBLE);
                                tv_no_data_available.setText(responseMessage);
                                rv_recycler_my_bookings.setVisibility(View.GONE);
                            }

                            // Runs for both the filled and the empty success cases, so pwheel is
                            // hidden either way.
                            try {
                                if ((HomeScreenActivity) getActivity() != null) {
                                    if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A non-success code shows the server's own responseMessage, not the
                            // generic error string.
                            try {
                                if ((HomeScreenActivity) getActivity() != null) {
                                    if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Utilities.showToast(getActivity().getApplicationContext(), responseMessage);
                        }
                    } else {
                        try {
                            if ((HomeScreenActivity) getActivity() != null) {
                                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utilities.showToast(getActivity().getApplicationContext(), getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception ex) {
                    // Catches JSON parse errors and missing keys from anywhere in the handling
                    // above. The user then gets the generic somethingwrong toast.
                    Log.i("TAG", ex.toString());
                    ex.printStackTrace();
                    // Wrapped in its own try because getActivity() may be null once the fragment
                    // is detached, and the toast call would then throw.
                    try {
                        if ((HomeScreenActivity) getActivity() != null) {
                            if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                            }
                        }
                        Utilities.showToast(getActivity().getApplicationContext(), getResources().getString(R.string.somethingwrong));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try {
                    if ((HomeScreenActivity) getActivity() != null) {
                        if (((HomeScreenActivity) getActivity()).pwheel != null) {
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (error.toString() != null) {
                        Utilities.VolleyError(getActivity(), error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "booking_listing");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));
                return params;
            }
        };
        Log.i("request", strReq.toString());
        int socketTimeout = 30000;//30 seconds
        // A 30000 ms socket timeout with 0 retries means exactly one attempt is made. When it
        // times out, the error listener runs.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // The request is queued under the tag json_my_bookings.
        VolleyController.getInstance().addToRequestQueue(strReq, tag_json);
    }


}
