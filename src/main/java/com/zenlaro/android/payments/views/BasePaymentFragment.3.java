package com.zenlaro.android.payments.views;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.zapperpayments.Model.ActionTiles;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.NavigationActivity;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.biometrics.BiometricHandler;
import com.zenlaro.android.base.biometrics.interfaces.BiometricInitializationCallback;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.bills.events.GetValidatePaymentFailed;
import com.zenlaro.android.paymentmethods.bottomsheets.WebOtpBottomSheet;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.GetUpdatedCreditCardDetailsEvent;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.paymentmethods.views.adapters.PaymentMethodAdapter;
import com.zenlaro.android.payments.adapters.questions.QuestionRecyclerViewFactory;
import com.zenlaro.android.payments.adapters.questions.QuestionsAdapter;
import com.zenlaro.android.payments.calculations.Scan2PayCalculateBillVisitor;
import com.zenlaro.android.payments.events.AuthoriseFailed;
import com.zenlaro.android.payments.events.AuthoriseFinished;
import com.zenlaro.android.payments.events.GetLatestPaymentResponseStarted;
import com.zenlaro.android.payments.events.GetUserTipPercentageStarted;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.preferences.repository.PreferenceRepository;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Payment screen, which updates the view with the data from the TransactionPayment.
 */
public class BasePaymentFragment extends BasePaymentMethodFragment implements Observer, View.OnClickListener {

    public final static String TAG = BasePaymentFragment.class.getSimpleName();

    public boolean billValidationInProgress;

    private Scan2PayCalculateBillVisitor scan2PayCalculateBillVisitor;

    private DispatchChangeObserver dispatchChangeObserver;

    private EditText editableAmountEditText;

    private AppCompatImageView clearFieldBtn;

    private AppCompatImageView completeImageView;

    private RecyclerView questionsRecyclerView;

    View processingView;

    private View paymentDefaultView;

    private FrameLayout paySecondaryViewFl;

    //split bill
    View plusByPeople;

    View minusByPeople;

    View plusPayforPeople;

    View minusPayforPeople;
    private QuestionsAdapter adapter;
    private List<ActionTiles> actionTiles;

    BiometricHandler biometricHandler;
    private long editableAmount;
    private GetUpdatedCreditCardDetailsEvent stickyEvent;
    private boolean isEditedCardValid;
    private TransactionPayment transactionPayment;
    private boolean shouldShowDialog;
    private boolean firstLoad;
    private boolean resumedSplitBill;
    private boolean isPaymentMethodsExpanded;
    private Handler autoDirectHandler;
    private boolean hasReturnedDeepLinking;
    private Boolean paymentStarted;
    private boolean postPaymentScreenDisplayed, completedAnimationShown;
    private boolean isPaymentMethodExpired;
    private boolean exiting;
    private PaymentMethodAdapter paymentMethodAdapter;
    private WebOtpBottomSheet tDSecureDialogFragment;

