/*
 * Shows stores on a map and in a list, loads them with a POST request, filters the list by city
 * and books a product at a chosen store. onCreateView binds the views, sizes the map area, asks
 * for the map asynchronously and then starts the store request, so the map and the store data can
 * become ready in either order. The response handler and onMapReady each plot markers, depending
 * on which one finishes first. The static store_list feeds plot_map, zoom_map and the city filter,
 * and each filter keystroke wraps a new subset in a fresh StoreAdapter. Booking goes through
 * calldialog or map_tile_click, which set store_id before bookProduct posts it.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.Context;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.Views.SimpleDividerItemDecoration;
import com.ixtania.kalyanjewellers.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class implements OnMapReadyCallback so the map fragment found in onCreateView can hand back
 * its GoogleMap. It implements View.OnClickListener for the close control registered there.
 */
@SuppressWarnings({"ResourceType", "deprecation"})
public class FrgSelectStoreKK extends Fragment implements OnMapReadyCallback, View.OnClickListener {

    // The map fragment is looked up only while this is null. Once it is set, a later onCreateView
    // on the same instance skips both the lookup and the getMapAsync call.
    public SupportMapFragment mapFragment;
    // This is null until onMapReady runs. The response handler and the close click check it before
    // use, while each StoreAdapter gets it as it stands, which is null when the stores arrive
    // before the map.
    GoogleMap googleMap1;
    // product_id comes from the PID argument and decides the title and the request parameters.
    // store_id and capillary_code are set just before bookProduct runs, and bookProduct posts
    // them.
    String product_id, capillary_code, store_id;
    private Context context;
    @BindView(R.id.ll_map)
    LinearLayout ll_map;
    @BindView(R.id.recycler_store_names)
    RecyclerView rv_recycler_store_names;
    RecyclerView rv_recycler_store_names1;
    @BindView(R.id.et_store_search)
    EditText et_store_search;
    private StoreAdapter sAdapter;
    // The list is static, so every instance of this fragment shares it and it outlives each one. A
    // successful store response clears and refills it, and the filter, plot_map and zoom_map all
    // read it.
    public static ArrayList<Store_Entity> store_list = new ArrayList<>();
    @BindView(R.id.search_store_icon)
    TextView mTxtSearchStoreIcon;
    @BindView(R.id.txtClose)
    TextView txtClose;
    @BindView(R.id.map_editext)
    FrameLayout fl_map_editext;
    @BindView(R.id.no_data_available)
    TextView no_data_available;
    // This is set to true when the search box is tapped or its text changes, and to false on the
    // keyboard's done action.
    Boolean keyboardVisible;
    // The inflated root is kept here so that each StoreAdapter can be given it.
    View view;
    String where_from;
    private String TAG = "FrgSelectStoreKK";



    // The fragment needs arguments holding a PID string. A missing key makes getString return
    // null, and the equals call further down then throws. getOnlyStoreData is called last because
    // it reads product_id, which is set only further down.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_select_store_kk, container, false);
        // Binding has to come before any @BindView field is used, because those fields are all
        // null until this runs.
        ButterKnife.bind(this, view);
        // Inflate the layout for this fragment

        keyboardVisible = false;

        fl_map_editext.setAlpha(0.9f);
        context = context;

        addTextListener();
        Utilities.setTypeface(getActivity(), mTxtSearchStoreIcon);
        mTxtSearchStoreIcon.setText("\uE922");

        Utilities.setTypeface(getActivity(), txtClose);
        txtClose.setText("\uE904");

        txtClose.setOnClickListener(this);

        // This hides the pre-book controls on the host HomeScreenActivity. It is skipped when no
        // instance is registered.
        if (HomeScreenActivity.getInstance() != null) {
            HomeScreenActivity.getInstance().btn_pre_book.setVisibility(View.GONE);
            HomeScreenActivity.getInstance().linear_strip_pre_button.setVisibility(View.GONE);
        }

