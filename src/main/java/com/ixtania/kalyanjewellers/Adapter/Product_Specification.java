/*
 * Feeds a ListView with specification rows, each showing a type icon and text, a weight line and a
 * carat line. getView reuses recycled rows through a ViewHolder kept in the row's tag. The type
 * icon and all three texts are rewritten on every call. getItem always returns null and getItemId
 * always returns 0, so entries are reached only through the list given to the constructor.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtania.kalyanjewellers.DataModel.Specification;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;

import java.util.ArrayList;

public class Product_Specification extends BaseAdapter {
    ViewGroup parent;
    View convertView;

    /**
     * Shared across calls and reassigned by each getView to the holder of the row being built, so
     * it only means something during that call.
     */
    ViewHolder holder;
    private Context appcontext;
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor's list without copying; its size is the count, and getView reads
     * entries by position.
     */
    private ArrayList<Specification> mData = new ArrayList<>();

    public Product_Specification(Context context, ArrayList<Specification> data) {
        super();
        mData = data;

        appcontext = context;
        // Fetched once here and reused to inflate every new row.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        this.convertView = convertView;
        this.parent = parent;
        // getProduct_icon must not return null, since equals is called on it below.
        Specification mSpecification = mData.get(position);

        // These key strings are compared with getProduct_icon(). Each match writes the escape of
        // the same name into tv_type_icon, and a value matching none of them leaves it empty.
        String GOLD = "ue919";
        String WEIGHT = "ue927";
        String CARAT = "ue932";
        String DIAMOND = "ue924";
        // The fixed icons and typefaces are applied only when a row is first inflated; the product
        // icon is set below for every entry, recycled rows included.
        if (convertView == null) {

            holder = new ViewHolder();

            // attachToRoot is false because the ListView adds the row itself.
            convertView = mInflater.inflate(R.layout.list_item, parent,false);

            holder.tv_type_icon = (TextView) convertView.findViewById(R.id.ornament_type_icon);
            holder.tv_type_text = (TextView) convertView.findViewById(R.id.ornament_type);
            holder.tv_size_icon = (TextView) convertView.findViewById(R.id.ornament_size_icon);
            holder.tv_size_text = (TextView) convertView.findViewById(R.id.ornament_size);
            holder.tv_purity_icon = (TextView) convertView.findViewById(R.id.ornament_purity_icon);
            holder.tv_purity_text = (TextView) convertView.findViewById(R.id.ornament_purity_text);


            // The weight and purity icons use the same escapes as the WEIGHT and CARAT keys, so
            // they show the same glyphs the type icon gets for those keys.
            holder.tv_size_icon.setText("\ue927");
            holder.tv_purity_icon.setText("\ue932");

            Utilities.setTypeface(appcontext, holder.tv_type_icon);
            Utilities.setTypeface(appcontext, holder.tv_size_icon);
            Utilities.setTypeface(appcontext, holder.tv_purity_icon);

            // Keeping the holder in the tag lets the else branch get a recycled row's views back
            // without another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_type_icon.setText("");
        if(mSpecification.getProduct_icon().equals(GOLD))
        {
            holder.tv_type_icon.setText("\ue919");
        }
        if(mSpecification.getProduct_icon().equals(WEIGHT))
        {
            holder.tv_type_icon.setText("\ue927");
        }
        if(mSpecification.getProduct_icon().equals(CARAT))
        {
            holder.tv_type_icon.setText("\ue932");
        }
        if(mSpecification.getProduct_icon().equals(DIAMOND))
        {
            holder.tv_type_icon.setText("\ue924");
        }

        // Empty fields are cleared, so a recycled row doesn't keep the text from its previous entry.
        if(!TextUtils.isEmpty(mSpecification.getProduct_type())) {
            holder.tv_type_text.setText(mSpecification.getProduct_type());
        } else {
            holder.tv_type_text.setText("");
        }

        if(!TextUtils.isEmpty(mSpecification.getWeight())) {
            holder.tv_size_text.setText(mSpecification.getWeight());
        } else {
            holder.tv_size_text.setText("");
        }

        if(!TextUtils.isEmpty(mSpecification.getCarat())) {
            holder.tv_purity_text.setText(mSpecification.getCarat());
        } else {
            holder.tv_purity_text.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_type_icon;
        TextView tv_type_text;
        TextView tv_size_icon;
        TextView tv_size_text;
        TextView tv_purity_icon;
        TextView tv_purity_text;
    }
}
