/*
 * Shows family members in RecyclerView rows with name, relation and a birthday such as " 5th Mar",
 * and removes a row when its remove view is tapped. The adapter keeps the caller's list by
 * reference, so removal changes that list directly before notifying the RecyclerView.
 * onBindViewHolder turns the stored "dd-MM-yyyy" date into the shown text through getFormatedDate,
 * which gets its ordinal suffix from getDateData.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.DataModel.Family_entity;
import com.ixtania.kalyanjewellers.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.CustomViewHolder> {

    private List<Family_entity> memberList;
    private Context context;

    public FamilyAdapter(Context context, List<Family_entity> memberList) {
        this.context = context;
        this.memberList = memberList;
    }

    /**
     * Position must be a valid index, or List.remove throws. notifyItemRemoved animates the
     * removal, and the range notice makes rows from this index on rebind so their contents match
     * the shifted indexes.
     */
    public void removeAt(int position) {
        memberList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, memberList.size());
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.family_member_name)
        TextView member_name;
        @BindView(R.id.family_member_relation)
        TextView member_relation;
        @BindView(R.id.family_member_bday)
        TextView member_bday;
        @BindView(R.id.Bday_text2)
        TextView member_bday_text;
        @BindView(R.id.family_member_remove)
        TextView member_remove;

        /**
         * The listener is set once per holder here, not on every bind, so it has to look up the
         * row's position when tapped.
         */
        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Uses the position at click time rather than bind time, which stays right after
            // earlier rows are removed. A row already being removed has no position; its tap is
            // ignored.
            member_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        removeAt(getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.family_list_row, viewGroup, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        Family_entity fentity = memberList.get(i);

        customViewHolder.member_name.setText(fentity.getName());
        customViewHolder.member_relation.setText(fentity.getRelation());

        // Trace: "05-03-1990" parses to a date, the formatter gives "05 Mar 90", the leading "05"
        // becomes 5, and the row shows " 5th Mar". The month abbreviation follows the default
        // locale.
        String dateString = fentity.getBdate();
        Date date = new Date();

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Format formatter = new SimpleDateFormat("dd MMM yy");
        Date d;
        try {
            d = df.parse(dateString);
            String ds = formatter.format(d);
            // day of month, taken from the two leading digits
            int date_number = Integer.valueOf(ds.substring(0, 2));
            String newDateString = getFormatedDate(date_number, d);

            customViewHolder.member_bday.setText(newDateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    private String getFormatedDate(int date, Date d) {
        String suffix = getDateData(date);
        // The suffix is quoted so its letters are printed literally; unquoted, 'd' and 'h' would
        // be read as day and hour fields. The pattern gives a leading space, e.g. 22 becomes "
        // 22nd Mar".
        SimpleDateFormat dateFormat = new SimpleDateFormat(" d'" + suffix + "' MMM");
        return dateFormat.format(d);
    }

    public static String getDateData(int date) {
        String suffix;
        // Only the listed days get st, nd or rd; 11, 12 and 13 fall through to "th", as do all
        // other days.
        if (date == 1 || date == 21 || date == 31) {
            suffix = "st";
        } else if (date == 2 || date == 22) {
            suffix = "nd";
        } else if (date == 3 || date == 23) {
            suffix = "rd";
        } else {
            suffix = "th";
        }
        return suffix;
    }
}
