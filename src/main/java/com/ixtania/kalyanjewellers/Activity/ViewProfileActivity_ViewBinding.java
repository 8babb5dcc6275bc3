/*
 * Looks up each view that the profile activity uses, stores it in the activity's fields, and sets
 * all of those fields back to null on unbind. The one-argument constructor passes the window's
 * decor view as the search root to the two-argument constructor. The two-argument constructor does
 * every lookup through ButterKnife's Utils.findRequiredViewAsType, which throws an
 * IllegalStateException naming the field when an id is missing or the view has another type. The
 * binding holds the activity in target from construction until unbind. A second unbind throws
 * because target is already null.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewProfileActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can clear the same activity's fields. It becomes null after unbind,
     * and that null is how a repeated unbind is detected.
     */
    private ViewProfileActivity target;

    @UiThread
    public ViewProfileActivity_ViewBinding(ViewProfileActivity target) {
        // The decor view covers the whole window, so every id below must be in the content already
        // set on the activity. If this runs before setContentView, the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewProfileActivity_ViewBinding(ViewProfileActivity target, View source) {
        this.target = target;

        // Each call searches source by id and casts the result to the given class. The quoted
        // string is used only in the error message. Field names and ids often differ, for example
        // tv_points_count reads R.id.points, so a rename on one side must be matched on the other.
        target.tv_back_btn_profile_view = Utils.findRequiredViewAsType(source, R.id.back_btn_profile_view, "field 'tv_back_btn_profile_view'", TextView.class);
        target.tv_my_profile_text = Utils.findRequiredViewAsType(source, R.id.my_profile_text, "field 'tv_my_profile_text'", TextView.class);
        target.tv_fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'tv_fname'", TextView.class);
        target.tv_lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'tv_lname'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.number, "field 'tv_number'", TextView.class);
        target.tv_points_count = Utils.findRequiredViewAsType(source, R.id.points, "field 'tv_points_count'", TextView.class);
        target.tv_points_text = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'tv_points_text'", TextView.class);
        target.tv_bday_bdate = Utils.findRequiredViewAsType(source, R.id.bday_bdate, "field 'tv_bday_bdate'", TextView.class);
        target.tv_bdate_text = Utils.findRequiredViewAsType(source, R.id.bdate_text, "field 'tv_bdate_text'", TextView.class);
        target.tv_bdate_year = Utils.findRequiredViewAsType(source, R.id.bdate_year, "field 'tv_bdate_year'", TextView.class);
        target.tv_anniversary_date = Utils.findRequiredViewAsType(source, R.id.anniversary_date, "field 'tv_anniversary_date'", TextView.class);
        target.tv_anniversary_text = Utils.findRequiredViewAsType(source, R.id.anniversary_text, "field 'tv_anniversary_text'", TextView.class);
        target.tv_anniversary_year = Utils.findRequiredViewAsType(source, R.id.anniversary_year, "field 'tv_anniversary_year'", TextView.class);
        // progwheel is bound as a RelativeLayout, so the pwheel_view_profile element in the layout
        // must be a RelativeLayout or a subclass of it.
        target.progwheel = Utils.findRequiredViewAsType(source, R.id.pwheel_view_profile, "field 'progwheel'", RelativeLayout.class);
        target.lv_items_profile = Utils.findRequiredViewAsType(source, R.id.lv_items_profile, "field 'lv_items_profile'", ListView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.level, "field 'tv_level'", TextView.class);
        target.tv_menu_icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'tv_menu_icon'", TextView.class);
        target.tv_edit_icon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'tv_edit_icon'", TextView.class);
        target.tv_edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'tv_edit_text'", TextView.class);
        target.profile_edit_layout = Utils.findRequiredViewAsType(source, R.id.profile_edit_layout, "field 'profile_edit_layout'", LinearLayout.class);
        target.tv_edit_profile_option = Utils.findRequiredViewAsType(source, R.id.edit_profile_option, "field 'tv_edit_profile_option'", TextView.class);
        target.tv_logout_option = Utils.findRequiredViewAsType(source, R.id.logout_option, "field 'tv_logout_option'", TextView.class);
        // The element with this id must be a CircleImageView from the hdodenhof library, or the
        // lookup throws.
        target.profile_pic = Utils.findRequiredViewAsType(source, R.id.profile_pic_view_profile, "field 'profile_pic'", CircleImageView.class);
        // menu_layout reads R.id.llmenudata, another place where the field name and the id do not
        // match.
        target.menu_layout = Utils.findRequiredViewAsType(source, R.id.llmenudata, "field 'menu_layout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ViewProfileActivity target = this.target;
        // target is copied to a local first, so the field can be cleared before the views are
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to the hierarchy. Any activity
        // code that reads these fields after unbind gets null.
        target.tv_back_btn_profile_view = null;
        target.tv_my_profile_text = null;
        target.tv_fname = null;
        target.tv_lname = null;
        target.tv_number = null;
        target.tv_points_count = null;
        target.tv_points_text = null;
        target.tv_bday_bdate = null;
        target.tv_bdate_text = null;
        target.tv_bdate_year = null;
        target.tv_anniversary_date = null;
        target.tv_anniversary_text = null;
        target.tv_anniversary_year = null;
        target.progwheel = null;
        target.lv_items_profile = null;
        target.tv_level = null;
        target.tv_menu_icon = null;
        target.tv_edit_icon = null;
        target.tv_edit_text = null;
        target.profile_edit_layout = null;
        target.tv_edit_profile_option = null;
        target.tv_logout_option = null;
        target.profile_pic = null;
        target.menu_layout = null;
    }
}
