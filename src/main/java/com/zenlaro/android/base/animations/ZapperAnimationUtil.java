/*
 * Static helpers that animate Android views, and nothing in the class keeps state between calls.
 * Height changes in collapse, expand and resizeView run a ValueAnimator that writes the animated
 * pixel value into the view's layout params on every frame. Fades use either a legacy
 * AlphaAnimation or the view's ViewPropertyAnimator. Other helpers drive frame-by-frame
 * AnimationDrawables, slide list items in and grey out controls. Progress goes back through the
 * nested AnimationCallback, and the splash zoom reports through
 * ZapperSplashAnimation.AnimationListener.
 */
package com.zenlaro.android.base.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;

public class ZapperAnimationUtil {

    private static final String TAG = "ZapperAnimationUtil";

    /**
     * Zooms the image and fades the container, each over 600 ms, with the fade held back by 100
     * ms. listener.onComplete is tied to the end of the zoom, not the fade, so the fade can still
     * be running when it fires.
     */
    public static void zoomSplashImageAndFadeOut(
            final RelativeLayout splashContainer,
            final AppCompatImageView splashImage,
            final ZapperSplashAnimation.AnimationListener listener
    ) {
        // Clearing both views first stops an animation left over from an earlier call from running
        // alongside this one.
        splashImage.clearAnimation();
        splashContainer.clearAnimation();
        listener.onStart();

        // The container must be visible, or the fade-out would not be drawn.
        splashContainer.setVisibility(View.VISIBLE);

        Animation zoomOut = AnimationUtils.loadAnimation(splashContainer.getContext(), R.anim.grow_out_from_center);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(splashContainer.getContext(), R.anim.splash_fade_out);

        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The set takes the very Animation objects attached to the two views through setAnimation,
        // read back with getAnimation.
        AnimationSet animationSet = new AnimationSet(true);

        fadeOutAnimation.setStartOffset(100);
        fadeOutAnimation.setDuration(600);
        zoomOut.setDuration(600);
        splashImage.setAnimation(zoomOut);
        splashContainer.setAnimation(fadeOutAnimation);
        animationSet.addAnimation(splashImage.getAnimation());
        animationSet.addAnimation(splashContainer.getAnimation());
        animationSet.start();
    }

    /**
     * Returns an unstarted slide for the caller to attach, so the caller controls the timing. X
     * runs from one full parent width to the right (+1.0 of the parent) to 0, and Y does not move.
     * It lasts 300 ms and accelerates, so the motion is fastest as it arrives.
     */
    public static Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(300);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * The view's drawable must be an AnimationDrawable, or the cast throws ClassCastException.
     * When hiding, the view fades over 1000 ms and only then goes GONE; the frame animation itself
     * is not stopped here.
     */
    public static void showLoadingAnimation(final ImageView zapperLoaderContainer, boolean shouldShow) {

        if (shouldShow) {
            zapperLoaderContainer.setVisibility(View.VISIBLE);
            AnimationDrawable zapperLoadingAnimation = (AnimationDrawable) zapperLoaderContainer.getDrawable();
            zapperLoadingAnimation.start();
        } else {

            final Animation zapperLoadingFadeOutAnimation =
                    AnimationUtils.loadAnimation(zapperLoaderContainer.getContext(), R.anim.fade_out);

            zapperLoadingFadeOutAnimation.setDuration(1000);

            zapperLoadingFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    zapperLoaderContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            zapperLoaderContainer.startAnimation(zapperLoadingFadeOutAnimation);
        }
    }

