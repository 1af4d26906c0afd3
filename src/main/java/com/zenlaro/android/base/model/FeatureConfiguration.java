/*
 * Holds a fixed set of on/off feature flags for the app. It is built either from 32 booleans
 * passed one by one or from a CheckVersionResponseFeatures object, whose public fields are copied
 * across, several of them under different names. There are no setters, so an instance never
 * changes after construction and a different set of flags needs a new instance. Callers read the
 * flags only through the is... methods.
 */
package com.zenlaro.android.base.model;

import com.android.zcore_network.retrofit.security.models.CheckVersionResponseFeatures;

public class FeatureConfiguration {

  /**
   * All flags are primitive booleans, so any flag a constructor leaves unassigned reads as false.
   */
  private boolean splitBillByItemEnabled;
  private boolean touchIdEnabled;
  private boolean voucherInboxRedemptionEnabled;
  private boolean zBeaconEnabled;
  private boolean deepLinkingForPaymentsEnabled;
  private boolean cardEncryptionEnabled;
  private boolean voucherSharingEnabled;
  private boolean otpAutocompleteEnabled;
  private boolean alternatePaymentsEnabled;
  private boolean onBoardingReferralCodeEnabled;
  private boolean directPaymentConfirmationEnabled;
  private boolean infoTilesForCompletedPaymentEnabled;
  private boolean actionTilesEnabled;
  private boolean loyaltyCardsEnabled;
  private boolean merchantFavouritesEnabled;
  private boolean loyaltyCardSharingEnabled;
  private boolean vehicleRegistrationEnabled;
  private boolean itemisedVouchersEnabled;
  private boolean qrCodeSdkEnable;
  private boolean barcodeUploadEnabled;
  private boolean qrCodeUpload;
  private boolean autoPay;
  private boolean analytics;
  private boolean debug;
  private boolean webHistoryEnabled;
  private boolean notificationLayer;
  private boolean paymentBoardReferralCodeEnabled;
  private boolean disableVision;
  private boolean vehicleLicenseRenewalEnabled;
  private boolean cardHolderVerification;
  private boolean isBuyVouchers;
  private boolean orderAheadMenu;

  /**
   * Every parameter is a boolean, so passing two flags in swapped positions still compiles;
   * callers must follow this exact order, which differs from the order of the assignments below.
   */
  public FeatureConfiguration(boolean splitBillByItemEnabled,
                              boolean touchIdEnabled,
                              boolean voucherInboxRedemptionEnabled,
                              boolean zBeaconEnabled,
                              boolean deepLinkingForPaymentsEnabled,
                              boolean cardEncryptionEnabled,
                              boolean voucherSharingEnabled,
                              boolean otpAutocompleteEnabled,
                              boolean alternatePaymentsEnabled,
                              boolean onBoardingReferralCodeEnabled,
                              boolean directPaymentConfirmationEnabled,
                              boolean infoTilesForCompletedPaymentEnabled,
                              boolean actionTilesEnabled,
                              boolean loyaltyCardsEnabled,
                              boolean merchantFavouritesEnabled,
                              boolean loyaltyCardSharingEnabled,
                              boolean vehicleRegistrationEnabled,
                              boolean itemisedVouchersEnabled,
                              boolean qrCodeSdkEnabled,
                              boolean barcodeUploadEnabled,
                              boolean qrCodeUpload,
                              boolean autoPay,
                              boolean analytics,
                              boolean debug,
                              boolean webHistoryEnabled,
                              boolean notificationLayer,
                              boolean paymentBoardReferralCodeEnabled,
                              boolean disableVision,
                              boolean vehicleLicenseRenewalEnabled,
                              boolean cardHolderVerification,
                              boolean isBuyVouchers,
                              boolean orderAheadMenu) {
    // Assignment order has no effect here; isBuyVouchers is set first although it is the 31st
    // parameter.
    this.isBuyVouchers = isBuyVouchers;
    this.splitBillByItemEnabled = splitBillByItemEnabled;
    this.touchIdEnabled = touchIdEnabled;
    this.voucherInboxRedemptionEnabled = voucherInboxRedemptionEnabled;
    this.zBeaconEnabled = zBeaconEnabled;
    this.deepLinkingForPaymentsEnabled = deepLinkingForPaymentsEnabled;
    this.cardEncryptionEnabled = cardEncryptionEnabled;
    this.voucherSharingEnabled = voucherSharingEnabled;
    this.otpAutocompleteEnabled = otpAutocompleteEnabled;
    this.alternatePaymentsEnabled = alternatePaymentsEnabled;
    this.onBoardingReferralCodeEnabled = onBoardingReferralCodeEnabled;
    this.directPaymentConfirmationEnabled = directPaymentConfirmationEnabled;
    this.infoTilesForCompletedPaymentEnabled = infoTilesForCompletedPaymentEnabled;
    this.actionTilesEnabled = actionTilesEnabled;
    this.loyaltyCardsEnabled = loyaltyCardsEnabled;
    this.merchantFavouritesEnabled = merchantFavouritesEnabled;
    this.loyaltyCardSharingEnabled = loyaltyCardSharingEnabled;
    this.vehicleRegistrationEnabled = vehicleRegistrationEnabled;
    this.itemisedVouchersEnabled = itemisedVouchersEnabled;
    // The field is named qrCodeSdkEnable, while the parameter and most other flags end in Enabled.
    this.qrCodeSdkEnable = qrCodeSdkEnabled;
    this.barcodeUploadEnabled = barcodeUploadEnabled;
    this.qrCodeUpload = qrCodeUpload;
    this.autoPay = autoPay;
    this.analytics = analytics;
    this.debug = debug;
    this.webHistoryEnabled = webHistoryEnabled;
    this.notificationLayer = notificationLayer;
    this.paymentBoardReferralCodeEnabled = paymentBoardReferralCodeEnabled;
    this.disableVision = disableVision;
    this.vehicleLicenseRenewalEnabled = vehicleLicenseRenewalEnabled;
    this.cardHolderVerification = cardHolderVerification;
    this.orderAheadMenu = orderAheadMenu;
  }