        // A failure during the lookup is only printed. The fragment then runs without a map, and
        // googleMap1 stays null.
        try {
            if (mapFragment == null) {
                mapFragment = (SupportMapFragment) getChildFragmentManager().
                        findFragmentById(R.id.frg_map);

                // check if map is created successfully or not
                if (mapFragment == null) {
                    Utilities.showToast(getActivity(), "Failed to load map");
                } else {
                    // This registers the fragment for onMapReady. The map arrives later, so
                    // nothing further down in onCreateView can use googleMap1.
                    mapFragment.getMapAsync(this);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These are screen sizes stored earlier under these keys, with 0 meaning that none was
        // stored. In that case the map area keeps the size given by its layout.
        int wt_s = SharedPrefsManager.getInt(getActivity(), "screen_width", 0);
        int ht_s = SharedPrefsManager.getInt(getActivity(), "screen_height", 0);
        Log.d("sk_log99", "wt_s=" + wt_s);
        Log.d("sk_log99", "ht_s=" + ht_s);

        ViewGroup.LayoutParams params1 = ll_map.getLayoutParams();
        if (wt_s > 0) {

            // The map area takes 60% of the stored height at the full stored width. For example,
            // ht_s 1920 gives 1920 * 60 / 100 = 1152, and multiplying before dividing keeps the
            // integer result exact to the pixel.
            int new_dim_h = ht_s * 60 / 100;
            params1.height = new_dim_h;
            params1.width = wt_s;


        }
        ll_map.setLayoutParams(params1);


        // An empty PID means plain store-locator mode. Any other value is the product being
        // booked.
        if (getArguments().getString("PID").equals("")) {
            product_id = "";
            Log.i(TAG, "Empty Product ID");
        } else {
            product_id = getArguments().getString("PID");
        }

        if (HomeScreenActivity.getInstance() != null) {


            // Only store-locator mode sets the action bar button and the title here. With a
            // product, the host keeps its current title.
            if (product_id.equals("")) {

                HomeScreenActivity.getInstance().action_bar_btn("store_locator",
                        getResources().getString(R.string.store_locator));
                HomeScreenActivity.getInstance().setTitle
                        (getResources().getString(R.string.store_locator));

            }

            HomeScreenActivity.getInstance().iv_search_icon.setVisibility(View.GONE);
        }


        // A tap marks the keyboard as shown, and the text watcher does the same on every change.
        et_store_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardVisible = true;
            }
        });

        getOnlyStoreData();

