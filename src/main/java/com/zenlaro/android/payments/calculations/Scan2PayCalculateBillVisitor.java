/*
 * Recomputes what a payment will cost and hands the updated model to observers. recalculate works
 * out a base amount from the code type, split type and quantity, then derives service charge, tip,
 * non-discountable and discountable amounts, voucher state and selection, merchant discounts and a
 * payment-method fee, writing each result back into the model. The model is kept in a field, so
 * the helpers read values that recalculate set earlier in the same pass. The two adjusted-amount
 * fields outlive a call, so each pass relies on the replace flag to know whether the adjusted
 * amount is current.
 */
package com.zenlaro.android.payments.calculations;

import com.zenlaro.android.base.util.CalculationUtil;
import com.zenlaro.android.merchant.model.VoucherAmountType;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;
import com.zenlaro.android.payments.enums.SplitTypeEnum;
import com.zenlaro.android.payments.model.merchant.Discount;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import la.droid.lib.zapper.constant.TaskType;

/**
 * Initial calculation with total bill amount
 * calculate Service Charge
 * then Tip
 * then get Non-Discountable amount
 * then get Discountable Amount
 */

public class Scan2PayCalculateBillVisitor extends Observable {

    private static final String TAG = Scan2PayCalculateBillVisitor.class.getSimpleName();
    /**
     * Replaced on every non-web recalculate; calculateVoucherValue, isVoucherDisabled and
     * getZapperDiscountOrRemainder read it, so they only give meaningful results after a
     * recalculate has stored a model.
     */
    private TransactionPayment model;
    /**
     * Refreshed only when the base amount differs from the original bill; otherwise it keeps an
     * older value, and mIsReplaceAmount being false tells readers to ignore it.
     */
    private long mAdjustedNonDiscountAmount;
    private boolean mIsReplaceAmount = false;

    /**
     * Marks the observable as changed from the start; each notify path in recalculate also calls
     * setChanged itself, so notifications never depend on this.
     */
    public Scan2PayCalculateBillVisitor() {
        setChanged();
    }

    /**
     * True when the latest recalculate found a base amount different from the original bill
     * amount.
     */
    public boolean isReplaceAmount() {
        return mIsReplaceAmount;
    }

