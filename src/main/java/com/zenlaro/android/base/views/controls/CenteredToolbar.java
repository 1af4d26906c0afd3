/*
 * Adds a single-line text view to the toolbar as its title and keeps it horizontally centred
 * across the full toolbar width. The constructor styles the view from the titleTextAppearance
 * attribute and adds it with 15dp side margins. setTitle writes text into this view. After the
 * normal toolbar layout, onLayout moves the view so its left edge sits at half the leftover width.
 */
package com.zenlaro.android.base.views.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.zenlaro.android.R;

@SuppressWarnings("unused")
public class CenteredToolbar extends Toolbar {
    /**
     * Either the constructor or setTitle creates this view, whichever runs first; both check for
     * null, so a view made earlier keeps its text.
     */
    private AppCompatTextView titleView;

    public CenteredToolbar(Context context) {
        this(context, null);
    }

    public CenteredToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public CenteredToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (titleView == null) {
            titleView = new AppCompatTextView(getContext());
        }
        titleView.setMaxLines(1);

        // Resolves titleTextAppearance against the given default style attribute; a resource id of
        // 0 means none was found, and the view then keeps its default appearance.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, new int[]{R.attr.titleTextAppearance}, defStyle, 0);
        int defaultTextAppearance = 0;
        try {
            defaultTextAppearance = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        if (defaultTextAppearance > 0) {
            titleView.setTextAppearance(defaultTextAppearance);
        }
        LayoutParams titleViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 15dp to pixels with the display density, so density 2 gives 30 px on each side.
        int horizontalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.getResources().getDisplayMetrics());
        titleViewParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        addView(titleView, titleViewParams);

        int actionButtonMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        int buttonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        LayoutParams actionButtonParams = new LayoutParams(buttonWidth, buttonWidth);
        actionButtonParams.gravity = Gravity.RIGHT;
        actionButtonParams.setMargins(0, 0, actionButtonMargin, 0);
        ColorStateList textColor = ColorStateList.valueOf(0xffffffff);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int titleViewWidth = titleView.getWidth();
        // The subtraction and halving happen in integer math before the float conversion: width
        // 1080 and title width 301 give 779 / 2 = 389.
        float titleX = (width - titleViewWidth) / 2;
        titleView.setX(titleX);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView == null) {
            titleView = new AppCompatTextView(getContext());
        }
        titleView.setText(title);
    }
}
