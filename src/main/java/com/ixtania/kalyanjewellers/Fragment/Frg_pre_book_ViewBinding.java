/*
 * Binds four views of Frg_pre_book: the constructor looks them up in the source view and assigns
 * them to the target's fields, and unbind sets them back to null. findRequiredViewAsType fails
 * when an id is missing or has the wrong type, and puts the quoted field name in its message.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

import me.relex.circleindicator.CircleIndicator;

public class Frg_pre_book_ViewBinding implements Unbinder {
  private Frg_pre_book target;

  @UiThread
  public Frg_pre_book_ViewBinding(Frg_pre_book target, View source) {
    this.target = target;

    target.mviewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mviewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tv_like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'tv_like_icon'", TextView.class);
    target.iview_pom_image = Utils.findRequiredViewAsType(source, R.id.iview_pom_image, "field 'iview_pom_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_pre_book target = this.target;
    // Only one unbind is allowed; the target is cleared next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mviewPager = null;
    target.indicator = null;
    target.tv_like_icon = null;
    target.iview_pom_image = null;
  }
}
