/*
 * Gson-mapped response that carries a list of RCSCardType entries, read from the JSON key
 * rcsCardTypes.
 */
package com.zenlaro.android.paymentmethods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreCardDataResponse implements Serializable {

    @SerializedName("rcsCardTypes")
    @Expose
    private List<RCSCardType> storeCardTypes;

    public List<RCSCardType> getStoreCardTypes() {
        return storeCardTypes;
    }
}
