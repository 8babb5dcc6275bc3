/*
 * Lists stores in a RecyclerView and lets the user phone a store or act on it from each row. Rows
 * read storeList at the position captured at bind time. The call button asks for confirmation,
 * then checks the CALL_PHONE permission and dials. The map button has two modes chosen by
 * product_id: when it is empty, the store goes to FrgSelectStoreKK.map_tile_click with the map and
 * view from the constructor; otherwise bookProduct posts a create_booking request signed by MD5
 * and shows the server's reply. The static selctionPosition drives the row highlight in booking
 * mode.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.google.android.gms.maps.GoogleMap;
import com.ixtania.kalyanjewellers.Activity.BaseActivity;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.MyBookingsActivity;
import com.ixtania.kalyanjewellers.App.AppConstants;
import com.ixtania.kalyanjewellers.DataModel.Store_Entity;
import com.ixtania.kalyanjewellers.Fragment.FrgSelectStoreKK;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {

    private ArrayList<Store_Entity> storeList;
    private Context context;
    /**
     * Index of the highlighted row. Because it is static it is shared by every adapter instance,
     * and -1 means no row is selected. It is only read here, and only in booking mode.
     */
    public static int selctionPosition = -1;
    /**
     * Request code sent with the CALL_PHONE permission request, so the activity's permission
     * result can be matched to it.
     */
    final Integer CALL=2;
    /**
     * The map and view are only handed on to map_tile_click; the adapter never draws on them
     * itself.
     */
    GoogleMap googleMap1;
    View view;
    String product_id;
    String store_id;

    /**
     * context must be an Activity for the permission calls. product_id must not be null, since
     * bind and click code call equals on it.
     */
    public StoreAdapter(Context context, ArrayList<Store_Entity> storeList,String product_id,GoogleMap googleMap1,View view){
        this.storeList = storeList;
        this.context = context;
        this.product_id = product_id;
        this.googleMap1 = googleMap1;
        this.view = view;
    }

    @Override
    public StoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Captured once per bind and used by every listener below. The listeners read storeList at
        // this index when they are clicked, not when the row is bound.
        final int position_to_click = holder.getAdapterPosition();
        Utilities.setTypeface(context, holder.callButton2);


        holder.callButton2.setText("\ue948");


        holder.callButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A confirmation dialog, e.g. "Call <name>, <city>". It is not cancelable, so only
                // OK or Cancel can close it.
                new MaterialDialog.Builder(context)
                        .content("Call "+storeList.get(position_to_click).getStore_name() + ", " +
                                storeList.get(position_to_click).getStore_city())
                        .positiveText(context.getResources().getString(R.string.ok))
                        .typeface(Utilities.setFonts(context, Utilities.getBoldFont()),
                                Utilities.setFonts(context, Utilities.getBoldFont()))
                        .cancelable(false)
                        .negativeText(context.getResources().getString(R.string.cancel))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {

                                String phone_no = storeList.get(position_to_click).getStore_phone_no();
                                // The phone number is read when OK is pressed, using the position
                                // captured at bind time.
                                askForPermission(Manifest.permission.CALL_PHONE, CALL, phone_no);

                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                dialog.cancel();
                            }
                        }).show();
            }
        });


        Utilities.setTypeface(context, holder.mapbutton);

        holder.mapbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new fragment instance, not one attached to the activity, is used only to call
                // map_tile_click with this adapter's map and view.
                FrgSelectStoreKK frgselectstorekk_obj = new FrgSelectStoreKK();
                Log.d("sk_log", "me clicked" + storeList.get(position_to_click).getStore_id());
                String store_id_st = storeList.get(position_to_click).getStore_id().trim();
                Log.d("sk_log", "store_id_str==" + store_id_st);

                // An empty product_id means browsing mode, where the store id is handed to
                // map_tile_click. Any other value means the tap books that product at this store.
                if (product_id.equals(""))
                {
                    Log.d("sk_log", "AAposition= " + position_to_click);
                    frgselectstorekk_obj.map_tile_click("1", store_id_st, googleMap1, view);

                } else {

                    Log.d("sk_log", "BBposition= " + position_to_click);

                    // If context is not a HomeScreenActivity, the cast throws ClassCastException
                    // and the catch swallows it, so the booking below still runs. Otherwise its
                    // pwheel is hidden first.
                    try {
                        if (((HomeScreenActivity) context) != null) {
                            if (((HomeScreenActivity) context).pwheel != null) {
                                ((HomeScreenActivity) context).pwheel.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String store_id = storeList.get(position_to_click).getStore_id();
                    bookProduct(store_id);
                }
            }
        });


        // Each text is set only when its value is non-empty, so an empty value leaves whatever
        // text the reused holder showed before.
        if (!TextUtils.isEmpty(storeList.get(position_to_click).getStore_name())) {
            holder.tv_store_name.setText(storeList.get(position_to_click).getStore_name());
        }

        if (!TextUtils.isEmpty(storeList.get(position_to_click).getStore_address())) {
            holder.tv_store_address.setText(storeList.get(position_to_click).getStore_address());
            // The item background is set only in this branch; a row with no address keeps its
            // current background.
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
        }

        // The capillary item code, store code and pin views are always hidden, whatever the store
        // holds.
        holder.tv_capillary_item_code.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(storeList.get(position_to_click).getStore_id())) {
            holder.tv_store_id.setText(storeList.get(position_to_click).getStore_id());
        }

        holder.tv_store_code.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(storeList.get(position_to_click).getStore_city())) {
            holder.tv_store_city.setText(storeList.get(position_to_click).getStore_city());
        }

        holder.tv_store_pin.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(storeList.get(position_to_click).getStore_phone_no())) {
            holder.tv_store_phone.setText(storeList.get(position_to_click).getStore_phone_no());
        }

        // highlight the selected store only when booking a product
        if (!product_id.equals(""))
        {
            // There are three outcomes. The selected row gets an orange background with a white
            // icon. Every other row, and every row when nothing is selected (-1), gets app_bg with
            // an orange icon. Outside booking mode these views are left as they were.
            if (selctionPosition != -1) {

                if (position_to_click == selctionPosition) {
                    holder.rl_row.setBackgroundColor(context.getResources().getColor(R.color.orange_text));
                    Utilities.setTypeface(context, holder.tv_kj_icon);
                    holder.tv_kj_icon.setText("\ue917");
                    holder.tv_kj_icon.setTextColor(context.getResources().getColor(R.color.white));

                } else {
                    holder.rl_row.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
                    Utilities.setTypeface(context, holder.tv_kj_icon);
                    holder.tv_kj_icon.setText("\ue937");
                    holder.tv_kj_icon.setTextColor(context.getResources().getColor(R.color.orange_text));
                }
            } else {
                holder.rl_row.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
                Utilities.setTypeface(context, holder.tv_kj_icon);
                holder.tv_kj_icon.setText("\ue937");
                holder.tv_kj_icon.setTextColor(context.getResources().getColor(R.color.orange_text));
            }
        }
    }

    /**
     * Dials only if CALL_PHONE is already granted. Otherwise it requests the permission and
     * returns, so that tap never places a call and the number is not kept. Both rationale branches
     * make the same request. context must be an Activity or the cast throws.
     */
    private void askForPermission(String permission, Integer requestCode, String phone_no) {

        Log.d("sk_log", "A============" + ContextCompat.checkSelfPermission(context, permission));
        Log.d("sk_log", "B============" + PackageManager.PERMISSION_GRANTED);

        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {

            Log.d("sk_log", "C============");

            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {

                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);

            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
            }
        } else {
            Log.d("sk_log", "D============");
            // ACTION_CALL with a tel: URI places the call directly instead of opening the dialer,
            // which is why the permission check comes first.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phone_no));
            context.startActivity(callIntent);
        }
    }

    /**
     * Builds the request signature. It joins the stored mobile number and user id (empty if
     * unset), the given timestamp and AppConstants.private_key as key=value pairs separated by
     * "||". The result is hashed with MD5 and returned as 32 uppercase hex digits, or null if the
     * platform has no MD5.
     */
    public String MD5(String TimeStamp) {

        String info = "mobile_no=" + SharedPrefsManager.getString(context.getApplicationContext(), "MOBILE_NO", "")
                + "||user_id=" + SharedPrefsManager.getString(context.getApplicationContext(), "USER_ID", "")
                + "||timestamp=" + TimeStamp
                + "||private_key=" + AppConstants.private_key;

        MessageDigest m = null;
        String hashText = null;
        try {
            m = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset, so non-ASCII stored values are hashed in
            // that encoding.
            byte[] data = info.getBytes();
            m.update(data, 0, data.length);
            byte[] digest = m.digest();
            StringBuffer sbuilder = new StringBuffer();
            for (int i = 0; i < digest.length; ++i) {
                // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps a leading
                // zero. Byte 0x0A gives "10a", then "0a"; byte -5 masks to 251, gives "1fb", then
                // "fb".
                sbuilder.append(Integer.toHexString((digest[i] & 0xFF) | 0x100).substring(1, 3));
            }
            hashText = sbuilder.toString().toUpperCase();

        } catch (NoSuchAlgorithmException e) {
        }
        return hashText;
    }


    /**
     * Posts a create_booking request for product_id at the given store and reports the result.
     * Touch is disabled while the request is in flight, and every outcome path re-enables it. The
     * hash uses the raw stored ids while the params send them through getBase64. The same
     * timeStamp goes into both the hash and the timestamp param.
     */
    public void bookProduct(final String store_id_from_btn) {

        // Created with new only to reach its helper methods; it is not a started activity.
        BaseActivity base = new BaseActivity();

        final String user_id = base.getBase64(SharedPrefsManager.getString(context.getApplicationContext(), "USER_ID", ""));
        final String mobile_no = base.getBase64(SharedPrefsManager.getString(context.getApplicationContext(), "MOBILE_NO", ""));
        final String timeStamp = base.getTimeStamp();
        final String encrypted_value = MD5(timeStamp);

        Log.d("sk_log", "user_id" + user_id);
        Log.d("sk_log", "mobile_no" + mobile_no);
        Log.d("sk_log", "timestamp" + timeStamp);
        Log.d("sk_log", "encrypted_value" + encrypted_value);
        Log.d("sk_log", "++++++++++++++");

        final String json_tag = "json_create_booking_req";
        String url = "https://www.store-booking.example/apiv1/booking.php";

        // Blocks input until one of the listeners below calls enableTouch.
        Utilities.disableTouch(context);


        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // On "success" the server message appears in a dialog whose OK opens
                            // MyBookingsActivity; any other code shows the message as a toast. A
                            // missing responseCode or responseMessage key throws JSONException,
                            // and the catch below restores touch but shows nothing.
                            if (response.toString() != null) {

                                JSONObject jsonObject = new JSONObject(response);
                                String responseCode = jsonObject.getString("responseCode");
                                final String responseMessage = jsonObject.getString("responseMessage");
                                // Touch is restored before any dialog or toast, so the user can
                                // respond to it.
                                Utilities.enableTouch(context);

                                if (responseCode.equalsIgnoreCase("success")) {

                                    Log.d("sk_log", "insde bp=success");

                                    new MaterialDialog.Builder(context)
                                            .content(responseMessage)
                                            .contentColor(context.getResources().getColor(R.color.orange_text))
                                            .positiveText(context.getResources().getString(R.string.ok))
                                            .positiveColor(context.getResources().getColor(R.color.gray))
                                            .cancelable(false)
                                            .typeface(Utilities.setFonts(context, Utilities.getBookFont()),
                                                    Utilities.setFonts(context, Utilities.getBookFont()))
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    //Launch New Activity
                                                    Bundle bundle= new Bundle();
                                                    bundle.putString("","TRUE");
                                                    Intent intent = new Intent(context,MyBookingsActivity.class);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            })
                                            .show();

                                } else {
                                    Log.d("sk_log", "insde bp=failed");
                                    Utilities.showToast(context.getApplicationContext(), responseMessage);
                                }
                            } else {
                                Utilities.enableTouch(context);
                                Utilities.showToast(context.getApplicationContext(), context.getResources().getString(R.string.somethingwrong));
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Utilities.enableTouch(context);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs on a network failure or timeout: touch is restored and a generic message is
                // shown.
                error.printStackTrace();
                Utilities.enableTouch(context);
                Utilities.showToast(context.getApplicationContext(), context.getResources().getString(R.string.somethingwrong));
                try {
                    String errorMsg = error.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "create_booking");
                params.put("device_type", "android");
                params.put("product_id", product_id);
                params.put("store_id", store_id_from_btn);
                params.put("user_id", user_id);
                params.put("mobile_no", mobile_no);
                // Always sent as "0" from this path.
                params.put("capillary_item_code", "0");
                params.put("timestamp", timeStamp);
                params.put("encrypted_value", encrypted_value);

                Log.d("sk_log", "params" + params);

                return params;
            }
        };
        Log.d("sk_log", jsonObjReq.toString());
        // A 15000 ms timeout with 0 retries gives a single attempt, which fails if there is no
        // reply within 15 s.
        int socketTimeout = 15000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        // The request is sent asynchronously. bookProduct returns at once, and the listeners above
        // run later.
        VolleyController.getInstance().addToRequestQueue(jsonObjReq, json_tag);
    }


    @Override
    public int getItemCount() {
        return storeList.size();
    }

    /**
     * Row type 0 for the first row and 1 for the rest. onCreateViewHolder ignores the type, so
     * both inflate store_row.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * An inner class, so it reads the adapter's context. ButterKnife.bind fills the fields before
     * the icon is set, and every row starts with the glyph that onBindViewHolder uses for
     * unselected rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.store_name) TextView tv_store_name;
        @BindView(R.id.store_address) TextView tv_store_address;
        @BindView(R.id.capillary_item_code) TextView tv_capillary_item_code;
        @BindView(R.id.store_id) TextView tv_store_id;
        @BindView(R.id.store_code) TextView tv_store_code;
        @BindView(R.id.store_city) TextView tv_store_city;
        @BindView(R.id.store_pin) TextView tv_store_pin;
        @BindView(R.id.store_phone) TextView tv_store_phone;
        @BindView(R.id.mapbutton) TextView mapbutton;
        @BindView(R.id.callButton2) TextView callButton2;
        @BindView(R.id.rl_row) RelativeLayout rl_row;
        @BindView(R.id.kj_icon) TextView tv_kj_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Utilities.setTypeface(context, tv_kj_icon);
            tv_kj_icon.setText("\ue937");
        }
    }
}
