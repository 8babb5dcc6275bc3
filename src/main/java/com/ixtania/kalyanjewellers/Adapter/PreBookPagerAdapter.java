/*
 * Shows one ImageView per URL in a ViewPager. instantiateItem inflates prebook_pager_item, starts
 * a Picasso load into its image and adds the page to the container. It returns the page view
 * itself, which serves as the key that isViewFromObject compares and destroyItem removes.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtania.kalyanjewellers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pager of a product's images, one image URL per page.
 */
public class PreBookPagerAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> imageUrls;

    public PreBookPagerAdapter(Context context, ArrayList<String> imageUrls) {
        mContext = context;
        this.imageUrls = imageUrls;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only when the key is the page view, matching what instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, then added by hand below, so the page view itself can be
        // returned as the key.
        View itemView = mLayoutInflater.inflate(R.layout.prebook_pager_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.prebook_image);

        // The image loads asynchronously; brandplaceholder shows while it loads and stays if the
        // URL fails, so a page is never left empty.
        Picasso.with(mContext).load(imageUrls.get(position))
                .placeholder(mContext.getResources().getDrawable(R.mipmap.brandplaceholder))
                .error(mContext.getResources().getDrawable(R.mipmap.brandplaceholder))
                .into(imageView);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
