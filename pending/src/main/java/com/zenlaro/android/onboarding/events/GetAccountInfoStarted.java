/*
 * Event with no payload that signals an account-info fetch has begun.
 */
package com.zenlaro.android.onboarding.events;

import com.zenlaro.android.eventbus.event.EventBase;

public class GetAccountInfoStarted extends EventBase {
    public GetAccountInfoStarted() {

    }
}
