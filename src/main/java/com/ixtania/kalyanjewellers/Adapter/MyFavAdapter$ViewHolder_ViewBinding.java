/*
 * Binds the five views of a favourites row to MyFavAdapter.ViewHolder, four TextViews and one
 * ImageView, and clears them on unbind().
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

public class MyFavAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which makes a second unbind() throw.
   */
  private MyFavAdapter.ViewHolder target;

  @UiThread
  public MyFavAdapter$ViewHolder_ViewBinding(MyFavAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every id here must exist in my_favorites_row, because a missing view makes the lookup fail
    // when the holder is built.
    target.tv_fav_product_id = Utils.findRequiredViewAsType(source, R.id.fav_product_id, "field 'tv_fav_product_id'", TextView.class);
    target.tv_fav_brand_name = Utils.findRequiredViewAsType(source, R.id.fav_brand_name, "field 'tv_fav_brand_name'", TextView.class);
    target.tv_fav_brand_des = Utils.findRequiredViewAsType(source, R.id.fav_brand_des, "field 'tv_fav_brand_des'", TextView.class);
    target.tv_fav_brand_text = Utils.findRequiredViewAsType(source, R.id.fav_brand_text, "field 'tv_fav_brand_text'", TextView.class);
    target.iv_fav_product_image = Utils.findRequiredViewAsType(source, R.id.fav_product_image, "field 'iv_fav_product_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavAdapter.ViewHolder target = this.target;
    // The null check works because of the order of steps: the holder is read, then this.target is
    // cleared, and only then are its fields nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fav_product_id = null;
    target.tv_fav_brand_name = null;
    target.tv_fav_brand_des = null;
    target.tv_fav_brand_text = null;
    target.iv_fav_product_image = null;
  }
}
