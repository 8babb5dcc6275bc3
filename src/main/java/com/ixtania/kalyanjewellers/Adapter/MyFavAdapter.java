/*
 * Lists the user's favourite products in a RecyclerView, one my_favorites_row per
 * MyFavoritesEntity. onCreateViewHolder inflates the row, and the inner ViewHolder binds its views
 * with ButterKnife. onBindViewHolder writes the product id, brand name and description when they
 * are non-empty and loads the product image with Picasso. The list field is public and is read
 * directly by binding and counting, so anyone who replaces or changes it must notify the adapter.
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

import com.ixtania.kalyanjewellers.DataModel.MyFavoritesEntity;
import com.ixtania.kalyanjewellers.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyFavAdapter extends RecyclerView.Adapter<MyFavAdapter.ViewHolder> {

    private Context context;


    /**
     * Public and not final, so other code can change the list this adapter reads.
     */
    public List<MyFavoritesEntity> fav_entity_obj;

    public MyFavAdapter(Context context, List<MyFavoritesEntity> fav_entity_obj) {
        this.fav_entity_obj = fav_entity_obj;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The favourites row layout is also inflated by MyGalleryAdapter, which binds only its
        // image view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_favorites_row, parent, false);
        MyFavAdapter.ViewHolder vh = new MyFavAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Text is set only for non-empty values, and an empty value does not overwrite what a
        // recycled row already shows.
        if (!TextUtils.isEmpty(fav_entity_obj.get(position).getProduct_id())) {
            holder.tv_fav_product_id.setText(fav_entity_obj.get(position).getProduct_id());
        }
        if (!TextUtils.isEmpty(fav_entity_obj.get(position).getBrand_name())) {
            holder.tv_fav_brand_name.setText(fav_entity_obj.get(position).getBrand_name());
        }
        if (!TextUtils.isEmpty(fav_entity_obj.get(position).getDescription())) {
            holder.tv_fav_brand_des.setText(fav_entity_obj.get(position).getDescription());
        }
        if (!TextUtils.isEmpty(fav_entity_obj.get(position).getProduct_image_url())) {

            // The placeholder is given here as a resource id, while the else branch passes a
            // Drawable; both name the same brandlist_placeholder image.
            Picasso.with(context).load(fav_entity_obj.get(position).getProduct_image_url()).placeholder(R.mipmap.brandlist_placeholder).into(holder.iv_fav_product_image);


        } else
            {
            // With no URL, the placeholder resource itself is loaded, so the image view still
            // shows brandlist_placeholder.
            Picasso.with(context).load(R.mipmap.brandlist_placeholder).placeholder(context.getResources().getDrawable(R.mipmap.brandlist_placeholder)).error(context.getResources().getDrawable(R.mipmap.brandlist_placeholder)).into(holder.iv_fav_product_image);
        }


    }

    @Override
    public int getItemCount() {
        // The count is read from the public list each time.
        return fav_entity_obj.size();
    }


    /**
     * Declared after the adapter's methods; being an inner class, each holder also keeps a
     * reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fav_product_image)
        ImageView iv_fav_product_image;

        @BindView(R.id.fav_brand_name)
        TextView tv_fav_brand_name;
        @BindView(R.id.fav_brand_des)
        TextView tv_fav_brand_des;
        @BindView(R.id.fav_brand_text)
        TextView tv_fav_brand_text;
        @BindView(R.id.fav_product_id)
        TextView tv_fav_product_id;


        public ViewHolder(View v) {
            super(v);
            // Binds all five fields; onBindViewHolder writes only the image, the product id, the
            // brand name and the description view.
            ButterKnife.bind(this, v);
        }
    }
}
