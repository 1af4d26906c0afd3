/*
 * Maps stored voucher amount type numbers to constants and back.
 */
package com.zenlaro.android.merchant.model;

/**
 * Voucher AmountType values: 1 a fixed amount, 2 a percentage.
 */
public enum VoucherAmountType {
    FIXED(1),
    PERCENTAGE(2);

    private final int id;

    VoucherAmountType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Scans the constants in order. An id with no match, such as 0 or 3, returns null, so callers
     * must check for it.
     */
    public static VoucherAmountType getVoucherAmountType(int id) {
        for (VoucherAmountType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
