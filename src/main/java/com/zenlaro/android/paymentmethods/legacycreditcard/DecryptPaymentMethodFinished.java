/*
 * Event returning the same TransactionPayment the decrypt job received. PaymentMethodDecryptJob
 * also posts it unchanged for payments whose selected method is not a stored card.
 */
package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

/**
 * The payment with its selected card decrypted.
 */
public class DecryptPaymentMethodFinished extends EventBase {

    private TransactionPayment transactionPayment;

    public DecryptPaymentMethodFinished(TransactionPayment transactionPayment) {
        this.transactionPayment = transactionPayment;
    }

    public TransactionPayment getTransactionPayment() {
        return transactionPayment;
    }
}
