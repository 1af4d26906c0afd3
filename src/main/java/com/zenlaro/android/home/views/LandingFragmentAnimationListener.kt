/*
 * Chains landing animations: when the watched animation ends, it tells the fragment to start a
 * delayed one.
 */
package com.zenlaro.android.home.views

import android.view.animation.Animation

class LandingFragmentAnimationListener(private val fragment: LandingFragment) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        fragment.startDelayedAnimation(2, 100)
    }

    /**
     * Only the end event does anything; the repeat and start callbacks are empty.
     */
    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}

}
