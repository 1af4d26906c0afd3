package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when device registration fails.
 */
public class DeviceRegistrationFailed extends EventBase {
    /**
     * Signals that the device registration failed.
     */
    public DeviceRegistrationFailed() {
    }
}
