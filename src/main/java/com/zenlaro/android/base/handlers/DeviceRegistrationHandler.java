/*
 * Turns registration, version-check, account-info and badge-status events into background jobs and
 * follow-up events. When device registration finishes, it posts a version check and a data-change
 * sync. When a connectivity check finishes and the device is not yet registered, it starts
 * registration. The account's badge-count-status flag is read and written through the account
 * broker. It stops the badge status job from being queued again once its finished event has set
 * the flag.
 */
package com.zenlaro.android.base.handlers;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.account.events.GetAccountInfoStarted;
import com.zenlaro.android.account.events.OtpVerifyFinished;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.account.jobs.GetAccountInfoJob;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.CheckVersionStarted;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityFinished;
import com.zenlaro.android.base.events.DeviceRegistrationFinished;
import com.zenlaro.android.base.events.DeviceRegistrationStarted;
import com.zenlaro.android.base.events.SyncDataChangesStarted;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.jobs.CheckVersionJob;
import com.zenlaro.android.base.jobs.DeviceRegistrationJob;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.home.events.MessageCountUpdateStatusFinished;
import com.zenlaro.android.home.jobs.BadgeCountUpdateStatusJob;

import org.greenrobot.eventbus.Subscribe;

public class DeviceRegistrationHandler extends BaseEventHandler
{
    private static final String TAG = DeviceRegistrationHandler.class.getSimpleName();
    private AccountBroker accountBroker;
    private SecurityBroker securityBroker;

    public DeviceRegistrationHandler(EventBus eventBus, JobQueue jobQueue, AccountBroker accountBroker, SecurityBroker securityBroker)
    {
        super(eventBus, jobQueue);
        this.accountBroker = accountBroker;
        this.securityBroker = securityBroker;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(CheckVersionStarted event)
    {
        jobQueue.addJobInBackground(new CheckVersionJob());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(OtpVerifyFinished event)
    {
        // Queues the badge-count status job only while the account flag is unset. The
        // MessageCountUpdateStatusFinished handler below sets that flag.
        if(!accountBroker.getAccountInfo().badgeCountUpdateStatusApplied())
            jobQueue.addJobInBackground(new BadgeCountUpdateStatusJob());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(GetAccountInfoStarted event)
    {
        jobQueue.addJobInBackground(new GetAccountInfoJob());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(MessageCountUpdateStatusFinished event)
    {
        // Read-modify-write: sets the flag on the fetched account model, then saves it back with
        // the matching validation context.
        AccountModel result = accountBroker.getAccountInfo();
        result.setBadgeCountUpdateStatusApplied(true);
        accountBroker.updateAccountInfo(result, ValidationContextEnum.BADGE_COUNT_UPDATE_STATUS_APPLIED);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(DeviceRegistrationStarted event)
    {

        // Passes the event's sync-messages choice straight to the registration job.
        jobQueue.addJobInBackground(new DeviceRegistrationJob(event.shouldSyncMessages()));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(DeviceRegistrationFinished event)
    {
        ZapperLog.d(TAG, "InstructionJournal", "-- DeviceRegistrationFinished- CheckVersionStarted");
        // Finishing registration posts both a version check and a data-change sync. In
        // ServiceSyncHandler the sync reseeds local data only when the language has changed.
        eventBus.post(new CheckVersionStarted());
        eventBus.post(new SyncDataChangesStarted());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(CheckZapperServicesConnectivityFinished event)
    {
        // Only an unregistered device starts registration here, and message syncing is always
        // requested.
        if (!securityBroker.deviceIsRegistered())
        {
            eventBus.post(new DeviceRegistrationStarted(true));
        }
    }

}
