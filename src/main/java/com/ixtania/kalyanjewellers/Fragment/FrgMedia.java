/*
 * Shows a media screen. It inflates fragment_frg_connect, binds its annotated views, and then has
 * the hosting HomeScreenActivity switch its action bar to the "media" mode and set its title to
 * the brands_pom string.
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

public class FrgMedia extends Fragment {
    View v;


    Bundle bundle = new Bundle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_frg_connect, container, false);

        ButterKnife.bind(this, v);

        // Only a missing string resource is caught here. Any other failure, such as the activity
        // not being a HomeScreenActivity, still propagates.
        try {
            if ((HomeScreenActivity) getActivity() != null) {
                HomeScreenActivity.getInstance().action_bar_btn("media", getResources().getString(R.string.brands_pom));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.brands_pom));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return v;
    }
}
