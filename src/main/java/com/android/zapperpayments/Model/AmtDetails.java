/*
 * Gson model of provider data plus two string maps of provider requirements and references. The
 * public string constants are fixed key names shared through this class, and nothing in it reads
 * them.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class AmtDetails implements Serializable {

    public static final String SDK_ENVIRONMENT = "Environment";
    public static final String MERCHANT_REF = "MerchantReference";
    public static final String TRANSACTION_ID = "TransactionId";
    public static final String DATEOFBIRTHREQUIRED = "DateOfBirthRequired";
    public static final String ACCOUNTTYPES = "AccountTypes";

    @SerializedName("ProviderData")
    public String providerData;

    /**
     * No default is assigned, so either map stays null when its key is missing from the JSON.
     */
    @SerializedName("ProviderRequirements")
    public Map<String, String> providerRequirements;

    @SerializedName("ProviderReferences")
    public Map<String, String> providerReferences;
}
