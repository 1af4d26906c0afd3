/*
 * Event that carries a fetched history page back to listeners, along with the page number, page
 * size, search text and call id of the request that produced it. A listener can compare the call
 * id with the one it sent and so ignore results from older requests.
 */
package com.zenlaro.android.history.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.history.services.response.WebHistoryListResponse;

public class GetUserHistoryFinished extends EventBase{
    private WebHistoryListResponse webHistoryList;
    private int pageSize;
    private int pageNumber;
    private String search;
    private int callId;

    /**
     * The arguments run pageNumber then pageSize, the reverse of GetUserHistoryStarted and
     * GetUserHistoryJob. Swapped ints still compile, so callers must keep this order.
     */
    public GetUserHistoryFinished(WebHistoryListResponse webHistories, int pageNumber, int pageSize, String search, int callId) {
        webHistoryList = webHistories;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.search = search;
        this.callId = callId;
    }

    public int getCallId() {
        return callId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearch() {
        return search;
    }

    public WebHistoryListResponse getWebHistoryList() {
        return webHistoryList;
    }
}
