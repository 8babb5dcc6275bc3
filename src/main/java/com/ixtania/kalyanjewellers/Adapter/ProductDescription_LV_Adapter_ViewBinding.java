/*
 * Binds the description adapter's key and value TextViews from a row view, and nulls both on
 * unbind. Each ButterKnife.bind call in getView makes a new one of these, and each replaces the
 * adapter's two fields.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class ProductDescription_LV_Adapter_ViewBinding implements Unbinder {
  private ProductDescription_LV_Adapter target;

  @UiThread
  public ProductDescription_LV_Adapter_ViewBinding(ProductDescription_LV_Adapter target,
      View source) {
    this.target = target;

    // Both ids are required, so the row layout must contain them or the lookup fails with a
    // message naming the field.
    target.keyView = Utils.findRequiredViewAsType(source, R.id.product_desc_key, "field 'keyView'", TextView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.product_desc_value, "field 'valueView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDescription_LV_Adapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyView = null;
    target.valueView = null;
  }
}
