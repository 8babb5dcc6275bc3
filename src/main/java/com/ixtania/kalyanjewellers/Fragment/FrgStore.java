/*
 * Inflates the layout for the stores screen. While attached, it asks the home activity to switch
 * its action bar mode to "store" and to set the title from the stores_pom string.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.R;

public class FrgStore extends Fragment {

    View v;
    Bundle bundle = new Bundle();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_frg_connect, container, false);
        ButterKnife.bind(this, v);
        try {
            // getActivity() is null when the fragment is detached, so this check guards both
            // calls, although they go through the static instance rather than this reference.
            if ((HomeScreenActivity) getActivity() != null) {
                HomeScreenActivity.getInstance().action_bar_btn("store", getResources().getString(R.string.stores_pom));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.stores_pom));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }


}
