/*
 * Inflates the slogan contest screen and fills its six widget fields (heading text, image, banner
 * text, entry box, cancel and submit buttons) through ButterKnife. No listeners or data are
 * attached here, so the screen only shows what the layout holds.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.R;

public class FrgSloganContest extends Fragment {

    /**
     * Root view kept after inflation and returned to the host as this fragment's UI.
     */
    View v;

    @BindView(R.id.txt_slogan_contest)
    TextView tv_txt_slogan_contest;
    @BindView(R.id.iv_slogan)
    ImageView iv_slogan;
    @BindView(R.id.txt_slogan_banner)
    TextView tv_txt_slogan_banner;
    @BindView(R.id.et_slogan_area)
    EditText et_slogan_area;
    @BindView(R.id.btn_cancel_slogan)
    Button btn_cancel_slogan;
    @BindView(R.id.btn_submit_slogan)
    Button btn_submit_slogan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.frg_slogan_contest, container, false);
        // Binding must come after inflation, since every lookup searches this tree.
        ButterKnife.bind(this, v);

        return v;
    }

}
