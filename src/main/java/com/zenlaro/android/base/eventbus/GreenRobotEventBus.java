/*
 * Adapts the app's EventBus interface onto one greenrobot EventBus instance owned by each object,
 * forwarding calls to the library and writing most of them to ZapperLog under "EventBus Journal".
 * The Context passed to the constructor is read once there. If the app is debuggable, exceptions
 * thrown inside subscriber methods are rethrown by the library instead of going through its
 * default handling.
 */
package com.zenlaro.android.base.eventbus;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;

public class GreenRobotEventBus implements EventBus {
    private static final String TAG = "GreenRobotEventBus";

    private final org.greenrobot.eventbus.EventBus eventBus;
    private Context context;

    public GreenRobotEventBus(final Context context) {
        this.context = context;
        // Built with the builder rather than taken from EventBus.getDefault(), so subscribers and
        // sticky events held here are kept apart from any code that uses the default instance.
        eventBus = org.greenrobot.eventbus.EventBus.builder()
                .throwSubscriberException(isDebuggable())
                .build();
    }

    private boolean isDebuggable() {
        // FLAG_DEBUGGABLE is a single bit of ApplicationInfo.flags, so a nonzero AND means a
        // debuggable build and a zero result means a release build.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    @Override
    public boolean isRegistered(final Object subscriber) {
        final boolean hasSubscriberForEvent = eventBus.isRegistered(subscriber);
        ZapperLog.d(TAG, "EventBus Journal", "hasSubscriberForEvent : " + hasSubscriberForEvent);
        return hasSubscriberForEvent;
    }

    @Override
    public void register(final Object object) {
        // Checking first makes a second register of the same object a no-op, because greenrobot's
        // register throws an EventBusException for an object that is already registered.
        if (!isRegistered(object)) {
            ZapperLog.d(TAG, "EventBus Journal", "Register : " + object.getClass().getCanonicalName());
            eventBus.register(object);
        }
    }

    @Override
    public void unregister(final Object subscriber) {
        ZapperLog.d(TAG, "EventBus Journal", "Unregister : " + subscriber.getClass().getCanonicalName());
        eventBus.unregister(subscriber);
    }

    @Override
    public boolean hasSubscriberForEvent(final Class<?> eventClass) {
        final boolean hasSubscriberForEvent = eventBus.hasSubscriberForEvent(eventClass);
        ZapperLog.d(TAG, "EventBus Journal", "hasSubscriberForEvent : " + hasSubscriberForEvent);
        return hasSubscriberForEvent;
    }

    @Override
    public void cancelEventDelivery(final Object event) {
        // A null event fails with a NullPointerException at getClass() before the library is
        // reached.
        ZapperLog.d(TAG, "EventBus Journal", "Cancel Event Delivery : " + event.getClass().getCanonicalName());
        eventBus.cancelEventDelivery(event);
    }

    @Override
    public void post(final EventBase event) {
        // With the builder's default event inheritance, subscribers for the event's superclasses,
        // EventBase included, also receive it.
        ZapperLog.d(TAG, "EventBus Journal", "Event Posted : " + event.getClass().getCanonicalName());
        eventBus.post(event);
    }

    @Override
    public void post(final EventBase newEvent, final EventBase precedingEvent) {

    }

    @Override
    public void postSticky(final Object event) {
        ZapperLog.d(TAG, "EventBus Journal", "Sticky Event Posted : " + event.getClass().getCanonicalName());
        eventBus.postSticky(event);
    }

    @Override
    public void removeStickyEvent(final Object event) {
        ZapperLog.d(TAG, "EventBus Journal", "Sticky Event Removed : " + event.getClass().getCanonicalName());
        eventBus.removeStickyEvent(event);
    }

    @Override
    public void removeAllStickyEvents() {
        ZapperLog.d(TAG, "EventBus Journal", "Removing all sticky events.");
        eventBus.removeAllStickyEvents();
    }

    @Override
    public <T> T getStickyEvent(final Class<T> eventType) {
        // Returns null when no sticky event of that type is stored, and it is the only forwarded
        // call that writes no log line.
        return eventBus.getStickyEvent(eventType);
    }
}
