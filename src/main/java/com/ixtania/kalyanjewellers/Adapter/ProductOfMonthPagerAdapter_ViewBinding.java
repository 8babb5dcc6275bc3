/*
 * Looks up eight views of a product-of-the-month pager page by id and stores them in the pager
 * adapter's own fields, then nulls the same eight fields on unbind. Because it writes straight
 * into the adapter, a later binding on another source view replaces these references. unbind
 * clears its target first and throws if it is called again.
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

public class ProductOfMonthPagerAdapter_ViewBinding implements Unbinder {
  private ProductOfMonthPagerAdapter target;

  @UiThread
  public ProductOfMonthPagerAdapter_ViewBinding(ProductOfMonthPagerAdapter target, View source) {
    this.target = target;

    // Every lookup is required and checked against the listed class (two ImageViews, one
    // LinearLayout, the rest TextViews). A missing id or a view of another type fails with a
    // message naming the field.
    target.tv_like_icon_pager = Utils.findRequiredViewAsType(source, R.id.pom_liked_icon_pager, "field 'tv_like_icon_pager'", TextView.class);
    target.tv_play_icon_pager = Utils.findRequiredViewAsType(source, R.id.pom_play_icon_pager, "field 'tv_play_icon_pager'", TextView.class);
    target.enter_contest_text = Utils.findRequiredViewAsType(source, R.id.enter_contest_text, "field 'enter_contest_text'", TextView.class);
    target.pre_book_text = Utils.findRequiredViewAsType(source, R.id.pre_book_text, "field 'pre_book_text'", TextView.class);
    target.city_name = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'city_name'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.pom_image, "field 'imageView'", ImageView.class);
    target.pom_logo_image = Utils.findRequiredViewAsType(source, R.id.pom_logo_image, "field 'pom_logo_image'", ImageView.class);
    target.pom_linear_strip = Utils.findRequiredViewAsType(source, R.id.pom_linear_strip, "field 'pom_linear_strip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOfMonthPagerAdapter target = this.target;
    // The null check makes a repeated unbind throw rather than appear to succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_like_icon_pager = null;
    target.tv_play_icon_pager = null;
    target.enter_contest_text = null;
    target.pre_book_text = null;
    target.city_name = null;
    target.imageView = null;
    target.pom_logo_image = null;
    target.pom_linear_strip = null;
  }
}
