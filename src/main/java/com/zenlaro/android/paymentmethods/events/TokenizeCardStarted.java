/*
 * Request event carrying the card tokenization request, whether the new card should become the
 * default, and a jobId string. The id lets a reply such as TokenizeCardOtpEvent be tied back to
 * this request; all three values are fixed at construction.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.service.model.TokenizeCardRequest;

/**
 * Asks to tokenize a card over the payment method socket.
 */
public class TokenizeCardStarted extends EventBase {

    private TokenizeCardRequest tokenizeCardRequest;
    private boolean setAsDefault;
    private String jobId;

    public TokenizeCardStarted(TokenizeCardRequest tokenizeCardRequest, boolean setAsDefault, String jobId) {
        this.tokenizeCardRequest = tokenizeCardRequest;
        this.setAsDefault = setAsDefault;
        this.jobId = jobId;
    }

    public TokenizeCardRequest getTokenizeCardRequest() {
        return tokenizeCardRequest;
    }

    public boolean isSetAsDefault() {
        return setAsDefault;
    }

    public String getJobId() {
        return jobId;
    }
}
