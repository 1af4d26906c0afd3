/*
 * Reply event pairing the tokenization response data with a jobId string. A listener can compare
 * jobId with the id it sent in its tokenize request and drop replies that belong to another job.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.service.response.TokenizeCardResponseData;

/**
 * Tokenization reply for the job with the given id.
 */
public class TokenizeCardOtpEvent extends EventBase {

    private TokenizeCardResponseData tokenizedCardResponse;
    private String jobId;

    public TokenizeCardOtpEvent(TokenizeCardResponseData tokenizedCardResponse, String jobId) {
        this.tokenizedCardResponse = tokenizedCardResponse;
        this.jobId = jobId;
    }

    public TokenizeCardResponseData getTokenizedCardResponse() {
        return tokenizedCardResponse;
    }

    public String getJobId() {
        return jobId;
    }
}
