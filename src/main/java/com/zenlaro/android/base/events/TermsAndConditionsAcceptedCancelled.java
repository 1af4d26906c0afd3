package com.zenlaro.android.base.events;

import android.app.Activity;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Holds a reference to the calling activity, so keeping this event alive also keeps that activity
 * alive.
 */
public class TermsAndConditionsAcceptedCancelled extends EventBase {
    private Activity mCallingActivity;

    /**
     * Signals that the user declined the Terms and Conditions.
     *
     * @param callingActivity The activity this event was posted from.
     */
    public TermsAndConditionsAcceptedCancelled(final Activity callingActivity) {
        this.mCallingActivity = callingActivity;
    }

    public Activity getCallingActivity() {
        return mCallingActivity;
    }
}
