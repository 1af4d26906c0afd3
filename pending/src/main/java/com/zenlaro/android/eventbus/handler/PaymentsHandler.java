/*
 * Turns payment-related events from the event bus into background jobs, mostly by copying event
 * fields straight into a job constructor and queuing it. Submission, polling and notification are
 * the handlers that branch. A successful but incomplete submit result posts a poll-started event,
 * which this class also receives; that queues a poll job delayed by the configured interval,
 * giving the chain submit, finished, poll. The event bus, job queue and context come from
 * BaseEventHandler, and the two brokers are kept for the poll interval and currency lookups.
 */
package com.zenlaro.android.eventbus.handler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.amt.events.SubmitAmtPinStarted;
import com.zenlaro.android.amt.jobs.SubmitAmtPinJob;
import com.zenlaro.android.broker.interfaces.ConfigurationBroker;
import com.zenlaro.android.broker.interfaces.SeededDataBroker;
import com.zenlaro.android.eventbus.event.DecryptPaymentMethodStarted;
import com.zenlaro.android.eventbus.event.UpgradeHistoryStarted;
import com.zenlaro.android.eventbus.event.UploadRateAndReviewEventStarted;
import com.zenlaro.android.eventbus.event.legacycreditcard.SetDefaultPaymentMethodStarted;
import com.zenlaro.android.eventbus.event.payments.AuthoriseFinished;
import com.zenlaro.android.eventbus.event.payments.AuthoriseStarted;
import com.zenlaro.android.eventbus.event.payments.CheckPaymentOnStartupStarted;
import com.zenlaro.android.eventbus.event.payments.GetLatestPaymentResponseStarted;
import com.zenlaro.android.eventbus.event.payments.LongRunningPaymentTimerStarted;
import com.zenlaro.android.eventbus.event.payments.PaymentNotificationStarted;
import com.zenlaro.android.eventbus.event.payments.PaymentStatusPollStarted;
import com.zenlaro.android.eventbus.event.payments.PaymentSubmitFailed;
import com.zenlaro.android.eventbus.event.payments.PaymentSubmitFinished;
import com.zenlaro.android.eventbus.event.payments.PaymentSubmitStarted;
import com.zenlaro.android.eventbus.event.payments.SubscribeCloseStarted;
import com.zenlaro.android.eventbus.event.payments.TerminatePaymentStarted;
import com.zenlaro.android.eventbus.event.zapperservices.CheckZapperServicesConnectivityStarted;
import com.zenlaro.android.eventbus.interfaces.EventBus;
import com.zenlaro.android.history.views.HistoryFragment;
import com.zenlaro.android.jobs.AuthoriseJob;
import com.zenlaro.android.jobs.CheckPaymentsOnStartupJob;
import com.zenlaro.android.jobs.CheckZapperServicesConnectivityJob;
import com.zenlaro.android.jobs.GetLatestPaymentResponseJob;
import com.zenlaro.android.jobs.LongRunningPaymentTimerJob;
import com.zenlaro.android.jobs.PaymentMethodDecryptJob;
import com.zenlaro.android.jobs.PaymentStatusPollJob;
import com.zenlaro.android.jobs.PaymentSubmitJob;
import com.zenlaro.android.jobs.SetDefaultPaymentMethodJob;
import com.zenlaro.android.jobs.SubscribeCloseJob;
import com.zenlaro.android.jobs.SubscribeJob;
import com.zenlaro.android.jobs.TerminatePaymentJob;
import com.zenlaro.android.jobs.UpgradeLegacyHistoryJob;
import com.zenlaro.android.jobs.UploadRateAndReviewJob;
import com.zenlaro.android.services.interfaces.JobQueue;
import com.zenlaro.android.ui.activities.DeeplinkInterceptActivity;
import com.zenlaro.android.util.AmountDisplayUtil;

import la.droid.lib.zapper.util.ZapperLog;

import org.greenrobot.eventbus.Subscribe;

public class PaymentsHandler extends BaseEventHandler {

    private static final String TAG = PaymentsHandler.class.getSimpleName();

    /**
     * Used only to resolve a currency symbol when building a payment notification.
     */
    private SeededDataBroker seededDataBroker;
    /**
     * Supplies the delay applied to each queued status poll job.
     */
    private ConfigurationBroker configurationBroker;

    public PaymentsHandler(EventBus eventBus, JobQueue jobQueue,
                           SeededDataBroker seededDataBroker,
                           ConfigurationBroker configurationBroker) {
        super(eventBus, jobQueue);
        this.seededDataBroker = seededDataBroker;
        this.configurationBroker = configurationBroker;
    }

