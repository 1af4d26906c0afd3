/*
 * Event with no fields; its type alone is what subscribers match on.
 */
package com.zenlaro.android.inbox.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class RetrieveMessagesFinished extends  EventBase {

    public RetrieveMessagesFinished(){

    }
}
