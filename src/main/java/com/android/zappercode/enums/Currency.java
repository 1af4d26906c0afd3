package com.android.zappercode.enums;

/**
 * Code currencies by ISO 4217 numeric code; the name is the ISO letter code.
 */
public enum Currency {
    UNKNOWN(0),
    ZAR(710),
    USD(840),
    EUR(978),
    GBP(826);

    private final int value;

    Currency(int value) {
        this.value = value;
    }

    /**
     * UNKNOWN for a code not listed.
     */
    public static Currency valueOf(int value) {
        for (Currency currency : values()) {
            if (currency.value == value) {
                return currency;
            }
        }
        // Both 0 and any unlisted number map to UNKNOWN, so they can't be told apart.
        return UNKNOWN;
    }
}
