/*
 * Feeds a list of Brand_entity items to a RecyclerView, one brand_dashboard_row per item, showing
 * the brand's name, id and image. The adapter keeps the caller's list reference, not a copy.
 * getItemCount and onBindViewHolder both read whatever list the public field points to at the time
 * of the call. Each holder's views are found by ButterKnife in the inner ViewHolder's constructor.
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

import com.ixtania.kalyanjewellers.DataModel.Brand_entity;
import com.ixtania.kalyanjewellers.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandDashboardAdapter extends RecyclerView.Adapter<BrandDashboardAdapter.ViewHolder>{

    /**
     * Public and not copied, so outside code can change or replace the list. getItemCount calls
     * size on it, so it must not be null.
     */
    public List<Brand_entity> brand_entity_obj;
    private Context context;

    public BrandDashboardAdapter(Context context,List<Brand_entity> brand_entity)
    {
        brand_entity_obj = brand_entity;
        this.context = context;
    }

    @Override
    public BrandDashboardAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.brand_dashboard_row, viewGroup, false);
        return new BrandDashboardAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BrandDashboardAdapter.ViewHolder holder, int position) {

        // Text is set only for non-empty values and nothing clears the views first. A recycled
        // holder therefore keeps its earlier brand's name or id when the new value is empty.
        if(!TextUtils.isEmpty(brand_entity_obj.get(position).getBrand_name()))
        {
            holder.tv_brand_name.setText(brand_entity_obj.get(position).getBrand_name());
        }
        if(!TextUtils.isEmpty(brand_entity_obj.get(position).getBrand_id()))
        {
            holder.tv_brand_id_text.setText(brand_entity_obj.get(position).getBrand_id());
        }
        if(!TextUtils.isEmpty(brand_entity_obj.get(position).getBrande_img_url()))
        {
            // With a URL, the placeholder shows while the image loads. This branch sets no error
            // image, unlike the empty-URL branch.
            Picasso.with(context).load(brand_entity_obj.get(position).getBrande_img_url())
                    .placeholder(R.mipmap.brandlist_placeholder)
                    .into(holder.img_brand);
        }
        else
        {
            // With no URL, the placeholder resource itself is loaded, so the row still shows an
            // image.
            Picasso.with(context).load(R.mipmap.brandlist_placeholder).placeholder(context.getResources().getDrawable(R.mipmap.brandlist_placeholder))
                    .error(context.getResources().getDrawable(R.mipmap.brandlist_placeholder))
                    .into(holder.img_brand);
        }
    }

    @Override
    public int getItemCount() {
        return brand_entity_obj.size();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     * ButterKnife.bind in the constructor fills the three fields through the matching binding
     * class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_brand_name)
        TextView tv_brand_name;

        @BindView(R.id.tv_brand_id)
        TextView tv_brand_id_text;

        @BindView(R.id.brand_image)
        ImageView img_brand;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
