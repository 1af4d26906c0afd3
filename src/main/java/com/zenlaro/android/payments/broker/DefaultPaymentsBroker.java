/*
 * Connects the app's payment flow to the ZapperPayments client singleton. Each method that calls
 * the client first re-creates the singleton if getInstance() returns null, builds a
 * SecurityHeaderFactory from device values, and then forwards the call. payment() first stores a
 * card-stripped copy of the request as a pending PaymentModel and then submits it. It writes a
 * response back only when the repository accepts its last-modified date as newer, and then posts
 * PaymentUpdatedEvent and PaymentSubmitFinished on the event bus. status() applies the same
 * freshness check to poll results and queues another PaymentStatusPollJob until the payment
 * reports completion. Instructions found in authorise, payment or status responses are copied into
 * the core Instruction model and posted as InstructionsReceived.
 */
package com.zenlaro.android.payments.broker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.zapperpayments.Enum.Environment;
import com.android.zapperpayments.Enum.LogLevel;
import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Interface.PaymentLogger;
import com.android.zapperpayments.Interface.SubscribeCallback;
import com.android.zapperpayments.Model.CardDetails;
import com.android.zapperpayments.Model.PaymentMethod;
import com.android.zapperpayments.Model.request.AuthoriseRequest;
import com.android.zapperpayments.Model.request.PaymentRequest;
import com.android.zapperpayments.Model.response.AuthoriseResponse;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.android.zapperpayments.Service.SecurityHeaderFactory;
import com.android.zapperpayments.ZapperPayments;
import com.android.zcore.common.models.Instruction;
import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.actionframework.event.PaymentUpdatedEvent;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.InstructionsReceived;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.repository.interfaces.PaymentRepository;
import com.zenlaro.android.payments.events.CheckPaymentOnStartupStarted;
import com.zenlaro.android.payments.events.PaymentStatusPollFinished;
import com.zenlaro.android.payments.events.PaymentSubmitFinished;
import com.zenlaro.android.payments.interfaces.PaymentsBroker;
import com.zenlaro.android.payments.jobs.PaymentStatusPollJob;
import com.zenlaro.android.payments.model.payment.PaymentModel;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import la.droid.lib.zapper.constant.PaymentMethodTypeEnum;

/**
 * Holds no per-payment state of its own: payment records live in the PaymentRepository and network
 * calls go through the ZapperPayments singleton, so the same broker can serve any number of client
 * order ids.
 */
public class DefaultPaymentsBroker implements PaymentsBroker {

    private static final String TAG = DefaultPaymentsBroker.class.getSimpleName();

    /**
     * Supplies the device id, client version and device hash for every header factory, and the
     * device id that subscribe and subscribeCard send.
     */
    SecurityValueProvider securityValueProvider;
    private PaymentRepository paymentRepository;
    private EventBus eventBus;
    /**
     * Receives the PaymentStatusPollJob instances that status() schedules, each keyed by its
     * client order id.
     */
    private final JobQueue jobQueue;
    private AccountBroker accountBroker;
    /**
     * Only densityDpi is read, when building header factories; it is cached here and re-read from
     * the context if it is null.
     */
    private DisplayMetrics metrics;
    private final Context context;
    private ZapperAnalyticsInterface analytics;

