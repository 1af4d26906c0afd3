/*
 * Requests a message sync. MessageHandler passes the override flag to GetMessageListJob, which
 * hands it on to syncMessages.
 */
package com.zenlaro.android.inbox.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class SyncMessagesStarted extends EventBase {
    private boolean override;
    public SyncMessagesStarted(boolean override){
        this.override = override;
    }

    public boolean shouldOverride() {
        return override;
    }
}
