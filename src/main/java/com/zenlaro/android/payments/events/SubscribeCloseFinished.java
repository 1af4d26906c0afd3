/*
 * Event with no payload; its type alone marks that the subscribe close has finished.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class SubscribeCloseFinished extends EventBase {

    public SubscribeCloseFinished (){}
}
