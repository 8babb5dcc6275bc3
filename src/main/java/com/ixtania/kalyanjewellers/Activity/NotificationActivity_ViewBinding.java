/*
 * Fills NotificationActivity's @BindView fields. The one-argument constructor searches the
 * activity window's decor view. The two-argument one looks up each id under the given root and
 * casts it to the field's type. unbind nulls those fields and the stored target.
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

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.notification_recyclerview = Utils.findRequiredViewAsType(source, R.id.notification_recyclerview, "field 'notification_recyclerview'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'tv_title'", TextView.class);
    target.tv_back_icon = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'tv_back_icon'", TextView.class);
    target.search_image = Utils.findRequiredViewAsType(source, R.id.search_icon_toolbar, "field 'search_image'", ImageView.class);
    target.no_data_available = Utils.findRequiredViewAsType(source, R.id.no_data_available, "field 'no_data_available'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.circular_profile_pic_toolbar1, "field 'profile_image'", CircleImageView.class);
    target.tv_notification_badge = Utils.findRequiredViewAsType(source, R.id.custom_notification_badge_toolbar, "field 'tv_notification_badge'", TextView.class);
    target.progressWheelNotification = Utils.findRequiredViewAsType(source, R.id.progressWheelNotification, "field 'progressWheelNotification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification_recyclerview = null;
    target.tv_title = null;
    target.tv_back_icon = null;
    target.search_image = null;
    target.no_data_available = null;
    target.profile_image = null;
    target.tv_notification_badge = null;
    target.progressWheelNotification = null;
  }
}
