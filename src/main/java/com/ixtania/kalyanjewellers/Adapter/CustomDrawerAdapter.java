/*
 * ListView adapter for the navigation drawer rows, built from the Drawer_entity list passed in.
 * Each getView inflates a new row without reusing the convert view, binds the adapter's two
 * TextView fields to it, and sets the name and type texts. It then styles the name by matching it
 * against a fixed set of top-level labels. getItem returns null and getItemId returns 0. getIndex
 * maps an entry's type back to its position.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.DataModel.Drawer_entity;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;

import java.util.ArrayList;

public class CustomDrawerAdapter extends BaseAdapter {

    private ArrayList<Drawer_entity> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context appcontext;
    private Boolean isheader;

    /**
     * Rebound to each new row by ButterKnife.bind in getView, so these fields always refer to the
     * row most recently built.
     */
    @BindView(R.id.tv_element_name)
    TextView Item_name;

    @BindView(R.id.tv_element_type)
    TextView Item_type;

    public CustomDrawerAdapter(Context context, ArrayList<Drawer_entity> mList) {
        mData = mList;
        appcontext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) appcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.nav_drawer_element, parent, false);

        ButterKnife.bind(this, rowView);

        // An empty name or type leaves that TextView's text as the layout defines it.
        if (! TextUtils.isEmpty(mData.get(i).getName())){
            Item_name.setText(mData.get(i).getName());
        }

        if (! TextUtils.isEmpty(mData.get(i).getType())){
            Item_type.setText(mData.get(i).getType());
        }

        // Top-level menu entries use the larger book font, sub-entries the light font
        if (mData.get(i).getName().equalsIgnoreCase("brands") ||
                mData.get(i).getName().equalsIgnoreCase("about us") ||
                mData.get(i).getName().equalsIgnoreCase("logout") ||
                mData.get(i).getName().equalsIgnoreCase("Shop online") ||
                mData.get(i).getName().equalsIgnoreCase("connect") ||
                mData.get(i).getName().equalsIgnoreCase("assistance") ||
                mData.get(i).getName().equalsIgnoreCase("fun corner") ||
                mData.get(i).getName().equalsIgnoreCase("redeem") ||
                mData.get(i).getName().equalsIgnoreCase("contact us") ||
                mData.get(i).getName().equalsIgnoreCase("settings") ||
                mData.get(i).getName().equalsIgnoreCase("login") ||
                mData.get(i).getName().equalsIgnoreCase("CONTEST") ||
                mData.get(i).getName().equalsIgnoreCase("Refer a friend") ||
                mData.get(i).getName().equalsIgnoreCase("profile") ||
                mData.get(i).getName().contains("Terms"))
        {
            Item_name.setTypeface(Utilities.setFonts(appcontext, Utilities.getBookFont()));
            Item_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            Item_name.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        else
        {
            Item_name.setTypeface(Utilities.setFonts(appcontext, Utilities.getXLightFont()));
            Item_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            Item_name.setGravity(Gravity.CENTER_HORIZONTAL);
        }


        // Only "more" gets the medium black color; since every row is freshly inflated, other rows
        // need no color reset.
        if (mData.get(i).getName().equalsIgnoreCase("more")){
            Item_name.setTextColor(appcontext.getResources().getColor(R.color.mediumblack));
        }


        return rowView;
    }
    /**
     * Returns the first position whose type equals t exactly (case-sensitive), or -1 if none does;
     * t must be non-null. For example, types a, b, b with t "b" give 1.
     */
    public int getIndex(String t) {
        for(int i=0;i<mData.size();i++){
            Drawer_entity drawerEntity = mData.get(i);
            if(t.equals(drawerEntity.getType())){
                return i;
            }
        }
        return -1;
    }

}
