package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when device registration completes.
 */
public class DeviceRegistrationFinished extends EventBase {
    /**
     * Signals that the device registration is finished.
     */
    public DeviceRegistrationFinished() {
    }
}
