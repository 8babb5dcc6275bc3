/*
 * Shows a list of POM_Winners in a RecyclerView, one row per winner with name, round photo and
 * city. The adapter keeps the list it was given and reads it on every bind. getItemCount therefore
 * follows that list's current size. Each bind loads the photo with Picasso and applies a gray
 * filter.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.ixtania.kalyanjewellers.DataModel.POM_Winners;
import com.ixtania.kalyanjewellers.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Winner_POM_Adapter extends RecyclerView.Adapter<Winner_POM_Adapter.ViewHolder> {

    private ArrayList<POM_Winners> pom_winner;
    private Context context;
    private ImageLoader mImageLoader;

    public Winner_POM_Adapter(Context context,ArrayList<POM_Winners> pom_winner){
        this.pom_winner = pom_winner;
        this.context = context;
    }


    @Override
    public Winner_POM_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.winner_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Winner_POM_Adapter.ViewHolder holder, final int position) {


        if(!TextUtils.isEmpty(pom_winner.get(position).getWinner_name())){
            holder.tv_winner_name.setText(pom_winner.get(position).getWinner_name());
        }

        // Runs after the set above. A missing name or the literal text "null" blanks the field,
        // which also clears text left in a recycled holder.
        if (TextUtils.isEmpty(pom_winner.get(position).getWinner_name()) || pom_winner.get(position).getWinner_name().equals("null")) {
            holder.tv_winner_name.setText("");
        }

        // Picasso shows the placeholder while loading. With no URL, the placeholder resource
        // itself is loaded into the view, so a recycled holder does not keep the previous winner's
        // photo.
        if(!TextUtils.isEmpty(pom_winner.get(position).getImage_url())){
            Picasso.with(context)
                    .load(pom_winner.get(position).getImage_url())
                    .placeholder(context.getResources().getDrawable(R.mipmap.winner_placeholder))
                    .into(holder.winner_image);
        } else {
            Picasso.with(context)
                    .load(R.mipmap.winner_placeholder)
                    .placeholder(context.getResources().getDrawable(R.mipmap.winner_placeholder))
                    .error(context.getResources().getDrawable(R.mipmap.winner_placeholder))
                    .into(holder.winner_image);
        }
        // show the winner image in grayscale
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        // The filter is set on every bind, so each row, including recycled ones, stays gray
        // whatever image Picasso delivers.
        holder.winner_image.setColorFilter(filter);

        if(!TextUtils.isEmpty(pom_winner.get(position).getWinner_city())){
            holder.tv_winner_city.setText(pom_winner.get(position).getWinner_city());
        }

        // Same rule as the name: empty or "null" city text shows as blank.
        if (TextUtils.isEmpty(pom_winner.get(position).getWinner_city()) || pom_winner.get(position).getWinner_city().equals("null")) {
            holder.tv_winner_city.setText("");
        }
    }


    @Override
    public int getItemCount() {
        return pom_winner.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.winner_name_tv) TextView tv_winner_name;
        @BindView(R.id.winner_image_cview) CircleImageView winner_image;
        @BindView(R.id.winner_city_tv) TextView tv_winner_city;


        /**
         * ButterKnife.bind must run before the fields are used, since onBindViewHolder reads them
         * directly.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
