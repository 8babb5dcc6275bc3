/*
 * A dialog form for adding a family member by name and birthday. onCreateDialog builds a plain
 * Dialog with no title and a medium-gray background around the member_add_form layout. When Done
 * is tapped, the trimmed text of both fields goes to Frgprofile3's addMember, and then the dialog
 * closes.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixtania.kalyanjewellers.Adapter.FamilyAdapter;
import com.ixtania.kalyanjewellers.DataModel.Family_entity;
import com.ixtania.kalyanjewellers.R;

import java.util.ArrayList;
import java.util.List;

public class FrgMemberAddForm extends DialogFragment {

    private EditText m_et_Family_editText_Name,m_et_Family_editText_Bday;
    Button Done;
    private FamilyAdapter mAdapter;
    private List<Family_entity> member_list = new ArrayList<>();


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate the layout for the dialog
        View view = inflater.inflate(R.layout.member_add_form, new LinearLayout(getActivity()), false);


        m_et_Family_editText_Name = (EditText) view.findViewById(R.id.Family_editText_Name);
        m_et_Family_editText_Bday = (EditText) view.findViewById(R.id.Family_editText_Bday);
        Done = (Button) view.findViewById(R.id.btn_done);
        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inputs are not checked. Empty or whitespace-only fields go through as empty
                // strings after trim().
                Frgprofile3.getInstance().addMember(m_et_Family_editText_Name.getText().toString().trim(), m_et_Family_editText_Bday.getText().toString().trim());
                dismiss();
            }
        });

        Dialog dialog = new Dialog(getActivity());
        // Window features must be requested before content is added, so this has to run before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mediumgray)));
        dialog.setContentView(view);

        return dialog;
    }
}
