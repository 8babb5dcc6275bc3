// Small working replacement for florent37's ViewAnimator (the library isn't served): chains property animations
// on one view and plays them together.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final View mView;
    private final List<Animator> mAnimators = new ArrayList<>();
    private long mDuration = 3000;
    private boolean mDp;

    private ViewAnimator(View view) { mView = view; }

    public static ViewAnimator animate(View view) { return new ViewAnimator(view); }

    public ViewAnimator duration(long duration) { mDuration = duration; return this; }

    public ViewAnimator dp() { mDp = true; return this; }

    public ViewAnimator scale(float... scale) { return property("scaleX", scale).property("scaleY", scale); }

    public ViewAnimator translationY(float... y) {
        float[] px = y.clone();
        if (mDp) for (int i = 0; i < px.length; i++) px[i] *= mView.getResources().getDisplayMetrics().density;
        return property("translationY", px);
    }

    public ViewAnimator fadeOut() { return property("alpha", 1f, 0f); }

    public ViewAnimator start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(mAnimators);
        set.setDuration(mDuration);
        set.start();
        return this;
    }

    private ViewAnimator property(String name, float... values) {
        mAnimators.add(ObjectAnimator.ofFloat(mView, name, values));
        return this;
    }
}
