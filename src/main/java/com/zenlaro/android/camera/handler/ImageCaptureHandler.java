/*
 * Subscribes to capture requests on the event bus and turns each one into a CaptureImageJob on the
 * job queue. This way the capture runs through the queue and not on the thread that posted the
 * event.
 */
package com.zenlaro.android.camera.handler;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.camera.events.CaptureImageStarted;
import com.zenlaro.android.camera.jobs.CaptureImageJob;

import org.greenrobot.eventbus.Subscribe;

/**
 * Queues a front camera capture for each capture request.
 */
public class ImageCaptureHandler extends BaseEventHandler {

    public ImageCaptureHandler(EventBus eventBus, JobQueue jobQueue) {
        super(eventBus, jobQueue);
    }

    @Subscribe
    public void onEvent(CaptureImageStarted event) {
        // The request's metadata and job type are copied into the job, which is added without
        // blocking the caller.
        jobQueue.addJobInBackground(new CaptureImageJob(event.getMetaData(), event.getCaptureImageJobEnum()));
    }
}
