/*
 * Carries the unread count as display text, already capped at "99+" by GetMessageCountJob, plus
 * the flag that job was created with.
 */
package com.zenlaro.android.inbox.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetMessageCountFinished extends EventBase {

    private String badgeCount;
    private boolean updateBadgeCount;

    public GetMessageCountFinished(String messageCount, boolean updateBadgeCount) {
        this.badgeCount = messageCount;
        this.updateBadgeCount = updateBadgeCount;
    }

    public String getBadgeCount() {
        return badgeCount;
    }

    public boolean isUpdateBadgeCount() {
        return updateBadgeCount;
    }
}
