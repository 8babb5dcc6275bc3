/*
 * Shows the connect screen. It inflates and binds its layout, then has the host activity switch
 * its action bar to the "connect" mode and set the localized title. It sends no requests and holds
 * no data beyond its root view.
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

public class FrgConnect extends Fragment
{
    View v;

    Bundle bundle = new Bundle();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        v = inflater.inflate(R.layout.fragment_frg_connect, container, false);
        ButterKnife.bind(this,v);

        try
        {
            if((HomeScreenActivity) getActivity()!=null)
            {
                // Runs only when the fragment is attached. A missing string resource is caught
                // below and printed, and the inflated view is still returned.
                HomeScreenActivity.getInstance().action_bar_btn("connect",getResources().getString(R.string.connect_pom));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.connect_pom));
            }
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }

        return v;
    }
}
