/*
 * Credit-card payment method model that also carries a card image URL, a separate payment method
 * identifier and its own online flag.
 */
package com.zenlaro.android.paymentmethods.model;

public class DefaultPaymentMethodViewModel extends CreditCardPaymentMethodModel {

    private String cardImageUrl;
    /**
     * This field backs the overridden online getter and setter below, so this class reads and
     * writes its own flag instead of the inherited one.
     */
    private boolean onlinePaymentMethod;
    private String paymentMethodIdentifier;

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    @Override
    public boolean isOnlinePaymentMethod() {
        return onlinePaymentMethod;
    }

    @Override
    public void setOnlinePaymentMethod(boolean onlinePaymentMethod) {
        this.onlinePaymentMethod = onlinePaymentMethod;
    }

    public String getPaymentMethodIdentifier() {
        return paymentMethodIdentifier;
    }

    public void setPaymentMethodIdentifier(String paymentMethodIdentifier) {
        this.paymentMethodIdentifier = paymentMethodIdentifier;
    }
}
