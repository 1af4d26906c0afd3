package com.android.zapperpayments.Enum;

/**
 * Payments API paths; the security headers are signed over the environment domain plus these.
 */
public enum EndpointEnum {
    /**
     * Changing any path changes what the security headers are signed over.
     */
    authorise("/api/v1/payments/authorise"),
    payment("/api/v1/payments/pay"),
    status("/api/payments/status"),
    terminate("/api/payments/terminate"),
    amt("/api/payments/amt"),
    verifyCard("/api/cardHolderVerifications/subscribe");

    private final String value;

    EndpointEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
