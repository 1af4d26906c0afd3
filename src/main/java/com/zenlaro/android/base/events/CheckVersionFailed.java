package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the version check fails.
 */
public class CheckVersionFailed extends EventBase {
    /**
     * Signals that the version check failed.
     */
    public CheckVersionFailed() {
    }
}
