/*
 * Gson-bound reply envelope in which each key accepts either the capitalised or the lower-camel
 * spelling. Expose matters only to a Gson built to skip unexposed fields. When a key is absent,
 * isSuccess reads false and message and errors read null.
 */
package com.android.zcore_network.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields every Zapper API reply carries; the concrete replies add their data.
 */
public class BaseResponse {

    @Expose
    @SerializedName(value = "IsSuccess", alternate = {"isSuccess"})
    private boolean isSuccess;

    @Expose
    @SerializedName(value = "Message", alternate = {"message"})
    private String message;

    @Expose
    @SerializedName(value = "Errors", alternate = {"errors"})
    private String[] errors;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public String[] getErrors() {
        return errors;
    }
}
