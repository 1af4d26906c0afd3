/*
 * Draws a divider line under each visible RecyclerView child except the last one, spanning the
 * list's width inside its padding. The constructor loads the theme's list divider drawable once,
 * calls mutate() so the tint does not change other drawables loaded from the same resource, and
 * tints it; onDrawOver reuses that one drawable, moving its bounds for each child before drawing.
 */
package com.zenlaro.android.base.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;

public class NoLastDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    public NoLastDividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        mDivider.mutate();
        mDivider.setColorFilter(ContextCompat.getColor(context, R.color.pale_grey), PorterDuff.Mode.SRC);
        styledAttributes.recycle();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int counter = 0; counter < childCount; counter++) {
            // The last attached child is skipped, so no line appears under it; with 3 children,
            // lines go under indexes 0 and 1. getChildCount counts only attached children, so the
            // skipped one is the last on screen, not necessarily the adapter's last item.
            if (counter != childCount - 1) {
                View child = parent.getChildAt(counter);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
