package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when syncing the picker lists fails.
 */
public class SyncPickerListsFailed extends EventBase {
    /**
     * Signals that syncing the picker lists failed.
     */
    public SyncPickerListsFailed() {
    }
}
