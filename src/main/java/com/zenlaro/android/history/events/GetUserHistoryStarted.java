/*
 * Event that describes a history request by its page size, page number, search text and call id.
 * Its fields are package-private, so code in this package can read or change them without the
 * getters.
 */
package com.zenlaro.android.history.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetUserHistoryStarted extends EventBase {
    int pageSize;
    int pageNumber;
    String search;
    int callId;

    /**
     * Takes pageSize before pageNumber, the same order as GetUserHistoryJob.
     */
    public GetUserHistoryStarted(int pageSize, int pageNumber, String search, int callId) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.search = search;
        this.callId = callId;
    }

    public int getCallId() {
        return callId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getSearch() {
        return search;
    }
}
