/*
 * Fills a RecyclerView with popular-product rows taken from a list of HP_Popular_Products_Entity.
 * onCreateViewHolder inflates hp_popular_products_row, and the ViewHolder binds its six views
 * through ButterKnife. onBindViewHolder then loads the product and brand images with Picasso and
 * writes the name, price and favourite count into the row. The list passed to the constructor is
 * used directly for both binding and getItemCount, so the caller must notify the adapter after it
 * changes that list.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.ixtania.kalyanjewellers.DataModel.HP_Popular_Products_Entity;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HP_Popular_Products_Adapter extends RecyclerView.Adapter<HP_Popular_Products_Adapter.ViewHolder> {

    /**
     * Non-static inner class: each holder keeps a reference to its adapter, and its annotated
     * fields are package-visible so the generated binding can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hp_image_logo_view)
        ImageView hp_image_logo_view;
        @BindView(R.id.hp_image_view)
        ImageView hp_image_view;
        @BindView(R.id.name_text)
        TextView name_text;
        @BindView(R.id.amount_text)
        TextView amount_text;
        @BindView(R.id.heart_icon_text)
        TextView heart_icon_text;
        @BindView(R.id.heart_count_text)
        TextView heart_count_text;


        public ViewHolder(View v) {
            super(v);
            // ButterKnife.bind must run before any field is used, because the fields stay null
            // until it has run.
            ButterKnife.bind(this, v);


        }
    }

    /**
     * Image loading in this adapter goes through Picasso, and this field is never assigned in the
     * code shown.
     */
    private ImageLoader mImageLoader;
    private ArrayList<HP_Popular_Products_Entity> hp_popular_products;
    private Context context;

    /**
     * Keeps the caller's list reference rather than a copy, and size() is read from it on every
     * getItemCount call, so a null list fails when the adapter is first used.
     */
    public HP_Popular_Products_Adapter(Context context, ArrayList<HP_Popular_Products_Entity> hp_popular_products) {
        this.hp_popular_products = hp_popular_products;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // passed only so the row's layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hp_popular_products_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // TextUtils.isEmpty treats both null and "" as empty, and in either case the else branch
        // loads the placeholder resource itself, using the same drawable as the placeholder and
        // the error image.
        if (!TextUtils.isEmpty(hp_popular_products.get(position).getProduct_image())) {

            // No error drawable is set here, so if this URL fails to load, the placeholder is what
            // is left in the view.
            Picasso.with(context).load(hp_popular_products.get(position).getProduct_image()).placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder)).into(holder.hp_image_view);

        } else {
            Picasso.with(context).load(R.mipmap.brandplaceholder).placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder)).error(context.getResources().getDrawable(R.mipmap.brandplaceholder)).into(holder.hp_image_view);
        }
        // The brand logo follows the same rule as the product image: a non-empty URL is loaded,
        // otherwise the placeholder resource is shown.
        if (!TextUtils.isEmpty(hp_popular_products.get(position).getBrand_logo())) {

            Picasso.with(context).load(hp_popular_products.get(position).getBrand_logo()).placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder)).into(holder.hp_image_logo_view);

        } else {
            Picasso.with(context).load(R.mipmap.brandplaceholder).placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder)).error(context.getResources().getDrawable(R.mipmap.brandplaceholder)).into(holder.hp_image_logo_view);
        }
        // The typeface is applied before the fixed string on the next line is set.
        Utilities.setTypeface(context, holder.heart_icon_text);
        holder.heart_icon_text.setText("\ue921");


        // Each text field is set to "" when its value is empty, so a recycled holder never keeps
        // the previous row's name, price or count.
        if (!TextUtils.isEmpty(hp_popular_products.get(position).getProduct_name())) {
            holder.name_text.setText(hp_popular_products.get(position).getProduct_name());
        } else {
            holder.name_text.setText("");
        }
        if (!TextUtils.isEmpty(hp_popular_products.get(position).getProduct_price())) {
            String amount_t = hp_popular_products.get(position).getProduct_price();

            holder.amount_text.setText(amount_t);
        } else {
            holder.amount_text.setText("");
        }
        if (!TextUtils.isEmpty(hp_popular_products.get(position).getTotal_fav_count())) {
            holder.heart_count_text.setText(hp_popular_products.get(position).getTotal_fav_count());
        } else {
            holder.heart_count_text.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // The row count is read from the shared list each time, so the list must not change
        // without a notify call on this adapter.
        return hp_popular_products.size();
    }
}
