/*
 * Text view that scales its text size evenly to fit its bounds. Each constructor calls init, so
 * auto-sizing is on however the view is created. The scaling only has an effect when the view's
 * size is bounded.
 */
package com.zenlaro.android.base.views.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * Text view that shrinks its text size so the text fits its bounds.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Uses the library's default minimum size, maximum size and step, so text set through XML or
     * code can grow or shrink within those limits.
     */
    private void init() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
