/*
 * Connects a PointsActivity to the views of its layout. The constructors look up each required
 * view by resource id under a root view and store it in the matching activity field, and unbind
 * later sets those same fields back to null. The stored activity reference also records whether
 * unbind has already run, so unbind can succeed at most once per binding.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.noties.scrollable.ScrollableLayout;

public class PointsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and is null afterwards; unbind checks this to reject a
   * second call.
   */
  private PointsActivity target;

  @UiThread
  public PointsActivity_ViewBinding(PointsActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window; the content view must already be set, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsActivity_ViewBinding(PointsActivity target, View source) {
    // Stored before the lookups so unbind has a target; if any lookup throws, construction fails
    // and no binding is returned.
    this.target = target;

    // Each lookup is required: Butter Knife's Utils.findRequiredViewAsType throws when the id is
    // missing under source or the view is not of the given class, and the quoted field description
    // goes into that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'tv_title'", TextView.class);
    target.tv_back_icon = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'tv_back_icon'", TextView.class);
    target.search_image = Utils.findRequiredViewAsType(source, R.id.search_icon_toolbar, "field 'search_image'", ImageView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.circular_profile_pic_toolbar1, "field 'profile_image'", CircleImageView.class);
    target.txtNotification = Utils.findRequiredViewAsType(source, R.id.txtNotification, "field 'txtNotification'", TextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txtPoints, "field 'txtPoints'", TextView.class);
    target.rl_circular_relative_view = Utils.findRequiredViewAsType(source, R.id.circular_relative_view, "field 'rl_circular_relative_view'", RelativeLayout.class);
    target.tv_star_icon = Utils.findRequiredViewAsType(source, R.id.star_icon, "field 'tv_star_icon'", TextView.class);
    target.tv_level_points_rs = Utils.findRequiredViewAsType(source, R.id.level_points_rs, "field 'tv_level_points_rs'", TextView.class);
    target.tv_level_text_points = Utils.findRequiredViewAsType(source, R.id.level_text_points, "field 'tv_level_text_points'", TextView.class);
    target.tv_level_points = Utils.findRequiredViewAsType(source, R.id.level_points, "field 'tv_level_points'", TextView.class);
    target.tv_level_points_1 = Utils.findRequiredViewAsType(source, R.id.level_points_1, "field 'tv_level_points_1'", TextView.class);
    target.tv_reward_points_text = Utils.findRequiredViewAsType(source, R.id.reward_points_text, "field 'tv_reward_points_text'", TextView.class);
    // The tab layout, pager and scrollable layout are only stored here; connecting them to one
    // another is left to the activity.
    target.tl_points_tablayout = Utils.findRequiredViewAsType(source, R.id.points_tablayout, "field 'tl_points_tablayout'", TabLayout.class);
    target.points_viewpager = Utils.findRequiredViewAsType(source, R.id.points_viewpager, "field 'points_viewpager'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.child_relative = Utils.findRequiredViewAsType(source, R.id.child_relative, "field 'child_relative'", RelativeLayout.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", ProgressWheel.class);
    // The five leval*Txt views and the two ll_* layouts are bound one to one by id, so adding a
    // level view means a new activity field plus a line here and one in unbind.
    target.leval0Txt = Utils.findRequiredViewAsType(source, R.id.leval0Txt, "field 'leval0Txt'", TextView.class);
    target.leval1Txt = Utils.findRequiredViewAsType(source, R.id.leval1Txt, "field 'leval1Txt'", TextView.class);
    target.leval2Txt = Utils.findRequiredViewAsType(source, R.id.leval2Txt, "field 'leval2Txt'", TextView.class);
    target.leval3Txt = Utils.findRequiredViewAsType(source, R.id.leval3Txt, "field 'leval3Txt'", TextView.class);
    target.leval4Txt = Utils.findRequiredViewAsType(source, R.id.leval4Txt, "field 'leval4Txt'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsActivity target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, so the activity no longer references its
    // views; using any of them afterwards gives a NullPointerException.
    target.tv_title = null;
    target.tv_back_icon = null;
    target.search_image = null;
    target.profile_image = null;
    target.txtNotification = null;
    target.txtPoints = null;
    target.rl_circular_relative_view = null;
    target.tv_star_icon = null;
    target.tv_level_points_rs = null;
    target.tv_level_text_points = null;
    target.tv_level_points = null;
    target.tv_level_points_1 = null;
    target.tv_reward_points_text = null;
    target.tl_points_tablayout = null;
    target.points_viewpager = null;
    target.mScrollableLayout = null;
    target.child_relative = null;
    target.progressWheel = null;
    target.leval0Txt = null;
    target.leval1Txt = null;
    target.leval2Txt = null;
    target.leval3Txt = null;
    target.leval4Txt = null;
    target.ll_1 = null;
    target.ll_2 = null;
  }
}
