/*
 * Fills Frg_Brand_Data's four view fields from a layout tree and empties them again on unbind.
 * Each field is found by id: brand_data_image for brand_image, brand_data_logo,
 * no_brand_data_available for tv_no_data, and back_btn_profile_view for a KJTextView.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Views.KJTextView;

public class Frg_Brand_Data_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null means the bindings are gone.
   */
  private Frg_Brand_Data target;

  @UiThread
  public Frg_Brand_Data_ViewBinding(Frg_Brand_Data target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws at once, so the layout must hold all four views.
    target.brand_image = Utils.findRequiredViewAsType(source, R.id.brand_data_image, "field 'brand_image'", ImageView.class);
    target.brand_data_logo = Utils.findRequiredViewAsType(source, R.id.brand_data_logo, "field 'brand_data_logo'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.no_brand_data_available, "field 'tv_no_data'", TextView.class);
    target.tv_back_btn_profile_view = Utils.findRequiredViewAsType(source, R.id.back_btn_profile_view, "field 'tv_back_btn_profile_view'", KJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_Brand_Data target = this.target;
    // A second unbind fails fast instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brand_image = null;
    target.brand_data_logo = null;
    target.tv_no_data = null;
    target.tv_back_btn_profile_view = null;
  }
}
