/*
 * Turns merchant request events into background jobs. Each @Subscribe method receives one kind of
 * started event, copies the values it needs from the event into a new job and hands that job to
 * the jobQueue supplied through BaseEventHandler. It then returns without waiting for or reading
 * any result. No state is kept here beyond what the base class holds, and each handler call queues
 * exactly one job.
 */
package com.zenlaro.android.merchant;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.merchant.events.DeleteLoyaltyCardStarted;
import com.zenlaro.android.merchant.events.DeleteVoucherStarted;
import com.zenlaro.android.merchant.events.GetClaimLoyaltyStarted;
import com.zenlaro.android.merchant.events.GetClaimVoucherStarted;
import com.zenlaro.android.merchant.events.GetLocationsSearchStarted;
import com.zenlaro.android.merchant.events.GetMerchantJobStarted;
import com.zenlaro.android.merchant.events.GetMerchantNearbyJob;
import com.zenlaro.android.merchant.events.GetPlaceDetailsStarted;
import com.zenlaro.android.merchant.events.MarkLoyaltyReadStarted;
import com.zenlaro.android.merchant.events.MarkVouchersReadStarted;
import com.zenlaro.android.merchant.events.ProductListEventStarted;
import com.zenlaro.android.merchant.events.ProviderListEventStarted;
import com.zenlaro.android.merchant.events.SendContactListJobStarted;
import com.zenlaro.android.merchant.events.VoucherCheckoutEventStarted;
import com.zenlaro.android.merchant.jobs.DeleteLoyaltyCardJob;
import com.zenlaro.android.merchant.jobs.DeleteVoucherJob;
import com.zenlaro.android.merchant.jobs.GetClaimLoyaltyJob;
import com.zenlaro.android.merchant.jobs.GetClaimVoucherJob;
import com.zenlaro.android.merchant.jobs.GetLocationSearchJob;
import com.zenlaro.android.merchant.jobs.GetMerchantInfoJob;
import com.zenlaro.android.merchant.jobs.GetMerchantsNearbyJob;
import com.zenlaro.android.merchant.jobs.GetPlaceDetailsJob;
import com.zenlaro.android.merchant.jobs.MarkLoyaltyReadJob;
import com.zenlaro.android.merchant.jobs.MarkVouchersReadJob;
import com.zenlaro.android.merchant.jobs.ProductListJob;
import com.zenlaro.android.merchant.jobs.ProviderListJob;
import com.zenlaro.android.merchant.jobs.SendCheckoutRequestJob;
import com.zenlaro.android.merchant.jobs.SendContactListJob;

import org.greenrobot.eventbus.Subscribe;

public class MerchantsHandler extends BaseEventHandler {

    /**
     * The bus and queue are passed to BaseEventHandler; the jobQueue used below is a field
     * inherited from it.
     */
    public MerchantsHandler(EventBus eventBus, JobQueue jobQueue) {
        super(eventBus, jobQueue);
    }

    /**
     * Arguments are copied in the order latitude, longitude, search, establishment, preview flag,
     * query string. The job constructor is positional, so swapping two String getters would still
     * compile and send wrong values.
     */
    @Subscribe
    public void onEvent(GetMerchantNearbyJob event) {
        jobQueue.addJobInBackground(new GetMerchantsNearbyJob(
                event.getLatitude(),
                event.getLongitude(),
                event.getSearch(),
                event.getEstablishment(),
                event.isPreview(),
                event.getQueryString()));
    }

    /**
     * Copies the search text, the coordinates and the hasLocation and isGetNearby flags. The
     * coordinates are passed even when hasLocation is false.
     */
    @Subscribe
    public void onEvent(GetMerchantJobStarted event){
        jobQueue.addJobInBackground(new GetMerchantInfoJob(event.getSearchString(), event.getLatitude(), event.getLongitude(), event.hasLocation(), event.isGetNearby()));
    }

    @Subscribe
    public void onEvent(GetLocationsSearchStarted event) {
        jobQueue.addJobInBackground(new GetLocationSearchJob(event.getSearchString()));
    }

    @Subscribe
    public void onEvent(GetPlaceDetailsStarted event) {
        jobQueue.addJobInBackground(new GetPlaceDetailsJob(event.getId()));
    }

    /**
     * Only the ids are forwarded, with no filtering or de-duplication here, so an empty set of ids
     * still queues a job.
     */
    @Subscribe
    public void onEvent(MarkVouchersReadStarted event) {
        jobQueue.addJobInBackground(new MarkVouchersReadJob(event.getVoucherIds()));
    }

    @Subscribe
    public void onEvent(MarkLoyaltyReadStarted event) {
        jobQueue.addJobInBackground(new MarkLoyaltyReadJob(event.getLoyaltyIds()));
    }

    @Subscribe
    public void onEvent(DeleteVoucherStarted event) {
        jobQueue.addJobInBackground(new DeleteVoucherJob(event.getVoucherId()));
    }

    @Subscribe
    public void onEvent(DeleteLoyaltyCardStarted event) {
        jobQueue.addJobInBackground(new DeleteLoyaltyCardJob(event.getLoyaltyId()));
    }

    @Subscribe
    public void onEvent(GetClaimVoucherStarted event) {
        jobQueue.addJobInBackground(new GetClaimVoucherJob(event.getVoucherId()));
    }

    @Subscribe
    public void onEvent(GetClaimLoyaltyStarted event) {
        jobQueue.addJobInBackground(new GetClaimLoyaltyJob(event.getRequest()));
    }

    @Subscribe
    public void onEvent(SendContactListJobStarted event) {
        jobQueue.addJobInBackground(new SendContactListJob(event.getNumber()));
    }

    /**
     * The event carries nothing this job needs, so a fresh ProviderListJob is queued for every
     * event, including repeats posted before an earlier one finishes.
     */
    @Subscribe
    public void onEvent(ProviderListEventStarted event) {
        jobQueue.addJobInBackground(new ProviderListJob());
    }

    /**
     * Reads the public providerId field directly rather than through a getter.
     */
    @Subscribe
    public void onEvent(ProductListEventStarted event) {
        jobQueue.addJobInBackground(new ProductListJob(event.providerId));
    }

    /**
     * The checkout request object is passed to the job as received and is not validated here.
     */
    @Subscribe
    public void onEvent(VoucherCheckoutEventStarted event) {
        jobQueue.addJobInBackground(new SendCheckoutRequestJob(event.getRequest()));
    }
}
