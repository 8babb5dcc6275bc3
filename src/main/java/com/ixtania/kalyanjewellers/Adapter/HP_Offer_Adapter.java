/*
 * Shows offer images in RecyclerView rows, one image view per offer. onBindViewHolder reads the
 * entity at the row index and loads its offer image through Picasso with brandplaceholder shown
 * while loading. A null or empty image value loads the placeholder itself instead. The row count
 * is the size of the list given to the constructor, kept by reference.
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
import com.ixtania.kalyanjewellers.DataModel.HP_Offer_Entity;
import com.ixtania.kalyanjewellers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HP_Offer_Adapter extends RecyclerView.Adapter<HP_Offer_Adapter.ViewHolder> {
    private ArrayList<HP_Offer_Entity> hp_offer;
    private Context context;
    private ImageLoader mImageLoader;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hp_offer_image_view)
        ImageView hp_offer_image_view;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    public HP_Offer_Adapter(Context context, ArrayList<HP_Offer_Entity> offerList) {
        this.hp_offer = offerList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hp_offer_row, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // With a URL, no error drawable is set here, unlike the empty branch, which uses the
        // placeholder for both loading and error.
        if (!TextUtils.isEmpty(hp_offer.get(i).getOffer_image())) {
            Picasso.with(context).load(hp_offer.get(i).getOffer_image())
                    .placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder))
                    .into(viewHolder.hp_offer_image_view);
        } else {
            Picasso.with(context).load(R.mipmap.brandplaceholder)
                    .placeholder(context.getResources().getDrawable(R.mipmap.brandplaceholder))
                    .error(context.getResources().getDrawable(R.mipmap.brandplaceholder))
                    .into(viewHolder.hp_offer_image_view);
        }
    }

    @Override
    public int getItemCount() {
        // Read live, so changes to the caller's list show after the adapter is notified.
        return hp_offer.size();
    }
}
