/*
 * Gson-mapped holder for one access token string, read from the JSON key accessToken and
 * serializable as a whole.
 */
package com.zenlaro.android.paymentmethods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessToken implements Serializable {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
