/*
 * Request event holding the verification request, a statusCheck flag and an int callid.
 * VerifyCardFinished has matching statusCheck and callId fields, so a caller can pick out its own
 * reply among several in flight.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.service.model.VerifyCardRequest;

/**
 * Asks for card holder verification; callid lets the reply be matched.
 */
public class VerifyCardStarted extends EventBase {

    private VerifyCardRequest verifyCardRequest;
    private boolean statusCheck;
    private int callid;

    public VerifyCardStarted(VerifyCardRequest verifyCardRequest, boolean statusCheck, int callid) {
        this.verifyCardRequest = verifyCardRequest;
        this.statusCheck = statusCheck;
        this.callid = callid;
    }

    public VerifyCardRequest getVerifyCardRequest() {
        return verifyCardRequest;
    }

    public boolean isStatusCheck() {
        return statusCheck;
    }

    public int getCallid() {
        return callid;
    }
}
