/*
 * Two voucher categories with integer codes 1 and 2, read back through getValue.
 */
package com.zenlaro.android.merchant.enums;

public enum VoucherCategory {
    Purchased(1),
    Received(2);


    private int value;

    VoucherCategory(int value) {

        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
