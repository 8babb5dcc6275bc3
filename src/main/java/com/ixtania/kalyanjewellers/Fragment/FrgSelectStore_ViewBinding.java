/*
 * Binds six views from a root view into a FrgSelectStore's fields by resource id and clears them
 * on unbind. The same order holds: construct to bind, then unbind exactly once, since a second
 * call throws.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgSelectStore_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which nulls it and checks it to refuse a second unbind.
   */
  private FrgSelectStore target;

  @UiThread
  public FrgSelectStore_ViewBinding(FrgSelectStore target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
    // in the message.
    target.rv_recycler_store_names = Utils.findRequiredViewAsType(source, R.id.recycler_store_names, "field 'rv_recycler_store_names'", RecyclerView.class);
    target.tv_no_store_available = Utils.findRequiredViewAsType(source, R.id.no_store_available, "field 'tv_no_store_available'", TextView.class);
    target.mTxtSearchCloseIcon = Utils.findRequiredViewAsType(source, R.id.txtCloseSearchStore, "field 'mTxtSearchCloseIcon'", TextView.class);
    target.mTxtSearchStoreIcon = Utils.findRequiredViewAsType(source, R.id.search_store_icon, "field 'mTxtSearchStoreIcon'", TextView.class);
    target.et_store_search = Utils.findRequiredViewAsType(source, R.id.et_store_search, "field 'et_store_search'", EditText.class);
    target.fl_map_editext = Utils.findRequiredViewAsType(source, R.id.map_editext, "field 'fl_map_editext'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSelectStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment once unbind
    // returns.
    this.target = null;

    // Each field bound in the constructor is reset here, so the fragment keeps no views from the
    // old hierarchy.
    target.rv_recycler_store_names = null;
    target.tv_no_store_available = null;
    target.mTxtSearchCloseIcon = null;
    target.mTxtSearchStoreIcon = null;
    target.et_store_search = null;
    target.fl_map_editext = null;
  }
}
