/*
 * Gson model of the amounts of a payment: original bill amount, amount, currency ISO code, tip,
 * fee, service charge and non-discountable amount, plus a recurring-payment flag. Each value is
 * stored as given, and no amount is computed from another here.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentDetails implements Serializable {

    @SerializedName("OriginalBillAmount")
    private long originalBillAmount;

    @SerializedName("Amount")
    private long amount;

    @SerializedName("CurrencyIsoCode")
    private String currencyIsoCode;

    /**
     * tipAmount and serviceChargeAmount are int while the other amounts are long, so their getters
     * and setters stay within the int range.
     */
    @SerializedName("TipAmount")
    private int tipAmount;

    @SerializedName("FeeAmount")
    private long feeAmount;

    @SerializedName("ServiceChargeAmount")
    private int serviceChargeAmount;

    @SerializedName("NonDiscountableAmount")
    private long nonDiscountableAmount;

    /**
     * A primitive flag, so it is always serialized and reads false when missing from the JSON.
     */
    @SerializedName("IsRecurringPayment")
    private boolean isRecurringPayment;


    /**
     * Every amount parameter is an int, widened where the field is long. A value above the int
     * range, such as 3000000000, can only reach a long field through its setter afterward.
     * originalBillAmount comes before amount, so swapping them compiles without error.
     */
    public PaymentDetails(int originalBillAmount, int amount, String currencyIsoCode, int tipAmount, int feeAmount, int serviceChargeAmount, int nonDiscountableAmount, boolean isRecurringPayment) {
        this.originalBillAmount = originalBillAmount;
        this.amount = amount;
        this.currencyIsoCode = currencyIsoCode;
        this.tipAmount = tipAmount;
        this.feeAmount = feeAmount;
        this.serviceChargeAmount = serviceChargeAmount;
        this.nonDiscountableAmount = nonDiscountableAmount;
        this.isRecurringPayment = isRecurringPayment;
    }

    public long getOriginalBillAmount() {
        return originalBillAmount;
    }

    public void setOriginalBillAmount(long originalBillAmount) {
        this.originalBillAmount = originalBillAmount;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public int getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(int tipAmount) {
        this.tipAmount = tipAmount;
    }

    public long getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(long feeAmount) {
        this.feeAmount = feeAmount;
    }

    public int getServiceChargeAmount() {
        return serviceChargeAmount;
    }

    public void setServiceChargeAmount(int serviceChargeAmount) {
        this.serviceChargeAmount = serviceChargeAmount;
    }

    public long getNonDiscountableAmount() {
        return nonDiscountableAmount;
    }

    public void setNonDiscountableAmount(long nonDiscountableAmount) {
        this.nonDiscountableAmount = nonDiscountableAmount;
    }

    public boolean isRecurringPayment() {
        return isRecurringPayment;
    }

    public void setRecurringPayment(boolean recurringPayment) {
        isRecurringPayment = recurringPayment;
    }

}
