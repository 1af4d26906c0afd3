package com.android.zappercode.enums;

/**
 * Payment field types; each value is the question id the field carries in a code.
 */
public enum PaymentFieldType {
    /**
     * Ids run from 33 to 90 with gaps; a linear scan returns the first matching constant.
     */
    Custom(0),
    Reference(33),
    Amount(34),
    Invoice(35),
    FeeFixed(36),
    FeePercentage(37),
    MerchantName(38),
    Currency(39),
    Tip(40),
    ServiceCharge(41),
    Charity(44),
    DonationAmount(45),
    DonationHeader(53),
    Voucher(60),
    RecurringDonation(61),
    SplitBill(63),
    ShippingMethod(64),
    PointOfSaleUniqueReference(66),
    Quantity(67),
    Table(77),
    WaiterName(78),
    NonDiscountableAmount(83),
    AirtimeDiscount(85),
    NumberPlate(86),
    RecurringPayment(87),
    Autopay(88),
    WebPayment(89),
    MacAddress(90);

    private final int value;

    PaymentFieldType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for an id with no type.
     */
    public static PaymentFieldType valueOf(int value) {
        for (PaymentFieldType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Null rather than Custom for unknown ids, so callers must check; Custom is only id 0.
        return null;
    }
}
