/*
 * Posted by GetMessagesForCampaignJob with the loaded messages and the refresh flag the request
 * began with. On a failed load, the list is empty rather than null.
 */
package com.zenlaro.android.inbox.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.inbox.model.MessageModel;

import java.util.List;

public class GetMessagesForCampaignTypeFinish extends EventBase {

    private List<MessageModel> messageModels;
    private boolean refresh;

    public GetMessagesForCampaignTypeFinish(List<MessageModel> messageModels, boolean refresh){
        this.messageModels = messageModels;
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public List<MessageModel> getMessageModels() {
        return messageModels;
    }
}
