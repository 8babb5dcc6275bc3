/*
 * Scroller whose every five-argument startScroll runs for mDuration milliseconds, whatever
 * duration the caller asked for, while the interpolator given to the constructor still shapes the
 * motion.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller put into a ViewPager so that every page change takes the same time.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * Nothing in this class changes it, so every scroll lasts half a second.
     */
    private int mDuration = 500;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
