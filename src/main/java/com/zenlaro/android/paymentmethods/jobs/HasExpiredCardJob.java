/*
 * Scans the stored cards at low priority and posts a HasExpiredCardFinishedEvent that is true once
 * any card's expiry date fails the card date validation, and false otherwise.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.HasExpiredCardFinishedEvent;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.validation.Validation;

import java.util.List;

/**
 * Tells whether any stored card is past its expiry date.
 */
public class HasExpiredCardJob extends BaseInjectorJob {

    public HasExpiredCardJob() {
        super(new Params(Priority.LOW.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        boolean hasExpiredCard = false;
        List<CreditCardModel> cards = creditCardBroker.getAllCards();
        // A null card list is treated like having no cards and reports false.
        if (cards != null) {
            for (CreditCardModel card : cards) {
                if (!Validation.CREDIT_CARD_DATE.isValid(card.getExpiryDate())) {
                    hasExpiredCard = true;
                    // Stops at the first failing card, since one is enough to decide the result.
                    break;
                }
            }
        }
        eventBus.post(new HasExpiredCardFinishedEvent(hasExpiredCard));
    }
}
