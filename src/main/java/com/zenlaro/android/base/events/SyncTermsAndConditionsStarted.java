package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for a terms sync; the flag says whether the last-sync check should be skipped.
 */
public class SyncTermsAndConditionsStarted extends EventBase {
    private final boolean mOverrideLastSyncCheck;

    /**
     * Starts syncing the terms and conditions.
     *
     * @param overrideLastSyncCheck whether the last sync check should be overridden.
     */
    public SyncTermsAndConditionsStarted(final boolean overrideLastSyncCheck) {
        this.mOverrideLastSyncCheck = overrideLastSyncCheck;
    }

    public boolean isOverrideLastSyncCheck() {
        return mOverrideLastSyncCheck;
    }
}
