/*
 * A base fragment that implements the scroll callbacks and holds a second ScrollTabHolder, set
 * through setScrollTabHolder; that field stays null until the setter is called.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.support.v4.app.Fragment;

public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {
    protected ScrollTabHolder mScrollTabHolder;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }
}