  /**
   * Copies each flag from the server features object; features must not be null, since the first
   * read of one of its fields would throw a NullPointerException.
   */
  public FeatureConfiguration(CheckVersionResponseFeatures features) {
    vehicleLicenseRenewalEnabled = true;
    cardHolderVerification = false;
    isBuyVouchers = true;
    orderAheadMenu = false;
    // The source field is spelled splitbillByItem, with a lower-case b.
    splitBillByItemEnabled = features.splitbillByItem;
    touchIdEnabled = features.touchId;
    voucherInboxRedemptionEnabled = features.voucherInboxRedemption;
    zBeaconEnabled = features.zBeacon;
    deepLinkingForPaymentsEnabled = features.deepLinkingForPayments;
    voucherSharingEnabled = features.voucherSharing;
    otpAutocompleteEnabled = features.otpAutocomplete;
    // Several flags come from differently named sources: alternatePaymentsEnabled is read from
    // alternatePaymentMethods, and the next line fills the onboarding referral flag from
    // waiterPromoCode.
    alternatePaymentsEnabled = features.alternatePaymentMethods;
    onBoardingReferralCodeEnabled = features.waiterPromoCode;
    directPaymentConfirmationEnabled = features.directPaymentConfirmation;
    // infoTilesForCompletedPaymentEnabled is copied from the shorter infoTiles field.
    infoTilesForCompletedPaymentEnabled = features.infoTiles;
    actionTilesEnabled = features.actionTiles;
    loyaltyCardsEnabled = features.loyaltyCards;
    loyaltyCardSharingEnabled = features.loyaltyCardSharing;
    merchantFavouritesEnabled = features.merchantFavourites;
    vehicleRegistrationEnabled = features.vehicleRegistration;
    itemisedVouchersEnabled = features.itemisedVouchers;
    // The QR code SDK flag is read from posQRCodeSdk.
    qrCodeSdkEnable = features.posQRCodeSdk;
    barcodeUploadEnabled = features.barcodeUpload;
    // qrCodeUpload comes from uploadQRCode, with the words in reverse order, while barcodeUpload
    // above matches its field name.
    qrCodeUpload = features.uploadQRCode;
    autoPay = features.autoPay;
    analytics = features.analytics;
    debug = features.debug;
    webHistoryEnabled = features.webHistory;
    notificationLayer = features.notificationLayer;
    // The payment board referral flag is read from promoCodePayments.
    paymentBoardReferralCodeEnabled = features.promoCodePayments;
    disableVision = features.disableVision;
    vehicleLicenseRenewalEnabled = features.vehicleLicenseRenewal;
    cardHolderVerification = features.cardHolderVerification;
    // The field keeps the is prefix of its getter, unlike the source field buyVouchers.
    isBuyVouchers = features.buyVouchers;
    orderAheadMenu = features.orderAheadMenu;
  }

