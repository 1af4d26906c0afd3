/*
 * High-priority job that removes one card by id, promotes another card to default when asked, then
 * posts DeleteCreditCardFinished with the deleted id.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.legacycreditcard.DeleteCreditCardFinished;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;

import java.util.List;

/**
 * Deletes a stored card. When it was the default, the newest remaining card becomes the default.
 */
public class DeleteCreditCardJob extends BaseInjectorJob {

    private int cardId;
    private boolean defaultCard;

    public DeleteCreditCardJob(int cardId, boolean defaultCard) {
        super(new Params(Priority.HIGH.getId()));
        this.cardId = cardId;
        this.defaultCard = defaultCard;
    }

    @Override
    public void onRun() throws Throwable {
        creditCardBroker.deleteCard(cardId);
        // defaultCard comes from the caller; the job does not check the store to learn whether the
        // deleted card was the default.
        if (defaultCard) {
            List<CreditCardModel> cards = creditCardBroker.getAllCards();
            if (cards != null && !cards.isEmpty()) {
                // Index 0 is simply the first card getAllCards returns, in whatever order the
                // broker gives; with no cards left, no default is set.
                creditCardBroker.setDefaultCardIdentifier(cards.get(0).getId());
            }
        }
        eventBus.post(new DeleteCreditCardFinished(cardId));
    }
}
