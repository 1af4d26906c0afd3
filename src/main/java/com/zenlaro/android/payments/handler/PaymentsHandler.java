/*
 * Listens for payment-related events on the greenrobot event bus and turns most of them into
 * background jobs on the shared job queue, copying event fields into each job's constructor. Some
 * handlers chain: a finished authorisation queues a subscribe job with its token, and a successful
 * but uncompleted submit posts a status-poll event that this class then turns into a delayed poll
 * job. Submit requests are routed by which payload the event carries, and a failure event is
 * posted when it carries neither. The payment notification handler builds and shows a system
 * notification. The eventBus, jobQueue and context fields are inherited from BaseEventHandler.
 */
package com.zenlaro.android.payments.handler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityStarted;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.jobs.CheckZapperServicesConnectivityJob;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.history.views.HistoryFragment;
import com.zenlaro.android.home.events.UploadRateAndReviewEventStarted;
import com.zenlaro.android.home.jobs.UploadRateAndReviewJob;
import com.zenlaro.android.paymentmethods.jobs.PaymentMethodDecryptJob;
import com.zenlaro.android.paymentmethods.jobs.SetDefaultPaymentMethodJob;
import com.zenlaro.android.paymentmethods.legacycreditcard.DecryptPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.SetDefaultPaymentMethodStarted;
import com.zenlaro.android.payments.events.AuthoriseFinished;
import com.zenlaro.android.payments.events.AuthoriseStarted;
import com.zenlaro.android.payments.events.CheckPaymentOnStartupStarted;
import com.zenlaro.android.payments.events.DeepLinkPaymentFailed;
import com.zenlaro.android.payments.events.GetLatestPaymentResponseStarted;
import com.zenlaro.android.payments.events.LongRunningPaymentTimerStarted;
import com.zenlaro.android.payments.events.PaymentNotificationStarted;
import com.zenlaro.android.payments.events.PaymentStatusPollStarted;
import com.zenlaro.android.payments.events.PaymentSubmitFailed;
import com.zenlaro.android.payments.events.PaymentSubmitFinished;
import com.zenlaro.android.payments.events.PaymentSubmitStarted;
import com.zenlaro.android.payments.events.SubscribeCloseStarted;
import com.zenlaro.android.payments.events.TerminatePaymentStarted;
import com.zenlaro.android.payments.jobs.AuthoriseJob;
import com.zenlaro.android.payments.jobs.CheckPaymentsOnStartupJob;
import com.zenlaro.android.payments.jobs.GetLatestPaymentResponseJob;
import com.zenlaro.android.payments.jobs.LongRunningPaymentTimerJob;
import com.zenlaro.android.payments.jobs.PaymentStatusPollJob;
import com.zenlaro.android.payments.jobs.PaymentSubmitJob;
import com.zenlaro.android.payments.jobs.SubscribeCloseJob;
import com.zenlaro.android.payments.jobs.SubscribeJob;
import com.zenlaro.android.payments.jobs.TerminatePaymentJob;

import org.greenrobot.eventbus.Subscribe;

/**
 * Event handler to process all events related to payment
 */
public class PaymentsHandler extends BaseEventHandler {

    private static final String TAG = "PaymentsHandler";

    /**
     * Used only to look up the currency symbol for payment notifications.
     */
    private SeededDataBroker seededDataBroker;
    /**
     * Supplies the delay given to each payment status poll job.
     */
    private ConfigurationBroker configurationBroker;

    /**
     * The event bus and job queue go to the base class, and every handler below reaches them
     * through its inherited fields.
     */
    public PaymentsHandler(EventBus eventBus, JobQueue jobQueue, SeededDataBroker seededDataBroker, ConfigurationBroker configurationBroker) {
        super(eventBus, jobQueue);

        this.seededDataBroker = seededDataBroker;
        this.configurationBroker = configurationBroker;
    }

    @Subscribe
    public void onEvent(AuthoriseStarted event) {
        // The seven event values are passed straight through to the job in this order, with no
        // checks on any of them.
        jobQueue.addJobInBackground(new AuthoriseJob(event.getClientOrderId(),
                event.getMerchantSiteId(),
                event.getTaskId(),
                event.getZapperCode(),
                event.getOriginalAmount(),
                event.getPaymentMethod(),
                event.getAction()));
    }

    @Subscribe
    public void onEvent(SubscribeCloseStarted event) {
        jobQueue.addJobInBackground(new SubscribeCloseJob());
    }

    @Subscribe
    public void onEvent(AuthoriseFinished event) {
        // Reads the authorisation token from the response, so an event with a null response throws
        // here before any job is queued.
        jobQueue.addJobInBackground(new SubscribeJob(event.getAuthoriseResponse().authorisationToken, event.getClientOrderId()));
    }

    @Subscribe
    public void onEvent(CheckPaymentOnStartupStarted event) {
        jobQueue.addJobInBackground(new CheckPaymentsOnStartupJob());
    }

