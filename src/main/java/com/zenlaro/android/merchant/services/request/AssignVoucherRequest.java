/*
 * Gson request body with one field: the id of a shared discount to assign, sent as
 * SharedDiscountId.
 */
package com.zenlaro.android.merchant.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignVoucherRequest implements Serializable {

    @Expose
    @SerializedName("SharedDiscountId")
    public String sharedDiscountId;

}
