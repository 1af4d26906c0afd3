package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when syncing the terms and conditions fails.
 */
public class SyncTermsAndConditionsFailed extends EventBase {
    /**
     * Signals that syncing the terms and conditions failed.
     */
    public SyncTermsAndConditionsFailed() {
    }
}
