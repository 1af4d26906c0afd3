/*
 * Pairs a merchant inventory id with a unit price, both plain ints mapped to JSON keys for Gson
 * and stored without checks.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherBillItem implements Serializable {

    @SerializedName("MerchantInventoryId")
    private int merchantInventoryId;

    @SerializedName("UnitPrice")
    private int unitPrice;

    /**
     * Negative or zero prices are accepted here unchanged, both in this constructor and in the
     * setter.
     */
    public VoucherBillItem(int merchantInventoryId, int unitPrice) {
        this.merchantInventoryId = merchantInventoryId;
        this.unitPrice = unitPrice;
    }

    public int getMerchantInventoryId() {
        return merchantInventoryId;
    }

    public void setMerchantInventoryId(int merchantInventoryId) {
        this.merchantInventoryId = merchantInventoryId;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }
}
