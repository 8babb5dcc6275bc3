/*
 * Looks up a pager page's four views by id and assigns them to BrandPagerAdapter's package-visible
 * fields, and unbind sets them back to null. findRequiredViewAsType throws if an id is absent or
 * has the wrong view type, naming the quoted field in the message. unbind works once: it clears
 * target first, so a second call throws IllegalStateException.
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

public class BrandPagerAdapter_ViewBinding implements Unbinder {
  private BrandPagerAdapter target;

  @UiThread
  public BrandPagerAdapter_ViewBinding(BrandPagerAdapter target, View source) {
    this.target = target;

    target.tv_like_icon_pager = Utils.findRequiredViewAsType(source, R.id.liked_icon_pager, "field 'tv_like_icon_pager'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.bnd_image, "field 'imageView'", ImageView.class);
    target.tv_product_type_pager = Utils.findRequiredViewAsType(source, R.id.product_type_pager, "field 'tv_product_type_pager'", TextView.class);
    target.tv_product_amount_pager = Utils.findRequiredViewAsType(source, R.id.product_amount_pager, "field 'tv_product_amount_pager'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_like_icon_pager = null;
    target.imageView = null;
    target.tv_product_type_pager = null;
    target.tv_product_amount_pager = null;
  }
}
