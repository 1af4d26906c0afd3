/*
 * A queued job that carries one capture request's metadata and job type. When the queue runs it,
 * the job passes them to the image capture broker. It is queued at low priority.
 */
package com.zenlaro.android.camera.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.camera.enums.CaptureImageJobEnum;

/**
 * Asks the image capture broker for a security image with the front camera.
 */
public class CaptureImageJob extends BaseInjectorJob {

    private String metaData;
    private CaptureImageJobEnum captureImageJobEnum;

    public CaptureImageJob(String metaData, CaptureImageJobEnum captureImageJobEnum) {
        super(new Params(Priority.LOW.getId()));
        this.metaData = metaData;
        this.captureImageJobEnum = captureImageJobEnum;
    }

    @Override
    public void onRun() throws Throwable {
        // Runs on the job queue's worker thread, so the broker's call is made off the main thread.
        mImageCaptureBroker.captureImage(metaData, captureImageJobEnum);
    }
}
