/*
 * Links an OTP-entry fragment's view fields to the views in an inflated layout, and later detaches
 * them. The constructor looks up each view by ID in the given root view and assigns it to the
 * matching field on the target fragment. unbind() then sets every one of those fields back to
 * null. Calls must come in order: construct once, then unbind once.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgGenerateOtp_ViewBinding implements Unbinder {
  private FrgGenerateOtp target;

  /**
   * The source view must already contain every listed ID. If a view is missing or has the wrong
   * type, findRequiredViewAsType throws, and the quoted field description goes into the error
   * message.
   */
  @UiThread
  public FrgGenerateOtp_ViewBinding(FrgGenerateOtp target, View source) {
    this.target = target;

    // Each line casts to the class given as the last argument, so an ID whose view has another
    // type fails here rather than later in the fragment.
    target.tv_register_text = Utils.findRequiredViewAsType(source, R.id.regtext, "field 'tv_register_text'", TextView.class);
    target.tv_safe_number_text = Utils.findRequiredViewAsType(source, R.id.safe_number_text, "field 'tv_safe_number_text'", TextView.class);
    target.tv_skip_text = Utils.findRequiredViewAsType(source, R.id.skip_text, "field 'tv_skip_text'", TextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    target.tv_mob_icon = Utils.findRequiredViewAsType(source, R.id.mob_icon, "field 'tv_mob_icon'", TextView.class);
    target.tv_mob_icon_seperator = Utils.findRequiredViewAsType(source, R.id.mob_icon_seperator, "field 'tv_mob_icon_seperator'", TextView.class);
    target.mTxtCloseIcon = Utils.findRequiredViewAsType(source, R.id.txtClose, "field 'mTxtCloseIcon'", TextView.class);
    target.m_et_mobile_no = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'm_et_mobile_no'", EditText.class);
    target.btn_generate_otp = Utils.findRequiredViewAsType(source, R.id.generate_otp, "field 'btn_generate_otp'", Button.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.tv_icon_spinner = Utils.findRequiredViewAsType(source, R.id.icon_spinner, "field 'tv_icon_spinner'", TextView.class);
    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'tv_country_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgGenerateOtp target = this.target;
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a call made partway through
    // unbinding is still caught by the null check above.
    this.target = null;

    target.tv_register_text = null;
    target.tv_safe_number_text = null;
    target.tv_skip_text = null;
    target.tvTerms = null;
    target.tv_mob_icon = null;
    target.tv_mob_icon_seperator = null;
    target.mTxtCloseIcon = null;
    target.m_et_mobile_no = null;
    target.btn_generate_otp = null;
    target.spinner1 = null;
    target.tv_icon_spinner = null;
    target.tv_country_code = null;
  }
}
