/*
 * Builds swipeable pages from a list of listings, each page showing an image and, for video
 * listings, a play button. instantiateItem inflates a page, binds its views into adapter fields,
 * picks the image by listing type, wires the tap handlers and adds the page to the container;
 * destroyItem removes it again. Taps open other screens only while Utilities.isConnected() is
 * true; otherwise HomeScreenActivity's instance shows its alert and hides its progress wheel. Each
 * new page overwrites the shared view fields, so the per-position videoviews map is what
 * play_video uses, and a page must be built at a position before play_video is called for it.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.MyFavoritesDetailActivity;
import com.ixtania.kalyanjewellers.Activity.VideoActivity;
import com.ixtania.kalyanjewellers.DataModel.POM_Listing;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied here, so getCount and every tap read the caller's list as it
     * is at that moment.
     */
    public List<POM_Listing> pom_listings;

    /**
     * Rebound to the newly inflated page by each instantiateItem; the click listener is attached
     * right after binding, so each page keeps its own listener even after the field moves on.
     */
    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Points at the video view of whichever page was built most recently.
     */
    public VideoView videoview;
    /** Each built page's video view, by position, for play_video. */
    SparseArray<VideoView> videoviews = new SparseArray<>();
    /**
     * Set for each page to that listing's thumbnail or banner URL, so afterwards it holds the last
     * built page's value.
     */
    public String image_url = "";
    String playing_status;
    TextView play_btn;

    public CustomPagerAdapter(Context context, List<POM_Listing> pom_listings) {
        mContext = context;
        this.pom_listings = pom_listings;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return pom_listings.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page's root view itself, so a page matches
        // its key only by identity.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching, because the pager expects the page to be added explicitly
        // with addView further down.
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ButterKnife.bind(this, itemView);

        videoview = (VideoView) itemView.findViewById(R.id.VideoView);
        // Rebuilding a position replaces its entry, so play_video always gets the newest view for
        // that position.
        videoviews.put(position, videoview);
        playing_status = "pause";
        play_btn = (TextView) itemView.findViewById(R.id.play_btn);

        // A "video" listing shows its thumbnail with the play button; every other type shows its
        // banner and hides the button, which leaves only video pages tappable to play.
        if (pom_listings.get(position).getType().equals("video")) {
            image_url = pom_listings.get(position).getThumb_image();
            Utilities.setTypeface(mContext, play_btn);
            play_btn.setText("\ue940");
            play_btn.setVisibility(View.VISIBLE);
        } else {
            image_url = pom_listings.get(position).getPom_banner();
            play_btn.setText("");
            play_btn.setVisibility(View.GONE);
        }

        // Playback is not done in the page: the tap starts VideoActivity with the listing's URL
        // and video id as "video_path" and "video_id". Any exception while building or starting
        // the intent is printed and otherwise ignored.
        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utilities.isConnected()) {
                    try {
                        Log.d("sk_log", "play video");
                        Log.d("sk_log", "position=" + position);

                        String video_path = pom_listings.get(position).getUrl();
                        String video_id = pom_listings.get(position).getVideo_id();

                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("video_path", video_path);
                        intent.putExtra("video_id", video_id);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Offline: the home screen's alert is shown, and its progress wheel is hidden
                    // only if that activity has one.
                    HomeScreenActivity.getInstance().alert_func();
                    if (HomeScreenActivity.getInstance().pwheel != null) {
                        HomeScreenActivity.getInstance().pwheel.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // TextUtils.isEmpty treats null as empty, so a missing URL loads the placeholder resource
        // as the image itself, with the same drawable as the error image. A real URL gets only the
        // loading placeholder.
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
                    // Only "product" listings react to an image tap; while online, a tap on any
                    // other type does nothing.
                    if (pom_listings.get(position).getType().equals("product")) {
                        // The brand id is always sent empty. Beside it the detail screen gets the
                        // product id, the brand name and the fixed extras "home_pre" = "yes" and
                        // "where_from" = "home_page".
                        String brand_id = "";
                        String product_id = pom_listings.get(position).getProduct_id();
                        String brand_name = pom_listings.get(position).getBrand_name();

                        Log.d("sk_log", "product_id=" + product_id);

                        Intent intent = new Intent(mContext, MyFavoritesDetailActivity.class);
                        intent.putExtra("brand_id", brand_id);
                        intent.putExtra("product_id", product_id);
                        intent.putExtra("brand_name", brand_name);
                        intent.putExtra("home_pre", "yes");
                        intent.putExtra("where_from", "home_page");
                        // equalsIgnoreCase against "" matches only an empty string, so
                        // IS_Current_POM = "yes" is added only when the listing's value is empty;
                        // otherwise the intent has no such key.
                        if (pom_listings.get(position).getIs_current_pom().equalsIgnoreCase("")) {
                            intent.putExtra("IS_Current_POM", "yes");
                        }
                        mContext.startActivity(intent);
                    }
                } else {
                    HomeScreenActivity.getInstance().alert_func();
                    if (HomeScreenActivity.getInstance().pwheel != null) {
                        HomeScreenActivity.getInstance().pwheel.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // The pager requires the page to be added here, and the returned view is the key that
        // isViewFromObject and destroyItem receive.
        container.addView(itemView);

        return itemView;
    }

    /**
     * Acts on the video view of the page at position, not on the last page built. Any failure
     * while building the URI is logged and the listeners are still set.
     */
    public void play_video(final int position) {
        // Null when no page has been built at this position yet.
        final VideoView videoview = videoviews.get(position);
        try {
            // The controller is anchored to this position's video view, and the listing's URL is
            // parsed into the URI the view loads.
            MediaController mediacontroller = new MediaController(mContext);
            mediacontroller.setAnchorView(videoview);

            String video_url = pom_listings.get(position).getUrl();
            Log.d("sk_log", "video_url==" + video_url);

            Uri video = Uri.parse(video_url);
            videoview.setVideoURI(video);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        videoview.requestFocus();
        // Playback starts from onPrepared rather than right away, because the player can only
        // start once the source has been prepared.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d("sk_log", "onPrepared");

                videoview.start();
            }
        });
        // Completion is only logged; nothing resets or replays the video.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("sk_log", "onCompletion");
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every page is gone whenever notifyDataSetChanged is
        // called, so all live pages are destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }
}
