package com.zenlaro.android.base.eventbus.interfaces;

import android.content.Context;

import la.droid.lib.zapper.constant.TaskType;

/**
 * Components that answer to task types and manage their own bus registration and context binding.
 */
public interface EventHandler {
    /**
     * Should check if this instance can handle this task.
     */
    boolean canHandleTaskType(TaskType type);

    /**
     * Registers the EventHandler with the EventBus.
     */
    void register(Context context);

    /**
     * Unregisters the EventHandler from the EventBus.
     */
    void unregister();

    /**
     * Binds the context to the EventHandler.
     *
     * @param context the context to bind.
     */
    void bindContext(Context context);

    /**
     * Unbinds the currently bound context.
     */
    void unbindContext();
}
