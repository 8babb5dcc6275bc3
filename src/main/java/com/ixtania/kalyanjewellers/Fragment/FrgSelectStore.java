/*
 * Shows the stores returned by a store-locator POST request as map markers and as a searchable
 * list, in one of two modes chosen by the "PID" argument. With no product id, tapping a row zooms
 * the map to that store; with a product id, tapping a row opens a confirmation dialog, and
 * confirming posts a booking and opens the bookings screen. The map (through onMapReady) and the
 * server response (through getOnlyStoreData) arrive in either order, so both check the other's
 * shared state (googleMap1, sAdapter) before plotting markers. The static store_list is the one
 * source of stores for the markers, the zoom lookup and the city search filter.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.MyBookingsActivity;
import com.ixtania.kalyanjewellers.Adapter.StoreAdapter;
import com.ixtania.kalyanjewellers.DataModel.Store_Entity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.ClickListener;
import com.ixtania.kalyanjewellers.Utils.RecyclerTouchListener;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.Views.SimpleDividerItemDecoration;
import com.ixtania.kalyanjewellers.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrgSelectStore extends Fragment implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Root view inflated in onCreateView; it is also handed to each StoreAdapter created here.
     */
    View view;

    @BindView(R.id.recycler_store_names)
    RecyclerView rv_recycler_store_names;

    /**
     * Adapter for the list. It is replaced on every successful load and on every search keystroke.
     * Until the first successful load with at least one store it stays null, and onMapReady uses
     * that to tell whether stores have arrived.
     */
    private StoreAdapter sAdapter;

    @BindView(R.id.no_store_available)
    TextView tv_no_store_available;

    @BindView(R.id.et_store_search)
    EditText et_store_search;

    @BindView(R.id.search_store_icon)
    TextView mTxtSearchStoreIcon;

    @BindView(R.id.txtCloseSearchStore)
    TextView mTxtSearchCloseIcon;

    /**
     * Full, unfiltered store list from the last successful response. It is cleared and refilled on
     * each success. It is static, so it is shared by every instance of this fragment and keeps its
     * contents after the fragment is gone.
     */
    public static ArrayList<Store_Entity> store_list = new ArrayList<>();

    private String TAG = "FrgSelectStore";
    /**
     * An empty product_id means store-locator mode and a non-empty one means select-store mode. It
     * picks the title, the request parameters and what a row tap does. store_id is set when a row
     * is tapped and is read later by bookProduct.
     */
    String product_id, store_id;

    /**
     * Set to "0" just before the booking dialog opens, and sent by bookProduct as
     * capillary_item_code.
     */
    String capillary_code;
    /**
     * mapFragment holds the map fragment, and googleMap1 holds the map it delivers.
     */
    public SupportMapFragment mapFragment;
    /**
     * Stays null until onMapReady runs. Every use below either checks for null or runs only after
     * a row tap.
     */
    GoogleMap googleMap1;

    @BindView(R.id.map_editext)
    FrameLayout fl_map_editext;


    /**
     * Builds the screen in a fixed order. Views are bound first, the search listener and icons are
     * set up, the map is requested asynchronously, the mode is read from the arguments, and the
     * store request is sent last because its parameters depend on product_id.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_select_store, container, false);
        // Binding must come before addTextListener and the icon setup, because those use the bound
        // fields.
        ButterKnife.bind(this, view);
        fl_map_editext.setAlpha(0.9f);
        addTextListener();
        // The icon font is applied before the glyph text is set, so the characters draw as icons.
        Utilities.setTypeface(getActivity(), mTxtSearchCloseIcon);
        mTxtSearchCloseIcon.setText("\ue904");

        Utilities.setTypeface(getActivity(), mTxtSearchStoreIcon);
        mTxtSearchStoreIcon.setText("\ue922");
        mTxtSearchCloseIcon.setOnClickListener(this);



        // The host activity's pre-book button and strip are hidden while this screen is shown.
        // getInstance() can return null, so each access is guarded.
        if (HomeScreenActivity.getInstance() != null) {
            HomeScreenActivity.getInstance().btn_pre_book.setVisibility(View.GONE);
            HomeScreenActivity.getInstance().linear_strip_pre_button.setVisibility(View.GONE);
        }

        try {
            initializeMap();


            // The map fragment is declared in this fragment's layout, so it is looked up through
            // the child fragment manager. getMapAsync later calls onMapReady on the main thread.
            if (mapFragment == null) {
                mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.frg_map);

                // check if map is created successfully or not
                if (mapFragment == null) {
                    Utilities.showToast(getActivity(), "Failed to load map");
                } else {
                    mapFragment.getMapAsync(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The "PID" argument decides the mode. An empty string keeps product_id empty, which is
        // locator mode.
        if (getArguments().getString("PID").equals("")) {
            product_id = "";
            Log.i(TAG, "Empty Product ID");
        } else {
            product_id = getArguments().getString("PID");

        }

        // Locator mode and select-store mode get different action-bar buttons and titles from the
        // host activity.
        if (HomeScreenActivity.getInstance() != null) {
            if (product_id.equals("")) {

                HomeScreenActivity.getInstance().action_bar_btn("store_locator", getResources().getString(R.string.store_locator));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.store_locator));


            } else {
                HomeScreenActivity.getInstance().action_bar_btn("select_store", getResources().getString(R.string.select_store));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.select_store));
            }
            HomeScreenActivity.getInstance().iv_search_icon.setVisibility(View.GONE);
        }

        // Called after product_id is set, because getParams and the row-click handler both read
        // it.
        getOnlyStoreData();
        return view;
    }

    public void initializeMap() {
    }

    /**
     * Stores the map in googleMap1, turns on traffic, indoor maps, buildings and zoom controls,
     * applies a raw-resource style, and then moves the camera to the overview.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap1 = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setTrafficEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.setBuildingsEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);


        try {
            // setMapStyle returns false when the JSON style cannot be parsed. A missing resource
            // throws NotFoundException instead. In both cases the map keeps its default style and
            // setup goes on.
            boolean success = googleMap1.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            getContext(), R.raw.googlemapstyler));
            if (!success) {
                Log.e(TAG, "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find style. Error: ", e);
        }


        zoom_india_map(googleMap);
        // Stores that arrived before the map get their markers now.
        if (sAdapter != null) {
            plot_map(googleMap);
        }

    }

    /**
     * Animates the camera to a fixed centre at zoom level 4. This is the overview used at map load
     * and after the search is cleared; zoom_map uses 12 for a single store.
     */
    public void zoom_india_map(GoogleMap googleMap) {

        LatLng india = new LatLng(18.5937, 78.9629);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(india)      // Sets the center of the map
                .zoom(4)                   // Sets the zoom
                .build();                   // Creates a CameraPosition from the builder

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Plotting Map Markers
     *
     * @param googleMap
     */
    public void plot_map(GoogleMap googleMap) {


        MarkerOptions marker;
        try {

            String store_name, store_address;
            double lat, log;


            // list_store1 is created but nothing is added to it or read from it.
            ArrayList<Store_Entity> list_store1 = new ArrayList<>();
            for (int i = 0; i < store_list.size(); i++) {

                Store_Entity store_ent = store_list.get(i);

                lat = Double.parseDouble(store_ent.getLat());
                log = Double.parseDouble(store_ent.getLog());
                store_name = store_ent.getStore_name();
                store_address = store_ent.getStore_address();

                marker = new MarkerOptions().position(new LatLng(lat, log));
                marker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_pin)).title(store_name).snippet(store_address);
                googleMap.addMarker(marker);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds a store by id with a linear search of store_list and animates the camera to it at zoom
     * 12. The first matching id wins, and break stops the search there. For example, if store_list
     * holds ids "3", "7", "9", passing "7" stops at the second entry and centres on its
     * coordinates.
     */
    public void zoom_map(GoogleMap googleMap, String store_id) {

        String store_name, store_id_temp;
        // Latitude and longitude start at 0 and keep that value when no store id matches.
        double lat = 0, log = 0;

        try {

            Store_Entity store_ent;
            for (int i = 0; i < store_list.size(); i++) {

                store_ent = store_list.get(i);
                store_id_temp = store_ent.getStore_id();

                if (store_id_temp.equals(store_id)) {

                    lat = Double.parseDouble(store_ent.getLat());
                    log = Double.parseDouble(store_ent.getLog());
                    store_name = store_ent.getStore_name();

                    Log.d("sk_log", "lat=" + lat + "    lon=" + log + "    store_name=" + store_name);
                    break;

                }
            }

            // The camera move happens after the loop whether or not a store matched.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(lat, log))      // Sets the center of the map to the store
                    .zoom(12)                   // Sets the zoom
                    .build();                   // Creates a CameraPosition from the builder
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This function used to get all Store list and Plot that store on Google MAp
     */
    public void getOnlyStoreData() {

        Log.d("sk_log", "getOnlyStoreData called");
        String url = "";

        // The URL is chosen before the request is built. The mode is also passed to the server
        // through the product_id and user_id parameters in getParams.
        if (product_id.equals("")) {
            url = "https://api.store.example/apiv1/store_locator.php";
        } else {
            url = "https://api.store.example/apiv1/store_locator.php";

        }

        Utilities.disableTouch(getActivity());

        try {
            // getActivity() is cast to HomeScreenActivity here. The try catches a failed cast or a
            // null view, so the request is still sent.
            if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {

                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            if (response.toString() != null) {


                                JSONObject object = new JSONObject(response);

                                String code = object.getString("responseCode");
                                String message = object.getString("responseMessage");

                                // The server's responseCode is compared without regard to case.
                                // Any other value shows responseMessage as a toast, and the list
                                // is left as it was.
                                if (code.equalsIgnoreCase("success")) {

                                    // The old contents are cleared only once the response is a
                                    // success, so a failed reload keeps the earlier stores for the
                                    // markers and search.
                                    store_list.clear();

                                    JSONArray jar_store = object.getJSONArray("store_locator");

                                    int jar_store_length = jar_store.length();

                                    Log.d("sk_log", "success ok " + jar_store_length);

                                    if (jar_store_length > 0) {

                                        tv_no_store_available.setVisibility(View.GONE);
                                        rv_recycler_store_names.setVisibility(View.VISIBLE);
                                        // Each JSON entry becomes one Store_Entity. A missing key
                                        // makes getString throw, and the outer catch then only
                                        // logs and re-enables touch, which leaves store_list
                                        // partly filled.
                                        for (int y = 0; y < jar_store_length; y++) {

                                            Store_Entity store_entity = new Store_Entity();

                                            store_entity.setStore_name(jar_store.getJSONObject(y).getString("store_name"));
                                            store_entity.setStore_city(jar_store.getJSONObject(y).getString("city"));
                                            store_entity.setStore_address(jar_store.getJSONObject(y).getString("address"));
                                            store_entity.setStore_phone_no(jar_store.getJSONObject(y).getString("store_phone_no"));
                                            store_entity.setLat(jar_store.getJSONObject(y).getString("lat"));
                                            store_entity.setLog(jar_store.getJSONObject(y).getString("long"));
                                            store_entity.setStore_id(jar_store.getJSONObject(y).getString("store_id"));

                                            store_list.add(store_entity);


                                        }

                                        // Markers come from the full list, before any search
                                        // filter is applied. Without a map yet, onMapReady plots them.
                                        if (googleMap1 != null) {
                                            plot_map(googleMap1);
                                        }

                                        // The adapter gets googleMap1 as it is right now, which is
                                        // null when this response arrives before onMapReady.
                                        sAdapter = new StoreAdapter(getActivity(), store_list, product_id,
                                                googleMap1, view);

                                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                                        rv_recycler_store_names.setLayoutManager(mLayoutManager);
                                        rv_recycler_store_names.setItemAnimator(new DefaultItemAnimator());
                                        rv_recycler_store_names.setAdapter(sAdapter);

                                        rv_recycler_store_names.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

                                        Utilities.enableTouch(getActivity());
                                        // The tap handler reads the store id from the tapped row's
                                        // hidden R.id.store_id view rather than indexing
                                        // store_list by position. This keeps it correct when the
                                        // search filter has swapped in a shorter list whose
                                        // positions differ from store_list.
                                        rv_recycler_store_names.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                                                rv_recycler_store_names, new ClickListener() {

                                            @Override
                                            public void onClick(View view, int position) {


                                                // The static selection position marks the tapped
                                                // row. notifyDataSetChanged redraws the rows so the
                                                // adapter can show it.
                                                StoreAdapter.selctionPosition = position;
                                                sAdapter.notifyDataSetChanged();

                                                TextView store_id_tv = (TextView) view.findViewById(R.id.store_id);
                                                String store_id_str = store_id_tv.getText().toString().trim();

                                                store_id = store_id_str;

                                                Log.d("sk_log", "store_id_str==" + store_id_str);


                                                // In locator mode a tap only moves the camera. In
                                                // select-store mode it hides the progress wheel and
                                                // asks for booking confirmation.
                                                if (product_id.equals("")) {
                                                    Log.d("sk_log", "position= " + position);
                                                    zoom_map(googleMap1, store_id_str);

                                                } else {

                                                    try {
                                                        if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {

                                                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    // capillary_code and store_id are set before the
                                                    // dialog opens, because bookProduct reads these
                                                    // fields rather than the dialog's arguments.
                                                    capillary_code = "0";

                                                    calldialog(capillary_code, store_id_str);
                                                }
                                            }

                                            @Override
                                            public void onLongClick(View view, int position) {
                                            }
                                        }));
                                    } else {
                                        tv_no_store_available.setVisibility(View.VISIBLE);
                                        rv_recycler_store_names.setVisibility(View.GONE);
                                        Utilities.enableTouch(getActivity());
                                    }

                                    try {
                                        if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {

                                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {

                                    Utilities.enableTouch(getActivity());
                                    try {
                                        if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {

                                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        Log.i("Test", "error");
                                        e.printStackTrace();
                                    }
                                    Utilities.showToast(getActivity(), message);
                                }

                            } else {

                                Utilities.enableTouch(getActivity());
                                try {
                                    if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {

                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Used when the response string is null. A non-null body that is
                                // not JSON instead throws in the JSONObject constructor and ends
                                // in the catch below.
                                Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
                            }

                        } catch (Exception ex) {
                            Log.i(TAG, ex.toString());
                            ex.printStackTrace();
                            Utilities.enableTouch(getActivity());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Utilities.enableTouch(getActivity());
                        try {
                            if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity) getActivity()).pwheel != null) {
                                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Network failures, including the timeout set below, are passed to
                            // Utilities.VolleyError after touch is re-enabled and the wheel is
                            // hidden.
                            if (error.toString() != null) {
                                Utilities.VolleyError(getActivity(), error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();

                if (product_id.equals("")) {

                    params.put("request", "store_locator");
                    params.put("device_type", "android");
                    params.put("product_id", "");
                    params.put("user_id", "");
                    params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));

                } else {
                    params.put("request", "store_locator");
                    params.put("device_type", "android");
                    params.put("product_id", product_id);
                    params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                    params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));

                }
                Log.d("sk_log", params.toString());
                return params;
            }
        };

        Log.d("sk_log", postRequest.toString());
        // A 30-second socket timeout with 0 retries means a single attempt. The request fails to
        // the error listener after 30 seconds without a response, and the backoff multiplier has
        // no effect.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);

        VolleyController.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Shows a confirmation dialog that cannot be dismissed by back or an outside tap
     * (cancelable(false)), so only the two buttons close it. Yes books the product only when both
     * the store id and the capillary code are non-empty; otherwise it shows the generic error
     * toast. Cancel clears the row selection.
     */
    public void calldialog(final String cap_code, final String s_id) {

        MaterialDialog simpleDialog = new MaterialDialog.Builder(getActivity())
                .content(getResources().getString(R.string.booking_text))
                .contentColor(getResources().getColor(R.color.orange_text))
                .positiveText(getResources().getString(R.string.yes))
                .positiveColor(getResources().getColor(R.color.gray))
                .negativeText(getResources().getString(R.string.cancel))
                .negativeColor(getResources().getColor(R.color.gray))
                .cancelable(false)
                .typeface(Utilities.setFonts(getActivity(), Utilities.getBookFont()), Utilities.setFonts(getActivity(), Utilities.getBookFont()))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        Log.d("sk_log", "positive clicked");

                        Log.d("sk_log", "s_id=" + s_id + "=  cap_code=" + cap_code);

                        if (s_id.equalsIgnoreCase("") || cap_code.equalsIgnoreCase("")) {

                            Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));

                        } else {

                            Log.d("sk_log", "s_id=" + s_id + "=  cap_code=" + cap_code);
                            bookProduct();

                        }

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        Log.d("sk_log", "negative clicked");

                        // Setting the selection to -1 means no adapter position matches, so the
                        // highlight clears after the redraw.
                        StoreAdapter.selctionPosition = -1;
                        sAdapter.notifyDataSetChanged();
                        dialog.cancel();

                    }
                }).show();

    }

    /* *          Creates a booking of the product at the selected store
     * *           Request:      Create Booking
     * *               device_type: android
     * *               request:     create_booking
     * *               product_id:  < product id >
     * *               store_id:    < store id >
     * *               user_id:     < user id >
     * *               mobile_no:   < mobile no >
     * *               capillary_item_code: < capillary code >*/
    public void bookProduct() {

        String tag_json = "json_create_booking_req";
        String url = "https://api.store.example/apiv1/booking.php";

        Utilities.disableTouch(getActivity());

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            if (response.toString() != null) {
                                JSONObject object = new JSONObject(response);

                                String code = object.getString("responseCode");
                                String message = object.getString("responseMessage");
                                // Touch is re-enabled as soon as the JSON fields are read, before
                                // the success check, so both outcomes leave the screen usable.
                                Utilities.enableTouch(getActivity());

                                if (code.equalsIgnoreCase("success")) {

                                    Log.d("sk_log", "insde bp=success");

                                    Bundle bundle = new Bundle();
                                    bundle.putString("", "TRUE");

                                    // The bookings screen is started on top without finishing the
                                    // host, so back returns to this store list.
                                    Intent intent = new Intent(getActivity(), MyBookingsActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                } else {

                                    Log.d("sk_log", "insde bp=failed");

                                    Utilities.showToast(getActivity().getApplicationContext(), message);
                                }

                            } else {
                                Utilities.enableTouch(getActivity());
                                Utilities.showToast(getActivity().getApplicationContext(), getResources().getString(R.string.somethingwrong));
                            }


                        } catch (Exception ex) {
                            Log.i(TAG, ex.toString());
                            ex.printStackTrace();
                            Utilities.enableTouch(getActivity());
                        }

                    }
                },
                new Response.ErrorListener() {
                    // On a network error only touch is re-enabled. No toast or message is shown.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Utilities.enableTouch(getActivity());

                        try {
                            error.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();

                params.put("request", "create_booking");
                params.put("device_type", "android");
                params.put("product_id", product_id);
                params.put("store_id", store_id);
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));
                params.put("capillary_item_code", capillary_code);

                Log.d("sk_log", "params" + params);

                return params;
            }
        };

        Log.d("sk_log", postRequest.toString());
        // Booking uses a shorter 15-second timeout, also with 0 retries. The request is queued
        // under tag_json, unlike the store request, which is queued without a tag.
        int socketTimeout = 15000;//15 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);

        VolleyController.getInstance().addToRequestQueue(postRequest, tag_json);

    }


    @Override
    public void onResume() {
        super.onResume();

        initializeMap();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.txtCloseSearchStore:
                et_store_search.setText("");
                if (googleMap1 != null) {
                    zoom_india_map(googleMap1);
                }
                break;

        }

    }

    /**
     * Filters the list as the user types by building a new adapter over the matching stores. The
     * filter matches a case-insensitive substring of the city. For example, typing "Mum"
     * lowercases to "mum" and keeps a store whose city is "Mumbai". An empty query is contained in
     * every city, so it keeps all stores. Markers are not touched, because plot_map always uses
     * the full store_list.
     */
    public void addTextListener() {


        et_store_search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence query, int start,
                                      int before, int count) {

                try {
                    // Filters stores by city, ignoring case
                    String s = query.toString().toLowerCase();
                    ArrayList<Store_Entity> store = new ArrayList<Store_Entity>();

                    // The loop reads store_list directly. Before the first successful response it
                    // is empty or left over from an earlier load, so every query shows the
                    // no-store text.
                    int len = store_list.size();
                    for (int i = 0; i < len; i++) {
                        Store_Entity store_ent = store_list.get(i);
                        String text = store_ent.getStore_city().toLowerCase();

                        if (text.contains(s)) {
                            store.add(store_ent);
                        }
                    }

                    if (store.size() > 0) {
                        tv_no_store_available.setVisibility(View.GONE);
                        rv_recycler_store_names.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_store_available.setVisibility(View.VISIBLE);
                        rv_recycler_store_names.setVisibility(View.GONE);
                    }

                    // A new adapter replaces sAdapter, so the tap handler and the dialog's cancel
                    // button later notify this filtered adapter. The static selection position
                    // from an earlier tap is not reset here.
                    sAdapter = new StoreAdapter(getActivity(), store,
                            product_id, googleMap1, view);

                    rv_recycler_store_names.setAdapter(sAdapter);
                    sAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

}
