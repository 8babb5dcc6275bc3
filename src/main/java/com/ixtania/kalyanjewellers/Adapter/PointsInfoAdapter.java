/*
 * Shows a list of points entries in a RecyclerView, one points_info_row per entry, and reads the
 * caller's list on each bind. An entry whose point_date is "hide" is shown as a help line: its
 * date and instruction views are cleared and its text goes to the help view. Other entries show a
 * day-and-month date built with convertToMonth, with their text in the instruction view. Every row
 * also shows the points count text when present and the fixed pts label from resources.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.DataModel.PointsInfoEntity;
import com.ixtania.kalyanjewellers.R;

import java.util.Arrays;
import java.util.List;

public class PointsInfoAdapter extends RecyclerView.Adapter<PointsInfoAdapter.ViewHolder> {
    /**
     * Not copied: getItemCount and every bind read the caller's list directly, by position.
     */
    List<PointsInfoEntity> info_entity;
    /**
     * Used only to look up the pts string resource while binding.
     */
    Context context;

    public PointsInfoAdapter(List<PointsInfoEntity> info_entity, Context context) {
        this.info_entity = info_entity;
        this.context = context;
    }

    @Override
    public PointsInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, but parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.points_info_row, parent, false);
        PointsInfoAdapter.ViewHolder viewHolder = new PointsInfoAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PointsInfoAdapter.ViewHolder viewHolder, int position) {

            // getPoint_date must not return null here, since equals is called on it; the value
            // "hide" marks an entry with no date.
            if (!info_entity.get(position).getPoint_date().equals("hide")){
                String dt = info_entity.get(position).getPoint_date();
                Log.d("sk_log", "dt==================== " + dt);
                // An empty date is not split, because "" splits into a single part and parts[1]
                // would throw; the view is cleared instead.
                if (!dt.equals("")) {
                    // Expects at least three dash-separated parts with a numeric middle part. For
                    // a value whose middle part is "03" and last part "15", parseInt gives 3,
                    // convertToMonth gives "Mar" and the view shows "15 Mar". A non-numeric middle
                    // part throws NumberFormatException, and fewer than three parts throw
                    // ArrayIndexOutOfBoundsException.
                    String[] parts = dt.split("\\-");
                    String monthconversion = convertToMonth(Integer.parseInt(parts[1]));
                    String dt_reform = parts[2] + " " + monthconversion;
                    viewHolder.tv_date_text.setText(dt_reform);
                }
                else {
                    viewHolder.tv_date_text.setText("");
                }
            }

            if (info_entity.get(position).getPoint_date().equals("hide")){
                // The dated row's views are cleared, since the holder may have shown one. Empty
                // texts are skipped, so the view keeps whatever text it already had.
                viewHolder.tv_date_text.setText("");
                viewHolder.tv_instruction_text.setText("");
                if (!TextUtils.isEmpty(info_entity.get(position).getInstruction_text())) {
                    viewHolder.tv_help_text.setText(info_entity.get(position).getInstruction_text());
                }
            }else {
                // The help view is cleared here, and the date and instruction views in the hide
                // branch, so a reused holder never shows both kinds of row at once.
                viewHolder.tv_help_text.setText("");
                if (!TextUtils.isEmpty(info_entity.get(position).getInstruction_text())) {
                    viewHolder.tv_instruction_text.setText(info_entity.get(position).getInstruction_text());
                }
            }

            // As with the instruction text, an empty count leaves the holder's previous count text
            // in place.
            if (!TextUtils.isEmpty(info_entity.get(position).getPoints_count_text())) {
                viewHolder.tv_points_counter_text.setText(info_entity.get(position).getPoints_count_text());
            }
            // Fetched from resources on every bind, so it follows the current resource
            // configuration.
            viewHolder.tv_points_text.setText(context.getResources().getString(R.string.pts));
        }

    @Override
    public int getItemCount() {
        return info_entity.size();
    }

    /**
     * Maps 1 to 12 to a three-letter month name by indexing the months array, whose slot 0 is
     * empty. 0 or any value outside 1..12 gives an empty string, so the date text then shows only
     * the day and a trailing space.
     */
    private String convertToMonth(int month_number) {

        String[] months = new String[]{"", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        List<String> month_names = Arrays.asList(months);
        String month ="";
        for(int i = 0 ; i <= 12; i++)
        {

            if (i == month_number){
                month = month_names.get(i);
                break;
            }
        }
        return month;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewHolder_ViewBinding class, and are left package-visible so that class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.help_text)
        TextView tv_help_text;

        @BindView(R.id.date_text)
        TextView tv_date_text;

        @BindView(R.id.instruction_text)
        TextView tv_instruction_text;

        @BindView(R.id.points_counter_text)
        TextView tv_points_counter_text;

        @BindView(R.id.points_info_text)
        TextView tv_points_text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