    public void recalculate(TransactionPayment model) {

        // Web payments skip every calculation and pass the model to observers unchanged.
        if (model.isWebPaymentOption) {
            setChanged();
            notifyObservers(model);
            return;
        }

        this.model = model;

        // Local base amount, used only by the NONE split branch below; for CHARITY it becomes the
        // donation amount without touching the model until that branch runs.
        long amount = this.model.getAmount();

        if (this.model.getZapperCode() != null) {
            // AIRTIME rewrites the model amount to the original bill less the airtime discount;
            // any other code type leaves the amount as it was.
            switch (TaskType.getType(this.model.getZapperCode().getType())) {
                case AIRTIME:
                    this.model.setAmount(this.model.getPaymentData().getPaymentDetails().getOriginalBillAmount() - this.model.airtime.getAirtimeDiscount());
                    amount = this.model.getAmount();
                    break;
                case CHARITY:
                    amount = this.model.getPaymentData().getCharityDetails().getDonationAmount();
                    break;
            }
        }

        // PEOPLE example: an original bill of 10000 split by 4 and paid for 2 becomes
        // dividePerPerson(10000, 4) times 2, that is 5000 if the helper yields 2500.
        switch (SplitTypeEnum.getSplitTypeEnum(this.model.getSplitBillDetails().getSplitType())) {
            case PEOPLE:
                this.model.setAmount(CalculationUtil.dividePerPerson(this.model.getPaymentData().getPaymentDetails().getOriginalBillAmount(),
                        this.model.getSplitBillDetails().getSplitMetaData().getPeopleBy())
                        * this.model.getSplitBillDetails().getSplitMetaData().getPeopleFor());
                break;
            case OWN_AMOUNT:
                this.model.setAmount(this.model.getSplitBillDetails().getSplitMetaData().getOwnAmount());
                break;
            case NONE:
                this.model.setAmount(amount);
        }

        // Quantity control runs after the split and overrides its result with the original bill
        // times the count.
        if (this.model.isQuantityControl) {
            this.model.setAmount(this.model.getPaymentData().getPaymentDetails().getOriginalBillAmount() * this.model.quantityCount);
        }

        // Service charge is taken on the base amount after split and quantity, not on the original
        // bill.
        this.model.getPaymentData().getPaymentDetails().setServiceChargeAmount(
                CalculationUtil.percentMultipliedByValueRoundOff(this.model.serviceChargePercentage, this.model.getAmount())
        );

        //inject correct nonDiscountableAmount
        if (this.model.getAmount() != this.model.getPaymentData().getPaymentDetails().getOriginalBillAmount()) {
            // This only runs when the base differs from the original bill. Otherwise
            // mIsReplaceAmount is cleared and the original non-discountable amount is used.
            mAdjustedNonDiscountAmount = CalculationUtil.calculateAdjustedNonDiscountableAmount(
                    this.model.getPaymentData().getPaymentDetails().getOriginalBillAmount(),
                    this.model.getAmount(),
                    this.model.originalNonDiscountableAmount);
            mIsReplaceAmount = true;
        } else {
            mIsReplaceAmount = false;
        }

        // With an own tip amount, the stored amount is fixed and its percentage is derived from
        // it; otherwise the percentage is fixed and the amount is rederived, so it follows any
        // change in the base.
        if (this.model.tipOwnAmount) {
            this.model.tipPercentage = CalculationUtil.calculatePercentage(String.valueOf(
                    this.model.getPaymentData().getPaymentDetails().getTipAmount()),
                    this.model.getAmount());
        } else {
            this.model.getPaymentData().getPaymentDetails().setTipAmount(
                    CalculationUtil.percentMultipliedByValueRoundOff(this.model.tipPercentage, this.model.getAmount())
            );
        }

        // The adjusted amount is used only in replace mode and only when smaller, so the result
        // never exceeds the original non-discountable amount; for example, an original of 3000 and
        // an adjusted 1500 give 1500.
        this.model.getPaymentData().getPaymentDetails().setNonDiscountableAmount(
                isReplaceAmount() &&
                        mAdjustedNonDiscountAmount <
                                this.model.originalNonDiscountableAmount ? mAdjustedNonDiscountAmount : this.model.originalNonDiscountableAmount);

        // Kept so that auto-selection below reruns only when the discountable amount or the
        // discount total changed, leaving selections made in between untouched.
        long previousDiscountableAmount = this.model.discountableAmount;

        // Goes negative when the non-discountable amount exceeds the base amount.
        this.model.discountableAmount = this.model.getAmount() - this.model.getPaymentData().getPaymentDetails().getNonDiscountableAmount();
        // Clamped at zero before the remainder of the first merchant discount is subtracted, so
        // the display value can still end up negative; vouchers are zeroed below in that case.
        this.model.discountableAmountForDisplay = Math.max(
                this.model.discountableAmount +
                        this.model.getPaymentData().getPaymentDetails().getTipAmount() +
                        this.model.getPaymentData().getPaymentDetails().getServiceChargeAmount(), 0);
        this.model.discountableAmountForDisplay -= getZapperDiscountOrRemainder(); //less the remaining Zapper discount

        // Total of all merchant discount amounts, compared with the previous total to decide on
        // auto-selection.
        int previousDiscount = this.model.totalDiscounts;
        int currentDiscount = 0;
        if (this.model.merchantDetailResponse.discounts != null) {
            for (Discount discount : this.model.merchantDetailResponse.discounts) {
                currentDiscount += discount.amount;
            }
        }
        this.model.totalDiscounts = currentDiscount;

        long calculatedVoucherAmount;
        if (this.model.voucherVHList != null && this.model.voucherVHList.size() > 0) {

            final List<VoucherViewHolderModel> voucherList = this.model.voucherVHList;

            // only enabled vouchers decide whether multiple redemption is allowed
            boolean isRedeemMultiple = true;
            // Each voucher is disabled when a reducing split applies and it is not eligible on
            // split, or when its minimum is not met; offline vouchers are re-enabled for a split
            // once the base reaches their minimum, and online vouchers with status 1 are always
            // disabled.
            for (VoucherViewHolderModel voucherVHModel : voucherList) {
                //disable currently non-eligible discount
                voucherVHModel.isDisabled = (SplitTypeEnum.getSplitTypeEnum(this.model.getSplitBillDetails().getSplitType()) != SplitTypeEnum.NONE
                        && !voucherVHModel.isEligibleOnSplit
                        && this.model.getAmount() < this.model.getPaymentData().getPaymentDetails().getOriginalBillAmount())
                        || isVoucherDisabled(voucherVHModel);

                if (this.model.getPaymentData().isOfflineVouchers() && SplitTypeEnum.getSplitTypeEnum(this.model.getSplitBillDetails().getSplitType()) != SplitTypeEnum.NONE && this.model.getAmount() > 0L && this.model.getAmount() >= voucherVHModel.minAmount) {
                    voucherVHModel.isDisabled = false;
                }

                if (!this.model.getPaymentData().isOfflineVouchers() && voucherVHModel.status == 1) {
                    voucherVHModel.isDisabled = true;
                }

                if (!voucherVHModel.isDisabled) {
                    // Only enabled vouchers get a fresh value; disabled ones keep their previous
                    // amountValue, which the sort still reads.
                    voucherVHModel.amountValue = calculateVoucherValue(voucherVHModel);
                    if (!voucherVHModel.isRedeemMultiple) {
                        isRedeemMultiple = false;
                    }
                }
            }

            // Must follow the value pass because the comparator uses isDisabled and amountValue,
            // and auto-selection walks the list in this order.
            sortVouchers(voucherList);

            if (this.model.getPaymentData().isOfflineVouchers()) {
                // For offline vouchers the enabled-only result is replaced by a check across the
                // whole list, disabled vouchers included.
                isRedeemMultiple = offlineRedeemMultiple(voucherList);
            }

            if (this.model.getAmount() > 0L) {
                if (previousDiscountableAmount != this.model.discountableAmount || previousDiscount != this.model.totalDiscounts) {
                    applyAutoSelection(voucherList, isRedeemMultiple, this.model.discountableAmount, this.model.getAmount(), currentDiscount);
                }
            }

            calculatedVoucherAmount = applyVouchers(voucherList);

            // No voucher credit when the display amount is zero or below.
            calculatedVoucherAmount = (this.model.discountableAmountForDisplay <= 0 ? 0 : calculatedVoucherAmount);

            this.model.calculatedVoucherAmount = calculatedVoucherAmount;
        } else {
            this.model.calculatedVoucherAmount = 0L;
        }

        // Example: base 10000, vouchers 1000, tip 1000, service charge 500 and discounts 500 give
        // 10000 before any fee.
        long payableAmount =
                this.model.getAmount()
                        - this.model.calculatedVoucherAmount
                        + this.model.getPaymentData().getPaymentDetails().getTipAmount()
                        + this.model.getPaymentData().getPaymentDetails().getServiceChargeAmount();

        payableAmount -= currentDiscount;

        if (this.model.selectedPaymentMethod == null) {
            this.model.getPaymentData().getPaymentDetails().setFeeAmount(0L);
        } else {
            // The fee is computed on the pre-fee payable amount and dropped again when that amount
            // is zero or below.
            this.model.getPaymentData().getPaymentDetails().setFeeAmount(CalculationUtil.percentMultipliedByValueWithFixedFeeAdded(
                    this.model.paymentFee.getPercentageFee(), payableAmount, this.model.paymentFee.getFixedFee()));

            if (payableAmount <= 0)
                this.model.getPaymentData().getPaymentDetails().setFeeAmount(0L);
        }

        if (payableAmount > 0)
            payableAmount += this.model.getPaymentData().getPaymentDetails().getFeeAmount();

        // Never shows a negative amount.
        this.model.setAmountForDisplay(payableAmount > 0 ? payableAmount : 0);

        setChanged();
        notifyObservers(this.model);
    }

