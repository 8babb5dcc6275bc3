/*
 * Fills a ListView with key/value description rows, right-aligning the key and left-aligning the
 * value. getView inflates a new row on each call and binds the adapter's own keyView and valueView
 * fields to it, so those fields point at the row built by the latest call.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.DataModel.ProductDescription_LV_Entity;
import com.ixtania.kalyanjewellers.R;

import java.util.ArrayList;

public class ProductDescription_LV_Adapter extends ArrayAdapter<ProductDescription_LV_Entity> {

    private final Context context;
    private final ArrayList<ProductDescription_LV_Entity> descArrayList;

    /**
     * Rebound on every getView call, so this field and valueView only hold views of the row being
     * built.
     */
    @BindView(R.id.product_desc_key)
    TextView keyView ;

    @BindView(R.id.product_desc_value)
    TextView valueView ;

    public ProductDescription_LV_Adapter(Context context, ArrayList<ProductDescription_LV_Entity> descArrayList) {
        super(context, R.layout.product_desc_list_row, descArrayList);
        this.context = context;
        this.descArrayList = descArrayList;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The passed-in view is not reused, so each call builds and binds a fresh row.
        View rowView = inflater.inflate(R.layout.product_desc_list_row, parent, false);

        ButterKnife.bind(this, rowView);

        // An empty key or value is skipped and leaves the layout's own text, because the row is
        // freshly inflated.
        if (!TextUtils.isEmpty(descArrayList.get(position).getDesc_key())) {
            keyView.setText(descArrayList.get(position).getDesc_key());
        }
        keyView.setGravity(Gravity.RIGHT);
        if (!TextUtils.isEmpty(descArrayList.get(position).getDesc_value())) {
           valueView.setText(descArrayList.get(position).getDesc_value());
        }

        valueView.setGravity(Gravity.LEFT);

        return rowView;
    }
}
