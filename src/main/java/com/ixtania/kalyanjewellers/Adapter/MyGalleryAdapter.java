/*
 * Shows a grid or list of user images in a RecyclerView, reusing the favourites row layout but
 * binding only its image view. Each MyGalleryEntity supplies one URL, which Picasso loads into the
 * row, with the list placeholder shown while it loads or when no URL is given. The public list is
 * read directly by onBindViewHolder and getItemCount.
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

import com.ixtania.kalyanjewellers.DataModel.MyGalleryEntity;
import com.ixtania.kalyanjewellers.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyGalleryAdapter extends RecyclerView.Adapter<MyGalleryAdapter.ViewHolder> {

    private Context context;


    /**
     * Public and mutable, so a change made from outside needs a notify call before the
     * RecyclerView sees it.
     */
    public List<MyGalleryEntity> gallery_entity_obj;

    public MyGalleryAdapter(Context context, List<MyGalleryEntity> gallery_entity_obj) {
        this.gallery_entity_obj = gallery_entity_obj;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses my_favorites_row. Its text views are inflated but never touched, and only
        // fav_product_image is bound.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_favorites_row, parent, false);
        MyGalleryAdapter.ViewHolder vh = new MyGalleryAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null or empty URL falls through to loading the placeholder resource itself, so every
        // row gets an image request.
        if (!TextUtils.isEmpty(gallery_entity_obj.get(position).getuser_image_url())) {

            Picasso.with(context).load(gallery_entity_obj.get(position).getuser_image_url()).placeholder(R.mipmap.brandlist_placeholder).into(holder.iv_fav_product_image);


        } else
        {
            Picasso.with(context).load(R.mipmap.brandlist_placeholder).placeholder(context.getResources().getDrawable(R.mipmap.brandlist_placeholder)).error(context.getResources().getDrawable(R.mipmap.brandlist_placeholder)).into(holder.iv_fav_product_image);
        }

    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call.
        return gallery_entity_obj.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fav_product_image)
        ImageView iv_fav_product_image;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
