/*
 * Serves a fixed list of BaseFragment pages to a ViewPager; a page's position indexes both the
 * list and the points_tabs string array.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtania.kalyanjewellers.Fragment.BaseFragment;
import com.ixtania.kalyanjewellers.R;

import java.util.List;

/**
 * Pages of the points screen, in the order of the list; the tabs are named from R.array.points_tabs
 * (the pages' own getTitle gives none).
 */
public class PointsPagerAdapter extends FragmentPagerAdapter {
    private final Resources mResources;
    private final List<BaseFragment> mFragments;

    public PointsPagerAdapter(FragmentManager fm, Context context, List<BaseFragment> fragments) {
        super(fm);
        this.mResources = context.getResources();
        this.mFragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array is fetched again for each title. It needs at least as many entries as there
        // are fragments, or a position past its end throws ArrayIndexOutOfBoundsException.
        return mResources.getStringArray(R.array.points_tabs)[position];
    }
}
