/*
 * Connects a StoreAdapter.ViewHolder to the views of one inflated store row. The constructor looks
 * up twelve views in source by resource id and stores each one in the holder's matching field.
 * unbind() clears those fields again. Utils.findRequiredViewAsType uses the quoted field name in
 * its failure message when a view is missing or has another type. The constructor must run before
 * the holder's fields are read, and unbind() may run only once.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class StoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind(), which is how a second unbind() is
   * detected.
   */
  private StoreAdapter.ViewHolder target;

  @UiThread
  public StoreAdapter$ViewHolder_ViewBinding(StoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only within source, so these ids must exist in the row layout that was
    // passed in.
    target.callButton2 = Utils.findRequiredViewAsType(source, R.id.callButton2, "field 'callButton2'", TextView.class);
    target.mapbutton = Utils.findRequiredViewAsType(source, R.id.mapbutton, "field 'mapbutton'", TextView.class);
    target.tv_kj_icon = Utils.findRequiredViewAsType(source, R.id.kj_icon, "field 'tv_kj_icon'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'tv_store_address'", TextView.class);
    target.tv_capillary_item_code = Utils.findRequiredViewAsType(source, R.id.capillary_item_code, "field 'tv_capillary_item_code'", TextView.class);
    target.tv_store_id = Utils.findRequiredViewAsType(source, R.id.store_id, "field 'tv_store_id'", TextView.class);
    target.tv_store_code = Utils.findRequiredViewAsType(source, R.id.store_code, "field 'tv_store_code'", TextView.class);
    target.tv_store_city = Utils.findRequiredViewAsType(source, R.id.store_city, "field 'tv_store_city'", TextView.class);
    target.tv_store_pin = Utils.findRequiredViewAsType(source, R.id.store_pin, "field 'tv_store_pin'", TextView.class);
    target.tv_store_phone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'tv_store_phone'", TextView.class);
    target.rl_row = Utils.findRequiredViewAsType(source, R.id.rl_row, "field 'rl_row'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later unbind() hits the IllegalStateException
    // above.
    this.target = null;

    target.callButton2 = null;
    target.mapbutton = null;
    target.tv_kj_icon = null;
    target.tv_store_name = null;
    target.tv_store_address = null;
    target.tv_capillary_item_code = null;
    target.tv_store_id = null;
    target.tv_store_code = null;
    target.tv_store_city = null;
    target.tv_store_pin = null;
    target.tv_store_phone = null;
    target.rl_row = null;
  }
}
