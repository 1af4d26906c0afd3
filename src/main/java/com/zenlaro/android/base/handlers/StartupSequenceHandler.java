package com.zenlaro.android.base.handlers;

import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.AppStartupOrResumeStarted;
import com.zenlaro.android.base.events.CheckVersionStarted;
import com.zenlaro.android.base.events.DeviceRegistrationStarted;
import com.zenlaro.android.base.events.SyncDataChangesStarted;
import com.zenlaro.android.base.events.SyncTermsAndConditionsStarted;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.paymentmethods.legacycreditcard.GetLegacyEncryptionKeyStarted;
import com.zenlaro.android.payments.events.CheckPaymentOnStartupStarted;

import org.greenrobot.eventbus.Subscribe;

/**
 * Built without a job queue, so this handler can only post events.
 */
public class StartupSequenceHandler extends BaseEventHandler
{
    private AccountBroker accountBroker;
    private SecurityBroker securityBroker;

    public StartupSequenceHandler(EventBus eventBus, AccountBroker accountBroker, SecurityBroker securityBroker)
    {
        super(eventBus);
        this.accountBroker = accountBroker;
        this.securityBroker = securityBroker;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(AppStartupOrResumeStarted event)
    {
        //Registers the device, running all the appropriate events subchains
        eventBus.post(new DeviceRegistrationStarted(true));
        
        // Checked right after posting. With a synchronous bus the registration may not have
        // finished yet, so the follow-up checks can be skipped on the first start.
        if (securityBroker.deviceIsRegistered())
        {
            //Check for version validity
            eventBus.post(new CheckVersionStarted());

            //Check for the legacy encryption key
            eventBus.post(new GetLegacyEncryptionKeyStarted());

            //Check for Terms and conditions
            eventBus.post(new SyncTermsAndConditionsStarted(false));

            // reseeds local data if the locale has changed
            eventBus.post(new SyncDataChangesStarted());
        }

        // finally, check have pending transaction
        eventBus.post(new CheckPaymentOnStartupStarted());
    }
}
