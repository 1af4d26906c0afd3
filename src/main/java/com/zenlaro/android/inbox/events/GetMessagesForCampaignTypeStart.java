/*
 * Requests a campaign message load. MessageHandler turns it into a GetMessagesForCampaignJob
 * carrying the same refresh flag.
 */
package com.zenlaro.android.inbox.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetMessagesForCampaignTypeStart extends EventBase {

    private boolean refresh;

    public GetMessagesForCampaignTypeStart(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
