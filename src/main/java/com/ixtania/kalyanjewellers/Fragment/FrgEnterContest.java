/*
 * Inflates the same contest layout as FrgContest and binds its next, back, question, logo, list
 * and brand-name views through ButterKnife, without loading any content. Each onCreateView stores
 * the fragment in a static field, so getInstance returns the most recently created view's
 * fragment, or null before the first one.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.R;

public class FrgEnterContest extends Fragment{
    View view;

    //Widgets
    @BindView(R.id.next)
    Button next;
    /**
     * The back view is bound as a TextView here, while FrgContest looks up the same id as a
     * Button.
     */
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.txtQuestion)
    TextView txtQuestion;
    @BindView(R.id.imgBrandLogo)
    ImageView imgBrandLogo;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.txtBrandName)
    TextView txtBrandName;

    Context ctx;
    /**
     * The field is static, so it keeps pointing at the last fragment created even after that
     * fragment is destroyed.
     */
    private static FrgEnterContest mainAct;

    public static FrgEnterContest getInstance() {
        return mainAct;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_enter_contest,container,false);
        ctx = getActivity();
        ButterKnife.bind(this,view);
        mainAct = this;

        return view;
    }



}
