/*
 * Gson element for a contact lookup holding a single hash string under the JSON key hash.
 */
package com.zenlaro.android.merchant.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class Contact implements Serializable {

    @Expose
    @SerializedName("hash")
    public String hash;

    /**
     * Upper-cases with the device's default locale, so results can differ between locales; a null
     * hash throws here.
     */
    public Contact(String hash) {
        this.hash = hash.toUpperCase(Locale.getDefault());
    }

}
