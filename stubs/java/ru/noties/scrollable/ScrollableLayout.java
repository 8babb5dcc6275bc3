// Small working replacement for ru.noties.scrollable's ScrollableLayout (the library isn't served): children are
// stacked vertically, the first one is a header that scrolls away, the last one fills what the others leave.
package ru.noties.scrollable;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * The scroll range here is always the first visible child's measured height plus its margins,
 * recomputed on each measure pass, and there is no setter or attribute for it, unlike the library,
 * which lets the maximum scroll be set.
 */
public class ScrollableLayout extends FrameLayout {
    private final Scroller mScroller;
    private final int mTouchSlop, mMinFling, mMaxFling;
    private VelocityTracker mVelocity;
    private OnScrollChangedListener mScrollListener;
    private OnFlingOverListener mFlingListener;
    private View mDraggableView;
    private float mDownX, mDownY, mLastY;
    private boolean mDragging;
    private int mMaxY;

    public ScrollableLayout(Context context) { this(context, null); }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setDraggableView(View view) { mDraggableView = view; }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) { mScrollListener = listener; }

    public void setOnFlingOverListener(OnFlingOverListener listener) { mFlingListener = listener; }

    public void setFriction(float friction) { mScroller.setFriction(friction); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), used = 0, n = getChildCount();
        mMaxY = 0;
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int margins = lp.topMargin + lp.bottomMargin;
            if (i == n - 1 && i > 0) {
                c.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                        MeasureSpec.makeMeasureSpec(Math.max(0, h - used - margins), MeasureSpec.EXACTLY));
            } else {
                measureChildWithMargins(c, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
                if (i == 0) mMaxY = c.getMeasuredHeight() + margins;
                else used += c.getMeasuredHeight() + margins;
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (getScrollY() > mMaxY) scrollTo(0, mMaxY);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int x = getPaddingLeft() + lp.leftMargin;
            y += lp.topMargin;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            y += c.getMeasuredHeight() + lp.bottomMargin;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int ny = Math.max(0, Math.min(y, mMaxY));
        if (ny != getScrollY()) super.scrollTo(0, ny);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) mScrollListener.onScrollChanged(t, oldt, mMaxY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        track(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = mLastY = e.getY();
                mDragging = false;
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(e.getX() - mDownX) && canDrag(dy)) {
                    mDragging = true;
                    mLastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                untrack();
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) track(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = mLastY = e.getY();
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(e.getY() - mDownY) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    scrollTo(0, getScrollY() + (int) (mLastY - e.getY()));
                    mLastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging && mVelocity != null) {
                    mVelocity.computeCurrentVelocity(1000, mMaxFling);
                    int vy = (int) -mVelocity.getYVelocity();
                    if (Math.abs(vy) > mMinFling) {
                        mScroller.fling(0, getScrollY(), 0, vy, 0, 0, 0, Integer.MAX_VALUE / 2);
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                untrack();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) return;
        int y = mScroller.getCurrY(), finalY = mScroller.getFinalY();
        if (y >= mMaxY && finalY > mMaxY) {
            long left = mScroller.getDuration() - mScroller.timePassed();
            mScroller.abortAnimation();
            scrollTo(0, mMaxY);
            if (mFlingListener != null) mFlingListener.onFlingOver(finalY - mMaxY, Math.max(0, left));
            return;
        }
        scrollTo(0, y);
        if (!mScroller.isFinished()) ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * This stub decides whether a downward drag may scroll the layout back by probing
     * canScrollVertically on the views under the touch point. The library instead asks a delegate
     * passed to setCanScrollVerticallyDelegate, and this stub has no such method.
     */
    private boolean canDrag(float dy) {
        if (dy < 0) return getScrollY() < mMaxY;
        if (getScrollY() <= 0) return false;
        View last = getChildAt(getChildCount() - 1);
        return mDownY + getScrollY() < last.getTop() || isOver(mDraggableView, mDownY) || !scrollsUp(this, mDownX, mDownY + getScrollY());
    }

    private boolean isOver(View v, float y) {
        if (v == null || !v.isShown()) return false;
        int[] a = new int[2], b = new int[2];
        v.getLocationOnScreen(a);
        getLocationOnScreen(b);
        return y >= a[1] - b[1] && y < a[1] - b[1] + v.getHeight();
    }

    private static boolean scrollsUp(ViewGroup g, float x, float y) {
        for (int i = g.getChildCount() - 1; i >= 0; i--) {
            View c = g.getChildAt(i);
            float cx = x - c.getLeft(), cy = y - c.getTop();
            if (c.getVisibility() != VISIBLE || cx < 0 || cy < 0 || cx >= c.getWidth() || cy >= c.getHeight()) continue;
            if (c.canScrollVertically(-1)) return true;
            return c instanceof ViewGroup && scrollsUp((ViewGroup) c, cx + c.getScrollX(), cy + c.getScrollY());
        }
        return false;
    }

    private void track(MotionEvent e) {
        if (mVelocity == null) mVelocity = VelocityTracker.obtain();
        mVelocity.addMovement(e);
    }

    private void untrack() {
        if (mVelocity != null) {
            mVelocity.recycle();
            mVelocity = null;
        }
    }
}
