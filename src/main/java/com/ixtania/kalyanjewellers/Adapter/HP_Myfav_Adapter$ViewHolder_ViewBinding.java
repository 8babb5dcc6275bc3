/*
 * Connects the favourites row holder's two image fields and two text fields to the views with
 * matching ids in a row layout, and clears them on unbind. Each lookup requires a view of the
 * declared type, and the quoted field name describes the failure when it is absent. unbind clears
 * the target before nulling the fields, so only the first call succeeds.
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

public class HP_Myfav_Adapter$ViewHolder_ViewBinding implements Unbinder {
    private HP_Myfav_Adapter.ViewHolder target;

    @UiThread
    public HP_Myfav_Adapter$ViewHolder_ViewBinding(HP_Myfav_Adapter.ViewHolder target, View source) {
        this.target = target;

        // Both image lookups require ImageViews and both text lookups require TextViews; a missing
        // view fails here instead of leaving a null field.
        target.hp_image_logo_view = Utils.findRequiredViewAsType(source, R.id.hp_image_logo_view, "field 'hp_image_logo_view'", ImageView.class);
        target.hp_image_view = Utils.findRequiredViewAsType(source, R.id.hp_image_view, "field 'hp_image_view'", ImageView.class);
        target.name_text = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name_text'", TextView.class);
        target.amount_text = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amount_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HP_Myfav_Adapter.ViewHolder target = this.target;
        // A repeated unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hp_image_logo_view = null;
        target.hp_image_view = null;
        target.name_text = null;
        target.amount_text = null;
    }
}
