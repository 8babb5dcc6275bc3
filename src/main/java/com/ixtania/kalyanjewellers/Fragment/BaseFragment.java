/*
 * Contract each pager page must meet: say whether it can still scroll in a direction, take over a
 * fling given its distance and duration, and supply its display title and tag.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

/**
 * A page of the points pager. PointsActivity hands header flings to the page on screen.
 */
public abstract class BaseFragment extends Fragment {

    public abstract boolean canScrollVertically(int direction);

    public abstract void onFlingOver(int y, long duration);

    public abstract CharSequence getTitle(Resources r);

    public abstract String getSelfTag();
}
