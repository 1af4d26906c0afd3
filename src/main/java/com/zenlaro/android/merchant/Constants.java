/*
 * Gathers the string keys and one shared date formatter that the merchant code uses as keys,
 * context-type markers, table and column names, and a version label. Only the formatter holds
 * state. MerchantViewManager matches incoming context strings against LOYALTY, VOUCHER and
 * MERCHANTID, so changing those values changes which fragment a context string opens.
 */
package com.zenlaro.android.merchant;

import java.text.SimpleDateFormat;

public class Constants {
    public static final String CONTACTS_PERMISSION_GRANTED = "contacts_permission_granted";
    public static final String CONTEXT = "Context";
    public static final String CALLING_FRAGMENT = "callingFragment";
    /**
     * The pattern gives year-month-day, a literal T, the time to milliseconds and a literal Z.
     * Because the Z is quoted it is plain text, so this instance does not itself convert to UTC
     * and uses the default time zone unless a caller sets one. The field is public, static and not
     * final, so every user shares, and can reassign, the same instance.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    //Deeplinks URL
    public static final String VOUCHER_URL = "voucher_url";
    public static final String LOYALTY_URL = "loyalty_url";
    public static final String MERCHANT_URL = "loyalty_url";
    //Deeplinks
    public static final String VOUCHER_ITEM = "voucher_detail_item";
    public static final String LOYALTY_ITEM = "loyalty_detail_item";
    public static final String MERCHANT_ITEM = "merchant_detail_item";
    public static final String VOUCHER_FROM_NOTIFICATION = "voucher_from_notification";
    //Merchant API Response when Context == User (My Loyalty or My)
    public static final String MERCHANT_LOYALTY_DATA = "merchant_response_loyalty";
    public static final String MERCHANT_VOUCHER_DATA = "merchant_response_voucher";
    //Any specific Context Type for groupId/merchantId
    public static final String VOUCHER = "voucher";
    public static final String LOYALTY = "loyalty";
    public static final String MERCHANT_GROUP_VOUCHER = "voucher_group_merchants";
    public static final String MERCHANT_GROUP_LOYALTY = "loyalty_group_merchants";
    /**
     * getGeneralFragment opens the nearby merchant screen for this marker only when the context
     * string contains this exact, case-sensitive text and neither the loyalty nor the voucher
     * marker.
     */
    public static final String MERCHANTID = "nearbyMerchantId";

    public static final String TABLE_VOUCHER_MODEL = "voucherModel";
    public static final String TABLE_VOUCHER_RULE_DAO = "voucherRuleDao";
    public static final String TABLE_VOUCHER_MERCHANT_MODEL = "voucherMerchantModel";
    public static final String TABLE_VOUCHER_DATETIME_RANGE_MODEL = "voucherDateTimeRangeModel";
    public static final String LEGACY_VOUCHER_TIME_RANGE_MODEL = "vouchertimerangemodel";


    public static final String FIELD_VALID_DATE_TIME_RANGES = "validDateTimeRanges";
    /**
     * Spelled as TABLE_VOUCHER_MODEL followed by _id, so keep the two in step if either changes.
     */
    public static final String FIELD_VOUCHER_FOREIGN_KEY = "voucherModel_id";
    public static final String FIELD_AMOUNT = "amount";
    public static final String FIELD_AMOUNT_TYPE = "amountType";
    public static final String FIELD_CURRENCY_ISO_CODE = "currencyISOCode";
    public static final String FIELD_MINIMUM_AMOUNT = "minAmount";
    public static final String FIELD_BILL_ITEM_IDS = "billItemIds";
    public static final String FIELD_IS_REDEEM_MULTIPLE = "isRedeemMultiple";
    public static final String FIELD_IMAGE_URL = "imageUrl";
    public static final String FIELD_MERCHANT_ID = "merchantId";
    public static final String FIELD_DISPLAY_TYPE = "displayType";
    public static final String FIELD_VERSION_NUMBER = "versionNumber";
    public static final String FIELD_VOUCHER_ID = "voucherId";
    public static final String FIELD_IS_DIRTY = "isDirty";
    public static final String FIELD_ID = "id";

    public static final String FIELD_START_TIME = "startUTCTime";
    public static final String FIELD_END_TIME = "endUTCTime";
    public static final String FIELD_END_UTC_DATE_MILLIS = "endUTCDateMillis";
    public static final String FIELD_START_UTC_DATE_MILLIS = "startUTCDateMillis";
    public static final String FIELD_END_UTC_DATE = "endUTCDate";
    public static final String FIELD_START_UTC_DATE = "startUTCDate";
    public static final String FIELD_ORDER_INDEX_TYPE = "orderIndex";
    public static final String FIELD_DAY_OF_WEEK_ID = "dayOfWeekId";
    public static final String FIELD_CURRENCY_ISOCODE = "currencyISOCode";
    public static final String FIELD_DT_RANGE_ID = "primaryId";

    public static final String FIELD_STATUS = "status";
    public static final String FIELD_CAP = "capAmount";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_ITEMISED = "itemised";
    public static final String FIELD_CATEGORY = "category";

    public static final String FIELD_ITEM_COUNT = "itemCount";

    public static final String IS_VAS = "vas_enabled";

    public static final String VERSION_2_6_0 = "2.6.0";
}
