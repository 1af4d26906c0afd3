package com.zenlaro.android.payments.views;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.zappercode.internal.QuestionModel;
import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.util.DisplayMessageTimerUtil;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.bills.events.GetValidatePaymentStarted;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.payments.enums.SplitTypeEnum;
import com.zenlaro.android.payments.events.AuthoriseStarted;
import com.zenlaro.android.payments.events.PaymentSubmitStarted;
import com.zenlaro.android.payments.model.merchant.Message;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.preferences.repository.PreferenceRepository;
import java.util.List;
import java.util.Observer;
import la.droid.lib.zapper.constant.QuestionEnum;

/**
 * Base Payment Fragment that contains layout and functionality shared by payment methods.
 */
public class BasePaymentFragment extends BasePaymentMethodFragment implements Observer,
        View.OnClickListener {

    public static final String TAG = BasePaymentFragment.class.getSimpleName();

    /**
     * Left unassigned, so it is 0; showMessageBar compares against 0, 1 and 2, and any other value
     * hides the bar.
     */
    private static int NETWORK_MESSAGE;

    private static int ADDITIONAL_MESSAGE = 1;

    private static int ERROR_DESCRIPTION_MESSAGE = 2;

    LinearLayoutCompat paymentAmountLayout;

    private AppCompatTextView processingMessageLabelTextView;

    View processingView;

    private boolean shouldShowDialog;

    private EditText editableAmountEditText;

    private AppCompatImageView clearFieldBtn;

    private View paymentDefaultView;

    private FrameLayout paySecondaryViewFl;

    private AppCompatImageView zapperLoader;

    private RelativeLayout messageStatusLayout;

    private AppCompatImageView messageStatusIcon;

    private LinearLayoutCompat closeButton;

    private boolean zapperPingSuccess;

    private boolean exiting;

    private DisplayMessageTimerUtil displayMessageTimerUtil;

    private List<Message> displayMessagesList;

    private boolean postPaymentScreenDisplayed;

    private LinearLayoutCompat headerLayout;

    private LinearLayoutCompat payButtonLayout;

    private RecyclerView questionsRecyclerView;

    /** Set once the payment has been submitted. */
    private Boolean paymentStarted;

    /**
     * Set while a bill payment validation request is in flight.
     * */
    public boolean billValidationInProgress;

    String paymentReference;

    private TransactionPayment transactionPayment;

    /**
     * Runs the submit flow in order: connectivity, then local validation, then bill validation,
     * then PIN, then a retry of a failed authorise. Only after all of these does it start the
     * payment. Each early return leaves the payment unsubmitted so a later call can continue from
     * the same point.
     */
    private void submitPayment() {

        ZapperLog.d("MOO", "SubmitPayment");

        // Without a successful ping and a network, nothing is validated or posted. The
        // connectivity check runs instead and the method returns.
        if (!zapperPingSuccess || !isNetworkAvailable()) {
            startZapperConnectivityCheck();
            return;
        }

        // All validation and the authorise retry are skipped for web payment options, which go
        // straight to the started/not-started handling below.
        if (!transactionPayment.isWebPaymentOption) {

            // When the voucher covers the bill and charges, no payment method is sent. An expired
            // method is also cleared, so the request carries a null method rather than a stale
            // one.
            if (voucherCoversTotalBillAndAdditionalCharges()) {
                transactionPayment.selectedPaymentMethod = null;
            }
            if (transactionPayment.selectedPaymentMethod != null) {
                if (transactionPayment.selectedPaymentMethod.isExpired()) {
                    transactionPayment.selectedPaymentMethod = null;
                }
            }
            // Amount bounds come from paymentMinAmount and paymentMaxAmount. A failure cancels
            // quick pay before the bottom sheet is shown.
            if (!validateMinMaxPaymentAmount(transactionPayment.getAmount())) {
                cancelQuickPay();
                showMinMaxBottomSheet(transactionPayment.paymentMinAmount, transactionPayment.paymentMaxAmount);
                return;
            }
            if (!validateCustomQuestion()) {
                cancelQuickPay();
                return;
            }
            if(!isValidReferenceCustomQuestion()){
                cancelQuickPay();
                return;
            }

            // A quick pay that is still active with an amount of 0 is cancelled instead of
            // submitted. The user then has to enter an amount on the normal pay screen.
            if (transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled
                    && !transactionPayment.isWebPaymentOption && transactionPayment.getAmount() == 0) {
                cancelQuickPay();
                return;
            }

            // This is the first bill validation. The amount is recorded as billValidatedAmount and
            // the reference answer is taken from the code's questions. If the question list is
            // null, no validation request is posted and the flow falls through to the checks
            // below.
            if (!transactionPayment.billAmountValidated && transactionPayment.isBillsValidationRequired) {
                transactionPayment.billValidatedAmount = transactionPayment.getAmount();
                List<QuestionModel> questionModels = transactionPayment.getZapperCode().getQuestionModels();

                if (questionModels != null) {
                    for (QuestionModel questionModel : questionModels) {
                        // When several questions match the reference id, the last one wins.
                        if (questionModel.getId() == QuestionEnum.REFERENCE.getId()) {
                            this.paymentReference = questionModel.getAnswer();
                        }
                    }

                    // The flag is raised before posting, so a validation response can see that a
                    // request is outstanding. The method returns here; the payment continues only
                    // after validation.
                    this.billValidationInProgress = true;
                    eventBus.post(new GetValidatePaymentStarted(transactionPayment.getAmount(), paymentReference));
                    showPayButtonSpinner();
                    return;
                }
            }

            // The amount changed after it was validated, for example 1000 validated and then 1200
            // entered. It is validated again against the stored billsPaymentReference, and
            // billValidatedAmount is updated first so a repeat call with 1200 does not post again.
            if (transactionPayment.isBillsValidationRequired && transactionPayment.billAmountValidated
                    && transactionPayment.billValidatedAmount != transactionPayment.getAmount()) {
                transactionPayment.billValidatedAmount = transactionPayment.getAmount();
                this.billValidationInProgress = true;
                eventBus.post(new GetValidatePaymentStarted(transactionPayment.getAmount(), transactionPayment.billsPaymentReference));
                showPayButtonSpinner();
                return;
            }

            // The close button is disabled while the PIN prompt is up. startPaymentOnPinValidation
            // is set to false so a correct PIN does not start the payment automatically.
            if (PreferenceRepository.requiresPin(getContext()) && !transactionPayment.isPinEntered) {
                enableCloseButton(false);
                //Display pin entry dialog
                cancelQuickPay();
                transactionPayment.startPaymentOnPinValidation = false;
                promptForPinWithRetryOnFailure();
                return;
            }

			/*
             * Authorise again after a failed authorise; submitPayment guards against
			 * repeated taps.
			 */
            if (transactionPayment.authoriseFailed && !transactionPayment.submitPayment && !paymentStarted) {
                //Show processing layout and post event
                transactionPayment.submitPayment = true;
                // Authorise started
                analytics.startTimedEvent(getString(R.string.analytics_payment_authorise));
                // This branch posts AuthoriseStarted instead of PaymentSubmitStarted. It reuses
                // the payment that already exists, and paymentStarted is not changed here.
                ZapperLog.d(TAG, "PaymentProcessJournal", "AuthoriseStarted from submitPayment");
                eventBus.post(new AuthoriseStarted(transactionPayment.getClientOrderID(),
                        transactionPayment.getZapperCode().getMerchantDetails().getSiteId(),
                        transactionPayment.getZapperCode().getType(),
                        transactionPayment.getZapperCode().getOriginalValue(), null,
                        transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount(),
                        transactionPayment.selectedPaymentMethod, "Scan"));

                //Transition from pay layout to processing layout
                try {
                    // If any step of the transition throws, the processing layout is shown
                    // directly, so the user still leaves the pay screen.
                    startPaymentTimer();
                    setSecondaryView(R.layout.payment_processing_layout);
                    transitionFromPayToProcessing();
                    //Cross fading to processing view.
                    ZapperAnimationUtil.crossFade(paymentDefaultView, paySecondaryViewFl, 500);
                } catch (Exception e) {
                    //Fall back to showing the processing layout directly
                    displaySecondaryView();
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
                return;
            }
        }

        // paymentStarted is a Boolean with no initial value, so it is unboxed here and in the
        // retry check above. Both read it before it is first assigned to true.
        if (paymentStarted) {
            if (transactionPayment.getPaymentResponse() != null &&
                    transactionPayment.getPaymentResponse().paymentStatus != null &&
                    !transactionPayment.getPaymentResponse()
                            .paymentStatus.isCompleted()) {

                // For a payment that is started but not completed, the processing view is shown
                // again unless the status is already FAIL or SUCCESS. A second tap therefore never
                // posts a second submit.
                PaymentStatusEnum status = PaymentStatusEnum.getStatus(transactionPayment
                        .getPaymentResponse().paymentStatus.getPaymentStatusId());
                if ((status != PaymentStatusEnum.FAIL) && (status != PaymentStatusEnum.SUCCESS)) {

                    setSecondaryView(R.layout.payment_processing_layout);
                    displaySecondaryView();
                }
            }

        } else {
            // paymentStarted is set and the pay button disabled before the event is posted. This
            // keeps a repeated call out of this branch.
            startPaymentTimer();
            paymentStarted = true;
            createRateAndReviewModel();
            payButtonLayout.setEnabled(false);
            ZapperLog.d(TAG, "PaymentProcessJournal", "PaymentSubmitStarted from submitPayment");
            // Default the original bill amount to the payment amount when it is unset
            if (transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() == 0) {
                transactionPayment.getPaymentData().getPaymentDetails().setOriginalBillAmount(
                        transactionPayment.getPaymentData().getPaymentDetails().getAmount());
            }
            // For a split bill, set the payment amount according to the split type
            if(transactionPayment.getPaymentData().getSplitBillDetails() != null
                    && transactionPayment.getPaymentData().getSplitBillDetails().getSplitMetaData() != null
                    && transactionPayment.getPaymentData().getSplitBillDetails().getSplitType() != SplitTypeEnum.NONE.getId()){
                // A people split by one person, or a split whose amount equals the full original
                // bill, pays the entered amount. An own-amount split pays the stored ownAmount.
                // Any other split leaves the payment amount unchanged.
                if((transactionPayment.getPaymentData().getSplitBillDetails().getSplitType() == SplitTypeEnum.PEOPLE.getId()
                        && transactionPayment.getPaymentData().getSplitBillDetails().getSplitMetaData().getPeopleBy() == 1)
                        || transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() == transactionPayment.getAmount()){
                    ZapperLog.d(TAG, "PaymentProcessJournal", "Set split bill = Split by people");
                    transactionPayment.getPaymentData().getPaymentDetails().setAmount(transactionPayment.getAmount());
                }else if(transactionPayment.getPaymentData().getSplitBillDetails().getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId()){
                    ZapperLog.d(TAG, "PaymentProcessJournal", "Set split bill = Split By own amount");
                    transactionPayment.getPaymentData().getPaymentDetails().setAmount(transactionPayment.getSplitBillDetails().getSplitMetaData().getOwnAmount());
                }
            }

            //Trigger the submit payment event
            eventBus.post(new PaymentSubmitStarted(transactionPayment, true, false));

            //Show processing layout
            try {
                // Quick pay already shows processingView, so only its title, amount and messages
                // are refreshed; there is no layout swap or animation.
                if (transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled) {

                    setDisplayTitle(processingView);
                    ((AppCompatTextView) processingView.findViewById(R.id.totalAmount)).setText(AmountDisplayUtil.displayAmountWithCurrency(
                            String.valueOf(transactionPayment.getAmountForDisplay()),
                            transactionPayment.currency.getSymbol(),
                            false).replace(",", " "));

                    startProcessingDisplayMessages();

                } else {
                    //Show processing layout
                    setSecondaryView(R.layout.payment_processing_layout);

                    // Transition from pay layout to processing layout
                    if (!transactionPayment.submitPayment) {

                        // After a PIN that was meant to start the payment, the processing view is
                        // shown at once without the slide animation.
                        if (transactionPayment.startPaymentOnPinValidation && transactionPayment.isPinEntered) {
                            displaySecondaryView();

                        } else {
                            transitionFromPayToProcessing();
                            //Cross fading to processing view.
                            ZapperAnimationUtil.crossFade(paymentDefaultView, paySecondaryViewFl, 500);
                        }

                    }
                }
                //Start connectivity check
                startZapperConnectivityCheck();
            } catch (Exception e) {
                //Fall back to showing the processing layout directly
                displaySecondaryView();
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * message is one of the three constants: 0 is network, 1 is additional and 2 is error
     * description. Any other value hides the bar. The call does nothing until setSecondaryView has
     * inflated the bar, or once the fragment has no context.
     */
    private void showMessageBar(int message) {
        ZapperLog.d(TAG, "showMessageBar - state = " + message);
        if (messageStatusLayout == null || getContext() == null) {
            return;
        }
        if (message == NETWORK_MESSAGE) {
            // The network bar is suppressed once the post-payment screen is up. Tapping it hides
            // the bar and opens settings.
            if (!postPaymentScreenDisplayed) {
                logAnalyticConnectivity(false);
                cancelQuickPay();
                messageStatusLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.network_notification_background));
                messageStatusLayout.setVisibility(View.VISIBLE);
                messageStatusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideMessageBar();
                        navigateToSettings();
                    }
                });
            }
        } else if (message == ADDITIONAL_MESSAGE) {

            messageStatusLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.network_notification_background));
            messageStatusLayout.setVisibility(View.VISIBLE);
            // The listener from a previous network bar is removed so a tap no longer opens
            // settings.
            messageStatusLayout.setOnClickListener(null);
        } else if (message == ERROR_DESCRIPTION_MESSAGE) {

            messageStatusLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.red_background_round_corners));
            if (messageStatusIcon != null)
                messageStatusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_alert));
            messageStatusLayout.setVisibility(View.VISIBLE);
            messageStatusLayout.setOnClickListener(null);
        } else {
            messageStatusLayout.setVisibility(View.GONE);
        }
    }

    private void logAnalyticConnectivity(boolean isConnected) {
        String connectionState;
        connectionState = String.valueOf(isConnected);
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString(getString(R.string.analytics_is_connected), connectionState);
        analytics.logEvent(getString(R.string.analytics_no_connectivity), paramsBundle, false);
    }

    private void hideMessageBar() {
        messageStatusLayout.setVisibility(View.GONE);
    }

    /**
     * This can throw; callers catch the exception and fall back to displaySecondaryView.
     */
    private void transitionFromPayToProcessing() throws Exception {

        // Coming from PIN validation, the processing view is shown without animation. If the
        // fragment is not resumed, the dialog is deferred through shouldShowDialog.
        if (transactionPayment.startPaymentOnPinValidation) {
            displaySecondaryView();
            startProcessingDisplayMessages();
            if (isResumed()) {
                showPaymentDialog();
            } else {
                shouldShowDialog = true;
            }
            return;
        }

        if (transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled) {
            // Quick pay has nothing to slide out, so the dialog is shown after a fixed one second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPaymentDialog();
                }
            }, 1000);

        } else {
            // The header and questions slide up by 500 and the pay button slides down by 500, each
            // over 1000 ms.
            TranslateAnimation headerAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -500.0f);
            headerAnimation.setDuration(1000);
            headerLayout.clearAnimation();
            headerLayout.setAnimation(headerAnimation);

            TranslateAnimation payButtonAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 500.0f);
            payButtonAnimation.setDuration(1000);
            payButtonLayout.clearAnimation();
            payButtonLayout.setAnimation(payButtonAnimation);

            TranslateAnimation questionsAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -500.0f);
            questionsAnimation.setDuration(1000);
            questionsRecyclerView.clearAnimation();
            questionsRecyclerView.setAnimation(questionsAnimation);

            // The set is only used to get the total duration for the dialog delay. The views run
            // their own attached animations.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(headerLayout.getAnimation());
            animationSet.addAnimation(payButtonLayout.getAnimation());
            animationSet.addAnimation(questionsRecyclerView.getAnimation());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isResumed()) {
                        showPaymentDialog();
                    } else {
                        shouldShowDialog = true;
                    }
                }
            }, animationSet.getDuration());
            animationSet.startNow();
        }
    }

    private void setNonEditableAmount() {

        editableAmountEditText.setEnabled(false);
        editableAmountEditText.setBackgroundDrawable(null);
        clearFieldBtn.setVisibility(View.GONE);
        if (MiscUtil.isSoftKeyboardShown(getContext())) {
            MiscUtil.hideSoftKeyboard(getContext(), editableAmountEditText);
        }
    }

    /**
     * The amount is in minor units, passed as a string to the formatter. Commas in the formatted
     * text are replaced with spaces. An amount of 0 with setFocus requests focus. If the amount is
     * editable and quick pay is not active, the clear button is also hidden.
     */
    private void setEditableAmount(long amount, boolean setFocus) {

        String formattedAmount = AmountDisplayUtil.displayAmountWithCurrency(
                String.valueOf(amount),
                (transactionPayment.currency != null) ? transactionPayment.currency.getSymbol() : "",
                false).replace(",", " ");

        if (transactionPayment.isEditableAmount) {

            editableAmountEditText.setEnabled(true);

            if (setFocus) {
                if ((!transactionPayment.isQuickPay || transactionPayment.isQuickPayCancelled) && !transactionPayment.isWebPaymentOption && amount == 0) {
                    clearFieldBtn.setVisibility(View.GONE);
                }
                if (amount == 0) {
                    editableAmountEditText.requestFocus();
                }
            }
            editableAmountEditText.setText(formattedAmount, false);
        } else {

            editableAmountEditText.setText(formattedAmount, false);
        }
    }

    private void showKeyboard(final EditText editableAmountEditText, int delay) {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Delayed keyboard requests are dropped if the fragment is exiting by the time
                    // they run.
                    if (exiting) {
                        return;
                    }
                    MiscUtil.showKeyboard(editableAmountEditText);
                }
            }, delay);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    private void showKeyboard(boolean addDelay) {
        if (addDelay) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exiting) {
                        return;
                    }
                    MiscUtil.showKeyboard(editableAmountEditText);
                    // The clear button is shown only for a positive amount on a bill that is not
                    // split.
                    if ((transactionPayment.getAmount() > 0) && (!transactionPayment.isSplitBill)) {
                        clearFieldBtn.setVisibility(View.VISIBLE);
                    }
                }
            }, 800);
        } else {
            MiscUtil.showKeyboard(editableAmountEditText);
            if ((transactionPayment.getAmount() > 0) && (!transactionPayment.isSplitBill)) {
                clearFieldBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void displaySecondaryView() {
        paymentDefaultView.setVisibility(View.GONE);
        paySecondaryViewFl.setVisibility(View.VISIBLE);
    }

    /**
     * The voucher is capped at the bill total, which is service charge + fee + amount + tip. For
     * example, with 100 + 50 + 1000 + 150 = 1300, a voucher of 2000 gives 1300 and a voucher of
     * 500 gives 500.
     */
    private long getAmountCoveredByVoucher() {

        long total = transactionPayment.getPaymentData().getPaymentDetails().getServiceChargeAmount()
                + transactionPayment.getPaymentData().getPaymentDetails().getFeeAmount()
                + transactionPayment.getPaymentData().getPaymentDetails().getAmount()
                + transactionPayment.getPaymentData().getPaymentDetails().getTipAmount();

        //Return the least of two values
        return (transactionPayment.calculatedVoucherAmount <= total) ?
                transactionPayment.calculatedVoucherAmount : total;
    }

    /**
     * Inflates layoutId into the secondary frame and rebinds the loader, message label, close
     * button and message bar to the new views.
     */
    private void setSecondaryView(int layoutId) {

        // Keep the current view once the payment started and authorisation failed
        if (paymentStarted && transactionPayment.authoriseFailed) {
            return;
        }
        //Clears the currently displayed layout
        paySecondaryViewFl.removeAllViews();

        //Inflate the given layout
        processingView = getActivity().getLayoutInflater().inflate(layoutId, paySecondaryViewFl, true);
        setDisplayTitle(processingView);

        zapperLoader = (AppCompatImageView) processingView.findViewById(R.id.zapper_payment_loader);
        processingMessageLabelTextView = (AppCompatTextView) processingView.findViewById(R.id.process_payment_message);
        closeButton = (LinearLayoutCompat) processingView.findViewById(R.id.close_button_container);
        messageStatusLayout = (RelativeLayout) processingView.findViewById(R.id.message_holder);
        messageStatusLayout.setVisibility(View.GONE);

        // The status bar height comes from ZapperActivity. If the cast or lookup fails, it is only
        // logged.
        try {
            //Statusbar height capture.
            processingView.findViewById(R.id.dummyStatusBar).setMinimumHeight(((ZapperActivity) getActivity()).getStatusBarHeight());
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        AppCompatTextView amount = (AppCompatTextView) processingView.findViewById(R.id.totalAmount);

        if (transactionPayment.isCardlessPayment) {
            AppCompatTextView payTitle = (AppCompatTextView) processingView.findViewById(R.id.payment_paying_label);
            payTitle.setText(getString(R.string.Zapper_Cardless_Payment_Processing_Redeem));

            amount.setText(AmountDisplayUtil.displayAmountWithCurrency(
                    String.valueOf(getAmountCoveredByVoucher()),
                    (transactionPayment.currency != null) ? transactionPayment.currency.getSymbol() : "",
                    transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() < 0)
                    .replace(",", " "));

        } else {
            amount.setText(AmountDisplayUtil.displayAmountWithCurrency(
                    String.valueOf(transactionPayment.getAmountForDisplay()),
                    (transactionPayment.currency != null) ? transactionPayment.currency.getSymbol() : "",
                    transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() < 0)
                    .replace(",", " "));

        }
        closeButton.setOnClickListener(this);
        zapperLoader.getDrawable().mutate().setColorFilter(getResources().getColor(R.color.zapper_grey), PorterDuff.Mode.SRC_ATOP);
        ZapperAnimationUtil.showZapperAnimation(zapperLoader, true);
        // && binds tighter than ||. Messages start unless APM setup or quick pay is active, and
        // they always start once quick pay is cancelled.
        if (!transactionPayment.apmSetup && !transactionPayment.isQuickPay || transactionPayment.isQuickPayCancelled) {
            startProcessingDisplayMessages();
        } else {
            ((AppCompatTextView) processingView.findViewById(R.id.totalAmount)).setText(AmountDisplayUtil.displayAmountWithCurrency(
                    String.valueOf(transactionPayment.getAmountForDisplay()),
                    transactionPayment.currency.getSymbol(),
                    false).replace(",", " "));

            ZapperAnimationUtil.fade_in_animation(processingView, 300);

            Animation slide_in_top_animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_and_fade_in_from_top);
            slide_in_top_animation.setStartOffset(500);

            paymentAmountLayout = (LinearLayoutCompat) processingView.findViewById(R.id.payment_amount_view);
            paymentAmountLayout.startAnimation(slide_in_top_animation);

        }
    }

    /**
     * Nothing happens for a null or empty message list; the payment dialog is also shown only when
     * there are messages.
     */
    private void startProcessingDisplayMessages() {

        if (this.displayMessagesList == null || this.displayMessagesList.size() == 0) {
            return;
        }

        displayMessageTimerUtil = new DisplayMessageTimerUtil(this.displayMessagesList, getActivity(),
                transactionPayment, processingMessageLabelTextView, true);
        displayMessageTimerUtil.displayMessages();
        showPaymentDialog();
    }

    private String getPaymentConfirmationDate(int status, String date) {

        String closingMsg = "";
        // The date is parsed before the null or empty check below, so the parse runs even when
        // date is null or empty. Those inputs then return "". Other statuses also return "".
        String formattedDate = MiscUtil.formatDate(MiscUtil.parseDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "dd MMM yyyy, HH:mm");
        if (date != null && date.length() > 0) {
            try {

                if (status == PaymentStatusEnum.SUCCESS.getId()) {
                    closingMsg = getString(R.string.Zapper_Payment_Approved) + " " + formattedDate;
                } else if (status == PaymentStatusEnum.FAIL.getId()) {
                    closingMsg = getString(R.string.Zapper_Payment_Declined) + " " + formattedDate;
                }
            } catch (Exception e) {

                // If building the message fails, it is shown without the date.
                ZapperLog.e(TAG, e.getMessage(), e);
                if (status == PaymentStatusEnum.SUCCESS.getId()) {
                    closingMsg = getString(R.string.Zapper_Payment_Approved);
                } else if (status == PaymentStatusEnum.FAIL.getId()) {
                    closingMsg = getString(R.string.Zapper_Payment_Declined);
                }
            }
        }
        return closingMsg;
    }
}
