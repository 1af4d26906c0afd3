package com.android.zapperpayments.Interface;

import com.android.zapperpayments.Model.response.SubscribeResponse;

/**
 * <p>
 * Interface which handles the events
 * when the subscribe api is called
 * </p>
 */
public interface SubscribeCallback {
    /**
     * Called with each parsed SubscribeResponse.
     */
    void onResponse(SubscribeResponse subscribeResponse);

    /**
     * Called with the failure instead of a response.
     */
    void onError(Throwable throwable);
}
