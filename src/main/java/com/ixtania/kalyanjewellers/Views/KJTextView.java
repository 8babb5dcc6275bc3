/*
 * A TextView subclass that adds no behaviour; its three constructors pass straight through, so it
 * can be built in code or inflated from XML with or without a default style.
 */
package com.ixtania.kalyanjewellers.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KJTextView extends TextView {
    public KJTextView(Context context) {
        super(context);
    }

    public KJTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KJTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
