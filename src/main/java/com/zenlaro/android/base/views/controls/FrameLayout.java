package com.zenlaro.android.base.views.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's own FrameLayout, used by layouts in place of the platform one.
 */
public class FrameLayout extends android.widget.FrameLayout {

    /**
     * Mirrors the platform constructors; layout inflation calls the two-argument one.
     */
    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
