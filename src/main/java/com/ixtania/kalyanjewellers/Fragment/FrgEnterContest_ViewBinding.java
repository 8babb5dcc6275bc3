/*
 * Binder that, when constructed, finds six views in the inflated source by id and writes them into
 * FrgEnterContest's fields, then clears them again on unbind. It must be built after the layout is
 * inflated, and each binding may be unbound only once.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

/**
 * Binds the question screen of FrgEnterContest to its inflated view.
 */
public class FrgEnterContest_ViewBinding implements Unbinder {
  private FrgEnterContest target;

  @UiThread
  public FrgEnterContest_ViewBinding(FrgEnterContest target, View source) {
    // Kept so unbind knows whose fields to clear; setting it back to null marks the binding as
    // spent.
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txtQuestion, "field 'txtQuestion'", TextView.class);
    target.imgBrandLogo = Utils.findRequiredViewAsType(source, R.id.imgBrandLogo, "field 'imgBrandLogo'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.txtBrandName = Utils.findRequiredViewAsType(source, R.id.txtBrandName, "field 'txtBrandName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgEnterContest target = this.target;
    // A second unbind fails here with an exception instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the old views, so they are not kept alive
    // after the view is gone, and any later use shows up as a null.
    target.next = null;
    target.back = null;
    target.txtQuestion = null;
    target.imgBrandLogo = null;
    target.listView = null;
    target.txtBrandName = null;
  }
}
