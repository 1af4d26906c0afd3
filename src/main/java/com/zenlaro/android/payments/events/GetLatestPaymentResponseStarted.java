/*
 * Carries a TransactionPayment and a Context to whichever subscriber handles the status request.
 * Both are set only in the constructor and read through getters, with no setters, so the event
 * stays fixed once built.
 */
package com.zenlaro.android.payments.events;

import android.content.Context;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

/**
 * Asks for the latest status of a payment.
 */
public class GetLatestPaymentResponseStarted extends EventBase {

    private TransactionPayment transactionPayment;
    private Context context;

    public GetLatestPaymentResponseStarted(TransactionPayment transactionPayment, Context context) {
        this.transactionPayment = transactionPayment;
        this.context = context;
    }

    public TransactionPayment getTransactionPayment() {
        return transactionPayment;
    }

    public Context getContext() {
        return context;
    }
}
