package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for a sync of all services; the flag says whether the last-sync check should be skipped.
 */
public class SyncAllServicesStarted extends EventBase {
    private final boolean mOverrideLastSyncCheck;

    public boolean isOverrideLastSyncCheck() {
        return mOverrideLastSyncCheck;
    }

    /**
     * Starts syncing all services.
     *
     * @param overrideLastSyncCheck whether the last sync check should be overridden.
     */
    public SyncAllServicesStarted(final boolean overrideLastSyncCheck) {
        this.mOverrideLastSyncCheck = overrideLastSyncCheck;
    }
}
