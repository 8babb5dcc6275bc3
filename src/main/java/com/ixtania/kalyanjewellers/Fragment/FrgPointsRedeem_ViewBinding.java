/*
 * Binds and clears FrgPointsRedeem's grid field: the constructor finds redeem_recyclerview in the
 * inflated view as a RecyclerView, and unbind nulls that field and its own target reference.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgPointsRedeem_ViewBinding implements Unbinder {
  private FrgPointsRedeem target;

  @UiThread
  public FrgPointsRedeem_ViewBinding(FrgPointsRedeem target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or is not a RecyclerView, so the layout must contain
    // it.
    target.recyclerView_redeem = Utils.findRequiredViewAsType(source, R.id.redeem_recyclerview, "field 'recyclerView_redeem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgPointsRedeem target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_redeem = null;
  }
}