    /**
     * Stores the collaborators, builds the logger, caches the display metrics and creates the
     * ZapperPayments singleton with that logger, so the client exists before any broker method
     * runs.
     */
    public DefaultPaymentsBroker(PaymentRepository paymentRepository,
                                 SecurityValueProvider securityValueProvider,
                                 EventBus eventBus, JobQueue jobQueue,
                                 AccountBroker accountBroker, Context context, ZapperAnalyticsInterface analytics) {
        this.paymentRepository = paymentRepository;
        this.securityValueProvider = securityValueProvider;
        this.eventBus = eventBus;
        this.jobQueue = jobQueue;
        this.accountBroker = accountBroker;
        this.context = context;
        this.analytics = analytics;
        // Maps the library's LogLevel to ZapperLog error, verbose or info; the switch has no
        // default, so any other LogLevel value is dropped without output.
        logger = new PaymentLogger() {
            // Shadows the outer TAG, so lines logged through this logger carry PaymentLogger's
            // simple name rather than the broker's.
            private final String TAG = PaymentLogger.class.getSimpleName();

            @Override
            public void log(Throwable e, LogLevel logLevel) {
                switch (logLevel) {

                    case Critical:
                        ZapperLog.e(TAG, e.getMessage(), e);
                        break;
                    case Verbose:
                        ZapperLog.v(TAG, e.getMessage(), e);
                        break;

                    case Information:
                        ZapperLog.i(TAG, e.getMessage(), e);
                        break;

                }
            }
        };


        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.metrics = dm;

        // Every public call later repeats this exact call when getInstance() returns null, so a
        // re-created client gets the same environment and logger as this first one.
        ZapperPayments.getInstance(Environment.getEnvironment(4), logger);

    }

    /**
     * Assigned in the constructor before its first use, and reused whenever the singleton has to
     * be re-created.
     */
    PaymentLogger logger;

    /**
     * A new factory is built for every request, so device id, client version and device hash are
     * read fresh each time rather than cached.
     */
    private SecurityHeaderFactory getSecurityHeaderFactory() {
        if (metrics == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            metrics = dm;
        }

        // The headers combine the device id, client version, device hash value, screen density in
        // dpi and the android_services string resource.
        return new SecurityHeaderFactory(securityValueProvider.getDeviceId(),
                securityValueProvider.getClientVersion(),
                securityValueProvider.getDeviceHash().getValue(),
                metrics.densityDpi,
                context.getString(R.string.android_services));
    }


