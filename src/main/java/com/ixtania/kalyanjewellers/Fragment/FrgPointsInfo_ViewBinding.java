/*
 * Binds and clears FrgPointsInfo's list field: the constructor finds info_recycler_view in the
 * inflated view, and unbind nulls that field and its own target reference.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgPointsInfo_ViewBinding implements Unbinder {
  private FrgPointsInfo target;

  @UiThread
  public FrgPointsInfo_ViewBinding(FrgPointsInfo target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or is not a RecyclerView, so the layout must contain
    // it.
    target.rv_info = Utils.findRequiredViewAsType(source, R.id.info_recycler_view, "field 'rv_info'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgPointsInfo target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_info = null;
  }
}
