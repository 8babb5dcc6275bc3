/*
 * Pages through celebrity entries in a ViewPager, each page showing a name, description and up to
 * three round thumbnails. Tapping a thumbnail passes its "big,medium" image pair to
 * FrgSelfie.setPic, slides FrgSelfie's pager down 175dp and underlines the chosen thumbnail. Each
 * page's arrow toggles between the down and up states on its tag, moving the same pager and
 * showing or hiding FrgSelfie's save and change-picture panels. Because the view fields are
 * overwritten whenever a page is created, onClick looks them up again from the tapped page before
 * using them.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.florent37.viewanimator.ViewAnimator;
import com.ixtania.kalyanjewellers.DataModel.Selfie_Celebrity;
import com.ixtania.kalyanjewellers.Fragment.FrgSelfie;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SelfiePageAdapter extends PagerAdapter implements View.OnClickListener {
    LayoutInflater mLayoutInflater;
    Context mContext;
    ArrayList<Selfie_Celebrity> selfie_celebrities;
    /**
     * These fields are overwritten by every instantiateItem call; onClick points them at the
     * tapped page before acting on them.
     */
    TextView txtUpArrow;
    View underline1, underline2, underline3;
    RelativeLayout rlTop;

    public SelfiePageAdapter(Context context, ArrayList<Selfie_Celebrity> selfie_celebrities) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selfie_celebrities = selfie_celebrities;
    }

    @Override
    public int getCount() {
        return selfie_celebrities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root views, which must be RelativeLayouts for this cast and
        // the one in destroyItem.
        return view == ((RelativeLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.selefie_page_adapter, container, false);
        txtUpArrow = (TextView) itemView.findViewById(R.id.txtUpArrow);
        underline1 = itemView.findViewById(R.id.underline1);
        underline2 = itemView.findViewById(R.id.underline2);
        underline3 = itemView.findViewById(R.id.underline3);
        rlTop = (RelativeLayout) itemView.findViewById(R.id.rlTop);

        TextView txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
        TextView txtName = (TextView) itemView.findViewById(R.id.txtName);
        Selfie_Celebrity selfie_celebrity = selfie_celebrities.get(position);
        ArrayList<String> smallImageArray = selfie_celebrity.getImagesArray();
        ArrayList<String> bigImagesArray = selfie_celebrity.getBigImagesArray();
        ArrayList<String> mediumImagesArray = selfie_celebrity.getMediumImagesArray();


        // Thumbnail j goes into slot j. At most three small images fit, and the big and medium
        // lists must be at least as long as the small list.
        int imagesID[] = {R.id.img1_cir, R.id.img2_cir, R.id.img3_cir};
        ImageView imageView;
        for (int j = 0; j < smallImageArray.size(); j++) {
            imageView = (ImageView) itemView.findViewById(imagesID[j]);
            // The tag holds "big,medium", for example "b1.jpg,m1.jpg". FrgSelfie.setPic receives
            // it as is.
            imageView.setTag(bigImagesArray.get(j) + "," + mediumImagesArray.get(j));
            imageView.setOnClickListener(this);
            imageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(smallImageArray.get(j))) {
                Picasso.with(mContext).load(smallImageArray.get(j)).into(imageView);
            }
            imageView.setOnClickListener(this);
        }

        Utilities.setTypeface(mContext, txtUpArrow);
        txtUpArrow.setText("\ue925");
        // The tag, not the glyph, records the arrow state. "down" means the next tap slides the
        // pager down.
        txtUpArrow.setTag("down");
        txtUpArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("android", "click");
                if (v.getTag().equals("down")) {
                    // Slides the pager by 175dp. The save panel appears only if a picture is
                    // already visible.
                    ViewAnimator.animate(FrgSelfie.getInstance().viewpager_brand_data).duration(350).dp().translationY(0, 175).start();
                    v.setTag("up");
                    ((TextView) v).setText("\ue906");
                    if (FrgSelfie.getInstance().imgPic.getVisibility() == View.VISIBLE) {
                        FrgSelfie.getInstance().rlSave.setVisibility(View.VISIBLE);
                    }
                } else {

                    ViewAnimator.animate(FrgSelfie.getInstance().rlChangePic).fadeOut().duration(350);
                    ViewAnimator.animate(FrgSelfie.getInstance().rlSave).fadeOut().duration(350);

                    // Both panels are set to GONE right after their fade-outs are configured.
                    FrgSelfie.getInstance().rlChangePic.setVisibility(View.GONE);
                    FrgSelfie.getInstance().rlSave.setVisibility(View.GONE);
                    ViewAnimator.animate(FrgSelfie.getInstance().viewpager_brand_data).duration(350).dp().translationY(175, 0).start();
                    ((TextView) v).setText("\ue925");
                    v.setTag("down");
                }
            }
        });

        if (!TextUtils.isEmpty(selfie_celebrity.getName())) {
            txtName.setText(selfie_celebrity.getName());
        }

        if (!TextUtils.isEmpty(selfie_celebrity.getDescription())) {
            txtDescription.setText(selfie_celebrity.getDescription());
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page
        // instead of keeping existing ones.
        return POSITION_NONE;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public void onClick(View v) {
        View page = v;
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        txtUpArrow = (TextView) page.findViewById(R.id.txtUpArrow);
        underline1 = page.findViewById(R.id.underline1);
        underline2 = page.findViewById(R.id.underline2);
        underline3 = page.findViewById(R.id.underline3);
        FrgSelfie.getInstance().setPic(v.getTag().toString());
        // The arrow is put in the "up" state to match the slide-down started below, so its next
        // tap slides the pager back.
        txtUpArrow.setText("\ue906");
        txtUpArrow.setTag("up");


        ViewAnimator.animate(FrgSelfie.getInstance().viewpager_brand_data).duration(350).dp().translationY(0, 175).start();
        switch (v.getId()) {
            case R.id.img1_cir:
                showView(underline1);
                break;

            case R.id.img2_cir:
                showView(underline2);
                break;

            case R.id.img3_cir:
                showView(underline3);
                break;
        }
    }

    /**
     * Hides all three underlines on the page last looked up in onClick, then shows only the given
     * one.
     */
    private void showView(View view) {
        underline1.setVisibility(View.GONE);
        underline2.setVisibility(View.GONE);
        underline3.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

}
