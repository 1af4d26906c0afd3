/*
 * Event that carries one URL string, set at construction and read back through getUrl.
 */
package com.zenlaro.android.home.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class StoreCardsDeeplinkEvent extends EventBase {

    private String url;
    private String text;

    public StoreCardsDeeplinkEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
