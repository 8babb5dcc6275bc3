/*
 * Shows the contact list: on creation the screen sets the home activity's title and action bar,
 * then posts one request carrying user details read from shared preferences. A successful reply is
 * parsed into the static contactUsList, and a new adapter is attached that reads rows from that
 * list by position. Touch is disabled and a progress overlay is shown from the moment the request
 * is sent until a reply or an error arrives. Tapping a row's call view opens a confirmation
 * dialog. Confirming stores that row's number in phoneNumber and then either dials it at once or
 * asks for the call permission, in which case onRequestPermissionsResult dials the stored number.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.DataModel.ContactUsEntity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrgContactUs extends Fragment {

    RecyclerView contactUsListView;

    /**
     * Static, so it is shared by every instance of this fragment. It is cleared and refilled on
     * each parsed reply, and the adapter reads it directly, so getItemCount always follows its
     * current size.
     */
    public static List<ContactUsEntity> contactUsList=new ArrayList<>();

    View rootView;

    /**
     * Progress overlay, found in onCreateView; every visibility change is null-checked.
     */
    RelativeLayout pwheel_contactUs;

    /**
     * Number picked in the call dialog, kept here so it survives the asynchronous permission
     * request until onRequestPermissionsResult can dial it.
     */
    String phoneNumber="";

    Bundle bundle = new Bundle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_frg_contactus, container, false);
        ButterKnife.bind(this, rootView);
        try {
            // Title and action bar are updated through the activity's static instance; if a string
            // resource is missing, the error is logged and the view is still returned.
            if (((HomeScreenActivity) getActivity()) != null) {
                HomeScreenActivity.getInstance().action_bar_btn("contact_us", getResources().getString(R.string.contact_us));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.contact_us));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        pwheel_contactUs= (RelativeLayout) rootView.findViewById(R.id.pwheel_contactUs);
        contactUsListView= (RecyclerView) rootView.findViewById(R.id.contactUsListView);
        // The request is sent only when connected; otherwise a toast is shown, no adapter is set,
        // and the list view stays empty.
        if (Utilities.isConnected()) {
            getContactUs();
        } else {
            Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
        }
                return rootView;
    }

    private void getContactUs() {

        // Disabled here and re-enabled in both listeners, so every path that ends the request must
        // call enableTouch.
        Utilities.disableTouch(getActivity());
        if (pwheel_contactUs != null) {
            pwheel_contactUs.setVisibility(View.VISIBLE);
        }

        // Tag passed with the request when it is added to the shared queue.
        String tag_json = "json_brandnames_req";
        String url = "https://api.example/apiv1/contact_us.php";
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.toString() != null) {
                        // Touch is re-enabled before parsing, so a JSON error caught below does
                        // not leave the screen locked.
                        Utilities.enableTouch(getActivity());
                        if (pwheel_contactUs != null) {
                            pwheel_contactUs.setVisibility(View.GONE);
                        }
                        String response_code = "";
                        String response_message = "";
                        // Cleared before parsing so a repeat load does not append duplicates; the
                        // list is also emptied when the reply code is not success.
                        contactUsList.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        // Missing keys leave empty strings, so a reply without responseCode takes
                        // the dialog branch with an empty message.
                        if (jsonObject.has("responseCode")) {
                            response_code = jsonObject.getString("responseCode");
                        }
                        if (jsonObject.has("responseMessage")) {
                            response_message = jsonObject.getString("responseMessage");
                        }
                        // Compared without regard to case, so "SUCCESS" also counts as success.
                        if (response_code.equalsIgnoreCase("success")) {
                            if (jsonObject.has("contact_us")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("contact_us");
                                // getString throws if any key is absent; the catch below then only
                                // logs it. For example, if the second of three entries lacks
                                // phone_no, the list keeps only the first entry and no adapter is
                                // attached.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectList = jsonArray.getJSONObject(i);
                                    ContactUsEntity contactUsEntity=new ContactUsEntity();
                                    contactUsEntity.setAddress(jsonObjectList.getString("address"));
                                    contactUsEntity.setBranch(jsonObjectList.getString("branch"));
                                    contactUsEntity.setOffice(jsonObjectList.getString("office"));
                                    contactUsEntity.setPhone_no(jsonObjectList.getString("phone_no"));
                                    contactUsList.add(contactUsEntity);
                                }

                                // A new adapter and layout manager are created on each successful
                                // load, after the list is filled, so the adapter's count field
                                // starts again at 0.
                                FrgContactUs.ContactusAdapter adapter = new FrgContactUs.ContactusAdapter(getActivity());
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                contactUsListView.setLayoutManager(mLayoutManager);
                                contactUsListView.setItemAnimator(new DefaultItemAnimator());
                                contactUsListView.setAdapter(adapter);

                            } else {
                                // A success reply without a contact_us array shows the server
                                // message as a toast.
                                Utilities.showToast(getActivity(), response_message);
                            }
                        } else {
                            // A non-success reply shows a dialog that cannot be dismissed by
                            // tapping outside it; pressing OK starts the home activity.
                            new MaterialDialog.Builder(getActivity())
                                    .content(response_message)
                                    .positiveText(getActivity().getResources().getString(R.string.ok))
                                    .typeface(Utilities.setFonts(getActivity(), Utilities.getBoldFont()), Utilities.setFonts(getActivity(), Utilities.getBoldFont()))
                                    .cancelable(false)
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            final Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onNegative(MaterialDialog dialog) {
                                            dialog.cancel();
                                        }
                                    })
                                    .show();
                        }

                    } else {
                        Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
                        Utilities.enableTouch(getActivity());
                        if (pwheel_contactUs != null) {
                            pwheel_contactUs.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the stack trace is printed, touch is restored and
                // the overlay is hidden; the user sees no message, and contactUsList keeps
                // whatever it held before.
                error.printStackTrace();
                try {
                    if (error.toString() != null) {
                        Utilities.enableTouch(getActivity());
                        if (pwheel_contactUs != null) {
                            pwheel_contactUs.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }

            }
        }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "contact_us");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));
                params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));

                return params;
            }
        };

        Log.i("request", stringRequest.toString());
        // A 30-second timeout with 0 retries means exactly one attempt is made before the error
        // listener runs.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);


        stringRequest.setRetryPolicy(policy);

        // Adding request to request queue
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);

    }


    /**
     * Inner, non-static class, so it can read the fragment's phoneNumber and call
     * askForPermission.
     */
    public class ContactusAdapter extends RecyclerView.Adapter<FrgContactUs.ContactusAdapter.ViewHolder> {

        Context context;

        /**
         * 0 until the first "Regional" row is bound, then that row's position + 1, so only that row
         * shows its office heading, also when it is bound again.
         */
        int count = 0;
        /**
         * Request code for the call permission; it must match case 2 in
         * onRequestPermissionsResult.
         */
        final Integer CALL =2;

        public ContactusAdapter(Context context) {
            this.context = context;
        }

        @Override
        public FrgContactUs.ContactusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contactus_item, parent, false);

            return new FrgContactUs.ContactusAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final FrgContactUs.ContactusAdapter.ViewHolder viewHolder, final int position) {

            // Case-sensitive substring match on the office name; corporate rows keep their heading
            // and blank spacer, shown again on a recycled row that had them hidden.
            if (contactUsList.get(position).getOffice().contains("Corporate")) {
                viewHolder.blankView.setVisibility(View.VISIBLE);
                viewHolder.officeTypeTextView.setVisibility(View.VISIBLE);
                viewHolder.officeTypeTextView.setText(contactUsList.get(position).getOffice());
                viewHolder.stateTextView.setText(contactUsList.get(position).getBranch());
                viewHolder.addressTextView.setText(contactUsList.get(position).getAddress());
            } else {
                viewHolder.blankView.setVisibility(View.GONE);
                // Example with offices Corporate, Regional, Regional, Branch at positions 0 to 3.
                // Position 1 sees count 0, so it sets count to 2 and shows its heading. Position 2
                // needs count 3 but finds 2, so its heading is hidden. When position 1 is bound
                // again, 2 equals 1 + 1, so its heading is shown again.
                if (contactUsList.get(position).getOffice().contains("Regional") && (count == 0 || count == position + 1)) {
                    count = position + 1;
                    viewHolder.officeTypeTextView.setVisibility(View.VISIBLE);
                    viewHolder.officeTypeTextView.setText(contactUsList.get(position).getOffice());
                    viewHolder.stateTextView.setText(contactUsList.get(position).getBranch());
                    viewHolder.addressTextView.setText(contactUsList.get(position).getAddress());
                } else {
                    // Text is cleared as well as hidden, so a recycled holder shows no stale
                    // heading if it later becomes visible.
                    viewHolder.officeTypeTextView.setText("");
                    viewHolder.officeTypeTextView.setVisibility(View.GONE);
                    viewHolder.stateTextView.setText(contactUsList.get(position).getBranch());
                    viewHolder.addressTextView.setText(contactUsList.get(position).getAddress());
                }
            }
            // The icon typeface is applied on every bind before the text is set, because any
            // holder may be reused for another row.
            Utilities.setTypeface(context, viewHolder.phoneIconTextView);
            viewHolder.phoneIconTextView.setText("\ue92a");

            Utilities.setTypeface(context, viewHolder.callButton2);
            viewHolder.callButton2.setText("\ue948");

            Utilities.setTypeface(context, viewHolder.callButton);
            viewHolder.callButton.setText("\ue948");

            viewHolder.mobileNoTextView.setText(contactUsList.get(position).getPhone_no());

            // A new listener replaces the old one on each bind and captures the position bound
            // here, so the dialog names and dials that row.
            viewHolder.callButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(context)
                            .content("Call "+contactUsList.get(position).getOffice()+", "+contactUsList.get(position).getBranch())
                            .positiveText(context.getResources().getString(R.string.ok))
                            .typeface(Utilities.setFonts(context, Utilities.getBoldFont()), Utilities.setFonts(context, Utilities.getBoldFont()))
                            .cancelable(false)
                            .negativeText(context.getResources().getString(R.string.cancel))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {

                                    // Stored before the permission check, because the grant result
                                    // arrives later in a fragment callback rather than in this
                                    // listener.
                                    phoneNumber=contactUsList.get(position).getPhone_no();
                                    askForPermission(android.Manifest.permission.CALL_PHONE,CALL);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                }
            });
        }

        /**
         * Counts rows in the shared static list, not a copy held by this adapter.
         */
        public int getItemCount() {
            return contactUsList.size();
        }

        /**
         * Its fields are filled by the binding class when ButterKnife.bind runs in the
         * constructor, so they are set before any onBindViewHolder call.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.officeTypeTextView)
            TextView officeTypeTextView;
            @BindView(R.id.addressTextView)
            TextView addressTextView;
            @BindView(R.id.callButton2)
            TextView callButton2;
            @BindView(R.id.phoneIconTextView)
            TextView phoneIconTextView;
            @BindView(R.id.mobileNoTextView)
            TextView mobileNoTextView;
            @BindView(R.id.callButton)
            Button callButton;
            @BindView(R.id.blankView)
            View blankView;
            @BindView(R.id.stateTextView)
            TextView stateTextView;


            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Grant state is checked again for the first requested permission instead of reading
        // grantResults. A "granted" toast follows any granted request code, not only 2.
        if (ActivityCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 2:
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    // Checked again just before startActivity, since ACTION_CALL needs the call
                    // permission.
                    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(callIntent);
                    }
            }
            Toast.makeText(getActivity(), "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If already granted, the stored phoneNumber is dialled at once; otherwise the fragment's own
     * requestPermissions is used, so the result comes back to this fragment's
     * onRequestPermissionsResult with the given code.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                requestPermissions(new String[]{permission}, requestCode);
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
        } else {
            // ACTION_CALL places the call directly, without showing the dialer first, using the
            // number saved in the confirmation dialog.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(callIntent);

        }
    }
}
