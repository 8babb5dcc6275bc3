/*
 * Supplies the ViewPager pages for products held in the static list
 * Frg_Brand_Data.brand_resources, which this adapter reads and updates but does not own.
 * instantiateItem inflates a page and binds the adapter's own view fields to it. It then fills in
 * the image, type, cost and favourite glyph, and wires two clicks. The glyph toggles the favourite
 * through Frg_Brand_Data.getInstance().likedatapager, or asks guests to log in instead, and the
 * image opens the next fragment for that product. Because getItemPosition returns POSITION_NONE,
 * the notifyDataSetChanged after a toggle rebuilds every page from the updated list. The casts in
 * isViewFromObject and destroyItem require the page layout's root to be a LinearLayout.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtania.kalyanjewellers.Activity.SplashActivity;
import com.ixtania.kalyanjewellers.Fragment.Frg_Brand_Data;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.Interfaces.Callback;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.squareup.picasso.Picasso;

public class BrandPagerAdapter extends PagerAdapter  {

    /**
     * These four fields are filled by ButterKnife.bind in instantiateItem, and each call rebinds
     * them to the page just inflated, so they are only meaningful within that call.
     */
    @BindView(R.id.bnd_image)
    ImageView imageView;

    @BindView(R.id.liked_icon_pager)
    TextView tv_like_icon_pager;

    @BindView(R.id.product_type_pager)
    TextView tv_product_type_pager;
    @BindView(R.id.product_amount_pager)
    TextView tv_product_amount_pager;

    
    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Holds the favourite state read when the glyph is clicked, and the likedatapager callback
     * flips the list entry based on it; a single field is shared by all pages.
     */
    Boolean isliked;


    public BrandPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count follows the static list directly, so any change to that list must be followed
        // by notifyDataSetChanged.
        return Frg_Brand_Data.brand_resources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object here is the page view that instantiateItem returned, so identity comparison
        // is enough.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.brand_data_pager_item, container, false);

        // Binds into the adapter itself rather than a holder, pointing the fields above at this
        // page's views.
        ButterKnife.bind(this, itemView);

        tv_like_icon_pager.setVisibility(View.VISIBLE);

        // With an empty URL Picasso is not called and the image view keeps whatever the layout
        // shows; the placeholder drawable comes from the Frg_Brand_Data instance's resources.
        if (! TextUtils.isEmpty(Frg_Brand_Data.brand_resources.get(position).getImage_url())) {
            Picasso.with(mContext)
                    .load(Frg_Brand_Data.brand_resources.get(position).getImage_url())
                    .placeholder(Frg_Brand_Data.getInstance().getResources().getDrawable(R.mipmap.product_imgplaceholder))
                    .into(imageView);
        }

        if (! TextUtils.isEmpty(Frg_Brand_Data.brand_resources.get(position).getProduct_type())) {
            tv_product_type_pager.setText(Frg_Brand_Data.brand_resources.get(position).getProduct_type());
        }

        if (! TextUtils.isEmpty(Frg_Brand_Data.brand_resources.get(position).getProduct_cost())) {
            tv_product_amount_pager.setText(Frg_Brand_Data.brand_resources.get(position).getProduct_cost());
        }




        // Is_fav "1" selects the liked glyph and any other non-empty value the other glyph; an
        // empty or null value leaves the layout's text and does not touch isliked.
        if (! TextUtils.isEmpty(Frg_Brand_Data.brand_resources.get(position).getIs_fav())){
            if (Frg_Brand_Data.brand_resources.get(position).getIs_fav().equals("1")){
                isliked = true;
                Utilities.setTypeface(mContext, tv_like_icon_pager);
                tv_like_icon_pager.setText("\ue921");
            }
            else {
                isliked = false;
                Utilities.setTypeface(mContext, tv_like_icon_pager);
                tv_like_icon_pager.setText("\ue908");
            }
        }

        // The position is stored as a string tag so the click handler can parse it back and index
        // the list at click time.
        tv_like_icon_pager.setTag(position + "");

        tv_like_icon_pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing USER_TYPE reads as "" and is treated as a logged-in user, so only an
                // explicit guest gets the login prompt.
                if (SharedPrefsManager.getString(mContext, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST") ){
                    new MaterialDialog.Builder(mContext)
                            .content(mContext.getResources().getString(R.string.not_login_clicked))
                            .positiveText(mContext.getResources().getString(R.string.login))
                            .typeface(Utilities.setFonts(mContext, Utilities.getBoldFont()), Utilities.setFonts(mContext, Utilities.getBoldFont()))
                            .cancelable(false)
                            .negativeText(mContext.getResources().getString(R.string.cancel))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {

                                    // Clears stored data, broadcasts the logout action so
                                    // registered receivers can react, then starts SplashActivity
                                    // to begin a fresh login.
                                    SharedPrefsManager.clerAllData(mContext);

                                    final Intent broadcastIntent = new Intent();
                                    broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                                    mContext.sendBroadcast(broadcastIntent);

                                    SharedPrefsManager.clerAllData(mContext);
                                    Intent intent = new Intent(mContext, SplashActivity.class);
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.cancel();
                                }
                            })
                            .show();

                }
                else {
                    // Re-reads Is_fav from the list at click time instead of using the value seen
                    // at inflate time, because an earlier toggle may have changed it. For example,
                    // "1" gives isliked true, and a successful call then writes "0".
                    final Integer tag = Integer.valueOf(v.getTag().toString());
                    if ("1".equals(Frg_Brand_Data.brand_resources.get(tag).getIs_fav()))
                    {
                        isliked = true;
                    }
                    else {
                        isliked = false;
                    }

                    Frg_Brand_Data.getInstance().likedatapager(Frg_Brand_Data.brand_resources.get(tag).getProduct_id(), new Callback() {
                        @Override
                        public void onSuccess(boolean isSelected) {

                            // The list entry flips only when the callback reports success; on
                            // false it is left unchanged and only a log line is written.
                            if (isSelected){
                                if (isliked)
                                {
                                    Frg_Brand_Data.brand_resources.get(tag).setIs_fav("0");
                                }
                                else
                                {
                                    Frg_Brand_Data.brand_resources.get(tag).setIs_fav("1");
                                }
                                // With POSITION_NONE every page is rebuilt from the updated list,
                                // and setSelection(tag) then moves the pager back to the toggled
                                // product.
                                notifyDataSetChanged();
                                Frg_Brand_Data.getInstance().setSelection(tag);

                            }else {
                                Log.i("isliked", "returned false");
                            }


                        }
                    });
                }

            }
        });


        // The page must be added to the container before it is returned, as the PagerAdapter
        // contract requires.
        container.addView(itemView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the page was created, not a tag, to pick the
                // product.
                Frg_Brand_Data.getInstance().displaynextfragment(Frg_Brand_Data.brand_resources.get(position).getBrand_id(),
                        Frg_Brand_Data.brand_resources.get(position).getProduct_id(),
                        Frg_Brand_Data.brand_resources.get(position).getBrand_name());
            }
        });


        return itemView;
    }

    // Forces every page to be recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        // Removes the page that instantiateItem added; the cast fails if the page root is not a
        // LinearLayout.
        container.removeView((LinearLayout) object);
    }



}
