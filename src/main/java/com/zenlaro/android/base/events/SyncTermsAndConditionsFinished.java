package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when syncing the terms and conditions completes.
 */
public class SyncTermsAndConditionsFinished extends EventBase {
    /**
     * Signals that syncing the terms and conditions is finished.
     */
    public SyncTermsAndConditionsFinished() {
    }
}
