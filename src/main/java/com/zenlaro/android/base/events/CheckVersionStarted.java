package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted to ask for a version check.
 */
public class CheckVersionStarted extends EventBase {
    /**
     * Signals that the version check should start.
     */
    public CheckVersionStarted() {
    }
}
