/*
 * Fetches a page of web history from the server with Retrofit and implements HistoryService for
 * the zcore service framework. Each call builds a secure adapter from the configured apps URL,
 * creates the endpoint proxy and runs the request synchronously on the calling thread, so it must
 * not run on the Android main thread. A blank search picks the endpoint variant that has no
 * searchString parameter. Failures come back as null: a network IOException is logged and turned
 * into null, and a non-success HTTP status gives a null body.
 */
package com.zenlaro.android.history.services;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.android.R;
import com.zenlaro.android.history.services.interfaces.HistoryService;
import com.zenlaro.android.history.services.response.WebHistoryListResponse;

import java.io.IOException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class RetroFitHistoryService implements HistoryService {
    /**
     * Both methods call the same path. The two-argument form sends no searchString query parameter
     * at all, rather than an empty one.
     */
    interface WebHistoryService {
        @GET("v2/Devices/GetWebHistoryList")
        Call<WebHistoryListResponse> getWebHistory(
                @Query("pageNumber") int pageNum,
                @Query("pageSize") int pageSize,
                @Query("searchString") String searchPhrase
        );

        @GET("v2/Devices/GetWebHistoryList")
        Call<WebHistoryListResponse> getWebHistory(
                @Query("pageNumber") int pageNum,
                @Query("pageSize") int pageSize
        );
    }

    private final static String TAG = RetroFitHistoryService.class.getSimpleName();
    private RestAdapterFactory restAdapterFactory;
    public RetroFitHistoryService(RestAdapterFactory adapterFactory) {
        this.restAdapterFactory = adapterFactory;
    }

    @Override
    public WebHistoryListResponse getUserHistory(int pageSize, int pageNumber, String searchString) {
        // A new adapter and proxy are built on every call; nothing is cached between requests.
        WebHistoryService service = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps).create(WebHistoryService.class);
        try {
            // A null search, an empty one and a whitespace-only one such as "  " all take the
            // unfiltered branch.
            if(searchString == null || searchString.trim().length() == 0) {
                // Retrofit's argument order is pageNumber then pageSize, the reverse of this
                // method's own parameters.
                Call<WebHistoryListResponse> call = service.getWebHistory(pageNumber, pageSize);
                return call.execute().body();
            } else {
                // A non-blank search is form-encoded as UTF-8 before it is handed to Retrofit as
                // the query value.
                Call<WebHistoryListResponse> call = service.getWebHistory(pageNumber, pageSize, URLEncoder.encode(searchString, "utf-8"));
                return call.execute().body();
            }
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public WebHistoryListResponse getUserHistory(int pageSize, int pageNumber) {
        // Behaves exactly like a call with a blank search.
        return getUserHistory(pageSize, pageNumber, null);
    }

    @Override
    public String getKey() {
        // The key is the fully qualified class name, so every instance shares one key.
        return RetroFitHistoryService.class.getName();
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.HISTORY;
    }

    @Override
    public Service clone() {
        // The copy shares the same RestAdapterFactory instance.
        return new RetroFitHistoryService(restAdapterFactory);
    }

    @Override
    public boolean isValid() {
        // Reports itself valid unconditionally.
        return true;
    }
}
