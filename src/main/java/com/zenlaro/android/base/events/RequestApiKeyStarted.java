package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted to ask for an API key.
 */
public class RequestApiKeyStarted extends EventBase {
    /**
     * Starts the API key request.
     */
    public RequestApiKeyStarted() {
    }
}
