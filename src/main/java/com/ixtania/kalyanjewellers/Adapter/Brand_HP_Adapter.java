/*
 * RecyclerView adapter that shows one brand image per HP_Brands_Entity in the list passed to the
 * constructor. It keeps that list by reference, so later changes show up once the adapter is
 * notified. onCreateViewHolder inflates hp_brand_row, and the ViewHolder binds its image view with
 * ButterKnife. onBindViewHolder loads each image through Picasso.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.ixtania.kalyanjewellers.DataModel.HP_Brands_Entity;
import com.ixtania.kalyanjewellers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Brand_HP_Adapter extends RecyclerView.Adapter<Brand_HP_Adapter.ViewHolder>
{

    private ArrayList<HP_Brands_Entity> hp_brand;
    private ImageLoader mImageLoader;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.hp_brand_image_view)
        ImageView hp_brand_image_view;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public Brand_HP_Adapter(Context context, ArrayList<HP_Brands_Entity> list) {
        hp_brand = list;
        this.context = context;

    }

    @Override
    public Brand_HP_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hp_brand_row, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(Brand_HP_Adapter.ViewHolder holder, int position) {
        // A non-empty brand image URL is loaded with the brand placeholder shown until it arrives.
        if (! TextUtils.isEmpty(hp_brand.get(position).getBrand_image())) {

            Picasso.with(context)
                    .load(hp_brand.get(position).getBrand_image())
                    .placeholder(context.getResources().getDrawable(R.mipmap.brand_bgplaceholder))
                    .into(holder.hp_brand_image_view);
        }
        else {
            // With no URL the placeholder resource itself is loaded, so a recycled holder never
            // keeps the image of a row it showed earlier.
            Picasso.with(context)
                    .load(R.mipmap.brand_bgplaceholder)
                    .placeholder(context.getResources().getDrawable(R.mipmap.brand_bgplaceholder))
                    .error(context.getResources().getDrawable(R.mipmap.brand_bgplaceholder))
                    .into(holder.hp_brand_image_view);
        }
    }

    @Override
    public int getItemCount() {
        return hp_brand.size();

    }

}
