package com.zenlaro.android.payments.views;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.ActionTiles;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener;
import com.zenlaro.android.actionframework.model.metadata.ActiveView;
import com.zenlaro.android.actionframework.model.metadata.Navigate;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.NotificationTypeEnum;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.PrefUtil;
import com.zenlaro.android.base.util.Value;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.home.events.CheckForRateAndReviewEvent;
import com.zenlaro.android.home.model.RateAndReviewRequestModel;
import com.zenlaro.android.merchant.events.GetMerchantJobStarted;
import com.zenlaro.android.paymentmethods.bottomsheets.WebOtpBottomSheet;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.validation.Validation;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.payments.adapters.questions.QuestionsAdapter;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;
import com.zenlaro.android.payments.adapters.questions.view_holder.BaseQuestionViewHolder;
import com.zenlaro.android.payments.adapters.questions.view_holder.ViewHolders;
import com.zenlaro.android.payments.controllers.PostPaymentLayerController;
import com.zenlaro.android.payments.events.SubscribeCloseStarted;
import com.zenlaro.android.payments.events.TerminatePaymentStarted;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import java.util.List;
import java.util.Observer;
import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionTypeEnum;

public class BasePaymentFragment extends BasePaymentMethodFragment implements Observer, View.OnClickListener {


    private PostPaymentLayerController postPaymentLayerController;


    private RelativeLayout paymentMethodFooterFl;

    public static final String TAG;
    private static int NETWORK_MESSAGE;
    private TransactionPayment transactionPayment;
    private AppCompatImageView completeImageView;
    private boolean postPaymentScreenDisplayed;
    private boolean completedAnimationShown;
    private boolean isPaymentTimerSet;
    private boolean isPaymentMethodExpired;
    private boolean isPaymentMethodsExpanded;
    private Runnable linkToAppRunnable;
    private Handler autoDirectHandler;
    private WebOtpBottomSheet tDSecureDialogFragment;
    private CheckForRateAndReviewEvent rateAndReviewEvent;


    private boolean isEditedCardValid;
    private QuestionsAdapter adapter;


