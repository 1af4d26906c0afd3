package com.zenlaro.android.base.events;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.base.enums.CheckZapperService;
import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Carries the outcome of a connectivity check together with the tag of the class that asked for
 * it.
 */
public class CheckZapperServicesConnectivityFinished extends EventBase {
    private String TAG;
    private boolean hasConnectivity;

    /**
     * Signals that the connectivity check of a Zapper service is finished.
     *
     * @param hasConnectivity    The outcome of the online check.
     * @param checkZapperService For which Zapper service did we check ?
     * @param TAG                Which class is calling this method.
     */
    public CheckZapperServicesConnectivityFinished(final boolean hasConnectivity, final CheckZapperService checkZapperService, final String TAG) {
        // The service enum is only used for logging and is not kept, so a null service throws
        // here.
        ZapperLog.d("Event", "CheckService", checkZapperService.name() + " connectivity status : " + hasConnectivity);
        this.hasConnectivity = hasConnectivity;
        this.TAG = TAG;
    }

    public boolean isHasConnectivity() {
        return hasConnectivity;
    }

    public String getTAG() {
        return TAG;
    }
}
