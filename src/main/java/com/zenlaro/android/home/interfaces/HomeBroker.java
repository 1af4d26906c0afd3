/*
 * Contract for loading home campaigns from a request, with a flag choosing whether to call the
 * endpoint, and for deleting home-page information.
 */
package com.zenlaro.android.home.interfaces;

import com.zenlaro.android.home.model.ClientCampaign;
import com.zenlaro.android.home.model.HomeInformationRequestModel;

import java.util.List;

public interface HomeBroker {

    List<ClientCampaign> getHomeInformation(HomeInformationRequestModel request, boolean callEndpoint);
    void deleteHomePageInformation();

}
