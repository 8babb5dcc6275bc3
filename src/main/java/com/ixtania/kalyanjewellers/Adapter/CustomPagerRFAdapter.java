/*
 * Builds swipeable image pages from a list of listings and turns a tap into a call on
 * HomeScreenActivity. instantiateItem inflates pager_rf_item, binds the shared imageView, loads
 * the listing's image or a placeholder, sets the tap handler and adds the page; destroyItem
 * removes it. While connected, the first page calls refer_a_frnd_func with "normal" and any other
 * page with "married"; offline, the home screen's alert is shown instead. Returning POSITION_NONE
 * makes every page rebuild after notifyDataSetChanged.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.DataModel.RF_Listing;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomPagerRFAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    public List<RF_Listing> rf_listings;

    /**
     * Rebound to each newly inflated page, and its listener is set straight after, so every page
     * keeps its own handler.
     */
    @BindView(R.id.imageView)
    ImageView imageView;

    public String image_url = "";

    public CustomPagerRFAdapter(Context context, List<RF_Listing> rf_listings) {
        mContext = context;
        this.rf_listings = rf_listings;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return rf_listings.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_rf_item, container, false);
        ButterKnife.bind(this, itemView);
        // A null or empty image value falls through to the placeholder branch, which also uses the
        // placeholder as the error image.
        image_url = rf_listings.get(position).getImage();

        if (!TextUtils.isEmpty(image_url)) {
            Picasso.with(mContext).load(image_url)
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.product_landscapeplaceholder))
                    .into(imageView);
        } else {
            Picasso.with(mContext).load(R.mipmap.product_landscapeplaceholder)
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.product_landscapeplaceholder))
                    .error(mContext.getResources().getDrawable(R.mipmap.product_landscapeplaceholder))
                    .into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Utilities.isConnected()) {
                    Log.d("sk_log", "position====" + position);
                    // Chosen only by page index, not by listing data: with three pages, position 0
                    // passes "normal" and positions 1 and 2 pass "married".
                    if (position == 0) {
                        HomeScreenActivity.getInstance().refer_a_frnd_func("normal");
                    } else {
                        HomeScreenActivity.getInstance().refer_a_frnd_func("married");
                    }
                } else {
                    // Offline: alert shown, progress wheel hidden only when the home screen has
                    // one.
                    HomeScreenActivity.getInstance().alert_func();
                    if (HomeScreenActivity.getInstance().pwheel != null) {
                        HomeScreenActivity.getInstance().pwheel.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // The added root view is the key that isViewFromObject compares and destroyItem removes.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
