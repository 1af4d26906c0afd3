/*
 * Enumerates three redemption types, each paired with a fixed integer code that getValue returns.
 */
package com.zenlaro.android.merchant.enums;

public enum RedemptionType {
    SpecificMerchant(0),
    AnyMerchant(1),
    GroupVoucher(2);

    private int value;

    RedemptionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
