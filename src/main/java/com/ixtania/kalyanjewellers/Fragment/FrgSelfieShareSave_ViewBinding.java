/*
 * Connects FrgSelfieShareSave's annotated view fields to the views of an inflated layout and
 * clears them again later. The constructor looks up each id under source and assigns it to the
 * matching field. unbind nulls the same fields and works only once per binding.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgSelfieShareSave_ViewBinding implements Unbinder {
  private FrgSelfieShareSave target;

  @UiThread
  public FrgSelfieShareSave_ViewBinding(FrgSelfieShareSave target, View source) {
    this.target = target;

    // Each lookup carries the field name for its error message, so a missing view or one of the
    // wrong type reports which field failed.
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", RelativeLayout.class);
    target.imgSavePic = Utils.findRequiredViewAsType(source, R.id.imgSavePic, "field 'imgSavePic'", ImageView.class);
    target.imgModel = Utils.findRequiredViewAsType(source, R.id.imgModel, "field 'imgModel'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txtBack, "field 'txtBack'", TextView.class);
    target.txt_frg_name = Utils.findRequiredViewAsType(source, R.id.txt_frg_name, "field 'txt_frg_name'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", TextView.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txtSave, "field 'txtSave'", TextView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSelfieShareSave target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails fast.
    this.target = null;

    target.progressWheel = null;
    target.imgSavePic = null;
    target.imgModel = null;
    target.imgLogo = null;
    target.txtBack = null;
    target.txt_frg_name = null;
    target.txtShare = null;
    target.txtSave = null;
    target.rlImage = null;
    target.btnSave = null;
  }
}
