/*
 * Second page of the profile form: it inflates its layout, fills it from the shared
 * ProfileActivity.form map, and lets the user set marital status and two dates. Checking the
 * married button shows the spouse block and records "married" in the static marital_result; any
 * other checked id hides the block and records "unmarried". The two date fields cannot be typed
 * into. A click opens a date picker capped at today, and the chosen date goes back into the
 * clicked field as dd-MM-yyyy. The last created instance is published through getInstance for
 * other code to read.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ixtania.kalyanjewellers.Activity.ProfileActivity;
import com.ixtania.kalyanjewellers.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Second profile step: marital status and, when married, spouse name, spouse birthday and
 * anniversary. Filled from ProfileActivity.form (mstatus, spname, spbday, anniversary_date).
 */
public class Frgprofile2 extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * Shared across instances and written only by the radio listener, so it holds the last status
     * checked in any instance; it stays empty until that listener runs.
     */
    public static String marital_result = "";
    /**
     * Last instance whose view was created; null before the first onCreateView.
     */
    private static Frgprofile2 mainAct;

    public EditText m_et_editTextSpousename;
    public EditText editTextanniversary;
    public EditText m_et_profile_spouse_bdate;
    RadioGroup rg_marital;
    LinearLayout ll_spouse;
    /**
     * The date field last clicked; onDateSet writes into it, so a picked date always lands in the
     * field that opened the picker.
     */
    EditText date_target;
    View v;

    public static Frgprofile2 getInstance() {
        return mainAct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frgprofile2, container, false);
        mainAct = this;
        m_et_editTextSpousename = (EditText) v.findViewById(R.id.editTextSpousename);
        editTextanniversary = (EditText) v.findViewById(R.id.editTextanniversary);
        m_et_profile_spouse_bdate = (EditText) v.findViewById(R.id.editTextSpouseBdate);
        rg_marital = (RadioGroup) v.findViewById(R.id.rgroup_marital);
        ll_spouse = (LinearLayout) v.findViewById(R.id.ll_spouse);

        // Not focusable, so a tap reaches onClick instead of raising the keyboard, which leaves
        // the picker as the only way to enter these dates.
        editTextanniversary.setFocusable(false);
        m_et_profile_spouse_bdate.setFocusable(false);
        editTextanniversary.setOnClickListener(this);
        m_et_profile_spouse_bdate.setOnClickListener(this);

        rg_marital.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                marital_result = checkedId == R.id.rbutton_married ? "married" : "unmarried";
                ll_spouse.setVisibility(checkedId == R.id.rbutton_married ? View.VISIBLE : View.GONE);
            }
        });

        // The "" prefix turns a missing key into the text "null", so equalsIgnoreCase needs no
        // null check and that case falls to unmarried.
        String mstatus = "" + ProfileActivity.form.get("mstatus");
        m_et_editTextSpousename.setText(ProfileActivity.form.get("spname"));
        m_et_profile_spouse_bdate.setText(ProfileActivity.form.get("spbday"));
        editTextanniversary.setText(ProfileActivity.form.get("anniversary_date"));
        // Done after the listener is attached, so a change of checked button here also runs it and
        // sets marital_result and the spouse block's visibility.
        rg_marital.check(mstatus.equalsIgnoreCase("married") ? R.id.rbutton_married : R.id.rbutton_unmarried);
        return v;
    }

    @Override
    public void onClick(View view) {
        // The cast holds because only the two date EditTexts register this listener.
        date_target = (EditText) view;
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Capping at now keeps future dates out of both fields.
        dpd.setMaxDate(now);
        dpd.vibrate(false);
        dpd.setAccentColor(getResources().getColor(R.color.orange_text));
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based. For example, year 1990, monthOfYear 2 and day 5 give
        // "05-03-1990".
        int month = monthOfYear + 1;
        String d = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
        String m = (month < 10 ? "0" : "") + month;
        date_target.setText(d + "-" + m + "-" + year);
    }
}
