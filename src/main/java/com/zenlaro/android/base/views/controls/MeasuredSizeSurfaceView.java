/*
 * A SurfaceView with no behaviour of its own. Each of its three constructors passes its arguments
 * straight to the matching SurfaceView constructor, so it measures and draws exactly as the
 * platform view does.
 */
package com.zenlaro.android.base.views.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the celebration videos are drawn on.
 */
public class MeasuredSizeSurfaceView extends SurfaceView {

    public MeasuredSizeSurfaceView(Context context) {
        super(context);
    }

    public MeasuredSizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasuredSizeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
