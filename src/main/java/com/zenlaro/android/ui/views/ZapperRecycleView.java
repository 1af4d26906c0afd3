/*
 * Adds no behaviour to RecyclerView; the three constructors pass straight through, so the view can
 * be built in code, inflated from XML, or inflated with a default style attribute.
 */
package com.zenlaro.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView as named in the layouts.
 */
public class ZapperRecycleView extends RecyclerView {

    public ZapperRecycleView(Context context) {
        super(context);
    }

    public ZapperRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZapperRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