    /**
     * Rebuilds unDecryptedPaymentMethods from nothing on each call, so ids from an earlier call
     * never carry over. Only credit cards whose decrypted state is 2 are recorded, by id. With no
     * adapter or an empty adapter the list stays empty, but it is still replaced.
     */
    private void persistCreditCardState() {
        transactionPayment.unDecryptedPaymentMethods = new ArrayList<Integer>();
        if (paymentMethodAdapter != null && paymentMethodAdapter.getItems().size() > 0) {
            for (PaymentMethodViewModel paymentMethodViewModel : paymentMethodAdapter.getItems()) {
                if (paymentMethodViewModel.isDecrypted() == 2 && paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                    transactionPayment.unDecryptedPaymentMethods.add(((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId());
                }
            }
        }
    }

    /**
     * True only when merchant details exist and carry a non-empty discount list. A null response,
     * a null list and an empty list all count as no discount.
     */
    private boolean hasDiscount() {
        if (transactionPayment.merchantDetailResponse == null)
            return false;
        if (transactionPayment.merchantDetailResponse.discounts == null)
            return false;
        else
            return !(transactionPayment.merchantDetailResponse.discounts.size() == 0);
    }

    private boolean zapperPingSuccess;

    /**
     * Drops any pending linkToAppRunnable before pausing, so linkBackToApp cannot run while the
     * fragment is in the background. exiting stays true until the next onResume clears it.
     */
    @Override
    public void onPause() {
        if (autoDirectHandler != null) {
            autoDirectHandler.removeCallbacks(linkToAppRunnable);
        }
        super.onPause();
        exiting = true;
    }

    /**
     * Consumes a sticky GetValidatePaymentFailed, if present, and marks validation as no longer in
     * progress. Removing the sticky event keeps a later resume from acting on the same failure
     * again. Any bus error is logged and swallowed.
     */
    private void checkBillValidationCompletion() {
        try {
            GetValidatePaymentFailed failedValidationStickyEvent = eventBus.getStickyEvent(GetValidatePaymentFailed.class);
            if (failedValidationStickyEvent != null) {
                billValidationInProgress = false;
                eventBus.removeStickyEvent(failedValidationStickyEvent);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        try {
            GetValidatePaymentFailed failedValidationStickyEvent = eventBus.getStickyEvent(GetValidatePaymentFailed.class);
            if (failedValidationStickyEvent != null) {
                billValidationInProgress = false;
                eventBus.removeStickyEvent(failedValidationStickyEvent);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Grows the placeholder status-bar view by the real status-bar height and pads the bottom by
     * the navigation-bar height. The height is added to the current value, so each call grows it
     * again; onResume calls this only while firstLoad is set.
     */
    private void applyViewInsets() {
        if (getView() != null) {
            if (getView().findViewById(R.id.dummyStatusBar) != null && getActivity() != null) {
                ViewGroup.LayoutParams layoutParams = getView().findViewById(R.id.dummyStatusBar).getLayoutParams();
                layoutParams.height = layoutParams.height + ((NavigationActivity) getActivity()).getStatusBarHeight();
                getView().findViewById(R.id.dummyStatusBar).setLayoutParams(layoutParams);
            }
            // Casts the host to NavigationActivity, so this screen must be hosted by one.
            getView().setPadding(0, 0, 0, ((NavigationActivity) getActivity()).getNavigationBarHeight());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            applyViewInsets();
        }
        exiting = false;
        setActionBarTitle("");
        resumedSplitBill = true;
        // Only payments that require bill validation look for a pending validation failure.
        if (transactionPayment.isBillsValidationRequired) {
            checkBillValidationCompletion();
        }
        setStatusAndNavigationBarLight(true, true, 0);
        setMenuIcon(MenuIconEnum.NONE);
        hideScanButton();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // When the PIN was already entered for a pay-on-PIN-validation flow and payment has not
        // started, the processing layout is shown straight away. update() then submits the
        // payment.
        if (transactionPayment.startPaymentOnPinValidation && transactionPayment.isPinEntered && !paymentStarted) {
            setSecondaryView(R.layout.payment_processing_layout);
        }
        // A null biometricHandler means biometrics are unavailable. Every failure callback and any
        // thrown exception reset it to null, so the next resume tries initialisation again.
        if (PreferenceRepository.requiresBiometrics(getContext())) {
            try {
                if (biometricHandler == null) {
                    biometricHandler = BiometricHandler.initializeBiometrics(getContext(), getFragmentManager(), new BiometricInitializationCallback() {
                        @Override
                        public void onHardwareNotSupported() {
                            ZapperLog.d(TAG, "Biometrics - not supported");
                            biometricHandler = null;
                        }

                        @Override
                        public void onFingerprintNotEnrolled() {
                            ZapperLog.d(TAG, "Biometrics - not enrolled");
                            biometricHandler = null;
                        }

                        @Override
                        public void onAPILevelTooLow() {
                            ZapperLog.d(TAG, "Biometrics - API Level too low");
                            biometricHandler = null;
                        }

                        @Override
                        public void onInitialized() {
                            ZapperLog.d(TAG, "Biometrics - initialised");
                        }

                        @Override
                        public void onInitializationError() {
                            ZapperLog.d(TAG, "Biometrics - initialization error");
                            biometricHandler = null;
                        }
                    });
                }
            } catch (Exception e) {
                biometricHandler = null;
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        // Leaves for home before any adapter or bus setup when the payment asks to show home on
        // resume.
        if (transactionPayment != null && transactionPayment.onResumeShowHome) {
            navigate(R.id.slide_out_to_home);
            return;
        }

        // The questions adapter is built once and kept across resumes.
        if (adapter == null) {
            adapter = new QuestionRecyclerViewFactory().createDefaultAdapter(
                    getContext(),
                    transactionPayment,
                    seededDataBroker,
                    configurationBroker,
                    dispatchChangeObserver);
            questionsRecyclerView.setAdapter(adapter);
        }

        // Recreated on every resume; onPause removes callbacks for whichever instance is current.
        linkToAppRunnable = new Runnable() {
            @Override
            public void run() {
                linkBackToApp();
            }
        };

        checkPaymentResponse();

        // When the payment is completed and both the completed animation and the post-payment
        // screen have already been shown, the whole refresh below is skipped.
        if (actionTiles != null && this.transactionPayment.getPaymentResponse() != null
                && this.transactionPayment.getPaymentResponse().paymentStatus != null
                && this.transactionPayment.getPaymentResponse().paymentStatus.isCompleted()
                && completedAnimationShown && postPaymentScreenDisplayed) {
        } else {

            // Payment methods are requested only on the first resume; firstLoad is cleared here,
            // after the insets were applied above.
            if (firstLoad) {
                firstLoad = false;
                eventBus.post(new GetAllPaymentMethodStarted(TAG, null, true, transactionPayment.selectedPaymentMethod));
            }

            // Before the intro is shown the default tip is always requested and marked requested.
            // Afterwards it is requested again only if it was never requested or never received.
            if (!transactionPayment.isIntroShown) {
                eventBus.post(new GetUserTipPercentageStarted(transactionPayment.getZapperCode(), getContext()));
                transactionPayment.defaultTipRequested = true;
            } else if (!transactionPayment.defaultTipRequested || !transactionPayment.defaultTipReceived) {
                eventBus.post(new GetUserTipPercentageStarted(transactionPayment.getZapperCode(), getContext()));
            }

            validateCreditCardDetails();
            startZapperConnectivityCheck();
            // Alternate methods get decrypted state 1. Credit cards get state 0 with decryption
            // explicitly reset, so the footer shows the stored selection.
            if (transactionPayment.selectedPaymentMethod != null) {
                if (transactionPayment.selectedPaymentMethod instanceof AlternatePaymentMethodStoredModel) {
                    setPaymentMethodOnFooter(new PaymentMethodViewModel(transactionPayment.selectedPaymentMethod, 1, true));

                } else if (transactionPayment.selectedPaymentMethod instanceof CreditCardPaymentMethodModel) {
                    PaymentMethodViewModel paymentMethodViewModel = new PaymentMethodViewModel(transactionPayment.selectedPaymentMethod, 0, true);
                    paymentMethodViewModel.setDecrypted(0);
                    setPaymentMethodOnFooter(paymentMethodViewModel);
                }
                // APM setup or a web payment option that has not started payment goes straight to
                // the processing view. A cancelled quick pay cross-fades to it over 500 ms.
                if (!paymentStarted && (transactionPayment.apmSetup || transactionPayment.isWebPaymentOption)) {
                    try {
                        setSecondaryView(R.layout.payment_processing_layout);
                        if (transactionPayment.isQuickPay && transactionPayment.isQuickPayCancelled) {
                            transitionFromPayToProcessing();
                            ZapperAnimationUtil.crossFade(paymentDefaultView, paySecondaryViewFl, 500);
                        } else {
                            setDisplayTitle(processingView);
                            startProcessingDisplayMessages();
                        }
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            } else {
                validateInput();
            }

            // Both expand flags are removed from the arguments before acting, so the expand or
            // collapse happens once per request rather than on every resume. The list is expanded
            // only when there is more than one payment method to choose from.
            if (getArguments().getBoolean("EXPAND_PAYMENT_METHODS") || getArguments().getBoolean("BACKPRESS_EXPAND_PAYMENT_METHODS")) {
                getArguments().remove("BACKPRESS_EXPAND_PAYMENT_METHODS");
                getArguments().remove("EXPAND_PAYMENT_METHODS");
                if (transactionPayment.getPaymentMethodCount() > 1) {
                    try {
                        // Delayed, presumably for layout, 300 ms to expand or 100 ms to collapse.
                        // If posting throws, the same call runs at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                expandPaymentMethodsList(false);
                            }
                        }, 300);
                    } catch (Exception e) {
                        expandPaymentMethodsList(false);
                    }
                } else {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                collapsePaymentMethodsList(false, false);
                            }
                        }, 100);
                    } catch (Exception e) {
                        collapsePaymentMethodsList(false, false);
                    }
                }
            } else if (!isPaymentMethodsExpanded) {
                collapsePaymentMethodsList(false, false);
            }

            // Authorisation results are matched to this payment by client order id, ignoring case.
            // A failure clears the vouchers, but its sticky event is left in place. A finished
            // result shows its vouchers and is consumed.
            AuthoriseFailed authoriseFailed = eventBus.getStickyEvent(AuthoriseFailed.class);
            AuthoriseFinished authoriseFinished = eventBus.getStickyEvent(AuthoriseFinished.class);
            if (authoriseFailed != null && transactionPayment.getClientOrderID().equalsIgnoreCase(authoriseFailed.getClientOrderId())) {
                displayVouchers(null);
            }

            if (authoriseFinished != null && transactionPayment.getClientOrderID().equalsIgnoreCase(authoriseFinished.getClientOrderId())) {
                displayVouchers(authoriseFinished.getVoucherList());
                eventBus.removeStickyEvent(authoriseFinished);
            } else {
                openVoucherViewHolder();
            }

            if (transactionPayment.isQuickPayCancelled) {
                introTransition();
            }

            logPresentUiEvent();

            // After payment has started, a 3-D Secure dialog that was visible is shown again
            // unless the payment already completed. The dialog instance is reused and shown only
            // if not already added.
            if (paymentStarted) {
                if (transactionPayment.is3DSecureDialogVisible) {
                    if (transactionPayment.getPaymentResponse() != null
                            && transactionPayment.getPaymentResponse().paymentStatus != null
                            && transactionPayment.getPaymentResponse().paymentStatus.isCompleted()) {
                        // This return skips the amount recalculation and intro animation below.
                        return;
                    } else {
                        if (tDSecureDialogFragment == null) {
                            tDSecureDialogFragment = buildTDSecureDialog();
                        }

                        setSecureDialogFragmentListener(tDSecureDialogFragment);
                        if (!tDSecureDialogFragment.isAdded())
                            tDSecureDialogFragment.show(getFragmentManager(), "FRAGMENT_TDSECURE");
                    }


                } else if (transactionPayment.isReferralCodeDialogVisible) {
                    buildReferralDialog().show(getFragmentManager(), "FRAGMENT_WAITER_REFERRAL");
                }
            }

            // Web payments clear the earlier authorise failure and retry validateAndPay after 300
            // ms instead of refreshing the amount views.
            if (transactionPayment.isWebPaymentOption) {
                transactionPayment.authoriseFailed = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        validateAndPay();
                    }
                }, 300);
            } else {

                // The fee check is given the discount check's result; both act as first-time
                // checks while the intro has not been shown.
                checkForFees(!transactionPayment.isIntroShown, checkForDiscount(!transactionPayment.isIntroShown));

                if (transactionPayment.isSplitBill && !transactionPayment.isEditableAmount && !transactionPayment.isNonDiscountableAmount) {
                    setNonEditableAmount();
                }

                validateInput();

                if (transactionPayment.isEditableAmount) {
                    // An editable amount of 0 is passed with the flag set to true.
                    setEditableAmount(transactionPayment.getAmount(), (editableAmount == 0 ? true : false));
                } else if (transactionPayment.getSplitBillUtil() == null || transactionPayment.getSplitBillUtil().isApplied()) {
                    setNonEditableAmount();
                }
                // Bill totals are recalculated only before payment starts, so a payment in
                // progress keeps its figures.
                if (!paymentStarted) {
                    scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                }
                if (completedAnimationShown) {
                    hasReturnedDeepLinking = true;
                    ZapperAnimationUtil.showAnimationDrawable(completeImageView, 1280, null);
                } else {
                    introTransition();
                }
            }
        }
    }

    private void logPresentUiEvent() {
        Bundle params = new Bundle();
        params.putInt(getString(R.string.analytics_present_ui_qr_code_task_type), transactionPayment.getZapperCode().getType());
        params.putString(getString(R.string.analytics_present_ui_qr_code), transactionPayment.getZapperCode().getOriginalValue());
        params.putString(getString(R.string.analytics_isPaymentMethodExpired), String.valueOf(isPaymentMethodExpired));
        analytics.logEvent(getString(R.string.analytics_present_ui), params, false);
    }

    private Runnable linkToAppRunnable;

    /**
     * Consumes the sticky GetUpdatedCreditCardDetailsEvent. An expired edited card shows the
     * expiry error; otherwise the card is marked valid. In both cases the card is removed from the
     * undecrypted list, and the event is cleared so it is handled once.
     */
    private void validateCreditCardDetails() {
        stickyEvent = eventBus.getStickyEvent(GetUpdatedCreditCardDetailsEvent.class);
        if (stickyEvent != null) {
            boolean isExpired = isCardExpired(stickyEvent.getCreditCardModel().getExpiryDate());
            if (isExpired) {
                setErrorMessageVisibility(View.VISIBLE, R.string.Zapper_PaymentMethods_ExpiredError);
            } else {
                isEditedCardValid = true;
            }

            try {
                // Find the edited card among the undecrypted payment methods.
                int cardId = -1;
                if (transactionPayment.unDecryptedPaymentMethods != null && transactionPayment.unDecryptedPaymentMethods.size() > 0) {
                    for (int i = 0; i < transactionPayment.unDecryptedPaymentMethods.size(); i++) {
                        // Compares getId() with a boxed Integer from the list using ==.
                        if (transactionPayment.unDecryptedPaymentMethods.get(i) == stickyEvent.getCreditCardModel().getId()) {
                            cardId = i;
                            break;
                        }
                    }
                }
                // Remove.
                if (cardId != -1) {
                    // cardId holds a list index, so remove(int) drops the element at that
                    // position, not an element equal to the id.
                    transactionPayment.unDecryptedPaymentMethods.remove(cardId);
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
            eventBus.removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Refreshes the payment response only when payment has started and this is not the first load.
     * A pending payment dialog is shown once, then the latest response is requested.
     */
    private void checkPaymentResponse() {

        if (paymentStarted) {
            if (!firstLoad) {
                if (shouldShowDialog) {
                    shouldShowDialog = false;
                    showPaymentDialog();
                }
                eventBus.post(new GetLatestPaymentResponseStarted(transactionPayment, getContext()));
            }
        }
    }

    /**
     * Invoked whenever the TransactionPayment is updated.
     */

    @Override
    public void update(Observable observable, Object object) {

        // Updates can arrive after the fragment is detached; they are ignored then, because view
        // lookups below would fail.
        if (!isAdded()) return;

        transactionPayment = (TransactionPayment) object;

        // Completes a pay-on-PIN-validation flow: marks the ping as successful and submits at
        // once, skipping all view updates.
        if (transactionPayment.startPaymentOnPinValidation && transactionPayment.isPinEntered && !paymentStarted) {
            zapperPingSuccess = true;
            submitPayment();
            return;
        }
        editableAmount = transactionPayment.getAmount();

        if (editableAmountEditText.hasFocus() && editableAmount > 0 && !transactionPayment.isSplitBill) {
            if (clearFieldBtn != null)
                clearFieldBtn.setVisibility(View.VISIBLE);
        }

        // A positive charity donation amount replaces the payment amount in the editable field.
        if (transactionPayment.getPaymentData().getCharityDetails().getDonationAmount() > 0) {
            editableAmount = transactionPayment.getPaymentData().getCharityDetails().getDonationAmount();
        }

        // The editable amount is rewritten only when the quantity is 1 or less.
        if (transactionPayment.quantityCount <= 1) {
            setEditableAmount(editableAmount, (editableAmount == 0 ? true : false));
        }

        // Control indexes 0 to 3 map to plus/minus for split-by and plus/minus for pay-for counts.
        // Whether each control is greyed out comes from isControlButtonValid.
        if (transactionPayment.isSplitBill) {
            ZapperAnimationUtil.setGreyOutView(plusByPeople, transactionPayment.getSplitBillUtil().isControlButtonValid(0));
            ZapperAnimationUtil.setGreyOutView(minusByPeople, transactionPayment.getSplitBillUtil().isControlButtonValid(1));
            ZapperAnimationUtil.setGreyOutView(plusPayforPeople, transactionPayment.getSplitBillUtil().isControlButtonValid(2));
            ZapperAnimationUtil.setGreyOutView(minusPayforPeople, transactionPayment.getSplitBillUtil().isControlButtonValid(3));

            if (getView() != null) {
                ((AppCompatTextView) getView().findViewById(R.id.split_by_number_of_people_text_view)).setText(String.valueOf(transactionPayment.getSplitBillUtil().getPeopleBy()));
                ((AppCompatTextView) getView().findViewById(R.id.split_pay_number_of_people_text_view)).setText(String.valueOf(transactionPayment.getSplitBillUtil().getPeopleFor()));
                updateSplitAmountDisplay();
            }
        }
        updateAmountToPay();
        validateInput();
    }
}
