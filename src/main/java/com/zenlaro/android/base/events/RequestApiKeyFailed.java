package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the API key request fails.
 */
public class RequestApiKeyFailed extends EventBase {
    /**
     * Signals that the API key request failed.
     */
    public RequestApiKeyFailed() {
    }
}
