/*
 * Gson model of itemised voucher criteria as two lists of VoucherBillItem, written as "Match" and
 * "Apply".
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemisedVoucherCriteria implements Serializable {
    @SerializedName("Match")
    private List<VoucherBillItem> match;

    @SerializedName("Apply")
    private List<VoucherBillItem> apply;

    /**
     * Stores both list references as given. A null list is left out of the JSON under Gson's
     * default settings.
     */
    public ItemisedVoucherCriteria(List<VoucherBillItem> match, List<VoucherBillItem> apply) {
        this.match = match;
        this.apply = apply;
    }

    public List<VoucherBillItem> getMatch() {
        return match;
    }

    public void setMatch(List<VoucherBillItem> match) {
        this.match = match;
    }

    public List<VoucherBillItem> getApply() {
        return apply;
    }

    public void setApply(List<VoucherBillItem> apply) {
        this.apply = apply;
    }
}