    public void sortVouchers(List<VoucherViewHolderModel> voucherList) {
        Collections.sort(voucherList, new Comparator<VoucherViewHolderModel>() {

            // disabled last, then order index, then higher value, then end date

            @Override
            public int compare(VoucherViewHolderModel lhs, VoucherViewHolderModel rhs) {
                // Enabled vouchers sort before disabled ones.
                long value = (lhs.isDisabled ? 1 : 0) - (rhs.isDisabled ? 1 : 0); //1 comes last, 0 or -1 comes first

                if (value == 0) {
                    value = Integer.compare(lhs.orderIndex, rhs.orderIndex);

                    if (value == 0) {
                        // Higher voucher value comes first.
                        value = (rhs.amountValue - lhs.amountValue);

                        if (value == 0) {
                            // A voucher with an end date comes before one without; when both have
                            // one, the earlier date comes first.
                            value = ((rhs.endUTCDate != null ? 1 : 0) - (lhs.endUTCDate != null ? 1 : 0));
                            if (value == 0 && lhs.endUTCDate != null && rhs.endUTCDate != null) {
                                value = lhs.endUTCDate.compareTo(rhs.endUTCDate);
                            }
                        }
                    }
                }
                return (int) value;
            }
        });
    }

    /**
     * True only for a non-empty list in which every voucher allows multiple redemption; the first
     * one that does not returns false at once.
     */
    private boolean offlineRedeemMultiple(List<VoucherViewHolderModel> voucherList) {
        if (voucherList == null || voucherList.isEmpty()) {
            return false;
        } else {
            boolean isRedeemMultiple = false;
            for (VoucherViewHolderModel item : voucherList) {
                if (item.isRedeemMultiple) {
                    isRedeemMultiple = true;
                } else {
                    return false;
                }
            }
            return isRedeemMultiple;
        }
    }

