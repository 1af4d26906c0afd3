/*
 * Holds the state of a payment started through a deep link as a plain Serializable object: the
 * link value, the calling app's name, the success and failure callback URLs, an error code, an
 * onboarding flag and the payment status.
 */
package com.zenlaro.android.model;

import com.android.zapperpayments.Enum.PaymentStatusEnum;

import java.io.Serializable;

public class DeepLinkPaymentModel implements Serializable {
    private PaymentStatusEnum mPaymentStatus;
    private String mAppName;
    /**
     * Stored as mQr but read and written through getDeepLinkUrl and setDeepLinkUrl.
     */
    private String mQr;
    private String mSuccessCallbackUrl;
    private String mFailureCallbackUrl;
    /**
     * Defaults to 0 until set, and the onboarding flag defaults to false; the object fields stay
     * null until set.
     */
    private int mErrorCode;
    private boolean mIsOnboarding;

    public String getDeepLinkUrl() {
        return mQr;
    }

    public void setDeepLinkUrl(String mQr) {
        this.mQr = mQr;
    }

    public String getSuccessCallBackUrl() {
        return mSuccessCallbackUrl;
    }

    public void setSuccessCallBackUrl(String mSuccessCallbackUrl) {
        this.mSuccessCallbackUrl = mSuccessCallbackUrl;
    }

    public String getFailureCallBackUrl() {
        return mFailureCallbackUrl;
    }

    public void setFailureCallBackUrl(String mFailureCallbackUrl) {
        this.mFailureCallbackUrl = mFailureCallbackUrl;
    }

    public String getThirdPartyApp() {
        return mAppName;
    }

    public void setThirdPartyApp(String mAppName) {
        this.mAppName = mAppName;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public boolean isOnboarding() {
        return mIsOnboarding;
    }

    public void setOnboarding(boolean mIsOnboarding) {
        this.mIsOnboarding = mIsOnboarding;
    }

    public PaymentStatusEnum getPaymentStatus() {
        return mPaymentStatus;
    }

    public void setPaymentStatus(PaymentStatusEnum mPaymentStatus) {
        this.mPaymentStatus = mPaymentStatus;
    }
}
