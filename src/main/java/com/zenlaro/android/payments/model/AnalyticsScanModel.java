/*
 * Plain mutable holder for what a QR scan produced, for analytics. Every field is private with a
 * direct getter and setter, and the empty constructor leaves them at null, false or 0.
 */
package com.zenlaro.android.payments.model;

public class AnalyticsScanModel {

    private String tipType;
    private String qrCode;
    /**
     * These two flags are read through isZapperQRCode and isPaymentMethodExpired and written
     * through setZapperQRCode and setPaymentMethodExpired.
     */
    private boolean isZapperQRCode;
    private boolean isPaymentMethodExpired;
    /**
     * Integer code whose meanings are not defined here.
     */
    private int qrCodeTaskType;
    /**
     * timeStamp and splitBillType are kept as strings; no format is checked or applied.
     */
    private String timeStamp;
    private String splitBillType;

    public AnalyticsScanModel(){

    }

    public boolean isZapperQRCode() {
        return isZapperQRCode;
    }

    public void setZapperQRCode(boolean zapperQRCode) {
        isZapperQRCode = zapperQRCode;
    }

    public int getQrCodeTaskType() {
        return qrCodeTaskType;
    }

    public void setQrCodeTaskType(int qrCodeTaskType) {
        this.qrCodeTaskType = qrCodeTaskType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public boolean isPaymentMethodExpired() {
        return isPaymentMethodExpired;
    }

    public void setPaymentMethodExpired(boolean paymentMethodExpired) {
        isPaymentMethodExpired = paymentMethodExpired;
    }

    public String getSplitBillType() {
        return splitBillType;
    }

    public void setSplitBillType(String splitBillType) {
        this.splitBillType = splitBillType;
    }

    public String getTipType() {
        return tipType;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
