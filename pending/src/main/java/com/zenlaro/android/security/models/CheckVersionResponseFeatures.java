/*
 * Gson target for a block of feature switches, each a public boolean bound to a JSON key through
 * @SerializedName. A key that is absent from the JSON leaves its field at Java's default false, so
 * a feature the server does not mention reads as off.
 */
package com.zenlaro.android.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersionResponseFeatures {

    /**
     * Keys match by exact spelling and case, so when the server renames a key the annotation must
     * change, not the field name.
     */
    @SerializedName("Frs")
    @Expose
    public boolean frs;
    @SerializedName("VoucherSharing")
    @Expose
    public boolean voucherSharing;
    @SerializedName("LoyaltyCardSharing")
    @Expose
    public boolean loyaltyCardSharing;
    @SerializedName("VoucherInboxRedemption")
    @Expose
    public boolean voucherInboxRedemption;
    @SerializedName("SplitbillByItem")
    @Expose
    public boolean splitbillByItem;
    @SerializedName("Debug")
    @Expose
    public boolean debug;
    @SerializedName("LoyaltyCards")
    @Expose
    public boolean loyaltyCards;
    @SerializedName("Vouchers")
    @Expose
    public boolean vouchers;
    /**
     * The key keeps its capital Z while the field starts lowercase; only the annotation ties them
     * together.
     */
    @SerializedName("ZBeacon")
    @Expose
    public boolean zBeacon;
    @SerializedName("BarcodeUpload")
    @Expose
    public boolean barcodeUpload;
    /**
     * The field name does not follow its key here; renaming the field leaves parsing unchanged as
     * long as the annotation stays.
     */
    @SerializedName("QRCodeUpload")
    @Expose
    public boolean uploadQRCode;
    /**
     * Bound to "QRCodeSDK" even though the field has a different name.
     */
    @SerializedName("QRCodeSDK")
    @Expose
    public boolean posQRCodeSdk;
    @SerializedName("ActionTiles")
    @Expose
    public boolean actionTiles;
    @SerializedName("InfoTiles")
    @Expose
    public boolean infoTiles;
    @SerializedName("NotificationLayer")
    @Expose
    public boolean notificationLayer;
    /**
     * The spelling "Itemised" must match the server's key exactly; any other spelling would never
     * bind.
     */
    @SerializedName("ItemisedVouchers")
    @Expose
    public boolean itemisedVouchers;
    @SerializedName("WebHistory")
    @Expose
    public boolean webHistory;
    @SerializedName("DeepLinkingForPayments")
    @Expose
    public boolean deepLinkingForPayments;
    @SerializedName("TouchId")
    @Expose
    public boolean touchId;
    @SerializedName("WaiterPromoCode")
    @Expose
    public boolean waiterPromoCode;
    @SerializedName("StoryBoard")
    @Expose
    public boolean storyBoard;
    @SerializedName("DirectPaymentConfirmation")
    @Expose
    public boolean directPaymentConfirmation;
    /**
     * The key "WebOTP" maps to camel-cased webOtp through the annotation, not through any naming
     * policy.
     */
    @SerializedName("WebOTP")
    @Expose
    public boolean webOtp;
    @SerializedName("SyncPayments")
    @Expose
    public boolean syncPayments;
    @SerializedName("PromoCodePayments")
    @Expose
    public boolean promoCodePayments;
    @SerializedName("AlternatePaymentMethods")
    @Expose
    public boolean alternatePaymentMethods;
    @SerializedName("CardHolderVerification")
    @Expose
    public boolean cardHolderVerification;
    @SerializedName("Analytics")
    @Expose
    public boolean analytics;
    @SerializedName("MerchantFavourites")
    @Expose
    public boolean merchantFavourites;
    @SerializedName("AutoPay")
    @Expose
    public boolean autoPay;
    @SerializedName("OtpAutocomplete")
    @Expose
    public boolean otpAutocomplete;
    @SerializedName("VehicleLicenseRenewal")
    @Expose
    public boolean vehicleLicenseRenewal;
    @SerializedName("VehicleRegistration")
    @Expose
    public boolean vehicleRegistration;
    @SerializedName("DisableVision")
    @Expose
    public boolean disableVision;
    @SerializedName("VoucherReminderNotification")
    @Expose
    public boolean voucherReminderNotification;
    @SerializedName("VoucherReminderCalendar")
    @Expose
    public boolean voucherReminderCalendar;
}
