/*
 * Builds a payment request from a TransactionPayment and sends it through paymentsBroker as a
 * network-bound, high-priority queued job. The first constructor carries the transaction, and the
 * first run turns it into a PaymentRequest: vouchers, merchant discounts, dynamic question
 * answers, currency, payment method and a UTC timestamp. The second constructor carries a finished
 * request for later runs, which only refresh stored credit card details. Before sending, a missing
 * location is filled from the account. An unsuccessful response or a cancellation posts
 * PaymentSubmitFailed and queues a new job with the same request, polling on and the configured
 * delay.
 */
package com.zenlaro.android.payments.jobs;

import android.text.TextUtils;

import com.android.zappercode.internal.QuestionModel;
import com.android.zapperpayments.Model.AlternativePaymentMethod;
import com.android.zapperpayments.Model.Answer;
import com.android.zapperpayments.Model.CardDetails;
import com.android.zapperpayments.Model.DynamicFields;
import com.android.zapperpayments.Model.Location;
import com.android.zapperpayments.Model.PaymentMethod;
import com.android.zapperpayments.Model.VoucherDiscounts;
import com.android.zapperpayments.Model.request.PaymentRequest;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;
import com.zenlaro.android.paymentmethods.events.LogPayAnalytic;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodData;
import com.zenlaro.android.paymentmethods.model.PaymentMethodMetaData;
import com.zenlaro.android.payments.events.PaymentSubmitFailed;
import com.zenlaro.android.payments.model.merchant.Discount;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import la.droid.lib.zapper.constant.PaymentMethodTypeEnum;
import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionTypeEnum;
import la.droid.lib.zapper.remote.objects.QuestionAnswer;

/**
 * Submit payment
 */

public class PaymentSubmitJob extends BaseInjectorJob {

    private static final String TAG = "PaymentSubmitJob";

    /**
     * Source data for the first run. The request-based constructor leaves it null, so later runs
     * of that job pass null to paymentsBroker.payment.
     */
    private TransactionPayment transactionPayment;
    /**
     * Null until the first run builds it, or given directly by the second constructor. Once set,
     * onRun skips the build branch and reuses the same request, including its timestamp.
     */
    private PaymentRequest paymentRequest;
    /**
     * Passed through to paymentsBroker.payment; jobs queued after a failure always set it to true.
     */
    private boolean startPolling;
    /**
     * Passed to paymentsBroker.payment and carried unchanged into every job queued after a
     * failure.
     */
    private boolean isPendingPayment;

    public PaymentSubmitJob(TransactionPayment transactionPayment, boolean startPolling, boolean isPendingPayment) {
        super(new Params(Priority.HIGH.getId()).requireNetwork());
        this.transactionPayment = transactionPayment;
        this.paymentRequest = null;
        this.startPolling = startPolling;
        this.isPendingPayment = isPendingPayment;
    }

    public PaymentSubmitJob(PaymentRequest paymentRequest, boolean startPolling, int delay, boolean isPendingPayment) {
        // delay is in milliseconds; the failure paths pass
        // configurationBroker.getPaymentPollingInterval() here.
        super(new Params(Priority.HIGH.getId()).requireNetwork().delayInMs(delay));
        this.transactionPayment = null;
        this.paymentRequest = paymentRequest;
        this.startPolling = startPolling;
        this.isPendingPayment = isPendingPayment;
    }

