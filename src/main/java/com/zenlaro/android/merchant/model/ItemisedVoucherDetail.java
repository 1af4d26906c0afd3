package com.zenlaro.android.merchant.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One unit of a bill item, recorded when an itemised voucher matches or applies to it.
 */
public class ItemisedVoucherDetail implements Serializable {

    @SerializedName("MerchantInventoryId")
    @Expose
    public int merchantInventoryId;

    @SerializedName("UnitPrice")
    @Expose
    public int unitPrice;

    /**
     * Create an itemised voucher detail
     * @param merchantInventoryId Item/bill item id
     * @param unitPrice Price of single item
     */
    public ItemisedVoucherDetail (int merchantInventoryId, int unitPrice) {
        // One instance stands for a single unit, so an item with quantity three yields three of
        // these.
        this.merchantInventoryId = merchantInventoryId;
        this.unitPrice = unitPrice;
    }
}
