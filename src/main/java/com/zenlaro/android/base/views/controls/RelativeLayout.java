package com.zenlaro.android.base.views.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's own RelativeLayout, used by layouts in place of the platform one.
 */
public class RelativeLayout extends android.widget.RelativeLayout {

    public RelativeLayout(Context context) {
        super(context);
    }

    /**
     * Mirrors the platform constructors; layout inflation calls this two-argument one.
     */
    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