    /**
     * Runs two animations at once: a fade-out of twice the given duration, with no callback, and a
     * height shrink from the measured content height to 0 over the given duration. With duration
     * 300, the height reaches 0 at 300 ms and the view turns GONE at 600 ms. Only the height
     * animator reports to animationCallback.
     */
    public static void collapse(final View v, long duration, final AnimationCallback animationCallback) {
        fade_out_animation(v, duration, null);
        final int height;
        // The view is measured at its current width with an unbounded height. The measured height
        // is taken as the start height.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        height = v.getMeasuredHeight();

        ValueAnimator va = ValueAnimator.ofInt(height, 0);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Writing the height and handing the same params back to setLayoutParams makes the
                // parent lay the view out again on each frame.
                v.getLayoutParams().height = value;
                v.setLayoutParams(v.getLayoutParams());
                // The fraction falls from 1 to 0. For example, height 200 with current value 50
                // gives 0.25. The height > 0 check skips the update, and so a division by zero,
                // when the content measured as empty.
                if (animationCallback != null && height > 0) {
                    animationCallback.onPercentageUpdate(((float) value / (float) height));
                }
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationCallback != null) {
                    animationCallback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The layout params still hold height 0 after this, so the view stays collapsed
                // until a caller resets them.
                v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (animationCallback != null) {
                    animationCallback.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }


    /**
     * Starts from the height of the last measure pass and does not measure again. A view that was
     * never measured starts at 0 and does not shrink at all. There is no fade, no visibility
     * change and no percentage update, so the view stays visible at height 0.
     */
    public static void collapseMeasureHeight(final View v, long duration, final AnimationCallback animationCallback) {
        ValueAnimator va = ValueAnimator.ofInt(v.getMeasuredHeight(), 0);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.setLayoutParams(v.getLayoutParams());
            }
        });

        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationCallback != null) {
                    animationCallback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationCallback != null) {
                    animationCallback.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }

    /**
     * Same as collapseMeasureHeight, with no callback.
     */
    public static void collapseMeasuredHeight(final View v, long duration) {
        collapseMeasureHeight(v, duration, null);
    }


    /**
     * Fades the view in and grows its height from 0 to its content height measured at the parent's
     * width. The parent must be a View that has been laid out, because a width of 0 would give the
     * wrong measured height. Progress runs from 0 to 1; for example, height 400 with value 100
     * reports 0.25.
     */
    public static void expand(final View v, long duration, AnimationCallback animationCallback) {
        fade_in_animation(v, duration);
        final int height;
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        height = v.getMeasuredHeight();

        v.clearAnimation();
        ZapperLog.d("MOO", "height " + height);
        ValueAnimator va = ValueAnimator.ofInt(0, height);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                v.getLayoutParams().height = value;
                v.setLayoutParams(v.getLayoutParams());
                ZapperLog.d("MOO", "animation value " + value);
                if (animationCallback != null && height > 0) {
                    animationCallback.onPercentageUpdate(((float) value / (float) height));
                }
            }
        });

        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationCallback != null) {
                    animationCallback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the end, WRAP_CONTENT replaces the fixed pixel height, so later content
                // changes resize the view on their own.
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.setLayoutParams(v.getLayoutParams());
                if (animationCallback != null) {
                    animationCallback.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }

    /**
     * Fades the view in and grows its height from 0 to whatever the measure call produces. There
     * is no callback. Unlike expand, the height stays at the last animated pixel value and does
     * not switch to WRAP_CONTENT.
     */
    public static void expandMeasuredHeight(final View v, long duration, int targetHeight) {
        fade_in_animation(v, duration);


        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight);
        ValueAnimator va = ValueAnimator.ofInt(0, v.getMeasuredHeight());

        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.setLayoutParams(v.getLayoutParams());
            }
        });

        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                v.getLayoutParams().height = v.getLayoutParams().height;
                v.setLayoutParams(v.getLayoutParams());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }

    /**
     * Width and height each get their own ValueAnimator, and both start at once. They share the
     * same duration and deceleration, so they finish together. Each starts from the current
     * laid-out size, in pixels, and there is no completion callback.
     */
    public static void resizeView(final View v, long duration, final int newWidth, final int newHeight) {
        ValueAnimator va = ValueAnimator.ofInt(v.getWidth(), newWidth);
        va.setDuration(duration);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        va.start();

        // The first animator is already started, so reusing the variable does not stop it.
        va = ValueAnimator.ofInt(v.getHeight(), newHeight);

        va.setDuration(duration);
        va.setInterpolator(new DecelerateInterpolator());

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        va.start();
    }

    public static void fadeOutAnimation(final View v, long duration, final AnimationCallback animationCallback) {
        fade_out_animation(v, duration, animationCallback);
    }

    /**
     * The AlphaAnimation runs for twice the requested duration, so 250 gives 500 ms. Fill-after
     * holds the view transparent until the end handler sets it GONE, clears the animation and
     * calls onFinish. onStart is never called from here.
     */
    private static void fade_out_animation(final View v, long duration, final AnimationCallback animationCallback) {

        Animation mAnimation = new AlphaAnimation(1, 0);
        mAnimation.setFillAfter(true);
        mAnimation.setDuration(duration * 2);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
                v.clearAnimation();
                if (animationCallback != null) {
                    animationCallback.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(mAnimation);
    }

    /**
     * A null view still gets onFinish right away, so callers waiting for completion carry on. The
     * view stays VISIBLE after the fade even when the end alpha is 0, unlike fade_out_animation.
     * Exceptions are logged and swallowed, and in that case the callback may never be called.
     */
    public static void fade_to_alpha(final View v, long duration, float alphaStartValue, float alphaEndValue, final AnimationCallback animationCallback) {
        try {
            if (v == null) {
                if (animationCallback != null) {
                    animationCallback.onFinish();
                }
                return;
            }
            // We need to clear any pending animations from the view.
            v.clearAnimation();
            // Setting the start alpha before making the view visible keeps it from flashing at its
            // old alpha.
            v.setAlpha(alphaStartValue);
            v.setVisibility(View.VISIBLE);
            // setListener replaces any listener that an earlier call left on this view's animator,
            // so only the latest callback is called.
            v
                    .animate()
                    .alpha(alphaEndValue)
                    .setDuration(duration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (v != null) {
                                v.setVisibility(View.VISIBLE);
                            }
                            if (animationCallback != null) {
                                animationCallback.onFinish();
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            if (v != null) {
                                v.setVisibility(View.VISIBLE);
                            }
                            v.setVisibility(View.VISIBLE);
                            if (animationCallback != null) {
                                animationCallback.onStart();
                            }
                        }
                    });
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Fades from fully transparent to fully opaque, and leaves the view VISIBLE.
     */
    public static void fade_in_animation(final View v, long duration, final AnimationCallback animationCallback) {
        fade_to_alpha(v, duration, 0f, 1f, animationCallback);
    }

    public static void fade_in_animation(final View v, long duration) {
        fade_in_animation(v, duration, null);
    }


    /**
     * Same as the four-argument shadowAnimation, with no callback.
     */
    public static void shadowAnimation(final boolean isFadeIn, final View view, int durationMilliSec) {
        shadowAnimation(isFadeIn, view, durationMilliSec, null);
    }

    /**
     * Used for overlay-style views. Fading in makes the view clickable, so it takes taps, and
     * visible at the start. Fading out makes it unclickable at once and GONE at the end.
     * Fill-after keeps the final alpha after the animation ends.
     */
    public static void shadowAnimation(final boolean isFadeIn, final View view, int durationMilliSec, final AnimationCallback animationCallback) {
        Animation backgroundAnimation;

        if (isFadeIn) {
            backgroundAnimation = new AlphaAnimation(0.0f, 1.0f);
            view.setClickable(true);
        } else {
            backgroundAnimation = new AlphaAnimation(1.0f, 0.0f);
            view.setClickable(false);
        }
        backgroundAnimation.setFillAfter(true);
        backgroundAnimation.setDuration(durationMilliSec);
        backgroundAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isFadeIn) {
                    view.setVisibility(View.VISIBLE);
                }
                if (animationCallback != null) {
                    animationCallback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isFadeIn) {
                    view.setVisibility(View.GONE);
                }
                if (animationCallback != null) {
                    animationCallback.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(backgroundAnimation);
    }

    /**
     * Both fades run at the same time for the same length. from is left at alpha 0 after it goes
     * GONE, so a caller showing it again must set its alpha back.
     */
    public static void crossFade(final View from, View to, long transitionLength) {
        // Set the content view to 0% opacity but visible, so that it is visible
        // (but fully transparent) during the animation.
        to.setAlpha(0f);
        to.setVisibility(View.VISIBLE);

        // Animate the content view to 100% opacity, and clear any animation
        // listener set on the view.
        to.animate()
                .alpha(1f)
                .setDuration(transitionLength)
                .setListener(null);

        // Animate the loading view to 0% opacity. After the animation ends,
        // set its visibility to GONE.
        from.animate()
                .alpha(0f)
                .setDuration(transitionLength)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        from.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The Y translation starts at startY pixels and settles at 0. A damping ratio of 0.5 is below
     * 1, so the view overshoots and bounces before it settles. A stiffness of 120 makes the motion
     * fairly slow.
     */
    public static void springBounceAnimation(View view, int startY) {
        float damping = 0.5f;
        float stiffness = 120f;

        final SpringForce springForce = new SpringForce(0)
                .setDampingRatio(damping)
                .setStiffness(stiffness);

        SpringAnimation springAnim = new SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, 0);
        springAnim.setStartValue(startY);
        springAnim.setSpring(springForce);
        springAnim.start();
    }

    /**
     * Stop is only called while the drawable is running; a stopped drawable is left alone. The
     * drawable must be an AnimationDrawable.
     */
    public static void showZapperAnimation(ImageView imageView, boolean shouldShow) {
        AnimationDrawable drawable = ((AnimationDrawable) imageView.getDrawable());
        if (shouldShow) {
            drawable.start();
        } else if (drawable.isRunning()) {
            drawable.stop();
        }
    }

    /**
     * One-shot mode makes the drawable stop on its last frame and not loop. The Handler stops it
     * and calls onFinish after animationDuration ms, whatever its frames' own durations add up to.
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread.
     */
    public static void showAnimationDrawable(ImageView zapperLoader, int animationDuration, final AnimationCallback animationCallback) {
        final AnimationDrawable zapperLoadingAnimation = (AnimationDrawable) zapperLoader.getDrawable();
        zapperLoadingAnimation.setCallback(zapperLoader);
        zapperLoadingAnimation.setOneShot(true);

        zapperLoadingAnimation.start();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                zapperLoadingAnimation.stop();

                if (animationCallback != null) {
                    animationCallback.onFinish();
                }
            }
        }, animationDuration);
    }

    /**
     * Slides the item in horizontally from the left, with both distance and time growing with
     * position. Position 0 starts one parent width away and takes duration ms; position 2 starts
     * three widths away and takes 3 × duration ms. startOffset delays the start, and an
     * interpolator factor of 2.5 makes the motion slow strongly at the end.
     */
    public static void setRecycleViewAnimation(final View viewToAnimate, int position, int duration, int startOffset) {
        Animation inFromTop = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f * (position + 1), Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromTop.setDuration(duration * (position + 1));
        inFromTop.setFillEnabled(true);
        inFromTop.setFillAfter(true);
        inFromTop.setInterpolator(new DecelerateInterpolator(2.5f));
        inFromTop.setStartOffset(startOffset);
        inFromTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation drops the fill-after transform, so the view is drawn at
                // its layout position afterwards.
                viewToAnimate.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewToAnimate.startAnimation(inFromTop);
    }

    /**
     * Combines a fade-in with a vertical drop from (position + 1) parent heights above. The fade
     * takes 450 × (position + 1) ms and the drop takes 300 × (position + 1) ms. At position 1, the
     * drop takes 600 ms from two heights above and the fade takes 900 ms.
     */
    public static void setDownRecycleViewAnimation(View viewToAnimate, int position) {
        int duration = 300;
        AnimationSet animationSet = new AnimationSet(true);
        Animation inFromTop = new AlphaAnimation(0f, 1f);
        inFromTop.setInterpolator(new DecelerateInterpolator());
        inFromTop.setDuration(duration * (position + 1) + 150 * (position + 1));
        animationSet.addAnimation(inFromTop);

        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f * (position + 1), Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(duration * (position + 1));
        animation.setFillEnabled(true);
        animation.setFillAfter(true);

        animationSet.addAnimation(animation);
        viewToAnimate.startAnimation(animationSet);
    }

    /**
     * Only alpha and clickability change, and the enabled state is left as it is. The two minus
     * image views, matched by id, dim to 0.3 and every other view dims to 0.5.
     */
    public static void setGreyOutView(View view, boolean isFull) {
        if (isFull) {
            view.setAlpha(1.0f);
            view.setClickable(true);
        } else {
            view.setClickable(false);
            if (R.id.split_pay_minus_imageview == view.getId() || R.id.split_by_minus_imageview == view.getId()) {
                view.setAlpha(0.3f);
            } else {
                view.setAlpha(0.5f);
            }
        }
    }

    /**
     * onPercentageUpdate is only called by collapse and expand, with the fraction of the full
     * height: 1 to 0 while collapsing and 0 to 1 while expanding. onStart is not called by the
     * fade-out helpers.
     */
    public interface AnimationCallback {
        void onFinish();

        void onPercentageUpdate(float percentage);

        void onStart();
    }
}
