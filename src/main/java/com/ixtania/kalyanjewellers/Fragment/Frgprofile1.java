/*
 * A profile-form screen that collects the user's personal details: referral code, first and last
 * name, email, birth date, state, city, pin code and gender. The form is pre-filled from the
 * shared map ProfileActivity.form. It fetches a state-to-city listing for the saved country,
 * flattens it into delimited strings, and parses those back into lists that feed two single-choice
 * dialogs. The state dialog rebuilds the city list, so the city dialog only has entries once a
 * state is chosen or a restored state name matches the listing. The birth date comes from a date
 * picker and is kept in two formats.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.ixtania.kalyanjewellers.Activity.ProfileActivity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.VolleyController;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment page of the profile form; it is its own date-picker callback and click handler for the
 * date, state and city fields and icons.
 */
public class Frgprofile1 extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
    ArrayAdapter<String> locationadapter;
    /**
     * Text of the checked gender radio button, set by the gender listener; static, so it outlives
     * this fragment instance and any class can read it.
     */
    public static String gender_result = "";
    /**
     * Set to this in onCreateView, so getInstance returns the most recently created view's
     * fragment and null before any view exists.
     */
    private static Frgprofile1 mainAct;

    public static Frgprofile1 getInstance() {
        return mainAct;
    }


    @BindView(R.id.personal_info_text)
    public TextView tv_personal_info;

    @BindView(R.id.gender_text)
    public TextView tv_gender;

    @BindView(R.id.rbutton_female)
    public RadioButton rb_female;

    @BindView(R.id.rbutton_male)
    public RadioButton rb_male;

    @BindView(R.id.mTxtMaleIcon)
    public TextView mTxtMaleIcon;

    @BindView(R.id.mTxtFemaleIcon)
    public TextView mTxtFemaleIcon;

    @BindView(R.id.rbutton_male_tick)
    public TextView mTxtMaleTickIcon;

    @BindView(R.id.rbutton_female_tick)
    public TextView mTxtFemaleTickIcon;

    @BindView(R.id.rgroup_gender)
    public RadioGroup rg_gender;

    @BindView(R.id.ref_a_frnd_text)
    public TextView ref_a_frnd_text;

    @BindView(R.id.editTextRCode)
    public EditText m_et_editTextRCode;

    @BindView(R.id.emailIdTextLastName)
    public EditText emailIdTextLastName;


    /**
     * m_et_editTextFname
     **/
    @BindView(R.id.editTextFname)
    public EditText m_et_editTextFname;
    /**
     * m_et_editTextLastName
     **/
    @BindView(R.id.editTextLastName)
    public EditText m_et_editTextLastName;

    @BindView(R.id.editTextPinCode)
    public EditText editTextPinCode;

    /**
     * m_et_editTextBdate
     **/
    @BindView(R.id.editTextBdate)
    public EditText m_et_editTextBdate;

    @BindView(R.id.editTextState99)
    public EditText editTextState99;

    @BindView(R.id.editTextcity99)
    public EditText editTextcity99;

    /**
     * TextView mTxtDateIcon
     */
    @BindView(R.id.mTxtDateIcon)
    TextView mTxtDateIcon;

    @BindView(R.id.mTxtStateIcon)
    TextView mTxtStateIcon;

    /**
     * TextView mTxtcityIcon
     */
    @BindView(R.id.mTxtcityIcon)
    TextView mTxtcityIcon;


    /**
     * Birth date in year-month-day form, written by onDateSet after the field shows the day-first
     * form.
     */
    String date;
    private View v;
    boolean mIsValid = false;
    /**
     * Filled by the listing response with each state name mapped to its list of cities.
     */
    HashMap<String, List<String>> hashMap = new HashMap<String, List<String>>();
    ArrayList<String> cityList = new ArrayList<String>();
    // Empty until the state listing arrives, so the state picker opens without states before that.
    public ArrayList<String> state_name_array = new ArrayList<String>();
    /**
     * One row per state, as "state#=#city#=#city", rebuilt by pos_load_data; indices match
     * state_name_array.
     */
    public ArrayList<String> state_array;
    /**
     * Cities of the currently chosen state, in listing order; empty until city_func runs, which
     * blocks the city dialog.
     */
    public ArrayList<String> city_array;

    /**
     * Index pre-selected in the state dialog; 0 at start, so the first state is highlighted before
     * any choice.
     */
    private int current_state_int_global;
    /**
     * Index pre-selected in the city dialog; city_func sets it to -1 when nothing matches, and -1
     * leaves no item checked.
     */
    private int current_city_int_global;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            Log.i("onAttach1", "onAttach1");
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onSomeEventListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frgprofile1, container, false);
        ButterKnife.bind(this, v);
        // Registers the instance that getInstance hands out.
        mainAct = this;

        // The camera permission request runs only when it is not already granted.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            checkPermission();
        }

        // Requires a "iscreate" argument; getArguments() and the value must be non-null or this
        // throws.
        String iscreate1 = getArguments().getString("iscreate");
        Log.d("sk_log", "iscreate====" + iscreate1);
        // With "no", the referral code field and its label are hidden, though the field is still
        // filled from the form map below.
        if (iscreate1.equals("no")) {
            Log.d("sk_log", "iscreate====" + iscreate1);
            m_et_editTextRCode.setVisibility(View.GONE);
            ref_a_frnd_text.setVisibility(View.GONE);

        }

        Utilities.validateEditext(m_et_editTextFname);
        Utilities.validateEditext(m_et_editTextLastName);
        Utilities.validateEditext(m_et_editTextBdate);
        Utilities.validateEditext(editTextState99);
        Utilities.validateEditext(editTextcity99);

        Utilities.setTypeface(getActivity(), mTxtDateIcon);
        mTxtDateIcon.setText("\ue901");

        Utilities.setTypeface(getActivity(), mTxtStateIcon);
        mTxtStateIcon.setText("\ue925");

        Utilities.setTypeface(getActivity(), mTxtcityIcon);
        mTxtcityIcon.setText("\ue925");

        Utilities.setTypeface(getActivity(), mTxtFemaleIcon);
        mTxtFemaleIcon.setText("\ue909");

        Utilities.setTypeface(getActivity(), mTxtMaleIcon);
        mTxtMaleIcon.setText("\ue90d");

        Utilities.setTypeface(getActivity(), mTxtFemaleTickIcon);
        mTxtFemaleTickIcon.setText("\ue917");

        Utilities.setTypeface(getActivity(), mTxtMaleTickIcon);
        mTxtMaleTickIcon.setText("\ue917");

        // Starts empty so the city dialog shows the "select state" toast until a state is
        // resolved.
        city_array = new ArrayList<String>();
        // The listing request is asynchronous, so its response is handled after this method has
        // restored the state field below; pos_load_data then reads that restored text.
        getLocationAutoSuggest();

        current_state_int_global = 0;
        current_city_int_global = 0;


        setFonts();
        // Not focusable, so a tap opens the date picker through onClick instead of the keyboard.
        m_et_editTextBdate.setFocusable(false);
        m_et_editTextBdate.setOnClickListener(this);
        mTxtDateIcon.setOnClickListener(this);
        editTextState99.setOnClickListener(this);
        editTextcity99.setOnClickListener(this);
        mTxtStateIcon.setOnClickListener(this);
        mTxtcityIcon.setOnClickListener(this);

        // Fires for every check, including the programmatic checks at the end of onCreateView, so
        // gender_result and the styling are set at creation time.
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                // Reads the label of the checked button rather than its id, so gender_result holds
                // whatever text the layout gives that button.
                String value = ((RadioButton) v.findViewById(rg_gender.getCheckedRadioButtonId())).getText().toString();

                gender_result = value;

                // Labels are compared ignoring case; a label that is neither "male" nor "female"
                // updates gender_result but leaves the styling unchanged.
                if (value.equalsIgnoreCase("male")) {

                    mTxtMaleIcon.setTextColor((getResources().getColor(R.color.orange_text)));
                    rb_male.setTextColor((getResources().getColor(R.color.orange_text)));
                    rb_male.setTypeface(Utilities.setFonts(getActivity(), Utilities.getBoldFont()));

                    rb_female.setTypeface(Utilities.setFonts(getActivity(), Utilities.getXLightFont()));
                    // The other button is unchecked by hand as well, and each side's tick icon is
                    // shown or hidden to match.
                    rb_female.setChecked(false);
                    rb_female.setTextColor((getResources().getColor(R.color.lightgray2)));
                    mTxtFemaleIcon.setTextColor((getResources().getColor(R.color.lightgray2)));

                    mTxtMaleTickIcon.setVisibility(View.VISIBLE);
                    mTxtFemaleTickIcon.setVisibility(View.INVISIBLE);

                } else if (value.equalsIgnoreCase("female")) {
                    mTxtFemaleIcon.setTextColor((getResources().getColor(R.color.orange_text)));
                    rb_female.setTextColor((getResources().getColor(R.color.orange_text)));
                    rb_female.setTypeface(Utilities.setFonts(getActivity(), Utilities.getBoldFont()));

                    rb_male.setTypeface(Utilities.setFonts(getActivity(), Utilities.getXLightFont()));
                    rb_male.setChecked(false);
                    rb_male.setTextColor((getResources().getColor(R.color.lightgray2)));
                    mTxtMaleIcon.setTextColor((getResources().getColor(R.color.lightgray2)));

                    mTxtFemaleTickIcon.setVisibility(View.VISIBLE);
                    mTxtMaleTickIcon.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Concatenating with "" turns a missing "fname" entry into the string "null".
        String profileval = "" + ProfileActivity.form.get("fname");

        // On page 1 with no first name stored, the shared form map is replaced by a fresh empty
        // one, so no partial old data is restored.
        if (profileval.equals("null") && ProfileActivity.frag_number == 1) {
            ProfileActivity.form = new HashMap<String, String>();
        }

        // A non-empty map fills every field; with no "gender" key, get returns null and the
        // equalsIgnoreCase call throws.
        if (ProfileActivity.form.size() > 0) {
            m_et_editTextRCode.setText(ProfileActivity.form.get("rcode"));
            m_et_editTextFname.setText(ProfileActivity.form.get("fname"));
            m_et_editTextLastName.setText(ProfileActivity.form.get("lname"));
            // A stored "old_email_id" takes precedence over "email_id" for the email field.
            boolean value = ProfileActivity.form.containsKey("old_email_id");
            if (value) {
                emailIdTextLastName.setText(ProfileActivity.form.get("old_email_id"));
            } else {
                emailIdTextLastName.setText(ProfileActivity.form.get("email_id"));
            }
            m_et_editTextBdate.setText(ProfileActivity.form.get("bdate"));
            editTextcity99.setText(ProfileActivity.form.get("city"));
            editTextState99.setText(ProfileActivity.form.get("state"));
            editTextPinCode.setText(ProfileActivity.form.get("pincode"));

            if (ProfileActivity.form.get("gender").equalsIgnoreCase("male")) {
                rg_gender.check(R.id.rbutton_male);
            } else {
                rg_gender.check(R.id.rbutton_female);
            }
        } else {
            // Empty form: male is checked by default, which also runs the listener and sets
            // gender_result.
            rg_gender.check(R.id.rbutton_male);
        }
        return v;
    }

    /**
     * Asks for the camera permission through TedPermission; a grant does nothing more, and a
     * denial shows a toast after the library's denial message.
     */
    private void checkPermission() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Utilities.showToast(getActivity(), "Permission Denied");
            }

        };

        new TedPermission(getActivity())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Each field and its icon share one action: date opens the picker, state and city open their
     * choice dialogs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editTextBdate:
                pickDate();
                break;
            case R.id.mTxtDateIcon:
                pickDate();
                break;

            case R.id.editTextState99:
                AlertDialogViewState();
                break;
            case R.id.mTxtStateIcon:
                AlertDialogViewState();
                break;

            case R.id.editTextcity99:
                AlertDialogViewCity();
                break;
            case R.id.mTxtcityIcon:
                AlertDialogViewCity();
                break;

        }
    }

    /**
     * Despite the name, sets no fonts: it makes each form field keep its full text in its saved
     * state, so typed values survive recreation.
     */
    private void setFonts() {
        m_et_editTextRCode.setFreezesText(true);
        m_et_editTextFname.setFreezesText(true);
        m_et_editTextLastName.setFreezesText(true);
        m_et_editTextBdate.setFreezesText(true);
        emailIdTextLastName.setFreezesText(true);
        editTextState99.setFreezesText(true);
        editTextcity99.setFreezesText(true);
        editTextPinCode.setFreezesText(true);
    }

    /**
     * Opens the picker on today's date with today as the latest selectable day, so future birth
     * dates cannot be picked.
     */
    private void pickDate() {
        Calendar now = Calendar.getInstance();

        Calendar mindate = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        int minyear = (now.get(Calendar.YEAR)) - 18;

        mindate.set(Calendar.YEAR, minyear);
        mindate.set(Calendar.MONTH, now.get(Calendar.MONTH));
        mindate.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        Log.i("midate", mindate.toString());
        dpd.setMaxDate(now);
        dpd.vibrate(false);
        dpd.setAccentColor(getResources().getColor(R.color.orange_text));
        dpd.show((getActivity()).getFragmentManager(), "Datepickerdialog");

    }

    /**
     * monthOfYear is zero-based, so 1 is added; month and day are zero-padded to two digits.
     * Example: year 1990, monthOfYear 2, day 5 shows "05-03-1990" in the field and leaves date as
     * "1990-03-05".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        int month = monthOfYear;
        month = month + 1;

        String my;
        if (month < 10) {
            my = "0" + month;
        } else {
            my = month + "";
        }

        String s;
        if (dayOfMonth < 10) {
            s = "0" + dayOfMonth;
        } else {
            s = dayOfMonth + "";
        }

        // Day-first form for display only; date is overwritten with the year-first form two steps
        // later.
        date = s + "-" + my + "-" + year;

        m_et_editTextBdate.setText(date);

        date = year + "-" + my + "-" + s;

    }

    /**
     * Requests the state and city listing by POST for the country saved under "COUNTRY_NAME"
     * (empty if none), then rebuilds the state lists from the response.
     */
    public void getLocationAutoSuggest() {
        final String url = "https://api.shopapp.example/apiv1/city_listing.php";


        RequestQueue queue = VolleyController.getInstance().getRequestQueue();


        // Expects a JSON object with "responseCode", optional "responseMessage", and on success
        // "city_array", an object whose keys are state names and whose values are arrays of city
        // names.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    if (response.toString() != null) {
                        String responseCode = "";
                        String responseMessage = "";

                        JSONObject jar = new JSONObject();
                        JSONObject object = new JSONObject(response);

                        if (object.has("responseCode")) {
                            responseCode = object.getString("responseCode");
                        }
                        if (object.has("responseMessage")) {
                            responseMessage = object.getString("responseMessage");
                        }

                        // Only "success" (any case) is parsed; any other code, including a missing
                        // one, shows the server's message, which may be empty.
                        if (responseCode.equalsIgnoreCase("success")) {
                            if (object.has("city_array")) {
                                jar = object.getJSONObject("city_array");
                            }

                            // Without "city_array", jar stays the empty object and an empty string
                            // is passed on, clearing the state lists.
                            Iterator<String> iter = jar.keys();

                            // Rows are "state#=#city#=#city..." joined by "|~|"
                            String pref_str_main = "";
                            while (iter.hasNext()) {
                                String key = iter.next();
                                try {
                                    JSONArray value = jar.getJSONArray(key);

                                    int length = value.length();

                                    List<String> cityFiled = new ArrayList<>();
                                    // Example: key "StateA" with ["C1","C2"] gives the row
                                    // "StateA#=#C1#=#C2", appended to the main string as
                                    // "StateA#=#C1#=#C2|~|".
                                    String pref_str_row = key;

                                    for (int k = 0; k < length; k++) {
                                        String city_name = value.get(k).toString();
                                        pref_str_row = pref_str_row + "#=#" + city_name;
                                        cityFiled.add(value.get(k).toString());
                                    }
                                    hashMap.put(key, cityFiled);
                                    pref_str_main = pref_str_main + pref_str_row + "|~|";
                                } catch (JSONException e) {
                                }
                            }
                            // A key whose value is not an array is skipped by the empty catch
                            // above, so one bad entry does not drop the others.
                            pos_load_data(pref_str_main);
                        } else {
                            Utilities.showToast(getActivity(), responseMessage);
                        }
                    } else {
                        Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                try {
                    volleyError.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "city_listing");
                params.put("device_type", "android");
                // getActivity() is called when the request is built, which needs the fragment to
                // still be attached.
                params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));
                return params;
            }
        };
        Log.i("request", stringRequest.toString());
        queue.add(stringRequest);
    }

    /**
     * Splits the flattened listing back into one row per state and the state names, then tries to
     * match the state already in the field.
     */
    private void pos_load_data(String pref_str_main) {
        state_array = new ArrayList<String>();
        state_name_array = new ArrayList<String>();
        String CurrentString = pref_str_main;
        // StringTokenizer treats each character of "|~|" as a separator by itself and drops empty
        // tokens, so the runs of separators between rows produce no empty rows. A name containing
        // '|' or '~' is split at that character.
        StringTokenizer tokens = new StringTokenizer(CurrentString, "|~|");
        int token_size = tokens.countTokens();
        if (token_size > 0) {
            for (int i = 0; i < token_size; i++) {
                String row_str = tokens.nextToken();
                state_array.add(row_str);
                // Likewise '#' and '=' each separate tokens, so the first token is the state name,
                // cut short if the name contains either character.
                StringTokenizer token_item = new StringTokenizer(row_str, "#=#");
                String name_trf = token_item.nextToken();
                state_name_array.add(name_trf);
            }
        }
        // Uses the state text restored from the form map so its cities become available without
        // reopening the state dialog.
        String old_state = editTextState99.getText().toString();
        set_state_array_func(old_state);
    }

    /**
     * Finds the typed state among the names and loads its cities; an empty state, an empty list or
     * no match leaves the city list and indices unchanged.
     */
    private void set_state_array_func(String old_state) {
        if (!old_state.equals("")) {
            if (state_name_array.size() > 0) {
                int current_state_int = 0;
                // The loop keeps going after a match, so with duplicate names the last one wins.
                for (int i = 0; i < state_name_array.size(); i++) {
                    String each_state_item = state_name_array.get(i);
                    if (old_state.equals(each_state_item)) {
                        current_state_int = i;
                        city_func(current_state_int);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds city_array from the state's row and records the state index; the city index becomes
     * the position of a city equal to the city field's text, or -1.
     */
    private void city_func(int current_state_int) {
        current_state_int_global = current_state_int;
        // -1 means no city is pre-selected unless the field's current text matches one below.
        current_city_int_global = -1;
        String current_state = state_array.get(current_state_int);
        StringTokenizer token_item = new StringTokenizer(current_state, "#=#");
        // Skip the state name; the remaining tokens are its cities
        token_item.nextToken();
        // Counted after the state name is consumed, so it is the number of cities; a state with no
        // cities gives an empty list.
        int token_item_size = token_item.countTokens();
        city_array = new ArrayList<String>();
        if (token_item_size > 0) {
            for (int j = 0; j < token_item_size; j++) {
                String name_item_trf = token_item.nextToken();
                city_array.add(name_item_trf);
                // The field is read on each pass; when several cities share the text, the last
                // match sets the index.
                String city = editTextcity99.getText().toString();
                if (city.equals(name_item_trf)) {
                    current_city_int_global = j;
                }
            }
        }
    }

    /**
     * Shows every state name with the last chosen index pre-selected.
     */
    private void AlertDialogViewState() {
        final CharSequence[] items = state_name_array.toArray(new CharSequence[state_name_array.size()]);
        ContextThemeWrapper cw = new ContextThemeWrapper(getContext(), R.style.DialogAnimation_cus);
        AlertDialog.Builder builder = new AlertDialog.Builder(cw);
        builder.setTitle("Select Your State");
        // setSingleChoiceItems with an index past the list end would mark nothing, but the list
        // and index are rebuilt together in pos_load_data and city_func.
        builder.setSingleChoiceItems(items, current_state_int_global, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // city_func runs before the city field is cleared, so it matches the old city
                // text; the cleared field then leaves a stale index only when the old city also
                // exists in the new state.
                city_func(item);
                editTextState99.setText(String.valueOf(items[item]));
                editTextcity99.setText("");
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows the current state's cities, or a toast asking for a state when none are loaded.
     */
    private void AlertDialogViewCity() {
        if (city_array.size() > 0) {
            final CharSequence[] items = city_array.toArray(new CharSequence[city_array.size()]);
            ContextThemeWrapper cw = new ContextThemeWrapper(getActivity(), R.style.DialogAnimation_cus);
            AlertDialog.Builder builder = new AlertDialog.Builder(cw);
            builder.setTitle("Select Your City");
            // Pre-selects the restored or last chosen city; -1 checks nothing.
            builder.setSingleChoiceItems(items, current_city_int_global, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    String current_city = String.valueOf(items[item]);
                    editTextcity99.setText(current_city);
                    // Stored so reopening the dialog marks the city just picked.
                    current_city_int_global = item;
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Utilities.showToast(getActivity(), "Please select your State!");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("onstart", "OnStart");
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Stores the first and last name under "fname" and "lname" next to the framework's own saved
     * state; this class does not read them back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("onSaveInstanceState", "onSaveInstanceState");
        outState.putString("fname", m_et_editTextFname.getText().toString());
        outState.putString("lname", m_et_editTextLastName.getText().toString());
    }
}
