/*
 * Fetches pages of the user's transaction history by looking up the history service from the
 * ServiceLocator on every call and passing the paging and search arguments to it. Both overloads
 * catch any exception, log it and return null. Callers therefore get either the service's response
 * or null. The overload with a search term also serialises an unsuccessful response to JSON with
 * Gson and logs it as an error, but it still returns that response to the caller.
 */
package com.zenlaro.android.history;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.google.gson.Gson;
import com.zenlaro.android.history.interfaces.HistoryBroker;
import com.zenlaro.android.history.services.interfaces.HistoryService;
import com.zenlaro.android.history.services.response.WebHistoryListResponse;

public class DefaultHistoryBroker implements HistoryBroker {

    private final static String TAG = DefaultHistoryBroker.class.getSimpleName();

    private Context context;
    private ServiceLocator serviceLocator;

    public DefaultHistoryBroker(Context context, ServiceLocator serviceLocator) {
        this.context = context;
        this.serviceLocator = serviceLocator;
    }

    @Override
    public WebHistoryListResponse getUserHistory(int pageSize, int pageNumber, String search) {

        WebHistoryListResponse webHistoryListResponse = null;

        try {

            // The cast relies on the locator holding a HistoryService under
            // ServiceCategory.HISTORY. A mismatch throws ClassCastException, which the outer catch
            // turns into a null result.
            webHistoryListResponse = ((HistoryService) serviceLocator.getService(ServiceCategory.HISTORY)).getUserHistory(pageSize, pageNumber, search);

            // This inner try keeps a failure while serialising or logging from replacing the
            // response that was already received.
            try {
                if (webHistoryListResponse != null && !webHistoryListResponse.isSuccess()) {
                    if (webHistoryListResponse != null) {
                        String errorMessage = new Gson().toJson(webHistoryListResponse);
                        ZapperLog.e(TAG, errorMessage, new Throwable(errorMessage));
                    }
                }
            } catch (Exception ex) {
                ZapperLog.e(TAG, ex.getMessage(), ex);
            }

        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }

        return webHistoryListResponse;
    }

    @Override
    public WebHistoryListResponse getUserHistory(int pageSize, int pageNumber) {
        WebHistoryListResponse webHistoryListResponse = null;
        try {
            // Unlike the search overload, this one returns an unsuccessful response without
            // logging it.
            webHistoryListResponse = ((HistoryService) serviceLocator.getService(ServiceCategory.HISTORY)).getUserHistory(pageSize, pageNumber);
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
        return webHistoryListResponse;
    }
}