    @Override
    public void onRun() throws Throwable {

        // A transaction with no request yet means a first run, so the full request is assembled
        // here.
        if (paymentRequest == null && transactionPayment != null) {
            // build the request model the first time PaymentSubmitJob is added to jobQueue
            ZapperLog.d(TAG, "PaymentJournal", "-- START --");

            ZapperLog.d(TAG, "PaymentJournal", "-- Building Transaction --");
            if (transactionPayment.appliedVouchers != null) {

                ZapperLog.d(TAG, "PaymentJournal", "-- Building VoucherList --");
                ZapperLog.d(TAG, "PaymentJournal", "-- appliedVouchers size : " + transactionPayment.appliedVouchers.size());
                // Each voucher's discount is worked out against the discountable part of the
                // amount (see buildVoucherList).
                List<VoucherDiscounts> vouchers = buildVoucherList(transactionPayment);
                ZapperLog.d(TAG, "PaymentJournal", "-- vouchers size : " + vouchers.size());
                transactionPayment.getPaymentData().setVouchers(vouchers);
            }

            if (transactionPayment.merchantDetailResponse != null
                    && transactionPayment.merchantDetailResponse.discounts != null) {

                ZapperLog.d(TAG, "PaymentJournal", "-- Building DiscountList --");
                ZapperLog.d(TAG, "PaymentJournal", "-- discounts size : " + transactionPayment.merchantDetailResponse.discounts.size());
                List<VoucherDiscounts> vouchers = buildDiscountList(transactionPayment);
                ZapperLog.d(TAG, "PaymentJournal", "-- vouchers size : " + vouchers.size());
                transactionPayment.getPaymentData().setDiscounts(vouchers);
            }

            // Must come after the vouchers and discounts, because the answers read amounts from
            // the same payment details.
            transactionPayment.getPaymentData().setDynamicFields(getDynamicFields());

            // With no explicit currency, the merchant site's ISO code is used instead.
            if (transactionPayment.currency == null) {
                transactionPayment.getPaymentData().getPaymentDetails()
                        .setCurrencyIsoCode(transactionPayment.merchantDetailResponse.site.currencyIsoCode);
            } else {
                transactionPayment.getPaymentData().getPaymentDetails()
                        .setCurrencyIsoCode(transactionPayment.currency.getIsoCode());
            }

            PaymentMethod paymentMethod;
            if (transactionPayment.selectedPaymentMethod != null) {
                // Online methods get an alternative-payment wrapper. Other methods go through
                // preparePaymentMethod, which only rewrites credit cards.
                if (transactionPayment.selectedPaymentMethod.isOnlinePaymentMethod()) {
                    paymentMethod = prepareOnlinePaymentMethod((AlternatePaymentMethodStoredModel) transactionPayment.selectedPaymentMethod, transactionPayment.getClientOrderID());
                } else {
                    paymentMethod = preparePaymentMethod(transactionPayment.getPaymentMethod(), transactionPayment.selectedPaymentMethod.getPaymentMethodType(), transactionPayment.selectedPaymentMethod.getId());
                }
            } else {
                // A transaction with no selected method is still sent, tagged with the
                // NO_PAYMENT_METHOD type.
                paymentMethod = new PaymentMethod(null, null, PaymentMethodTypeEnum.NO_PAYMENT_METHOD.getPaymentType());
            }

            // A null result means the card could not be decrypted or the online wrapper failed.
            // The method already on the transaction is then kept.
            if (paymentMethod != null) {
                transactionPayment.setPaymentMethod(paymentMethod);
            }
            ZapperLog.d(TAG, "PaymentJournal", "-- Payment Method : " + describePaymentMethod(transactionPayment.getPaymentMethod()));

            // The timestamp is taken once at build time; requests carried into later jobs keep it.
            String transactionDateUTC = dateDeserializer.serializeAltLongUTC(new Date());
            ZapperLog.d(TAG, "PaymentJournal", "-- UTC Transaction Date : " + transactionDateUTC);

            paymentRequest = buildRequest(transactionPayment, transactionDateUTC);
            ZapperLog.d(TAG, "PaymentJournal", "-- BUILD REQUEST MODEL --");
        } else if (paymentRequest.getPaymentMethod() != null) {
            // payment request will be not null when retrying a payment
            switch (PaymentMethodTypeEnum.get(paymentRequest.getPaymentMethod().getPaymentMethodType())) {
                // A stored card request carries only the card id in its card details, as a string.
                // It is parsed back to an int so the card can be reloaded and decrypted for this
                // attempt.
                case ZAPPER_CREDIT_CARD:
                    int creditCardId = Integer.valueOf(paymentRequest.getPaymentMethod().getCardDetails().getId());
                    PaymentMethod paymentMethod = preparePaymentMethod(paymentRequest.getPaymentMethod(), paymentRequest.getPaymentMethod().getPaymentMethodType(), creditCardId);
                    if (paymentMethod != null) {
                        paymentRequest.setPaymentMethod(paymentMethod);
                    }
                    break;

            }
        }

        // This is reached when neither branch produced a request; it fails the submission without
        // calling the broker.
        if (paymentRequest == null) {
            eventBus.post(new PaymentSubmitFailed(null, "payment request is null"));
            return;
        }

        // The location is replaced when it is absent or its latitude is null or empty. If there is
        // no payment data, nothing is changed.
        if (paymentRequest.getPaymentData() != null &&
                (paymentRequest.getPaymentData().getLocation() == null ||
                        paymentRequest.getPaymentData().getLocation().getLatitude() == null ||
                        paymentRequest.getPaymentData().getLocation().getLatitude().isEmpty())) {
            // fill in the location from the account when the request has none
            AccountModel accountModel = mAccountBroker.getAccountInfo();
            if (accountModel != null) {
                // Account coordinates are turned into strings with String.valueOf and passed in
                // longitude, latitude, accuracy order.
                Location location = new Location(String.valueOf(accountModel.getLongitude()),
                        String.valueOf(accountModel.getLatitude()),
                        String.valueOf(accountModel.getAccuracy()));
                paymentRequest.getPaymentData().setLocation(location);
            }
        }

        ZapperLog.d(TAG, "PaymentJournal", "-- PaymentRequest --");
        // Only the order id and method type are logged here.
        ZapperLog.d(TAG, "PaymentJournal", "-- " + describePaymentRequest(paymentRequest));

        PaymentResponse paymentResponse = paymentsBroker.payment(paymentRequest, transactionPayment, startPolling, isPendingPayment);

        if (paymentResponse == null || !paymentResponse.isSuccess) {
            //TODO handle failure for pending payment polling and payment submission
            ZapperLog.d(TAG, "PaymentJournal", "-- PaymentRequest FAILED --");
            if (paymentResponse == null) {
                eventBus.post(new PaymentSubmitFailed(null, "PaymentSubmitJob response is null"));
            } else {
                ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse -- isSuccess " + paymentResponse.isSuccess);
                // The failure text is the response message if it is non-empty. Otherwise it is the
                // payment status error description if that is non-empty, and otherwise a fixed
                // text.
                String message = !TextUtils.isEmpty(paymentResponse.message)
                        ? paymentResponse.message
                        : (paymentResponse.paymentStatus != null && !TextUtils.isEmpty(paymentResponse.paymentStatus.getErrorDescription()))
                        ? paymentResponse.paymentStatus.getErrorDescription()
                        : "PaymentSubmitJob response message is null";
                eventBus.post(new PaymentSubmitFailed(null, message));
            }

            ZapperLog.d(TAG, "JobQueueJournal", "-- ADDING PaymentSubmitJob from PaymentSubmitJob--");
            ZapperLog.d(TAG, "JobQueueJournal", "PaymentRequest : " + describePaymentRequest(paymentRequest));
            ZapperLog.d(TAG, "JobQueueJournal", "start Polling : " + true);
            ZapperLog.d(TAG, "JobQueueJournal", "delay : " + configurationBroker.getPaymentPollingInterval());
            ZapperLog.d(TAG, "PaymentJournal", "-- FINISH --");
            // Every unsuccessful response queues another job with the same request after the
            // polling interval. That job has polling on, so submission repeats for as long as
            // responses come back unsuccessful.
            mJobQueue.addJobInBackground(new PaymentSubmitJob(paymentRequest, true, configurationBroker.getPaymentPollingInterval(), isPendingPayment));
        } else {
            ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse --");
            ZapperLog.d(TAG, "PaymentJournal", "-- " + new Gson().toJson(paymentResponse));
        }
    }

