/*
 * Requests a home-information load; HomeHandler copies its three values, in the same order, into a
 * GetHomeInformationJob.
 */
package com.zenlaro.android.home.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.home.model.ClientCampaign;

public class GetHomeInformationStarted extends EventBase {
    /**
     * When non-null, the job substitutes this campaign for each fetched entry with the same
     * identifier.
     */
    private ClientCampaign clientCampaign;
    private boolean callEndpoint;
    private String source;

    public GetHomeInformationStarted(ClientCampaign clientCampaign, boolean callEndpoint, String source) {
        this.clientCampaign = clientCampaign;
        this.callEndpoint = callEndpoint;
        this.source = source;
    }

    /**
     * No-argument form: no saved campaign, callEndpoint false and an empty source, so the job
     * posts the fetched list unchanged.
     */
    public GetHomeInformationStarted() {
        this(null, false, "");
    }

    public boolean isCallEndpoint() {
        return callEndpoint;
    }

    public ClientCampaign getClientCampaign() {
        return clientCampaign;
    }


    public String getSource() {
        return source;
    }
}
