package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.legacycreditcard.GetAllCreditCardsFinished;

/**
 * Fetches the server key of the stored cards and moves cards still under the device key to it;
 * cards of older versions are migrated once first.
 */
public class GetLegacyEncryptionKeyJob extends BaseInjectorJob {

    public GetLegacyEncryptionKeyJob() {
        super(new Params(Priority.MEDIUM.getId()).requireNetwork());
    }

    @Override
    public void onRun() throws Throwable {
        // The server key is fetched before either upgrade path runs.
        creditCardBroker.getServerEncryptionKey(false);
        // The flag is set only after upgrade310CreditCards returns, so if it throws, the migration
        // is tried again on the next run.
        if (!configurationBroker.hasCardsMigrated()) {
            creditCardBroker.upgrade310CreditCards();
            configurationBroker.setCardMigration(true);
        } else {
            creditCardBroker.getAllLocallyEncryptedCardsAndUpgrade();
        }
        // Posted after either path, with the cards as they are now stored.
        eventBus.post(new GetAllCreditCardsFinished(creditCardBroker.getAllCards()));
    }
}
