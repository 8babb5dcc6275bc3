/*
 * Binds fourteen view fields of HomeScreenActivity by ID and routes clicks on networkImageView to
 * onProfileClicked through a debouncing listener. unbind sets every field back to null and
 * detaches that click listener, using the view reference that the binding keeps for itself.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeScreenActivity_ViewBinding implements Unbinder {
  private HomeScreenActivity target;

  /**
   * Kept apart from the target's field so that unbind can still remove the click listener after
   * target.networkImageView has been set to null.
   */
  private View networkImageViewView;

  @UiThread
  public HomeScreenActivity_ViewBinding(HomeScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreenActivity_ViewBinding(final HomeScreenActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done as separate steps because the same view serves both as the
    // field value and as the source of the click listener.
    view = Utils.findRequiredView(source, R.id.networkImageView, "field 'networkImageView' and method 'onProfileClicked'");
    target.networkImageView = Utils.castView(view, R.id.networkImageView, "field 'networkImageView'", CircleImageView.class);
    networkImageViewView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a quick double tap calls onProfileClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });
    target.btn_pre_book = Utils.findRequiredViewAsType(source, R.id.btn_pre_book, "field 'btn_pre_book'", Button.class);
    target.linear_strip_pre_button = Utils.findRequiredViewAsType(source, R.id.linear_strip_pre_button, "field 'linear_strip_pre_button'", LinearLayout.class);
    // The field name and the ID differ here, as they also do for iv_profile_pic, mDrawerList and
    // tv_back_btn_view; the ID is what must exist in the layout.
    target.pwheel = Utils.findRequiredViewAsType(source, R.id.pwheel_home, "field 'pwheel'", RelativeLayout.class);
    target.img_reload = Utils.findRequiredViewAsType(source, R.id.img_reload, "field 'img_reload'", ImageView.class);
    target.iv_profile_pic = Utils.findRequiredViewAsType(source, R.id.circular_profile_pic, "field 'iv_profile_pic'", ImageView.class);
    target.txtGallery = Utils.findRequiredViewAsType(source, R.id.txtGallery, "field 'txtGallery'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", TextView.class);
    target.child_relative = Utils.findRequiredViewAsType(source, R.id.child_relative, "field 'child_relative'", RelativeLayout.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_lv, "field 'mDrawerList'", ListView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.tv_back_btn_view = Utils.findRequiredViewAsType(source, R.id.back_btn_view, "field 'tv_back_btn_view'", TextView.class);
    target.txtNotification = Utils.findRequiredViewAsType(source, R.id.txtNotification, "field 'txtNotification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenActivity target = this.target;
    // Same single-use rule as the constructor pair: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkImageView = null;
    target.btn_pre_book = null;
    target.linear_strip_pre_button = null;
    target.pwheel = null;
    target.img_reload = null;
    target.iv_profile_pic = null;
    target.txtGallery = null;
    target.txtShare = null;
    target.child_relative = null;
    target.rl_data = null;
    target.mDrawerList = null;
    target.mDrawerLayout = null;
    target.tv_back_btn_view = null;
    target.txtNotification = null;

    // Removing the listener drops its reference to the activity, and the view reference is then
    // released too.
    networkImageViewView.setOnClickListener(null);
    networkImageViewView = null;
  }
}
