/*
 * Shows one purchase (PurcahseEntity) as a child row in a thoughtbot expandable RecyclerView. The
 * row has product name, date, price, invoice number, store, type, weight and carat, and three
 * optional icons. The constructor keeps a Context for setting icon typefaces and calls
 * ButterKnife.bind to fill the @BindView fields from itemView. onBind is called for each child
 * row.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.DataModel.PurcahseEntity;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class BillDetailsViewHolder extends ChildViewHolder {
    @BindView(R.id.prod_name)
    TextView tv_product_name;

    @BindView(R.id.prod_date)
    TextView tv_product_date;

    @BindView(R.id.prod_price)
    TextView tv_product_price;

    @BindView(R.id.prod_iv_no)
    TextView tv_product_invoice_no;

    @BindView(R.id.prod_store)
    TextView tv_product_store;

    @BindView(R.id.type_icon)
    TextView tv_type_icon;

    @BindView(R.id.type_text)
    TextView tv_type_text;

    /**
     * tv_store_text is never written by onBind, so it keeps the text given in the layout.
     */
    @BindView(R.id.store_text)
    TextView tv_store_text;

    @BindView(R.id.size_icon)
    TextView tv_size_icon;

    @BindView(R.id.size_text)
    TextView tv_size_text;

    @BindView(R.id.purity_icon)
    TextView tv_purity_icon;

    @BindView(R.id.purity_text)
    TextView tv_purity_text;

    /**
     * Used only to apply the icon typeface in onBind.
     */
    Context context;

    /**
     * ButterKnife.bind runs after super, so the annotated fields are non-null before onBind uses
     * them.
     */
    public BillDetailsViewHolder(Context context,View itemView) {
        super(itemView);
        this.context = context;

        ButterKnife.bind(this, itemView);
    }

    /**
     * Each text is set only when its value is non-empty. The views are cleared first, so a null or
     * empty value shows nothing rather than a recycled row's previous text.
     */
    public void onBind(PurcahseEntity pur_entity, ExpandableGroup expandableGroup) {
        // The loop also clears the three icon views. A recycled row whose previous purchase showed
        // an icon therefore shows none when the new purchase's icon value does not match.
        for (TextView tv : new TextView[]{tv_product_name, tv_product_date, tv_product_price, tv_product_invoice_no, tv_product_store,
                tv_type_text, tv_size_text, tv_purity_text, tv_type_icon, tv_size_icon, tv_purity_icon})
            tv.setText("");

        if(!TextUtils.isEmpty(pur_entity.getProduct_Name()))
        {
            tv_product_name.setText(pur_entity.getProduct_Name());
        }
        if(!TextUtils.isEmpty(pur_entity.getProduct_Date()))
        {
            tv_product_date.setText(pur_entity.getProduct_Date());
        }
        if(!TextUtils.isEmpty(pur_entity.getProduct_Price()))
        {
            tv_product_price.setText(pur_entity.getProduct_Price());
        }
        if(!TextUtils.isEmpty(pur_entity.getProduct_Invoice_no()))
        {
            tv_product_invoice_no.setText(pur_entity.getProduct_Invoice_no());
        }
        if(!TextUtils.isEmpty(pur_entity.getStore_add()))
        {
            tv_product_store.setText(pur_entity.getStore_add());
        }
        Log.d("sk_log","pur_entity.getProduct_type() = " + pur_entity.getProduct_type());

        if(!TextUtils.isEmpty(pur_entity.getProduct_type()))
        {
            tv_type_text.setText(pur_entity.getProduct_type());
        }
        if(!TextUtils.isEmpty(pur_entity.getWeight()))
        {
            tv_size_text.setText(pur_entity.getWeight());
        }
        if(!TextUtils.isEmpty(pur_entity.getCarat()))
        {
            tv_purity_text.setText(pur_entity.getCarat());
        }



        // Each icon field is compared with this literal using equals, so only an exact match
        // counts. On a match, the view gets the escaped character written below, which is a
        // different string from this literal.
        String awesomefont_gold = "ue919";

        // When the value does not match, the icon view stays empty.
        if(!TextUtils.isEmpty(pur_entity.getProduct_icon()))
        {
            String font_name = pur_entity.getProduct_icon();
            if (font_name.equals(awesomefont_gold))
            {
                // The typeface is set only on a match. On other rows the view keeps whatever
                // typeface it had before, while its text stays cleared.
                Utilities.setTypeface(context,tv_type_icon);
                tv_type_icon.setText("\ue919");
            }
        }

        if(!TextUtils.isEmpty(pur_entity.getWeight_icon()))
        {
            // The weight and carat icons follow the same rule and are checked independently, so a
            // row can show any combination of the three icons.
            String font_name = pur_entity.getWeight_icon();
            if (font_name.equals(awesomefont_gold))
            {
                Utilities.setTypeface(context,tv_size_icon);
                tv_size_icon.setText("\ue919");
            }
        }
        if(!TextUtils.isEmpty(pur_entity.getCarat_icon()))
        {
            String font_name = pur_entity.getCarat_icon();
            if (font_name.equals(awesomefont_gold))
            {
                Utilities.setTypeface(context,tv_purity_icon);
                tv_purity_icon.setText("\ue919");
            }
        }
    }
}