    @Subscribe
    public void onEvent(AuthoriseStarted event) {
        // Event fields are handed over unchanged, in the order the AuthoriseJob constructor
        // expects them.
        jobQueue.addJobInBackground(new AuthoriseJob(
                event.getClientOrderId(),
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
        // Follows an authorisation by subscribing with the token from its response, tied to the
        // same client order id.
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

    /**
     * Picks the submit source: a non-null payment request always wins, the transaction model is
     * used only when the request is null, and a failure event is posted when neither exists.
     */
    @Subscribe
    public void onEvent(PaymentSubmitStarted event) {
        if (event.getPaymentRequest() == null && event.getPaymentTransactionModel() != null) {
            if (event.getPaymentTransactionModel().selectedPaymentMethod == null) {
                // Builds the job from the transaction model and also passes its client order id to
                // the queue call; both inner branches construct the same job.
                jobQueue.addJobInBackground(
                        new PaymentSubmitJob(event.getPaymentTransactionModel(), event.isStartPolling(), event.isPendingPayment()),
                        event.getPaymentTransactionModel().getClientOrderID());
            } else
                jobQueue.addJobInBackground(
                        new PaymentSubmitJob(event.getPaymentTransactionModel(), event.isStartPolling(), event.isPendingPayment()),
                        event.getPaymentTransactionModel().getClientOrderID());

        } else if (event.getPaymentRequest() != null) {
            ZapperLog.d(TAG, "JobQueueJournal", "-- ADDING PaymentSubmitJob from PaymentSubmitStarted--");
            ZapperLog.d(TAG, "JobQueueJournal", "PaymentRequest : " + new Gson().toJson(event.getPaymentRequest()));
            ZapperLog.d(TAG, "JobQueueJournal", "start Polling : " + event.isStartPolling());
            ZapperLog.d(TAG, "JobQueueJournal", "delay : 0");
            // The explicit delay of 0 runs the submit at once, unlike status polls, which wait for
            // the configured interval.
            jobQueue.addJobInBackground(
                    new PaymentSubmitJob(event.getPaymentRequest(), event.isStartPolling(), 0, event.isPendingPayment()),
                    event.getPaymentRequest().getClientOrderId());
        } else {
            // The failure has a null throwable; the PaymentSubmitFailed handler below logs its
            // message.
            eventBus.post(new PaymentSubmitFailed(null, "No payment information to submit"));
        }
    }

    @Subscribe
    public void onEvent(SubmitAmtPinStarted event) {
        // A secured PIN selects the constructor without transaction id and merchant reference;
        // otherwise the plain PIN is sent together with those two values.
        if (event.getSecuredPin() != null)
            jobQueue.addJobInBackground(new SubmitAmtPinJob(
                    event.getContext(),
                    event.getEnvironment(),
                    event.getClientOrderId(),
                    event.getSecuredPin(),
                    event.getProviderData(),
                    event.getDateOfBirth(),
                    event.getAccountType()));
        else
            jobQueue.addJobInBackground(new SubmitAmtPinJob(
                    event.getContext(),
                    event.getEnvironment(),
                    event.getClientOrderId(),
                    event.getPin(),
                    event.getTransactionId(),
                    event.getMerchantReference(),
                    event.getProviderData(),
                    event.getDateOfBirth(),
                    event.getAccountType()));
    }

    @Subscribe
    public void onEvent(SetDefaultPaymentMethodStarted event) {
        jobQueue.addJobInBackground(new SetDefaultPaymentMethodJob(event.getPaymentMethodModel()));
    }

    @Subscribe
    public void onEvent(PaymentSubmitFailed event) {
        // Only logs the failure; it neither queues nor posts anything.
        ZapperLog.e(TAG, event.getMessage(), event.getThrowable());
    }

    @Subscribe
    public void onEvent(PaymentStatusPollStarted event) {
        ZapperLog.d(TAG, "PaymentJournal", "Status Polling job called");
        ZapperLog.d(TAG, "JobQueueJournal", "-- ADDING PaymentStatusPollJob from PaymentStatusPollStarted--");
        ZapperLog.d(TAG, "JobQueueJournal", "ClientOrderId : " + new Gson().toJson(event.getClientOrderId()));
        ZapperLog.d(TAG, "JobQueueJournal", "delay : " + configurationBroker.getPaymentPollingInterval());
        // The interval is read from configuration on every poll request, so a changed setting
        // applies to the next poll.
        int delay = configurationBroker.getPaymentPollingInterval();
        jobQueue.addJobInBackground(
                new PaymentStatusPollJob(event.getClientOrderId(), delay, event.isPendingPayment()),
                event.getClientOrderId());
    }

    @Subscribe
    public void onEvent(TerminatePaymentStarted event) {
        jobQueue.addJobInBackground(new TerminatePaymentJob(event.getClientOrderId()));
    }

    @Subscribe
    public void onEvent(PaymentSubmitFinished event) {
        // Failed responses never start polling.
        if (!event.getPaymentResponse().isSuccess) return;

        ZapperLog.d(TAG, "PaymentJournal", "-- PaymentSubmitFinished --");
        ZapperLog.d(TAG, "PaymentJournal", "-- PaymentSubmitFinished - isCompleted : " + event.getPaymentResponse().paymentStatus.isCompleted());
        // A completed payment has a final status, so there is nothing left to poll for.
        if (event.getPaymentResponse().paymentStatus.isCompleted()) return;

        ZapperLog.d(TAG, "PaymentJournal", "-- PaymentSubmitFinished - clientOrderID1 : " + event.getClientOrderId());
        ZapperLog.d(TAG, "PaymentJournal", "-- PaymentSubmitFinished - clientOrderID2 : " + event.getPaymentResponse().paymentStatus.getClientOrderId());
        // Polling starts only when the event's order id matches the one in the returned status.
        // The event's id must not be null here, because equals is called on it.
        if (event.getClientOrderId().equals(event.getPaymentResponse().paymentStatus.getClientOrderId())) {
            ZapperLog.d(TAG, "PaymentJournal", "-- PaymentSubmitFinished - StartPolling");
            // The handler for PaymentStatusPollStarted above receives this event and queues the
            // delayed poll job.
            eventBus.post(new PaymentStatusPollStarted(event.getPaymentResponse().paymentStatus.getClientOrderId(), event.isPendingPayment()));
        }
    }

    @Subscribe
    public void onEvent(UploadRateAndReviewEventStarted event) {
        jobQueue.addJobInBackground(new UploadRateAndReviewJob(event.getRateAndReviewModel()));
    }

    @Subscribe
    public void onEvent(PaymentNotificationStarted event) {
        // Without a context, no notification can be built, so the event is dropped.
        if (context == null)
            return;

        String message = "";

        final int notificationId = event.getId();
        // The response, the request and the payment status must all be present; if any is missing,
        // no notification is shown.
        if (event.getPaymentResponse() != null && event.getPaymentRequest() != null && event.getPaymentResponse() != null
            && event.getPaymentResponse().paymentStatus != null) {
            // The currency is looked up from the ISO code in the response status, and only its
            // symbol is used in the text.
            final String symbol = seededDataBroker.getCurrencyByISOCode(
                    event.getPaymentResponse().paymentStatus.getCurrencyIsoCode()).getSymbol();

            // The notification opens the intercept activity, which carries a nested history intent
            // under the same string-resource key that StartupSequenceHandler uses for notification
            // intents.
            Intent intent = new Intent(context, DeeplinkInterceptActivity.class);
            Intent intentHistory = new Intent(context, HistoryFragment.class);
            intentHistory.putExtra("react_page", 9);
            intent.putExtra(context.getString(R.string.activity_link_from_notification), intentHistory);

            // Only the SUCCESS status id gets the "ok" text; every other status id gets the "ko"
            // text. The amount comes from the original request, not from the response.
            if (event.getPaymentResponse().paymentStatus.getPaymentStatusId() ==
                    PaymentStatusEnum.SUCCESS.getId()) {
                // Formatting with "%s" returns the localised string unchanged.
                message = String.format("%s", context.getString(R.string.zapper_payment_updated_ok,
                        AmountDisplayUtil.displayAmountWithCurrency(
                                String.valueOf(event.getPaymentRequest().getPaymentData().getPaymentDetails().getAmount()),
                                symbol,
                                false)
                ));
            } else {
                message = String.format("%s", context.getString(R.string.zapper_payment_updated_ko,
                        AmountDisplayUtil.displayAmountWithCurrency(
                                String.valueOf(event.getPaymentRequest().getPaymentData().getPaymentDetails().getAmount()),
                                symbol,
                                false)
                ));
            }

            // The request code is the current time in milliseconds modulo 1000, so it ranges from
            // 0 to 999. For example, 1700000012345 ms gives 345.
            int uniqueID = (int) (System.currentTimeMillis() % 1000);
            // FLAG_IMMUTABLE stops the receiver of the PendingIntent from changing the wrapped
            // intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, uniqueID, intent, PendingIntent.FLAG_IMMUTABLE);
            String appName = context.getString(R.string.app_name);

            // The same message serves as title, text and expanded big text. Auto-cancel removes
            // the notification when it is tapped, and only-alert-once keeps updates under the same
            // id silent. The notification is posted to channel "0".
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle(message)
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.appoxee_custom_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.appoxee_custom_icon))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(message))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setWhen(System.currentTimeMillis())
                    .setChannelId("0")
                    .setTicker(appName).build();

            NotificationManager manager =
                    (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting with the event's id replaces any notification already shown with that id.
            manager.notify(notificationId, notification);
        }
    }

    @Subscribe
    public void onEvent(UpgradeHistoryStarted event) {
        jobQueue.addJobInBackground(new UpgradeLegacyHistoryJob());
    }
}
