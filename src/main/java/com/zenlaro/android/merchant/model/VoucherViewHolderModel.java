/*
 * Holds one voucher's display and pricing data for a list row, plus selection and disabled flags
 * set by the caller. getDiscountValue turns the voucher into a discount for a given total.
 * Non-percentage vouchers return the precomputed amountValue. Percentage vouchers compute a share
 * of the total through CalculationUtil, limited by capAmount when that is nonzero.
 */
package com.zenlaro.android.merchant.model;

import com.zenlaro.android.base.util.CalculationUtil;

import java.io.Serializable;

public class VoucherViewHolderModel implements Serializable {
    public long voucherId;
    public boolean isEligibleOnSplit;
    public String disabledMessage;
    public String imageUrl;
    public String landscapeImageUrl;
    public int amountType;
    public long amount;
    public int capAmount;
    public int minAmount;
    public boolean isRedeemMultiple;
    public int displayType;
    public int orderIndex;
    public int status;
    public String endUTCDate;
    public String startUTCDate;
    public boolean isSelected;
    public boolean isDisabled;
    /**
     * Discount used for non-percentage vouchers; no constructor sets it, so it stays 0 until
     * assigned.
     */
    public long amountValue = 0;

    public VoucherViewHolderModel() {
    }


    public VoucherViewHolderModel(long voucherId, boolean isEligibleOnSplit, String disabledMessage, String imageUrl, int amountType, long amount, int capAmount, int minAmount, boolean isRedeemMultiple, int displayType, int orderIndex, int status, String endUTCDate, String startUTCDate) {
        this.voucherId = voucherId;
        this.isEligibleOnSplit = isEligibleOnSplit;
        this.disabledMessage = disabledMessage;
        this.imageUrl = imageUrl;
        this.amountType = amountType;
        this.amount = amount;
        this.capAmount = capAmount;
        this.minAmount = minAmount;
        this.isRedeemMultiple = isRedeemMultiple;
        this.displayType = displayType;
        this.orderIndex = orderIndex;
        this.status = status;
        this.endUTCDate = endUTCDate;
        this.startUTCDate = startUTCDate;
    }

    /**
     * Example for a percentage voucher: if CalculationUtil yields 150 and capAmount is 100, the
     * result is 100; with capAmount 0 the result is 150.
     */
    public long getDiscountValue(long totalAmount) {
        if (this.amountType != VoucherAmountType.PERCENTAGE.getId()) {
            return this.amountValue;
        }
        int calculatedPercentageAmount = CalculationUtil.getCalculatedPercentageAmount(totalAmount, this.amount);
        // A capAmount of 0 means the percentage result is returned uncapped.
        if (this.capAmount == 0) {
            return calculatedPercentageAmount;
        }
        if (calculatedPercentageAmount > this.capAmount) {
            return this.capAmount;
        }
        return calculatedPercentageAmount;
    }

    /**
     * Converts the stored int id back to its enum constant.
     */
    public VoucherAmountType getAmountType() {
        return VoucherAmountType.getVoucherAmountType(this.amountType);
    }
}