    /**
     * Only credit card methods can be valid here; every other type returns false. A card the user
     * has just edited and validated is accepted without checking its expiry date.
     */
    private boolean isCardValid(PaymentMethodViewModel paymentMethodViewModel) {
        if ((paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel)) {
            if (isEditedCardValid) {
                setErrorMessageVisibility(View.GONE, 0);
                return true;
            }
            if (isCardExpired(((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getExpiryDate())) {
                // The expired error is only shown while the payment method list is collapsed. The
                // method still returns false when the list is expanded.
                if (!isPaymentMethodsExpanded) {
                    isPaymentMethodExpired = true;
                    setErrorMessageVisibility(View.VISIBLE, R.string.Zapper_PaymentMethods_ExpiredError);
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * A null method, or any state other than "active" (compared case-insensitively), counts as not
     * usable and shows the inactive message.
     */
    private boolean isPaymentMethodActive(AlternatePaymentMethodStoredModel paymentMethodViewModel) {
        if (paymentMethodViewModel != null) {
            // getState() is dereferenced without a null check, so a stored method with no state
            // throws here.
            if (paymentMethodViewModel.getState().equalsIgnoreCase("active")) {
                setErrorMessageVisibility(View.GONE, 0);
                return true;
            } else {
                setErrorMessageVisibility(View.VISIBLE, R.string.Zapper_Payment_Method_Inactive);
                return false;
            }
        }
        return false;
    }


    private void setErrorMessageVisibility(int visibility, int textRes) {
        // The error icon only changes for the expired-card message. Other messages toggle just the
        // text view.
        if (textRes == R.string.Zapper_PaymentMethods_ExpiredError) {
            paymentMethodFooterFl.findViewById(R.id.payment_method_icon_error).setVisibility(visibility);
        }
        paymentMethodFooterFl.findViewById(R.id.payment_method_error_text_view).setVisibility(visibility);
        // A textRes of 0 hides or shows the view and leaves its current text in place.
        if (textRes > 0) {
            ((AppCompatTextView) paymentMethodFooterFl.findViewById(R.id.payment_method_error_text_view)).setText(textRes);
        }

    }


    /**
     * A date that fails CREDIT_CARD_DATE validation is treated as expired. This includes a
     * malformed date, not only a past one.
     */
    private boolean isCardExpired(String creditCardDate) {
        if (!Validation.CREDIT_CARD_DATE.isValid(creditCardDate)) {
            return true;
        }
        return false;
    }

    /**
     * This returns true when there are no questions to check or when an error is thrown. It
     * returns false only for a created merchant question that fails validation, and then brings up
     * the keyboard for that question.
     */
    private boolean validateCustomQuestion() {
        try {
            if (adapter == null) {
                return true;
            }

            List<Interfaces.Provider> providers = null;
            try {
                providers = adapter.getProviders();
            } catch (NullPointerException ignored) {
            }
            if (providers == null) {
                return true;
            }

            for (Interfaces.Provider p : providers) {

                BaseQuestionViewHolder providedViewHolder = (BaseQuestionViewHolder) p.provide();
                if (providedViewHolder != null) {
                    if (providedViewHolder instanceof ViewHolders.Misc.MerchantQuestionViewHolder) {
                        if (providedViewHolder.isCreated()) {
                            if (!providedViewHolder.isValid(false)) {
                                ((ViewHolders.Misc.MerchantQuestionViewHolder) providedViewHolder).displayKeyBoard();
                                return false;
                            }
                        }
                    }
                }
            }


        } catch (Exception n) {
            ZapperLog.e(TAG, n.getMessage(), n);
        }
        return true;
    }

    /**
     * This returns false only when a required, editable reference question has a blank or
     * whitespace-only answer. Read-only and optional reference questions are skipped, and any
     * error thrown counts as valid.
     */
    private boolean isValidReferenceCustomQuestion() {
        try {
            if (adapter == null || adapter.getProviders() == null) {
                return true;
            }

            for (Interfaces.Provider p : adapter.getProviders()) {
                Object object = p.provide();
                // A provider that yields null causes a NullPointerException on the next line. The
                // catch block then logs it and reports the questions as valid.
                BaseQuestionViewHolder providedViewHolder = (BaseQuestionViewHolder) object;
                /***checking whether the viewholder is of reference type & is not optional*/
                if (providedViewHolder.getQuestion() != null && providedViewHolder.getQuestion().getId() == QuestionEnum.REFERENCE.getId() && !providedViewHolder.getQuestion().getOptional()) {
                    if (providedViewHolder.getQuestionType() != QuestionTypeEnum.READ_ONLY.getId()) {
                        if (providedViewHolder.getQuestion().getAnswer() == null || providedViewHolder.getQuestion().getAnswer().trim().isEmpty()) {
                            return false;
                        }
                    }
                }
            }


        } catch (Exception n) {
            ZapperLog.e(TAG, n.getMessage(), n);
        }
        return true;
    }

    /**
     * Every created question view holder receives the same transaction, keyed by clientOrderId.
     */
    private void provisionTransactionModel(final String clientOrderId) {
        enumerateViewHolders(new OnEnumerateCreatedViewHolderListener() {
            @Override
            public boolean onEnumerate(BaseQuestionViewHolder viewHolder) {
                viewHolder.provision(new Value<TransactionPayment>(clientOrderId, transactionPayment));
                return true;
            }
        });
    }

    /**
     * Only view holders already created are passed to the listener. The listener's return value is
     * ignored, so returning false does not stop the loop.
     */
    private void enumerateViewHolders(OnEnumerateCreatedViewHolderListener listener) {
        if (adapter != null) {
            for (Interfaces.Provider p : adapter.getProviders()) {

                BaseQuestionViewHolder providedViewHolder = (BaseQuestionViewHolder) p.provide();
                if (providedViewHolder.isCreated()) {
                    listener.onEnumerate(providedViewHolder);
                }
            }
        }
    }



    /**
     * While the in-app browser is open, the result is only flagged through goToPostPayment and
     * nothing else happens.
     */
    private void handlePostPayment(PaymentResponse paymentResponse) {
        if (transactionPayment.isInAppBrowserOpen) {
            transactionPayment.goToPostPayment = true;
            return;
        }
        boolean paymentSuccess = true;
        // The status view is set at most once per fragment instance. Later responses skip it but
        // still go through the FAIL or dialog handling below.
        if (!postPaymentScreenDisplayed) {
            postPaymentScreenDisplayed = true;
            setPaymentStatusView(PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId()));

        }
        if (PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId()) == PaymentStatusEnum.FAIL) {
            paymentSuccess = false;
            handleCompletedView();
        } else {
            // The celebration is shown only after the completed animation has run.
            // showPostPaymentCelebration checks this again itself.
            if (completedAnimationShown) {
                showPostPaymentCelebration();
            }
            showPaymentDialog();
        }
        // Every post-payment response for a biller payment is logged. A FAIL status is logged as
        // "Unsuccessful", and every other status as "Success".
        if (transactionPayment.billerPayment) {
            logBillerPaymentEvent(transactionPayment.billerId, paymentSuccess, transactionPayment.getClientOrderID(), transactionPayment.getAmount());
        }

    }

    /**
     * When the ISO code is empty or unknown, the error is logged and a placeholder currency with
     * id 0 and empty strings is returned, so callers never get null.
     */
    protected CurrencyModel getCurrencyFromIsoCode(String isoCode) {
        CurrencyModel currencyModel;
        if (!TextUtils.isEmpty(isoCode)) {
            currencyModel = seededDataBroker.getCurrencyByISOCode(isoCode);
            if (currencyModel != null) {
                return currencyModel;
            }
        }

        ZapperLog.e(TAG, "Country ISO code not found in Seeded Data", new Exception("Country ISO code not found in Seeded Data"));
        currencyModel = new CurrencyModel(0, isoCode, "", "");
        return currencyModel;
    }




    private void navigateToSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        // This flag is needed to start the settings activity as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void showPostPaymentCelebration() {
        // The celebration needs all of the following: an attached and resumed fragment, a payment
        // that did not come from a deep link, the notification layer feature enabled, a completed
        // SUCCESS status, at least one action tile, and a finished completed animation.
        if (isAdded() && isResumed() &&
                transactionPayment.getDeepLinkPaymentModel() == null &&
                configurationBroker.getFeatureConfigurationSettings().isNotificationLayer() &&
                transactionPayment.getPaymentResponse() != null &&
                transactionPayment.getPaymentResponse().paymentStatus != null
                && transactionPayment.getPaymentResponse().paymentStatus.isCompleted()
                && PaymentStatusEnum.getStatus(transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId()) == PaymentStatusEnum.SUCCESS
                && transactionPayment.getPaymentResponse().paymentStatus.getActionTiles() != null
                && transactionPayment.getPaymentResponse().paymentStatus.getActionTiles() != null
                && transactionPayment.getPaymentResponse().paymentStatus.getActionTiles().size() > 0
                && completedAnimationShown
                && transactionPayment.getPaymentResponse().paymentStatus.getActionTiles() != null
                && transactionPayment.getPaymentResponse().paymentStatus.getActionTiles().size() != 0) {

            // The celebration is skipped unless at least one tile has a notification type that
            // NotificationTypeEnum.fromId recognises.
            boolean appExists = false;
            for (ActionTiles actionTile : transactionPayment.getPaymentResponse().paymentStatus.getActionTiles()) {
                NotificationTypeEnum type = NotificationTypeEnum.fromId(actionTile.getNotificationType());
                if (type == null) {
                    continue;
                } else {
                    appExists = true;
                    break;
                }
            }
            if (!appExists) {
                return;
            }
            if (getView() != null && getView().findViewById(R.id.video_fragment) != null) {
                FrameLayout videoFragmentLayout = getView().findViewById(R.id.video_fragment);
                postPaymentLayerController.handlePostPaymentCelebration(this.getChildFragmentManager(), transactionPayment.getPaymentResponse().paymentStatus.getActionTiles());
                eventBus.post(new GetMerchantJobStarted("", true, false));

                // The complete image fades out over 100 ms before the video container fades in
                // over 500 ms, so the two never show at the same time.
                ZapperAnimationUtil.fadeOutAnimation(completeImageView, 100, new ZapperAnimationUtil.AnimationCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        ZapperAnimationUtil.fade_in_animation(videoFragmentLayout, 500);
                    }

                    @Override
                    public void onPercentageUpdate(float value) {

                    }
                });


            }


        }
    }

    /**
     * Closing abandons the payment. The event is logged, the back action runs, the keyboard is
     * hidden, close subscribers are notified, the sheet is dismissed, and the screen slides out to
     * home.
     */
    private void displayCloseBottomSheetDialog() {
        BottomSheetFragment newBottomSheetFragment = new BottomSheetFragment.Builder().
                setTitle(getString(R.string.Zapper_General_Important)).
                setBody(getString(R.string.Zapper_NormalBoard_Close)).
                setPositive(getString(R.string.Zapper_General_CloseAnyway), R.drawable.yellow_background_bottom_round_corners).
                setNegative(getString(R.string.Zapper_General_Dismiss), R.drawable.white_background_with_border_and_round_corners).
                setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.analytics_payment_exit), "true");
                        bundle.putString(getString(R.string.analytics_context), getString(R.string.analytics_payment_exit_close));
                        analytics.logEvent(getString(R.string.analytics_payment_exit), bundle, false);
                        onBackPressed();
                        MiscUtil.hideSoftKeyboard(getActivity());
                        eventBus.post(new SubscribeCloseStarted());

