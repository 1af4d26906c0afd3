package com.zenlaro.android.base.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {

    private View mView;
    private float mToHeight;
    private float mFromHeight;

    private float mToWidth;
    private float mFromWidth;

    /**
     * Resizes the given View from the given width and height to the target width and height.
     *
     * @param v    the View to animate
     * @param fromWidth  from width
     * @param fromHeight from height
     * @param toWidth    to width
     * @param toHeight   to height
     */
    public ResizeAnimation(View v, float fromWidth, float fromHeight, float toWidth, float toHeight) {
        mToHeight = toHeight;
        mToWidth = toWidth;
        mFromHeight = fromHeight;
        mFromWidth = fromWidth;
        mView = v;
        setDuration(200);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation, for example from 100 to 300 at time 0.25 gives 150.
        float height = (mToHeight - mFromHeight) * interpolatedTime + mFromHeight;
        float width = (mToWidth - mFromWidth) * interpolatedTime + mFromWidth;
        ViewGroup.LayoutParams p = mView.getLayoutParams();
        // Values are truncated to int, and the view must already have LayoutParams.
        p.height = (int) height;
        p.width = (int) width;
        mView.requestLayout();
    }
}
