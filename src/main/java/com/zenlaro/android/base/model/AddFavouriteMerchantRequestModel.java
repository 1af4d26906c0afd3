/*
 * Gson request body whose two ints are written under the keys ReferenceId and ReferenceType;
 * @Expose keeps them when Gson is set to skip unannotated fields.
 */
package com.zenlaro.android.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddFavouriteMerchantRequestModel {
    @Expose
    @SerializedName("ReferenceId")
    public int referenceId;
    @Expose
    @SerializedName("ReferenceType")
    public int referenceType;

    public AddFavouriteMerchantRequestModel(int referenceId, int referenceType) {
        this.referenceId = referenceId;
        this.referenceType = referenceType;
    }
}
