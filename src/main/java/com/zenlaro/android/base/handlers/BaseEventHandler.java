/*
 * Gives event handlers a shared context and event bus registration. register stores the context
 * and subscribes this instance. unbindContext falls back to the application context instead of
 * clearing it. unregister only unsubscribes when the instance is subscribed.
 */
package com.zenlaro.android.base.handlers;

import android.content.Context;

import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.eventbus.interfaces.EventHandler;
import com.zenlaro.android.base.jobs.JobQueue;

import la.droid.lib.zapper.constant.TaskType;

/**
 * Class that all event handler classes should extend (at the moment mainly for convenient management of contexts)
 */
public abstract class BaseEventHandler implements EventHandler
{
    protected Context context;
    protected EventBus eventBus;
    protected JobQueue jobQueue;

    /**
     * Package-private and leaves jobQueue null, so subclasses built through it cannot enqueue
     * jobs.
     */
    BaseEventHandler(EventBus eventBus)
    {
        super();
        this.eventBus = eventBus;
    }

    public BaseEventHandler(EventBus eventBus, JobQueue jobQueue)
    {
        this(eventBus);
        this.jobQueue = jobQueue;
    }

    @Override
    public void register(Context context)
    {
        this.context = context;
        // The check stops a repeated register call from subscribing the same instance twice.
        if (!eventBus.isRegistered(this))
        {
            eventBus.register(this);
        }
    }

    @Override
    public void bindContext(Context context)
    {
        this.context = context;
    }

    @Override
    public void unbindContext()
    {
        // Uses the application context rather than null, so code that reads context after
        // unbinding still gets one.
        this.context = ZapperApplication.getApplication();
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
        // By default a handler claims no task types.
        return false;
    }
}