    /**
     * Sends an authorisation request and returns the client's response unchanged. A null response
     * returns null before any instructions are handled, and an IOException from the client
     * propagates to the caller.
     */
    @Override
    public AuthoriseResponse authorise(String clientOrderID,
                                       long merchantSiteID,
                                       int taskId,
                                       String base64ZapperCode,
                                       List<CardDetails> cardDetailsList,
                                       long originalAmount,
                                       List<Integer> voucherIds,
                                       Long voucherVersionNumber) throws IOException {

        // The request constructor takes the merchant site id before the client order id, the
        // reverse of this method's parameter order, so keep the two aligned when editing either
        // signature.
        AuthoriseRequest authoriseRequest = new AuthoriseRequest(merchantSiteID, clientOrderID, voucherIds, voucherVersionNumber, base64ZapperCode, taskId, originalAmount, cardDetailsList);

        ZapperLog.d(TAG, "PaymentJournal", "-- AuthoriseRequest --");
        ZapperLog.d(TAG, "PaymentJournal", "-- " + clientOrderID);

        // The singleton can be missing when this call runs, so it is re-created with the
        // constructor's environment and logger before use; the same guard opens every other client
        // call.
        if (ZapperPayments.getInstance() == null) {
            ZapperLog.e(TAG, "ZapperPayments instance is null", new NullPointerException("ZapperPayments instance is null"));
            ZapperPayments.getInstance(Environment.getEnvironment(4), logger);
        }

        AuthoriseResponse authoriseResponse = ZapperPayments.getInstance().authorise(authoriseRequest, getSecurityHeaderFactory(), null);

        //TODO:What should be done if authorise request fails?
        if (authoriseResponse == null) {
            return null;
        }
        // Only actionType and areaType are copied into the core model. Errors during the copy are
        // logged and swallowed, so the response is still returned.
        if (authoriseResponse.instructions != null) {
            try {
                List<Instruction> instructions = new ArrayList<>();
                for (com.android.zapperpayments.Model.response.Instruction pInstruction : authoriseResponse.instructions) {
                    Instruction instruction = new Instruction();
                    instruction.actionType = pInstruction.actionType;
                    instruction.areaType = pInstruction.areaType;
                    instructions.add(instruction);
                }
                // An empty instruction list posts no event, so listeners never see an
                // InstructionsReceived with nothing in it.
                if (instructions.size() > 0) {
                    eventBus.post(new InstructionsReceived(instructions));
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }
        return authoriseResponse;
    }

    /**
     * Forwards the device id and authorisation token to the client's subscribe, and results arrive
     * on the given callback rather than as a return value.
     */
    @Override
    public void subscribe(String authorisationToken, String clientOrderId, SubscribeCallback subscribeCallback) throws IOException {
        if (ZapperPayments.getInstance() == null) {
            ZapperLog.e(TAG, "ZapperPayments instance is null", new NullPointerException("ZapperPayments instance is null"));
            ZapperPayments.getInstance(Environment.getEnvironment(4), logger);
        }

        ZapperPayments.getInstance().subscribe(securityValueProvider.getDeviceId(), authorisationToken, clientOrderId, subscribeCallback, getSecurityHeaderFactory());
    }

    /**
     * Same pattern as subscribe, but passes a verification token and request id to the client's
     * card subscription.
     */
    @Override
    public void subscribeCard(String verificationToken, String requestId, SubscribeCallback subscribeCallback) throws IOException {
        if (ZapperPayments.getInstance() == null) {
            ZapperLog.e(TAG, "ZapperPayments instance is null", new NullPointerException("ZapperPayments instance is null"));
            ZapperPayments.getInstance(Environment.getEnvironment(4), logger);
        }

        ZapperPayments.getInstance().subscribeCard(securityValueProvider.getDeviceId(), verificationToken, requestId, subscribeCallback, getSecurityHeaderFactory());
    }

    /**
     * Submits a payment and reconciles the stored record. A missing, failed or stale response is
     * returned without updating storage, while a fresh one is written back and announced through
     * events. Null is returned for masked card data or a null client response.
     */
    @Override
    public PaymentResponse payment(PaymentRequest paymentRequest,
                                   TransactionPayment transaction,
                                   boolean startPolling,
                                   boolean pendingPayment) throws IOException {
        // A client order id seen for the first time is saved as PENDING before the network call.
        // The local record therefore exists even if the call below throws IOException.
        if (!paymentRepository.exists(paymentRequest.getClientOrderId())) {
            // Save payment request to local storage regardless
            String cardId;
            // The card id is the only card field kept; it becomes an empty string when the request
            // carries no payment method or no card details.
            if (paymentRequest.getPaymentMethod() != null && paymentRequest.getPaymentMethod().getCardDetails() != null) {
                cardId = paymentRequest.getPaymentMethod().getCardDetails().getId();
            } else {
                cardId = "";
            }

            // Stays 0 when there is no transaction or the transaction has no selected payment
            // method.
            int selectedPaymentMethodID = 0;

            Gson gson = new Gson();
            String merchantDetails = "";
            if (transaction != null) {
                // Holds the merchant details as JSON, or an empty string when no transaction was
                // passed.
                merchantDetails = new Gson().toJson(transaction.merchantDetailResponse);
                if (transaction.selectedPaymentMethod != null) {
                    selectedPaymentMethodID = transaction.selectedPaymentMethod.getId();
                }
            }

            // Only the card id is persisted; every other card field is blanked, so the stored JSON
            // never holds the card number or CVV. A null payment method is stored as null.
            String paymentRequestString = gson.toJson(new PaymentRequest(
                    paymentRequest.getClientOrderId(),
                    paymentRequest.getPaymentMethod() == null ? null : new PaymentMethod(new CardDetails("",
                            "", "", "", "", "", 0, "", cardId, "", true),
                            paymentRequest.getPaymentMethod().getApm(),
                            paymentRequest.getPaymentMethod().getPaymentMethodType()),
                    paymentRequest.getCustomer(),
                    paymentRequest.getPaymentData(),
                    paymentRequest.getDynamicPaymentData(),
                    paymentRequest.getTransactionUTCDate(),
                    paymentRequest.getZapperCode()
            ));

            // The record starts as PENDING, and updatePayment later replaces the status once a
            // fresh response is accepted.
            PaymentModel paymentModel = new PaymentModel(paymentRequest.getClientOrderId(), paymentRequestString, merchantDetails, PaymentStatusEnum.PENDING, false, selectedPaymentMethodID);
            paymentRepository.savePaymentRequest(paymentModel);
        } else {
            // Payment already stored; report a repeated attempt on a still pending payment

            if (transaction != null && transaction.getPaymentResponse() != null && transaction.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.PENDING.getId()) {

                // Reached only on a repeat call for a stored order whose transaction already holds
                // a PENDING response. The analytics event carries the pay-loop error string and
                // the reason text with the client order id appended.
                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.analytics_error), context.getResources().getString(R.string.analytics_api_pay_loop_error));
                bundle.putString(context.getResources().getString(R.string.analytics_reason), context.getResources().getString(R.string.analytics_client_order_id_reason) + transaction.getClientOrderID());
                analytics.logEvent(context.getResources().getString(R.string.analytics_general), bundle, false);
            }
        }

        // Masked card details can't be submitted
        if (paymentRequest.getPaymentMethod() != null && PaymentMethodTypeEnum.get(paymentRequest.getPaymentMethod().getPaymentMethodType()) == PaymentMethodTypeEnum.ZAPPER_CREDIT_CARD) {
            // A '*' in the card number or CVV marks masked details, so null is returned before the
            // client is called. The pending record saved above stays in the repository.
            if (paymentRequest.getPaymentMethod().getCardDetails().getCardNumber().contains("*") || paymentRequest.getPaymentMethod().getCardDetails().getCardCVV().contains("*")) {
                return null;
            }
        }

        if (ZapperPayments.getInstance() == null) {
            ZapperLog.e(TAG, "ZapperPayments instance is null", new NullPointerException("ZapperPayments instance is null"));
            ZapperPayments.getInstance(Environment.getEnvironment(4), logger);
        }

        SecurityHeaderFactory securityHeaderFactory = getSecurityHeaderFactory();

        // Logged before the network call, so the endpoint-invoked event records an attempt even
        // when the call then throws or returns nothing.
        Bundle bundle = new Bundle();
        bundle.putString(context.getResources().getString(R.string.analytics_client_order_id), paymentRequest.getClientOrderId());
        analytics.logEvent(context.getResources().getString(R.string.analytics_payment_endpoint_invoked), bundle, true);

        PaymentResponse paymentResponse = ZapperPayments.getInstance().payment(paymentRequest, securityHeaderFactory, null);

        // A null response leaves the stored record as PENDING and posts no events.
        if (paymentResponse == null) {
            return null;
        }

        // Only successful responses carrying a clientOrderId are handled
        if (!paymentResponse.isSuccess || TextUtils.isEmpty(paymentResponse.paymentStatus.getClientOrderId())) {
            // Failed responses, and responses without a client order id, go back to the caller
            // untouched: nothing is stored and no event is posted.
            return paymentResponse;
        }

        boolean validResponse = true;

        // We need to make sure this response is new and not from an old get status poll
        // i.e. that the last response was older than the one we've just received
        try {
            // The repository compares this response's last-modified date with the stored one. A
            // ParseException counts as stale here, so unparseable dates never overwrite storage.
            validResponse = paymentRepository.queryLastModifiedDate(paymentResponse, paymentRequest.getClientOrderId());
        } catch (ParseException exception) {
            ZapperLog.e(TAG, exception.getMessage(), exception);
            validResponse = false;
        }

        if (!validResponse) {
            return paymentResponse;
        }

        ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse -- validResponse");

        // Events follow only when updatePayment reports true. isSuccess is already known to be
        // true at this point, so only pendingPayment decides whether CheckPaymentOnStartupStarted
        // is posted.
        if (paymentRepository.updatePayment(paymentResponse.paymentStatus.getClientOrderId(), PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId()), new Gson().toJson(paymentResponse.paymentStatus), paymentResponse.paymentStatus.isCompleted())) {
            if (paymentResponse.isSuccess && pendingPayment) {
                eventBus.post(new CheckPaymentOnStartupStarted());
            }
            // Notify listeners of the status update
            eventBus.post(new PaymentUpdatedEvent(paymentResponse.paymentStatus.getClientOrderId(), paymentResponse.paymentStatus.getLastModifiedUTCDate()));
        }

