/*
 * Response wrapper for an authentication call whose data is an AccessToken. It also carries the
 * error message, error code, response id and notifications found on the other envelopes. The
 * getters come before the fields but behave the same; all fields are private and filled by
 * reflection. Unlike PaymentMethodApiResponse, this class is not Serializable.
 */
package com.zenlaro.android.paymentmethods.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.paymentmethods.model.AccessToken;

public class AuthenticateResponse {

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getNotifications() {
        return notifications;
    }

    /**
     * Returns null when the response has no data key; there is no empty fallback as in
     * PaymentMethodTypesResponse.
     */
    public AccessToken getData() {
        return data;
    }

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("responseId")
    private String responseId;

    @Expose
    @SerializedName("notifications")
    private String notifications;

    @Expose
    @SerializedName("data")
    private AccessToken data;

}
