/*
 * Holds the year title text view of a group row and fills it from the group's title when
 * setYearTitle is called.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtania.kalyanjewellers.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

/**
 * Group row of the expandable purchase list; a tap on it expands or collapses the year.
 */
public class YearViewHolder extends GroupViewHolder {
    TextView tv_year_title;

    public YearViewHolder(Context context, View itemView) {
        super(itemView);
        tv_year_title = (TextView) itemView.findViewById(R.id.year_title);
    }

    /**
     * Must be called on each bind, since the same view is reused for other groups.
     */
    public void setYearTitle(ExpandableGroup group) {
        tv_year_title.setText(group.getTitle());
    }
}
