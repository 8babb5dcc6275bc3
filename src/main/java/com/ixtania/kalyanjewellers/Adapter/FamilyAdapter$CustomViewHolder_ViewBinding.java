/*
 * Connects the family row holder's five text fields to the views with matching ids in a row
 * layout, and clears them again on unbind. Each lookup requires a TextView with that id, and the
 * quoted field name describes the failure when it is missing. unbind clears the target before
 * nulling the fields, so it can run only once per binding.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class FamilyAdapter$CustomViewHolder_ViewBinding implements Unbinder {
    private FamilyAdapter.CustomViewHolder target;

    @UiThread
    public FamilyAdapter$CustomViewHolder_ViewBinding(FamilyAdapter.CustomViewHolder target, View source) {
        this.target = target;

        // Required lookups: an absent id or a view of another type fails here instead of leaving a
        // null field.
        target.member_name = Utils.findRequiredViewAsType(source, R.id.family_member_name, "field 'member_name'", TextView.class);
        target.member_relation = Utils.findRequiredViewAsType(source, R.id.family_member_relation, "field 'member_relation'", TextView.class);
        target.member_bday = Utils.findRequiredViewAsType(source, R.id.family_member_bday, "field 'member_bday'", TextView.class);
        target.member_bday_text = Utils.findRequiredViewAsType(source, R.id.Bday_text2, "field 'member_bday_text'", TextView.class);
        target.member_remove = Utils.findRequiredViewAsType(source, R.id.family_member_remove, "field 'member_remove'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyAdapter.CustomViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.member_name = null;
        target.member_relation = null;
        target.member_bday = null;
        target.member_bday_text = null;
        target.member_remove = null;
    }
}
