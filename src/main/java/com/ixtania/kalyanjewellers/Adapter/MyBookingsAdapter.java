/*
 * Shows the user's bookings in a RecyclerView, one my_bookings_row per MyBookingsEntity. Each
 * ViewHolder binds its views with ButterKnife and sets up the phone icon once, using the adapter's
 * context. onBindViewHolder copies the non-empty text fields, loads the product and brand images
 * with Picasso, and picks one of two display modes from the booking status. The list passed in is
 * used directly by both binding and counting.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.DataModel.MyBookingsEntity;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyBookingsAdapter extends RecyclerView.Adapter<MyBookingsAdapter.ViewHolder> {

    /**
     * Inner, not static, because the constructor reads the adapter's context field, so a holder
     * can only be built once the adapter constructor has set that field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bookings_product_name)
        TextView tv_bookings_product_name;
        @BindView(R.id.bookings_store_name)
        TextView tv_bookings_store_name;
        @BindView(R.id.bookings_store_addres)
        TextView tv_bookings_store_addres;
        @BindView(R.id.bookings_capillary_item_code)
        TextView tv_capillary_item_code;
        @BindView(R.id.bookings_phone_landline_no)
        TextView tv_bookings_phone_landline_no;
        @BindView(R.id.bookings_phone_slash)
        TextView tv_bookings_phone_slash;
        @BindView(R.id.bookings_phone_icon)
        TextView tv_bookings_phone_icon;
        @BindView(R.id.bookings_product_image)
        ImageView iv_bookings_product_image;
        @BindView(R.id.bookings_brand_image)
        ImageView iv_bookings_brand_image;
        @BindView(R.id.day_counter)
        TextView tv_day_counter;
        @BindView(R.id.day_text)
        TextView tv_day_text;
        @BindView(R.id.left_text)
        TextView tv_left_text;
        @BindView(R.id.bookings_purchased_order)
        TextView tv_bookings_purchased_order;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The typeface and the fixed string are set once when the holder is created rather
            // than on each bind, because they are the same for every row.
            Utilities.setTypeface(context, tv_bookings_phone_icon);
            tv_bookings_phone_icon.setText("\ue92a");

        }
    }

    private List<MyBookingsEntity> bookingslist;
    private Context context;

    /**
     * Stores both references as given, and context is used later for Picasso, for color lookups
     * and for the holder's typeface.
     */
    public MyBookingsAdapter(Context context, List<MyBookingsEntity> bookingslist) {
        this.bookingslist = bookingslist;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, and RecyclerView adds it to the parent
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_bookings_row, parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each text view is written only when its value is non-empty. An empty value leaves
        // whatever the view already shows, including text from a recycled row.
        if (!TextUtils.isEmpty(bookingslist.get(position).getProduct_name())) {
            holder.tv_bookings_product_name.setText(bookingslist.get(position).getProduct_name());
        }
        if (!TextUtils.isEmpty(bookingslist.get(position).getStore_name())) {
            holder.tv_bookings_store_name.setText(bookingslist.get(position).getStore_name());
        }
        if (!TextUtils.isEmpty(bookingslist.get(position).getCapillary_item_code())) {
            holder.tv_capillary_item_code.setText(bookingslist.get(position).getCapillary_item_code());
        }
        if (!TextUtils.isEmpty(bookingslist.get(position).getStore_address())) {
            holder.tv_bookings_store_addres.setText(bookingslist.get(position).getStore_address());
        }
        if (!TextUtils.isEmpty(bookingslist.get(position).getStore_phone_no())) {
            holder.tv_bookings_phone_landline_no.setText(bookingslist.get(position).getStore_phone_no());
        }
        // An empty product URL loads the placeholder resource as the image itself, with the same
        // drawable used as the placeholder and the error image.
        if (!TextUtils.isEmpty(bookingslist.get(position).getProduct_image_url())) {

            Picasso.with(context).load(bookingslist.get(position).getProduct_image_url()).placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder)).into(holder.iv_bookings_product_image);


        } else {
            Picasso.with(context).load(R.mipmap.brandplaceholder).placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder)).error(context.getResources().getDrawable(R.mipmap.brandplaceholder)).into(holder.iv_bookings_product_image);
        }

        // The gray filter is applied before the brand logo loads. With no URL, no load starts and
        // a recycled row's logo and filter are cleared.
        if (!TextUtils.isEmpty(bookingslist.get(position).getBrand_image_url())) {
            holder.iv_bookings_brand_image.setColorFilter(ContextCompat.getColor(context, R.color.light_gray_desc));
            Picasso.with(context).load(bookingslist.get(position).getBrand_image_url()).into(holder.iv_bookings_brand_image);


        } else {
            holder.iv_bookings_brand_image.clearColorFilter();
            Picasso.with(context).load((String) null).into(holder.iv_bookings_brand_image);
        }

        // A status containing digits is the number of days left; anything else is shown as plain text
        if (!TextUtils.isEmpty(bookingslist.get(position).getBooking_status())) {

            String temp_string = bookingslist.get(position).getBooking_status();
            // The pattern matches any status containing at least one digit. For example, "3" or "3
            // left" select the day-counter mode, while "Purchased" selects the plain-text mode.
            if (temp_string.matches(".*\\d+.*")) {

                // The four visibility calls come in pairs, so that exactly one mode is visible,
                // the counter with its two labels or the order text, whichever way the holder was
                // last used.
                holder.tv_bookings_purchased_order.setVisibility(View.GONE);
                holder.tv_left_text.setVisibility(View.VISIBLE);
                holder.tv_day_counter.setVisibility(View.VISIBLE);
                holder.tv_day_text.setVisibility(View.VISIBLE);

                holder.tv_day_counter.setText(temp_string);
                // The singular label is used only when the counter text is exactly "1". "01" or "1
                // day" still get "days", because the whole status string is what was placed in the
                // counter.
                if (holder.tv_day_counter.getText().toString().equals("1")){

                    holder.tv_day_text.setText("day");
                } else {
                    holder.tv_day_text.setText("days");
                }

            } else {
                // The non-numeric status goes into the order view, and the three counter views are
                // hidden.
                holder.tv_bookings_purchased_order.setVisibility(View.VISIBLE);
                holder.tv_bookings_purchased_order.setText(temp_string);
                holder.tv_day_counter.setVisibility(View.GONE);
                holder.tv_day_text.setVisibility(View.GONE);
                holder.tv_left_text.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list given to the constructor.
        return bookingslist.size();
    }
}
