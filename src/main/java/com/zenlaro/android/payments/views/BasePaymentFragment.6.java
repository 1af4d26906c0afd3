package com.zenlaro.android.payments.views;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.zappercode.internal.QuestionModel;
import com.android.zapperpayments.Model.Location;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityFinished;
import com.zenlaro.android.base.events.LocationUpdateFinished;
import com.zenlaro.android.base.util.CalculationUtil;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.legacycreditcard.DecryptPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.viewholders.BasePaymentMethodViewHolder;
import com.zenlaro.android.paymentmethods.viewholders.PaymentMethodViewHolderFactory;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.paymentmethods.views.adapters.PaymentMethodAdapter;
import com.zenlaro.android.payments.calculations.Scan2PayCalculateBillVisitor;
import com.zenlaro.android.payments.events.LongRunningPaymentTimerStarted;
import com.zenlaro.android.payments.model.merchant.responses.PaymentMethodResponse;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.util.QuestionUtil;
import java.util.List;
import java.util.Observer;

import la.droid.lib.zapper.constant.PaymentMethodTypeEnum;
import la.droid.lib.zapper.constant.QuestionEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePaymentFragment extends BasePaymentMethodFragment implements Observer, View.OnClickListener {

    public static final String TAG;

    // Payment Amount related objects
    private TransactionPayment transactionPayment;

    private long editableAmount = 0;
    private EditText editableAmountEditText;


    // credit card detail related objects
    List<Object> paymentMethodsList;
    private boolean paymentMethodExpandedOnIntro;
    private boolean paymentMethodsExpanded;
    private PaymentMethodViewModel currentPaymentMethodViewModel;


    /**
     * Boxed Boolean: tested with ! in the GetAllPaymentMethodsFinished and connectivity handlers,
     * so it must be assigned before either event arrives or unboxing throws a
     * NullPointerException.
     */
    private Boolean paymentStarted;

    // calculations
    private Scan2PayCalculateBillVisitor scan2PayCalculateBillVisitor;

    private PaymentMethodAdapter paymentMethodAdapter;

    // Layout ids related objects
    private LinearLayoutCompat layoutFooter;
    private LinearLayoutCompat payButtonLayout;
    private FrameLayout topBarLayout;
    private LinearLayoutCompat closeButton;
    private LinearLayoutCompat headerLayout;
    private RelativeLayout paymentToolbarContainer;
    private RelativeLayout paymentMethodFooterFl;
    private LinearLayoutCompat statusbarShadowPlaceholder;
    private LinearLayoutCompat shadowViewMethods;

    private RecyclerView paymentMethodsRecyclerView;

    boolean cardsAdded;


    private long timerTimeStamp;


    // Connectivity related objects
    private boolean reconnected;
    private boolean zapperPingSuccess;


    // to indicate if error message is shown
    private boolean connectivityBannerDisplayed;
    private static int NETWORK_MESSAGE;
    private boolean isPaymentTimerSet = false;

    private boolean isPaymentMethodsExpanded;


    /**
     * Copies the fixed and percentage fee for the selected method into paymentFee, then reruns the
     * fee check and bill total. If merchant details or a selection are missing, the old fee values
     * stay as they are.
     */
    private void setPaymentFees(boolean discoutCurrencyMismatch, boolean discountUpdated) {


        if (transactionPayment.merchantDetailResponse != null && transactionPayment.selectedPaymentMethod != null) {

            if (transactionPayment.selectedPaymentMethod.getPaymentMethodType() == PaymentMethodTypeEnum.ZAPPER_CREDIT_CARD.getPaymentType()) {
                QuestionModel fixFeeQuestionModel = QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.FEE_FIXED);

                if (fixFeeQuestionModel != null) {
                    // An answer of null, the literal text "null" or an empty string all count as
                    // no fee.
                    if (fixFeeQuestionModel.getAnswer() == null || fixFeeQuestionModel.getAnswer().equals("null") || TextUtils.isEmpty(fixFeeQuestionModel.getAnswer())) {
                        transactionPayment.paymentFee.setFixedFee(0);
                    } else {
                        // The answer is a decimal amount; e.g. "2.50" gives 250 cents. A
                        // non-numeric answer throws NumberFormatException.
                        transactionPayment.paymentFee.setFixedFee(CalculationUtil.convertDoubleValueToCents(Double.parseDouble(fixFeeQuestionModel.getAnswer())));
                    }
                }

                QuestionModel percentageQuestionModel = QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.FEE_PERCENTAGE);

                if (percentageQuestionModel != null) {
                    if (percentageQuestionModel.getAnswer() == null || percentageQuestionModel.getAnswer().equals("null") || TextUtils.isEmpty(percentageQuestionModel.getAnswer())) {
                        transactionPayment.paymentFee.setPercentageFee("0");
                    } else {
                        // The percentage answer from a question is stored as given, unlike the
                        // merchant value below, which is divided by 100.
                        transactionPayment.paymentFee.setPercentageFee(!TextUtils.isEmpty(percentageQuestionModel.getAnswer()) ? percentageQuestionModel.getAnswer() : "0");
                    }
                }

            } else {
                if (transactionPayment.merchantDetailResponse.paymentMethods != null) {
                    for (PaymentMethodResponse paymentMethodResponse : transactionPayment.merchantDetailResponse.paymentMethods) {

                        // All matching entries are applied in order, so if a type appears twice
                        // the last match wins.
                        if (transactionPayment.selectedPaymentMethod.getPaymentMethodType() == paymentMethodResponse.paymentMethodType) {
                            transactionPayment.paymentFee.setFixedFee((int) paymentMethodResponse.fee.fixedFee);
                            // The merchant percentage is scaled by 100, e.g. 250 gives "2.5".
                            // String.valueOf of a number is never empty, so the "0" branch cannot
                            // be taken.
                            transactionPayment.paymentFee.setPercentageFee(TextUtils.isEmpty(String.valueOf(paymentMethodResponse.fee.percentageFee)) ? "0" : String.valueOf(paymentMethodResponse.fee.percentageFee / 100.0));
                        }
                    }
                }
            }
        }

        // Runs even when no fee was set above, so fees from an earlier selection are checked
        // again.
        checkForFees(!transactionPayment.isIntroShown, discountUpdated);

        if (scan2PayCalculateBillVisitor != null) {
            scan2PayCalculateBillVisitor.recalculate(transactionPayment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LocationUpdateFinished event) {
        if (event == null) {
            return;
        }

        if (event.getLocation() != null) {
            transactionPayment.getPaymentData().setLocation(new Location(String.valueOf(event.getLocation().getLongitude()),
                    String.valueOf(event.getLocation().getLatitude()), String.valueOf(event.getLocation().getAccuracy())));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GetAllPaymentMethodsFinished event) {
        ZapperLog.d("MOO", "PM GetAllPaymentMethodsFinished");
        // Ignored once a payment has started or for web payments, so a late reply cannot replace
        // the selected method mid-payment.
        if (event != null && !paymentStarted && !transactionPayment.isWebPaymentOption) {

            transactionPayment.setPaymentMethodApiResponse(event.getPaymentMethodApiResponse());
            transactionPayment.setDefaultPaymentMethodId(event.getDefaultPaymentMethodIdentifier());
            transactionPayment.setPaymentMethodTypesResponse(event.getPaymentMethodTypesResponse());
            paymentMethodsList = event.getPaymentMethodsList();
            cardsAdded = paymentMethodsList != null ? paymentMethodsList.size() > 0 : false;

            // The adapter is cleared before the new list is checked, so an empty result leaves an
            // empty list and shows the no-card message.
            paymentMethodAdapter.getItems().clear();
            List<PaymentMethodViewModel> viewModels = PaymentMethodViewHolderFactory.createViewModels(event.getPaymentMethodsList());
            if (viewModels.size() > 0) {

                for (PaymentMethodViewModel viewModel : viewModels) {
                    // Decryption state as used here: 0 means still to decrypt, 1 decrypted, 2
                    // listed in unDecryptedPaymentMethods. Every model starts at 1 and only credit
                    // cards whose id matches are moved to 2.
                    viewModel.setDecrypted(1);

                    if (transactionPayment.unDecryptedPaymentMethods != null && transactionPayment.unDecryptedPaymentMethods.size() != 0) {
                        if (viewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                            for (Integer unDecryptedPaymentMethodId : transactionPayment.unDecryptedPaymentMethods) {
                                // Integer compared with == against the id; this unboxes only if
                                // getId returns a primitive, otherwise it compares references.
                                if (unDecryptedPaymentMethodId == ((CreditCardPaymentMethodModel) viewModel.getPaymentMethod()).getId()) {
                                    viewModel.setDecrypted(2);
                                    break;
                                }
                            }
                        }
                    }
                }

                viewModels.get(0).setSelected(true);
                // The inline list shows at most three methods; with five view models only the
                // first three are added, and the first of them is always the selected one.
                paymentMethodAdapter.getItems().addAll(viewModels.size() > 3 ? viewModels.subList(0, 3) : viewModels);
                paymentMethodAdapter.notifyDataSetChanged();

                setErrorMessageVisibility(View.GONE, 0);

                // default selected payment method
                if (isPaymentMethodsExpanded || currentPaymentMethodViewModel == null) {
                    if (paymentMethodAdapter.getItems().size() > 0) {
                        // paymentMethodExpandedOnIntro keeps the delayed auto-expand to once per
                        // fragment even if this event arrives several times.
                        if (transactionPayment.getPaymentMethodTypesResponse() != null && !paymentMethodExpandedOnIntro) {
                            paymentMethodExpandedOnIntro = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            expandPaymentMethodsList(true);
                                        }
                                    });
                                }
                            }, 1500);
                        }
                    } else {
                        collapsePaymentMethodsList(false, false);
                    }
                } else {
                    setPaymentMethodOnFooter(currentPaymentMethodViewModel);
                }
            } else {
                setErrorMessageVisibility(View.VISIBLE, R.string.Zapper_PaymentMethods_NoCard);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckZapperServicesConnectivityFinished event) {

        // The TAG check lets several screens share the connectivity event while each reacts only
        // to its own ping.
        if (event.getTAG().equalsIgnoreCase(TAG) && !event.isHasConnectivity()) {
            logAnalyticConnectivity(false);
            showMessageBar(NETWORK_MESSAGE);
            reconnected = false;
            scan2PayCalculateBillVisitor.recalculate(transactionPayment);
            zapperPingSuccess = false;
            setPayButtonEnabled(false);
            // On no connectivity the pay button stays disabled and the check retries every 3000 ms
            // until a success event arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startZapperConnectivityCheck();
                }
            }, 3000);
        } else if (event.getTAG().equalsIgnoreCase(TAG) && event.isHasConnectivity()) {
            zapperPingSuccess = true;
            // A web payment waiting on connectivity goes straight to validateAndPay; a started
            // payment whose banner was shown only resumes its timer.
            if (!paymentStarted && transactionPayment.isWebPaymentOption) {
                validateAndPay();
            } else if (paymentStarted && connectivityBannerDisplayed) {
                //Resume payment timer.
                startPaymentTimer();
            } else {
                if (payButtonLayout != null) {
                    validateInput();
                }
                logAnalyticConnectivity(true);
                hideMessageBar();

                // reconnected makes the re-decrypt pass run once per recovery; it is cleared again
                // on the next failure.
                if (!reconnected) {
                    reconnected = true;
                    for (PaymentMethodViewModel paymentMethodViewModel : paymentMethodAdapter.getItems()) {
                        if (paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                            // After a reconnect every card is set back to 0 (to decrypt) and only
                            // the currently selected one posts a decrypt request at once.
                            paymentMethodViewModel.setDecrypted(0);

                            // currentPaymentMethodViewModel is cast to a credit card model here; a
                            // null or alternate selection would throw.
                            if (((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId() == ((CreditCardPaymentMethodModel) currentPaymentMethodViewModel.getPaymentMethod()).getId()) {
                                eventBus.post(new DecryptPaymentMethodStarted(transactionPayment));
                                setPaymentMethodOnFooter(paymentMethodViewModel);
                            }
                        }
                    }
                    paymentMethodAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The button is enabled only when both the caller asks for it and the last ping succeeded, so
     * a failed ping overrides validation. Returns the state actually applied.
     */
    private boolean setPayButtonEnabled(boolean enabled) {
        boolean enabledActual = zapperPingSuccess && enabled;
        try {
            if (payButtonLayout != null) {
                // Disabled state is shown at half alpha and also made non-clickable, not just
                // greyed.
                payButtonLayout.setAlpha(enabledActual ? 1f : .5f);
                payButtonLayout.setEnabled(enabledActual);
                payButtonLayout.setClickable(enabledActual);
            }
            return enabledActual;
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return enabledActual;
        }
    }

    /**
     * Posts the timer start once: isPaymentTimerSet blocks repeats, and nothing starts while a
     * dialog is visible.
     */
    private void startPaymentTimer() {
        if (!isPaymentTimerSet && !transactionPayment.isDialogVisible) {
            timerTimeStamp = System.currentTimeMillis();
            eventBus.post(new LongRunningPaymentTimerStarted(timerTimeStamp));
            isPaymentTimerSet = true;
        }
    }


    /**
     * This method handles a lot of the ui layout changes for when the payments list is shown/hidden
     *
     * @param shouldAnimate Flag used to indicate if the change should be done using the animation method or directly
     */
    private void collapsePaymentMethodsList(boolean shouldAnimate, boolean animateToLight) {
        // paymentMethodsExpanded and isPaymentMethodsExpanded are both cleared here; expand sets
        // the second only when a method is selected.
        paymentMethodsExpanded = false;
        if (shouldAnimate) {
            ZapperAnimationUtil.collapse(paymentMethodsRecyclerView, 300, new ZapperAnimationUtil.AnimationCallback() {
                @Override
                public void onStart() {
                    statusbarShadowPlaceholder.setVisibility(View.VISIBLE);
                    shadowViewMethods.setVisibility(View.VISIBLE);
                    // The shadow stops taking clicks as soon as the collapse starts, so a tap
                    // during the animation cannot reopen or collapse again.
                    shadowViewMethods.setOnClickListener(null);
                    shadowViewMethods.setClickable(false);
                }

                @Override
                public void onFinish() {
                    setStatusAndNavigationBarLight(true, true, 0);
                    statusbarShadowPlaceholder.setVisibility(View.GONE);
                    shadowViewMethods.setVisibility(View.GONE);
                }

                @Override
                public void onPercentageUpdate(float percentage) {
                    statusbarShadowPlaceholder.setAlpha(percentage);
                    shadowViewMethods.setAlpha(percentage);
                }
            });
        } else {
            shadowViewMethods.setOnClickListener(null);
            shadowViewMethods.setClickable(false);
            paymentMethodsRecyclerView.setVisibility(View.GONE);
            ZapperAnimationUtil.shadowAnimation(false, shadowViewMethods, 0);

            if (animateToLight) {
                setStatusAndNavigationBarLight(true, true, 55);
            }
        }

        isPaymentMethodsExpanded = false;

        // Collapsing always redraws the current selection on the footer, replacing the "list/add"
        // prompt set by expand.
        setPaymentMethodOnFooter(currentPaymentMethodViewModel);
    }

    /**
     * This method handles a lot of the ui layout changes for when the payments list is shown/hidden
     *
     * @param shouldAnimate Flag used to indicate if the change should be done using the animation method or directly
     */
    private void expandPaymentMethodsList(boolean shouldAnimate) {
        paymentMethodsExpanded = true;
        // Expansion is skipped when nothing is selected or it is already open, so repeated calls
        // do not restack the animation.
        if (transactionPayment.selectedPaymentMethod != null && !isPaymentMethodsExpanded) {
            setErrorMessageVisibility(View.GONE, 0);

            isPaymentMethodsExpanded = true;

            ((AppCompatImageView) paymentMethodFooterFl.findViewById(R.id.payment_method_icon)).setImageResource(R.drawable.img_card_default);
            ((AppCompatImageView) paymentMethodFooterFl.findViewById(R.id.payment_method_right_icon_item)).setImageResource(R.drawable.ic_chevron_right_grey);
            ((AppCompatTextView) paymentMethodFooterFl.findViewById(R.id.payment_method_name_item)).setText(getString(R.string.Zapper_PaymentMethods_List));

            paymentMethodFooterFl.findViewById(R.id.payment_method_icon_error).setVisibility(View.GONE);
            paymentMethodFooterFl.findViewById(R.id.payment_method_sub_name_item).setVisibility(View.GONE);
            paymentMethodFooterFl.findViewById(R.id.payment_method_error_text_view).setVisibility(View.GONE);

            // More than three methods means some are hidden from the inline list, so the footer
            // offers the full list; otherwise it offers adding one.
            if (transactionPayment.getPaymentMethodCount() > 3) {
                ((AppCompatTextView) paymentMethodFooterFl.findViewById(R.id.payment_method_name_item)).setText(getString(R.string.Zapper_PaymentMethods_List));
            } else {

                ((AppCompatTextView) paymentMethodFooterFl.findViewById(R.id.payment_method_name_item)).setText(getString(R.string.Zapper_PaymentMethods_Add));
            }

            if (shouldAnimate) {
                ZapperAnimationUtil.expand(paymentMethodsRecyclerView, 300, new ZapperAnimationUtil.AnimationCallback() {
                    @Override
                    public void onStart() {

                        statusbarShadowPlaceholder.setVisibility(View.VISIBLE);
                        shadowViewMethods.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        setStatusAndNavigationBarLight(false, true, 0);
                        // The shadow becomes clickable only when the expand finishes, so a click
                        // during the animation is not taken as a collapse.
                        shadowViewMethods.setOnClickListener(BasePaymentFragment.this);
                        shadowViewMethods.setClickable(true);
                    }

                    @Override
                    public void onPercentageUpdate(float percentage) {
                        ZapperLog.d("MOO", "onPercentageUpdate " + percentage);
                        shadowViewMethods.setAlpha(percentage);
                        statusbarShadowPlaceholder.setAlpha(percentage);
                    }
                });
            } else {
                paymentMethodsRecyclerView.setVisibility(View.VISIBLE);
                shadowViewMethods.setOnClickListener(this);
                shadowViewMethods.setClickable(true);
            }

            ZapperAnimationUtil.shadowAnimation(true, shadowViewMethods, 30, new ZapperAnimationUtil.AnimationCallback() {
                @Override
                public void onStart() {
                    setStatusAndNavigationBarLight(false, true, 0);
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onPercentageUpdate(float percentage) {
                }
            });

        }
    }

    private void showPaymentMethodFragment() {

        // getArguments() is used without a null check; the fragment must have been created with
        // arguments.
        final Bundle args = getArguments();
        persistCreditCardState();
        args.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);

        try {

            if (isPaymentMethodsExpanded) {
                collapsePaymentMethodsList(true, true);
            }

            // The 250 ms delay lets the collapse started above run before navigating away; if
            // posting fails, navigation happens at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (paymentToolbarContainer != null) {
                                closeButton.setVisibility(View.INVISIBLE);
                            }
                            navigate(R.id.scan2pay_to_payment_methods, args);
                        }
                    });
                }
            }, 250);
        } catch (Exception e) {
            navigate(R.id.scan2pay_to_payment_methods, args);
        }
    }


    /**
     * Adds a credit card view into the scrollable ui element
     * setting it into a state so the user knows indicating that is the selected credit card.
     */
    private void setPaymentMethodOnFooter(PaymentMethodViewModel paymentMethodViewModel) {

        if (paymentMethodViewModel == null) {
            return;
        }

        // The footer uses a fresh view holder rather than the list one, so the selection shows
        // while the list is collapsed.
        BasePaymentMethodViewHolder basePaymentMethodViewHolder = PaymentMethodViewHolderFactory.createViewHolder(paymentMethodViewModel.getViewType());

        paymentMethodViewModel.setSelected(true);
        currentPaymentMethodViewModel = paymentMethodViewModel;
        basePaymentMethodViewHolder.create(getActivity().getLayoutInflater(), paymentMethodFooterFl, getContext());
        basePaymentMethodViewHolder.bind(paymentMethodViewModel);


        // view type 0 is a credit card, 1 an alternate payment method
        switch (paymentMethodViewModel.getViewType()) {
            case 0: {
                CreditCardPaymentMethodModel creditCardPaymentMethodModel = (CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod();

                transactionPayment.selectedPaymentMethod = creditCardPaymentMethodModel;

                // A card is decrypted only when marked 0; alternate methods always post a decrypt
                // request.
                if (paymentMethodViewModel.isDecrypted() == 0) {
                    eventBus.post(new DecryptPaymentMethodStarted(transactionPayment));
                }

                break;
            }
            case 1: {

                eventBus.post(new DecryptPaymentMethodStarted(transactionPayment));

                AlternatePaymentMethodStoredModel alternatePaymentMethodStoredModel = (AlternatePaymentMethodStoredModel) paymentMethodViewModel.getPaymentMethod();
                transactionPayment.selectedPaymentMethod = alternatePaymentMethodStoredModel;

                break;
            }
        }


        paymentMethodFooterFl.removeAllViews();
        paymentMethodFooterFl.addView(basePaymentMethodViewHolder.getRootView());
        paymentMethodFooterFl.findViewById(R.id.payment_method_right_icon_item).setVisibility(View.VISIBLE);
        ((AppCompatImageView) paymentMethodFooterFl.findViewById(R.id.payment_method_right_icon_item)).setImageResource(R.drawable.ic_chevron_down_grey);

        // Validation runs after every selection change so the pay button follows the new method.
        validateInput();
    }

    /***** Private Utilities ******/

    private void introTransition() {
        // On a later return the views are shown directly; the spring animation and keyboard prompt
        // run only on the first intro.
        if (transactionPayment.isIntroShown) {

            try {
                headerLayout.setVisibility(View.VISIBLE);
                payButtonLayout.setVisibility(View.VISIBLE);
                layoutFooter.setVisibility(View.VISIBLE);
                paymentToolbarContainer.setBackgroundColor(getResources().getColor(R.color.white));
            } catch (Exception e) {
                headerLayout.setVisibility(View.VISIBLE);
                payButtonLayout.setVisibility(View.VISIBLE);
                layoutFooter.setVisibility(View.VISIBLE);
                paymentToolbarContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else {

            try {
                // The flag is set before animating so a failure below still does not replay the
                // intro.
                transactionPayment.isIntroShown = true;

                headerLayout.setVisibility(View.VISIBLE);
                paymentToolbarContainer.setBackgroundColor(getResources().getColor(R.color.white));
                ZapperAnimationUtil.springBounceAnimation(topBarLayout, -800);

                try {
                    payButtonLayout.setVisibility(View.VISIBLE);
                    ZapperAnimationUtil.springBounceAnimation(payButtonLayout, 400);

                    layoutFooter.setVisibility(View.VISIBLE);
                    ZapperAnimationUtil.springBounceAnimation(layoutFooter, 400);
                } catch (Exception e1) {
                    ZapperLog.e(TAG, e1.getMessage(), e1);
                    headerLayout.setVisibility(View.VISIBLE);
                    payButtonLayout.setVisibility(View.VISIBLE);
                    layoutFooter.setVisibility(View.VISIBLE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getActivity() == null) {
                                return;
                            }

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The keyboard is offered 1200 ms after the intro only for
                                        // an editable amount still at zero.
                                        if (transactionPayment.isEditableAmount && editableAmountEditText.isEnabled() && editableAmount == 0) {
                                            showKeyboard(false);
                                        }
                                    } catch (Exception e) {
                                        ZapperLog.e(TAG, e.getMessage(), e);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                    }
                }, 1200);
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
                headerLayout.setVisibility(View.VISIBLE);
                payButtonLayout.setVisibility(View.VISIBLE);
                layoutFooter.setVisibility(View.VISIBLE);
            }
        }
    }

}
