/*
 * Job that answers a location search by posting a finished event holding the search string and a
 * list of locations. onRun makes no lookup and always posts an empty list.
 */
package com.zenlaro.android.merchant.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.GetLocationSearchFinished;
import com.zenlaro.android.merchant.model.LocationInfo;

import java.util.ArrayList;

public class GetLocationSearchJob extends BaseInjectorJob {
    private static final String TAG = MarkVouchersReadJob.class.getSimpleName();
    private String searchString;

    public GetLocationSearchJob(String searchString) {
        super(new Params(Priority.HIGH.getId()));
        this.searchString = searchString;
    }

    @Override
    public void onRun() throws Throwable {
        ArrayList<LocationInfo> locations = new ArrayList<>();

        // Echoing the search string lets subscribers match the result to the query they sent.
        eventBus.post(new GetLocationSearchFinished(searchString, locations));

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // A cancellation logs the throwable and still posts the finished event with an empty list,
        // so subscribers get the same event type either way.
        ZapperLog.e(TAG, throwable.getMessage(), throwable);
        eventBus.post(new GetLocationSearchFinished(searchString, new ArrayList<>()));
    }
}
