/*
 * Read-only Gson model of a card verification reply: a message, an error id, a status code and a
 * success flag. It has no setters or constructor, so its values come only from deserialization.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

public class CardVerificationData {

    @SerializedName("Message")
    private String message;

    @SerializedName("ErrorId")
    private int errorId;

    @SerializedName("VerificationStatus")
    private int verificationStatus;

    /**
     * When a key is absent, isSuccess reads false and the int fields read 0.
     */
    @SerializedName("IsSuccess")
    private boolean isSuccess;

    public String getMessage() {
        return message;
    }

    public int getErrorId() {
        return errorId;
    }

    public int getVerificationStatus() {
        return verificationStatus;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
