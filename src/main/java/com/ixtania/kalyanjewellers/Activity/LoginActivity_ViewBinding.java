/*
 * Copies four views of a LoginActivity layout into the activity's fields, and clears them again
 * when unbind is called. One constructor takes a given root view and the other uses the window's
 * decor view. A binding can be unbound only once, because the second call finds target null and
 * throws.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

/**
 * Binds the splash images and the progress wheel of LoginActivity.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the binding as spent.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up under the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.iview_logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'iview_logo'", ImageView.class);
    target.iview_bg = Utils.findRequiredViewAsType(source, R.id.company_logo_test, "field 'iview_bg'", ImageView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", RelativeLayout.class);
    target.imgSplash = Utils.findRequiredViewAsType(source, R.id.imgSplash, "field 'imgSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views bound above, so those fields are null after
    // unbind and must not be used.
    target.iview_logo = null;
    target.iview_bg = null;
    target.progressWheel = null;
    target.imgSplash = null;
  }
}
