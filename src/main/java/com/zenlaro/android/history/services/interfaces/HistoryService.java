/*
 * Service contract for fetching a page of web history with an optional search string. It mirrors
 * HistoryBroker and also extends the zcore Service type.
 */
package com.zenlaro.android.history.services.interfaces;

import com.android.zcore.service.Service;
import com.zenlaro.android.history.services.response.WebHistoryListResponse;

public interface HistoryService extends Service {
    WebHistoryListResponse getUserHistory(int pageSize, int pageNumber);
    WebHistoryListResponse getUserHistory(int pageSize, int pageNumber, String searchString);
}
