/*
 * Maps integer question ids to constants, each with a string resource id for the question's title.
 * Ids arrive as plain ints in definitions such as NewQuestion and in SharedPreferences keys built
 * by SettingsKey. getQuestion turns such an int back into a constant, and getTitleStringId gives
 * the resource that ctx.getString resolves to display text. Every id is distinct, so a lookup can
 * match at most one constant.
 */
package la.droid.lib.zapper.constant;

import com.zenlaro.android.R;

/**
 * The possible question types.
 */
public enum QuestionEnum {
    /**
     * The first three constants use ids 1001, 2002 and 2003, set apart from the 0 to 90 block.
     * QuestionStepEnum.CARD draws WIZARD_CARD_EXPIRY, and MyProfileData defines the alias locally.
     */
    WIZARD_CARD_EXPIRY(2002, R.string.credit_card_expiry_mmyy),
    CREDIT_CARD_ALIAS(1001, R.string.zapper_credit_card_alias),
    ISO_COUNTRY_CODE(2003, R.string.iso_country_code),
    /**
     * Id 0 belongs to MERCHANT_CUSTOM, so getQuestion(0) returns it rather than null.
     */
    MERCHANT_CUSTOM(0, R.string.zapper_merchant_custom),
    EMAIL(1, R.string.menu_mail),
    FIRSTNAME(2, R.string.Zapper_User_FirstName),
    LASTNAME(3, R.string.Zapper_User_LastName),
    TITLE(4, R.string.zapper_question_title_title),
    NAME(5, R.string.contacto_nombre),
    PREFERRED_USERNAME(6, R.string.zapper_question_title_preferred_username),
    PASSWORD(7, R.string.password),
    PHONE_NUMBER(8, R.string.phone),
    GENDER(9, R.string.zapper_question_title_gender),
    DATE_OF_BIRTH(10, R.string.Zapper_User_DateOfBirth),
    WEBSITE(11, R.string.contacto_web),
    ADDRESS_LINE_1(12, R.string.Zapper_Address_Line1),
    ADDRESS_LINE_2(13, R.string.Zapper_Address_Line2),
    ADDRESS_CITY(14, R.string.Zapper_Address_Town),
    ADDRESS_COUNTY(15, R.string.county_region),
    ADDRESS_ZIPCODE(16, R.string.Zapper_Address_PostCode),
    ADDRESS_COUNTRY(17, R.string.country),
    CREDIT_CARD_TYPE(18, R.string.zapper_question_title_creditcard_type),
    CREDIT_CARD_NUMBER(19, R.string.Zapper_Card_CardNumber),
    CREDIT_CARD_NAME(20, R.string.Zapper_Card_NameOnCard),
    CREDIT_CARD_ISSUE_NUMBER(21, R.string.issue_number),
    CREDIT_CARD_START_DATE_MONTH(22, R.string.zapper_question_title_creditcard_start_date_month),
    CREDIT_CARD_START_DATE_YEAR(23, R.string.zapper_question_title_creditcard_start_date_year),
    CREDIT_CARD_EXPIRY_DATE_MONTH(24, R.string.zapper_question_title_creditcard_expiry_date_month),
    CREDIT_CARD_EXPIRY_DATE_YEAR(25, R.string.zapper_question_title_creditcard_expiry_date_year),
    CREDIT_CARD_CVC(26, R.string.zapper_question_title_creditcard_cvc),
    TERMS_TERMS_AND_CONDITIONS(27, R.string.zapper_question_title_terms_terms),
    TERMS_RECEIVE_MAIL(28, R.string.zapper_question_title_terms_receive_mail),
    TERMS_RECEIVE_MAIL_THIRD_PARTY(29, R.string.zapper_question_title_terms_receive_mail_third_party),
    CREDIT_CARD_DEBIT(30, R.string.zapper_question_title_creditcard_debit),
    DESCRIPTION(31, R.string.Zapper_General_Description),
    /**
     * ALIAS (32) and CREDIT_CARD_ALIAS (1001) share one title string but are separate ids, so a
     * lookup by id never confuses them.
     */
    ALIAS(32, R.string.zapper_credit_card_alias),
    REFERENCE(33, R.string.Zapper_General_Reference),
    AMOUNT(34, R.string.Zapper_General_Amount),
    INVOICE(35, R.string.zapper_invoice_number),
    /**
     * Both fee constants share the cardfee title; only the id tells fixed from percentage.
     */
    FEE_FIXED(36, R.string.cardfee),
    FEE_PERCENTAGE(37, R.string.cardfee),
    /**
     * Many constants use the blank title, so a title resolved through getTitleStringId can be
     * empty text for them.
     */
    MERCHANT_NAME(38, R.string.blank),
    MERCHANT_CURRENCY(39, R.string.blank),
    RESTAURANT_TIP(40, R.string.restaurant_tip),
    RESTAURANT_SERVICE_CHARGE(41, R.string.Zapper_General_ServiceCharge),
    OWNER_ADDRESS(42, R.string.blank),
    OWNER_TYPE(43, R.string.blank),
    CHARITY(44, R.string.blank),
    DONATION_AMOUNT(45, R.string.donation_amount),    
    /**
     * Ids 46 to 51 have no constant, so getQuestion(48) returns null; later gaps at 54 to 59, 62,
     * 65 and 72 to 75 behave the same way.
     */
    SECURITY_LEVEL(52, R.string.blank),
    DONATION_HEADER(53, R.string.blank),
    VOUCHER(60, R.string.blank),
    RECURRING_DONATION(61, R.string.Zapper_RecurringPayments_PayMonthly),
    SPLIT_BILL(63, R.string.blank),
    SHIPPING_METHOD(64, R.string.shipping_method),
    POINT_OF_SALE_UNIQUE_REFERENCE(66, R.string.point_of_sale_unique_reference),
    QUANTITY(67, R.string.blank),    
    BILL_DETAILS(68, R.string.header_title_bill_details),        
    
