/*
 * Connects MyBookingsActivity's annotated view fields to views in its layout and later clears
 * them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given source view and assigns the typed result to the
 * matching field. unbind drops the target reference and sets every field to null, so the activity
 * no longer holds the views.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyBookingsActivity_ViewBinding implements Unbinder {
  private MyBookingsActivity target;

  @UiThread
  public MyBookingsActivity_ViewBinding(MyBookingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookingsActivity_ViewBinding(MyBookingsActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has another type, and names the field in the message;
    // the target fields are package-visible, so they can be assigned directly here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'tv_title'", TextView.class);
    target.tv_back_icon = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'tv_back_icon'", TextView.class);
    target.search_image = Utils.findRequiredViewAsType(source, R.id.search_icon_toolbar, "field 'search_image'", ImageView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.circular_profile_pic_toolbar1, "field 'profile_image'", CircleImageView.class);
    target.tv_notification_badge = Utils.findRequiredViewAsType(source, R.id.custom_notification_badge_toolbar, "field 'tv_notification_badge'", TextView.class);
    target.rv_recycler_my_bookings = Utils.findRequiredViewAsType(source, R.id.recycler_my_bookings, "field 'rv_recycler_my_bookings'", RecyclerView.class);
    target.tv_no_data_available = Utils.findRequiredViewAsType(source, R.id.no_data_available, "field 'tv_no_data_available'", TextView.class);
    target.progress_bookings = Utils.findRequiredViewAsType(source, R.id.progress_bookings, "field 'progress_bookings'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookingsActivity target = this.target;
    // The target is checked first and cleared next, so unbind works only once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_back_icon = null;
    target.search_image = null;
    target.profile_image = null;
    target.tv_notification_badge = null;
    target.rv_recycler_my_bookings = null;
    target.tv_no_data_available = null;
    target.progress_bookings = null;
  }
}
