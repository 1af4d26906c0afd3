/*
 * Top-level response of onBoard: the shared envelope of response id, error message, error code and
 * notifications, plus an OnboardResponse holding the URLs for the authorization flow. Fields are
 * private and can only be read through getters.
 */
package com.zenlaro.android.paymentmethods.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.paymentmethods.service.model.OnboardResponse;

import java.io.Serializable;

public class OnboardApiResponse implements Serializable {

    @Expose
    @SerializedName("responseId")
    private String responseId;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    /**
     * Notifications arrive as a single string, not a list, so any structure inside it is left for
     * the caller to parse.
     */
    @Expose
    @SerializedName("notifications")
    private String notifications;

    @Expose
    @SerializedName("data")
    private OnboardResponse data;

    public String getResponseId() {
        return responseId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getNotifications() {
        return notifications;
    }

    /**
     * Returns null when no data was sent, so callers must check for null before reading the URLs.
     */
    public OnboardResponse getData() {
        return data;
    }
}
