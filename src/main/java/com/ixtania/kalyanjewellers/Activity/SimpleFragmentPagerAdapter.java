package com.ixtania.kalyanjewellers.Activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtania.kalyanjewellers.Fragment.FrgFacebookSocial;
import com.ixtania.kalyanjewellers.Fragment.FrgTwitterSocial;
import com.ixtania.kalyanjewellers.R;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Return a new Fragment based on the position parameter.

        if (position == 0) {

            // Every position other than 0 gets the Twitter page. FragmentPagerAdapter calls
            // getItem only when it holds no fragment for that position.
            return new FrgFacebookSocial();
        } else {
            return new FrgTwitterSocial();
        }

    }

    // Return the total number of Fragments (pages)
    @Override
    public int getCount() {
        // Must match the branches in getItem and getPageTitle.
        return 2;
    }

    // Set the Titles of the Fragments which appear on top of the Pager section
    @Override
    public CharSequence getPageTitle(int position) {

        // Positions outside 0 and 1 return a null title.
        String title = null;

        // According to the position of the Fragment, we set different titles
        switch (position) {
            case 0:
                title = mContext.getString(R.string.tab_fb);
                break;
            case 1:

                title = mContext.getString(R.string.tab_twitter);

                break;
        }
        return title;
    }
}
