/*
 * Binds FrgSelfie's annotated fields to views found under source, including a ViewPager and a
 * CameraView, and nulls them all again in unbind. Each lookup throws if its view is missing or of
 * another type, naming the field.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.ixtania.kalyanjewellers.R;

public class FrgSelfie_ViewBinding implements Unbinder {
  private FrgSelfie target;

  @UiThread
  public FrgSelfie_ViewBinding(FrgSelfie target, View source) {
    this.target = target;

    target.llPicSeletcion = Utils.findRequiredViewAsType(source, R.id.llPicSeletcion, "field 'llPicSeletcion'", LinearLayout.class);
    // Here the field names differ from their ids: frmLayout comes from R.id.layout and mCameraView
    // from R.id.camera. Renaming either id must be matched in these lookups.
    target.frmLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'frmLayout'", FrameLayout.class);
    target.viewpager_brand_data = Utils.findRequiredViewAsType(source, R.id.viewpager_brand_data, "field 'viewpager_brand_data'", ViewPager.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);
    target.txtSaveIcon = Utils.findRequiredViewAsType(source, R.id.txtSaveIcon, "field 'txtSaveIcon'", TextView.class);
    target.txtCamfocus = Utils.findRequiredViewAsType(source, R.id.txtCamfocus, "field 'txtCamfocus'", TextView.class);
    target.txtCamIcon = Utils.findRequiredViewAsType(source, R.id.txtCamIcon, "field 'txtCamIcon'", TextView.class);
    target.rlSave = Utils.findRequiredViewAsType(source, R.id.rlSave, "field 'rlSave'", RelativeLayout.class);
    target.rlChangePic = Utils.findRequiredViewAsType(source, R.id.rlChangePic, "field 'rlChangePic'", RelativeLayout.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCameraView'", CameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSelfie target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, FrgSelfie must not touch these fields until it is bound again.
    target.llPicSeletcion = null;
    target.frmLayout = null;
    target.viewpager_brand_data = null;
    target.imgPic = null;
    target.txtSaveIcon = null;
    target.txtCamfocus = null;
    target.txtCamIcon = null;
    target.rlSave = null;
    target.rlChangePic = null;
    target.mCameraView = null;
  }
}
