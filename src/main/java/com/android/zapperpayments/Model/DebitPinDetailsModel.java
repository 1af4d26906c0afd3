/*
 * Gson model holding only a string map read from "ProviderReferences", which is null when that key
 * is absent.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class DebitPinDetailsModel implements Serializable {

    @SerializedName("ProviderReferences")
    public Map<String, String> providerReferences;
}
