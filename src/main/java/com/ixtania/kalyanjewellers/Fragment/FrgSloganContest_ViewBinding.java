/*
 * Connects FrgSloganContest's six annotated fields to views in a given tree, and later clears
 * them. The constructor looks up each id and unbind nulls the same fields, so both lists must name
 * the same fields or one would keep pointing at a discarded layout.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgSloganContest_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second call is detected.
   */
  private FrgSloganContest target;

  @UiThread
  public FrgSloganContest_ViewBinding(FrgSloganContest target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // using the quoted text to name the field.
    target.tv_txt_slogan_contest = Utils.findRequiredViewAsType(source, R.id.txt_slogan_contest, "field 'tv_txt_slogan_contest'", TextView.class);
    target.iv_slogan = Utils.findRequiredViewAsType(source, R.id.iv_slogan, "field 'iv_slogan'", ImageView.class);
    target.tv_txt_slogan_banner = Utils.findRequiredViewAsType(source, R.id.txt_slogan_banner, "field 'tv_txt_slogan_banner'", TextView.class);
    target.et_slogan_area = Utils.findRequiredViewAsType(source, R.id.et_slogan_area, "field 'et_slogan_area'", EditText.class);
    target.btn_cancel_slogan = Utils.findRequiredViewAsType(source, R.id.btn_cancel_slogan, "field 'btn_cancel_slogan'", Button.class);
    target.btn_submit_slogan = Utils.findRequiredViewAsType(source, R.id.btn_submit_slogan, "field 'btn_submit_slogan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSloganContest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.tv_txt_slogan_contest = null;
    target.iv_slogan = null;
    target.tv_txt_slogan_banner = null;
    target.et_slogan_area = null;
    target.btn_cancel_slogan = null;
    target.btn_submit_slogan = null;
  }
}
