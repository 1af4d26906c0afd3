/*
 * Serializable carrier for a payment started from a deep link. It holds the link, success and
 * failure callback URLs, the app name, an error code, an onboarding flag and a PaymentStatusEnum.
 * Implementing Serializable lets the whole object pass through Java serialization.
 */
package com.zenlaro.android.payments.model;

import com.android.zapperpayments.Enum.PaymentStatusEnum;

import java.io.Serializable;

public class DeepLinkPaymentModel implements Serializable {

    private boolean mIsOnboarding;
    /**
     * The deep-link URL is stored in mQr; getDeepLinkUrl and setDeepLinkUrl are its only
     * accessors.
     */
    private String mQr;
    private String mSuccessCallbackUrl;
    private String mFailureCallbackUrl;
    /**
     * mAppName is read and written through getThirdPartyApp and setThirdPartyApp.
     */
    private String mAppName;
    private int mErrorCode;
    /**
     * Null until setPaymentStatus is called. Because PaymentStatusEnum is an enum, serializing it
     * records the constant's name.
     */
    private PaymentStatusEnum mPaymentStatus;

    public DeepLinkPaymentModel() {

    }

    public String getDeepLinkUrl() {
        return mQr;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.mQr = deepLinkUrl;
    }

    public String getSuccessCallBackUrl() {
        return mSuccessCallbackUrl;
    }

    public void setSuccessCallBackUrl(String callBackUrl) {
        this.mSuccessCallbackUrl = callBackUrl;
    }

    public String getFailureCallBackUrl() {
        return mFailureCallbackUrl;
    }

    public void setFailureCallBackUrl(String callBackUrl) {
        this.mFailureCallbackUrl = callBackUrl;
    }

    public String getThirdPartyApp() {
        return mAppName;
    }

    public void setThirdPartyApp(String thirdPartyApp) {
        this.mAppName = thirdPartyApp;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public boolean isOnboarding() {
        return mIsOnboarding;
    }

    public void setOnboarding(boolean isOnboarding) {
        this.mIsOnboarding = isOnboarding;
    }

    public PaymentStatusEnum getPaymentStatus() {
        return mPaymentStatus;
    }

    public void setPaymentStatus(PaymentStatusEnum paymentStatus) {
        this.mPaymentStatus = paymentStatus;
    }
}
