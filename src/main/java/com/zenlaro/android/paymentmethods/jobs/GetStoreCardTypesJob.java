/*
 * Fetches the store card type list, trying the cache entry under the STORE_CARD_TYPES key first
 * when cached is set. It then posts either a finished or a failed event, each tagged with the
 * calling fragment. A cancellation from the job queue also posts the failed event, so a cancelled
 * run still reports back to the caller.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.cache.enums.CacheEnum;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.GetStoreCardTypesFailed;
import com.zenlaro.android.paymentmethods.events.GetStoreCardTypesFinished;
import com.zenlaro.android.paymentmethods.service.model.StoreCardTypeResponse;

/**
 * Loads the store card types, from the cache when asked and one is held; a fetched list is
 * cached.
 */
public class GetStoreCardTypesJob extends BaseInjectorJob {

    private boolean cached;
    /**
     * Only echoed back in the posted events, never used to choose a path.
     */
    private String callingFragment;

    public GetStoreCardTypesJob(boolean cached, String callingFragment) {
        super(new Params(Priority.HIGH.getId()));
        this.cached = cached;
        this.callingFragment = callingFragment;
    }

    @Override
    public void onRun() throws Throwable {
        StoreCardTypeResponse response = cached
                ? cacheRepository.getCachedData(CacheEnum.STORE_CARD_TYPES.getId(), StoreCardTypeResponse.class)
                : null;
        if (response == null) {
            response = paymentMethodsApiBroker.getStoreCardTypes();
            // Only a reply with a non-null type list is written to the cache, so a failed fetch
            // leaves the cached entry untouched.
            if (response != null && response.getStoreCardTypes() != null) {
                cacheRepository.cacheData(CacheEnum.STORE_CARD_TYPES.getId(), response);
            }
        }
        // A null reply or a null list counts as failure whether it came from the cache or the
        // network, while an empty but non-null list still counts as success.
        if (response == null || response.getStoreCardTypes() == null) {
            eventBus.post(new GetStoreCardTypesFailed(callingFragment));
        } else {
            eventBus.post(new GetStoreCardTypesFinished(response, callingFragment));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new GetStoreCardTypesFailed(callingFragment));
    }
}
