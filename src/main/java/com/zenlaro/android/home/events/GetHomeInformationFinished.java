/*
 * Carries the campaign list that GetHomeInformationJob produced, plus the caller's source tag, to
 * subscribers. The constructor also serializes the list to JSON with Gson once, so the string
 * reflects the list as it was when the event was built.
 */
package com.zenlaro.android.home.events;

import com.google.gson.Gson;
import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.home.model.ClientCampaign;

import java.util.List;

public class GetHomeInformationFinished extends EventBase {
    String clientCampaignJson;
    List<ClientCampaign> list;
    String source;

    public GetHomeInformationFinished(List<ClientCampaign> list, String source) {
        // A null list, which the job can post, serializes to the JSON text null, not to an empty
        // array.
        this.clientCampaignJson = new Gson().toJson(list);
        this.list = list;
        this.source = source;
    }

    public String getClientCampaignJson() {
        return clientCampaignJson;
    }

    public List<ClientCampaign> getList() {
        return list;
    }

    public String getSource() {
        return source;
    }
}
