/*
 * Connects MyFavoritesActivity's @BindView fields to views: the constructor looks each id up under
 * a source view and assigns it, and unbind later sets every field back to null. The one-argument
 * constructor searches the window's decor view, so it only works after setContentView has inflated
 * the layout. A missing id or wrong view type fails at construction with the field's name in the
 * message. unbind may be called once; a second call throws.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFavoritesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; cleared first in unbind to mark the bindings as
     * released.
     */
    private MyFavoritesActivity target;

    @UiThread
    public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target) {
        // Uses the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target, View source) {
        this.target = target;

        // Each lookup names its field so that a failure message points at the @BindView with no
        // matching view.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'tv_title'", TextView.class);
        target.no_data_available = Utils.findRequiredViewAsType(source, R.id.no_data_available, "field 'no_data_available'", TextView.class);
        target.tv_back_icon = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'tv_back_icon'", TextView.class);
        target.search_image = Utils.findRequiredViewAsType(source, R.id.search_icon_toolbar, "field 'search_image'", ImageView.class);
        target.big_image = Utils.findRequiredViewAsType(source, R.id.big_image, "field 'big_image'", ImageView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.circular_profile_pic_toolbar1, "field 'profile_image'", CircleImageView.class);
        target.tv_notification_badge = Utils.findRequiredViewAsType(source, R.id.custom_notification_badge_toolbar, "field 'tv_notification_badge'", TextView.class);
        target.my_favorites_recyclerview = Utils.findRequiredViewAsType(source, R.id.my_favorites_recyclerview, "field 'my_favorites_recyclerview'", RecyclerView.class);
        target.progressWheelFav = Utils.findRequiredViewAsType(source, R.id.progressWheelFav, "field 'progressWheelFav'", RelativeLayout.class);
        target.my_fav_ll = Utils.findRequiredViewAsType(source, R.id.my_fav_ll, "field 'my_fav_ll'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyFavoritesActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.no_data_available = null;
        target.tv_back_icon = null;
        target.search_image = null;
        target.big_image = null;
        target.profile_image = null;
        target.tv_notification_badge = null;
        target.my_favorites_recyclerview = null;
        target.progressWheelFav = null;
        target.my_fav_ll = null;
    }
}
