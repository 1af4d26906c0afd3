/*
 * Top-level Gson payload for a payment. It nests MerchantDetails, Location, discount and voucher
 * lists, PaymentDetails, SplitBillDetails, CharityDetails and DynamicFields under their JSON keys,
 * plus an offline-vouchers flag. Each part is passed whole to the constructor and can be replaced
 * later by its setter. Nothing is copied or validated, so a null part is simply left out of the
 * serialized JSON under Gson's default settings.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentData implements Serializable {

    @SerializedName("MerchantDetails")
    private MerchantDetails merchantDetails;

    @SerializedName("Location")
    private Location location;

    /**
     * Discounts and vouchers share the VoucherDiscounts element type, and only their JSON key
     * tells them apart, so passing the lists in swapped order goes unnoticed.
     */
    @SerializedName("Discounts")
    private List<VoucherDiscounts> discounts;

    @SerializedName("Vouchers")
    private List<VoucherDiscounts> vouchers;

    @SerializedName("PaymentDetails")
    private PaymentDetails paymentDetails;

    @SerializedName("SplitBillDetails")
    private SplitBillDetails splitBillDetails;

    @SerializedName("CharityDetails")
    private CharityDetails charityDetails;

    @SerializedName("DynamicFields")
    private DynamicFields dynamicFields;

    /**
     * A primitive flag is always written, and it reads false when "IsOfflineVouchers" is absent
     * from incoming JSON.
     */
    @SerializedName("IsOfflineVouchers")
    private boolean isOfflineVouchers;


    /**
     * The parameter order differs from the field order. isOfflineVouchers comes fifth, right after
     * vouchers and before paymentDetails, so positional calls must follow this signature, not the
     * field list.
     */
    public PaymentData(MerchantDetails merchantDetails, Location location, List<VoucherDiscounts> discounts, List<VoucherDiscounts> vouchers, boolean isOfflineVouchers, PaymentDetails paymentDetails, SplitBillDetails splitBillDetails, CharityDetails charityDetails, DynamicFields dynamicFields) {
        this.merchantDetails = merchantDetails;
        this.location = location;
        this.discounts = discounts;
        this.vouchers = vouchers;
        this.isOfflineVouchers = isOfflineVouchers;
        this.paymentDetails = paymentDetails;
        this.splitBillDetails = splitBillDetails;
        this.charityDetails = charityDetails;
        this.dynamicFields = dynamicFields;
    }

    public MerchantDetails getMerchantDetails() {
        return merchantDetails;
    }

    public void setMerchantDetails(MerchantDetails merchantDetails) {
        this.merchantDetails = merchantDetails;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<VoucherDiscounts> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<VoucherDiscounts> discounts) {
        this.discounts = discounts;
    }

    public List<VoucherDiscounts> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<VoucherDiscounts> vouchers) {
        this.vouchers = vouchers;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public SplitBillDetails getSplitBillDetails() {
        return splitBillDetails;
    }

    public void setSplitBillDetails(SplitBillDetails splitBillDetails) {
        this.splitBillDetails = splitBillDetails;
    }

    public CharityDetails getCharityDetails() {
        return charityDetails;
    }

    public void setCharityDetails(CharityDetails charityDetails) {
        this.charityDetails = charityDetails;
    }

    public DynamicFields getDynamicFields() {
        return dynamicFields;
    }

    public void setDynamicFields(DynamicFields dynamicFields) {
        this.dynamicFields = dynamicFields;
    }

    public boolean isOfflineVouchers() {
        return isOfflineVouchers;
    }

    public void setOfflineVouchers(boolean offlineVouchers) {
        isOfflineVouchers = offlineVouchers;
    }

}
