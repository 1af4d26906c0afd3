/*
 * Result of verifyCard, which linkCardSubscribe later takes as input. Its JSON keys are
 * capitalised, as with the verification token, status and redirect URL.
 */
package com.zenlaro.android.paymentmethods.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyCardResponse  {

    public String requestId;

    @Expose
    @SerializedName("VerificationToken")
    public String verificationToken;

    @Expose
    @SerializedName("ErrorId")
    public int errorId;

    @Expose
    @SerializedName("IsSuccess")
    public boolean isSuccess;

    @Expose
    @SerializedName("Message")
    public String message;

    @Expose
    @SerializedName("RedirectUrl")
    public String redirectUrl;

    @Expose
    @SerializedName("VerificationStatus")
    public int verificationStatus;

}
