/*
 * Assigns CustomDrawerAdapter's name and type TextViews from a drawer row by id, throwing if
 * either id is missing or is not a TextView. unbind nulls both fields and clears the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class CustomDrawerAdapter_ViewBinding implements Unbinder {
  private CustomDrawerAdapter target;

  @UiThread
  public CustomDrawerAdapter_ViewBinding(CustomDrawerAdapter target, View source) {
    this.target = target;

    target.Item_name = Utils.findRequiredViewAsType(source, R.id.tv_element_name, "field 'Item_name'", TextView.class);
    target.Item_type = Utils.findRequiredViewAsType(source, R.id.tv_element_type, "field 'Item_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDrawerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Item_name = null;
    target.Item_type = null;
  }
}
