/*
 * Shows a list of redeem entries in a RecyclerView as image-only rows, loading each entry's image
 * with Picasso into the row's ImageView. An entry with no image string gets the brand placeholder
 * drawable instead, so a bound row is never left without an image request.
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

import com.ixtania.kalyanjewellers.DataModel.PointsRedeemEntity;
import com.ixtania.kalyanjewellers.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PointsRedeemAdapter extends RecyclerView.Adapter<PointsRedeemAdapter.ViewHolder> {
    /**
     * Not copied: its size is the item count, and each bind reads the entry at the bound position.
     */
    private List<PointsRedeemEntity> redeem_list;
    private Context context;

    @Override
    public PointsRedeemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.points_redeem_row, parent, false);
        PointsRedeemAdapter.ViewHolder viewHolder = new PointsRedeemAdapter.ViewHolder(view);
        return viewHolder;
    }

    public PointsRedeemAdapter(Context context, List<PointsRedeemEntity> data) {
        this.redeem_list = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final PointsRedeemAdapter.ViewHolder holder,final int position) {
      // Null or empty image strings take the else branch; for a URL, the placeholder shows until
      // the load finishes.
      if (!TextUtils.isEmpty(redeem_list.get(position).getImage())) {
            Picasso.with(context).load(redeem_list.get(position).getImage()).placeholder(context.getResources().getDrawable(R.mipmap.brand_bgplaceholder)).into(holder.iv_redeem_image);
      }
        else {
          // Loading the placeholder through Picasso as well, rather than setting it on the view
          // directly, replaces any request still pending for this recycled ImageView, so an
          // earlier entry's image cannot arrive here later.
          Picasso.
                  with(context)
                  .load(R.mipmap.brand_bgplaceholder)
                  .placeholder(context.getResources().getDrawable(R.mipmap.brand_bgplaceholder))
                  .error(context.getResources().getDrawable(R.mipmap.brand_bgplaceholder))
                  .into(holder.iv_redeem_image);
      }

    }

    @Override
    public int getItemCount() {
        return redeem_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.redeem_image)
        ImageView iv_redeem_image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
