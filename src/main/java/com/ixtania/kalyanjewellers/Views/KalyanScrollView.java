/*
 * Lets a screen freeze scrolling while the view stays in place. When the flag is off, touches are
 * neither intercepted from the children nor handled here, so the children still get their taps.
 */
package com.ixtania.kalyanjewellers.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

// A ScrollView whose touch scrolling can be switched off.
public class KalyanScrollView extends ScrollView {
    /**
     * Starts enabled. The flag is read only on touch events, so turning it off does not stop a
     * fling that is already running.
     */
    private boolean scrollingEnabled = true;

    public KalyanScrollView(Context context) {
        super(context);
    }

    public KalyanScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KalyanScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while scrolling is disabled means this view does not claim the gesture,
        // so it can go back up to the parent.
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}
