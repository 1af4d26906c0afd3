package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for the store card types; callingFragment is echoed in the reply.
 */
public class GetStoreCardTypesStarted extends EventBase {

    private boolean cached;
    /**
     * Echoed in the reply so the asking screen can match it.
     */
    private String callingFragment;

    public GetStoreCardTypesStarted(boolean cached, String callingFragment) {
        this.cached = cached;
        this.callingFragment = callingFragment;
    }

    public boolean isCached() {
        return cached;
    }

    public String getCallingFragment() {
        return callingFragment;
    }
}
