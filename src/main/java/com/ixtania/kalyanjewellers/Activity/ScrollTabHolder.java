/*
 * Contract for scroll callbacks: adjustScroll takes a scroll height, and onScroll reports a list's
 * scroll position tagged with its page index.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.widget.AbsListView;

public interface ScrollTabHolder {
    public void adjustScroll(int scrollHeight);
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
