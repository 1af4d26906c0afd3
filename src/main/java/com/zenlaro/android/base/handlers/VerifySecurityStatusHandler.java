/*
 * Queues background jobs for security events. Each RequestApiKeyStarted queues an API key request.
 * Each DeleteUserProfileStarted queues two deletion jobs.
 */
package com.zenlaro.android.base.handlers;

import com.zenlaro.android.account.events.DeleteUserProfileStarted;
import com.zenlaro.android.account.jobs.DeleteAccountJob;
import com.zenlaro.android.account.jobs.DeleteUserProfileJob;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.RequestApiKeyStarted;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.jobs.RequestApiKeyJob;

import org.greenrobot.eventbus.Subscribe;

/**
 * Handles API key requests and user profile deletion
 */
public class VerifySecurityStatusHandler extends BaseEventHandler
{

    public VerifySecurityStatusHandler(EventBus eventBus, JobQueue jobQueue)
    {
        super(eventBus, jobQueue);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(RequestApiKeyStarted event)
    {
        jobQueue.addJobInBackground(new RequestApiKeyJob());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(DeleteUserProfileStarted event)
    {
        // One event queues both jobs, account deletion first and profile deletion second. When
        // each one runs is left to the job queue.
        jobQueue.addJobInBackground(new DeleteAccountJob());
        jobQueue.addJobInBackground(new DeleteUserProfileJob());
    }

}
