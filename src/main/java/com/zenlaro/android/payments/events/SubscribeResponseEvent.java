/*
 * Event wrapping a SubscribeResponse, stored as given in the constructor and exposed through a
 * single getter with no setter.
 */
package com.zenlaro.android.payments.events;

import com.android.zapperpayments.Model.response.SubscribeResponse;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class SubscribeResponseEvent extends EventBase {

    private SubscribeResponse subscribeResponse;

    public SubscribeResponseEvent(SubscribeResponse aSubscribeResponse){
        subscribeResponse = aSubscribeResponse;

    }

    public SubscribeResponse getSubscribeResponse() {
        return subscribeResponse;
    }
}
