package com.zenlaro.android.payments.views;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.enums.CheckZapperService;
import com.zenlaro.android.base.enums.EncryptionLevelEnum;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityStarted;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.controls.AutoResizeTextView;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.paymentmethods.views.adapters.PaymentMethodAdapter;
import com.zenlaro.android.payments.calculations.Scan2PayCalculateBillVisitor;
import com.zenlaro.android.payments.enums.SplitTypeEnum;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.views.bottomsheets.SplitBillCalculatorBottomSheet;
import com.zenlaro.android.payments.views.listener.CalculatorListener;
import com.zenlaro.android.payments.views.model.SplitAmount;
import java.util.ArrayList;
import java.util.Observer;
import la.droid.lib.zapper.constant.TaskType;

public class BasePaymentFragment extends BasePaymentMethodFragment implements
        Observer, View.OnClickListener {

    public static final String TAG = BasePaymentFragment.class.getSimpleName();

    private static int NETWORK_MESSAGE;

    private boolean paymentMethodsExpanded;

    private PaymentMethodViewModel currentPaymentMethodViewModel;

    private TransactionPayment transactionPayment;

    private Boolean paymentStarted;

    private AutoResizeTextView autoResizeTextView;
    private EditText editableAmountEditText;
    private AppCompatTextView amountLabelTextView;
    private RelativeLayout layoutSplitButton;
    private LinearLayoutCompat payButtonLayout;
    private AppCompatButton splitButton;
    private LinearLayoutCompat layoutAmountOfOriginal;

    private long editableAmount;

    private SplitBillCalculatorBottomSheet splitBillCalculatorBottomSheet;

    private LinearLayoutCompat expandableLayout;
    private AppCompatImageView clearFieldBtn;

    private ArrayList<SplitAmount> splitAmountList;

    private View shadowView;

    private Scan2PayCalculateBillVisitor scan2PayCalculateBillVisitor;

    private int splitButtonWidth, splitButtonHeight;
    private String splitTag;

    private LinearLayoutCompat closeButton;

    private RelativeLayout messageStatusLayout;

    private boolean zapperPingSuccess;

    private PaymentMethodAdapter paymentMethodAdapter;

    private FrameLayout paySecondaryViewFl;

    LinearLayoutCompat paymentAmountLayout;
    private View paymentDefaultView;

    View processingView;

    private void updateAmountToPay() {
        try {

            // set the formatted string amount
            String displayAmount = AmountDisplayUtil.displayAmountWithCurrency(
                    String.valueOf(transactionPayment.getAmountForDisplay()),
                    transactionPayment.currency != null ? transactionPayment.currency.getSymbol() : "",
                    transactionPayment.getAmountForDisplay() < 0
            );

            // Thousands separators are shown as spaces, so "1,234.50" is displayed as "1 234.50".
            displayAmount = displayAmount.replace(",", " ");

            // A payment is cardless only when the selected voucher covers the bill and there is no
            // usable method, meaning none is selected or it has expired. Every other path clears
            // isCardlessPayment, so the flag always matches the button text.
            if (this.validateIfSelectedVoucherCanCoverTheBill()) {
                if (transactionPayment.selectedPaymentMethod == null || transactionPayment.selectedPaymentMethod.isExpired()) {
                    autoResizeTextView.setText(getString(R.string.Zapper_Cardless_Payment_Redeem));
                    transactionPayment.isCardlessPayment = true;
                } else {
                    transactionPayment.isCardlessPayment = false;
                    autoResizeTextView.setText(String.format("%s %s", getString(R.string.Zapper_General_Pay), displayAmount));
                }
            } else {
                transactionPayment.isCardlessPayment = false;
                autoResizeTextView.setText(String.format("%s %s", getString(R.string.Zapper_General_Pay), displayAmount));
            }

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    private void expandSplitBill() {

        closeButton.setVisibility(View.INVISIBLE);

        splitButton.setText(getString(R.string.Zapper_SplitBill_Apply));

        splitButton.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.background_base_splitbutton_corners, null));

        splitButton.setTag(getString(R.string.Zapper_SplitBill_Apply));

        layoutAmountOfOriginal.setVisibility(View.VISIBLE);

        if (transactionPayment.getSplitBillUtil().getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId()) {
            ZapperAnimationUtil.expandMeasuredHeight(expandableLayout, 400, 200);
        } else {
            // A 1-by-1 people split has no effect, so the count is bumped and the bill
            // recalculated before the split controls are shown.
            if (transactionPayment.getSplitBillUtil().getPeopleBy() == 1
                    && transactionPayment.getSplitBillUtil().getPeopleFor() == 1) {

                transactionPayment.getSplitBillUtil().adjustPeopleBy(true);
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                checkSplitBillButtonText();
            }

            // Expand height
            if (layoutAmountOfOriginal.getVisibility() == View.GONE || layoutAmountOfOriginal.getHeight() <= 5) {
                ZapperAnimationUtil.expand(layoutAmountOfOriginal, 200, null);
            }
            ZapperAnimationUtil.expandMeasuredHeight(getView().findViewById(R.id.split_items_plus_minus_holder), 400, 386);
            ZapperAnimationUtil.expand(expandableLayout, 400, null);
        }

        // The button's collapsed size is captured only on the first expand. collapseSplitBill
        // resizes back to these values, so they must be read before resizeView grows the button to
        // fill its parent.
        if (splitButtonWidth == 0) {
            splitButtonWidth = splitButton.getMeasuredWidth();
            splitButtonHeight = splitButton.getMeasuredHeight();
        }

        ZapperAnimationUtil.resizeView(splitButton, 400,
                layoutSplitButton.getMeasuredWidth(),
                layoutSplitButton.getMeasuredHeight());

        ZapperAnimationUtil.shadowAnimation(true, shadowView, 400);

        amountLabelTextView.setText(getString(R.string.Zapper_General_YourSplit));
    }

    private void collapseSplitBill() {

        closeButton.setVisibility(View.VISIBLE);

        splitButton.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.split_bill_button, null));

        // When neither a valid people split nor a valid own amount exists, the split is abandoned:
        // the label, the tag and the applied flag are all reset. Otherwise the button offers to
        // edit the existing split.
        if (!transactionPayment.getSplitBillUtil().isValidSplitPeople() &&
                !transactionPayment.getSplitBillUtil().isValidOwnAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount())) {
            splitButton.setText(getString(R.string.Zapper_General_SplitBill));
            splitButton.setTag(getString(R.string.Zapper_General_SplitBill));
            // splitTag is passed to the calculator sheet the next time it is built, so the sheet
            // knows whether it opens a new split or edits one.
            splitTag = "split_bill_calc_event";

            amountLabelTextView.setText(getString(R.string.Zapper_General_YourBill));

            ZapperAnimationUtil.collapseMeasureHeight(layoutAmountOfOriginal, 400, new ZapperAnimationUtil.AnimationCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onPercentageUpdate(float percentage) {

                }

                @Override
                public void onFinish() {
                    // The layout is set to GONE only after the collapse animation finishes.
                    // Setting it earlier would cut the animation short.
                    layoutAmountOfOriginal.setVisibility(View.GONE);
                }
            });

            transactionPayment.getSplitBillUtil().setIsApplied(false, transactionPayment);

        } else {
            splitButton.setText(getString(R.string.Zapper_SplitBill_EditSplit));
            splitButton.setTag(getString(R.string.Zapper_SplitBill_EditSplit));
            splitTag = "edit_split_calc_event";

            amountLabelTextView.setText(getString(R.string.Zapper_General_YourSplit));
        }

        ZapperAnimationUtil.collapseMeasuredHeight(expandableLayout, 400);

        ZapperAnimationUtil.resizeView(splitButton, 400, splitButtonWidth, splitButtonHeight);

        ZapperAnimationUtil.shadowAnimation(false, shadowView, 400);


        splitButton.setClickable(true);


        // The keyboard is hidden because the sheet or the amount field may have had focus while
        // the split was open.
        MiscUtil.hideSoftKeyboard(getContext(), editableAmountEditText);

        // Input is validated and the bill recalculated last, after the split state and the applied
        // flag have settled.
        this.validateInput();

        scan2PayCalculateBillVisitor.recalculate(transactionPayment);
    }

    private void splitByPeople() {

        ZapperLog.d(TAG, "splitByPeople");

        transactionPayment.getSplitBillUtil().setSplitType(SplitTypeEnum.PEOPLE.getId());

        // Wrap the expandable layout's height to its content
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) expandableLayout.getLayoutParams();
        layoutParams.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;


        ZapperAnimationUtil.expandMeasuredHeight(getView().findViewById(R.id.split_items_plus_minus_holder), 400, 386);

        AppCompatImageView ownAmountIcon = getView().findViewById(R.id.split_by_people_imageview);
        ownAmountIcon.setImageResource(R.drawable.people_inverse);

        AppCompatImageView ownPeopleIcon = getView().findViewById(R.id.split_by_amount_imageview);
        ownPeopleIcon.setImageResource(R.drawable.amount);

        ((AppCompatTextView) getView().findViewById(R.id.split_own_amount_textview)).setTextColor(getColor(R.color.dark_grey));
        ((AppCompatTextView) getView().findViewById(R.id.split_by_people_textview)).setTextColor(getColor(R.color.primary_blue));

        setNonEditableAmount();

        scan2PayCalculateBillVisitor.recalculate(transactionPayment);
    }

    private void openSplitBottomSheet() {

        // The sheet is hosted by the child fragment manager, so it is tied to this fragment's
        // lifecycle.
        splitBillCalculatorBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");

    }

    private void splitOwnAmount(boolean showCalculator) {

        AppCompatImageView ownAmountIcon = getView().findViewById(R.id.split_by_people_imageview);
        ownAmountIcon.setImageResource(R.drawable.people);

        AppCompatImageView ownPeopleIcon = getView().findViewById(R.id.split_by_amount_imageview);
        ownPeopleIcon.setImageResource(R.drawable.amount_inverse);

        ((AppCompatTextView) getView().findViewById(R.id.split_own_amount_textview)).setTextColor(getColor(R.color.primary_blue));
        ((AppCompatTextView) getView().findViewById(R.id.split_by_people_textview)).setTextColor(getColor(R.color.dark_grey));

        if(showCalculator) {
            transactionPayment.getSplitBillUtil().setSplitType(SplitTypeEnum.OWN_AMOUNT.getId());
            try {
                // A new calculator sheet is built on each open, so it starts from the current
                // transaction, the previous split list and the tag.
                this.splitBillCalculatorBottomSheet = new SplitBillCalculatorBottomSheet(new CalculatorListener() {
                    @Override
                    public void done(long total, ArrayList<SplitAmount> amountDTOArrayList,
                                     boolean applySplit) {

                        if (applySplit) {
                            // On apply, the own amount is stored and the split details are marked
                            // applied. Cancelling restores the original bill. Both paths then
                            // collapse the split UI.
                            splitAmountList = amountDTOArrayList;

                            transactionPayment.getSplitBillUtil().addOwnAmount(total);
                            splitBillCalculatorBottomSheet.dismiss();

                            transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(true, null));
                        } else {
                            resetSplitBill();
                        }

                        collapseSplitBill();
                    }

                    @Override
                    public void slideDown(long total, boolean applySplit,
                                          ArrayList<SplitAmount> amountDTOArrayList) {

                        // An empty list from the sheet keeps the previous split list instead of
                        // overwriting it.
                        if (!amountDTOArrayList.isEmpty()) {
                            splitAmountList = amountDTOArrayList;
                        }

                        if (applySplit) {
                            transactionPayment.getSplitBillUtil().addOwnAmount(total);

                            transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(true, null));

                        } else {
                            resetSplitBill();
                        }

                        collapseSplitBill();
                    }
                }, transactionPayment, splitAmountList, splitTag);
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
            openSplitBottomSheet();
        } else {
            splitByPeople();
        }
    }

    /**
     * The bill goes back to its original amount in both the transaction and the payment details.
     * The own amount is zeroed and the split type is set to NONE in both places, so neither copy
     * keeps a partial split.
     */
    private void resetSplitBill() {

        transactionPayment.getSplitBillUtil().setSplitType(SplitTypeEnum.NONE.getId());
        transactionPayment.setAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount());
        transactionPayment.getPaymentData().getPaymentDetails().setAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount());
        transactionPayment.getPaymentData().getSplitBillDetails().getSplitMetaData().setOwnAmount(0);
        transactionPayment.getPaymentData().getSplitBillDetails().setSplitType(SplitTypeEnum.NONE.getId());
    }

    /**
     * Validates the input entry to customize the display accordingly
     *
     */
    private void validateInput() {

        // Pay is enabled only with a valid method and an amount above zero. An amount of 0 also
        // greys the field text.
        boolean valid = this.hasValidPaymentMethodSelected() && editableAmount > 0;

        if (editableAmount == 0) {
            editableAmountEditText.setTextColor(getColor(R.color.light_grey));
        } else {
            editableAmountEditText.setTextColor(getColor(R.color.medium_grey));
        }

        ZapperAnimationUtil.setGreyOutView(payButtonLayout, valid);
        setPayButtonEnabled(valid);

        // For fixed amounts, the label shows donation for charity codes, otherwise bill or split
        // according to the split state. For editable amounts, quantity control takes precedence;
        // otherwise a positive amount reads "edit" and zero reads "enter".
        if(!transactionPayment.isEditableAmount) {
            if (transactionPayment.getZapperCode().getType() == TaskType.CHARITY.getId()) {
                amountLabelTextView.setText(getString(R.string.Zapper_General_YourDonation));
            } else if (transactionPayment.getSplitBillUtil() != null) {

                if (!transactionPayment.getSplitBillUtil().isValidSplitPeople() &&
                        !transactionPayment.getSplitBillUtil().isValidOwnAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount()))
                    amountLabelTextView.setText(getString(R.string.Zapper_General_YourBill));
                else
                    amountLabelTextView.setText(getString(R.string.Zapper_General_YourSplit));

            }
        }
        else if (transactionPayment.isEditableAmount && !transactionPayment.isQuantityControl && transactionPayment.getAmount() > 0) {

            amountLabelTextView.setText(getString(R.string.Zapper_General_EditAmount));
        } else if (transactionPayment.isEditableAmount && transactionPayment.isQuantityControl) {
            amountLabelTextView.setText(getString(R.string.Zapper_General_ItemAmount));
        }else if (transactionPayment.isEditableAmount && transactionPayment.getAmount() > 0) {
            amountLabelTextView.setText(getString(R.string.Zapper_General_EditAmount));
        } else {
                amountLabelTextView.setText(getString(R.string.Zapper_General_EnterAmount));
        }


    }

    private void cancelQuickPay() {

        // The cancel runs at most once per payment, and never after the payment has started.
        if (transactionPayment.isQuickPay
                && !transactionPayment.isQuickPayCancelled
                && !paymentStarted) {

            transactionPayment.isQuickPayCancelled = true;

            // if the process payment is being restarted but the animation has not finished just reset it
            try {

                // Fading out the processing view clears the secondary container when it finishes.
                // If the animation throws, the container is cleared in the catch block instead.
                if (processingView != null) {
                    processingView.clearAnimation();

                    ZapperAnimationUtil.fadeOutAnimation(processingView, 300, new ZapperAnimationUtil.AnimationCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onPercentageUpdate(float percentage) {

                        }

                        @Override
                        public void onFinish() {

                            processingView.clearAnimation();
                            if (paySecondaryViewFl != null)
                                paySecondaryViewFl.removeAllViews();
                        }
                    });
                }

                if (paymentAmountLayout != null) {
                    paymentAmountLayout.clearAnimation();
                    ZapperAnimationUtil.fadeOutAnimation(paymentAmountLayout, 300, new ZapperAnimationUtil.AnimationCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onPercentageUpdate(float percentage) {

                        }

                        @Override
                        public void onFinish() {

                            paymentAmountLayout.clearAnimation();
                        }
                    });
                }


            } catch (Exception e) {

                if (paySecondaryViewFl != null)
                    paySecondaryViewFl.removeAllViews();
            }
            // After a cancel, the status message is hidden and connectivity is checked again
            // before the intro transition replays.
            messageStatusLayout = paymentDefaultView.findViewById(R.id.message_holder);
            messageStatusLayout.setVisibility(View.GONE);

            startZapperConnectivityCheck();

            this.paySecondaryViewFl.setVisibility(View.GONE);
            introTransition();
        }

    }

    /**
     * The ping flag is reset and pay is disabled until a connectivity result for the payments
     * service arrives on the event bus.
     */
    private void startZapperConnectivityCheck() {
        zapperPingSuccess = false;
        setPayButtonEnabled(false);
        eventBus.post(new CheckZapperServicesConnectivityStarted(TAG, CheckZapperService.ZAPPER_PAYMENTS));
    }

    /**
     * Returns true when there is nothing to check: no selected method, no view model, a method
     * that is not a card, or a card not encrypted at SERVER level. For a SERVER card it also
     * returns true once a server key exists and the entry's state is not 2. Otherwise it returns
     * false after putting the card in state 2.
     */
    private boolean checkIfCardIsDecrypted() {
        if(transactionPayment.selectedPaymentMethod == null || currentPaymentMethodViewModel == null) return true;

        if(currentPaymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
            CreditCardPaymentMethodModel cardPaymentMethod = (CreditCardPaymentMethodModel) currentPaymentMethodViewModel.getPaymentMethod();

            if (cardPaymentMethod.getCardNumberEncryptionLevel() == EncryptionLevelEnum.SERVER) {
                if (!TextUtils.isEmpty(creditCardBroker.getEncryptionKeyFromServer())
                        && currentPaymentMethodViewModel.isDecrypted() != 2) {
                    return true;
                }
                // give every list entry of this card the same decryption state
                if(paymentMethodAdapter != null) {
                    for(PaymentMethodViewModel paymentMethodViewModel : paymentMethodAdapter.getItems()) {
                        if(paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                            if(((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId() == cardPaymentMethod.getId()) {
                                paymentMethodViewModel.setDecrypted(2);
                            }
                        }
                    }
                    paymentMethodAdapter.notifyDataSetChanged();
                }

            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    private void validateAndPay() {
        try {

            // The payment method list is collapsed before validating, so the error message and pay
            // flow are not drawn under an open list.
            if (paymentMethodsExpanded) {
                collapsePaymentMethodsList(true, false);
            }

            // checkIfCardIsDecrypted returns false only for a server-encrypted card that still
            // needs decryption, so only that case logs a decryption error. Every other case hides
            // the error message.
            if(!checkIfCardIsDecrypted()) {
                logPaymentMethodErrors();
            } else {
                setErrorMessageVisibility(View.GONE, 0);
            }

            logPaymentStartTimeEvent();

            // These timed events start before submitPayment, so their durations cover the whole
            // request and UI update. They must stay ahead of the submit call.
            analytics.startTimedEvent(getString(R.string.analytics_payment_endpoint_invoked));
            analytics.startTimedEvent(getString(R.string.analytics_payment_confirmation_api));
            analytics.startTimedEvent(getString(R.string.analytics_payment_confirmation_updated_ui));
            analytics.startTimedEvent(getString(R.string.analytics_payment_complete_updated_ui));

            analyticsTrackQrCodeReaderEvent();

            // With no network, cancelQuickPay runs first so an unstarted quick pay is marked
            // cancelled before the message bar shows.
            if (!MiscUtil.isActiveNetworkAvailable(getContext())) {

                cancelQuickPay();

                showMessageBar(NETWORK_MESSAGE);
                // Only reached as true when the quick pay was not cancelled above, which means the
                // payment had already started. In that case nothing more is submitted. In every
                // other offline case the flow falls through to the method check.
                if(transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled) {
                    return;
                }
            }

            if (this.hasValidPaymentMethodSelected()) {
                submitPayment();
            } else {
                cancelQuickPay();
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Close and clear are made clickable or not together, so neither can act while the other is
     * locked.
     */
    private void enableCloseButton(boolean enabled) {
        this.closeButton.setClickable(enabled);
        this.clearFieldBtn.setClickable(enabled);
    }

    // Log the start time for the payment process
    private void logPaymentStartTimeEvent() {

        // A code type of -1 is logged as UNSUPPORTED so the analytics event always carries a task
        // type.
        int type = TaskType.UNSUPPORTED.getId();
        if (transactionPayment.getZapperCode().getType() != -1) {
            type = transactionPayment.getZapperCode().getType();
        }

        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.analytics_payment_started_qr_code_task_type), type);
        bundle.putString(getString(R.string.analytics_payment_started_qr_code), transactionPayment.getZapperCode().getOriginalValue());
        analytics.logEvent(getString(R.string.analytics_payment_started), bundle, true);
    }

    private void logPaymentMethodErrors() {

        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_error), getString(R.string.analytics_error_decryption_failed));
        bundle.putString(getString(R.string.analytics_context), getString(R.string.analytics_context_scan2Pay));
        bundle.putString(getString(R.string.analytics_action), getString(R.string.analytics_payment_method_errors_on_error_show));

        analytics.logEvent(getString(R.string.analytics_payment_method_errors), bundle, false);
    }
}
