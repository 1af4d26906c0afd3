/*
 * Outcome fields shared by AuthoriseResponse and PaymentResponse; keys missing from the JSON leave
 * them at 0, false or null.
 */
package com.android.zapperpayments.Model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasePaymentResponse implements Serializable {

    @SerializedName("ErrorId")
    public int errorId;

    @SerializedName("IsSuccess")
    public boolean isSuccess;

    @SerializedName("ActionId")
    public int actionId;

    @SerializedName("Message")
    public String message;
}
