package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when syncing the picker lists completes.
 */
public class SyncPickerListsFinished extends EventBase {
    /**
     * Signals that syncing the picker lists is finished.
     */
    public SyncPickerListsFinished() {
    }
}
