/*
 * Shows purchases grouped by year in an expandable RecyclerView, with YearViewHolder for group
 * headers and BillDetailsViewHolder for bill rows. The base adapter tracks which groups are
 * expanded and maps each flat position to a group and a child index, then calls the group or child
 * bind method here. Every group must be a Year whose items are PurcahseEntity records.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtania.kalyanjewellers.DataModel.PurcahseEntity;
import com.ixtania.kalyanjewellers.DataModel.Year;
import com.ixtania.kalyanjewellers.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class PurchaseAdapter extends
        ExpandableRecyclerViewAdapter<YearViewHolder, BillDetailsViewHolder> {
    /**
     * Used to get the inflater and passed on to both holder types.
     */
    private Context context;

    public PurchaseAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(groups);

        this.context  = context;
    }

    @Override
    public YearViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.bill_group_view_holder, parent, false);

        YearViewHolder yearViewHolder  = new YearViewHolder(this.context, rowView);

        return yearViewHolder;
    }

    @Override
    public BillDetailsViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.bill_child_view_holder, parent, false);



        BillDetailsViewHolder  billViewHolder =new BillDetailsViewHolder(this.context, rowView);

        return billViewHolder;
    }

    @Override
    public void onBindChildViewHolder(BillDetailsViewHolder holder, int flatPosition, ExpandableGroup group,
                                      int childIndex) {
        // The cast requires every group given to the constructor to be a Year; childIndex indexes
        // that year's own items, not the flat list.
        final  PurcahseEntity purchase = ((Year)group).getItems().get(childIndex);
        holder.onBind(purchase, group);
    }

    @Override
    public void onBindGroupViewHolder(YearViewHolder holder, int flatPosition,
                                       ExpandableGroup group) {
        holder.setYearTitle(group);
    }
}
