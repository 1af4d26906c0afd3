package com.zenlaro.android.transmog.model;

/**
 * One event of the loaded code stream: its name ("processing", "action") and its data.
 */
public class EventSourceResponse {

    private String event;
    private String data;

    public EventSourceResponse(String event, String data) {
        this.event = event;
        // Data holds all data lines joined by newlines. It is empty when the event had none.
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }
}
