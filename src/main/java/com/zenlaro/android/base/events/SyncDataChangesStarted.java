/*
 * Carries no data, so posting an instance only signals that a data-change sync should start.
 */
package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class SyncDataChangesStarted extends EventBase {
    /**
     * Starts syncing data changes.
     */
    public SyncDataChangesStarted() {
    }
}
