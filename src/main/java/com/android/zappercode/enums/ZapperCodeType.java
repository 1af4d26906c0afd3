package com.android.zappercode.enums;

/**
 * Task types a code may carry in its "t=" parameter.
 */
public enum ZapperCodeType {
    Registration(0),
    ScanToCheckout(1),
    LoginOnly(2),
    SetLocation(3),
    ScanToPay(4),
    /**
     * Numbers 5 and 9 have no type, so valueOf returns null for them.
     */
    ScanToGo(6),
    RestaurantRegistration(7),
    Charity(8),
    Request(10),
    NonDiscountableAmountPayment(11),
    Airtime(12),
    Parking(13),
    Subscription(14);

    private final int value;

    ZapperCodeType(int value) {
        this.value = value;
    }

    /**
     * Null for an unknown task type.
     */
    public static ZapperCodeType valueOf(int value) {
        for (ZapperCodeType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Returns null rather than throwing; ZapperCode keeps its type as a plain int, -1 when
        // unset.
        return null;
    }
}
