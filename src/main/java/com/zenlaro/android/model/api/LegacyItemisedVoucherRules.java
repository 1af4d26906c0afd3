/*
 * Holds the pair of voucher rules, one to match and one to apply, read from the JSON keys Match
 * and Apply. setRule places a single rule into the slot its category names, and hasRules reports
 * whether both slots are filled.
 */
package com.zenlaro.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.merchant.model.VoucherRule;

import java.io.Serializable;

public class LegacyItemisedVoucherRules implements Serializable {
    
    @SerializedName("Match")
    @Expose
    public VoucherRule matchRule;
    
    @SerializedName("Apply")
    @Expose
    public VoucherRule applyRule;
    
    public LegacyItemisedVoucherRules() {
        // Do nothing
    }
    
    public LegacyItemisedVoucherRules(VoucherRule matchRule, VoucherRule applyRule) {
        this.matchRule = matchRule;
        this.applyRule = applyRule;
    }
    
    /**
     * A null rule is ignored. A MATCH or APPLY rule replaces whatever that slot held before, and a
     * category matching neither case leaves both slots unchanged.
     */
    public void setRule(VoucherRule rule) {
        
        if (rule == null) {
            return;
        }
        
        // A switch on a null enum throws NullPointerException, so rule.category must be set.
        switch (rule.category) {
            case MATCH:
                matchRule = rule;
                break;
            case APPLY:
                applyRule = rule;
                break;
        }
    }
    
    /**
     * True only when both rules are present; one rule alone gives false.
     */
    public boolean hasRules() {
        return (matchRule != null && applyRule != null);
    }
}
