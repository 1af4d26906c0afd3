/*
 * Holds one stored payment method as a mutable, serializable bean. It keeps display data (name,
 * masked number, drawable and icon references), identity data (id, provider, token) and flags for
 * default, expired and online methods. Every field is a String, int or boolean, so default Java
 * serialization covers the whole object. Fields stay null, 0 or false until their setters run.
 * Only the name and type-string getters protect callers from null.
 */
package com.zenlaro.android.paymentmethods.model;

import java.io.Serializable;
import java.util.Objects;

public class StoredPaymentMethodBaseModel implements Serializable {
    private String mPaymentMethodName;
    private String mPaymentMethodNumber;
    private int mDrawableId;
    private int mId;
    private int mActionDrawableId;
    private boolean mDefaultPaymentMethod;
    private int mPaymentMethodType;
    private String mPaymentMethodIconUrl;
    private String mLastModified;
    private String providerId;
    private String paymentMethodTypeString;
    private String token;
    private boolean expired;
    private boolean isOnlinePaymentMethod;
    private String state;
    private String provider;

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public boolean isOnlinePaymentMethod() {
        return isOnlinePaymentMethod;
    }

    public void setOnlinePaymentMethod(boolean onlinePaymentMethod) {
        isOnlinePaymentMethod = onlinePaymentMethod;
    }

    public String getPaymentMethodTypeString() {
        // Returns an empty string while the field is null, but unlike getPaymentMethodName it
        // leaves the field itself null, so a serialized copy still carries null.
        return Objects.requireNonNullElse(paymentMethodTypeString, "");
    }

    public void setPaymentMethodTypeString(String paymentMethodTypeString) {
        this.paymentMethodTypeString = paymentMethodTypeString;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
    }

    public String getPaymentMethodName() {
        // A null name is replaced by an empty string and stored, so the first read changes the
        // object. After that the field stays non-null until setPaymentMethodName(null) is called
        // again.
        if (mPaymentMethodName == null) {
            mPaymentMethodName = "";
        }
        return mPaymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        mPaymentMethodName = paymentMethodName;
    }

    public String getPaymentMethodNumber() {
        // May return null, because there is no empty-string fallback here, unlike the name.
        return mPaymentMethodNumber;
    }

    public void setPaymentMethodNumber(String paymentMethodNumber) {
        mPaymentMethodNumber = paymentMethodNumber;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getLastModified() {
        return mLastModified;
    }

    public void setLastModified(String lastModified) {
        this.mLastModified = lastModified;
    }

    public boolean isDefaultPaymentMethod() {
        return mDefaultPaymentMethod;
    }

    /**
     * Despite its card-specific name, this sets the general default flag read by
     * isDefaultPaymentMethod, whatever the payment method type is.
     */
    public void setDefaultCard(boolean isDefaultCard) {
        this.mDefaultPaymentMethod = isDefaultCard;
    }

    /**
     * The numeric type is stored apart from paymentMethodTypeString, and no code here keeps the
     * two values in step.
     */
    public int getPaymentMethodType() {
        return mPaymentMethodType;
    }

    public void setPaymentMethodType(int paymentMethodType) {
        this.mPaymentMethodType = paymentMethodType;
    }

    public String getPaymentMethodIconUrl() {
        return mPaymentMethodIconUrl;
    }

    public void setPaymentMethodIconUrl(String paymentMethodIconUrl) {
        mPaymentMethodIconUrl = paymentMethodIconUrl;
    }

    public int getActionDrawableID() {
        return mActionDrawableId;
    }

    public void setActionDrawableID(int id) {
        mActionDrawableId = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
