/*
 * Event carrying a single updateBadgeCount flag. GetMessageCountJob takes the same flag and passes
 * it on in its finished event.
 */
package com.zenlaro.android.inbox.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetMessageCountStarted extends EventBase {

    private boolean updateBadgeCount;

    public GetMessageCountStarted(boolean updateBadgeCount){
        this.updateBadgeCount = updateBadgeCount;
    }

    public boolean isUpdateBadgeCount() {
        return updateBadgeCount;
    }
}
