/*
 * Assigns the number text, question text and radio button of a ContestAdapter.ViewHolder from its
 * row view by id. It throws if any id is missing or has the wrong view type. unbind nulls all
 * three fields and clears the target, so a second unbind throws IllegalStateException.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class ContestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContestAdapter.ViewHolder target;

  @UiThread
  public ContestAdapter$ViewHolder_ViewBinding(ContestAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtNo = Utils.findRequiredViewAsType(source, R.id.txtNo, "field 'txtNo'", TextView.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.questionTextView, "field 'questionTextView'", TextView.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNo = null;
    target.questionTextView = null;
    target.radioButton1 = null;
  }
}
