/*
 * Reacts to connectivity-change broadcasts by posting connectivity-check requests for three
 * services to the event bus. It does this only while an activity of the app is visible, and does
 * nothing otherwise.
 */
package com.zenlaro.android.base.receivers;

import android.content.Context;
import android.content.Intent;

import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.enums.CheckZapperService;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityStarted;

/**
 * NetworkChangeReceiver is responsible for handling 'Internet connection changed' broadcast.
 *
 */

public class NetworkChangeReceiver extends BaseBroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // This call must come first because it injects eventBus, which is null until then.
        super.onReceive(context, intent);


        // When no activity is visible the broadcast is dropped and no checks are requested.
        if (ZapperApplication.isIsActivityVisible()) {

            // One event per service constant, three in all, each tagged with this receiver's name
            // as its source.
            eventBus.post(new CheckZapperServicesConnectivityStarted("NetworkChangeReceiver", CheckZapperService.ZAPPER_APPS));
            eventBus.post(new CheckZapperServicesConnectivityStarted("NetworkChangeReceiver", CheckZapperService.ZAPPER_PAYMENTS));
            eventBus.post(new CheckZapperServicesConnectivityStarted("NetworkChangeReceiver", CheckZapperService.ZAPPER_TECH));
        }
    }


}
