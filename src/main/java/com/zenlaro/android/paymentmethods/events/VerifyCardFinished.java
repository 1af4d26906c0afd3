/*
 * Reply event holding the verification response plus a statusCheck flag and an int callId. A
 * listener can drop replies whose callId differs from the one it sent and use statusCheck to see
 * which kind of call produced the reply.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.service.response.VerifyCardResponse;

/**
 * Card holder verification reply for the call with the given id.
 */
public class VerifyCardFinished extends EventBase {

    private VerifyCardResponse verifyCardResponse;
    private boolean statusCheck;
    private int callId;

    public VerifyCardFinished(VerifyCardResponse verifyCardResponse, boolean statusCheck, int callId) {
        this.verifyCardResponse = verifyCardResponse;
        this.statusCheck = statusCheck;
        this.callId = callId;
    }

    public VerifyCardResponse getVerifyCardResponse() {
        return verifyCardResponse;
    }

    public boolean isStatusCheck() {
        return statusCheck;
    }

    public int getCallId() {
        return callId;
    }
}