                        BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().
                                findFragmentByTag("BottomSheetFragment");
                        if (fragment != null) {
                            fragment.dismiss();
                        }
                        navigate(R.id.slide_out_to_home);
                    }

                    @Override
                    public void onNegativeBtnPressed() {

                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onDialogCancelled() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();
        newBottomSheetFragment.show(this.getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * The min/max event is logged before the sheet is shown. Retry only dismisses the sheet, so
     * the user can correct the amount.
     */
    private void displayBillsValidationBottomSheet(String message) {
        logBillerPaymentMinMaxEvent(transactionPayment.billerId);
        BottomSheetFragment newBottomSheetFragment = new BottomSheetFragment.Builder().
                setTitle(getString(R.string.amount_error)).
                setBody(message).
                setPositive(getString(R.string.Zapper_General_Retry), R.drawable.yellow_background_bottom_round_corners).
                setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().
                                findFragmentByTag("BottomSheetFragment");
                        if (fragment != null) {
                            fragment.dismiss();
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {

                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onDialogCancelled() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();
        newBottomSheetFragment.show(this.getChildFragmentManager(), "BottomSheetFragment");

    }

    private void showPaymentDialog() {
        // A missing network only shows a message bar. The dialog checks below still run.
        if (!MiscUtil.isActiveNetworkAvailable(getContext())) {
            showMessageBar(NETWORK_MESSAGE);
        }
        // Only one payment dialog is shown at a time. Callers clear isDialogVisible before calling
        // again, as onClose does.
        if (transactionPayment.isDialogVisible) {
            return;
        }

        // Shown at most once per payment, and only while no other dialog is up. It needs either a
        // payment response or an amount at or above the merchant's web threshold, plus either a
        // TDSECURE status or a merchant that requires web OTP with a positive threshold. Because
        // of how && and || group here, merchantDetailResponse is dereferenced in the second clause
        // even when only the payment response was non-null.
        if (!transactionPayment.hasSeenTDSecureDialog && (transactionPayment.merchantDetailResponse != null && transactionPayment.getAmountForDisplay() >= transactionPayment.merchantDetailResponse.webAmount
                || transactionPayment.getPaymentResponse() != null)
                && ((transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.TDSECURE.getId())
                || (transactionPayment.merchantDetailResponse.isWebOTPRequired && transactionPayment.getAmountForDisplay() >= transactionPayment.merchantDetailResponse.webAmount && transactionPayment.merchantDetailResponse.webAmount >0))
                ) {

            // The sheet is built once and reused on later calls. Its listener is attached again on
            // every show so that the callbacks close over the current bottom sheet instance.
            if (tDSecureDialogFragment == null) {
                tDSecureDialogFragment = buildTDSecureDialog();
            }
            setSecureDialogFragmentListener(tDSecureDialogFragment);
            // Clearing the flag lets startPaymentTimer run again after the sheet closes through
            // onCancel or onClose.
            isPaymentTimerSet = false;
            tDSecureDialogFragment.show(getFragmentManager(), "FRAGMENT_TDSECURE");
            return;
        }


        if (transactionPayment.getPaymentResponse() != null
                && transactionPayment.getPaymentResponse().paymentStatus != null) {
            if ((transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId()
                    || transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId())
                    && !transactionPayment.isDialogVisible

                    &&
                    (transactionPayment.getDeepLinkPaymentModel() != null

                            || transactionPayment.shortCodeSuccessCallBack != null)


            ) {

                // This schedules the return to the linking app. It only runs for a final SUCCESS
                // or FAIL status on a payment that came from a deep link or a short-code callback.
                autoDirectHandler.postDelayed(linkToAppRunnable, 1930L);
            }

        }

        if (!transactionPayment.hasSeenReferralDialog &&
                transactionPayment.merchantDetailResponse != null && !transactionPayment.isDialogVisible
                &&
                transactionPayment.merchantDetailResponse.storyboardReferralCode &&


                configurationBroker.getFeatureConfigurationSettings().isPaymentBoardReferralCodeEnabled()
                ) {

            buildReferralDialog().show(getFragmentManager(), "FRAGMENT_WAITER_REFERRAL");
            return;
        }

        // Once a final status has arrived, this stops the timer from restarting if a follow-up
        // dialog was already seen. Note the grouping: the decrypted-card check only applies to the
        // referral branch, not to the rate-review or 3D secure branches.
        if (((transactionPayment.hasSeenRateReviewDialog || transactionPayment.hasSeenTDSecureDialog)
                || (transactionPayment.hasSeenReferralDialog) && !checkIfCardIsDecrypted())
                && transactionPayment.getPaymentResponse() != null
                && transactionPayment.getPaymentResponse().paymentStatus != null
                && (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId()
                || transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId())) {
            return;
        }



        // This is reached only when no dialog was shown and no early return above fired.
        startPaymentTimer();


    }


    private void setSecureDialogFragmentListener(final WebOtpBottomSheet webOtpBottomSheet) {
        webOtpBottomSheet.setListener(new WebOtpBottomSheet.WebOtpListener() {
            @Override
            public void onSubmit() {
                transactionPayment.is3DSecureDialogVisible = false;
                log3DSecureEvent(getString(R.string.analytics_submit), transactionPayment.getClientOrderID());
            }

            @Override
            public void onClose(boolean dialogDismissed) {
                // Terminating the payment is only requested when the user dismissed the sheet.
                // Both flags are cleared in every case, and the next dialog in the flow is
                // re-evaluated.
                if (dialogDismissed == true) {
                    eventBus.post(new TerminatePaymentStarted(transactionPayment.getClientOrderID()));
                }
                transactionPayment.is3DSecureDialogVisible = false;
                transactionPayment.isDialogVisible = false;
                showPaymentDialog();

            }

            @Override
            public void onCancel() {
                // A cancel is logged with "0" in place of the order id.
                log3DSecureEvent(getString(R.string.close), String.valueOf(0));
                eventBus.post(new TerminatePaymentStarted(transactionPayment.getClientOrderID()));
                startPaymentTimer();
            }
        }, new DefaultZapperActionListener(getActivity(), analytics, eventBus, seededDataBroker, configurationBroker, accountBroker, securityValueProvider) {
            @Override
            public void onNavigate(Navigate navigate) {
                transactionPayment.is3DSecureDialogVisible = false;
                log3DSecureEvent(getString(R.string.analytics_submit), transactionPayment.getClientOrderID());
                if (webOtpBottomSheet != null) {
                    webOtpBottomSheet.dismiss();
                }
            }

            @Override
            public void onInitialized(ActiveView activeView) {
                if (webOtpBottomSheet != null) {
                    webOtpBottomSheet.setDisplay(3);
                }
            }
        });
    }

    private void log3DSecureEvent(String action, String clientOrderId) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_action), action);
        bundle.putString(getString(R.string.analytics_context), getString(R.string.analytics_Payment));
        bundle.putString(getString(R.string.analytics_client_order_id), clientOrderId);
        analytics.logEvent(getString(R.string.analytics_payment_3D_secure), bundle, false);
    }

    /**
     * Analytics failures are logged at debug level and never interrupt the payment flow.
     */
    private void logBillerPaymentEvent(int billerId, boolean paymentStatus, String clientOrderId, long amount) {
        try {

            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.analytics_biller_id), billerId);
            bundle.putString(getString(R.string.analytics_Payment), paymentStatus ? "Success" : "Unsuccessful");
            bundle.putString(getString(R.string.analytics_client_order_id), clientOrderId);
            bundle.putString(getString(R.string.analytics_payment_amount), String.valueOf(amount));
            analytics.logEvent(getString(R.string.analytics_bills_and_fines_biller_payment), bundle, false);
        } catch (Exception n) {
            ZapperLog.d(TAG, n.getMessage(), n);
        }

    }

    private void logBillerPaymentMinMaxEvent(int billerId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.analytics_biller_id), billerId);
            analytics.logEvent(getString(R.string.analytics_bills_and_fines_biller_pay_minmax), bundle, false);
        } catch (Exception n) {
            ZapperLog.d(TAG, n.getMessage(), n);
        }

    }


    /**
     * The rate-and-review request is stored and a sticky event is posted, so a subscriber that
     * registers later still receives it. Without review data, the stored model is cleared.
     */
    private void createRateAndReviewModel() {
        if (transactionPayment.merchantDetailResponse != null && transactionPayment.merchantDetailResponse.rateReview != null) {
            ZapperLog.d(TAG, "PaymentProcessJournal", "Rate and Review - " + new Gson().toJson(transactionPayment.merchantDetailResponse.rateReview));
            RateAndReviewRequestModel requestModel = new RateAndReviewRequestModel();
            requestModel.setMerchantId(transactionPayment.merchantDetailResponse.merchantId);
            // This assumes that site and the ZapperCode are both non-null whenever rateReview is
            // present.
            requestModel.setMerchantSiteId(transactionPayment.merchantDetailResponse.site.siteId);
            requestModel.setTaskType(transactionPayment.getZapperCode().getType());
            requestModel.setReviewTitle(transactionPayment.merchantDetailResponse.rateReview.title);
            requestModel.setOrderId(transactionPayment.getClientOrderID());
            PrefUtil.setRateAndReviewModel(getContext(), requestModel);
            rateAndReviewEvent = new CheckForRateAndReviewEvent();
            eventBus.postSticky(rateAndReviewEvent);
        } else {
            PrefUtil.setRateAndReviewModel(getContext(), null);
        }
    }
}
