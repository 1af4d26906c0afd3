/*
 * Checks whether one chosen remote service answers, using the ping methods of the DefaultService
 * fetched from serviceLocator, and posts a CheckZapperServicesConnectivityFinished with the
 * result. The caller's TAG goes into that event and into the log lines, so listeners can tell
 * which request a result belongs to. No network, a service value with no matching case, and
 * cancellation all post the event with false.
 */
package com.zenlaro.android.base.jobs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.ServiceCategory;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.enums.CheckZapperService;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityFinished;
import com.zenlaro.android.base.services.interfaces.DefaultService;

public class CheckZapperServicesConnectivityJob extends BaseInjectorJob {

    private CheckZapperService checkZapperService;
    private final String TAG;

    public CheckZapperServicesConnectivityJob(CheckZapperService checkZapperService, String TAG) {
        // Medium priority and no requireNetwork, so the job runs even offline and checks the
        // connection itself in isNetworkAvailable.
        super(new Params(Priority.MEDIUM.getId()));
        this.checkZapperService = checkZapperService;
        this.TAG = TAG;
    }

    @Override
    public void onRun() throws Throwable {
        // Stays false unless a ping runs and returns true.
        boolean isPinging = false;

        // The cast assumes the DEFAULT category maps to a DefaultService and throws
        // ClassCastException otherwise; it runs before the network check, so it happens even
        // offline.
        DefaultService defaultService = (DefaultService) serviceLocator.getService(ServiceCategory.DEFAULT);

        if (isNetworkAvailable()) {
            ZapperLog.d(TAG, "CheckService", "isNetworkAvailable");
            switch (checkZapperService) {
                case ZAPPER_APPS:
                    isPinging = defaultService.pingZapperApps();
                    break;
                case ZAPPER_PAYMENTS:
                    isPinging = defaultService.pingZapperPayments();
                    break;
                case ZAPPER_TECH:
                    isPinging = defaultService.pingZapperTech();
                    break;
            }
        }

        eventBus.post(new CheckZapperServicesConnectivityFinished(isPinging, checkZapperService, TAG));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        ZapperLog.d(TAG, "CheckService", "onCancel");
        eventBus.post(new CheckZapperServicesConnectivityFinished(false, checkZapperService, TAG));
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as unavailable; a network that is still
        // connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
