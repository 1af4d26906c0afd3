/*
 * Fetches the active client campaigns by POSTing a HomeInformationRequestModel to the "campaigns"
 * path and returning the parsed ActiveCampaigns. Each call builds a fresh Retrofit adapter from
 * the client-campaign URL resource, creates a HomeInfoService proxy and runs the request
 * synchronously on the calling thread. A network failure is logged and turned into null.
 */
package com.zenlaro.android.home.services;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.R;
import com.zenlaro.android.home.interfaces.HomeService;
import com.zenlaro.android.home.model.ActiveCampaigns;
import com.zenlaro.android.home.model.HomeInformationRequestModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * This is the default implementation of the HomeService interface.
 */

public class DefaultHomeService implements HomeService {
    private static final String TAG = "DefaultHomeService";
    private Context context;
    private RestAdapterFactory restAdapterFactory;
    private SecurityValueProvider securityValueProvider;

    /**
     * The dependencies are kept so that clone can build an equivalent instance.
     */
    public DefaultHomeService(Context context, RestAdapterFactory restAdapterFactory, SecurityValueProvider securityValueProvider) {
        this.context = context;
        this.restAdapterFactory = restAdapterFactory;
        this.securityValueProvider = securityValueProvider;
    }

    @Override
    public String getKey() {
        return "DefaultHomeService";
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.CLIENTCAMPAIGN;
    }

    /**
     * The copy shares the same context, factory and provider objects; only the service object
     * itself is new.
     */
    @Override
    public Service clone() {
        return new DefaultHomeService(this.context, restAdapterFactory, securityValueProvider);
    }


    /**
     * This method makes a request to get the active campaigns
     *
     * @param homeInformationRequest request used to send data
     * @return returns the ActiveCampaigns response, or null if the request failed
     */
    @Override
    public ActiveCampaigns homeInformationRequest(HomeInformationRequestModel homeInformationRequest) {
        // The adapter and proxy are rebuilt on every request rather than cached in a field.
        HomeInfoService service = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url).create(HomeInfoService.class);
        try {
            Call<ActiveCampaigns> call = service.sendHomeInfoRequest(homeInformationRequest);
            // execute() blocks until the response arrives; body() is null for a non-2xx status, so
            // callers get null for HTTP errors as well as for IOExceptions.
            return call.execute().body();
        } catch (IOException e) {
            // Only IOException is caught; other exceptions reach the caller.
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    interface HomeInfoService {
        @POST("campaigns")
        Call<ActiveCampaigns> sendHomeInfoRequest(@Body HomeInformationRequestModel homeInformationRequest);
    }
}
