/*
 * Binds the six @BindView fields of HP_Categories_Activity to views looked up by ID, and sets them
 * back to null on unbind.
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

public class HP_Categories_Activity_ViewBinding implements Unbinder {
  private HP_Categories_Activity target;

  @UiThread
  public HP_Categories_Activity_ViewBinding(HP_Categories_Activity target) {
    // The window's decor view is used as the root, so IDs anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HP_Categories_Activity_ViewBinding(HP_Categories_Activity target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the ID is absent from the layout or the view
    // is of another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'tv_title'", TextView.class);
    target.tv_back_icon = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'tv_back_icon'", TextView.class);
    target.search_icon_toolbar = Utils.findRequiredViewAsType(source, R.id.search_icon_toolbar, "field 'search_icon_toolbar'", ImageView.class);
    target.rv_recycler_search_names = Utils.findRequiredViewAsType(source, R.id.recycler_search_names, "field 'rv_recycler_search_names'", RecyclerView.class);
    target.tv_no_data_available = Utils.findRequiredViewAsType(source, R.id.no_data_available, "field 'tv_no_data_available'", TextView.class);
    target.progress_bookings = Utils.findRequiredViewAsType(source, R.id.progress_bookings, "field 'progress_bookings'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HP_Categories_Activity target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_back_icon = null;
    target.search_icon_toolbar = null;
    target.rv_recycler_search_names = null;
    target.tv_no_data_available = null;
    target.progress_bookings = null;
  }
}
