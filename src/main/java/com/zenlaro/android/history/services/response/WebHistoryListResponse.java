/*
 * Gson model for the history service response: the fields of BaseResponse plus the list read from
 * the JSON key "WebHistoryList", returned by getList, which is null when that key is absent.
 */
package com.zenlaro.android.history.services.response;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.history.services.model.WebHistory;

import java.util.List;

public class WebHistoryListResponse extends BaseResponse {

    @Expose
    @SerializedName("WebHistoryList")
    private List<WebHistory> webHistoryList;

    public WebHistoryListResponse() {
        super();
    }

    public List<WebHistory> getList() {
        return webHistoryList;
    }

}
