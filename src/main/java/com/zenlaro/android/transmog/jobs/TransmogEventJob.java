/*
 * Holds the scanned code and coordinates given at construction and, when the job queue runs it at
 * high priority, passes them unchanged to loadedCodeBroker.start, a broker inherited from the base
 * job.
 */
package com.zenlaro.android.transmog.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

/**
 * Opens the event stream of a scanned loaded code.
 */
public class TransmogEventJob extends BaseInjectorJob {

    private String code;
    private double latitude;
    private double longitude;

    public TransmogEventJob(String code, double latitude, double longitude) {
        super(new Params(Priority.HIGH.getId()));
        this.code = code;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onRun() throws Throwable {
        loadedCodeBroker.start(code, latitude, longitude);
    }
}
