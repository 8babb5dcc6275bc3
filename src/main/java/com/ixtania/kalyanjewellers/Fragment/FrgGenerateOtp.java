/*
 * Shows a login screen where the user enters a mobile number. The screen first loads a country
 * list from a server and fills a spinner with it, then posts the entered number for login.
 * getCountries runs from onCreateView, and its reply goes to setData. setData stores the first
 * country's id, code, name, currency, phone length and points in SharedPrefsManager, and each
 * later spinner choice overwrites those same keys. The stored phone length decides when the
 * generate button is enabled and whether a submit is accepted, and checkAPI reads the stored code
 * and name as request parameters. Both requests disable touch and show the host LoginActivity's
 * progressWheel, and their callbacks restore both; a successful login stores the user id and opens
 * Register_Activity.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.LoginActivity;
import com.ixtania.kalyanjewellers.Activity.Register_Activity;
import com.ixtania.kalyanjewellers.Activity.TermsAndConditions;
import com.ixtania.kalyanjewellers.DataModel.Models.Country;
import com.ixtania.kalyanjewellers.DataModel.Models.CountryResponse;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.VolleyController;
import com.ixtania.kalyanjewellers.Utils.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * onClick dispatches on the view id for the clear icon, the generate button, the skip link and the
 * terms link, all registered in onCreateView.
 */
