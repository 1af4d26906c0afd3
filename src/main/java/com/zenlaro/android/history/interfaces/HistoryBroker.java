/*
 * Contract for fetching one page of user history, optionally filtered by a search string.
 */
package com.zenlaro.android.history.interfaces;

import com.zenlaro.android.history.services.response.WebHistoryListResponse;

public interface HistoryBroker {
    WebHistoryListResponse getUserHistory(int pageSize, int pageNumber, String searchString);
    WebHistoryListResponse getUserHistory(int pageSize, int pageNumber);

}
