/*
 * When the job queue runs this job at high priority, it asks loadedCodeBroker, inherited from the
 * base job, to close its stream.
 */
package com.zenlaro.android.transmog.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

/**
 * Closes the event stream of the loaded code.
 */
public class TransmogCloseJob extends BaseInjectorJob {

    public TransmogCloseJob() {
        super(new Params(Priority.HIGH.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        loadedCodeBroker.close();
    }
}
