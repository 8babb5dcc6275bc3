/*
 * Attaches and detaches the seven view fields of a SearchAdapter.ViewHolder for one inflated
 * search row. The constructor finds each view by id in the row and casts it to the field's type,
 * and unbind clears them all again.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

/**
 * Keeps the bound holder until unbind sets it to null. That null is what makes a second unbind
 * call fail.
 */
public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolder target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // The label string names the field in the error raised when the id is missing from the row or
    // the view there has another type.
    target.iv_bookings_product_image = Utils.findRequiredViewAsType(source, R.id.bookings_product_image, "field 'iv_bookings_product_image'", ImageView.class);
    target.iv_bookings_brand_image = Utils.findRequiredViewAsType(source, R.id.bookings_brand_image, "field 'iv_bookings_brand_image'", ImageView.class);
    target.tv_bookings_product_name = Utils.findRequiredViewAsType(source, R.id.bookings_product_name, "field 'tv_bookings_product_name'", TextView.class);
    // The gross-weight text is taken from the bookings_store_name view, and on the next line the
    // price text from bookings_store_addres, matching the @BindView ids in the holder.
    target.tv_gross_weight = Utils.findRequiredViewAsType(source, R.id.bookings_store_name, "field 'tv_gross_weight'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.bookings_store_addres, "field 'tv_price'", TextView.class);
    target.tv_like_icon_pager = Utils.findRequiredViewAsType(source, R.id.liked_icon_pager, "field 'tv_like_icon_pager'", TextView.class);
    target.ll_fullscreen = Utils.findRequiredViewAsType(source, R.id.ll_fullscreen, "field 'll_fullscreen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bookings_product_image = null;
    target.iv_bookings_brand_image = null;
    target.tv_bookings_product_name = null;
    target.tv_gross_weight = null;
    target.tv_price = null;
    target.tv_like_icon_pager = null;
    target.ll_fullscreen = null;
  }
}