    BILL_VOUCHERS(69, R.string.header_title_vouchers),
    BILL_OTHER(70, R.string.header_title_other),
    BILL_PAYMENT(71, R.string.header_title_payment),
    
    VOUCHER_SHARE_GUID(76, R.string.header_title_vouchers),
    /**
     * Declaration order is not id order: 84 comes before 77, and 500 before 86. values(), and so
     * getQuestion's scan, follows declaration order, not id order.
     */
    LOYALTY_SHARE_GUID(84, R.string.Zapper_General_Loyalty),
    /** This is the Table Number question. */
    TABLE(77, R.string.table),
    /** This is the Waiter name question. */
    WAITER_NAME(78, R.string.waiter_name),
    
    NON_DISCOUNTABLE_AMOUNT(83, R.string.blank),
    
    AIRTIME_DISCOUNT(85, R.string.airtime_discount),

    PAYMENT_METHOD(500, R.string.blank),
    NUMBER_PLATE(86, R.string.blank),
    RECURRING_PAYMENT(87, R.string.Zapper_RecurringPayments_PayMonthly),
    AUTOPAY(88, R.string.analytics_value_payment_autopay),
    WEB_PAYMENT(89, R.string.analytics_param_payscreen_scan2web),
    MAC_ADDRESS(90, R.string.blank),
    
    /**
     * HARNESS has id 9999, the highest here.
     */
    HARNESS(9999, R.string.analytics_param_harness);

    private int id;
    private int titleStringId;

    QuestionEnum(int id, int titleStringId) {
        this.id = id;
        this.titleStringId = titleStringId;
    }

    public int getId() {
        return id;
    }

    public int getTitleStringId() {
        return titleStringId;
    }

    /**
     * Scans in declaration order and returns the single constant with that id, or null when none
     * has it, for example for 46 or any negative id.
     */
    public static QuestionEnum getQuestion(int id) {
        for (QuestionEnum qe : QuestionEnum.values()) {
            if (qe.getId() == id) {
                return qe;
            }
        }
        return null;
    }

}
