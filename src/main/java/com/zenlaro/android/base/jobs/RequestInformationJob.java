/*
 * Answers an information request through the job queue. onRun fills a new Information object with
 * only the parts whose flags are set on the given RequestInformation, then posts it on the event
 * bus as a REQUEST_INFORMATION action response. The account broker, security value provider and
 * event bus it uses are inherited fields.
 */
package com.zenlaro.android.base.jobs;

import android.location.Location;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.actionframework.ActionFramework;
import com.zenlaro.android.actionframework.event.RequestInformationResponseEvent;
import com.zenlaro.android.actionframework.model.Action;
import com.zenlaro.android.actionframework.model.metadata.RequestInformation;
import com.zenlaro.android.actionframework.model.response.Information;

public class RequestInformationJob extends BaseInjectorJob {

    private static final String TAG = "RequestInformationJob";
    private static final String PLATFORM = "Android";

    private RequestInformation requestInformation;

    public RequestInformationJob(RequestInformation requestInformation) {
        // requireNetwork keeps the queue from running the job until a network connection is
        // available.
        super(new Params(Priority.HIGH.getId()).requireNetwork());
        this.requestInformation = requestInformation;
    }

    @Override
    public void onRun() throws Throwable {
        Information information = new Information();
        if (requestInformation.location){
            AccountModel accountInfo = mAccountBroker.getAccountInfo();
            // The location is built from the coordinates and accuracy saved on the account, not
            // from a live fix; "gps" only names the provider on the Location object.
            Location location = new Location("gps");
            location.setLongitude(accountInfo.getLongitude());
            location.setLatitude(accountInfo.getLatitude());
            location.setAccuracy(accountInfo.getAccuracy());
            information.location = com.zenlaro.android.actionframework.model.response.Location.from(location);
        }
        if (requestInformation.clientVersion){
            information.clientVersion = securityValueProvider.getClientVersion();
        }
        if (requestInformation.platform){
            information.platform = PLATFORM;
        }
        if (requestInformation.paymentMethods){
            // Payment methods are not included in the response.
        }
        // The event is posted even when no flag is set, and then it carries an Information with
        // nothing filled in.
        eventBus.post(new RequestInformationResponseEvent(ActionFramework
                .createActionResponse(1, Action.REQUEST_INFORMATION, information)));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // The guard skips logging when the cancel comes with no throwable.
        if (throwable != null) {
            ZapperLog.e(TAG,throwable.getMessage(), throwable);
        }
    }
}
