package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the local data has been seeded.
 */
public class SeedLocalDataFinished extends EventBase {
    /**
     * Signals that the local database has been seeded.
     */
    public SeedLocalDataFinished() {
    }
}
