/*
 * Connects the offer holder's single image field to the hp_offer_image_view view of a row and
 * clears it on unbind. The lookup requires an ImageView with that id and fails with the quoted
 * field name otherwise. A second unbind throws IllegalStateException because target is already
 * cleared.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class HP_Offer_Adapter$ViewHolder_ViewBinding implements Unbinder {
    private HP_Offer_Adapter.ViewHolder target;

    @UiThread
    public HP_Offer_Adapter$ViewHolder_ViewBinding(HP_Offer_Adapter.ViewHolder target, View source) {
        this.target = target;

        target.hp_offer_image_view = Utils.findRequiredViewAsType(source, R.id.hp_offer_image_view, "field 'hp_offer_image_view'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HP_Offer_Adapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hp_offer_image_view = null;
    }
}
