/*
 * Connects nine views of a PointsRedeemGiftVoucherActivity layout to the activity's fields and
 * later releases them. The constructor looks up each view by resource id inside a source view and
 * stores it in the matching field. unbind drops the held activity and sets the same fields back to
 * null, so each instance serves one bind and one release.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class PointsRedeemGiftVoucherActivity_ViewBinding implements Unbinder {
  private PointsRedeemGiftVoucherActivity target;

  /**
   * Searches the window's decor view, so the views must already be in the window's hierarchy when
   * this runs.
   */
  @UiThread
  public PointsRedeemGiftVoucherActivity_ViewBinding(PointsRedeemGiftVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRedeemGiftVoucherActivity_ViewBinding(PointsRedeemGiftVoucherActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and checks it against the given class. The quoted
    // field text goes into the error thrown when the view is missing or of another type, which
    // stops binding at that field.
    target.iv_image_top = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'iv_image_top'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'tv_title'", TextView.class);
    target.mTxtCloseIcon = Utils.findRequiredViewAsType(source, R.id.mTxtCloseIcon, "field 'mTxtCloseIcon'", TextView.class);
    target.tv_back_icon = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'tv_back_icon'", TextView.class);
    target.quantity_txt = Utils.findRequiredViewAsType(source, R.id.quantity_txt, "field 'quantity_txt'", TextView.class);
    target.quantity_ll = Utils.findRequiredViewAsType(source, R.id.quantity_ll, "field 'quantity_ll'", LinearLayout.class);
    target.mTxtQuantityIcon = Utils.findRequiredViewAsType(source, R.id.mTxtQuantityIcon, "field 'mTxtQuantityIcon'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.progress_loader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'progress_loader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRedeemGiftVoucherActivity target = this.target;
    // Because target is cleared before the fields, a second unbind fails here instead of touching
    // an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image_top = null;
    target.tv_title = null;
    target.mTxtCloseIcon = null;
    target.tv_back_icon = null;
    target.quantity_txt = null;
    target.quantity_ll = null;
    target.mTxtQuantityIcon = null;
    target.btn_submit = null;
    target.progress_loader = null;
  }
}
