package com.zenlaro.android.paymentmethods.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.legacycreditcard.AddEditCreditCardFinished;
import com.zenlaro.android.paymentmethods.legacycreditcard.GetUpdatedCreditCardDetailsEvent;
import com.zenlaro.android.paymentmethods.legacycreditcard.NewCreditCardAddedEvent;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;

/**
 * Saves a new or edited card under the device key, then moves it to the server key when that can
 * be fetched. A default card replaces any online default.
 */
public class AddEditCreditCardJob extends BaseInjectorJob {

    private static final String TAG = "AddEditCreditCardJob";

    private CreditCardPaymentMethodModel creditCardPaymentMethodModel;

    public AddEditCreditCardJob(CreditCardPaymentMethodModel creditCardPaymentMethodModel) {
        // HIGH priority, so the card is saved ahead of queued lower-priority jobs.
        super(new Params(Priority.HIGH.getId()));
        this.creditCardPaymentMethodModel = creditCardPaymentMethodModel;
    }

    @Override
    public void onRun() throws Throwable {
        // The card is sealed with the device key first, so it is stored even when the server key
        // cannot be fetched.
        CreditCardModel card = creditCardBroker.encryptLocalCreditCard(CreditCardPaymentMethodModel.from(creditCardPaymentMethodModel));
        // A failure here is only logged, and the job still reports success with the locally sealed
        // card.
        try {
            creditCardBroker.encryptServerCreditCard(card);
        } catch (Exception e) {
            // stays under the device key until the next key upgrade
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        // Clearing the online default keeps a single default across stored cards and online
        // methods.
        if (card.isDefaultCard()) {
            paymentMethodsApiBroker.setDefaultPaymentMethodId("");
        }
        // Both are posted sticky, so a screen opened after the job ends still sees the card.
        eventBus.postSticky(new GetUpdatedCreditCardDetailsEvent(card));
        eventBus.postSticky(new NewCreditCardAddedEvent(true, card));
        // Posted plain, so only subscribers registered now receive it.
        eventBus.post(new AddEditCreditCardFinished(card));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Posted sticky with a null card. Listeners must check the flag before reading the card.
        eventBus.postSticky(new NewCreditCardAddedEvent(false, null));
    }
}
