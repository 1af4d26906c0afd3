/*
 * Gson model for the feature switches in a check-version reply, one boolean per JSON key. A key
 * missing from the JSON leaves its field at the Java default false, since Gson only assigns fields
 * it finds. Most field names are the camel-cased key, but a few differ, so match server keys by
 * the @SerializedName value rather than the field name.
 */
package com.android.zcore_network.retrofit.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersionResponseFeatures {

    @Expose
    @SerializedName("Analytics")
    public boolean analytics;

    @Expose
    @SerializedName("AutoPay")
    public boolean autoPay;

    @Expose
    @SerializedName("InfoTiles")
    public boolean infoTiles;

    @Expose
    @SerializedName("LoyaltyCards")
    public boolean loyaltyCards;

    @Expose
    @SerializedName("LoyaltyCardSharing")
    public boolean loyaltyCardSharing;

    @Expose
    @SerializedName("PromoCodePayments")
    public boolean promoCodePayments;

    @Expose
    @SerializedName("SyncPayments")
    public boolean syncPayments;

    @Expose
    @SerializedName("AlternatePaymentMethods")
    public boolean alternatePaymentMethods;

    @Expose
    @SerializedName("Debug")
    public boolean debug;

    @Expose
    @SerializedName("DirectPaymentConfirmation")
    public boolean directPaymentConfirmation;

    @Expose
    @SerializedName("StoryBoard")
    public boolean storyBoard;

    /**
     * Key QRCodeUpload maps to uploadQRCode, with the words reordered.
     */
    @Expose
    @SerializedName("QRCodeUpload")
    public boolean uploadQRCode;

    @Expose
    @SerializedName("BarcodeUpload")
    public boolean barcodeUpload;

    @Expose
    @SerializedName("VoucherSharing")
    public boolean voucherSharing;

    @Expose
    @SerializedName("TouchId")
    public boolean touchId;

    /**
     * Key QRCodeSDK maps to posQRCodeSdk, which adds a pos prefix.
     */
    @Expose
    @SerializedName("QRCodeSDK")
    public boolean posQRCodeSdk;

    @Expose
    @SerializedName("VoucherReminderCalendar")
    public boolean voucherReminderCalendar;

    @Expose
    @SerializedName("VoucherReminderNotification")
    public boolean voucherReminderNotification;
    
    @Expose
    @SerializedName("OtpAutocomplete")
    public boolean otpAutocomplete;
    
    @Expose
    @SerializedName("VoucherInboxRedemption")
    public boolean voucherInboxRedemption;

    @Expose
    @SerializedName("ActionTiles")
    public boolean actionTiles;

    @Expose
    @SerializedName("BuyVouchers")
    public boolean buyVouchers;

    @Expose
    @SerializedName("VehicleRegistration")
    public boolean vehicleRegistration;

    @Expose
    @SerializedName("VehicleLicenseRenewal")
    public boolean vehicleLicenseRenewal;

    @Expose
    @SerializedName("Frs")
    public boolean frs;

    @Expose
    @SerializedName("CardHolderVerification")
    public boolean cardHolderVerification;

    @Expose
    @SerializedName("MerchantFavourites")
    public boolean merchantFavourites;

    @Expose
    @SerializedName("NotificationLayer")
    public boolean notificationLayer;

    @Expose
    @SerializedName("WebHistory")
    public boolean webHistory;

    /**
     * Key WebOTP maps to webOtp; Gson matches the key's exact case.
     */
    @Expose
    @SerializedName("WebOTP")
    public boolean webOtp;

    @Expose
    @SerializedName("ItemisedVouchers")
    public boolean itemisedVouchers;

    /**
     * Key SplitbillByItem keeps its lower-case b in the field name splitbillByItem.
     */
    @Expose
    @SerializedName("SplitbillByItem")
    public boolean splitbillByItem;

    @Expose
    @SerializedName("OrderAheadMenu")
    public boolean orderAheadMenu;

    /**
     * Holds the DisableVision key exactly as sent, with no inversion applied here.
     */
    @Expose
    @SerializedName("DisableVision")
    public boolean disableVision;

    @Expose
    @SerializedName("WaiterPromoCode")
    public boolean waiterPromoCode;

    /**
     * Key ZBeacon maps to zBeacon.
     */
    @Expose
    @SerializedName("ZBeacon")
    public boolean zBeacon;

    @Expose
    @SerializedName("DeepLinkingForPayments")
    public boolean deepLinkingForPayments;
}
