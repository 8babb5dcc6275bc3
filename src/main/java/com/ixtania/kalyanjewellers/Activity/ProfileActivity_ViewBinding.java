/*
 * Binds fourteen views of a ProfileActivity layout into the activity's fields, from step labels
 * and navigation buttons to step containers and a circular image, and clears them again on unbind.
 * The constructor fills each field by an id lookup inside a source view. unbind drops the held
 * activity reference and nulls the same fields, so a binding instance serves one bind and one
 * release.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Uses the activity's decor view as the search root, so the layout must already be attached to
   * the window.
   */
  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Lookups run in field order. Each one throws if its id is missing under source or if the view
    // is not of the requested class, and any fields after the failing one stay unset.
    target.tv_create_profile_text = Utils.findRequiredViewAsType(source, R.id.create_profile_text, "field 'tv_create_profile_text'", TextView.class);
    target.tv_back_profile = Utils.findRequiredViewAsType(source, R.id.back_profile, "field 'tv_back_profile'", TextView.class);
    target.tv_add_photo = Utils.findRequiredViewAsType(source, R.id.add_profile_photo, "field 'tv_add_photo'", TextView.class);
    target.first_step_tv = Utils.findRequiredViewAsType(source, R.id.first_step_tv, "field 'first_step_tv'", TextView.class);
    target.second_step_tv = Utils.findRequiredViewAsType(source, R.id.second_step_tv, "field 'second_step_tv'", TextView.class);
    target.third_step_tv = Utils.findRequiredViewAsType(source, R.id.third_step_tv, "field 'third_step_tv'", TextView.class);
    target.btn_profile_back = Utils.findRequiredViewAsType(source, R.id.profile_back, "field 'btn_profile_back'", Button.class);
    target.btn_profile_next = Utils.findRequiredViewAsType(source, R.id.profile_next, "field 'btn_profile_next'", Button.class);
    // CircleImageView comes from the hdodenhof library, so the layout element with this id must be
    // that class or a subclass for the type check to pass.
    target.mImg_mpyou = Utils.findRequiredViewAsType(source, R.id.img_mpyou, "field 'mImg_mpyou'", CircleImageView.class);
    target.rl_first_step = Utils.findRequiredViewAsType(source, R.id.relative_first_step, "field 'rl_first_step'", RelativeLayout.class);
    target.rl_second_step = Utils.findRequiredViewAsType(source, R.id.relative_second_step, "field 'rl_second_step'", RelativeLayout.class);
    target.rl_third_step = Utils.findRequiredViewAsType(source, R.id.relative_third_step, "field 'rl_third_step'", RelativeLayout.class);
    target.rl_parent_relative = Utils.findRequiredViewAsType(source, R.id.parent_relative, "field 'rl_parent_relative'", RelativeLayout.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so calling it again throws
    // IllegalStateException instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_create_profile_text = null;
    target.tv_back_profile = null;
    target.tv_add_photo = null;
    target.first_step_tv = null;
    target.second_step_tv = null;
    target.third_step_tv = null;
    target.btn_profile_back = null;
    target.btn_profile_next = null;
    target.mImg_mpyou = null;
    target.rl_first_step = null;
    target.rl_second_step = null;
    target.rl_third_step = null;
    target.rl_parent_relative = null;
    target.progressWheel = null;
  }
}
