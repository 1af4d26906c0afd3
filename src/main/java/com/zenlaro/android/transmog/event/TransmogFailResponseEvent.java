/*
 * Carries the failure text TransmogBroker takes from a throwable's getMessage, which Java allows
 * to be null.
 */
package com.zenlaro.android.transmog.event;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the loaded code stream fails.
 */
public class TransmogFailResponseEvent extends EventBase {

    private String message;

    public TransmogFailResponseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
