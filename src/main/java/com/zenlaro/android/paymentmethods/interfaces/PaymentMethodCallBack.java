package com.zenlaro.android.paymentmethods.interfaces;

import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;

/**
 * Actions a payment method row in the list asks its screen to perform.
 */
public interface PaymentMethodCallBack {

    /**
     * Stored cards are identified by int id; isDefault lets the screen handle removing the
     * default.
     */
    void deleteCard(int cardId, boolean isDefault);

    void deleteUnsupportedCard(CreditCardPaymentMethodModel cardPaymentMethodModel);

    /**
     * Online methods are identified by String id, with their type.
     */
    void unlink(String id, String type);

    void verifyCard(String id, String paymentMethodType);

    void secureCard(CreditCardPaymentMethodModel cardPaymentMethodModel);

    /**
     * Also takes the type so the screen can tell online methods from stored cards.
     */
    void onSelected(String id, String paymentMethodType);
}
