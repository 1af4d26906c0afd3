/*
 * Holds the id, event name and data text of one stream event. The setters fill the fields one at a
 * time, and data is parsed only on request.
 */
package com.android.zapperpayments.Model.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One server-sent event of the subscribe stream; data holds the PaymentResponse JSON.
 */
public class SubscribeResponse implements Serializable {
    private String id;
    private String event;
    private String data;

    public SubscribeResponse(String id, String event, String data) {
        this.id = id;
        this.event = event;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Uses a fresh Gson on each call, so every call returns a new object; null data yields null,
     * and malformed JSON throws JsonSyntaxException.
     */
    public PaymentResponse getPaymentResponse() {
        return new Gson().fromJson(data, PaymentResponse.class);
    }
}
