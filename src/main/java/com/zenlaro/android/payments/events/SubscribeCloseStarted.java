/*
 * Event with no payload; its type alone marks that a subscribe close has started.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class SubscribeCloseStarted extends EventBase {

    public SubscribeCloseStarted (){}
}
