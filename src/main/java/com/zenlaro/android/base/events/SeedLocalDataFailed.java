package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when seeding the local data fails.
 */
public class SeedLocalDataFailed extends EventBase {
    /**
     * Signals that seeding the local database failed.
     */
    public SeedLocalDataFailed() {
    }
}
