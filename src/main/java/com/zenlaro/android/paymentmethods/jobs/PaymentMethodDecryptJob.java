/*
 * Handles a payment whose selected method is a stored card. It loads the card by id from the card
 * broker and decrypts it. It posts DecryptPaymentMethodFinished with the payment when a card
 * number comes out, and DecryptPaymentMethodFailed with the card id otherwise. Any exception from
 * loading or decrypting is logged and reported as the failed event, so a throwing broker still
 * produces a reply.
 */
package com.zenlaro.android.paymentmethods.jobs;

import android.text.TextUtils;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.legacycreditcard.DecryptPaymentMethodFailed;
import com.zenlaro.android.paymentmethods.legacycreditcard.DecryptPaymentMethodFinished;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

/**
 * Checks that the card selected for a payment can be decrypted, so the pay screen knows whether
 * it can be used. Other payment methods need no decryption.
 */
public class PaymentMethodDecryptJob extends BaseInjectorJob {

    private static final String TAG = "PaymentMethodDecryptJob";

    private TransactionPayment transactionPayment;

    public PaymentMethodDecryptJob(TransactionPayment transactionPayment) {
        super(new Params(Priority.HIGH.getId()));
        this.transactionPayment = transactionPayment;
    }

    @Override
    public void onRun() throws Throwable {
        // Any other kind of method, including a null selection, passes straight through as
        // finished.
        if (!(transactionPayment.selectedPaymentMethod instanceof CreditCardPaymentMethodModel)) {
            eventBus.post(new DecryptPaymentMethodFinished(transactionPayment));
            return;
        }
        int cardId = transactionPayment.selectedPaymentMethod.getId();
        try {
            CreditCardModel card = creditCardBroker.decryptCreditCardForPayment(creditCardBroker.getCard(cardId));
            // A null or empty card number means decryption gave nothing usable, so it is reported
            // as a failure rather than passed on.
            if (TextUtils.isEmpty(card.getCardNumber())) {
                eventBus.post(new DecryptPaymentMethodFailed(cardId));
            } else {
                eventBus.post(new DecryptPaymentMethodFinished(transactionPayment));
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            eventBus.post(new DecryptPaymentMethodFailed(cardId));
        }
    }
}