    @Subscribe
    public void onEvent(LongRunningPaymentTimerStarted event) {
        jobQueue.addJobInBackground(new LongRunningPaymentTimerJob(event.getTimeStamp()));
    }

    @Subscribe
    public void onEvent(DecryptPaymentMethodStarted event) {
        jobQueue.addJobInBackground(new PaymentMethodDecryptJob(event.getTransactionPayment()));
    }

    @Subscribe
    public void onEvent(CheckZapperServicesConnectivityStarted event) {
        jobQueue.addJobInBackground(new CheckZapperServicesConnectivityJob(event.getPingType(), event.getTAG()));
    }

    @Subscribe
    public void onEvent(GetLatestPaymentResponseStarted event) {
        jobQueue.addJobInBackground(new GetLatestPaymentResponseJob(event.getTransactionPayment(), event.getContext()));
    }

    @Subscribe
    public void onEvent(PaymentSubmitStarted event) {
        // Three cases: a transaction model without a request, a request (which wins even when a
        // model is also present), or neither.
        if (event.getPaymentRequest() == null && event.getPaymentTransactionModel() != null){
                // Both branches queue the same job, so the selected payment method does not change
                // what happens here.
                if(event.getPaymentTransactionModel().selectedPaymentMethod != null) {
                    // The client order id goes to the queue as a second argument alongside the
                    // job.
                    jobQueue.addJobInBackground(new PaymentSubmitJob(event.getPaymentTransactionModel(), event.isStartPolling(),event.isPendingPayment()), event.getPaymentTransactionModel().getClientOrderID());


                } else {
                    jobQueue.addJobInBackground(new PaymentSubmitJob(event.getPaymentTransactionModel(), event.isStartPolling(),event.isPendingPayment()), event.getPaymentTransactionModel().getClientOrderID());

                }
        } else if (event.getPaymentRequest() != null){
            ZapperLog.d(TAG, "JobQueueJournal", "-- ADDING PaymentSubmitJob from PaymentSubmitStarted--");
            ZapperLog.d(TAG, "JobQueueJournal", "PaymentRequest : " + new Gson().toJson(event.getPaymentRequest()));
            ZapperLog.d(TAG, "JobQueueJournal", "start Polling : " + event.isStartPolling());
            ZapperLog.d(TAG, "JobQueueJournal", "delay : " + 0);
            // The request-based job is built with an explicit delay of 0, the same value logged
            // just above.
            jobQueue.addJobInBackground(new PaymentSubmitJob(event.getPaymentRequest(), event.isStartPolling(), 0,event.isPendingPayment()), event.getPaymentRequest().getClientOrderId());

        } else {
            // With no model and no request, a failure event with a null throwable is posted; the
            // PaymentSubmitFailed handler below only logs it.
            eventBus.post(new PaymentSubmitFailed(null, "No payment information to submit"));
        }
    }

    @Subscribe
    public void onEvent(SetDefaultPaymentMethodStarted event) {
        jobQueue.addJobInBackground(new SetDefaultPaymentMethodJob(event.getPaymentMethodModel()));
    }

    @Subscribe
    public void onEvent(PaymentSubmitFailed event) {
        // The throwable is null when the failure comes from the empty-submit case above.
        ZapperLog.e(TAG, event.getMessage(), event.getThrowable());
    }

    @Subscribe
    public void onEvent(DeepLinkPaymentFailed event) {
        ZapperLog.d(TAG, "PaymentJournal", "-- DeepLinkPaymentFailed - error code : " + event.getDeepLinkPayment().getErrorCode());
    }

    @Subscribe
    public void onEvent(PaymentStatusPollStarted event) {
        ZapperLog.d(TAG, "PaymentJournal", "Status Polling job called");
        ZapperLog.d(TAG, "JobQueueJournal", "-- ADDING PaymentStatusPollJob from PaymentStatusPollStarted--");
        ZapperLog.d(TAG, "JobQueueJournal", "ClientOrderId : " + new Gson().toJson(event.getClientOrderId()));
        ZapperLog.d(TAG, "JobQueueJournal", "delay : " + configurationBroker.getPaymentPollingInterval());
        // The interval is read from configuration on every poll request, so a changed setting
        // affects the next poll; for example, an interval of 5 builds a job with delay 5.
        int delay = configurationBroker.getPaymentPollingInterval();
        // The client order id is passed both into the job and as the second queue argument.
        jobQueue.addJobInBackground(new PaymentStatusPollJob(event.getClientOrderId(),delay,event.isPendingPayment()), event.getClientOrderId());
    }

    @Subscribe
    public void onEvent(TerminatePaymentStarted event) {
        jobQueue.addJobInBackground(new TerminatePaymentJob(event.getClientOrderId()));
    }

