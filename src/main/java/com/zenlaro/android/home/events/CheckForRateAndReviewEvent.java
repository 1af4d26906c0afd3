/*
 * A data-free event type; its class alone identifies it to event-bus subscribers.
 */
package com.zenlaro.android.home.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class CheckForRateAndReviewEvent extends EventBase {
    public CheckForRateAndReviewEvent () {
        //No content needed
    }
}
