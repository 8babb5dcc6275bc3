/*
 * Binds the profile row's icon, name, badge image and count views into the adapter's fields, and
 * nulls all four on unbind. Each ButterKnife.bind call in the adapter's getView makes a new one of
 * these, replacing the references set by the one before.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class Profile_LV_Adapter_ViewBinding implements Unbinder {
  private Profile_LV_Adapter target;

  @UiThread
  public Profile_LV_Adapter_ViewBinding(Profile_LV_Adapter target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_listview, "field 'iconView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.text_listview, "field 'nameView'", TextView.class);
    // circular_reflector is the one ImageView here; a missing id or a view of another type fails
    // the lookup with a message naming the field.
    target.circular_reflector = Utils.findRequiredViewAsType(source, R.id.circular_reflector, "field 'circular_reflector'", ImageView.class);
    target.notification_count = Utils.findRequiredViewAsType(source, R.id.notification_count, "field 'notification_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Profile_LV_Adapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameView = null;
    target.circular_reflector = null;
    target.notification_count = null;
  }
}