    private int applyVouchers(List<VoucherViewHolderModel> voucherMerchantList) {
        // A new list on every call, so only vouchers that are enabled and selected in this pass
        // are recorded.
        this.model.appliedVouchers = new ArrayList<>();
        int totalPayWithVoucher = 0;

        for (VoucherViewHolderModel voucherMerchant : voucherMerchantList) {

            long voucherAmount = voucherMerchant.amountValue;

            if (!voucherMerchant.isDisabled) {
                if (voucherMerchant.isSelected) {
                    totalPayWithVoucher += voucherAmount;
                    this.model.appliedVouchers.add(voucherMerchant);
                }
            }
        }
        return totalPayWithVoucher;
    }

    /**
     * Clears every selection, then walks the sorted list keeping a running total of voucher
     * values. Example: discountable 5000 and values 3000, 3000, 3000 let the first two through
     * (totals 0 and 3000 are below 5000), and the third is skipped at 6000. The total grows for
     * every voucher that passes the checks, even one left unselected in single mode.
     */
    public boolean applyAutoSelection(List<VoucherViewHolderModel> voucherMerchantList, boolean isRedeemMultiple, long discountableAmount, long amount, long totalDiscounts) {

        long discountableAmountLessDiscount = (amount) - totalDiscounts;
        boolean isAutoSelectStillOne = false;
        int usedDiscountAmount = 0;

        for (VoucherViewHolderModel currentItem : voucherMerchantList) {
            currentItem.isSelected = false;
            if (discountableAmountLessDiscount <= 0) {
                continue;
            } else if (discountableAmount <= 0) {
                continue;
            } else if (discountableAmountLessDiscount <= usedDiscountAmount) {
                continue;
            } else if (discountableAmount <= usedDiscountAmount) {
                continue;
            } else if (currentItem.minAmount > amount) {
                continue;
            }

            usedDiscountAmount += currentItem.amountValue;

            // In multiple mode every voucher that passes is selected, disabled ones included,
            // though applyVouchers counts only enabled ones; otherwise only the first enabled one
            // is.
            if (isRedeemMultiple) {
                currentItem.isSelected = true;
            } else if (!isAutoSelectStillOne && !currentItem.isDisabled) {
                currentItem.isSelected = true;
                isAutoSelectStillOne = true;
            }
        }

        return (!voucherMerchantList.isEmpty() && isRedeemMultiple) || isAutoSelectStillOne;
    }

    public long calculateVoucherValue(VoucherViewHolderModel voucherVHModel) {
        long discountedAmount = model.discountableAmount;
        long value = getDiscountValue(discountedAmount, voucherVHModel);
        // A percentage voucher on a negative discountable amount would give a negative value; this
        // floors it at zero.
        value = Math.max(0L, value);
        return value;
    }

    private boolean isVoucherDisabled(VoucherViewHolderModel voucherVHModel) {
        long discountedAmount = model.discountableAmount;
        // A minimum of zero never disables; the check is against the discountable amount, not the
        // full bill.
        return (voucherVHModel.minAmount > 0 && discountedAmount < voucherVHModel.minAmount);
    }

    /**
     * Only the first merchant discount is read. It returns the part of that discount above the
     * non-discountable amount in use: a discount of 1000 with 400 non-discountable gives 600, and
     * 1000 or more non-discountable gives 0.
     */
    private long getZapperDiscountOrRemainder() {
        long result = 0L;
        int zapperDiscount = 0;

        if (model.merchantDetailResponse.discounts != null) {
            Iterator<Discount> iterator = model.merchantDetailResponse.discounts.iterator();
            if (iterator.hasNext()) {
                zapperDiscount = iterator.next().amount;
            }

            if (isReplaceAmount()) {
                // In replace mode the check and the remainder use the adjusted amount.
                if (mAdjustedNonDiscountAmount > zapperDiscount) {
                    result = 0L;
                } else {
                    result = zapperDiscount - mAdjustedNonDiscountAmount;
                }
            } else {
                if (model.originalNonDiscountableAmount > zapperDiscount) {
                    result = 0L;
                } else {
                    result = zapperDiscount - model.originalNonDiscountableAmount;
                }
            }

        } else {
            result = 0L;
        }
        return result;
    }

    private long getDiscountValue(long payAmount, VoucherViewHolderModel voucherVHModel) {
        long value = voucherVHModel.amount;
        if (voucherVHModel.amountType == VoucherAmountType.PERCENTAGE.getId()) {
            value = CalculationUtil.getCalculatedPercentageAmount(payAmount, voucherVHModel.amount);
        }

        // A cap of zero means no cap; for example, a percentage voucher that yields 2000 with a
        // cap of 1500 is limited to 1500.
        if ((voucherVHModel.capAmount != 0) && (value > voucherVHModel.capAmount)) {
            value = voucherVHModel.capAmount;
        }
        return value;
    }
}
