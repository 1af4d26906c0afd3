/*
 * Event holding the TransactionPayment whose selected method should be checked. It stores the
 * reference as given, with no copy or null check, and the getter returns it.
 */
package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

/**
 * Asks to decrypt the selected card of a payment.
 */
public class DecryptPaymentMethodStarted extends EventBase {

    private TransactionPayment transactionPayment;

    public DecryptPaymentMethodStarted(TransactionPayment transactionPayment) {
        this.transactionPayment = transactionPayment;
    }

    public TransactionPayment getTransactionPayment() {
        return transactionPayment;
    }
}
