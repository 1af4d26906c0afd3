/*
 * Queues background jobs for sync-related events: terms and conditions, picker lists, favourite
 * merchants and reseeding local data. A finished API key request queues a terms sync that does not
 * override the last-sync check. An explicit SyncTermsAndConditionsStarted passes its own override
 * choice instead. SyncDataChangesStarted reseeds local data only when the device language differs
 * from the last locale stored in the configuration broker. SyncAllServicesStarted only posts a
 * personal-details upgrade with a null argument.
 */
package com.zenlaro.android.base.handlers;

import com.zenlaro.android.account.events.UpgradePersonalDetailsStarted;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.RequestApiKeyFinished;
import com.zenlaro.android.base.events.SeedLocalDataFinished;
import com.zenlaro.android.base.events.SyncAllServicesStarted;
import com.zenlaro.android.base.events.SyncDataChangesStarted;
import com.zenlaro.android.base.events.SyncPickerListsStarted;
import com.zenlaro.android.base.events.SyncTermsAndConditionsStarted;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.jobs.SeedLocalDataJob;
import com.zenlaro.android.base.jobs.SyncPickerListsJob;
import com.zenlaro.android.information.jobs.SyncTermsAndConditionsJob;
import com.zenlaro.android.merchant.events.AddFavouriteMerchantStarted;
import com.zenlaro.android.merchant.jobs.AddFavouriteMerchantJob;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class ServiceSyncHandler extends BaseEventHandler
{
    private static final String TAG = ServiceSyncHandler.class.getSimpleName();
    private ConfigurationBroker configurationBroker;
    private SecurityBroker securityBroker;

    public ServiceSyncHandler(EventBus eventBus, JobQueue jobQueue, ConfigurationBroker configurationBroker,SecurityBroker securityBroker)
    {
        super(eventBus, jobQueue);
        this.configurationBroker = configurationBroker;
        this.securityBroker = securityBroker;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(RequestApiKeyFinished event)
    {
        // Getting an API key leads straight to a terms sync that respects the last-sync check.
        jobQueue.addJobInBackground(new SyncTermsAndConditionsJob(false));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(SyncAllServicesStarted event)
    {
        // first service is upgrade personal details
        eventBus.post(new UpgradePersonalDetailsStarted(null));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(SyncTermsAndConditionsStarted event)
    {
        // The override flag comes from whoever posted the event.
        jobQueue.addJobInBackground(new SyncTermsAndConditionsJob(event.isOverrideLastSyncCheck()));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(SeedLocalDataFinished event)
    {
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(SyncDataChangesStarted event)
    {
        String oldLocale = configurationBroker.getLastLocale();
        String newLocale = Locale.getDefault().getLanguage();
        // Compares language codes only. For example, stored "en" with device "en" queues nothing,
        // while stored "en" with device "fr" queues a SeedLocalDataJob.
        if (!oldLocale.equals(newLocale))
        {
            jobQueue.addJobInBackground(new SeedLocalDataJob());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(SyncPickerListsStarted event)
    {
        // Every picker-list sync request queues a new job, including the ones InstructionHandler
        // posts.
        jobQueue.addJobInBackground(new SyncPickerListsJob());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(AddFavouriteMerchantStarted event)
    {
        // Passes the event's reference id and type straight to the job.
        jobQueue.addJobInBackground(new AddFavouriteMerchantJob(event.getReferenceId(), event.getReferenceType()));
    }

}
