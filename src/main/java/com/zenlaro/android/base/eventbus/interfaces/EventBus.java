package com.zenlaro.android.base.eventbus.interfaces;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Bus abstraction over greenrobot EventBus; the implementation logs calls and delegates them.
 */
public interface EventBus {
    /**
     * @see org.greenrobot.eventbus.EventBus#isRegistered(Object)
     */
    boolean isRegistered(Object object);

    /**
     * @see org.greenrobot.eventbus.EventBus#register(Object)
     */
    void register(Object object);

    /**
     * @see org.greenrobot.eventbus.EventBus#unregister(Object)
     */
    void unregister(Object object);

    /**
     * @see org.greenrobot.eventbus.EventBus#hasSubscriberForEvent(Class)
     */
    boolean hasSubscriberForEvent(Class<?> eventClass);

    /**
     * @see org.greenrobot.eventbus.EventBus#cancelEventDelivery(Object)
     */
    void cancelEventDelivery(Object event);

    /**
     * Posts an event to the event bus.
     *
     * @param event the event instance posted to the event bus.
     * @see org.greenrobot.eventbus.EventBus#post(Object)
     */
    void post(EventBase event);

    /**
     * Posts an event together with the event that preceded it.
     *
     * @param newEvent       the event to post.
     * @param precedingEvent the event that preceded the newEvent.
     */
    void post(EventBase newEvent, EventBase precedingEvent);

    /**
     * @see org.greenrobot.eventbus.EventBus#postSticky(Object)
     */
    void postSticky(Object event);

    /**
     * @see org.greenrobot.eventbus.EventBus#removeStickyEvent(Object)
     */
    void removeStickyEvent(Object event);

    /**
     * @see org.greenrobot.eventbus.EventBus#removeAllStickyEvents()
     */
    void removeAllStickyEvents();

    /**
     * @see org.greenrobot.eventbus.EventBus#getStickyEvent(Class)
     */
    <T> T getStickyEvent(Class<T> eventType);
}
