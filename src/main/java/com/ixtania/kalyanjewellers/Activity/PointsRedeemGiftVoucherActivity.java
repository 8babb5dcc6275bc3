/*
 * Lets the user redeem a gift voucher in a chosen quantity. onCreate reads the voucher details
 * from the intent extras, shows the voucher image, builds the quantity choices from 1 up to
 * voucher_quantity and starts at 1. Tapping the quantity row opens a single-choice dialog that
 * writes the choice into quantity_txt; submit then posts the voucher, quantity and point fields
 * through the shared VolleyController queue. A success reply shows a dialog whose OK opens
 * PointsActivity, while other replies show the server message as a toast.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PointsRedeemGiftVoucherActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mTxtCloseIcon)
    TextView mTxtCloseIcon;
    @BindView(R.id.txt_title_toolbar)
    TextView tv_title;
    @BindView(R.id.icon_back)
    TextView tv_back_icon;
    @BindView(R.id.image_top)
    ImageView iv_image_top;
    @BindView(R.id.mTxtQuantityIcon)
    TextView mTxtQuantityIcon;
    /**
     * Public and read at send time: the quantity submitted is whatever text this view holds when
     * getParams runs.
     */
    @BindView(R.id.quantity_txt)
    public TextView quantity_txt;
    @BindView(R.id.quantity_ll)
    public LinearLayout quantity_ll;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.progress_loader)
    RelativeLayout progress_loader;
    /**
     * Quantity choices as the strings "1" to voucher_quantity in order, so dialog position p
     * stands for quantity p+1; for example voucher_quantity 3 gives ["1", "2", "3"].
     */
    public ArrayList<String> quantity_array;
    /**
     * These extras are kept as strings and sent to the server unchanged; only voucher_quantity is
     * parsed.
     */
    String inner_image_url;
    int voucher_quantity;
    String voucher_amount;
    String user_current_points;
    String user_points_in_inr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_points_redeem_gift_voucher);
        ButterKnife.bind(this);
        Log.d("sk_log", "PointsRedeemGiftVoucherActivity created");

        //text title set
        tv_title.setText(getResources().getString(R.string.redeem_header));
        Utilities.setTypeface(this, tv_back_icon);
        tv_back_icon.setText("\ue900");
        tv_back_icon.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default: null strings and a voucher_quantity of 0,
        // which leaves the quantity list empty.
        if (bundle != null) {
            inner_image_url = bundle.getString("inner_image");
            // The extra must be a string of decimal digits; a missing or non-numeric value makes
            // parseInt throw and onCreate fail.
            voucher_quantity = Integer.parseInt(bundle.getString("voucher_quantity"));
            voucher_amount = bundle.getString("voucher_amount");
            user_current_points = bundle.getString("user_current_points");
            user_points_in_inr = bundle.getString("user_points_in_inr");
        }

        // An empty or null URL loads the placeholder resource itself, with the same drawable as
        // placeholder and error image, so the header shows the placeholder either way.
        if (!TextUtils.isEmpty(inner_image_url)) {
            Picasso.with(context).load(inner_image_url).placeholder(context.getResources().getDrawable(R.mipmap.brand_bgplaceholder)).into(iv_image_top);
        } else {
            Picasso.with(context).load(R.mipmap.brand_bgplaceholder).placeholder(context.getResources().getDrawable(R.mipmap.brand_bgplaceholder))
                    .error(context.getResources().getDrawable(R.mipmap.brand_bgplaceholder)).into(iv_image_top);

        }

        // The whole quantity row opens the picker, not only its text.
        quantity_ll.setOnClickListener(this);


        // Initialize close icon
        Utilities.setTypeface(this, mTxtCloseIcon);
        mTxtCloseIcon.setText("\ue941");
        mTxtCloseIcon.setOnClickListener(this);

        // Initialize Quanity Icon
        Utilities.setTypeface(this, mTxtQuantityIcon);
        mTxtQuantityIcon.setText("\ue925");

        // quantity choices 1..voucher_quantity
        quantity_array = new ArrayList<>();

        // Starts at 1, so zero is never offered; a voucher_quantity of 0 or less adds no choices.
        for (int i = 1; i <= voucher_quantity; i++) {
            quantity_array.add(String.valueOf(i));
        }

        // The default quantity is 1, and that is what is submitted if the picker is never opened.
        quantity_txt.setText(String.valueOf(1));
        btn_submit.setOnClickListener(this);

    }


    // Quantity selection dialog

    private void AlertDialogViewQuantity() {
        // Always 0, so the dialog pre-checks "1" instead of the value currently shown in
        // quantity_txt.
        int current_quantity_index = 0;
        // items is final because the click listener reads it after this method has returned.
        final CharSequence[] items = quantity_array.toArray(new CharSequence[quantity_array.size()]);
        ContextThemeWrapper cw = new ContextThemeWrapper(PointsRedeemGiftVoucherActivity.this, R.style.DialogAnimation_cus);
        AlertDialog.Builder builder = new AlertDialog.Builder(cw);
        builder.setTitle("Select Your State");
        builder.setSingleChoiceItems(items, current_quantity_index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The picked position maps back to its label, so position 2 writes "3"; the dialog
                // closes on the first pick.
                quantity_txt.setText(String.valueOf(items[item]));
                Log.d("sk_log", "AAAAA=" + item);
                Log.d("sk_log", "selected item=" + String.valueOf(items[item]));
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void submit_func() {
        String tag_json = "json_voucher_gift";
        String url = "https://www.shop.example/apiv1/voucher_redemp.php";

        // The overlay is shown before the request is queued, and each outcome callback below hides
        // it again.
        progress_loader.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.toString() != null) {
                                JSONObject jObj = new JSONObject(response);
                                // Both keys are required here; a reply missing either throws into
                                // the catch below.
                                String responsecode = jObj.getString("responseCode");
                                String responsemessage = jObj.getString("responseMessage");
                                Log.d("sk_log", "message==" + responsemessage);
                                // The comparison ignores case; any other code shows the server's
                                // own message as a toast.
                                if (responsecode.equalsIgnoreCase("success")) {
                                    Log.d("sk_log", "code==" + responsecode);
                                    // The dialog is created before the overlay is hidden; both run
                                    // on the main thread in the same callback.
                                    AlertDialogRedeem(responsemessage);
                                    progress_loader.setVisibility(View.GONE);

                                } else {
                                    progress_loader.setVisibility(View.GONE);
                                    Utilities.showToast(PointsRedeemGiftVoucherActivity.this, responsemessage);
                                }

                            } else {
                                progress_loader.setVisibility(View.GONE);

                                Utilities.showToast(PointsRedeemGiftVoucherActivity.this, getResources().getString(R.string.somethingwrong));
                            }

                        } catch (Exception ex) {
                            Log.i("TAG", ex.toString());
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try {
                    // Hides the overlay so the screen is usable again; no message is shown for
                    // network errors.
                    progress_loader.setVisibility(View.GONE);

                    error.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "redemp");
                params.put("device_type", "android");
                params.put("user_id", getBase64(SharedPrefsManager.getString(getApplicationContext(), "USER_ID", "")));
                params.put("mobile_no", getBase64(SharedPrefsManager.getString(getApplicationContext(), "MOBILE_NO", "")));
                String TimeStamp = getTimeStamp();
                params.put("timestamp", TimeStamp);
                params.put("encrypted_value", MD5(TimeStamp));
                params.put("voucher_amount", voucher_amount);
                params.put("quantity", quantity_txt.getText().toString());
                params.put("user_current_points", user_current_points);
                params.put("user_points_in_inr", user_points_in_inr);
                // Falls back to an empty string when no country is stored.
                params.put("country", SharedPrefsManager.getString(getApplicationContext(), "COUNTRY_NAME", ""));
                Log.d("sk_log", "params==" + params.keySet());
                return params;
            }


        };

        // Adding request to request queue
        Log.i("request", stringRequest.toString());
        // One 30000 ms attempt with 0 retries; a server that does not answer ends in
        // onErrorResponse after 30 seconds.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);

        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }


    private void AlertDialogRedeem(String responsemessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) means back or an outside tap cannot dismiss the dialog, so OK is
        // the only way out; it starts PointsActivity on top without finishing this screen.
        builder.setTitle("Sample Store")
                .setMessage(responsemessage)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent points = new Intent(PointsRedeemGiftVoucherActivity.this, PointsActivity.class);
                        startActivity(points);

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }


    @Override
    public void onClick(View v) {
        // The back and close icons both leave through onBackPressed; the quantity row opens the
        // picker and the submit button sends the request.
        switch (v.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
            case R.id.mTxtCloseIcon:
                onBackPressed();
                break;
            case R.id.quantity_ll:
                AlertDialogViewQuantity();
                break;
            case R.id.btn_submit:
                submit_func();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
