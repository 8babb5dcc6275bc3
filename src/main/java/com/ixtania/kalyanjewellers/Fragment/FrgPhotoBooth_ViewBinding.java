/*
 * Connects FrgPhotoBooth's view fields to views under a given root. The constructor looks up each
 * id and assigns it to the matching field, failing if a view is missing or has another type, and
 * unbind sets every field back to null. FrgPhotoBooth reaches it through ButterKnife.bind(this, v)
 * in onCreateView.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgPhotoBooth_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; it becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private FrgPhotoBooth target;

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or is not of the
   * requested class. The quoted field description appears in that message. All 18 fields are
   * assigned in one pass.
   */
  @UiThread
  public FrgPhotoBooth_ViewBinding(FrgPhotoBooth target, View source) {
    this.target = target;

    target.tv_circular_selfie_icon = Utils.findRequiredViewAsType(source, R.id.circular_selfie_icon, "field 'tv_circular_selfie_icon'", TextView.class);
    target.tv_selfie_text = Utils.findRequiredViewAsType(source, R.id.selfie_text, "field 'tv_selfie_text'", TextView.class);
    target.tv_celebrity_text = Utils.findRequiredViewAsType(source, R.id.celebrity_text, "field 'tv_celebrity_text'", TextView.class);
    target.tv_subheading_text = Utils.findRequiredViewAsType(source, R.id.subheading_text, "field 'tv_subheading_text'", TextView.class);
    target.tv_instruction_text = Utils.findRequiredViewAsType(source, R.id.instruction_text, "field 'tv_instruction_text'", TextView.class);
    target.iv_dashboard_image = Utils.findRequiredViewAsType(source, R.id.selfie_dashboard_image, "field 'iv_dashboard_image'", ImageView.class);
    target.btn_take_selfie = Utils.findRequiredViewAsType(source, R.id.take_selfie, "field 'btn_take_selfie'", Button.class);
    target.tv_selfie_first_step = Utils.findRequiredViewAsType(source, R.id.selfie_first_step, "field 'tv_selfie_first_step'", TextView.class);
    target.tv_selfie_first_step_text = Utils.findRequiredViewAsType(source, R.id.selfie_first_step_text, "field 'tv_selfie_first_step_text'", TextView.class);
    target.tv_selfie_first_step_arrow = Utils.findRequiredViewAsType(source, R.id.selfie_first_step_arrow, "field 'tv_selfie_first_step_arrow'", TextView.class);
    target.tv_selfie_second_step = Utils.findRequiredViewAsType(source, R.id.selfie_second_step, "field 'tv_selfie_second_step'", TextView.class);
    target.tv_selfie_second_step_text = Utils.findRequiredViewAsType(source, R.id.selfie_second_step_text, "field 'tv_selfie_second_step_text'", TextView.class);
    target.tv_selfie_second_step_arrow = Utils.findRequiredViewAsType(source, R.id.selfie_second_step_arrow, "field 'tv_selfie_second_step_arrow'", TextView.class);
    target.tv_selfie_third_step = Utils.findRequiredViewAsType(source, R.id.selfie_third_step, "field 'tv_selfie_third_step'", TextView.class);
    target.tv_selfie_third_step_text = Utils.findRequiredViewAsType(source, R.id.selfie_third_step_text, "field 'tv_selfie_third_step_text'", TextView.class);
    target.tv_selfie_third_step_arrow = Utils.findRequiredViewAsType(source, R.id.selfie_third_step_arrow, "field 'tv_selfie_third_step_arrow'", TextView.class);
    target.tv_selfie_fourth_step = Utils.findRequiredViewAsType(source, R.id.selfie_fourth_step, "field 'tv_selfie_fourth_step'", TextView.class);
    target.tv_selfie_fourth_step_text = Utils.findRequiredViewAsType(source, R.id.selfie_fourth_step_text, "field 'tv_selfie_fourth_step_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgPhotoBooth target = this.target;
    // A second unbind call fails here, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this object stops holding the fragment even while the
    // fields are being reset.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views. After this, code such
    // as setFonts or the response listener would throw if it used them before a new bind.
    target.tv_circular_selfie_icon = null;
    target.tv_selfie_text = null;
    target.tv_celebrity_text = null;
    target.tv_subheading_text = null;
    target.tv_instruction_text = null;
    target.iv_dashboard_image = null;
    target.btn_take_selfie = null;
    target.tv_selfie_first_step = null;
    target.tv_selfie_first_step_text = null;
    target.tv_selfie_first_step_arrow = null;
    target.tv_selfie_second_step = null;
    target.tv_selfie_second_step_text = null;
    target.tv_selfie_second_step_arrow = null;
    target.tv_selfie_third_step = null;
    target.tv_selfie_third_step_text = null;
    target.tv_selfie_third_step_arrow = null;
    target.tv_selfie_fourth_step = null;
    target.tv_selfie_fourth_step_text = null;
  }
}
