package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the version check completes.
 */
public class CheckVersionFinished extends EventBase {
    /**
     * Signals that the version check is finished.
     */
    public CheckVersionFinished() {
    }
}
