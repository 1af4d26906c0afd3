/*
 * Frame animation that copies the frames of another AnimationDrawable and advances them on its own
 * fixed 38 ms timer. It holds the last frame and calls the subclass's imageZoomValue for each
 * frame shown. After the summed original frame durations, a Handler calls onAnimationFinish. The
 * static imageViewParams is shared by every instance and cleared on stop.
 */
package com.zenlaro.android.base.animations;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.android.zcore.logcat.ZapperLog;

public abstract class ZapperSplashAnimation extends AnimationDrawable {

    private String TAG = "ZapperSplashAnimation";

    private int totalDuration;
    private Handler mAnimationHandler;
    private int currentFrame = 0;
    public static ViewGroup.LayoutParams imageViewParams;

    private Runnable animationFinishRunnable = () -> onAnimationFinish();

    public ZapperSplashAnimation(AnimationDrawable aniDrawable) {
        for (int i = 0; i < aniDrawable.getNumberOfFrames(); i++) {
            this.addFrame(aniDrawable.getFrame(i), aniDrawable.getDuration(i));
            // For example, frames of 100, 100 and 200 ms give a total of 400 ms. This total only
            // times the finish callback, not the frame changes.
            totalDuration = totalDuration + aniDrawable.getDuration(i);
        }
        this.unscheduleSelf(this);
    }
    public static void setImageViewParams(ViewGroup.LayoutParams params) {
        imageViewParams = params;
    }

    /**
     * Every tick moves one frame, whatever that frame's own duration. It keeps rescheduling itself
     * on the last frame until stop is called.
     */
    @Override
    public void run() {
        currentFrame++;
        if (currentFrame >= getNumberOfFrames()) {
            // Stay on the last frame.
            currentFrame = getNumberOfFrames() - 1;
        }
        selectDrawable(currentFrame);
        scheduleSelf(this, SystemClock.uptimeMillis() + 38);
    }

    @Override
    public void start() {
        // Resetting the index makes each start begin at frame 0. The Handler needs a Looper on the
        // calling thread, and a failure here is only logged.
        currentFrame = 0;
        super.start();
        try {
            mAnimationHandler = new Handler();
            mAnimationHandler.postDelayed(animationFinishRunnable, totalDuration);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Clearing the static field affects every instance, not only this one.
        imageViewParams = null;
        if (mAnimationHandler != null) {
            mAnimationHandler.removeCallbacks(animationFinishRunnable);
        }
    }

    @Override
    public boolean selectDrawable(int idx) {

        boolean superValue = super.selectDrawable(idx);
        // The zoom hook only runs when the selection succeeded.
        if (superValue && idx < getNumberOfFrames()) {
            imageZoomValue(idx);
        }
        return superValue;
    }

    public abstract void imageZoomValue(int currentFrame);
    public abstract void onAnimationFinish();

    public interface AnimationListener {
        void onStart();
        void onComplete();
    }
}
