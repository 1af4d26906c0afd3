/*
 * Queues a background job that saves the generic data carried by each SaveGenericDataStarted
 * event. It implements EventHandler directly and repeats BaseEventHandler's context and
 * registration handling. register stores the context and subscribes once. unbindContext falls back
 * to the application context. unregister does nothing when the instance is not subscribed.
 */
package com.zenlaro.android.base.handlers;

import android.content.Context;

import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.eventbus.interfaces.EventHandler;
import com.zenlaro.android.base.events.SaveGenericDataStarted;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.jobs.SaveGenericDataJob;

import la.droid.lib.zapper.constant.TaskType;

import org.greenrobot.eventbus.Subscribe;

public class GenericDataHandler implements EventHandler
{
    private Context context;
    private JobQueue jobQueue;
    private EventBus eventBus;

    public GenericDataHandler(EventBus eventBus, JobQueue jobQueue)
    {
        super();
        this.jobQueue = jobQueue;
        this.eventBus = eventBus;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(SaveGenericDataStarted event)
    {
        // The event's payload goes to the job as is.
        jobQueue.addJobInBackground(new SaveGenericDataJob(event.getSaveGenericData()));
    }

    @Override
    public void bindContext(Context context)
    {
        this.context = context;
    }

    @Override
    public void unbindContext()
    {
        this.context = ZapperApplication.getApplication();
    }

    @Override
    public void register(Context context)
    {
        this.context = context;
        // The guard stops a repeated register call from subscribing this instance twice.
        if (!eventBus.isRegistered(this))
        {
            eventBus.register(this);
        }
    }

    @Override
    public void unregister()
    {
        if (eventBus.isRegistered(this))
        {
            eventBus.unregister(this);
        }
    }

    @Override
    public boolean canHandleTaskType(TaskType type)
    {
        return false;
    }
}
