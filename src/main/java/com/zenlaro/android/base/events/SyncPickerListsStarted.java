package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted to ask for the picker lists to be synced.
 */
public class SyncPickerListsStarted extends EventBase {
    /**
     * Starts syncing the picker lists.
     */
    public SyncPickerListsStarted() {
    }
}
