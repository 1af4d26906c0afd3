/*
 * Subscribes to payment-status updates for one client order and reconciles each answer with local
 * storage. onRun hands the token and order id to the inherited paymentsBroker, and the callback
 * does the work. It first asks paymentRepository whether the response should be applied. Only then
 * does it parse the JSON data into a PaymentResponse, log its status, store it when successful and
 * post events on eventBus. The job is persisted and needs network; shouldReRunOnThrowable answers
 * RETRY for any throwable from onRun, and getRetryLimit returns the base class limit unchanged.
 */
package com.zenlaro.android.payments.jobs;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Interface.SubscribeCallback;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.android.zapperpayments.Model.response.SubscribeResponse;
import com.android.zcore.common.models.Instruction;
import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.zenlaro.android.actionframework.event.PaymentUpdatedEvent;
import com.zenlaro.android.base.events.InstructionsReceived;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.payments.events.SubscribeResponseEvent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SubscribeJob extends BaseInjectorJob {

    private static final String TAG = SubscribeJob.class.getSimpleName();

    /**
     * Token passed to paymentsBroker.subscribe. It is kept as a field, with clientOrderId, because
     * the persisted job needs both to repeat the call.
     */
    private String autorisationToken;
    private String clientOrderId;

    public SubscribeJob(String authorisationToken, String clientOrderId) {
        // HIGH priority. persist() keeps the job in the queue's storage across app restarts, and
        // requireNetwork() holds it back until a connection is available.
        super(new Params(Priority.HIGH.getId()).persist().requireNetwork());
        this.autorisationToken = authorisationToken;
        this.clientOrderId = clientOrderId;
    }

    @Override
    public void onRun() throws Throwable {
        paymentsBroker.subscribe(autorisationToken, clientOrderId, new SubscribeCallback() {
            @Override
            public void onResponse(SubscribeResponse response) {
                // Defaults to true, so a ParseException from the date check still lets the
                // response be processed rather than dropped.
                boolean isModify = true;
                try {
                    // The repository decides, from the response and this order id, whether the
                    // response should be applied. False skips everything below, including the
                    // SubscribeResponseEvent.
                    isModify = paymentRepository.queryLastModifiedDate(response.getPaymentResponse(),clientOrderId);
                } catch (ParseException pe){
                    ZapperLog.e(TAG,pe.getMessage(),pe);
                }

                if(isModify) {

                    // Without a data payload nothing is parsed, stored or forwarded, but the
                    // SubscribeResponseEvent below is still posted.
                    if (response.getData() != null) {
                        PaymentResponse paymentModel = new Gson().fromJson(response.getData(),
                                PaymentResponse.class);
                        ZapperLog.d(TAG, "PaymentJournal", "-- SubscribeResponse --");
                        ZapperLog.d(TAG, "PaymentJournal", "-- " + new Gson().toJson(response));

                        // Each case only logs the status name; SUCCESS alone also turns on the
                        // app-review prompt when the payment is completed. A status that matches
                        // no case logs nothing.
                        switch (
                                PaymentStatusEnum.getStatus(paymentModel.paymentStatus.getPaymentStatusId())){
                            case NOTSUBMITTED:
                                ZapperLog.d(TAG, "PaymentJournal",
                                        "-- PaymentResponse Status : " + PaymentStatusEnum.NOTSUBMITTED.getName());
                                break;
                            case SUCCESS:
                                if (paymentModel.paymentStatus.isCompleted())
                                    configurationBroker.setShowAppReview(true);
                                ZapperLog.d(TAG, "PaymentJournal",
                                        "-- PaymentResponse Status : " + PaymentStatusEnum.SUCCESS.getName());
                                break;
                            case FAIL:
                                ZapperLog.d(TAG, "PaymentJournal",
                                        "-- PaymentResponse Status : " + PaymentStatusEnum.FAIL.getName());
                                break;
                            case PENDING:
                                ZapperLog.d(TAG, "PaymentJournal",
                                        "-- PaymentResponse Status : " + PaymentStatusEnum.PENDING.getName());
                                break;
                            case PROCESSING:
                                ZapperLog.d(TAG, "PaymentJournal",
                                        "-- PaymentResponse Status : " + PaymentStatusEnum.PROCESSING.getName());
                                break;
                            case TDSECURE:
                                ZapperLog.d(TAG, "PaymentJournal",
                                        "-- PaymentResponse Status : " + PaymentStatusEnum.TDSECURE.getName());
                                break;
                        }

                        ZapperLog.d(TAG, "PaymentJournal",
                                "-- paymentModel.isCompleted : " + response.getPaymentResponse().paymentStatus.isCompleted());

                        // The payment row is updated only when the parsed model reports success.
                        // PaymentUpdatedEvent follows only when updatePayment returns true,
                        // carrying the order id and the last-modified UTC date.
                        if (paymentModel.isSuccess) {
                            boolean result = paymentRepository.updatePayment(
                                    paymentModel.paymentStatus.getClientOrderId(),
                                    PaymentStatusEnum.getStatus(paymentModel.paymentStatus.getPaymentStatusId()),
                                    new Gson().toJson(paymentModel.paymentStatus),
                                    paymentModel.paymentStatus.isCompleted());

                            if (result) {
                                eventBus.post(new PaymentUpdatedEvent(
                                        paymentModel.paymentStatus.getClientOrderId(),
                                        paymentModel.paymentStatus.getLastModifiedUTCDate()));
                            }
                        }

                        // Instructions are forwarded only for completed payments. Each
                        // payment-library Instruction is copied into the core Instruction type by
                        // its actionType and areaType, and an empty result posts nothing. Any
                        // exception here is caught and logged, so the SubscribeResponseEvent below
                        // is still posted.
                        if (paymentModel.paymentStatus.isCompleted()) {
                            try {
                                if (paymentModel.paymentStatus != null &&
                                        paymentModel.paymentStatus.getInstructions() != null) {
                                    List<Instruction> instructions = new ArrayList<>();
                                    for (com.android.zapperpayments.Model.response.Instruction i : paymentModel.paymentStatus.getInstructions()) {
                                        Instruction ins = new Instruction();
                                        ins.actionType = i.actionType;
                                        ins.areaType = i.areaType;
                                        instructions.add(ins);
                                    }
                                    if (instructions.size() > 0) {
                                        eventBus.post(new InstructionsReceived(instructions));
                                    }
                                }
                            } catch (Exception ex) {
                                ZapperLog.e(TAG, ex.getMessage(), ex);
                            }
                        }
                    }

                    // Posted with the raw response whenever the repository check allowed
                    // processing, whether or not data was present.
                    eventBus.post(new SubscribeResponseEvent(response));
                }
            }
            @Override
            public void onError(Throwable t) {
                ZapperLog.e(TAG, t.getMessage(), t);
            }
        });
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // always retry
        return RetryConstraint.RETRY;
    }

    @Override
    protected int getRetryLimit() {
        return super.getRetryLimit();
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (throwable != null) {
            ZapperLog.e(TAG,throwable.getMessage(),throwable);
        }
    }
}
