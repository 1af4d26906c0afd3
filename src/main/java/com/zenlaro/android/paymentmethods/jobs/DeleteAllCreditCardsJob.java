/*
 * Medium-priority queued job whose run makes one broker call to delete all stored cards; it posts
 * no event, so callers receive no completion signal.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

/**
 * Deletes every stored card.
 */
public class DeleteAllCreditCardsJob extends BaseInjectorJob {

    public DeleteAllCreditCardsJob() {
        super(new Params(Priority.MEDIUM.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        creditCardBroker.deleteAllCards();
    }
}