    @Subscribe
    public void onEvent(PaymentSubmitFinished event) {
        // Polling starts only when the submit succeeded, its status is not yet completed, and the
        // status belongs to the same order; otherwise nothing happens.
        if (event.getPaymentResponse().isSuccess){
            ZapperLog.d(TAG, "PaymentJournal", "-- PaymentSubmitFinished --");
            ZapperLog.d(TAG, "PaymentJournal", "-- PaymentSubmitFinished - isCompleted : " + event.getPaymentResponse().paymentStatus.isCompleted());
            if (!event.getPaymentResponse().paymentStatus.isCompleted()){
                ZapperLog.d(TAG, "PaymentJournal", "-- PaymentSubmitFinished - clientOrderID1 : " + event.getClientOrderId());
                ZapperLog.d(TAG, "PaymentJournal", "-- PaymentSubmitFinished - clientOrderID2 : " + event.getPaymentResponse().paymentStatus.getClientOrderId());
                // Equals is called on the event's own id, so a null event order id throws; a
                // mismatch, e.g. "A" against "B", means the response is for another order and no
                // poll is posted.
                if (event.getClientOrderId().equals(event.getPaymentResponse().paymentStatus.getClientOrderId())){
                    ZapperLog.d(TAG, "PaymentJournal", "-- PaymentSubmitFinished - StartPolling");
                    // The posted event is handled by the PaymentStatusPollStarted handler in this
                    // class, which queues the delayed poll job.
                    eventBus.post(new PaymentStatusPollStarted(event.getPaymentResponse().paymentStatus.getClientOrderId(),event.isPendingPayment()));
                }
            }

        }
    }

    @Subscribe
    public void onEvent(UploadRateAndReviewEventStarted event) {
        jobQueue.addJobInBackground(new UploadRateAndReviewJob(event.getRateAndReviewModel()));
    }

    @Subscribe
    public void onEvent(PaymentNotificationStarted event) {
        // Every value dereferenced below except the currency lookup result must be non-null; if
        // any check fails, no notification is shown.
        if (context != null && event.getPaymentResponse() != null && event.getPaymentRequest() != null && event.getPaymentResponse() != null && event.getPaymentResponse().paymentStatus != null) {
            // The currency comes from the payment status, while the amount shown later comes from
            // the original request.
            String currencySymbol = seededDataBroker.getCurrencyByISOCode(event.getPaymentResponse().paymentStatus.getCurrencyIsoCode()).getSymbol();

            NotificationCompat.Builder notificationBuilder;

            // The tap target is ZapperActivity, carrying a second intent (aimed at HistoryFragment
            // with page 9) as an extra under a key taken from a string resource.
            Intent paymentIntent = new Intent(context, ZapperActivity.class);
            Intent launcherIntent = new Intent(context, HistoryFragment.class);
            launcherIntent.putExtra("react_page", 9);
            paymentIntent.putExtra(context.getString(R.string.activity_link_from_notification), launcherIntent);
            String displayText = "";

            // Only a status id equal to SUCCESS gets the "ok" text; every other status id,
            // including pending ones, gets the "ko" text.
            if (event.getPaymentResponse().paymentStatus.getPaymentStatusId()==PaymentStatusEnum.SUCCESS.getId())
                displayText = String.format("%s", context.getString(R.string.zapper_payment_updated_ok, AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(event.getPaymentRequest().getPaymentData().getPaymentDetails().getAmount()), currencySymbol, false)));
            else
                displayText = String.format("%s", context.getString(R.string.zapper_payment_updated_ko, AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(event.getPaymentRequest().getPaymentData().getPaymentDetails().getAmount()), currencySymbol, false)));

            // Gives a request code from 0 to 999, e.g. a clock value ending in 345 gives 345, so
            // two notifications built within the same millisecond remainder share a PendingIntent
            // slot.
            int notificationID = (int) (System.currentTimeMillis() % 1000);
            // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions, and the
            // wrapped intent is not meant to be changed by the receiver.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationID, paymentIntent, PendingIntent.FLAG_IMMUTABLE);
            CharSequence ticker = context.getString(R.string.app_name);

            // Channel "0" is set both in the builder constructor and by setChannelId; on Android 8
            // and above the notification shows only if a channel with that id exists.
            notificationBuilder = new NotificationCompat.Builder(context, "0")
                    .setContentTitle(displayText)
                    .setContentText(displayText)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.appoxee_custom_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.appoxee_custom_icon))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(displayText))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setAutoCancel(true).setOnlyAlertOnce(true).setWhen(System.currentTimeMillis()).setChannelId("0").setTicker(ticker);

            // The system notification manager is fetched from the inherited context on each event.
            NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            Notification notification = notificationBuilder.build();
            // The notification is keyed by the event id rather than the request code above, so
            // posting again with the same event id replaces the earlier notification.
            notificationManager.notify(event.getId(), notification);
        }
    }
}
