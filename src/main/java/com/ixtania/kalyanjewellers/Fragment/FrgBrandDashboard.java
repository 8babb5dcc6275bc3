/*
 * Shows a three-column grid of brands loaded by a Volley POST to a brand listing endpoint.
 * onCreateView binds the layout, sets the host activity's action bar and title, shows its progress
 * wheel and attaches an adapter built over brand_data. It then calls getDashboardData only when
 * Utilities.isConnected reports a connection. The response handler refills brand_data in place, so
 * notifying the adapter redraws the grid, and a tap on a cell opens Frg_Brand_Data for that brand.
 * Touch input is disabled while the request runs and re-enabled on every success, failure and
 * exception path.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Adapter.BrandDashboardAdapter;
import com.ixtania.kalyanjewellers.DataModel.Brand_entity;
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

public class FrgBrandDashboard extends Fragment
{
    /**
     * Root view inflated in onCreateView and returned from it.
     */
    View v;

    /**
     * Built once per onCreateView over brand_data, so it sees every later change made to that
     * list.
     */
    BrandDashboardAdapter dashboard_adapter;

    @BindView(R.id.brand_dashboard_recyclerview)
    RecyclerView recyclerView_dashboard;

    /**
     * Holds the brand most recently built in the parse loop. Each iteration overwrites it.
     */
    Brand_entity bent;

    /**
     * Backing list shared with the adapter. The click handler reads it by adapter position, so its
     * order must match the grid.
     */
    ArrayList<Brand_entity> brand_data = new ArrayList<>();

    /**
     * One Bundle instance is passed to every Frg_Brand_Data opened by a tap. Each tap overwrites
     * its brand_id key before setArguments.
     */
    Bundle bundle=new Bundle();
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v = inflater.inflate(R.layout.fragment_frg_brand_dashboard, container, false);
        // Fills recyclerView_dashboard through FrgBrandDashboard_ViewBinding. It must run before
        // the recycler is configured below.
        ButterKnife.bind(this,v);

        try
        {
            if((HomeScreenActivity) getActivity()!=null)
            {
                // The host receives the key "brands" and the localized title. A missing string
                // resource is caught below and only printed, so the view is still returned.
                HomeScreenActivity.getInstance().action_bar_btn("brands",getResources().getString(R.string.brands_pom));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.brands_pom));
            }
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }

        try {
            if ((HomeScreenActivity) getActivity() != null) {

                // pwheel is a field of the host activity. If the host is not a HomeScreenActivity,
                // the cast throws and the catch only prints the error.
                if(((HomeScreenActivity) getActivity()).pwheel!=null)
                {
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        recyclerView_dashboard.setHasFixedSize(true);
        dashboard_adapter = new BrandDashboardAdapter(getActivity(),brand_data);
        // Three spans per row, one brand per cell.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView_dashboard.addItemDecoration(new ItemOffsetDecoration(3, 15, false));
        recyclerView_dashboard.setLayoutManager(layoutManager);
        recyclerView_dashboard.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached while brand_data is still empty, so the grid starts blank and
        // fills when the response handler notifies it.
        recyclerView_dashboard.setAdapter(dashboard_adapter);

        // When offline, no request is sent and only a toast explains why.
        if(Utilities.isConnected())
            getDashboardData();
        else
            Utilities.showToast(getActivity(),getResources().getString(R.string.nointernet));

        return v;
    }

    /**
     * Posts the form parameters from getParams and waits at most 30 seconds with no retry. On a
     * success response it replaces brand_data and installs tap handling. On any other outcome it
     * restores touch and reports the failure.
     */
    public void getDashboardData() {

        String tag_json = "json_brand_dashboard";

        String url = "https://jewellery-app.example/apiv1/brand_listing.php";

        // Blocks touch until one of the callbacks below calls enableTouch.
        Utilities.disableTouch(getActivity());


        try {
            if((HomeScreenActivity) getActivity()!=null)
            {
                if(((HomeScreenActivity) getActivity()).pwheel!=null)
                {
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Volley delivers both listeners on the main thread, so they can update the adapter and
        // views directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.toString() != null) {
                                // Both default to empty. A reply without responseCode fails the
                                // success test and takes the error branch, which shows an empty
                                // toast if responseMessage is also absent.
                                String responseCode = "", responseMessage = "";
                                // An empty default means a success reply without a "brand" key
                                // runs the loop zero times and leaves an empty grid.
                                JSONArray jar_brand = new JSONArray();

                                // Create main jsonObject using the string Response
                                JSONObject jObj = new JSONObject(response);
                                if (jObj.has("responseCode")) {
                                    responseCode = jObj.getString("responseCode");
                                }
                                if (jObj.has("responseMessage")) {
                                    responseMessage = jObj.getString("responseMessage");
                                }

                                //if the ResponseCode is SUCCESS
                                if (responseCode.equalsIgnoreCase("success")) {
                                    // Cleared before refilling so that a repeated load does not
                                    // duplicate entries.
                                    brand_data.clear();

                                    if (jObj.has("brand")) {
                                        jar_brand = jObj.getJSONArray("brand");
                                    }
                                    int brand_length = jar_brand.length();
                                    for (int i = 0; i < brand_length; i++) {
                                        // Each element must have brand_name, brand_id and
                                        // brand_image_path, passed in that order. A missing key
                                        // throws JSONException, which lands in the catch below and
                                        // leaves brand_data only partly filled.
                                        bent = new Brand_entity(jar_brand.getJSONObject(i).get("brand_name").toString(), jar_brand.getJSONObject(i).get("brand_id").toString(), jar_brand.getJSONObject(i).get("brand_image_path").toString());
                                        brand_data.add(bent);
                                        // Notifies once per item, so a reply with 20 brands
                                        // triggers 20 refreshes.
                                        dashboard_adapter.notifyDataSetChanged();

                                    }

                                    Utilities.enableTouch(getActivity());

                                    // Tap handling is attached only after a success response, so
                                    // positions always refer to items present in brand_data.
                                    recyclerView_dashboard.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView_dashboard, new ClickListener() {
                                        @Override
                                        public void onClick(View view, int position) {
                                            Log.d("sk_log", "click" + position);

                                            // For a tap at position 4, this logs the id of the
                                            // fifth brand in brand_data.
                                            Log.d("sk_log", "click" + brand_data.get(position).getBrand_id());

                                            new Bundle();
                                            // Only brand_id is passed on, taken from the item at
                                            // the tapped position.
                                            bundle.putString("brand_id",brand_data.get(position).getBrand_id());
                                            Fragment frg_brand_data = new Frg_Brand_Data();
                                            frg_brand_data.setArguments(bundle);

                                            try
                                            {
                                                // Hides the wheel before leaving this screen.
                                                if((HomeScreenActivity) getActivity()!=null)
                                                {
                                                    if(((HomeScreenActivity) getActivity()).pwheel!=null)
                                                    {
                                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                                    }
                                                }
                                            }catch (Exception e)
                                            {
                                                e.printStackTrace();
                                            }
                                            // The host singleton swaps content_frame to the new
                                            // fragment and receives the two tag strings with it.
                                            HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame,
                                                    frg_brand_data, "FRG_BRAND_DATA", "FRG_BRAND_DASHBOARD");
                                        }

                                        // Long presses are ignored.
                                        @Override
                                        public void onLongClick(View view, int position) {

                                        }
                                    }));
                                    // Success path: the grid is filled, so the wheel is hidden.
                                    try
                                    {
                                        if((HomeScreenActivity) getActivity()!=null)
                                        {
                                            if(((HomeScreenActivity) getActivity()).pwheel!=null)
                                            {
                                                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                            }
                                        }
                                    }catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                // else show the error toast
                                else {
                                    // The server answered but not with success: touch is restored,
                                    // the wheel is hidden and the server's message is shown.
                                    Utilities.enableTouch(getActivity());

                                    try
                                    {
                                        if((HomeScreenActivity) getActivity()!=null)
                                        {
                                            if(((HomeScreenActivity) getActivity()).pwheel!=null)
                                            {
                                                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                            }
                                        }
                                    }catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                    // Uses the application context for the toast.
                                    Utilities.showToast(getActivity().getApplicationContext(), responseMessage);
                                }
                            } else {
                                // Restores touch and hides the wheel, then shows a generic error
                                // toast.
                                Utilities.enableTouch(getActivity());
                                try
                                {
                                    if((HomeScreenActivity) getActivity()!=null)
                                    {
                                        if(((HomeScreenActivity) getActivity()).pwheel!=null)
                                        {
                                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                        }
                                    }
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                                Utilities.showToast(getActivity().getApplicationContext(), getResources().getString(R.string.somethingwrong));
                            }
                        }
                        // If any uncaught exception comes it wont crash the app
                        catch (Exception ex) {
                            // Parse failures end here. Touch is re-enabled, but the wheel is not
                            // hidden and no toast is shown.
                            Log.i("TAG", ex.toString());
                            ex.printStackTrace();
                            Utilities.enableTouch(getActivity());


                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors arrive here rather than in onResponse.
                error.printStackTrace();
                Utilities.enableTouch(getActivity());
                // stop the progress wheel
                try
                {
                    if((HomeScreenActivity) getActivity()!=null)
                    {
                        if(((HomeScreenActivity) getActivity()).pwheel!=null)
                        {
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                // For the VolleyError

                try {
                    if (error.toString() != null) {
                        // User-facing handling of the error is left to Utilities.VolleyError,
                        // called with the current activity.
                        Utilities.VolleyError(getActivity(), error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Sent as POST form fields. user_id, mobile_no and country come from shared
                // preferences and default to "" when not stored.
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "brand_listing");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));
                params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));
                return params;
            }

        };

        Log.i("request", strReq.toString());
        // Timeout in milliseconds. The retry count of 0 on the next line means exactly one
        // attempt.
        int socketTimeout = 30000;
        RetryPolicy policy2 = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy2);
        // Adding request to request queue
        VolleyController.getInstance().addToRequestQueue(strReq, tag_json);
    }
}
