/*
 * Result of storing data in a vault: a success flag, a message, an error type, a list of errors
 * and the resulting vault id. All fields are public, and the class is not Serializable.
 */
package com.zenlaro.android.paymentmethods.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaultTokenResponse  {


    @Expose
    @SerializedName("errorType")
    public int errorType;

    /**
     * Null when the key is absent, not an empty array, so callers must check before iterating.
     */
    @Expose
    @SerializedName("errors")
    public String[] errors;

    @Expose
    @SerializedName("isSuccessful")
    public boolean isSuccessful;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("vaultId")
    public String vaultId;




}
