/*
 * Finds the redeem row's only ImageView by id and stores it in the holder, then nulls it on
 * unbind, which may run only once.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class PointsRedeemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PointsRedeemAdapter.ViewHolder target;

  @UiThread
  public PointsRedeemAdapter$ViewHolder_ViewBinding(PointsRedeemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup: a layout without redeem_image makes it fail with a message naming the
    // field.
    target.iv_redeem_image = Utils.findRequiredViewAsType(source, R.id.redeem_image, "field 'iv_redeem_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRedeemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_redeem_image = null;
  }
}