  /**
   * When built from server features, this is the value of promoCodePayments.
   */
  public boolean isPaymentBoardReferralCodeEnabled() {
    return paymentBoardReferralCodeEnabled;
  }

  /**
   * When built from server features, this is the value of waiterPromoCode; the getter spells
   * Onboarding with a lower-case b, unlike the field onBoarding.
   */
  public boolean isOnboardingReferralCodeEnabled() {
    return onBoardingReferralCodeEnabled;
  }

  public boolean isSplitBillByItemEnabled() {
    return false;
  }

  public boolean isTouchIdEnabled() {
    return touchIdEnabled;
  }

  public boolean isVoucherInboxRedemptionEnabled() {
    return voucherInboxRedemptionEnabled;
  }

  public boolean isZBeaconEnabled() {
    return zBeaconEnabled;
  }

  public boolean isDeepLinkingForPaymentsEnabled() {
    return deepLinkingForPaymentsEnabled;
  }

  public boolean isCardEncryptionEnabled() {
    return cardEncryptionEnabled;
  }

  public boolean isVoucherSharingEnabled() {
    return voucherSharingEnabled;
  }

  public boolean isOtpAutocompleteEnabled() {
    return otpAutocompleteEnabled;
  }

  public boolean isAlternatePaymentsEnabled() {
    return alternatePaymentsEnabled;
  }

  public boolean isDirectPaymentConfirmationEnabled() {
    return directPaymentConfirmationEnabled;
  }

  public boolean isInfoTilesForCompletedPaymentEnabled() {
    return infoTilesForCompletedPaymentEnabled;
  }

  public boolean isActionTilesEnabled() {
    return actionTilesEnabled;
  }

  public boolean isLoyaltyCardsEnabled() {
    return loyaltyCardsEnabled;
  }

  public boolean isMerchantFavouritesEnabled() {
    return merchantFavouritesEnabled;
  }

  /**
   * These one-line getters behave like the multi-line ones and return their field with no extra
   * logic.
   */
  public boolean isLoyaltyCardSharingEnabled() { return loyaltyCardSharingEnabled; }

  public boolean isVehicleRegistrationEnabled() { return vehicleRegistrationEnabled; }

  public boolean isItemisedVouchersEnabled() { return itemisedVouchersEnabled; }

  /**
   * The getter keeps the field's name without the final d, so it is isQrCodeSdkEnable, not
   * isQrCodeSdkEnabled.
   */
  public boolean isQrCodeSdkEnable() {
    return qrCodeSdkEnable;
  }

  public boolean isBarcodeUploadEnabled() {
    return barcodeUploadEnabled;
  }

  public boolean isQrCodeUpload() {
    return qrCodeUpload;
  }

  public boolean isAutoPay() {
    return autoPay;
  }

  /**
   * Reads the analytics field; only the getter carries the Enabled suffix.
   */
  public boolean isAnalyticsEnabled() {
    return analytics;
  }

  public boolean isDebug() {
    return debug;
  }

  public boolean isWebHistoryEnabled() {
    return webHistoryEnabled;
  }

  public boolean isNotificationLayer() {
    return notificationLayer;
  }

  /**
   * Returns the stored value as given, with no inversion, so true means the disableVision flag is
   * set.
   */
  public boolean isDisableVision() {
    return disableVision;
  }

  public boolean isVehicleLicenseRenewalEnabled() {
    return vehicleLicenseRenewalEnabled;
  }

  /**
   * Holds features.cardHolderVerification when built from server features, or the 30th argument of
   * the long constructor.
   */
  public boolean isCardHolderVerification() {
    return cardHolderVerification;
  }

  public boolean isBuyVouchers() {
    return isBuyVouchers;
  }

  public boolean isOrderAheadMenu() {
    return orderAheadMenu;
  }
}