public class FrgGenerateOtp extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView and passed to ButterKnife for binding.
     */
    private View v;
    Context _context;
    /**
     * Last country reply parsed by Gson in getCountries.
     */
    CountryResponse countryResponse;
    /**
     * Recreated empty on every getCountries call and filled from the reply; setData receives the
     * same list.
     */
    List<Country> countryList;
    /**
     * The views below are assigned by ButterKnife.bind in onCreateView, so they stay null until
     * that call.
     */
    @BindView(R.id.generate_otp)
    Button btn_generate_otp;
    @BindView(R.id.safe_number_text)
    TextView tv_safe_number_text;
    @BindView(R.id.skip_text)
    TextView tv_skip_text;
    @BindView(R.id.regtext)
    TextView tv_register_text;
    @BindView(R.id.country_code)
    TextView tv_country_code;
    @BindView(R.id.et_mobile_no)
    EditText m_et_mobile_no;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.tvTerms)
    TextView tvTerms;
    @BindView(R.id.icon_spinner)
    TextView tv_icon_spinner;
    @BindView(R.id.mob_icon)
    TextView tv_mob_icon;
    @BindView(R.id.mob_icon_seperator)
    TextView tv_mob_icon_seperator;
    /**
     * Holds the number captured when checkAPI starts; getParams and the success branch read it
     * later.
     */
    String entered_mobile_no;
    @BindView(R.id.txtClose)
    TextView mTxtCloseIcon;

    /**
     * Sent as the "request" form parameter of the login call.
     */
    String request_tag_login = "Login";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_generate_otp, container, false);
        ButterKnife.bind(this, v);

        // The button starts disabled at half opacity; the text watcher turns it back on once the
        // typed length equals the stored phone length.
        btn_generate_otp.setEnabled(false);
        btn_generate_otp.setAlpha(0.5f);
        // The clear icon stays hidden until there is text to clear.
        mTxtCloseIcon.setVisibility(View.INVISIBLE);

        Utilities.setTypeface(getActivity().getApplicationContext(), tv_mob_icon);
        tv_mob_icon.setText("\ue913");
        Utilities.setTypeface(getActivity().getApplicationContext(), tv_mob_icon_seperator);
        tv_mob_icon_seperator.setText("\ue905");
        Utilities.setTypeface(getActivity(), mTxtCloseIcon);
        mTxtCloseIcon.setText("\ue904");
        mTxtCloseIcon.setGravity(Gravity.CENTER);
        Utilities.validateEditext(m_et_mobile_no);

        setFontsGotp();
        m_et_mobile_no.clearFocus();
        m_et_mobile_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (Utilities.isConnected()) {
                        // The typed length must equal the stored phone length before checkAPI is
                        // called; any other length gets the invalid-number toast.
                        if (m_et_mobile_no.length() == Integer.parseInt(SharedPrefsManager.getString(getActivity(), "COUNTRY_PHONE_LENGTH", ""))) {
                            checkAPI();
                        } else {
                            Utilities.showToast(getActivity(), getResources().getString(R.string.invalid_number));
                        }
                    } else {
                        Utilities.hideSoftKeyboard(getActivity());
                        Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
                    }
                    handled = true;
                }
                return handled;
            }
        });

        m_et_mobile_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds at least one character.
                if (m_et_mobile_no.length() > 0) {
                    mTxtCloseIcon.setVisibility(View.VISIBLE);
                } else {
                    mTxtCloseIcon.setVisibility(View.INVISIBLE);

                }
                // This check is skipped while no phone length has been stored, which is the case
                // until setData runs, so the button keeps its current state. For example, with a
                // stored "10", the tenth digit enables the button at full opacity and an eleventh
                // disables it again.
                if(!SharedPrefsManager.getString(getActivity(), "COUNTRY_PHONE_LENGTH", "").equals("")) {
                    if (m_et_mobile_no.length() == Integer.parseInt(SharedPrefsManager.getString(getActivity(), "COUNTRY_PHONE_LENGTH", ""))) {

                        btn_generate_otp.setEnabled(true);
                        btn_generate_otp.setAlpha(1);
                    } else {
                        btn_generate_otp.setEnabled(false);
                        btn_generate_otp.setAlpha(0.5f);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All four views share this fragment as listener, and onClick tells them apart by id.
        mTxtCloseIcon.setOnClickListener(this);
        btn_generate_otp.setOnClickListener(this);
        tv_skip_text.setOnClickListener(this);
        tvTerms.setOnClickListener(this);

        // Replaces the listener set above
        m_et_mobile_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled, and the keyboard is hidden first. Without a
                // connection, the wheel is hidden and a toast is shown. Returning true consumes
                // Done, and false lets other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (Utilities.isConnected()) {

                    } else {
                        try {
                            // The cast throws ClassCastException when the host is not a
                            // LoginActivity. The catch absorbs it, so only the wheel update is
                            // skipped; the same pattern repeats throughout the file.
                            if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                                ((LoginActivity) getActivity()).progressWheel.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
                    }
                    return true;
                }
                return false;
            }
        });
        // The country fetch runs last, after binding, because its reply writes into the spinner
        // and the country code view.
        getCountries();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("sk_log", "CONTEXT");
        // Keeps the attaching context in _context.
        this._context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtClose:
                // Clearing the text also fires the watcher, which hides the clear icon; the button
                // is disabled here directly as well.
                m_et_mobile_no.setText("");
                btn_generate_otp.setEnabled(false);
                btn_generate_otp.setAlpha(0.5f);
                break;
            case R.id.generate_otp:
                if (Utilities.isConnected()) {
                    // The length is checked again on click, since this branch shows its own
                    // message rather than relying on the button state.
                    if (m_et_mobile_no.length() == Integer.parseInt(SharedPrefsManager.getString(getActivity(), "COUNTRY_PHONE_LENGTH", ""))) {
                        try {
                            if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                                ((LoginActivity) getActivity()).progressWheel.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Touch stays disabled until a callback of the login request calls
                        // enableTouch.
                        Utilities.disableTouch(getActivity());
                        checkAPI();
                    } else {
                        // The message is built from the stored length; a stored "10" gives "Enter
                        // 10 digit valid mobile number."
                        Utilities.showToast(getActivity(), "Enter " +  SharedPrefsManager.getString(getActivity(), "COUNTRY_PHONE_LENGTH", "") + " digit valid mobile number.");
                    }
                } else {
                    try {
                        if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                            ((LoginActivity) getActivity()).progressWheel.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
                }
                break;
            case R.id.tvTerms:
                // The "Type" extra tells TermsAndConditions which screen opened it, here "Login".
                startActivity(new Intent(getActivity(), TermsAndConditions.class).putExtra("Type", "Login"));
                break;
            case R.id.skip_text:
                Intent i = new Intent(getActivity(), HomeScreenActivity.class);
                // The guest user type is stored before the home screen starts; the host is not
                // finished here, so it stays in the back stack.
                SharedPrefsManager.putString(getActivity(), "USER_TYPE", "USER_TYPE_GUEST");
                startActivity(i);
                break;
        }
    }


    /**
     * Posts the login request for the typed number. The reply decides between opening registration
     * and showing a failure toast, and touch remains disabled until one of the two callbacks runs.
     */
    private void checkAPI() {
        Utilities.hideSoftKeyboard(getActivity());
        Utilities.disableTouch(getActivity());

        String url = "https://www.shopapp.example/apiv1/user_login.php";
        try {
            if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                ((LoginActivity) getActivity()).progressWheel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The number is read now, before the request is queued, because Volley calls getParams
        // later while building the body, and getParams reads this field rather than the EditText.
        entered_mobile_no = m_et_mobile_no.getText().toString().trim();

        RequestQueue queue = VolleyController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // Touch is re-enabled before parsing, so every outcome, including a parse
                // exception, leaves the screen usable.
                Utilities.enableTouch(getActivity());
                try {
                    if (response.toString() != null) {
                        JSONObject jsonObject = new JSONObject(response);

                        String statusResponse = "";
                        // A reply without responseCode leaves statusResponse empty, which the
                        // case-insensitive "success" check treats as failure. getString throws
                        // JSONException when responseMessage is absent, and that lands in the
                        // outer catch.
                        if (jsonObject.has("responseCode"))
                            statusResponse = jsonObject.getString("responseCode");
                        String msgResponse = jsonObject.getString("responseMessage");
                        if (statusResponse.equalsIgnoreCase("success")) {

                            // On success, the server's user id, the number sent and the normal
                            // user type are stored for the later screens.
                            SharedPrefsManager.putString(getActivity(), "USER_ID", jsonObject.getString("user_id"));
                            SharedPrefsManager.putString(getActivity(), "MOBILE_NO", entered_mobile_no);
                            SharedPrefsManager.putString(getActivity(), "USER_TYPE", "USER_TYPE_NORMAL");
                            try {
                                if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                                    ((LoginActivity) getActivity()).progressWheel.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(getActivity(), Register_Activity.class);
                            startActivity(intent);
                            // Finishing the host removes the login screen, so back does not return
                            // to it.
                            getActivity().finish();
                        } else {
                            try {
                                if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                                    ((LoginActivity) getActivity()).progressWheel.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Utilities.enableTouch(getActivity());
                            // Any responseCode other than "success" shows the same generic failure
                            // string; msgResponse is not displayed.
                            Utilities.showToast(getActivity(), getResources().getString(R.string.res_failed));
                        }
                    } else {
                        try {
                            if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                                ((LoginActivity) getActivity()).progressWheel.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Utilities.enableTouch(getActivity());
                        Utilities.showToast(getActivity(), getResources().getString(R.string.blank_response));
                    }
                    Log.i("login_res", response);
                } catch (Exception e) {
                    Utilities.enableTouch(getActivity());
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The finally block re-enables touch even if the wheel update or
                // Utilities.VolleyError throws, and the empty catch drops those exceptions.
                error.printStackTrace();
                try {
                    try {
                        if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                            ((LoginActivity) getActivity()).progressWheel.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (error.toString() != null) {
                        Utilities.VolleyError(getActivity(), error);
                    }
                } catch (Exception ee) {
                } finally {
                    Utilities.enableTouch(getActivity());
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as the form-encoded POST body. Country code and name come
                // from the keys written by setData and default to empty when no country has been
                // stored.
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", request_tag_login);
                params.put("device_type", "android");
                params.put("mobile_no", entered_mobile_no);
                params.put("country_code", SharedPrefsManager.getString(getActivity(), "COUNTRY_CODE", ""));
                params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));
                Log.d("IvaLogin", "params=====" + params);
                return params;
            }
        };

        Log.i("request", stringRequest.toString());
        // A 30000 ms timeout with 0 retries gives one attempt that fails after 30 seconds without
        // a reply; the backoff multiplier has no effect when there are no retries.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.add(stringRequest);
    }

    /**
     * Applies the book font from Utilities to the number field only.
     */
    private void setFontsGotp() {
        m_et_mobile_no.setTypeface(Utilities.setFonts(getActivity(), Utilities.getBookFont()));
    }

    /**
     * Fetches the country list and hands it to setData. The list and each country's phone length
     * must arrive before the length checks elsewhere in the fragment have a value to compare
     * against.
     */
    public void getCountries() {
        Utilities.hideSoftKeyboard(getActivity());
        Utilities.disableTouch(getActivity());

        String url = "https://www.shopapp.example/apiv1/country_listing.php";
        // Copying an empty array into a new ArrayList gives a fresh mutable list, so a repeated
        // fetch does not append to the previous countries.
        Country[] variables = {};
        countryList = new ArrayList<Country>(Arrays.asList(variables));

        try {
            if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                ((LoginActivity) getActivity()).progressWheel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestQueue queue = VolleyController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                // Unlike the login reply, the wheel is hidden here before parsing, so every
                // outcome leaves it hidden.
                Utilities.enableTouch(getActivity());
                try {
                    if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                        ((LoginActivity) getActivity()).progressWheel.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (response.toString() != null) {
                        Log.i("IvalCountry", response);
                        Gson gson = new Gson();
                        // Gson maps the reply onto CountryResponse, and its country list is
                        // appended to countryList.
                        countryResponse = gson.fromJson(response, CountryResponse.class);
                        countryList.addAll((countryResponse.getCountry()));

                        // An empty list gets a failure toast and leaves the spinner without an
                        // adapter, so no country or phone length is stored.
                        if (countryList.size() > 0) {
                            setData(countryList);
                        } else {
                            Utilities.enableTouch(getActivity());
                            Utilities.showToast(getActivity(), getResources().getString(R.string.res_failed));
                        }
                    } else {
                        Utilities.enableTouch(getActivity());
                        Utilities.showToast(getActivity(), getResources().getString(R.string.res_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try {
                    try {
                        if (((LoginActivity) getActivity()) != null && ((LoginActivity) getActivity()).progressWheel != null)
                            ((LoginActivity) getActivity()).progressWheel.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (error.toString() != null) {
                        Utilities.VolleyError(getActivity(), error);
                    }
                } catch (Exception ee) {
                } finally {
                    Utilities.enableTouch(getActivity());
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "country_listing");
                params.put("device_type", "android");
                return params;
            }
        };

        Log.i("Ivarequest", stringRequest.toString());
        int socketTimeout = 30000;
        // Same single attempt with a 30 second timeout as the login request.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.add(stringRequest);


    }

    public void setData(final List<Country> countryList) {

        Utilities.setTypeface(getActivity().getApplicationContext(), tv_icon_spinner);
        tv_icon_spinner.setText("\ue903");

        // Labels are copied in list order, so spinner position pos corresponds to
        // countryList.get(pos) in the listener below.
        String arr[] = new String[countryList.size()];
        for (int i = 0; i < countryList.size(); i++) {
            arr[i] = countryList.get(i).getCntrCountryLabel();
        }
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item1, arr);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner1.setAdapter(myAdapter);
        // The first country is stored immediately, so the phone length and code exist before the
        // user touches the spinner. Index 0 relies on the non-empty check that getCountries makes
        // before calling this method.
        tv_country_code.setText(countryList.get(0).getCntrIsdcode());
        SharedPrefsManager.putString(getActivity(), "COUNTRY_ID", countryList.get(0).getCntrId());
        SharedPrefsManager.putString(getActivity(), "COUNTRY_CODE", countryList.get(0).getCntrIsdcode());
        SharedPrefsManager.putString(getActivity(), "COUNTRY_NAME", countryList.get(0).getCntrCountryValue());
        SharedPrefsManager.putString(getActivity(), "COUNTRY_CURRENCY", countryList.get(0).getCntrCurrency());
        SharedPrefsManager.putString(getActivity(), "COUNTRY_PHONE_LENGTH", countryList.get(0).getCntrCountryPhoneLength());
        SharedPrefsManager.putString(getActivity(), "COUNTRY_POINTS", countryList.get(0).getCntrCountryPoints());

        // Each selection overwrites the same six preference keys and the code label with the
        // chosen country, so the length check and the login parameters follow the latest choice.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public
            void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // On selecting a spinner item
                String item = parent.getItemAtPosition(pos).toString();
                Log.d("sk_log", "onItemSelected==" + item);
                // pos indexes the countryList parameter passed to setData, which is the same list
                // the labels were built from.
                tv_country_code.setText(countryList.get(pos).getCntrIsdcode());

                SharedPrefsManager.putString(getActivity(), "COUNTRY_ID", countryList.get(pos).getCntrId());
                SharedPrefsManager.putString(getActivity(), "COUNTRY_CODE", countryList.get(pos).getCntrIsdcode());
                SharedPrefsManager.putString(getActivity(), "COUNTRY_NAME", countryList.get(pos).getCntrCountryValue());
                SharedPrefsManager.putString(getActivity(), "COUNTRY_CURRENCY", countryList.get(pos).getCntrCurrency());
                SharedPrefsManager.putString(getActivity(), "COUNTRY_PHONE_LENGTH", countryList.get(pos).getCntrCountryPhoneLength());
                SharedPrefsManager.putString(getActivity(), "COUNTRY_POINTS", countryList.get(pos).getCntrCountryPoints());
                // Makes the number field focusable again after a country is picked.
                m_et_mobile_no.setFocusable(true);

            }
            // Only logs; the previously stored country stays in the preferences.
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.d("sk_log", "onNothingSelected==");
            }
        });
    }
}
