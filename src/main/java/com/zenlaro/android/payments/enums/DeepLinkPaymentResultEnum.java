/*
 * Pairs each deep-link payment outcome with a numeric result code and the string resource that
 * holds its message.
 */
package com.zenlaro.android.payments.enums;

import com.zenlaro.android.R;

public enum DeepLinkPaymentResultEnum {

    /**
     * A string resource of 0 means the outcome has no message of its own; Android never assigns 0
     * as a resource id, so it must not be passed to getString.
     */
    SUCCESSFUL_PAYMENT(0, 0),
    INVALID_QR_DATA(1001, R.string.deep_link_invalid_payment_reference),
    FEATURE_NOT_SUPPORTED(2002, R.string.zapper_feature_not_available),
    FAILED_PAYMENT(3001, 0),
    USER_CANCELLED_PAYMENT(4001, 0);

    int mCode;
    int mStringResource;

    DeepLinkPaymentResultEnum(int code, int stringResource){
        this.mCode =code;
        this.mStringResource = stringResource;
    }

    public int getCode() {
        return mCode;
    }

    public int getStringResource() {
        return mStringResource;
    }
}
