/*
 * Fills and clears the view fields of Register_Activity. The constructor looks up each id in a
 * source view and stores it, cast to the field's type, into the activity; unbind sets the same
 * fields back to null. The one-argument constructor searches the window's decor view, so it finds
 * views only after setContentView. The ten fields set in the constructor match the ten cleared in
 * unbind, one for one.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class Register_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private Register_Activity target;

  @UiThread
  public Register_Activity_ViewBinding(Register_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_Activity_ViewBinding(Register_Activity target, View source) {
    this.target = target;

    // Each lookup carries a field description, used in the error raised when the view is missing
    // or of another type.
    target.tv_regtext_gen = Utils.findRequiredViewAsType(source, R.id.regtext_gen, "field 'tv_regtext_gen'", TextView.class);
    target.tv_relaxtext = Utils.findRequiredViewAsType(source, R.id.relaxtext, "field 'tv_relaxtext'", TextView.class);
    target.tv_fail_otp_text = Utils.findRequiredViewAsType(source, R.id.fail_otp_text, "field 'tv_fail_otp_text'", TextView.class);
    target.tv_regenerate_otp_text = Utils.findRequiredViewAsType(source, R.id.regenerate_otp_text, "field 'tv_regenerate_otp_text'", TextView.class);
    target.tv_lockopen_icon = Utils.findRequiredViewAsType(source, R.id.lockopen_icon, "field 'tv_lockopen_icon'", TextView.class);
    target.tv_lockopen_seperator = Utils.findRequiredViewAsType(source, R.id.lockopen_seperator, "field 'tv_lockopen_seperator'", TextView.class);
    target.et_otp_enter = Utils.findRequiredViewAsType(source, R.id.otp_enter, "field 'et_otp_enter'", EditText.class);
    target.btn_submit_otp = Utils.findRequiredViewAsType(source, R.id.submit_otp, "field 'btn_submit_otp'", Button.class);
    target.rl_register_act = Utils.findRequiredViewAsType(source, R.id.parentlayout_register_act, "field 'rl_register_act'", RelativeLayout.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register_Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding also drops its own reference to the activity.
    this.target = null;

    target.tv_regtext_gen = null;
    target.tv_relaxtext = null;
    target.tv_fail_otp_text = null;
    target.tv_regenerate_otp_text = null;
    target.tv_lockopen_icon = null;
    target.tv_lockopen_seperator = null;
    target.et_otp_enter = null;
    target.btn_submit_otp = null;
    target.rl_register_act = null;
    target.progressWheel = null;
  }
}