        return view;
    }

    // googleMap1 is the map every other method and the adapter use. It stays null until this runs;
    // stores that arrived before (their list already has its layout manager) are plotted here.
    @Override
    public void onMapReady(GoogleMap map) {

        googleMap1 = map;
        // Traffic, indoor and building layers and the zoom buttons are switched on before the map
        // is styled and before any marker is added.
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setTrafficEnabled(true);
        map.setIndoorEnabled(true);
        map.setBuildingsEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);

        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = googleMap1.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            getContext(), R.raw.googlemapstyler));

            if (!success) {
                Log.e(TAG, "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find style. Error: ", e);
        }


        // The camera is centred on the overview position first. Adding markers does not move the
        // camera, so the map stays on this view after plotting.
        zoom_india_map(map);
        if (rv_recycler_store_names.getLayoutManager() != null) plot_map(map);
    }


    // This animates to a fixed centre at zoom 4. It is used for the first view of a ready map and
    // again when the search text is cleared.
    public void zoom_india_map(GoogleMap map) {

        double lat = 23.5937;
        double lon = 78.9629;

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(lat, lon))
                .zoom(4)
                .build();

        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }


    // plot map
    public void plot_map(GoogleMap map) {

        // The try covers the whole loop, so one store whose lat or long isn't a number stops
        // plotting at that store. For example, with three stores where the second has "abc" as its
        // lat, only the first store gets a marker.
        try {
            ArrayList<LatLng> locationList = new ArrayList<LatLng>();

            int size = store_list.size();
            for (int i = 0; i < size; i++) {
                Store_Entity store_ent = store_list.get(i);


                double lat = Double.parseDouble(store_ent.getLat());
                double lon = Double.parseDouble(store_ent.getLog());
                String store_name = store_ent.getStore_name();
                String store_address = store_ent.getStore_address();

                // The marker is built the same way as in the response handler: the pin icon, the
                // store name as its title and the address as its snippet.
                MarkerOptions marker = new MarkerOptions().position(new LatLng(lat, lon));

                // Changing marker icon
                marker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_pin));

                // adding marker
                marker.title(store_name);
                marker.snippet(store_address);
                map.addMarker(marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // This animates to the store whose id equals store_id, at zoom 12. If no store matches, lat
    // and lon stay 0 and the camera goes to 0,0. If a parse fails or map is null, the exception is
    // printed and the camera doesn't move.
    public void zoom_map(GoogleMap map, String store_id) {
        Log.d("sk_log", "zoom_map called=====" + map);
        double lat = (double) 0;
        double lon = (double) 0;
        String store_name;
        try {
            // zoom map
            int size = store_list.size();
            for (int i = 0; i < size; i++) {
                Store_Entity store_ent = store_list.get(i);
                String store_id_temp = store_ent.getStore_id();
                if (store_id_temp.equals(store_id)) {
                    lat = Double.parseDouble(store_ent.getLat());
                    lon = Double.parseDouble(store_ent.getLog());
                    store_name = store_ent.getStore_name();
                    // Setting i to 10000, which becomes 10001 after the increment, fails the loop
                    // test and ends the scan at the first match for lists of up to 10001 stores.
                    i = 10000;
                }
            }

            Log.d("sk_log", "lat==" + lat);
            Log.d("sk_log", "lon==" + lon);

            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(lat, lon)).zoom(12).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // This posts the store-locator request, with touch blocked and the host's progress view shown
    // until a reply arrives. Both branches assign the same URL; product_id changes only the
    // parameter set built in getParams.
    public void getOnlyStoreData() {
        Log.d("sk_log", "getOnlyStoreData called");
        String url;

        if (product_id.equals("")) {
            url = "https://www.jewellery-app.example/apiv1/store_locator.php";


        } else {
            url = "https://www.jewellery-app.example/apiv1/store_locator.php";


        }

        // Touch stays disabled until one of the reply paths calls enableTouch. Success, a
        // non-success code, the exception catch and the error listener each call it.
        Utilities.disableTouch(getActivity());

        try {


            // The cast expects the host to be a HomeScreenActivity. Any other host throws
            // ClassCastException, which this catch absorbs, so the progress view is simply not
            // shown.
            if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity)
                    getActivity()).pwheel != null) {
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

                                JSONObject jobj = new JSONObject(response);

                                // getString throws when responseCode or responseMessage is
                                // missing. Control then goes to the outer catch, which re-enables
                                // touch.
                                String status_code = jobj.getString("responseCode");
                                String msg = jobj.getString("responseMessage");

                                if (status_code.equalsIgnoreCase("success")) {

                                    // The list is cleared only on success, so a failed reply
                                    // leaves the earlier stores in the shared list.
                                    store_list.clear();

                                    JSONArray jar_store = jobj.getJSONArray("store_locator");
                                    int jar_store_length = jar_store.length();

                                    Log.d("sk_log", "success ok " + jar_store_length);

                                    rv_recycler_store_names.setVisibility(View.VISIBLE);

                                    // Each entry is read by index several times. A missing key in
                                    // any entry throws JSONException, which leaves store_list
                                    // holding only the entries parsed before it and skips the
                                    // adapter setup below.
                                    for (int y = 0; y < jar_store_length; y++) {


                                        Store_Entity store_entity = new Store_Entity();

                                        store_entity.setStore_name(jar_store.getJSONObject(y).getString
                                                ("store_name"));


                                        store_entity.setStore_city(jar_store.getJSONObject(y).getString
                                                ("city"));

                                        store_entity.setStore_address(jar_store.getJSONObject(y).getString
                                                ("address"));

                                        store_entity.setStore_phone_no(jar_store.getJSONObject(y).getString
                                                ("store_phone_no"));


                                        store_entity.setLat(jar_store.getJSONObject(y).getString
                                                ("lat"));

                                        store_entity.setLog(jar_store.getJSONObject(y).getString
                                                ("long"));

                                        store_entity.setStore_id(jar_store.getJSONObject(y).getString
                                                ("store_id"));


                                        // Each store is added before its coordinates are parsed.
                                        // An entry with a non-numeric lat or long therefore stays
                                        // in store_list, while the loop stops at that entry.
                                        store_list.add(store_entity);


                                        //start lat long var
                                        double lat = Double.parseDouble(jar_store.getJSONObject(y).getString
                                                ("lat"));
                                        double lon = Double.parseDouble(jar_store.getJSONObject(y).getString
                                                ("long"));
                                        String store_name = jar_store.getJSONObject(y).getString
                                                ("store_name");
                                        String store_address = jar_store.getJSONObject(y).getString
                                                ("address");
                                        MarkerOptions marker = new MarkerOptions().position(new LatLng(lat, lon));
                                        // Changing marker icon
                                        marker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_pin));
                                        // adding marker
                                        marker.title(store_name);
                                        marker.snippet(store_address);
                                        // Before the map is ready, onMapReady plots the stores.
                                        if (googleMap1 != null) googleMap1.addMarker(marker);
                                        //end lat long var


                                    }

                                    Log.d("sk_log", "AA==" + view);

                                    // This creates a new adapter over the shared list and gives it
                                    // googleMap1 as it stands now. That value is null if this
                                    // response arrived before onMapReady.
                                    sAdapter = new StoreAdapter(getActivity(), store_list, product_id, googleMap1, view);
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager
                                            (getActivity().getApplicationContext());
                                    // Setting the layout manager here is what onMapReady checks to
                                    // learn that the stores have loaded.
                                    rv_recycler_store_names.setLayoutManager(mLayoutManager);
                                    rv_recycler_store_names.setItemAnimator(new DefaultItemAnimator());
                                    rv_recycler_store_names.setAdapter(sAdapter);
                                    rv_recycler_store_names.addItemDecoration(new SimpleDividerItemDecoration(
                                            getActivity().getApplicationContext()
                                    ));


                                    Utilities.enableTouch(getActivity());
                                    try {

                                        if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity)
                                                getActivity()).pwheel != null) {
                                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } else {
                                    Utilities.enableTouch(getActivity());
                                    try {

                                        if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity)
                                                getActivity()).pwheel != null) {
                                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                        }

                                    } catch (Exception e) {
                                        Log.i("Test", "error");
                                        e.printStackTrace();
                                    }

                                    // For a non-success code the server's responseMessage is
                                    // shown. store_list and the list view keep what they held
                                    // before.
                                    Utilities.showToast(getActivity(), msg);

                                }


                            } else {
                                Utilities.enableTouch(getActivity());
                                try {

                                    if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity)
                                            getActivity()).pwheel != null) {
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
                            }
                        } catch (Exception ex) {
                            Log.i(TAG, ex.toString());
                            ex.printStackTrace();

                            Utilities.enableTouch(getActivity());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure, touch and the progress view are restored first,
                // and then the error is passed to Utilities.VolleyError.
                error.printStackTrace();

                Utilities.enableTouch(getActivity());
                try {

                    if (((HomeScreenActivity) getActivity()) != null && ((HomeScreenActivity)
                            getActivity()).pwheel != null) {
                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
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
                // Posting params
                Map<String, String> params = new HashMap<String, String>();

                // Without a product, the request sends empty product_id and user_id. With a
                // product, it sends the product and the stored USER_ID. COUNTRY_NAME is sent in
                // both cases, with "" as the lookup default.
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

        // Adding request to request queue
        Log.d("sk_log", postRequest.toString());

        // DefaultRetryPolicy with a 30000 ms timeout and 0 retries makes a single attempt. A
        // timeout therefore goes straight to onErrorResponse.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        VolleyController.getInstance().addToRequestQueue(postRequest);
    }


    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);


    }


    // This asks for confirmation before booking. Because of cancelable(false), the dialog closes
    // only through one of its two buttons. cap_code and s_id are read only when the positive
    // button is pressed.
    public void calldialog(String cap_code, String s_id) {
        Log.d("sk_log", "capillary_code=C=" + cap_code);
        new MaterialDialog.Builder(getActivity())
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

                        // The checked arguments become the fields store_id and capillary_code
                        // that bookProduct posts.
                        if (s_id.equalsIgnoreCase("") || cap_code.equalsIgnoreCase("")) {
                            // An empty store id or an empty code shows a generic error toast, and
                            // nothing is posted.
                            Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
                        } else {
                            Log.d("sk_log", "s_id=" + s_id + "=  cap_code=" + cap_code);
                            store_id = s_id;
                            capillary_code = cap_code;
                            bookProduct();
                        }

                    }

                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Log.d("sk_log", "negative clicked");
                        // sAdapter has to exist by this point; the first successful store response
                        // or the first filter keystroke creates it. selctionPosition is reset to
                        // -1 and the list is redrawn before the dialog closes.
                        sAdapter.selctionPosition = -1;
                        sAdapter.notifyDataSetChanged();
                        dialog.cancel();
                    }
                })
                .show();
    }


    // This posts a booking built from the product_id, store_id and capillary_code fields, which
    // are read when Volley calls getParams, so callers must set them first. Touch is disabled
    // until a reply arrives; unlike the store request, no progress view is shown.
    public void bookProduct() {

        String tag_json_obj = "json_create_booking_req";

        String url;
        url = "https://www.jewellery-app.example/apiv1/booking.php";

        Utilities.disableTouch(getActivity());



        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            if (response.toString() != null) {

                                JSONObject jobj = new JSONObject(response);

                                String status_code = jobj.getString("responseCode");
                                String msg = jobj.getString("responseMessage");


                                // Touch is restored before the UI for either outcome appears.
                                Utilities.enableTouch(getActivity());
                                if (status_code.equalsIgnoreCase("success")) {
                                    Log.d("sk_log", "insde bp=success");

                                    // On success the server message appears in a dialog that only
                                    // OK can close, and OK opens MyBookingsActivity.
                                    new MaterialDialog.Builder(getActivity())
                                            .content(msg)
                                            .contentColor(getResources().getColor(R.color.orange_text))
                                            .positiveText(getResources().getString(R.string.ok))
                                            .positiveColor(getResources().getColor(R.color.gray))
                                            .cancelable(false)
                                            .typeface(Utilities.setFonts
                                                            (getActivity(), Utilities.getBookFont()),
                                                    Utilities.setFonts(getActivity(), Utilities.getBookFont()))
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog,
                                                                    @NonNull DialogAction which) {

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("", "TRUE");
                                                    Intent intent = new Intent(getActivity(), MyBookingsActivity.class);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);

                                                }
                                            }).show();

                                } else {
                                    Log.d("sk_log", "insde bp=failed");

                                    // A non-success code shows the server message as a toast, and
                                    // nothing else changes.
                                    Utilities.showToast(getActivity().getApplicationContext(), msg);

                                }


                            } else {
                                Utilities.enableTouch(getActivity());

                                Utilities.showToast(getActivity().getApplicationContext(),
                                        getResources().getString(R.string.somethingwrong));
                            }
                        } catch (Exception ex) {
                            Log.i(TAG, ex.toString());
                            ex.printStackTrace();

                            Utilities.enableTouch(getActivity());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                // On a network or HTTP failure only touch is re-enabled, and no message reaches
                // the user.
                Utilities.enableTouch(getActivity());
                try {
                    error.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting params
                Map<String, String> params = new HashMap<String, String>();

                // All booking parameters are read from fields at send time, so the values posted
                // are the ones the fields hold when Volley builds the request.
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

        // Adding request to request queue
        Log.d("sk_log", postRequest.toString());

        // This request has a shorter timeout than the store request: 15000 ms with 0 retries, so a
        // single attempt. The tag is passed to VolleyController together with the request.
        int socketTimeout = 15000;// 15 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        VolleyController.getInstance().addToRequestQueue(postRequest, tag_json_obj);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Clearing the text fires the watcher with an empty query, which matches every city and so
    // restores the full list. A ready map is recentred as well; onMapReady centres a later one.
    @Override
    public void onClick(View v) {

        // Only the close control is registered with this listener in onCreateView. Any other id
        // falls through and does nothing.
        switch (v.getId()) {


            case R.id.txtClose:
                et_store_search.setText("");
                if (googleMap1 != null) zoom_india_map(googleMap1);
                break;


        }

    }

    public void addTextListener() {
        et_store_search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {


                // Each edit scrolls the list back to the first item. This runs after onTextChanged
                // has already swapped in the filtered adapter.
                rv_recycler_store_names.scrollToPosition(0);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence query, int start,
                                      int before, int count) {

                keyboardVisible = true;

                try {

                    // filter stores by city, ignoring case
                    String s = query.toString().toLowerCase();
                    ArrayList<Store_Entity> store = new ArrayList<Store_Entity>();
                    int size = store_list.size();
                    for (int i = 0; i < size; i++) {
                        Store_Entity store_ent = store_list.get(i);
                        // A store with a null city throws here. The catch then leaves the previous
                        // adapter and visibility in place for that keystroke.
                        String text = store_ent.getStore_city().toLowerCase();

                        if (text.contains(s)) {
                            store.add(store_ent);
                        }


                    }

                    Log.d("sk_log99", "size=" + store.size());

                    // A fresh adapter is built over a new list on each keystroke, so filtering
                    // never changes store_list itself.
                    sAdapter = new StoreAdapter(getActivity(), store, product_id, googleMap1, view);
                    rv_recycler_store_names.setAdapter(sAdapter);
                    sAdapter.notifyDataSetChanged();

                    // When nothing matches, the list is hidden and the no-data text is shown; any
                    // match reverses both.
                    if (store.size() == 0) {


                        rv_recycler_store_names.setVisibility(View.GONE);
                        no_data_available.setVisibility(View.VISIBLE);

                    } else {
                        rv_recycler_store_names.setVisibility(View.VISIBLE);
                        no_data_available.setVisibility(View.GONE);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        et_store_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both branches return false, which leaves the action to the default handling.
                // Only the flag changes.
                if (actionId == EditorInfo.IME_ACTION_DONE) {


                    keyboardVisible = false;

                    return false;
                }
                return false;
            }
        });


    }


    // The click source code decides the action: "1" zooms to the store, and "2" books it at once
    // without the confirmation dialog. Any other value does nothing.
    public void map_tile_click(String click_from, String store_id_str, GoogleMap map, View view) {


        if (click_from.equals("1")) {
            zoom_map(map, store_id_str);


            RecyclerView rv_recycler_store_names1 = (RecyclerView) view.findViewById(R.id.recycler_store_names);

            Log.d("sk_log", "ZZ==" + rv_recycler_store_names1);


        } else if (click_from.equals("2")) {
            // Only store_id is replaced before posting. product_id and capillary_code keep
            // whatever the fields hold, so the code posted is the one left by an earlier confirmed
            // calldialog, if any.
            store_id = store_id_str;
            bookProduct();


        }
    }


}
