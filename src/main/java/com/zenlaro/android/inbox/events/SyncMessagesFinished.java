/*
 * Event with no fields, matched by type alone; the finished counterpart of SyncMessagesStarted.
 */
package com.zenlaro.android.inbox.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class SyncMessagesFinished extends EventBase {
    public SyncMessagesFinished() {
    }
}
