/*
 * Maps the numeric status the server sends to a named payment status with a display label;
 * getStatus is the lookup from a number back to a constant.
 */
package com.android.zapperpayments.Enum;

public enum PaymentStatusEnum {
    /**
     * Fallback returned by getStatus for ids with no match.
     */
    NOTSUBMITTED(0, "Not submitted"),
    SUCCESS(1, "Success"),
    FAIL(2, "Fail"),
    PENDING(3, "Pending"),
    PROCESSING(4, "Processing"),
    TDSECURE(5, "3D Secure");

    private final int id;
    private final String name;

    PaymentStatusEnum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Scans the constants in declaration order, so 5 gives TDSECURE, while 9 or -1 give
     * NOTSUBMITTED.
     */
    public static PaymentStatusEnum getStatus(int id) {
        for (PaymentStatusEnum value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return NOTSUBMITTED;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
