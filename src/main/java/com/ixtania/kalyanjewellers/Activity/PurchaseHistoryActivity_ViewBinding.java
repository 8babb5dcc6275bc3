/*
 * Connects each annotated view field of PurchaseHistoryActivity to its view in a layout and clears
 * them again. The constructor looks up each of the 17 ids in the source view, casts the view to
 * the field's type and assigns it. unbind sets every one of those fields back to null. The two
 * calls must happen in that order, and unbind may run only once.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PurchaseHistoryActivity_ViewBinding implements Unbinder {
  private PurchaseHistoryActivity target;

  @UiThread
  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target) {
    // Uses the window's decor view as the root, so every id inflated by setContentView can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and its
    // message names the field string given here.
    target.tv_home_store_address = Utils.findRequiredViewAsType(source, R.id.home_store_address, "field 'tv_home_store_address'", TextView.class);
    target.tv_home_store_phone_icon = Utils.findRequiredViewAsType(source, R.id.home_store_phone_icon, "field 'tv_home_store_phone_icon'", TextView.class);
    target.tv_home_store_phone_number = Utils.findRequiredViewAsType(source, R.id.home_store_phone_number, "field 'tv_home_store_phone_number'", TextView.class);
    target.tv_home_store_icon = Utils.findRequiredViewAsType(source, R.id.home_store_icon, "field 'tv_home_store_icon'", TextView.class);
    target.tv_filter_icon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'tv_filter_icon'", TextView.class);
    target.tv_location_filter = Utils.findRequiredViewAsType(source, R.id.location_filter, "field 'tv_location_filter'", TextView.class);
    target.tv_year_filter = Utils.findRequiredViewAsType(source, R.id.year_filter, "field 'tv_year_filter'", TextView.class);
    target.menu_layout = Utils.findRequiredViewAsType(source, R.id.llFilterdata, "field 'menu_layout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.action_bar_purchase, "field 'toolbar'", Toolbar.class);
    target.tv_notification_badge_purchase = Utils.findRequiredViewAsType(source, R.id.custom_notification_badge_toolbar, "field 'tv_notification_badge_purchase'", TextView.class);
    target.tv_txt_title_purchase = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'tv_txt_title_purchase'", TextView.class);
    target.tv_back_icon = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'tv_back_icon'", TextView.class);
    target.iv_profile_pic_purchase = Utils.findRequiredViewAsType(source, R.id.circular_profile_pic_toolbar1, "field 'iv_profile_pic_purchase'", CircleImageView.class);
    target.iv_search_icon_purchase = Utils.findRequiredViewAsType(source, R.id.search_icon_toolbar, "field 'iv_search_icon_purchase'", ImageView.class);
    target.bill_recyclerView = Utils.findRequiredViewAsType(source, R.id.purchase_bill_recyclerview, "field 'bill_recyclerView'", RecyclerView.class);
    target.rl_parent_relative_purchase = Utils.findRequiredViewAsType(source, R.id.parent_relative_purchase, "field 'rl_parent_relative_purchase'", RelativeLayout.class);
    target.tv_no_data_available = Utils.findRequiredViewAsType(source, R.id.no_data_available, "field 'tv_no_data_available'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: it is non-null only between the constructor and the first
    // unbind.
    PurchaseHistoryActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are no longer held
    // after unbind.
    target.tv_home_store_address = null;
    target.tv_home_store_phone_icon = null;
    target.tv_home_store_phone_number = null;
    target.tv_home_store_icon = null;
    target.tv_filter_icon = null;
    target.tv_location_filter = null;
    target.tv_year_filter = null;
    target.menu_layout = null;
    target.toolbar = null;
    target.tv_notification_badge_purchase = null;
    target.tv_txt_title_purchase = null;
    target.tv_back_icon = null;
    target.iv_profile_pic_purchase = null;
    target.iv_search_icon_purchase = null;
    target.bill_recyclerView = null;
    target.rl_parent_relative_purchase = null;
    target.tv_no_data_available = null;
  }
}
