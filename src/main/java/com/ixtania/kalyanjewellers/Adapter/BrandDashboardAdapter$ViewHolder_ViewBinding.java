/*
 * Binds the brand row holder's name text, id text and image from its item view when the holder's
 * constructor calls ButterKnife.bind. unbind sets the same three fields back to null. A lookup
 * throws if its id is missing or the view has the wrong type, and a second unbind throws.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class BrandDashboardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BrandDashboardAdapter.ViewHolder target;

    @UiThread
    public BrandDashboardAdapter$ViewHolder_ViewBinding(BrandDashboardAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
        // The field tv_brand_id_text reads R.id.tv_brand_id, so renaming either one needs the
        // other kept in step.
        target.tv_brand_id_text = Utils.findRequiredViewAsType(source, R.id.tv_brand_id, "field 'tv_brand_id_text'", TextView.class);
        target.img_brand = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'img_brand'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BrandDashboardAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_brand_name = null;
        target.tv_brand_id_text = null;
        target.img_brand = null;
    }
}
