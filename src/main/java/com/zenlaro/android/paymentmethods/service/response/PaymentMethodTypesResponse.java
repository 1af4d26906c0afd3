/*
 * Envelope returned by getPaymentMethodTypes. Its fields match PaymentMethodApiResponse, and the
 * part of interest is the paymentMethodTypes list inside its Data payload.
 */
package com.zenlaro.android.paymentmethods.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.paymentmethods.service.model.Data;

import java.io.Serializable;

public class PaymentMethodTypesResponse implements Serializable {

    @Expose
    @SerializedName("responseId")
    private String responseId;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("notifications")
    private String notifications;

    @Expose
    @SerializedName("data")
    private Data data;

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
     * Creates and keeps an empty Data when none was deserialized. Together with
     * Data.getPaymentMethodTypes, this makes getData().getPaymentMethodTypes() return an empty
     * list instead of throwing when the server sends no data.
     */
    public Data getData() {
        if(data == null) {
            data = new Data();
        }
        return data;
    }
}
