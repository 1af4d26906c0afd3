package com.zenlaro.android.home.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted sticky to open an activity-feed order: url is a web address or an order reference.
 */
public class ActivityUrlEvent extends EventBase {

    private String text;
    private String url;

    public ActivityUrlEvent(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getText() {
        return text;
    }

    /**
     * This is either a web address or an order reference, so receivers must tell which before
     * opening it.
     */
    public String getUrl() {
        return url;
    }
}
