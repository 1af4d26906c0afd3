/*
 * Gson response adding, to the shared BaseResponse fields, whether a contact exists and a numeric
 * Action code.
 */
package com.zenlaro.android.merchant.services.response;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactsResponse extends BaseResponse {

    /**
     * Stays false when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("ContactExists")
    public boolean contactExists = false;

    @Expose
    @SerializedName("Action")
    public int Action;


}
