/*
 * Plain holder for one scan's analytics: the isZapperQRCode flag, the code's task type and text,
 * an expired payment method flag, tip and split-bill choices and a time stamp, each with a bare
 * getter and setter.
 */
package com.zenlaro.android.model;

public class AnalyticsScanModel {

  private boolean isZapperQRCode;

  private int qrCodeTaskType; // Zapper qr code Tasktype..

  private String qrCode; // actual qr code

  private boolean isPaymentMethodExpired;

  /**
   * This is text here, while the payment model stores its split bill type as an int.
   */
  private String splitBillType;

  private String tipType;

  /**
   * Kept as a String, so no date format is enforced here.
   */
  private String timeStamp;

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
