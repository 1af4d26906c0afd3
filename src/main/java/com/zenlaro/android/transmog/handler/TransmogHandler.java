/*
 * Turns each start or close request from the bus into a high-priority job added in the background,
 * so the stream work runs on the job queue rather than on the posting thread. The start event's
 * code and coordinates are copied into the job when the event arrives.
 */
package com.zenlaro.android.transmog.handler;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.transmog.event.TransmogCloseStarted;
import com.zenlaro.android.transmog.event.TransmogEventStart;
import com.zenlaro.android.transmog.jobs.TransmogCloseJob;
import com.zenlaro.android.transmog.jobs.TransmogEventJob;

import org.greenrobot.eventbus.Subscribe;

/**
 * Opens and closes the loaded code stream.
 */
public class TransmogHandler extends BaseEventHandler {

    public TransmogHandler(EventBus eventBus, JobQueue jobQueue) {
        super(eventBus, jobQueue);
    }

    @Subscribe
    public void onEvent(TransmogEventStart event) {
        jobQueue.addJobInBackground(new TransmogEventJob(event.getCode(), event.getLatitude(), event.getLongitude()));
    }

    @Subscribe
    public void onEvent(TransmogCloseStarted event) {
        jobQueue.addJobInBackground(new TransmogCloseJob());
    }
}
