/*
 * Plain mutable holder for the attributes of one payment, gathered for analytics. Each private
 * field has a getter and setter that read or assign it directly, with no validation or copying.
 * The no-argument constructor sets nothing, so strings and lists start as null, ints as 0 and
 * booleans as false until a setter is called.
 */
package com.zenlaro.android.payments.model;

import java.util.List;

public class AnalyticsPaymentModel {

    /**
     * tipType, payScreenType and paymentStatus are free strings; nothing here ties them to an
     * enum.
     */
    private String tipType;
    /**
     * The boolean fields keep their is-prefix, while their accessors are isPassword/setPassword,
     * is3DSecure/setIs3DSecure and isQuickPay/setQuickPay.
     */
    private boolean isPassword;
    private boolean is3DSecure;
    private boolean isQuickPay;
    private String scannedQrCode;
    private String clientOrderID;
    private String payScreenType;
    private String paymentStatus;
    private String merchantId;
    private String siteId;
    /**
     * Held as a String rather than a boolean, and returned exactly as set.
     */
    private String paymentConfirmationComplete;
    /**
     * Numeric codes whose meanings this class does not define. AnalyticsScanModel holds
     * splitBillType as a String instead.
     */
    private int splitBillType;
    private int paymentMethod;
    /**
     * Voucher id lists. The setters keep the caller's list reference, so later changes to that
     * list show through the getters.
     */
    private List<Integer> availableVoucherIds;
    private List<Integer> redeemedVoucherIds;

    public AnalyticsPaymentModel() {

    }

    public String getPaymentConfirmationComplete() {
        return paymentConfirmationComplete;
    }

    public void setPaymentConfirmationComplete(String paymentConfirmationComplete) {
        this.paymentConfirmationComplete = paymentConfirmationComplete;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getSplitBillType() {
        return splitBillType;
    }

    public void setSplitBillType(int splitBillType) {
        this.splitBillType = splitBillType;
    }

    public String getTipType() {
        return tipType;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }

    public boolean isPassword() {
        return isPassword;
    }

    public void setPassword(boolean password) {
        isPassword = password;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getClientOrderID() {
        return clientOrderID;
    }

    public void setClientOrderID(String clientOrderID) {
        this.clientOrderID = clientOrderID;
    }

    public boolean is3DSecure() {
        return is3DSecure;
    }

    public void setIs3DSecure(boolean is3DSecure) {
        this.is3DSecure = is3DSecure;
    }

    public boolean isQuickPay() {
        return isQuickPay;
    }

    public void setQuickPay(boolean quickPay) {
        isQuickPay = quickPay;
    }

    public String getPayScreenType() {
        return payScreenType;
    }

    public void setPayScreenType(String payScreenType) {
        this.payScreenType = payScreenType;
    }

    public String getScannedQrCode() {
        return scannedQrCode;
    }

    public void setScannedQrCode(String scannedQrCode) {
        this.scannedQrCode = scannedQrCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public List<Integer> getAvailableVoucherIds() {
        return availableVoucherIds;
    }

    public void setAvailableVoucherIds(List<Integer> availableVoucherIds) {
        this.availableVoucherIds = availableVoucherIds;
    }

    public List<Integer> getRedeemedVoucherIds() {
        return redeemedVoucherIds;
    }

    public void setRedeemedVoucherIds(List<Integer> redeemedVoucherIds) {
        this.redeemedVoucherIds = redeemedVoucherIds;
    }
}
