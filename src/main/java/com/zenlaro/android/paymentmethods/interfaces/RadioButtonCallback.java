package com.zenlaro.android.paymentmethods.interfaces;

/**
 * Reports the payment method picked as default, by its identifier.
 */
public interface RadioButtonCallback {

    void onCheckChanged(String paymentMethodIdentifier);
}
