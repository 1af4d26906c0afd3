/*
 * Reply event pairing the store card type response with the callingFragment string, so a receiver
 * can compare the tag and ignore replies meant for another screen. Both values are stored as
 * given, with no null check.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.service.model.StoreCardTypeResponse;

/**
 * Store card types for the screen that asked.
 */
public class GetStoreCardTypesFinished extends EventBase {

    private StoreCardTypeResponse storeCardTypeResponse;
    private String callingFragment;

    public GetStoreCardTypesFinished(StoreCardTypeResponse storeCardTypeResponse, String callingFragment) {
        this.storeCardTypeResponse = storeCardTypeResponse;
        this.callingFragment = callingFragment;
    }

    public StoreCardTypeResponse getStoreCardTypeResponse() {
        return storeCardTypeResponse;
    }

    public String getCallingFragment() {
        return callingFragment;
    }
}
