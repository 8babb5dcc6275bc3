/*
 * Binds the six views of one popular-products row to the matching fields of
 * HP_Popular_Products_Adapter.ViewHolder, and later clears them. The constructor looks up each
 * view in the inflated row by its resource id and stores it in the holder; unbind() reverses this
 * exactly once.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class HP_Popular_Products_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null on the first unbind() so that a second call
   * can be detected.
   */
  private HP_Popular_Products_Adapter.ViewHolder target;

  @UiThread
  public HP_Popular_Products_Adapter$ViewHolder_ViewBinding(HP_Popular_Products_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType searches the given row view for the id and casts the result to the
    // given class. The quoted field name is used in the error if the view is missing, so every one
    // of these ids must exist in the row layout.
    target.hp_image_logo_view = Utils.findRequiredViewAsType(source, R.id.hp_image_logo_view, "field 'hp_image_logo_view'", ImageView.class);
    target.hp_image_view = Utils.findRequiredViewAsType(source, R.id.hp_image_view, "field 'hp_image_view'", ImageView.class);
    target.name_text = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name_text'", TextView.class);
    target.amount_text = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amount_text'", TextView.class);
    target.heart_icon_text = Utils.findRequiredViewAsType(source, R.id.heart_icon_text, "field 'heart_icon_text'", TextView.class);
    target.heart_count_text = Utils.findRequiredViewAsType(source, R.id.heart_count_text, "field 'heart_count_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HP_Popular_Products_Adapter.ViewHolder target = this.target;
    // The holder is read and the field cleared before the views are nulled, so a repeated unbind()
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hp_image_logo_view = null;
    target.hp_image_view = null;
    target.name_text = null;
    target.amount_text = null;
    target.heart_icon_text = null;
    target.heart_count_text = null;
  }
}
