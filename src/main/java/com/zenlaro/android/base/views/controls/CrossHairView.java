/*
 * Draws a viewfinder-style target: a translucent filled rounded square centred in the view, with
 * only its four corners outlined by a stroke over a thin offset shadow. onLayout computes the
 * square, a shadow copy shifted left and down, and one clip box per corner, and it also configures
 * the three paints. onDraw then draws each corner clipped to its box. All sizes, colours, alphas
 * and an x/y offset come from layout attributes read once in the constructor.
 */
package com.zenlaro.android.base.views.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.zenlaro.android.R;

public class CrossHairView extends View {

    /**
     * The square whose fill and corner outlines are drawn; the shadow square below is the same
     * size, shifted by half the stroke thickness.
     */
    private RectF mRectStroke = new RectF();
    private RectF mRectShadow = new RectF();

    private Paint mStrokePaint = new Paint();
    private Paint mShadowPaint = new Paint();
    private Paint mFillPaint = new Paint();

    /**
     * Corner clip boxes, each reaching from the view's outer corner to cornerLength inside the
     * square's edges, so only the rounded corner and that much of each side show.
     */
    private RectF mTopLeftRectStroke = new RectF();
    private RectF mTopLeftRectShadow = new RectF();

    private RectF mTopRightRectStroke = new RectF();
    private RectF mTopRightRectShadow = new RectF();

    private RectF mBottomLeftRectStroke = new RectF();
    private RectF mBottomLeftRectShadow = new RectF();

    private RectF mBottomRightRectStroke = new RectF();
    private RectF mBottomRightRectShadow = new RectF();

    private PointF mOffset = new PointF();
    /**
     * Alphas are fractions from 0 to 1, turned into 0..255 during layout; dimensions are in pixels
     * after attribute conversion, and their defaults are raw pixel values.
     */
    private float mInset;
    private float mStrokeAlpha;
    private float mShadowAlpha;
    private float mStrokeThickness;
    private float mShadowThickness;
    private int mStrokeColour;
    private int mShadowColour;
    private float mCornerLength;
    private float mRoundRadius;
    private int mFillColour;
    private float mFillAlpha;

