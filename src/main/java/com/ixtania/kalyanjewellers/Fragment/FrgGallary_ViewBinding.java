/*
 * Binds the three FrgGallary views from an inflated layout and clears them again; ButterKnife.bind
 * creates an instance, and unbind may be called only once.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgGallary_ViewBinding implements Unbinder {
  private FrgGallary target;

  @UiThread
  public FrgGallary_ViewBinding(FrgGallary target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.no_data_available = Utils.findRequiredViewAsType(source, R.id.no_data_available, "field 'no_data_available'", TextView.class);
    target.my_favorites_recyclerview = Utils.findRequiredViewAsType(source, R.id.my_favorites_recyclerview, "field 'my_favorites_recyclerview'", RecyclerView.class);
    target.progressWheelFav = Utils.findRequiredViewAsType(source, R.id.progressWheelFav, "field 'progressWheelFav'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgGallary target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data_available = null;
    target.my_favorites_recyclerview = null;
    target.progressWheelFav = null;
  }
}
