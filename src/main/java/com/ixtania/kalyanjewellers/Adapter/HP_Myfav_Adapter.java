/*
 * Shows favourite products in RecyclerView rows with product image, brand logo, name and price.
 * onBindViewHolder reads the entity at the row index and loads both images through Picasso,
 * falling back to brandplaceholder when a URL is null or empty. Name and price are written only
 * when non-empty. The list is kept by reference, so the row count follows the caller's list.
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
import com.ixtania.kalyanjewellers.DataModel.HP_Myfav_Entity;
import com.ixtania.kalyanjewellers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HP_Myfav_Adapter extends RecyclerView.Adapter<HP_Myfav_Adapter.ViewHolder> {
    private ArrayList<HP_Myfav_Entity> hp_myfav;
    private Context context;
    private ImageLoader mImageLoader;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hp_image_view)
        ImageView hp_image_view;
        @BindView(R.id.hp_image_logo_view)
        ImageView hp_image_logo_view;
        @BindView(R.id.name_text)
        TextView name_text;
        @BindView(R.id.amount_text)
        TextView amount_text;

        public ViewHolder(View view) {
            super(view);

            // Binding here fills the four view fields once per holder, so onBindViewHolder only
            // sets their contents.
            ButterKnife.bind(this, view);
        }
    }

    public HP_Myfav_Adapter(Context context, ArrayList<HP_Myfav_Entity> myfavList) {
        this.hp_myfav = myfavList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hp_myfav_row, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Null or empty URL: the placeholder is loaded as the image with itself as error image;
        // with a URL, only the loading placeholder is set.
        if (!TextUtils.isEmpty(hp_myfav.get(i).getProduct_image())) {
            Picasso.with(context).load(hp_myfav.get(i).getProduct_image())
                    .placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder))
                    .into(viewHolder.hp_image_view);
        } else {
            Picasso.with(context).load(R.mipmap.brandplaceholder)
                    .placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder))
                    .error(context.getResources().getDrawable(R.mipmap.brandplaceholder))
                    .into(viewHolder.hp_image_view);
        }

        // The logo follows the same rule independently, so a row can show a real product image
        // beside a placeholder logo.
        if (!TextUtils.isEmpty(hp_myfav.get(i).getBrand_logo())) {
            Picasso.with(context).load(hp_myfav.get(i).getBrand_logo())
                    .placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder))
                    .into(viewHolder.hp_image_logo_view);
        } else {
            Picasso.with(context).load(R.mipmap.brandplaceholder)
                    .placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder))
                    .error(context.getResources().getDrawable(R.mipmap.brandplaceholder))
                    .into(viewHolder.hp_image_logo_view);
        }

        // An empty name leaves whatever text a recycled holder last showed.
        if (!TextUtils.isEmpty(hp_myfav.get(i).getProduct_name())) {
            viewHolder.name_text.setText(hp_myfav.get(i).getProduct_name());
        }

        // The price string already ends with the currency and is used as-is. An empty price also
        // leaves the old text.
        if (!TextUtils.isEmpty(hp_myfav.get(i).getProduct_price())) {
            String amount_t = hp_myfav.get(i).getProduct_price();
            viewHolder.amount_text.setText(amount_t);
        }

    }

    @Override
    public int getItemCount() {
        // Count is read live from the list passed to the constructor.
        return hp_myfav.size();
    }
}
