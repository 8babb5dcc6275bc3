/*
 * Connects the bookings fragment's RecyclerView and no-data TextView to the views in its inflated
 * layout. Either lookup fails at construction if its ID is missing or has the wrong type. unbind()
 * clears both fields, and it may be called only once.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgMyBookings_ViewBinding implements Unbinder {
  private FrgMyBookings target;

  @UiThread
  public FrgMyBookings_ViewBinding(FrgMyBookings target, View source) {
    this.target = target;

    target.rv_recycler_my_bookings = Utils.findRequiredViewAsType(source, R.id.recycler_my_bookings, "field 'rv_recycler_my_bookings'", RecyclerView.class);
    target.tv_no_data_available = Utils.findRequiredViewAsType(source, R.id.no_data_available, "field 'tv_no_data_available'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgMyBookings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind() hits the check above and throws.
    this.target = null;

    target.rv_recycler_my_bookings = null;
    target.tv_no_data_available = null;
  }
}
