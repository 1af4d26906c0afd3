/*
 * Subscribes to home-screen events on the event bus and turns each one into a background job on
 * the job queue, passing the event's values through unchanged. The nine event types map one-to-one
 * onto nine job types. No method here does the work itself; each only queues a job, and the
 * fetching, deleting and any reporting happen later when that job runs. Because a fresh job is
 * built per event, repeated events queue repeated jobs rather than being merged.
 */
package com.zenlaro.android.home.handler;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.home.events.ActivityStreamStarted;
import com.zenlaro.android.home.events.ClearActivityFeedCacheStarted;
import com.zenlaro.android.home.events.DeleteActivityFeedStarted;
import com.zenlaro.android.home.events.DeleteHomePageInformation;
import com.zenlaro.android.home.events.DeleteParkingTicketStarted;
import com.zenlaro.android.home.events.GetActivityFeedDataStarted;
import com.zenlaro.android.home.events.GetHomeInformationStarted;
import com.zenlaro.android.home.events.GetParkingPaymentCodeStarted;
import com.zenlaro.android.home.events.MarkActivityItemReadStarted;
import com.zenlaro.android.home.jobs.ActivityFeedStreamJob;
import com.zenlaro.android.home.jobs.ClearActivityFeedCacheJob;
import com.zenlaro.android.home.jobs.DeleteActivityReviewJob;
import com.zenlaro.android.home.jobs.DeleteHomePageInformationJob;
import com.zenlaro.android.home.jobs.DeleteParkingTicketJob;
import com.zenlaro.android.home.jobs.GetActivityFeedDataJob;
import com.zenlaro.android.home.jobs.GetHomeInformationJob;
import com.zenlaro.android.home.jobs.GetParkingPaymentCodeJob;
import com.zenlaro.android.home.jobs.MarkActivityItemReadJob;

import org.greenrobot.eventbus.Subscribe;

public class HomeHandler extends BaseEventHandler {

    /**
     * Both collaborators go to BaseEventHandler; the jobQueue used by every subscriber below is
     * inherited from it.
     */
    public HomeHandler(EventBus eventBus, JobQueue jobQueue) {
        super(eventBus, jobQueue);
    }

    /**
     * The event's campaign goes to the job, which merges it into the fetched list.
     */
    @Subscribe
    public void onEvent(GetHomeInformationStarted event) {
        // Only the queuing happens here; the fetch and the GetHomeInformationFinished event come
        // later, when the job runs.
        jobQueue.addJobInBackground(new GetHomeInformationJob(
                event.getClientCampaign(),
                event.isCallEndpoint(),
                event.getSource()));
    }

    @Subscribe
    public void onEvent(DeleteHomePageInformation event) {
        // The event carries no data, so the job is built with no arguments.
        jobQueue.addJobInBackground(new DeleteHomePageInformationJob());
    }

    @Subscribe
    public void onEvent(GetActivityFeedDataStarted event) {
        // Only the activity id is forwarded; the job looks up the feed data itself.
        jobQueue.addJobInBackground(new GetActivityFeedDataJob(event.getActivityId()));
    }

    @Subscribe
    public void onEvent(DeleteActivityFeedStarted event) {
        // The single review id, the delete-all flag and the review list are all forwarded
        // together, in the order the job constructor takes them.
        jobQueue.addJobInBackground(new DeleteActivityReviewJob(event.getReviewId(), event.getDeleteAll(), event.getReviewList()));
    }

    @Subscribe
    public void onEvent(DeleteParkingTicketStarted event) {
        // Both parking events carry only a ticket reference, which goes straight to its job.
        jobQueue.addJobInBackground(new DeleteParkingTicketJob(event.getTicketReference()));
    }

    @Subscribe
    public void onEvent(GetParkingPaymentCodeStarted event) {
        jobQueue.addJobInBackground(new GetParkingPaymentCodeJob(event.getTicketReference()));
    }

    @Subscribe
    public void onEvent(ActivityStreamStarted event) {
        // No event data is needed, so a new argument-free job is queued each time the event
        // arrives.
        jobQueue.addJobInBackground(new ActivityFeedStreamJob());
    }

    @Subscribe
    public void onEvent(MarkActivityItemReadStarted event) {
        // The item type and activity id are forwarded in the order the job constructor expects.
        jobQueue.addJobInBackground(new MarkActivityItemReadJob(event.getType(), event.getActivityId()));
    }

    @Subscribe
    public void onEvent(ClearActivityFeedCacheStarted event) {
        // Like the stream event, this one carries nothing, and each arrival queues another clear
        // job.
        jobQueue.addJobInBackground(new ClearActivityFeedCacheJob());
    }
}
