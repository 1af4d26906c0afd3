package com.zenlaro.android.bills.services.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Biller validation of a payment amount; a message means the amount was not accepted as is.
 */
public class ValidateResponse {

    /**
     * Gson sets these private fields directly; an absent IsSuccess reads as false.
     */
    @SerializedName("IsSuccess")
    @Expose
    private boolean isSuccess;

    @SerializedName("Message")
    @Expose
    private String message;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
