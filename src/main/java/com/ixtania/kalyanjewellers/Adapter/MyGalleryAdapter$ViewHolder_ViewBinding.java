/*
 * Binds the single product image view of the shared favourites row layout to
 * MyGalleryAdapter.ViewHolder and nulls it again on unbind().
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class MyGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGalleryAdapter.ViewHolder target;

  @UiThread
  public MyGalleryAdapter$ViewHolder_ViewBinding(MyGalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Looks up fav_product_image, which is the id the gallery adapter relies on in the favourites
    // row layout it inflates.
    target.iv_fav_product_image = Utils.findRequiredViewAsType(source, R.id.fav_product_image, "field 'iv_fav_product_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGalleryAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fav_product_image = null;
  }
}
