package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the app starts up or comes back from the background.
 */
public class AppStartupOrResumeStarted extends EventBase {
    /**
     * Signals that the app has started up or resumed.
     */
    public AppStartupOrResumeStarted() {
    }
}
