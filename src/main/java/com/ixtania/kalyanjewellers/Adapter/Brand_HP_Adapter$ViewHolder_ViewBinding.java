/*
 * Assigns the brand ImageView of a Brand_HP_Adapter.ViewHolder from its row view by id, throwing
 * if the id is missing or is not an ImageView. unbind nulls that field and clears the target, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class Brand_HP_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Brand_HP_Adapter.ViewHolder target;

  @UiThread
  public Brand_HP_Adapter$ViewHolder_ViewBinding(Brand_HP_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.hp_brand_image_view = Utils.findRequiredViewAsType(source, R.id.hp_brand_image_view, "field 'hp_brand_image_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Brand_HP_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hp_brand_image_view = null;
  }
}
