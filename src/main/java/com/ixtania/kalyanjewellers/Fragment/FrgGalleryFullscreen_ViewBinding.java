/*
 * Assigns, and later clears, the single image view of FrgGalleryFullscreen for ButterKnife.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FrgGalleryFullscreen_ViewBinding implements Unbinder {
  private FrgGalleryFullscreen target;

  @UiThread
  public FrgGalleryFullscreen_ViewBinding(FrgGalleryFullscreen target, View source) {
    this.target = target;

    // Throws if the layout lacks iview_fullscreen or it is not an ImageView.
    target.iview_fullscreen = Utils.findRequiredViewAsType(source, R.id.iview_fullscreen, "field 'iview_fullscreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgGalleryFullscreen target = this.target;
    // Guards against unbinding twice; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iview_fullscreen = null;
  }
}
