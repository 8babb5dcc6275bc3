/*
 * Connects FrgBrandDashboard's recyclerView_dashboard field to the view with id
 * brand_dashboard_recyclerview, failing if that view is missing or has another type. unbind clears
 * the field and may be called only once.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgBrandDashboard_ViewBinding implements Unbinder {
  private FrgBrandDashboard target;

  @UiThread
  public FrgBrandDashboard_ViewBinding(FrgBrandDashboard target, View source) {
    this.target = target;

    target.recyclerView_dashboard = Utils.findRequiredViewAsType(source, R.id.brand_dashboard_recyclerview, "field 'recyclerView_dashboard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgBrandDashboard target = this.target;
    // target is null after a first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_dashboard = null;
  }
}
