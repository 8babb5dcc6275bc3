/*
 * Binds PointsHelpActivity's title, back icon and RecyclerView by id under a root view, keeping
 * the activity until unbind sets those three fields back to null; a second unbind throws
 * IllegalStateException.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class PointsHelpActivity_ViewBinding implements Unbinder {
  private PointsHelpActivity target;

  @UiThread
  public PointsHelpActivity_ViewBinding(PointsHelpActivity target) {
    // Searches the activity's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsHelpActivity_ViewBinding(PointsHelpActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'tv_title'", TextView.class);
    target.tv_back_icon = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'tv_back_icon'", TextView.class);
    target.rv_info = Utils.findRequiredViewAsType(source, R.id.info_recycler_view, "field 'rv_info'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsHelpActivity target = this.target;
    // target is cleared right after this check, which is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_back_icon = null;
    target.rv_info = null;
  }
}
