package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the store card types could not be loaded.
 */
public class GetStoreCardTypesFailed extends EventBase {

    /**
     * callingFragment comes from the request, so only that screen reacts.
     */
    private String callingFragment;

    public GetStoreCardTypesFailed(String callingFragment) {
        this.callingFragment = callingFragment;
    }

    public String getCallingFragment() {
        return callingFragment;
    }
}
