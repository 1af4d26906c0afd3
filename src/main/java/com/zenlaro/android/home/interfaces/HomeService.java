/*
 * Service contract that turns a home-information request model into an ActiveCampaigns result; it
 * extends the core Service type.
 */
package com.zenlaro.android.home.interfaces;

import com.android.zcore.service.Service;
import com.zenlaro.android.home.model.ActiveCampaigns;
import com.zenlaro.android.home.model.HomeInformationRequestModel;

public interface HomeService extends Service {

    ActiveCampaigns homeInformationRequest(HomeInformationRequestModel request);
}
