/*
 * Like the finished event, but the value is held boxed: the constructor boxes the long and
 * getTimeStamp unboxes it.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class LongRunningPaymentTimerStarted extends EventBase {

    Long timeStamp;

    public LongRunningPaymentTimerStarted(long elapsedTime){
        timeStamp = elapsedTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
