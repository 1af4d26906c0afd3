/*
 * Supplies the home screen's active client campaigns, using a JSON copy kept in private
 * SharedPreferences as a cache in front of the campaign service. getHomeInformation reads the
 * cache first. It asks the service registered under CLIENTCAMPAIGN for fresh data when the cache
 * is empty, when a stored campaign's validUntil has passed or cannot be parsed, or when a refresh
 * is forced. A usable response replaces the cache and is returned; a null response or null
 * campaign list clears the cache and yields an empty list.
 */
package com.zenlaro.android.home.broker;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlaro.android.R;
import com.zenlaro.android.home.interfaces.HomeBroker;
import com.zenlaro.android.home.interfaces.HomeService;
import com.zenlaro.android.home.model.ActiveCampaigns;
import com.zenlaro.android.home.model.ClientCampaign;
import com.zenlaro.android.home.model.HomeInformationRequestModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DefaultHomeBroker implements HomeBroker {
    private static final String TAG = "DefaultHomeBroker";

    private Context context;
    private ServiceLocator serviceLocator;
    private Gson gson;

    public DefaultHomeBroker(Context context, ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
        this.context = context;
        this.gson = new Gson();
    }

    @Override
    public List<ClientCampaign> getHomeInformation(HomeInformationRequestModel homeInformationRequestModel, boolean forceRefresh) {
        // Returned unchanged when no refresh is needed; it can be null if nothing was stored or
        // the stored JSON failed to parse.
        List<ClientCampaign> activeCampaignList = getStoredCampaigns();

        if(shouldCallEndPoint() || forceRefresh) {
            ActiveCampaigns activeCampaigns = ((HomeService) serviceLocator.getService(ServiceCategory.CLIENTCAMPAIGN))
                    .homeInformationRequest(homeInformationRequestModel);
            if (activeCampaigns != null && activeCampaigns.getActiveCampaigns() != null) {

                String campaignString = gson.toJson(activeCampaigns.getActiveCampaigns());
                storeCampaigns(campaignString);
                activeCampaignList = activeCampaigns.getActiveCampaigns();
            } else{
                // Clearing the cache means the next call finds no stored campaigns and calls the
                // service again.
                deleteCampaigns();
                activeCampaignList = new ArrayList<>();
            }
        }

        return activeCampaignList;
    }

    @Override
    public void deleteHomePageInformation() {
        deleteCampaigns();
    }

    private boolean shouldCallEndPoint(){
        // Each getStoredCampaigns call re-reads and re-parses the preferences entry.
        if(getStoredCampaigns() == null || getStoredCampaigns().size() == 0){
            return true;
        }else{
            //Check the End Time
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat(context.getString(R.string.alt_long_server_date_millisecondsZ_formatV2));
            // validUntil values are interpreted as UTC, with the date pattern taken from a string
            // resource.
            dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            for(ClientCampaign clientCampaign : getStoredCampaigns()){

                //If there is a problem reading the dates assume we should call the EP
                long currentTime = 0;
                try {
                    currentTime = getTimeDifference(dateTimeFormat.parse(clientCampaign.getValidUntil()));
                }catch (Exception e) {
                    ZapperLog.d(TAG, e.getMessage(), e);
                    return true;
                }

                //Time has expired so call the EP
                if(currentTime <= 0){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns whole seconds from now until fromDate, negative if that time has passed. Math.ceil
     * runs on the long millisecond difference, so it changes nothing. Rounding comes from the int
     * cast after division, which truncates toward zero: 1,500 ms ahead gives 1.5 then 1, and 900
     * ms ahead gives 0, which the caller treats as expired.
     */
    private static long getTimeDifference(Date fromDate) {
        Date currentDate = new Date();
        return Long.valueOf((int) (Math.ceil(fromDate.getTime() - currentDate.getTime()) / 1000.0));
    }

    /**
     * Returns null when the key is absent, or when reading or parsing throws, because the
     * exception is swallowed.
     */
    private List<ClientCampaign> getStoredCampaigns(){
        try {
            SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.zapper_home_info_share_prefs), Context.MODE_PRIVATE);
            Gson gson = new Gson();
            Type type = new TypeToken<List<ClientCampaign>>() {
            }.getType();
            if (pref.contains(CAMPAIGN_KEY)) {
                String jsonString = pref.getString(CAMPAIGN_KEY, "");
                return gson.fromJson(jsonString, type);
            }
        }catch (Exception e){
        }
        return null;
    }

    private void storeCampaigns(String campaignString){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.zapper_home_info_share_prefs), Context.MODE_PRIVATE).edit();
        editor.putString(CAMPAIGN_KEY, campaignString);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // following getStoredCampaigns already sees the new value.
        editor.apply();
    }

    private void deleteCampaigns(){
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.zapper_home_info_share_prefs), Context.MODE_PRIVATE).edit();
            editor.remove(CAMPAIGN_KEY);
            editor.apply();
        }catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * The single preferences key under which the whole campaign list is stored as one JSON array
     * string.
     */
    private static final String CAMPAIGN_KEY = "CampaignList";

}
