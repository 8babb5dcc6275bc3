/*
 * Connects SocialFeedsActivity's five annotated view fields to the views with matching ids under a
 * root view, and clears them again in unbind. The one-argument constructor uses the activity's
 * decor view as the root, so it only finds views after setContentView has run.
 * findRequiredViewAsType throws if an id is absent or the view has another type, and the message
 * names the field.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SocialFeedsActivity_ViewBinding implements Unbinder {
    private SocialFeedsActivity target;

    @UiThread
    public SocialFeedsActivity_ViewBinding(SocialFeedsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SocialFeedsActivity_ViewBinding(SocialFeedsActivity target, View source) {
        this.target = target;

        target.tv_back_icon = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'tv_back_icon'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'tv_title'", TextView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.circular_profile_pic_toolbar1, "field 'profile_image'", CircleImageView.class);
        target.child_relative = Utils.findRequiredViewAsType(source, R.id.child_relative, "field 'child_relative'", RelativeLayout.class);
        target.txtNotification = Utils.findRequiredViewAsType(source, R.id.txtNotification, "field 'txtNotification'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialFeedsActivity target = this.target;
        // unbind can succeed only once: target is nulled just below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_back_icon = null;
        target.tv_title = null;
        target.profile_image = null;
        target.child_relative = null;
        target.txtNotification = null;
    }
}
