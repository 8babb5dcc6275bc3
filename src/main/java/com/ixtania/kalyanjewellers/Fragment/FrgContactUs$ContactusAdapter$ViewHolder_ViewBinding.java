/*
 * Connects one contact row's view holder to its layout. The constructor looks up each view by id
 * inside the given row view and stores it in the matching holder field. unbind reverses this by
 * setting those fields to null. Binding must happen before unbind, and unbind may run only once
 * per binding.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

/**
 * Holds the holder only from construction until unbind; a null target means the binding has been
 * cleared.
 */
public class FrgContactUs$ContactusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrgContactUs.ContactusAdapter.ViewHolder target;

  @UiThread
  public FrgContactUs$ContactusAdapter$ViewHolder_ViewBinding(FrgContactUs.ContactusAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type, so a row layout lacking any of these ids cannot be bound.
    target.officeTypeTextView = Utils.findRequiredViewAsType(source, R.id.officeTypeTextView, "field 'officeTypeTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.phoneIconTextView = Utils.findRequiredViewAsType(source, R.id.phoneIconTextView, "field 'phoneIconTextView'", TextView.class);
    target.callButton2 = Utils.findRequiredViewAsType(source, R.id.callButton2, "field 'callButton2'", TextView.class);
    target.mobileNoTextView = Utils.findRequiredViewAsType(source, R.id.mobileNoTextView, "field 'mobileNoTextView'", TextView.class);
    target.callButton = Utils.findRequiredViewAsType(source, R.id.callButton, "field 'callButton'", Button.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.stateTextView, "field 'stateTextView'", TextView.class);
    // blankView is looked up as a plain View, so any view type is accepted for it.
    target.blankView = Utils.findRequiredView(source, R.id.blankView, "field 'blankView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgContactUs.ContactusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call reaches the throw above.
    this.target = null;

    target.officeTypeTextView = null;
    target.addressTextView = null;
    target.phoneIconTextView = null;
    target.callButton2 = null;
    target.mobileNoTextView = null;
    target.callButton = null;
    target.stateTextView = null;
    target.blankView = null;
  }
}
