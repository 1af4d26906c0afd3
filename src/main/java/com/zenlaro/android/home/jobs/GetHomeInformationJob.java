/*
 * Fetches the home campaign list through the campaign broker, using the account's location and
 * country, then posts it in a GetHomeInformationFinished event tagged with the caller's source. If
 * a saved campaign was supplied, it replaces matching fetched entries before posting. The job
 * needs network and runs at medium priority, and callEndpoint is passed to the broker unchanged.
 */
package com.zenlaro.android.home.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.home.enums.PlatformContext;
import com.zenlaro.android.home.events.GetHomeInformationFinished;
import com.zenlaro.android.home.model.ClientCampaign;
import com.zenlaro.android.home.model.HomeInformationRequestModel;
import com.zenlaro.android.home.model.Location;

import java.util.ArrayList;
import java.util.List;

public class GetHomeInformationJob extends BaseInjectorJob {

    private boolean callEndpoint;
    /**
     * Optional saved campaign; null means the fetched list is posted exactly as the broker
     * returned it.
     */
    private ClientCampaign clientCampaign = null;
    private String source;

    public GetHomeInformationJob(ClientCampaign clientCampaign, boolean callEndpoint, String source) {
        super(new Params(Priority.MEDIUM.getId()).requireNetwork());

        this.clientCampaign = clientCampaign;
        this.callEndpoint = callEndpoint;
        this.source = source;
    }

    @Override
    public void onRun() throws Throwable {
        // The request always uses PlatformContext.ALL, and the account info is read when the job
        // runs, not when it was queued.
        List<ClientCampaign> clientCampaignList = campaignBroker.getHomeInformation(new HomeInformationRequestModel(
                getLocation(),
                PlatformContext.ALL.getId(),
                mAccountBroker.getAccountInfo().getIsoCountryCode()),
                callEndpoint);

        // With a saved campaign, each entry with the same identifier is replaced by the saved one,
        // keeping list order; duplicates all get replaced.
        if (null != clientCampaign && null != clientCampaignList) {
            List<ClientCampaign> list = new ArrayList<>();
            for (ClientCampaign c : clientCampaignList) {
                //If we have a match we store the saved model else we save the campaign coming from the endpoint
                if (c.getIdentifier().equals(clientCampaign.getIdentifier())) {
                    list.add(clientCampaign);
                } else {
                    list.add(c);
                }
            }
            eventBus.post(new GetHomeInformationFinished(list, source));
        } else {
            // Reached when no saved campaign was given or the broker returned null. A null list is
            // logged and posted as it is, so subscribers must handle null.
            ZapperLog.d("CAMPAIGN INFO", new Gson().toJson(clientCampaignList));
            eventBus.post(new GetHomeInformationFinished(clientCampaignList, source));
        }
    }

    /**
     * Makes three separate getAccountInfo calls and converts each value with String.valueOf,
     * passing them in the order longitude, latitude, accuracy.
     */
    public Location getLocation() {
        return new Location(String.valueOf(mAccountBroker.getAccountInfo().getLongitude()),
                String.valueOf(mAccountBroker.getAccountInfo().getLatitude()),
                String.valueOf(mAccountBroker.getAccountInfo().getAccuracy()));
    }
}