    private static String describePaymentMethod(PaymentMethod paymentMethod) {
        return paymentMethod != null
                ? "paymentMethodType " + paymentMethod.getPaymentMethodType()
                : "null";
    }

    /**
     * Expects a non-null request; it reads only the order id and the payment method type.
     */
    private static String describePaymentRequest(PaymentRequest request) {
        return "clientOrderId " + request.getClientOrderId()
                + ", " + describePaymentMethod(request.getPaymentMethod());
    }

    private static PaymentRequest buildRequest(TransactionPayment paymentTransactionModel, String transactionDateUTC) {
        // The zapper code's original value is passed through MiscUtil.base64Encode before it goes
        // into the request.
        String code = MiscUtil.base64Encode(paymentTransactionModel.getZapperCode().getOriginalValue());

        return new PaymentRequest(paymentTransactionModel.getClientOrderID(),
                paymentTransactionModel.getPaymentMethod(),
                paymentTransactionModel.getCustomer(),
                paymentTransactionModel.getPaymentData(),
                paymentTransactionModel.dynamicPaymentData,
                transactionDateUTC,
                code);

    }

    /**
     * One entry per merchant discount, with its id and amount copied as they are; an empty
     * discount list gives an empty result.
     */
    private static List<VoucherDiscounts> buildDiscountList(TransactionPayment paymentTransactionModel) {
        List<VoucherDiscounts> discounts = new ArrayList<>();
        for (Discount discount : paymentTransactionModel.merchantDetailResponse.discounts) {
            VoucherDiscounts voucherDiscounts = new VoucherDiscounts(discount.id,
                    discount.amount);
            discounts.add(voucherDiscounts);
        }
        return discounts;
    }

