package com.zenlaro.android.payments.views;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.android.zappercode.internal.QuestionModel;
import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;
import com.zenlaro.android.paymentmethods.bottomsheets.LinkBankBottomSheet;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.AddEditCreditCardFinished;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.payments.adapters.questions.QuestionsAdapter;
import com.zenlaro.android.payments.adapters.questions.core.Enums;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;
import com.zenlaro.android.payments.adapters.questions.view_holder.BaseQuestionViewHolder;
import com.zenlaro.android.payments.calculations.Scan2PayCalculateBillVisitor;
import com.zenlaro.android.payments.events.AuthoriseFailed;
import com.zenlaro.android.payments.events.AuthoriseFinished;
import com.zenlaro.android.payments.events.GetLatestPaymentResponseFinished;
import com.zenlaro.android.payments.events.LongRunningPaymentTimerFinished;
import com.zenlaro.android.payments.events.PaymentStatusPollFinished;
import com.zenlaro.android.payments.events.PaymentSubmitFinished;
import com.zenlaro.android.payments.model.merchant.Message;
import com.zenlaro.android.payments.model.merchant.responses.MerchantDetailResponse;
import com.zenlaro.android.payments.model.merchant.responses.PaymentMethodResponse;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.util.QuestionUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionGroupEnum;
import la.droid.lib.zapper.constant.QuestionTypeEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePaymentFragment extends BasePaymentMethodFragment implements Observer, View.OnClickListener{

    public static final String TAG;

    private static int NETWORK_MESSAGE;

    private QuestionsAdapter adapter;
    private List<Message> displayMessagesList;

    private long timerTimeStamp;
    private Scan2PayCalculateBillVisitor scan2PayCalculateBillVisitor;

    private boolean isPaymentTimerSet;

    private boolean connectivityBannerDisplayed;
    private TransactionPayment transactionPayment;

    private Boolean paymentStarted;

    private boolean isPaymentComplete;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongRunningPaymentTimerFinished longRunningPaymentTimerFinished) {

        // Once the stored response already reports SUCCESS or FAIL, the payment is settled and a
        // late timer must not show the connectivity banner.
        if (transactionPayment != null && transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus != null &&
                (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() ||
                        transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId())) {
            return;
        }

        // The banner shows only when this timer event matches the latest armed timestamp, so an
        // older timer from a previous payment attempt cannot raise it; it is also suppressed while
        // a dialog or the in-app browser covers the screen.
        if (transactionPayment != null && !transactionPayment.isDialogVisible && timerTimeStamp == longRunningPaymentTimerFinished.getTimeStamp() && !transactionPayment.isInAppBrowserOpen) {
            connectivityBannerDisplayed = true;
            showMessageBar(NETWORK_MESSAGE);
        }
        // Cleared even when the banner was not shown, so a new timer can be armed for the next
        // attempt.
        isPaymentTimerSet = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaymentStatusPollFinished paymentStatusPollFinished) {

        // Poll results for other orders are dropped by matching the client order id; a null
        // response is also ignored so the stored state is left alone.
        if (paymentStatusPollFinished.getPaymentResponse() == null || !paymentStatusPollFinished.getPaymentResponse().paymentStatus.getClientOrderId().equals(transactionPayment.getClientOrderID())) {
            return;
        }
        ZapperLog.d(TAG, "PaymentProcessJournal","PaymentStatusPollFinished");

        ZapperLog.d(TAG,"PaymentProcessJournal", "Response - "+ new Gson().toJson(paymentStatusPollFinished.getPaymentResponse()));
        ZapperLog.d(TAG,"PaymentProcessJournal", "Status - "+ PaymentStatusEnum.getStatus(paymentStatusPollFinished.getPaymentResponse().paymentStatus.getPaymentStatusId()));
        ZapperLog.d(TAG,"PaymentProcessJournal", "isComplete - "+ paymentStatusPollFinished.getPaymentResponse().paymentStatus.isCompleted());

        // Analytics are logged only for terminal statuses; pending statuses still go on to
        // handlePaymentResponse.
        if (paymentStatusPollFinished.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() ||
                paymentStatusPollFinished.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId()) {
            logAnalyticsStatus(getString(R.string.analytics_status));
        }
        handlePaymentResponse(paymentStatusPollFinished.getPaymentResponse());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaymentSubmitFinished paymentSubmitFinished) {
        // Submit results carry their own client order id, which must match the current transaction
        // before any state changes.
        if (paymentSubmitFinished.getPaymentResponse() == null || !paymentSubmitFinished.getClientOrderId().equals(transactionPayment.getClientOrderID())) {
            return;
        }
        ZapperLog.d(TAG,"PaymentProcessJournal", "PaymentSubmitFinished");
        ZapperLog.d(TAG,"PaymentProcessJournal", "Response - "+new Gson().toJson(paymentSubmitFinished.getPaymentResponse()));
        ZapperLog.d(TAG,"PaymentProcessJournal", "Status - "+PaymentStatusEnum.getStatus(paymentSubmitFinished.getPaymentResponse().paymentStatus.getPaymentStatusId()));
        ZapperLog.d(TAG,"PaymentProcessJournal", "isComplete - "+paymentSubmitFinished.getPaymentResponse().paymentStatus.isCompleted());

        if(paymentSubmitFinished.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() ||
                paymentSubmitFinished.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId()) {
            logAnalyticsStatus(getString(R.string.analytics_pay));
        }
        // The browser step runs before handlePaymentResponse, so the in-app browser flags are set
        // by the time the response is processed.
        if (!transactionPayment.isInAppBrowserOpen) {
            handleBrowserPayment(paymentSubmitFinished.getPaymentResponse());
        }
        handlePaymentResponse(paymentSubmitFinished.getPaymentResponse());
    }

    private void handleBrowserPayment(PaymentResponse response){

        try {
            // The browser opens at most once per transaction: not while it is already open, and
            // not after the user has closed it. A blank or whitespace-only URL is treated as
            // having no browser step.
            if (response != null && !transactionPayment.isInAppBrowserOpen && !transactionPayment.isInAppBrowserCancelled && response.paymentStatus != null &&
                    response.paymentStatus.getPaymentRequestResult() != null && response.paymentStatus.getPaymentRequestResult().getUrl() != null &&
                    response.paymentStatus.getPaymentRequestResult().getUrl().trim().length() != 0) {

                // Set before the sheet launches so a second submit or poll result arriving
                // meanwhile cannot open another one.
                transactionPayment.isInAppBrowserOpen = true;
                transactionPayment.authorizationUrl = Uri.decode(response.paymentStatus.getPaymentRequestResult().getUrl());
                transactionPayment.redirectUrl = Uri.decode(response.paymentStatus.getPaymentRequestResult().getRedirectUrl());

                // For this redirect path the cancel URL is a fixed relative path; otherwise the
                // decoded redirect URL also serves as the cancel URL. The redirect URL must be
                // non-null here, or the exception is caught below and no sheet opens.
                if (response.paymentStatus.getPaymentRequestResult().getRedirectUrl().toLowerCase().contains("api/ozowapm/")) {
                    transactionPayment.cancelledUrl = "api/OzowAPM/cancel";
                } else {
                    transactionPayment.cancelledUrl = Uri.decode(response.paymentStatus.getPaymentRequestResult().getRedirectUrl());
                }
                logLinkAPMUserInteractionAnalytic(transactionPayment.selectedPaymentMethod.getProvider());
                launchOnlinePaymentMethodBottomSheet(transactionPayment.authorizationUrl, transactionPayment.redirectUrl, transactionPayment.cancelledUrl, transactionPayment.errorUrl, transactionPayment.authorizationCheckUrl, new LinkBankBottomSheet.LinkBankListener() {
                    @Override
                    public void onLinked() {

                    }

                    @Override
                    public void onClose(boolean isDismissed) {
                        // Closing the sheet marks the browser as cancelled, which blocks any later
                        // attempt to reopen it for this transaction.
                        transactionPayment.isInAppBrowserOpen = false;
                        transactionPayment.isInAppBrowserCancelled = true;
                        // Post-payment handling that was deferred while the browser was open
                        // resumes here, using the stored response.
                        if (transactionPayment.goToPostPayment) {
                            handlePostPayment(transactionPayment.getPaymentResponse());
                        }
                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onError(String merchantName) {
                        displayBankingErrorBottomSheet(getString(R.string.Zapper_Payment_Method_Banking_link_fail_title), merchantName, true);
                    }
                });
            }
        }
        catch (Exception ex) {
            // Any failure while preparing the browser step is logged and swallowed; payment
            // handling continues in the caller.
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddEditCreditCardFinished addEditCreditCardFinished) {
        // After a card is added or edited, all payment methods are requested again, keeping the
        // current selection.
        eventBus.post(new GetAllPaymentMethodStarted(TAG, null, false, transactionPayment.selectedPaymentMethod));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthoriseFailed authoriseFailed) {
        ZapperLog.d(TAG,"PaymentProcessJournal", "AuthoriseFailed");

        ZapperLog.d(TAG,"PaymentProcessJournal", "Authorise Message - "+ authoriseFailed.getMessage());

        // Stays true until a later successful AuthoriseFinished clears it.
        transactionPayment.authoriseFailed = true;

        logPaymentAuthorise(transactionPayment.getZapperCode().getMerchantDetails().getMerchantId(), transactionPayment.getZapperCode().getMerchantDetails().getSiteId(), authoriseFailed.getMessage(), authoriseFailed.getAction(), authoriseFailed.getClientOrderId());
        logPaymentAuthGeneralErrorEvent(authoriseFailed.getClientOrderId());

        // A failed authorisation still loads an empty voucher list, so the bill is recalculated
        // without vouchers.
        displayVouchers(null);

        // An active quick pay is cancelled without removing the sticky event. Otherwise a pending
        // submit is retried and the sticky failure is consumed so it is not delivered again.
        if (transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled) {
            cancelQuickPay();
        } else {
            if (transactionPayment.submitPayment) {
                validateAndPay();
            }
            eventBus.removeStickyEvent(authoriseFailed);
        }
    }

    /**
     * The site id is stored as a string while the merchant id stays a long.
     */
    private void logPaymentAuthorise(long merchantId, long siteId,  String reason, String action, String clientOrderId) {
        Bundle bundle = new Bundle();
        bundle.putLong(getString(R.string.analytics_merchant_id), merchantId);
        bundle.putString(getString(R.string.analytics_password_site_id), String.valueOf(siteId));
        bundle.putString(getString(R.string.analytics_password_reason), reason);
        bundle.putString(getString(R.string.analytics_action), action);
        bundle.putString(getString(R.string.analytics_client_order_id), clientOrderId);
        analytics.logEvent(getString(R.string.analytics_payment_authorise), bundle, false);
    }

    /**
     * Builds one comma-separated reason from order id, merchant id and site id, for example
     * "<order label>42,<merchant label>:7,<site label>:3".
     */
    private void logPaymentAuthGeneralErrorEvent(String clientOrderId) {
        StringBuilder reason = new StringBuilder();
        reason.append(getString(R.string.analytics_client_order_id_reason) + clientOrderId).append(",")
                .append(getString(R.string.analytics_merchant_id) + ":" + transactionPayment.getZapperCode().getMerchantDetails().getMerchantId()).append(",")
                .append(getString(R.string.analytics_site_id) + ":" + transactionPayment.getZapperCode().getMerchantDetails().getSiteId());
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_error), getString(R.string.analytics_payment_authGeneral_error));
        bundle.putString(getString(R.string.analytics_reason), reason.toString());
        analytics.logEvent(getString(R.string.analytics_general), bundle, false);
    }

    /**
     * Null and empty lists both become a new empty list, so voucherVHList is never null after this
     * call.
     */
    private void displayVouchers(List<VoucherViewHolderModel> vouchers) {
        if (vouchers != null && !vouchers.isEmpty()) {
            transactionPayment.voucherVHList = vouchers;
        } else {
            transactionPayment.voucherVHList = new ArrayList<>();
        }
        transactionPayment.vouchersLoaded = true;

        transactionPayment.getPaymentData().setOfflineVouchers(false);

        // Resets the discountable amount to 0 before the delayed recalculation.
        transactionPayment.discountableAmount = 0;
        openVoucherViewHolder();
    }

    private void openVoucherViewHolder() {
        // Delayed by 500 ms. The recalculation is skipped if the payment has started by then or if
        // the fragment state is gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // paymentStarted is a Boolean, so it must be set before this runs or unboxing
                // throws.
                if (!paymentStarted && transactionPayment != null && scan2PayCalculateBillVisitor != null) {
                    scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                    collapseVoucherViewGroup(false);
                }
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthoriseFinished authoriseFinished) {
        // When a submit is already queued, authorisation goes straight to validateAndPay. The
        // sticky event stays in place for this path.
        if (transactionPayment.submitPayment && !paymentStarted) {
            validateAndPay();
            return;
        }
        ZapperLog.d(TAG,"PaymentProcessJournal", "AuthoriseFinished");
        ZapperLog.d(TAG,"PaymentProcessJournal", "Authorise Response - "+new Gson().toJson(authoriseFinished.getAuthoriseResponse()));

        // Unsuccessful authorisations or ones for another order are consumed and ignored.
        if (!authoriseFinished.getAuthoriseResponse().isSuccess || !authoriseFinished.getClientOrderId().equals(transactionPayment.getClientOrderID())) {
            eventBus.removeStickyEvent(authoriseFinished);
            return;
        }
        transactionPayment.authoriseFailed = false;
        ZapperLog.d(TAG,"PaymentProcessJournal", "Merchant Details - "+authoriseFinished.getAuthoriseResponse().merchantDetails.toString());
        transactionPayment.merchantDetailResponse = new Gson().fromJson(authoriseFinished.getAuthoriseResponse().merchantDetails, MerchantDetailResponse.class);
        setDisplayTitle(getView());
        // Vouchers load before the site check, so the voucher list is refreshed even when the site
        // details are missing.
        displayVouchers(authoriseFinished.getVoucherList());
        if (transactionPayment.merchantDetailResponse == null || transactionPayment.merchantDetailResponse.site == null) {
            eventBus.removeStickyEvent(authoriseFinished);
            return;
        }
        logPaymentAuthorise(transactionPayment.merchantDetailResponse.merchantId,
                transactionPayment.merchantDetailResponse.site.siteId, "",
                authoriseFinished.getAction(), transactionPayment.getClientOrderID());
        if (transactionPayment.merchantDetailResponse.site.messages != null && transactionPayment.merchantDetailResponse.site.messages.size() > 0) {
            ZapperLog.d(TAG, "PaymentProcessJournal", "Messages - "+ new Gson().toJson(transactionPayment.merchantDetailResponse.site.messages));
            // Only messages with display text are kept; the list is replaced, not appended to.
            displayMessagesList = new ArrayList<>();
            for (Message message : transactionPayment.merchantDetailResponse.site.messages) {
                if (!TextUtils.isEmpty(message.displayText)) {
                    displayMessagesList.add(message);
                }
            }
        }
        adapter.getProviders();

        boolean showDiscount = checkForDiscount(true);

        // The site currency wins over the local one when their ISO codes differ, ignoring case.
        // The mismatch flag drives fee setup.
        transactionPayment.currencyMismatch = false;
        if (transactionPayment.merchantDetailResponse.site.currencyIsoCode != null
                && !transactionPayment.merchantDetailResponse.site.currencyIsoCode.equalsIgnoreCase(transactionPayment.currency.getIsoCode())) {
            transactionPayment.currency = getCurrencyFromIsoCode(transactionPayment.merchantDetailResponse.site.currencyIsoCode);
            transactionPayment.currencyMismatch = true;
        }
        // Discount detection runs first, because its result shifts where fee rows are inserted.
        setPaymentFees(transactionPayment.currencyMismatch, showDiscount);

        if (transactionPayment.submitPayment || (transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled)) {
            validateAndPay();
        }

        // The sticky event is removed only after everything is handled, so a re-registered
        // subscriber does not process it twice.
        eventBus.removeStickyEvent(authoriseFinished);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetLatestPaymentResponseFinished getLatestPaymentResponseFinished) {

        // Only update events are handled. An existing stored response is not overwritten, but the
        // new one is still handled.
        if (getLatestPaymentResponseFinished.isUpdate()) {
            if (transactionPayment.getPaymentResponse() == null) {
                if (getLatestPaymentResponseFinished.getPaymentResponse() != null && getLatestPaymentResponseFinished.getPaymentResponse().paymentStatus != null) {
                    isPaymentComplete = getLatestPaymentResponseFinished.getPaymentResponse().paymentStatus.isCompleted();
                }
                transactionPayment.setPaymentResponse(getLatestPaymentResponseFinished.getPaymentResponse());
            }
            handlePaymentResponse(getLatestPaymentResponseFinished.getPaymentResponse());
        }
    }

    /**
     * Runs only when the code defines neither a fixed nor a percentage fee question. An existing
     * fixed-fee row is removed and one read-only fee row is inserted after the last tip or voucher
     * row.
     */
    private void checkForFees(boolean showAnimation, boolean showDiscount) {
        //Adding additional fee question when the code has no fee questions
        if (adapter != null && adapter.getProviders() != null &&
                (transactionPayment.getZapperCode() == null || QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.FEE_FIXED) == null) &&
                QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.FEE_PERCENTAGE) == null) {

            List<Interfaces.Provider> providers = adapter.getProviders();
            int index = 0;
            int removeVoucher = -1;


            // index ends at the last tip or voucher row, or 0 if there is none. removeVoucher
            // holds the last fixed-fee row.
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).provide() != null && ((BaseQuestionViewHolder) providers.get(i).provide()).getQuestion() != null) {
                    Integer object = ((BaseQuestionViewHolder) providers.get(i).provide()).getQuestion().getId();

                    if (object == QuestionEnum.RESTAURANT_TIP.getId() || object == QuestionEnum.VOUCHER.getId()) {
                        index = i;
                    } else {
                        if (object == QuestionEnum.FEE_FIXED.getId()) {
                            removeVoucher = i;
                        }
                    }
                }
            }
            if (removeVoucher != -1) {
                adapter.getProviders().remove(removeVoucher);
            }
            // Room is left for the discount row that checkForDiscount inserts at index + 1.
            if (showDiscount) {
                index = index + 1;
            }

            if (transactionPayment.selectedPaymentMethod == null) {
                return;
            }

            // Only the first method whose type matches the selected one is considered. The loop
            // breaks whether or not a fee is added.
            for (PaymentMethodResponse paymentMethodResponse : transactionPayment.merchantDetailResponse.paymentMethods) {

                if (transactionPayment.selectedPaymentMethod.getPaymentMethodType() != paymentMethodResponse.paymentMethodType) {
                    continue;
                }
                // A fee row is added only when both a percentage fee and a positive fixed fee are
                // present.
                if (!TextUtils.isEmpty(transactionPayment.paymentFee.getPercentageFee()) && transactionPayment.paymentFee.getFixedFee() > 0) {
                    scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                    Handler h = new Handler();

                    final int finalIndex = index;
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuestionModel model = new QuestionModel();
                            model.setType(QuestionTypeEnum.READ_ONLY.getId());
                            model.setGroupId(QuestionGroupEnum.FEES.getId());
                            model.setId(QuestionEnum.FEE_FIXED.getId());
                            Interfaces.Provider provider = (Interfaces.Provider) Enums.MiscQuestionEnum.ADDITIONAL_FEE_DISPLAY.provide(model);
                            // Inserted after the anchor row, or after the discount row when index
                            // was bumped, with a matching notify so the view animates.
                            adapter.getProviders().add(finalIndex + 1, provider);
                            adapter.notifyItemInserted(finalIndex + 1);
                        }
                    }, (showAnimation ? (showDiscount ? 900 : 600) : 100));
                }
                break;
            }
        }

    }

    /**
     * Inserts a discount row after the last tip or voucher row when the merchant has discounts.
     * Returns whether it did, so callers can offset later rows.
     */
    private boolean checkForDiscount(boolean showAnimation) {
        if (adapter != null && adapter.getProviders() != null) {

            List<Interfaces.Provider> providers = adapter.getProviders();
            int index = 0;

            for (int i = 0; i < providers.size(); i++) {

                if (providers.get(i).provide() != null && ((BaseQuestionViewHolder) providers.get(i).provide()).getQuestion() != null) {
                    Integer object = ((BaseQuestionViewHolder) providers.get(i).provide()).getQuestion().getId();

                    if (object == QuestionEnum.RESTAURANT_TIP.getId() || object == QuestionEnum.VOUCHER.getId()) {
                        index = i;
                    }
                }
            }
            //Adding discount question when the merchant has discounts
            if (transactionPayment.merchantDetailResponse.discounts != null && transactionPayment.merchantDetailResponse.discounts.size() > 0) {
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                Handler h = new Handler();

                final int finalIndex = index;
                // The row is built from the AMOUNT question. Insertion waits 900 ms when animated
                // and 100 ms otherwise.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.getProviders().add(
                                finalIndex + 1, (Interfaces.Provider) Enums.MiscQuestionEnum.DISCOUNT_QUESTION.provide(QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.AMOUNT)));
                        adapter.notifyItemInserted(finalIndex + 1);
                    }
                }, showAnimation ? 900 : 100);
                return true;
            }
        }
        return false;
    }

}
