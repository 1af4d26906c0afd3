package com.zenlaro.android.inbox.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the list sync job is cancelled or the message status upload fails.
 */
public class SyncMessagesFailed extends EventBase {

    public SyncMessagesFailed(){
    }
}
