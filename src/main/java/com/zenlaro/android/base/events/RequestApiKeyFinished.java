package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the API key request succeeds.
 */
public class RequestApiKeyFinished extends EventBase {
    /**
     * Signals that the API key was successfully requested.
     */
    public RequestApiKeyFinished() {
    }
}