    private static List<VoucherDiscounts> buildVoucherList(TransactionPayment paymentTransactionModel) {
        List<VoucherDiscounts> vouchers = new ArrayList<>();
        if (paymentTransactionModel.appliedVouchers != null) {
            for (VoucherViewHolderModel viewHolderModel : paymentTransactionModel.appliedVouchers) {
                // The base is the transaction amount minus the non-discountable amount. For
                // example, an amount of 1000 with 200 non-discountable gives each voucher a base
                // of 800.
                long discount = viewHolderModel.getDiscountValue(
                        paymentTransactionModel.getAmount() - paymentTransactionModel.getPaymentData().getPaymentDetails().getNonDiscountableAmount());

                // The voucher id is narrowed to int by the cast.
                VoucherDiscounts voucherDiscounts = new VoucherDiscounts((int) viewHolderModel.voucherId, discount);
                vouchers.add(voucherDiscounts);
            }
        }

        return vouchers;
    }

    /**
     * After cancellation, if a request was built, a new resubmission job is queued with polling
     * on, tagged with the order id. If the job ran with only transactionPayment and failed before
     * building, paymentRequest is null here and nothing is queued.
     */
    @Override
    protected void onCancel(int reason, Throwable throwable) {
        // A null throwable gets a fixed message, so the posted event always has text.
        String message = throwable != null
                ? throwable.getMessage()
                : "PaymentSubmitFailed";

        ZapperLog.d(TAG, "PaymentJournal", "-- FAILED --");
        ZapperLog.d(TAG, "PaymentJournal", "-- Message : " + message);
        eventBus.post(new PaymentSubmitFailed(throwable, message));

        if (paymentRequest != null) {
            mJobQueue.addJobInBackground(
                    new PaymentSubmitJob(paymentRequest, true, configurationBroker.getPaymentPollingInterval(), isPendingPayment),
                    getClientOrderId());
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable asks the queue to run this same job again, so a request built in an
        // earlier run is reused.
        return RetryConstraint.RETRY;
    }

    private String getClientOrderId() {
        // Used as the tag for the job queued in onCancel. That call only happens once
        // paymentRequest is set, so the fallback to the transaction is not reached from there.
        return paymentRequest != null
                ? paymentRequest.getClientOrderId()
                : transactionPayment.getClientOrderID();
    }


    /**
     * Builds an alternative-payment method from the stored model and posts an analytics event. Any
     * exception is logged and gives null, so the caller keeps the existing method.
     */
    public PaymentMethod prepareOnlinePaymentMethod(final AlternatePaymentMethodStoredModel alternatePaymentMethodStoredModel, final String clientOrderId) {
        PaymentMethod paymentMethod;
        try {
            PaymentMethodMetaData paymentMethodMetaData = new PaymentMethodMetaData();
            // The provider comes from getProvider only when a provider id exists; otherwise the
            // payment method name stands in.
            if (alternatePaymentMethodStoredModel.getProviderId() != null) {
                paymentMethodMetaData.provider = alternatePaymentMethodStoredModel.getProvider();
            } else {
                paymentMethodMetaData.provider = alternatePaymentMethodStoredModel.getPaymentMethodName();
            }
            paymentMethodMetaData.id = alternatePaymentMethodStoredModel.getPaymentMethodId();
            PaymentMethodData paymentMethodData = new PaymentMethodData();
            // The metadata is serialized to JSON, placed in PaymentMethodData, and that object is
            // serialized again. The apm therefore holds JSON with the metadata as an escaped
            // string.
            paymentMethodData.metaData = new Gson().toJson(paymentMethodMetaData);
            AlternativePaymentMethod apm = new AlternativePaymentMethod(10, new Gson().toJson(paymentMethodData), "");
            paymentMethod = new PaymentMethod(null, apm, PaymentMethodTypeEnum.ALTERNATIVE_PAYMENTS.getPaymentType());

            // The analytics event is posted only after the method has been built without an
            // exception.
            logPayAnalytic(paymentMethodMetaData.provider, clientOrderId);

            return paymentMethod;

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Posts a LogPayAnalytic event with the provider and order id on the event bus.
     */
    public void logPayAnalytic(String provider, String clientOrderID) {
        eventBus.post(new LogPayAnalytic(provider, clientOrderID));

    }


    /**
     * Only ZAPPER_CREDIT_CARD methods are changed, and the given object is modified in place and
     * returned. Exceptions from getCard propagate to onRun, where they trigger a retry. Decryption
     * failures instead return null.
     */
    private PaymentMethod preparePaymentMethod(PaymentMethod paymentMethod, int paymentMethodType, int paymentMethodId)
            throws Exception {
        if (PaymentMethodTypeEnum.get(paymentMethodType) == PaymentMethodTypeEnum.ZAPPER_CREDIT_CARD) {
            CreditCardModel card = creditCardBroker.getCard(paymentMethodId);

            CreditCardModel creditCard;
            try {
                creditCard = creditCardBroker.decryptCreditCardForPayment(card);
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
                return null;
            }

            // The expiry is split on "/": the first part becomes the month, and the second is
            // prefixed with "20" to make a four-digit year.
            CardDetails cardDetails = new CardDetails(creditCard.getCardNumber(),
                    creditCard.getCVC(),
                    creditCard.getName(),
                    String.valueOf(creditCard.getExpiryDate().split("/")[0]),
                    "20" + creditCard.getExpiryDate().split("/")[1],
                    "",
                    0,
                    "",
                    String.valueOf(creditCard.getId()), "", true);
            // The type is set to 0 and the apm cleared, so the method carries only card details.
            paymentMethod.setPaymentMethodType(0);
            paymentMethod.setCardDetails(cardDetails);
            paymentMethod.setApm(null);
        }

        return paymentMethod;
    }


    private DynamicFields getDynamicFields() {
        List<Answer> registerFields = new ArrayList<>();
        List<Answer> hiddenFields = new ArrayList<>();

        // No question models gives two empty answer lists.
        if (transactionPayment.getZapperCode().getQuestionModels() != null) {
            for (QuestionModel questionModel : transactionPayment.getZapperCode().getQuestionModels()) {
                // The answer value starts empty, and the switch below fills it either from the
                // question's own answer or from the transaction.
                QuestionAnswer questionAnswer = new QuestionAnswer(questionModel.getId(),
                        questionModel.getGroupId(),
                        "");

                questionAnswer.questionText = questionModel.getText();

                QuestionEnum questionEnum = QuestionEnum.getQuestion(questionModel.getId());
                // Ids that QuestionEnum does not recognise are dropped and reach neither list.
                if (questionEnum == null) continue;

                switch (questionEnum) {
                    case MERCHANT_CUSTOM:
                        questionAnswer.setAnswerValue(questionModel.getAnswer());
                        break;
                    case AMOUNT:
                        // Amount-type questions take their values from the payment details or
                        // transaction rather than from the question's stored answer.
                        questionAnswer.setAnswerValue(String.valueOf(
                                transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount()
                        ));
                        break;
                    case NON_DISCOUNTABLE_AMOUNT:
                        questionAnswer.setAnswerValue(String.valueOf(transactionPayment.getPaymentData().getPaymentDetails().getNonDiscountableAmount()));
                        break;
                    case RESTAURANT_TIP:
                        questionAnswer.setAnswerValue(String.valueOf(
                                transactionPayment.getPaymentData().getPaymentDetails().getTipAmount()
                        ));
                        break;
                    case RESTAURANT_SERVICE_CHARGE:
                        questionAnswer.setAnswerValue(String.valueOf(
                                transactionPayment.getPaymentData().getPaymentDetails().getServiceChargeAmount()
                        ));
                        break;
                    case DONATION_AMOUNT:
                        questionAnswer.setAnswerValue(String.valueOf(
                                transactionPayment.getAmountForDisplay()
                        ));
                        break;
                    case QUANTITY:
                        questionAnswer.setAnswerValue(String.valueOf(
                                transactionPayment.quantityCount
                        ));
                        break;
                    case FEE_PERCENTAGE:
                        try {
                            // An empty answer is sent as it is. A numeric one is multiplied by 100
                            // and rounded, so "1.5" becomes 150 and is sent as "150". Unparseable
                            // text such as "abc" is logged and kept unchanged.
                            if (TextUtils.isEmpty(questionModel.getAnswer())) {
                                questionAnswer.setAnswerValue(questionModel.getAnswer());
                            } else {
                                questionAnswer.setAnswerValue(String.valueOf(Math.round(Double.valueOf(Double.parseDouble(questionModel.getAnswer()) * 100))));
                            }
                        } catch (NumberFormatException e) {
                            // keep old value
                            ZapperLog.e(TAG, e.getMessage(), e);
                            questionAnswer.setAnswerValue(questionModel.getAnswer());
                        }
                        break;
                    case FEE_FIXED:
                        try {
                            // Same conversion as the percentage fee: "2.25" times 100 gives 225.0,
                            // which is sent as "225".
                            if (TextUtils.isEmpty(questionModel.getAnswer())) {
                                questionAnswer.setAnswerValue(questionModel.getAnswer());
                            } else {
                                questionAnswer.setAnswerValue(String.valueOf(Math.round(Double.valueOf(Double.parseDouble(questionModel.getAnswer()) * 100))));
                            }
                        } catch (NumberFormatException e) {
                            // keep old value
                            ZapperLog.e(TAG, e.getMessage(), e);
                            questionAnswer.setAnswerValue(questionModel.getAnswer());
                        }
                        break;
                    default:
                        // Only hidden-type questions get isRequired set, as the inverse of the
                        // question's optional flag.
                        if (questionModel.getType() == QuestionTypeEnum.HIDDEN.getId()) {
                            questionAnswer.isRequired = !questionModel.getOptional();
                        }

                        questionAnswer.setAnswerValue(questionModel.getAnswer());
                        break;
                }

                // Answers with question id 0 go to the hidden list and all others to the register
                // list. Both keep the question's text and type.
                if (questionAnswer.getQuestionId() == 0) {
                    hiddenFields.add(new Answer(questionAnswer.getQuestionId(),
                            questionAnswer.getQuestionGroupId(),
                            questionAnswer.getAnswerValue(),
                            questionAnswer.questionText,
                            questionModel.getType()
                    ));
                } else {
                    registerFields.add(new Answer(questionAnswer.getQuestionId(),
                            questionAnswer.getQuestionGroupId(),
                            questionAnswer.getAnswerValue(),
                            questionAnswer.questionText,
                            questionModel.getType()
                    ));
                }
            }
        }
        return new DynamicFields(registerFields, hiddenFields);
    }
}
