/*
 * Event with no payload that signals the back button was pressed during onboarding.
 */
package com.zenlaro.android.onboarding.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class OnboardingOnbackPressed extends EventBase {
    
    public OnboardingOnbackPressed() {
        super();
    }
}
