/*
 * Builds rows for a profile menu list, each with an icon, a name and an optional notification
 * badge. getView inflates a new row for each position and binds the adapter's own view fields to
 * it with ButterKnife, then fills them from the entry. A true isvisible flag shows the badge image
 * and count; otherwise both are gone.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.DataModel.Profile_lv_entity;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;

import java.util.ArrayList;

public class Profile_LV_Adapter extends ArrayAdapter<Profile_lv_entity> {

    private final Context context;
    private final ArrayList<Profile_lv_entity> custArrayList;

    /**
     * All four bound fields are rebound on every getView call and refer only to the row that call
     * builds.
     */
    @BindView(R.id.icon_listview)
    TextView iconView;

    @BindView(R.id.text_listview)
    TextView nameView;

    @BindView(R.id.circular_reflector)
    ImageView circular_reflector;

    @BindView(R.id.notification_count)
    TextView notification_count;

    public Profile_LV_Adapter(Context context, ArrayList<Profile_lv_entity> custArrayList) {
        super(context, R.layout.view_profile_listview_row, custArrayList);
        this.context = context;
        this.custArrayList = custArrayList;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The recycled view argument is ignored, so every call inflates and binds a fresh row.
        View rowView = inflater.inflate(R.layout.view_profile_listview_row, parent, false);

        ButterKnife.bind(this, rowView);
        Utilities.setTypeface(context, iconView);
        iconView.setText(custArrayList.get(position).getIcon());
        iconView.setGravity(Gravity.CENTER);
        nameView.setText(custArrayList.get(position).getName());
        nameView.setGravity(Gravity.CENTER);
        if(custArrayList.get(position).getIsvisible())
        {
            circular_reflector.setVisibility(View.VISIBLE);
            notification_count.setVisibility(View.VISIBLE);
            notification_count.setText(custArrayList.get(position).getCount());
            notification_count.setGravity(Gravity.CENTER);
        }
        else
        {
            // GONE rather than INVISIBLE, so the hidden badge takes up no space in the row.
            circular_reflector.setVisibility(View.GONE);
            notification_count.setVisibility(View.GONE);
        }

        return rowView;
    }
}
