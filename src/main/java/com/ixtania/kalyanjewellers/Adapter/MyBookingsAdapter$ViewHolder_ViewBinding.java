/*
 * Binds the thirteen views of a booking row, eleven TextViews and two ImageViews, to the fields of
 * MyBookingsAdapter.ViewHolder. The constructor fills every field from the row view, and unbind()
 * nulls the same fields once and throws on a repeated call.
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

public class MyBookingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound, set to null by unbind() so that the bound state is held in this single
   * field.
   */
  private MyBookingsAdapter.ViewHolder target;

  @UiThread
  public MyBookingsAdapter$ViewHolder_ViewBinding(MyBookingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field names and the resource ids differ (for example tv_bookings_product_name uses
    // bookings_product_name), so renaming either one means changing both this file and the
    // @BindView annotations.
    target.tv_bookings_product_name = Utils.findRequiredViewAsType(source, R.id.bookings_product_name, "field 'tv_bookings_product_name'", TextView.class);
    target.tv_bookings_store_name = Utils.findRequiredViewAsType(source, R.id.bookings_store_name, "field 'tv_bookings_store_name'", TextView.class);
    target.tv_bookings_store_addres = Utils.findRequiredViewAsType(source, R.id.bookings_store_addres, "field 'tv_bookings_store_addres'", TextView.class);
    target.tv_capillary_item_code = Utils.findRequiredViewAsType(source, R.id.bookings_capillary_item_code, "field 'tv_capillary_item_code'", TextView.class);
    target.tv_bookings_phone_landline_no = Utils.findRequiredViewAsType(source, R.id.bookings_phone_landline_no, "field 'tv_bookings_phone_landline_no'", TextView.class);
    target.tv_bookings_phone_slash = Utils.findRequiredViewAsType(source, R.id.bookings_phone_slash, "field 'tv_bookings_phone_slash'", TextView.class);
    target.tv_bookings_phone_icon = Utils.findRequiredViewAsType(source, R.id.bookings_phone_icon, "field 'tv_bookings_phone_icon'", TextView.class);
    // The two ImageViews are cast to ImageView and the rest to TextView; if a layout uses another
    // widget type under one of these ids, binding fails at this point.
    target.iv_bookings_product_image = Utils.findRequiredViewAsType(source, R.id.bookings_product_image, "field 'iv_bookings_product_image'", ImageView.class);
    target.iv_bookings_brand_image = Utils.findRequiredViewAsType(source, R.id.bookings_brand_image, "field 'iv_bookings_brand_image'", ImageView.class);
    target.tv_day_counter = Utils.findRequiredViewAsType(source, R.id.day_counter, "field 'tv_day_counter'", TextView.class);
    target.tv_day_text = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'tv_day_text'", TextView.class);
    target.tv_left_text = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'tv_left_text'", TextView.class);
    target.tv_bookings_purchased_order = Utils.findRequiredViewAsType(source, R.id.bookings_purchased_order, "field 'tv_bookings_purchased_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookingsAdapter.ViewHolder target = this.target;
    // Throws on the second call because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder, and the order of these
    // assignments has no effect.
    target.tv_bookings_product_name = null;
    target.tv_bookings_store_name = null;
    target.tv_bookings_store_addres = null;
    target.tv_capillary_item_code = null;
    target.tv_bookings_phone_landline_no = null;
    target.tv_bookings_phone_slash = null;
    target.tv_bookings_phone_icon = null;
    target.iv_bookings_product_image = null;
    target.iv_bookings_brand_image = null;
    target.tv_day_counter = null;
    target.tv_day_text = null;
    target.tv_left_text = null;
    target.tv_bookings_purchased_order = null;
  }
}
