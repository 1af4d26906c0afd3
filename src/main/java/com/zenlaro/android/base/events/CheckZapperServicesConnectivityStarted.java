package com.zenlaro.android.base.events;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.base.enums.CheckZapperService;
import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for a connectivity check of one service and carries the caller's tag so the result can be
 * matched to it.
 */
public class CheckZapperServicesConnectivityStarted extends EventBase {
    private String TAG;
    private CheckZapperService pingType;

    /**
     * Starts the ping to check if a Zapper service is available.
     *
     * @param TAG      Which class is calling this method.
     * @param pingType Which Zapper service should be pinged ?
     */
    public CheckZapperServicesConnectivityStarted(final String TAG, final CheckZapperService pingType) {
        this.pingType = pingType;
        this.TAG = TAG;
        // Logs under the caller's tag; a null ping type throws here.
        ZapperLog.d(TAG, "CheckService", "Checking : " + pingType.name());
    }

    public CheckZapperService getPingType() {
        return pingType;
    }

    public String getTAG() {
        return TAG;
    }
}
