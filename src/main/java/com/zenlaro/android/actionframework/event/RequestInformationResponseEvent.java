package com.zenlaro.android.actionframework.event;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * The javascript call that answers a request for information.
 */
public class RequestInformationResponseEvent extends EventBase {

    private String information;

    /**
     * Holds the javascript call text as given.
     */
    public RequestInformationResponseEvent(String information) {
        this.information = information;
    }

    public String getInformation() {
        return information;
    }
}
