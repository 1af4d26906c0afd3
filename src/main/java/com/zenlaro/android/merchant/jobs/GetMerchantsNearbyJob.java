/*
 * Requests nearby merchants for the given coordinates, search, establishment and query string,
 * then posts a loyalty finished event. The broker's response isn't passed on, and the event
 * carries no data.
 */
package com.zenlaro.android.merchant.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.GetLoyaltyJobFailed;
import com.zenlaro.android.merchant.events.GetLoyaltyJobFinished;

public class GetMerchantsNearbyJob extends BaseInjectorJob {

    private String latitude;
    private String longitude;
    private String search;
    private String establishment;
    private String queryString;
    private boolean preview;

    public GetMerchantsNearbyJob(String lat, String lng, String search, String establishment, boolean preview, String queryString) {
        super(new Params(Priority.HIGH.getId()));
        this.latitude = lat;
        this.longitude = lng;
        this.search = search;
        this.establishment = establishment;
        this.preview = preview;
        this.queryString = queryString;
    }

    @Override
    public void onRun() throws Throwable {
        // Offline runs post the loyalty failure event without calling the broker.
        if (!isConnected()) {
            eventBus.post(new GetLoyaltyJobFailed());
        } else {
            merchantsBroker.getNearby(latitude, longitude, search, establishment, preview, queryString);
            // Posted as soon as getNearby returns, whatever the response holds.
            eventBus.post(new GetLoyaltyJobFinished());

        }
    }

    /**
     * A cancellation posts no event, so subscribers waiting for a finished or failed event get
     * neither.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
