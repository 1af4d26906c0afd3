package com.zenlaro.android.payments.views;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.android.zappercode.internal.QuestionModel;
import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.controls.AutoResizeTextView;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.bills.events.GetValidatePaymentFailed;
import com.zenlaro.android.bills.events.GetValidatePaymentFinished;
import com.zenlaro.android.paymentmethods.events.LogPayAnalytic;
import com.zenlaro.android.paymentmethods.legacycreditcard.DecryptPaymentMethodFailed;
import com.zenlaro.android.paymentmethods.legacycreditcard.DecryptPaymentMethodFinished;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.paymentmethods.views.adapters.PaymentMethodAdapter;
import com.zenlaro.android.payments.calculations.Scan2PayCalculateBillVisitor;
import com.zenlaro.android.payments.enums.SplitTypeEnum;
import com.zenlaro.android.payments.events.GetUserTipPercentageFinished;
import com.zenlaro.android.payments.events.SubscribeCloseStarted;
import com.zenlaro.android.payments.events.SubscribeResponseEvent;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import java.util.List;
import java.util.Observer;
import la.droid.lib.zapper.constant.QuestionEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePaymentFragment extends BasePaymentMethodFragment implements
        Observer,
        View.OnClickListener {

    public static final String TAG = BasePaymentFragment.class.getSimpleName();

    private AppCompatButton splitButton;

    private FrameLayout paySecondaryViewFl;

    private LinearLayoutCompat layoutAmountOfOriginal;

    private AutoResizeTextView displayAmountPortionTextView;

    private EditText editableAmountEditText;

    private long editableAmount;

    private PaymentMethodViewModel currentPaymentMethodViewModel;
    private PaymentMethodAdapter paymentMethodAdapter;
    private Scan2PayCalculateBillVisitor scan2PayCalculateBillVisitor;
    private TransactionPayment transactionPayment;

    private boolean isPaymentMethodsExpanded;
    private boolean isSplitBillButtonClicked;
    private boolean resumedSplitBill;

    private boolean postPaymentScreenDisplayed;

    List<Object> paymentMethodsList;

    private int paymentMethodCount = 0;

    private boolean linkBackToAppStarted;

    public boolean billValidationInProgress;
    String paymentReference;

    private Boolean voucherDetailDisplayed;


    private void updateSplitAmountDisplay() {
        try {
            if ((transactionPayment.getSplitBillDetails().getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId()) && !transactionPayment.getSplitBillUtil().isValidOwnAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount()) && isSplitBillButtonClicked) {
                if (transactionPayment.getPaymentData().getSplitBillDetails().getSplitMetaData().getOwnAmount() == 0) {
                    displayAmountPortionTextView.setTextColor(getColor(R.color.primary_red));
                    displayAmountPortionTextView.setText(String.format(getString(R.string.Zapper_SplitBill_BillZero), AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(transactionPayment.getAmount()), transactionPayment.currency.getSymbol(), transactionPayment.getAmount() < 0)).replace(",", " "));
                    displayAmountPortionTextView.setVisibility(View.VISIBLE);
                }
            } else {
                displayAmountPortionTextView.setTextColor(getColor(R.color.medium_grey));
                displayAmountPortionTextView.setText(String.format(getString(R.string.Zapper_SplitBill_SplitAmount), AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(transactionPayment.getAmount()), transactionPayment.currency.getSymbol(), transactionPayment.getAmount() < 0).replace(",", " "), AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount()).replace(",", " "), transactionPayment.currency.getSymbol(), transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() < 0)));
            }

            if (resumedSplitBill) {
                resumedSplitBill = false;
                if ((transactionPayment.getSplitBillDetails().getSplitType() == SplitTypeEnum.PEOPLE.getId()) && transactionPayment.getSplitBillUtil().isValidSplitPeople()) {
                    layoutAmountOfOriginal.setVisibility(View.VISIBLE);
                } else if ((transactionPayment.getSplitBillDetails().getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId()) && transactionPayment.getSplitBillUtil().isValidOwnAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount())) {
                    layoutAmountOfOriginal.setVisibility(View.VISIBLE);
                } else {
                    layoutAmountOfOriginal.setVisibility(View.GONE);
                }
            }

            if (editableAmount == 0) {
                editableAmountEditText.setTextColor(getColor(R.color.light_grey));
            } else {
                editableAmountEditText.setTextColor(getColor(R.color.medium_grey));
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    private boolean checkAppCloseCondition() {
        try {
            if (!postPaymentScreenDisplayed) {
                return false;
            }
            if (transactionPayment.getDeepLinkPaymentModel() == null) {
                return false;
            }
            if (transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus != null && transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() && postPaymentScreenDisplayed) {
                if (transactionPayment.getDeepLinkPaymentModel().getSuccessCallBackUrl() != null && transactionPayment.getDeepLinkPaymentModel().getSuccessCallBackUrl().isEmpty()) {
                    requireActivity().finish();
                    return true;
                }
            } else {
                if (transactionPayment.getDeepLinkPaymentModel().getFailureCallBackUrl() != null && transactionPayment.getDeepLinkPaymentModel().getFailureCallBackUrl().isEmpty()) {
                    requireActivity().finish();
                    return true;
                }
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
        return false;
    }


    private void handleBackPress() {
        if (transactionPayment.isBillsValidationRequired && billValidationInProgress) {
            return;
        }
        if (paySecondaryViewFl.findViewById(R.id.payment_processing_relative_layout) != null) {
            // show bottom sheet dialog
            displayCloseBottomSheetDialog();
        } else {
            MiscUtil.hideSoftKeyboard(getActivity());
            eventBus.post(new SubscribeCloseStarted());

            if (transactionPayment.getDeepLinkPaymentModel() != null) {
                if (transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus != null && transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() && postPaymentScreenDisplayed) {
                    if (transactionPayment.shortCodeSuccessCallBack != null && transactionPayment.shortCodeSuccessCallBack.toLowerCase().contains(getString(R.string.zapper_vouchers).toLowerCase())&& !voucherDetailDisplayed) {
                        if (showVoucherDetails(transactionPayment.shortCodeSuccessCallBack)){
                            voucherDetailDisplayed = true;
                            navigate(R.id.slide_out_to_home);
                            return;
                        }
                    }
                    if (linkBackToAppStarted) {
                        navigate(R.id.slide_out_to_home);
                    } else {
                        transactionPayment.onResumeShowHome = true;
                        linkBackToApp();
                    }

                } else {
                    navigate(R.id.slide_out_to_home);
                }
            } else {
                navigate(R.id.slide_out_to_home);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        handleBackPress();
        return true;
    }

    @Override
    public void onClick(View v) {
        int splitAmountKey = 0;
        isSplitBillButtonClicked = false;
        switch (v.getId()) {
            case R.id.layerShadow:
                transactionPayment.getSplitBillUtil().setIsApplied(true, transactionPayment);
                switch (SplitTypeEnum.getSplitTypeEnum(transactionPayment.getSplitBillDetails().getSplitType())) {
                    case PEOPLE:
                    default:
                        splitByPeople();
                        break;
                    case OWN_AMOUNT:
                        splitOwnAmount(true);
                        break;
                }
                transactionPayment.getSplitBillUtil().setIsApplied(false, null);
                setNonEditableAmount();
                isSplitBillButtonClicked = true;
                collapseSplitBill();
                logSplitBillEvent(0, getString(R.string.analytics_apply_overlay), 0, getString(R.string.analytics_split_bill_value), transactionPayment.getClientOrderID());
                break;
            case R.id.close_button_container:
                handleBackPress();
                break;
            case R.id.statusbar_shadow_placeholder:
            case R.id.layerShadowMethods:
                collapsePaymentMethodsList(true, true);
                break;
            case R.id.splitBillButton:
                switch (SplitTypeEnum.getSplitTypeEnum(transactionPayment.getSplitBillDetails().getSplitType())) {

                    case PEOPLE:
                        splitByPeople();
                        splitAmountKey = 1;
                        break;
                    case OWN_AMOUNT:
                        splitOwnAmount(false);
                        break;
                    default:
                        splitByPeople();
                        break;
                }

                if ((v.getTag().toString().equals(getString(R.string.Zapper_SplitBill_Apply))) || (v.getTag().toString().equals(getString(R.string.Zapper_SplitBill_Undo)))) {
                    if (v.getTag().toString().equals(getString(R.string.Zapper_SplitBill_Undo))) {
                        transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(false, null));
                    } else if (splitAmountKey != 0) {
                        if ((transactionPayment.getSplitBillDetails().getSplitMetaData().getPeopleBy() == 1) && (transactionPayment.getSplitBillDetails().getSplitMetaData().getPeopleFor() == 1)) {
                            transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(false, null));
                        } else {
                            transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(true, null));
                        }
                    } else {
                        transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(true, null));
                    }

                    logSplitBillEvent(transactionPayment.getSplitBillDetails().getSplitMetaData().getPeopleBy(), getString(R.string.analytics_apply_split_bill), transactionPayment.getSplitBillDetails().getSplitMetaData().getPeopleFor(), getString(R.string.analytics_split_bill_value), transactionPayment.getClientOrderID());
                    collapseSplitBill();
                    collapseVoucherViewGroup(false);
                    setNonEditableAmount();
                } else {
                    transactionPayment.getSplitBillUtil().setIsApplied(false, null);
                    expandSplitBill();
                }
                break;
            case R.id.paymentMethods:
                if (paymentMethodsList != null) {
                    paymentMethodCount = paymentMethodsList.size();
                }
                if (!isPaymentMethodsExpanded && paymentMethodCount != 0 && transactionPayment.selectedPaymentMethod != null) {
                    expandPaymentMethodsList(true);
                } else {
                    showPaymentMethodFragment();
                }
                break;
            case R.id.split_by_people_layout:
                if (transactionPayment.getSplitBillUtil().getSplitType() != SplitTypeEnum.PEOPLE.getId()) {
                    splitByPeople();
                }
                break;
            case R.id.split_by_amount_layout:
                splitOwnAmount(true);
                break;
            case R.id.split_plus_imageview:
                transactionPayment.getSplitBillUtil().adjustPeopleBy(true);
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                checkSplitBillButtonText();
                break;
            case R.id.split_pay_plus_imageview:
                transactionPayment.getSplitBillUtil().adjustPeopleFor(true);
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                checkSplitBillButtonText();
                break;
            case R.id.split_by_minus_imageview:
                transactionPayment.getSplitBillUtil().adjustPeopleBy(false);
                if (transactionPayment.getSplitBillUtil().shouldDecrement(3)) {
                    transactionPayment.getSplitBillUtil().adjustPeopleFor(false);
                }
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                checkSplitBillButtonText();
                break;
            case R.id.split_pay_minus_imageview:
                transactionPayment.getSplitBillUtil().adjustPeopleFor(false);
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                checkSplitBillButtonText();
                break;
            case R.id.ic_clear_field:
                transactionPayment.setAmount(0);
                transactionPayment.getPaymentData().getPaymentDetails().setOriginalBillAmount(0);
                setEditableAmount(0, false);
                validateInput();
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                break;

        }
    }

    private void checkSplitBillButtonText() {
        if ((transactionPayment.getSplitBillUtil().getSplitBillDetails().getSplitMetaData().getPeopleBy() == 1) && (transactionPayment.getSplitBillUtil().getSplitBillDetails().getSplitMetaData().getPeopleFor() == 1)) {
            splitButton.setText(getString(R.string.Zapper_SplitBill_Undo));
        } else {
            splitButton.setText(getString(R.string.Zapper_SplitBill_Apply));
        }
        splitButton.setTag(getString(R.string.Zapper_SplitBill_Apply));
    }

    private void logSplitBillEvent(int splitBy, String action, int payFor, String context, String clientOrderID) {
        Bundle analyticsBundle = new Bundle();

        analyticsBundle.putInt(getString(R.string.analytics_split_by), splitBy);
        analyticsBundle.putString(getString(R.string.analytics_action), action);
        analyticsBundle.putInt(getString(R.string.analytics_pay_for), payFor);
        analyticsBundle.putString(getString(R.string.analytics_context), context);
        analyticsBundle.putString(getString(R.string.analytics_client_order_id), clientOrderID);

        analytics.logEvent(getString(R.string.analytics_split_bill), analyticsBundle, false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DecryptPaymentMethodFinished event) {
        if (paymentMethodAdapter != null) {
            for (PaymentMethodViewModel paymentMethodViewModel : paymentMethodAdapter.getItems()) {
                if (paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel &&
                        ((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId() == event.getTransactionPayment().selectedPaymentMethod.getId()) {
                    // the card that was just decrypted is skipped
                } else if (paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                    transactionPayment.setPaymentMethod(event.getTransactionPayment().getPaymentMethod());
                    if (paymentMethodViewModel.isSelected()) {
                        paymentMethodViewModel.setDecrypted(1);
                        break;
                    }
                }
            }
            currentPaymentMethodViewModel.setDecrypted(1);
            if (isCardValid(currentPaymentMethodViewModel) && !isPaymentMethodsExpanded) {
                setPaymentMethodOnFooter(currentPaymentMethodViewModel);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogPayAnalytic event) {
        try {
            if (event == null || event.getProvider() == null || event.getOrderId() == null ||
                    transactionPayment == null || transactionPayment.getClientOrderID() == null ||
                    !transactionPayment.getClientOrderID().equals(event.getOrderId())) {
                return;
            }

            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString(getString(R.string.analytics_payment_method_provider), event.getProvider());
            analytics.logEvent(getString(R.string.analytics_payment_method_pay), analyticsBundle, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DecryptPaymentMethodFailed event) {
        if (paymentMethodAdapter != null) {
            for (PaymentMethodViewModel paymentMethodViewModel : paymentMethodAdapter.getItems()) {
                if (paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel &&
                        ((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId() == event.getCardId()) {
                    if (paymentMethodViewModel.isSelected()) {
                        paymentMethodViewModel.setDecrypted(2);
                        break;
                    }
                }
            }
            if (currentPaymentMethodViewModel.getPaymentMethod() != null && currentPaymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel && ((CreditCardPaymentMethodModel) currentPaymentMethodViewModel.getPaymentMethod()).getId() == event.getCardId()) {
                currentPaymentMethodViewModel.setDecrypted(2);
            }
            isCardValid(currentPaymentMethodViewModel);
            if (!isPaymentMethodsExpanded) {
                setPaymentMethodOnFooter(currentPaymentMethodViewModel);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubscribeResponseEvent subscribeResponseEvent) {
        if (subscribeResponseEvent.getSubscribeResponse() != null && subscribeResponseEvent.getSubscribeResponse().getPaymentResponse().paymentStatus.getClientOrderId().equals(transactionPayment.getClientOrderID())) {
            ZapperLog.d(TAG, "PaymentProcessJournal", "SubscribeResponseEvent");
            ZapperLog.d(TAG, "PaymentProcessJournal", "Response - " + new Gson().toJson(subscribeResponseEvent.getSubscribeResponse()));
            ZapperLog.d(TAG, "PaymentProcessJournal", "Status - " + PaymentStatusEnum.getStatus(subscribeResponseEvent.getSubscribeResponse().getPaymentResponse().paymentStatus.getPaymentStatusId()));
            ZapperLog.d(TAG, "PaymentProcessJournal", "isComplete - " + subscribeResponseEvent.getSubscribeResponse().getPaymentResponse().paymentStatus.isCompleted());
            if (subscribeResponseEvent.getSubscribeResponse().getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() || subscribeResponseEvent.getSubscribeResponse().getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId()) {
                logAnalyticsStatus(getString(R.string.analytics_subscribe));
            }
            handlePaymentResponse(subscribeResponseEvent.getSubscribeResponse().getPaymentResponse());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetUserTipPercentageFinished event) {
        try {
            transactionPayment.defaultTipReceived = true;
            if (event != null && event.getPercentage() != null) {
                for (QuestionModel questionModel : transactionPayment.getZapperCode().getQuestionModels()) {
                    if (questionModel.getId() == QuestionEnum.RESTAURANT_TIP.getId()) {
                        transactionPayment.tipPercentage = event.getPercentage();
                        scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetValidatePaymentFailed event) {
        billValidationInProgress = false;
        transactionPayment.billAmountValidated = true;
        submitPayment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetValidatePaymentFinished event) {
        billValidationInProgress = false;
        try {
            if (event == null || event.getValidateResponse() == null || !event.getValidateResponse().isSuccess()) {
                hidePayButtonSpinner();
                displayBillsValidationBottomSheet(event.getValidateResponse().getMessage());
                return;
            }
            if (event.getValidateResponse().getMessage() == null || event.getValidateResponse().getMessage().equals("")) {
                if (paymentReference.equals(event.getPaymentReference())) {
                    transactionPayment.billAmountValidated = true;
                    submitPayment();
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

    }
}
