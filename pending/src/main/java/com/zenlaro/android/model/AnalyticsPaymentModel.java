/*
 * Mutable record of one payment's analytics attributes: how the user paid, split-bill and tip
 * choices, security flags, the screen and QR code involved, and the voucher ids on offer versus
 * redeemed. Each field has a plain getter and setter with no validation, so any field left unset
 * stays null, false or zero.
 */
package com.zenlaro.android.model;

import java.util.List;

public class AnalyticsPaymentModel {

  private String paymentConfirmationComplete;

  /**
   * Stored as a number with no range check.
   */
  private int paymentMethod;

  /**
   * This is an int here, while the scan model keeps its split bill type as a String.
   */
  private int splitBillType;

  /**
   * The accessors drop the is prefix: isPassword() reads the field and setPassword() writes it.
   */
  private boolean isPassword;

  private String paymentStatus;

  private String clientOrderID;

  /**
   * Stays null until set; the setter keeps the caller's list itself, so later edits to that list
   * show here.
   */
  private List<Integer> availableVoucherIds;

  /**
   * Follows the same rule as the available list; nothing here checks whether an id appears in both
   * lists.
   */
  private List<Integer> redeemedVoucherIds;

  private String tipType;

  private boolean is3DSecure;

  private boolean isQuickPay;

  private String payScreenType;

  private String merchantId;

  private String siteId;

  /**
   * Holds the raw scanned text, and nothing here parses it.
   */
  private String scannedQrCode;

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
