/*
 * Draws a circular progress ring from two stroked arcs that start at the top: one in the progress
 * colour for the filled fraction and one in the incomplete colour for the rest. The filled
 * fraction, sweep, runs from 0 to 1. setProgress clamps and stores it, and startAnimation replays
 * it from 0 up to the stored progress. Stroke width and both colours come from layout attributes.
 */
package com.zenlaro.android.base.views.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zenlaro.android.R;

public class CircleProgressBar extends View {

    private static final int DURATION = 500;//ms
    private static final float ANGLE_GAP = 4;
    private static final float DEFAULT_STROKE_WIDTH = 30;

    /**
     * Fraction currently drawn, from 0 to 1; it changes every animation frame while progress stays
     * the target.
     */
    private float sweep = 0;
    /**
     * Target that startAnimation animates to; it stays 1.0 until setProgress is called, so an
     * unset bar animates to a full ring.
     */
    private float progress = 1.0f;
    private float strokeWidth = DEFAULT_STROKE_WIDTH;

    private final RectF bounds;
    private final Paint progressPaint;
    private final Paint incompletePaint;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
        int progressColor = Color.TRANSPARENT;
        int inactiveColor = Color.TRANSPARENT;


        try {
            strokeWidth = styledAttributes.getDimension(R.styleable.CircleProgressBar_progressThickness, DEFAULT_STROKE_WIDTH);
            progressColor = styledAttributes.getColor(R.styleable.CircleProgressBar_progressStartColor, getResources().getColor(android.R.color.transparent));
            inactiveColor = styledAttributes.getColor(R.styleable.CircleProgressBar_progressIncompleteColor, getResources().getColor(android.R.color.darker_gray));
        } finally {
            styledAttributes.recycle();
        }


        bounds = new RectF();
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        incompletePaint = new Paint();
        incompletePaint.setColor(inactiveColor);
        incompletePaint.setStrokeWidth(strokeWidth);
        incompletePaint.setStyle(Paint.Style.STROKE);
        incompletePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The arcs are separated by a 4-degree gap only when both are visible; at 0 or 1 a single
        // arc covers the whole circle.
        float gap = sweep != 1f && sweep != 0f ? ANGLE_GAP : 0f;

        // Insetting by half the stroke width keeps the stroke inside the view; the box uses the
        // width for both sides, so only the width sets the ring's size.
        float padding = strokeWidth / 2f;
        bounds.set(padding, padding, getWidth() - padding, getWidth() - padding);

        float sweep360 = sweep * 360;
        // With sweep 0.25, sweep360 is 90: the progress arc starts at -86 and sweeps 86 degrees,
        // and the incomplete arc starts at 4 and sweeps 266, so 352 degrees of arc plus two
        // 4-degree gaps make 360.
        canvas.drawArc(bounds, -90f + gap, sweep360 - gap, false, progressPaint);
        canvas.drawArc(bounds, -90f + sweep360 + gap, 360f - sweep360 - gap, false, incompletePaint);
    }

    public void setProgressColor(int color){
        progressPaint.setColor(color);
        invalidate();
    }

    public void setIncompleteColor(int color){
        incompletePaint.setColor(color);
        invalidate();
    }

    /**
     * Values outside 0..1 are clamped; the result becomes both the drawn sweep and the animation
     * target, and the bar redraws at once without animating.
     */
    public void setProgress(float progress) {
        if (progress < 0) {
            progress = 0f;
        } else if (progress > 1f) {
            progress = 1f;
        }
        this.sweep = progress;
        this.progress = progress;
        invalidate();
    }

    public void startAnimation() {
        sweep = 0;
        // Each frame writes the animated value into sweep and redraws, over 500 ms, easing in and
        // out.
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                sweep = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
