/*
 * Holds the URLs returned as the data of an OnboardApiResponse: where to send the user for
 * authorization, plus the redirect, cancel, error and callback addresses to watch for.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnboardResponse implements Serializable {

    @Expose
    @SerializedName("authorizationUrl")
    public String authorizationUrl;

    @Expose
    @SerializedName("redirectUrl")
    public String redirectUrl;

    @Expose
    @SerializedName("cancelledUrl")
    public String cancelledUrl;

    @Expose
    @SerializedName("errorUrl")
    public String errorUrl;

    @Expose
    @SerializedName("authorizationCallbackUrl")
    public String authorizationCallbackUrl;
}
