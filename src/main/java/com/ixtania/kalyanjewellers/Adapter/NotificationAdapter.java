/*
 * Feeds a RecyclerView from a list of NotificationEntity items. onCreateViewHolder inflates
 * notification_row, and each holder finds its two text views once. onBindViewHolder then copies
 * the body and date of the item at the given position into them. The item count is the list's
 * current size, read each time it is asked for.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtania.kalyanjewellers.DataModel.NotificationEntity;
import com.ixtania.kalyanjewellers.R;

import java.util.ArrayList;

/**
 * One row per notification: its text and its formatted date. The caller's list is kept, so
 * notifyDataSetChanged shows rows added later.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    ArrayList<NotificationEntity> notify_data;
    Context context;

    public NotificationAdapter(ArrayList<NotificationEntity> notify_data, Context context) {
        this.notify_data = notify_data;
        this.context = context;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row, parent, false);
        return new NotificationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder viewHolder, int position) {
        viewHolder.tv_body.setText(notify_data.get(position).getBody());
        viewHolder.tv_date.setText(notify_data.get(position).getDate());
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, as size() is called on it directly.
        return notify_data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_body;
        TextView tv_date;

        /**
         * Lookups happen once per holder, so binding a recycled row only sets text.
         */
        public ViewHolder(View view) {
            super(view);
            tv_body = (TextView) view.findViewById(R.id.notification_body);
            tv_date = (TextView) view.findViewById(R.id.notification_date);
        }
    }
}
