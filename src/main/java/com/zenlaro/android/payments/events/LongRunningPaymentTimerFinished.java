/*
 * Event carrying a long value that is passed in as elapsedTime and read back through getTimeStamp.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class LongRunningPaymentTimerFinished extends EventBase {

    long timeStamp;

    public LongRunningPaymentTimerFinished(long elapsedTime){
        timeStamp = elapsedTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