        // Log info
        switch (PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId())) {
            // Diagnostic only: each listed status logs its name, and any other status value logs
            // nothing here.
            case NOTSUBMITTED:
                ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse Status : " + PaymentStatusEnum.NOTSUBMITTED.getName());
                break;
            case SUCCESS:
                ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse Status : " + PaymentStatusEnum.SUCCESS.getName());
                break;
            case FAIL:
                ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse Status : " + PaymentStatusEnum.FAIL.getName());
                break;
            case PENDING:
                ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse Status : " + PaymentStatusEnum.PENDING.getName());
                break;
            case PROCESSING:
                ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse Status : " + PaymentStatusEnum.PROCESSING.getName());
                break;
            case TDSECURE:
                ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse Status : " + PaymentStatusEnum.TDSECURE.getName());
                break;
        }

        ZapperLog.d(TAG, "PaymentJournal", "-- paymentModel.isCompleted : " + paymentResponse.paymentStatus.isCompleted());

        // Posted for every fresh response, whether or not updatePayment changed anything. It
        // passes startPolling and pendingPayment on to listeners, and no poll job is started by
        // this method.
        eventBus.post(new PaymentSubmitFinished(paymentResponse, paymentResponse.paymentStatus.getClientOrderId(), startPolling, pendingPayment));

        // Runs last, after storage and events, so InstructionsReceived listeners see the updated
        // record.
        handleInstructions(paymentResponse);

        return paymentResponse;
    }

    /**
     * Returns the isSuccess flag of the client's terminate response; the local record is left as
     * it is.
     */
    @Override
    public boolean terminate(String clientOrderId) throws IOException {
        if (ZapperPayments.getInstance() == null) {
            ZapperLog.e(TAG, "ZapperPayments instance is null", new NullPointerException("ZapperPayments instance is null"));
            ZapperPayments.getInstance(Environment.getEnvironment(4), logger);
        }

        return ZapperPayments.getInstance().terminate(clientOrderId, getSecurityHeaderFactory(), null).isSuccess;
    }

    /**
     * Polls the server status for one order. A fresh successful response is written back and
     * announced, and the next poll is queued unless the payment reports completion. delay and
     * lastPayPollRun are used only for that scheduling.
     */
    @Override
    public PaymentResponse status(String clientOrderId, PaymentModel paymentModel, int delay, long lastPayPollRun) throws IOException {
        if (ZapperPayments.getInstance() == null) {
            ZapperLog.e(TAG, "ZapperPayments instance is null", new NullPointerException("ZapperPayments instance is null"));
            ZapperPayments.getInstance(Environment.getEnvironment(4), logger);
        }

        PaymentResponse paymentResponse = ZapperPayments.getInstance().status(clientOrderId, getSecurityHeaderFactory(), null);

        // A null, status-less or failed poll returns at once without queueing another job, so the
        // poll chain ends here unless something else schedules it.
        if (paymentResponse == null || paymentResponse.paymentStatus == null || !paymentResponse.isSuccess) {
            return paymentResponse;
        }
        boolean validResponse = true;

        // We need to make sure this response is new and not from an old get status poll
        // i.e. that the last response was older than the one we've just received
        try {
            // Unlike payment(), a ParseException here leaves validResponse at its true default, so
            // the response is handled as fresh.
            validResponse = paymentRepository.queryLastModifiedDate(paymentResponse, clientOrderId);
        } catch (ParseException exception) {
            ZapperLog.e(TAG, exception.getMessage(), exception);
        }

        // A stale response skips storage, events and instructions, but still falls through to the
        // scheduling below.
        if (validResponse) {
            if (paymentRepository.updatePayment(clientOrderId, PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId()), new Gson().toJson(paymentResponse.paymentStatus), paymentResponse.paymentStatus.isCompleted())) {
                // Notify listeners of the status update
                eventBus.post(new PaymentUpdatedEvent(paymentResponse.paymentStatus.getClientOrderId(), paymentResponse.paymentStatus.getLastModifiedUTCDate()));
            }

            ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse --");
            ZapperLog.d(TAG, "PaymentJournal", "-- " + new Gson().toJson(paymentResponse));

            handleInstructions(paymentResponse);

            eventBus.post(new PaymentStatusPollFinished(paymentResponse));

            ZapperLog.d(TAG, "PaymentJournal", "-- FINISH --");
        }

        ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse Status : " + PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId()).getName());

        // Schedule the next status poll while the payment isn't completed
        if (!checkPaymentStatus(paymentResponse)) {
            // isSuccess is true by now, so checkPaymentStatus returns isCompleted; a false result
            // reaches this branch and queues the next poll.
            ZapperLog.d(TAG, "PaymentJournal", "-- startNewPaymentPollJob()");
            startNewPaymentPollJob(delay, lastPayPollRun, clientOrderId);
        } else {
            ZapperLog.d(TAG, "PaymentJournal", "-- paymentModel.isCompleted : " + paymentResponse.paymentStatus.isCompleted());
            // In this branch checkPaymentStatus returned true, so the payment is completed and
            // this condition does not queue another poll; polling stops once the server reports
            // completion.
            if (!paymentResponse.paymentStatus.isCompleted()) {
                startNewPaymentPollJob(delay, lastPayPollRun, clientOrderId);
            }
        }
        return paymentResponse;
    }

    /**
     * Same conversion as in authorise, but it reads the instructions from paymentStatus. A null
     * status or list posts nothing, and any exception is only logged.
     */
    private void handleInstructions(PaymentResponse paymentResponse) {
        try {
            if (paymentResponse.paymentStatus != null) {
                if (paymentResponse.paymentStatus.getInstructions() != null) {
                    List<Instruction> instructions = new ArrayList<>();
                    for (com.android.zapperpayments.Model.response.Instruction pInstruction : paymentResponse.paymentStatus.getInstructions()) {
                        Instruction instruction = new Instruction();
                        instruction.actionType = pInstruction.actionType;
                        instruction.areaType = pInstruction.areaType;
                        instructions.add(instruction);
                    }
                    // Avoids posting an event for an empty instruction list.
                    if (instructions.size() > 0) {
                        eventBus.post(new InstructionsReceived(instructions));
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns true only when the response and its status are present, isSuccess is set and the
     * status is completed. A missing part, a failure or an exception from isCompleted all give
     * false.
     */
    private boolean checkPaymentStatus(PaymentResponse resultsResponseStatus) {
        if (resultsResponseStatus != null && resultsResponseStatus.paymentStatus != null) {
            try {
                if (resultsResponseStatus.isSuccess) {
                    return (resultsResponseStatus.paymentStatus.isCompleted());
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Computes how much of delay is left since lastPayPollRun, both in milliseconds from
     * currentTimeMillis. For example, delay 5000 with the last run 2000 ms ago leaves 3000; a last
     * run 7000 ms ago gives -2000, which is clamped to 0 so the job runs at once.
     */
    private void startNewPaymentPollJob(int delay, long lastPayPollRun, String clientOrderId) {
        long currentTime = System.currentTimeMillis();
        long diff = (currentTime - lastPayPollRun);
        long remaining = delay - diff;
        if (remaining < 0) {
            remaining = 0;
        }
        // removeJob is called with the client order id before addJobInBackground uses that same
        // id. Each new job records currentTime and the remaining wait computed above.
        jobQueue.removeJob(new PaymentStatusPollJob(clientOrderId, delay, currentTime, remaining), clientOrderId);
        jobQueue.addJobInBackground(new PaymentStatusPollJob(clientOrderId, delay, currentTime, remaining), clientOrderId);
    }
}
