/*
 * Finds seven views by resource id inside a given root view and stores each one in a field of a
 * FrgSelectStoreKK, then clears those fields again on unbind. The constructor must run first, and
 * unbind works once: a second call finds no target and throws.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgSelectStoreKK_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private FrgSelectStoreKK target;

  @UiThread
  public FrgSelectStoreKK_ViewBinding(FrgSelectStoreKK target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted field name appears in that error message.
    target.rv_recycler_store_names = Utils.findRequiredViewAsType(source, R.id.recycler_store_names, "field 'rv_recycler_store_names'", RecyclerView.class);
    target.mTxtSearchStoreIcon = Utils.findRequiredViewAsType(source, R.id.search_store_icon, "field 'mTxtSearchStoreIcon'", TextView.class);
    target.et_store_search = Utils.findRequiredViewAsType(source, R.id.et_store_search, "field 'et_store_search'", EditText.class);
    target.fl_map_editext = Utils.findRequiredViewAsType(source, R.id.map_editext, "field 'fl_map_editext'", FrameLayout.class);
    target.ll_map = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'll_map'", LinearLayout.class);
    target.no_data_available = Utils.findRequiredViewAsType(source, R.id.no_data_available, "field 'no_data_available'", TextView.class);
    target.txtClose = Utils.findRequiredViewAsType(source, R.id.txtClose, "field 'txtClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSelectStoreKK target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment stops holding views from the old hierarchy.
    target.rv_recycler_store_names = null;
    target.mTxtSearchStoreIcon = null;
    target.et_store_search = null;
    target.fl_map_editext = null;
    target.ll_map = null;
    target.no_data_available = null;
    target.txtClose = null;
  }
}
