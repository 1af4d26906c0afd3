/*
 * Response wrapper for a vault card lookup: response id, notifications, an error id and message,
 * and a VaultCardDetail read from the data key. Fields are private and read through getters.
 */
package com.zenlaro.android.paymentmethods.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.paymentmethods.model.VaultCardDetail;

import java.io.Serializable;

public class VaultCardDetailResponse implements Serializable {

    public String getResponseId() {
        return responseId;
    }

    public String getNotifications() {
        return notifications;
    }

    /**
     * errorId is a String here, while TokenizeCardResponseData and VerifyCardResponse hold their
     * error ids as int.
     */
    public String getErrorId() {
        return errorId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The getter and field are named cardDetail but map to the JSON key data. Returns null when
     * that key is absent.
     */
    public VaultCardDetail getCardDetail() {
        return cardDetail;
    }

    @Expose
    @SerializedName("responseId")
    private String responseId;

    @Expose
    @SerializedName("notifications")
    private String notifications;

    @Expose
    @SerializedName("errorId")
    private String errorId;


    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    @Expose
    @SerializedName("data")
    private VaultCardDetail cardDetail;
}
