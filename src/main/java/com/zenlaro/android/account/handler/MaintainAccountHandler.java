/*
 * Routes account, inbox, tip and reset events from the event bus to work that runs elsewhere. Each
 * @Subscribe method maps one event type to one action. Most of them queue a job on the jobQueue
 * inherited from BaseEventHandler, one opens the landing screen, and the master-reset handler fans
 * out into four further events. The handler keeps no state of its own beyond what the base class
 * holds.
 */
package com.zenlaro.android.account.handler;

import com.zenlaro.android.account.events.DeleteMerchantDataStarted;
import com.zenlaro.android.account.events.MasterResetStarted;
import com.zenlaro.android.account.events.SaveAccountDetailsStarted;
import com.zenlaro.android.account.events.UpgradePersonalDetailsStarted;
import com.zenlaro.android.account.events.UploadWaiterPromoCodeStarted;
import com.zenlaro.android.account.jobs.SaveAccountDetailsJob;
import com.zenlaro.android.account.jobs.SaveAccountDetailsOnlineJob;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.TermsAndConditionsAcceptedCancelled;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.inbox.events.ClearMessagesEvent;
import com.zenlaro.android.inbox.jobs.DeleteAllMessagesJob;
import com.zenlaro.android.paymentmethods.events.DeleteAllOnlinePaymentMethodsStarted;
import com.zenlaro.android.account.jobs.UploadWaiterPromoCodeJob;
import com.zenlaro.android.paymentmethods.legacycreditcard.DeleteAllCreditCardsStarted;
import com.zenlaro.android.payments.events.GetUserTipPercentageStarted;
import com.zenlaro.android.payments.jobs.GetUserTipPercentageJob;
import com.zenlaro.android.preferences.events.GetTipListStarted;
import com.zenlaro.android.preferences.jobs.GetTipListJob;

import org.greenrobot.eventbus.Subscribe;

public class MaintainAccountHandler extends BaseEventHandler {

    public MaintainAccountHandler(EventBus eventBus, JobQueue jobQueue, ConfigurationBroker configurationBroker) {
        super(eventBus, jobQueue);
    }

    @Subscribe
    public void onEvent(TermsAndConditionsAcceptedCancelled event) {
        // The application is reached through the activity carried by the event, so the event must
        // hold a live activity. The cast requires the app's Application class to be a
        // ZapperApplication.
        ZapperApplication app = (ZapperApplication) event.getCallingActivity().getApplication();
        app.getLandingActivityBuilder().startLandingActivity(event.getCallingActivity());
    }

    @Subscribe
    public void onEvent(SaveAccountDetailsStarted event) {
        // Queuing in the background returns at once, and the save outcome arrives later as the
        // events that SaveAccountDetailsJob posts.
        jobQueue.addJobInBackground(new SaveAccountDetailsJob(event.getAccountModel(), event.getValidationContext()));
    }

    @Subscribe
    public void onEvent(UpgradePersonalDetailsStarted event) {
        // Queues the job that uploads the profile to the server, not the local save queued for
        // SaveAccountDetailsStarted.
        jobQueue.addJobInBackground(new SaveAccountDetailsOnlineJob(event.getAccountModel()));
    }


    @Subscribe
    public void onEvent(UploadWaiterPromoCodeStarted event) {
        // The event supplies both the promo code and the client order id, and the job does the
        // upload off the posting thread.
        jobQueue.addJobInBackground(new UploadWaiterPromoCodeJob(event.getPromoCode(), event.getClientOrderId()));
    }

    @Subscribe
    public void onEvent(ClearMessagesEvent event) {
        jobQueue.addJobInBackground(new DeleteAllMessagesJob());
    }


    @Subscribe
    public void onEvent(DeleteMerchantDataStarted event) {
        // Merchant data deletion is carried out by the same job that clearing messages uses.
        jobQueue.addJobInBackground(new DeleteAllMessagesJob());
    }

    @Subscribe
    public void onEvent(MasterResetStarted event) {
        // A master reset does no work itself and posts four events so each area can clear its own
        // data. This class also subscribes to DeleteMerchantDataStarted and ClearMessagesEvent,
        // and each of those queues a DeleteAllMessagesJob. The two payment method events have no
        // handler in this class.
        eventBus.post(new DeleteAllCreditCardsStarted());
        eventBus.post(new DeleteAllOnlinePaymentMethodsStarted());
        eventBus.post(new DeleteMerchantDataStarted());
        eventBus.post(new ClearMessagesEvent());
    }

    @Subscribe
    public void onEvent(GetUserTipPercentageStarted event) {
        this.jobQueue.addJobInBackground(new GetUserTipPercentageJob(event.getZapperCode(), event.getContext()));
    }

    @Subscribe
    public void onEvent(GetTipListStarted event) {
        jobQueue.addJobInBackground(new GetTipListJob());
    }

}
