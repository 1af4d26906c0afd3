/*
 * Gson request body naming the one customer voucher to delete, sent as CustomerVoucherId.
 */
package com.zenlaro.android.merchant.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteVoucherRequest  implements Serializable {

    @Expose
    @SerializedName("CustomerVoucherId")
    public String customerVoucherId;

    }
