/*
 * Finds the imageView inside a given page view and stores it in the adapter's imageView field;
 * unbind nulls that field and works only once per binding.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

/**
 * Binds the page image; the adapter rebinds it for every page it inflates.
 */
public class CustomPagerAdapter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so any further unbind call throws.
   */
  private CustomPagerAdapter target;

  @UiThread
  public CustomPagerAdapter_ViewBinding(CustomPagerAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