    public CrossHairView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CrossHairView,0, 0);
        mInset = styledAttributes.getDimension(R.styleable.CrossHairView_inset, 40);
        mStrokeAlpha = styledAttributes.getFloat(R.styleable.CrossHairView_strokeAlpha, 1.0f);
        mShadowAlpha = styledAttributes.getFloat(R.styleable.CrossHairView_shadowAlpha, 0.5f);
        mStrokeThickness = styledAttributes.getDimension(R.styleable.CrossHairView_strokeThickness, 6.0f);
        mShadowThickness = styledAttributes.getDimension(R.styleable.CrossHairView_shadowThickness, 2.0f);
        mStrokeColour = styledAttributes.getColor(R.styleable.CrossHairView_strokeColor, 0xffffffff);
        mShadowColour = styledAttributes.getColor(R.styleable.CrossHairView_shadowColor, 0xff000000);
        mCornerLength = styledAttributes.getDimension(R.styleable.CrossHairView_cornerLength, 40.0f);
        mRoundRadius = styledAttributes.getDimension(R.styleable.CrossHairView_round_radius, 20.0f);
        mOffset = new PointF(styledAttributes.getDimension(R.styleable.CrossHairView_offset_x, 0.0f),
                            styledAttributes.getDimension(R.styleable.CrossHairView_offset_y, 0.0f));
        mFillColour = styledAttributes.getColor(R.styleable.CrossHairView_fillColor, 0xffffffff);
        mFillAlpha = styledAttributes.getFloat(R.styleable.CrossHairView_fillAlpha, 0.1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       int wMode = MeasureSpec.getMode(widthMeasureSpec);
       int wSize = MeasureSpec.getSize(widthMeasureSpec);

       int hMode = MeasureSpec.getMode(heightMeasureSpec);
       int hSize = MeasureSpec.getSize(heightMeasureSpec);

       // 100 px is used when the parent sets no limit; under AT_MOST it shrinks to fit the limit,
       // and under EXACTLY the given size is used.
       int dWidth = 100;
       int dHeight = 100;

       switch (wMode) {
          case MeasureSpec.AT_MOST:
             dWidth = Math.min(100, wSize);
             break;
          case MeasureSpec.EXACTLY:
             dWidth = wSize;
             break;
       }

       switch (hMode) {
          case MeasureSpec.AT_MOST:
             dHeight = Math.min(100, hSize);
             break;
          case MeasureSpec.EXACTLY:
             dHeight = hSize;
             break;
       }

       setMeasuredDimension(dWidth, dHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float centerX = getWidth()/2;
        float centerY = getHeight()/2;

        // The square's side is the shorter view side less the inset at both ends: a 300x200 view
        // with inset 40 gives 200 - 80 = 120, centred at (150, 100), so the stroke square is (90,
        // 40, 210, 160).
        float squareSize = (getWidth() < getHeight() ? getWidth() : getHeight()) - (2 *mInset);
        float squareOffset = mStrokeThickness / 2;

        mRectStroke.set(centerX - (squareSize/2), centerY - (squareSize/2),
                        centerX + (squareSize/2), centerY + (squareSize/2));
        // The shadow square moves left and down by half the stroke thickness; with stroke 6 it
        // sits 3 px left of and 3 px below the stroke square.
        mRectShadow.set(centerX - squareOffset - (squareSize/2), centerY + squareOffset - (squareSize/2),
                        centerX - squareOffset + (squareSize/2), centerY + squareOffset + (squareSize/2));

        // The offset is applied after centring, so it moves both squares together, and the corner
        // boxes below follow them.
        mRectStroke.offset(mOffset.x, mOffset.y);
        mRectShadow.offset(mOffset.x, mOffset.y);

        // With the example square and a corner length of 40, this box is (0, 0, 130, 80): it
        // covers the rounded corner plus 40 px of the top and left sides.
        mTopLeftRectStroke.set(0, 0, mRectStroke.left + mCornerLength, mRectStroke.top + mCornerLength);
        mTopLeftRectShadow.set(0, 0, mRectShadow.left + mCornerLength, mRectShadow.top + mCornerLength);

        mTopRightRectStroke.set(mRectStroke.right - mCornerLength, 0, getWidth(), mRectStroke.top + mCornerLength);
        mTopRightRectShadow.set(mRectShadow.right - mCornerLength, 0, getWidth(), mRectShadow.top + mCornerLength);

        mBottomLeftRectStroke.set(0, mRectStroke.bottom - mCornerLength, mRectStroke.left + mCornerLength, getHeight());
        mBottomLeftRectShadow.set(0, mRectShadow.bottom - mCornerLength, mRectShadow.left + mCornerLength, getHeight());

        mBottomRightRectStroke.set(mRectStroke.right - mCornerLength, mRectStroke.bottom - mCornerLength, getWidth(), getHeight());
        mBottomRightRectShadow.set(mRectShadow.right - mCornerLength, mRectShadow.bottom - mCornerLength, getWidth(), getHeight());

        mStrokePaint.setColor(mStrokeColour);
        mStrokePaint.setStrokeWidth(mStrokeThickness);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // setAlpha must follow setColor, because setting the colour also sets its alpha; an alpha
        // of 0.5 becomes (int) 127.5 = 127.
        mStrokePaint.setAlpha((int)(mStrokeAlpha*255));
        mStrokePaint.setAntiAlias(true);

        mShadowPaint.setColor(mShadowColour);
        mShadowPaint.setStrokeWidth(mShadowThickness);
        mShadowPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint.setAlpha((int)(mShadowAlpha*255));
        mShadowPaint.setAntiAlias(true);

        mFillPaint.setColor(mFillColour);
        // FILL_AND_STROKE at the default fill alpha of 0.1, which is 25 of 255, tints the whole
        // square area beneath the corners.
        mFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mFillPaint.setAlpha((int)(mFillAlpha*255));
        mFillPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The translucent fill covers the whole rounded square and is drawn before any clip, so
        // the corner outlines land on top of it.
        canvas.drawRoundRect(mRectStroke, mRoundRadius, mRoundRadius, mFillPaint);

        // Each clip is undone by restore, so each corner is drawn in its own box. Shadow goes
        // first so the stroke covers it. Newer platform versions reject REPLACE in clipRect.
        canvas.save();
        canvas.clipRect(mTopLeftRectShadow);
        canvas.drawRoundRect(mRectShadow, mRoundRadius, mRoundRadius, mShadowPaint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(mTopLeftRectStroke);
        canvas.drawRoundRect(mRectStroke, mRoundRadius, mRoundRadius, mStrokePaint);
        canvas.restore();

        // Top-right, then bottom-left and bottom-right, repeat the same shadow-then-stroke pair,
        // each with its own clip boxes.
        canvas.save();
        canvas.clipRect(mTopRightRectShadow);
        canvas.drawRoundRect(mRectShadow, mRoundRadius, mRoundRadius, mShadowPaint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(mTopRightRectStroke);
        canvas.drawRoundRect(mRectStroke, mRoundRadius, mRoundRadius, mStrokePaint);
        canvas.restore();

        canvas.save();
        canvas.clipRect(mBottomLeftRectShadow);
        canvas.drawRoundRect(mRectShadow, mRoundRadius, mRoundRadius, mShadowPaint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(mBottomLeftRectStroke);
        canvas.drawRoundRect(mRectStroke, mRoundRadius, mRoundRadius, mStrokePaint);
        canvas.restore();

        canvas.save();
        canvas.clipRect(mBottomRightRectShadow);
        canvas.drawRoundRect(mRectShadow, mRoundRadius, mRoundRadius, mShadowPaint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(mBottomRightRectStroke);
        canvas.drawRoundRect(mRectStroke, mRoundRadius, mRoundRadius, mStrokePaint);
        canvas.restore();
    }


}
