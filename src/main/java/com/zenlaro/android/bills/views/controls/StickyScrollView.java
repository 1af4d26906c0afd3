/*
 * Pins tagged children by translating them down by however far the view has scrolled past them.
 * Sticky views are collected again on each layout and repositioned on each layout and scroll.
 * While pinned, a view is raised in Z so it draws over the content passing beneath it.
 */
package com.zenlaro.android.bills.views.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll view whose children tagged "sticky" stay pinned at the top once scrolled past.
 */
public class StickyScrollView extends NestedScrollView {

    private static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rebuilt on every layout, so added or retagged views are picked up. The search starts
        // from the first child, the usual single child of a scroll view.
        stickyViews.clear();
        if (getChildCount() > 0) findStickyViews(getChildAt(0));
        pinStickyViews(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        pinStickyViews(t);
    }

    private void findStickyViews(View view) {
        // The search stops at a sticky view, so sticky views nested inside another sticky view are
        // not collected.
        if (STICKY_TAG.equals(view.getTag())) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) findStickyViews(group.getChildAt(i));
        }
    }

    private void pinStickyViews(int scrollY) {
        for (View view : stickyViews) {
            // For a view whose top is 300 and a scroll of 450, the offset is 150, placing it at
            // the visible top. At scroll 200 the offset is 0 and the view stays where laid out.
            float offset = Math.max(0, scrollY - topInScrollView(view));
            view.setTranslationY(offset);
            ViewCompat.setTranslationZ(view, offset > 0 ? 1f : 0f);
        }
    }

    private int topInScrollView(View view) {
        // getTop ignores translation, so the pinned offset never feeds back into this position.
        // Tops are summed up the parents until this scroll view.
        int top = view.getTop();
        ViewParent parent = view.getParent();
        while (parent instanceof View && parent != this) {
            top += ((View) parent).getTop();
            parent = parent.getParent();
        }
        return top;
    }
}
