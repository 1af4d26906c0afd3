/*
 * Wraps the client campaign list that Gson fills from the "ActiveCampaigns" key of a campaigns
 * response.
 */
package com.zenlaro.android.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveCampaigns {
    @SerializedName("ActiveCampaigns")
    @Expose
    private List<ClientCampaign> activeCampaigns;

    public List<ClientCampaign> getActiveCampaigns() {
        // Null if the response had no "ActiveCampaigns" key.
        return activeCampaigns;
    }
}
