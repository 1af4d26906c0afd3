/*
 * Event that starts a payment submission from either a PaymentRequest or a TransactionPayment,
 * together with the startPolling and isPendingPayment flags.
 */
package com.zenlaro.android.payments.events;

import com.android.zapperpayments.Model.request.PaymentRequest;
import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

public class PaymentSubmitStarted extends EventBase {

    private PaymentRequest paymentRequest;
    private boolean startPolling;
    private boolean isPendingPayment;
    /**
     * Each constructor sets only one of paymentRequest and paymentTransactionModel and leaves the
     * other null, so readers need to check which getter returns a value before using it.
     */
    private TransactionPayment paymentTransactionModel;

    public PaymentSubmitStarted (PaymentRequest paymentRequest, boolean startPolling, boolean isPendingPayment){
        this.paymentRequest = paymentRequest;
        this.startPolling = startPolling;
        this.isPendingPayment = isPendingPayment;
    }

    public PaymentSubmitStarted (TransactionPayment aPaymentModel, boolean startPolling, boolean isPendingPayment){
        this.paymentTransactionModel = aPaymentModel;
        this.startPolling = startPolling;
        this.isPendingPayment = isPendingPayment;
    }

    public boolean isStartPolling() {
        return startPolling;
    }

    public PaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    public TransactionPayment getPaymentTransactionModel() {
        return paymentTransactionModel;
    }

    public boolean isPendingPayment() {
        return isPendingPayment;
    }
}
