/*
 * Request body holding a pin, a provider data string and a map of provider requirements, all set
 * once by the constructor and written by Gson under their JSON keys.
 */
package com.android.zapperpayments.Model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class AmtRequest implements Serializable {

    public static final String PROVIDER_REQUIREMENT_DOB = "DateOfBirth";
    public static final String PROVIDER_ACCOUNT_TYPE_ID = "AccountTypeId";

    @SerializedName("Pin")
    String pin;

    @SerializedName("ProviderData")
    String providerData;

    /**
     * Stored by reference and written by Gson as a nested JSON object; no getters exist, so only
     * same-package code or serialisation reads these fields.
     */
    @SerializedName("ProviderRequirements")
    Map<String, String> providerRequirements;

    public AmtRequest(String pin, String providerData, Map<String, String> providerRequirements){
        this.pin = pin;
        this.providerData = providerData;
        this.providerRequirements = providerRequirements;
    }
}
