/*
 * Generic Gson-mapped container that pairs a result of type TResult with a broadcast payload of
 * type TBroadcastResult, along with a topic name and a bundle name. Every field starts null and
 * changes only through its setter, and nothing here sends or reads a broadcast.
 */
package com.zenlaro.android.inbox.services.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrokerResult<TResult, TBroadcastResult> {

    @Expose
    @SerializedName("BroadCastTopic")
    private String broadCastTopic;

    @Expose
    @SerializedName("Result")
    private TResult result;

    @Expose
    @SerializedName("BroadcastResult")
    private TBroadcastResult broadcastResult;

    /**
     * Plain string; nothing checks that it is set together with broadcastResult.
     */
    @Expose
    @SerializedName("BroadcastResultBundleName")
    private String broadcastResultBundleName;

    public String getBroadCastTopic() {
        return broadCastTopic;
    }

    public void setBroadCastTopic(String broadCastTopic) {
        this.broadCastTopic = broadCastTopic;
    }

    public TResult getResult() {
        return result;
    }

    public void setResult(TResult result) {
        this.result = result;
    }

    public TBroadcastResult getBroadcastResult() {
        return broadcastResult;
    }

    public void setBroadcastResult(TBroadcastResult broadcastResult) {
        this.broadcastResult = broadcastResult;
    }

    public String getBroadcastResultBundleName() {
        return broadcastResultBundleName;
    }

    public void setBroadcastResultBundleName(String broadcastResultBundleName) {
        this.broadcastResultBundleName = broadcastResultBundleName;
    }
}
