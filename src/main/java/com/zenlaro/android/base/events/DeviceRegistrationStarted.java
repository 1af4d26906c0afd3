package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for device registration and says whether messages should be synced as part of it.
 */
public class DeviceRegistrationStarted extends EventBase {
    private boolean mShouldSyncMessages;

    public boolean shouldSyncMessages() {
        return mShouldSyncMessages;
    }

    /**
     * Starts the device registration.
     *
     * @param shouldSyncMessages whether messages should be synced.
     */
    public DeviceRegistrationStarted(final boolean shouldSyncMessages) {
        mShouldSyncMessages = shouldSyncMessages;
    }
}
