/*
 * Third page of the profile form: three answer fields and a list of family members. The frequency
 * and bank fields start from ProfileActivity.form and can be changed only through a pick list
 * built from the "#"-separated entries q1_data and q2_data; occasions is typed. Members live in
 * the static member_list, which a FamilyAdapter shows and addMember grows. refreshRelation then
 * turns that list into the JSON kept in RELATIONSTRING. The getters read the current field text,
 * so onCreateView must have run first.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixtania.kalyanjewellers.Activity.ProfileActivity;
import com.ixtania.kalyanjewellers.Adapter.FamilyAdapter;
import com.ixtania.kalyanjewellers.DataModel.Family_entity;
import com.ixtania.kalyanjewellers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Third profile step: buying frequency, occasions, bank, and the family members list. The
 * frequency and bank choices come from ProfileActivity.form (q1_data / q2_data, "#"-separated).
 */
public class Frgprofile3 extends Fragment implements View.OnClickListener {

    /**
     * Stays empty until refreshRelation runs. Call refreshRelation after the last member change so
     * this string matches the list.
     */
    public static String RELATIONSTRING = "";
    /**
     * Static, so members outlive a fragment instance and every new adapter is built on the same
     * list; nothing here clears it.
     */
    public static List<Family_entity> member_list = new ArrayList<>();
    /**
     * Last instance whose view was created; null before the first onCreateView.
     */
    private static Frgprofile3 mainAct;

    public EditText editTextAns1;
    public EditText editTextAns2;
    public EditText editTextAns3;
    RecyclerView rv_family;
    FamilyAdapter familyAdapter;
    View v;

    public static Frgprofile3 getInstance() {
        return mainAct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frgprofile3, container, false);
        mainAct = this;
        editTextAns1 = (EditText) v.findViewById(R.id.editTextAns1);
        editTextAns2 = (EditText) v.findViewById(R.id.editTextAns2);
        editTextAns3 = (EditText) v.findViewById(R.id.editTextAns3);
        rv_family = (RecyclerView) v.findViewById(R.id.family_recycler);

        editTextAns1.setText(ProfileActivity.form.get("frequency_selected"));
        editTextAns2.setText(ProfileActivity.form.get("occasions"));
        editTextAns3.setText(ProfileActivity.form.get("bank_selected"));
        editTextAns1.setFocusable(false);
        editTextAns3.setFocusable(false);
        editTextAns1.setOnClickListener(this);
        editTextAns3.setOnClickListener(this);
        v.findViewById(R.id.btn_add_member).setOnClickListener(this);

        // The adapter is given member_list itself, which is why addMember only has to notify it
        // after adding.
        familyAdapter = new FamilyAdapter(getActivity(), member_list);
        rv_family.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_family.setAdapter(familyAdapter);
        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editTextAns1:
                choose(editTextAns1, ProfileActivity.form.get("q1_data"));
                break;
            case R.id.editTextAns3:
                choose(editTextAns3, ProfileActivity.form.get("q2_data"));
                break;
            case R.id.btn_add_member:
                new FrgMemberAddForm().show(getActivity().getFragmentManager(), "FRG_MEMBER_ADD");
                break;
        }
    }

    /**
     * Splits data on "#" and drops empty pieces, so "Gold##Silver#" offers Gold and Silver; null
     * data gives a dialog with no items. The tapped item replaces the field's text.
     */
    private void choose(final EditText target, String data) {
        List<String> list = new ArrayList<>();
        if (data != null)
            for (String s : data.split("#"))
                if (!TextUtils.isEmpty(s)) list.add(s);
        // Final so the click listener can index it; which is a position in this filtered array.
        final CharSequence[] items = list.toArray(new CharSequence[list.size()]);
        new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(items[which]);
                    }
                }).show();
    }

    /**
     * Called by FrgMemberAddForm's Done button.
     */
    public void addMember(String name, String bday) {
        // An empty name adds nothing, and a null name throws here. The relation starts as "[  ]",
        // which refreshRelation strips to an empty string.
        if (!name.equals("")) {
            member_list.add(new Family_entity(name, "[  ]", bday));
            familyAdapter.notifyDataSetChanged();
        }
    }

    public String getFrequency() {
        return editTextAns1.getText().toString();
    }

    public String getOccasions() {
        return editTextAns2.getText().toString();
    }

    public String getBank_name() {
        return editTextAns3.getText().toString();
    }

    /**
     * Writes member_list into RELATIONSTRING as a JSON array of name, relation and dob
     * (yyyy-MM-dd), the form view_profile sends it in.
     */
    public void refreshRelation() {
        JSONArray jar = new JSONArray();
        try {
            for (Family_entity f : member_list) {
                JSONObject o = new JSONObject();
                o.put("name", f.getName());
                // Removes the brackets and trims the spaces, so "[  ]" becomes "".
                o.put("relation", f.getRelation().replace("[", "").replace("]", "").trim());
                String dob = f.getBdate();
                try {
                    // Reorders dd-MM-yyyy to yyyy-MM-dd, for example "05-03-1990" becomes
                    // "1990-03-05". A date that fails to parse is sent exactly as stored.
                    dob = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(dob));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                o.put("dob", dob);
                jar.put(o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always written, even for an empty list, which gives "[]".
        RELATIONSTRING = jar.toString();
    }
}
