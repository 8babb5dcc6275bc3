/*
 * Binds FrgFacebookSocial's web view and progress layout from the inflated view by id, and on
 * unbind nulls both fields along with the stored target. A second unbind throws because the stored
 * target is already null by then.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

/**
 * Binds the web view and progress wheel of FrgFacebookSocial.
 */
public class FrgFacebookSocial_ViewBinding implements Unbinder {
  private FrgFacebookSocial target;

  @UiThread
  public FrgFacebookSocial_ViewBinding(FrgFacebookSocial target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgFacebookSocial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields lets the old views be released once the fragment's view is destroyed.
    target.webView = null;
    target.progressWheel = null;
  }
}
