/*
 * Single-choice question list backed by the static FrgContest.optionList, where each row shows an
 * entry's count, its text and a radio button mirroring its flag. Checking a radio replaces that
 * entry with a new ContestEntity flagged true. clearAllChkBox then rebuilds every entry so only
 * that index stays flagged, and notifies the adapter so all rows rebind. Unchecking replaces the
 * entry with one flagged false. Entries are replaced rather than mutated, and only count, text and
 * flag are copied into each replacement.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.DataModel.ContestEntity;
import com.ixtania.kalyanjewellers.Fragment.FrgContest;
import com.ixtania.kalyanjewellers.R;

public class ContestAdapter extends  RecyclerView.Adapter<ContestAdapter.ViewHolder>{

    Context context;
    public ContestAdapter(Context context) {
        this.context = context;

    }

    @Override
    public ContestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contest_list_item, parent, false);


        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ContestAdapter.ViewHolder holder, int position) {
        // The adapter position is captured as a final index so the check listener below writes to
        // this row's entry.
        final int index = holder.getAdapterPosition();

        holder.txtNo.setText(String.valueOf(FrgContest.optionList.get(index).getContest_count()));
        holder.questionTextView.setText(FrgContest.optionList.get(index).getContest_text());

        // The old listener is removed before setChecked, because a recycled holder's listener
        // still points at its previous index and would otherwise write there.
        holder.radioButton1.setOnCheckedChangeListener(null);
        if(FrgContest.optionList.get(index).isFlag()) {
            holder.radioButton1.setChecked(true);
        }else{
            holder.radioButton1.setChecked(false);
        }

        holder.radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ContestEntity option = new ContestEntity();
                    option.setContest_count(FrgContest.optionList.get(index).getContest_count());
                    option.setContest_text(FrgContest.optionList.get(index).getContest_text());
                    option.setFlag(true);
                    FrgContest.optionList.set(index, option);
                    // Runs only on checking: for example with three options, checking index 1
                    // leaves flags false, true, false.
                    clearAllChkBox(index);

                }else{
                    ContestEntity option = new ContestEntity();
                    option.setContest_count(FrgContest.optionList.get(index).getContest_count());
                    option.setContest_text(FrgContest.optionList.get(index).getContest_text());
                    option.setFlag(false);
                    FrgContest.optionList.set(index, option);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the list size each time RecyclerView asks for the count.
        Log.d("sk_log66","optionList ss="+FrgContest.optionList.size());
        return FrgContest.optionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtNo)
         TextView txtNo;
        @BindView(R.id.questionTextView)
         TextView questionTextView;
        @BindView(R.id.radioButton1)
        RadioButton radioButton1;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

        }
    }


    // Keeps only the option at index selected
    public void clearAllChkBox(int index){
         // An empty list skips both the loop and notifyDataSetChanged.
         if(FrgContest.optionList.size() != 0){
            for (int i = 0; i < FrgContest.optionList.size(); i++) {
                if(index == i){
                    ContestEntity option = new ContestEntity();
                    option.setContest_count(FrgContest.optionList.get(i).getContest_count());
                    option.setContest_text(FrgContest.optionList.get(i).getContest_text());
                    option.setFlag(true);
                    FrgContest.optionList.set(i, option);
                }else{
                    ContestEntity option = new ContestEntity();
                    option.setContest_count(FrgContest.optionList.get(i).getContest_count());
                    option.setContest_text(FrgContest.optionList.get(i).getContest_text());
                    option.setFlag(false);
                    FrgContest.optionList.set(i, option);
                }

            }
             notifyDataSetChanged();
        }

    }

}
