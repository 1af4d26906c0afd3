/*
 * Serializable Gson pair of voucher item rules, Match and Apply; setRule files a rule under its
 * category and hasRules reports whether both are present.
 */
package com.zenlaro.android.merchant.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.merchant.model.VoucherItemsModel;

import java.io.Serializable;

public class ItemisedVoucherRules implements Serializable {

    @SerializedName("Match")
    @Expose
    public VoucherItemsModel matchRule;

    public ItemisedVoucherRules() {
    }

    @SerializedName("Apply")
    @Expose
    public VoucherItemsModel applyRule;

    public ItemisedVoucherRules(VoucherItemsModel matchRule, VoucherItemsModel applyRule) {
        this.matchRule = matchRule;
        this.applyRule = applyRule;
    }

    /**
     * Ignores null and any category other than MATCH or APPLY; a later rule of the same category
     * replaces the earlier one. A null category throws NullPointerException in the switch.
     */
    public void setRule(VoucherItemsModel rule) {

        if (rule == null)
            return;

        switch (rule.category) {

            case MATCH:
                this.matchRule = rule;
                break;

            case APPLY:
                this.applyRule = rule;
                break;

            default:
                break;
        }
    }

    public boolean hasRules() {
        return matchRule != null && applyRule != null;
    }
}
