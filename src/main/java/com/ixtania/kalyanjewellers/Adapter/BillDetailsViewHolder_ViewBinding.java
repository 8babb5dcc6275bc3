/*
 * Fills the twelve text view fields of the purchase detail row holder from its item view, and sets
 * them all back to null on unbind. ButterKnife.bind(this, itemView) in the holder's constructor
 * finds this class by name and calls its constructor. Each lookup throws if the id is missing
 * under source or the view is not a TextView. unbind releases the holder reference before nulling
 * the fields, and a second call throws.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

public class BillDetailsViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the binding as already used up.
     */
    private BillDetailsViewHolder target;

    @UiThread
    public BillDetailsViewHolder_ViewBinding(BillDetailsViewHolder target, View source) {
        this.target = target;

        // These lookups only assign fields and attach no listeners. tv_store_text is looked up
        // like the others, so its id must exist in the row layout even though onBind never writes
        // to it.
        target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.prod_name, "field 'tv_product_name'", TextView.class);
        target.tv_product_date = Utils.findRequiredViewAsType(source, R.id.prod_date, "field 'tv_product_date'", TextView.class);
        target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.prod_price, "field 'tv_product_price'", TextView.class);
        target.tv_product_invoice_no = Utils.findRequiredViewAsType(source, R.id.prod_iv_no, "field 'tv_product_invoice_no'", TextView.class);
        target.tv_product_store = Utils.findRequiredViewAsType(source, R.id.prod_store, "field 'tv_product_store'", TextView.class);
        target.tv_type_icon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'tv_type_icon'", TextView.class);
        target.tv_type_text = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'tv_type_text'", TextView.class);
        target.tv_store_text = Utils.findRequiredViewAsType(source, R.id.store_text, "field 'tv_store_text'", TextView.class);
        target.tv_size_icon = Utils.findRequiredViewAsType(source, R.id.size_icon, "field 'tv_size_icon'", TextView.class);
        target.tv_size_text = Utils.findRequiredViewAsType(source, R.id.size_text, "field 'tv_size_text'", TextView.class);
        target.tv_purity_icon = Utils.findRequiredViewAsType(source, R.id.purity_icon, "field 'tv_purity_icon'", TextView.class);
        target.tv_purity_text = Utils.findRequiredViewAsType(source, R.id.purity_text, "field 'tv_purity_text'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BillDetailsViewHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_product_name = null;
        target.tv_product_date = null;
        target.tv_product_price = null;
        target.tv_product_invoice_no = null;
        target.tv_product_store = null;
        target.tv_type_icon = null;
        target.tv_type_text = null;
        target.tv_store_text = null;
        target.tv_size_icon = null;
        target.tv_size_text = null;
        target.tv_purity_icon = null;
        target.tv_purity_text = null;
    }
}
