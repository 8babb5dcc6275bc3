/*
 * Looks up the five TextViews of a points-info row by id and stores them in the row holder's
 * fields, then sets those same fields back to null on unbind. The constructor does every lookup at
 * once, and unbind may run only once for each binding.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class PointsInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PointsInfoAdapter.ViewHolder target;

  @UiThread
  public PointsInfoAdapter$ViewHolder_ViewBinding(PointsInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout without this id makes the lookup fail with a
    // message naming the quoted field.
    target.tv_help_text = Utils.findRequiredViewAsType(source, R.id.help_text, "field 'tv_help_text'", TextView.class);
    target.tv_date_text = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'tv_date_text'", TextView.class);
    target.tv_instruction_text = Utils.findRequiredViewAsType(source, R.id.instruction_text, "field 'tv_instruction_text'", TextView.class);
    target.tv_points_counter_text = Utils.findRequiredViewAsType(source, R.id.points_counter_text, "field 'tv_points_counter_text'", TextView.class);
    target.tv_points_text = Utils.findRequiredViewAsType(source, R.id.points_info_text, "field 'tv_points_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsInfoAdapter.ViewHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call throw instead of
    // quietly nulling them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_help_text = null;
    target.tv_date_text = null;
    target.tv_instruction_text = null;
    target.tv_points_counter_text = null;
    target.tv_points_text = null;
  }
}
