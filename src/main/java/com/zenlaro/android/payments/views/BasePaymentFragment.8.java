package com.zenlaro.android.payments.views;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.zappercode.ZapperCode;
import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.utility.Timestamp;
import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.biometrics.BiometricHandler;
import com.zenlaro.android.base.biometrics.interfaces.AuthenticationCallback;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.views.controls.AutoResizeTextView;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.payments.enums.SplitTypeEnum;
import com.zenlaro.android.payments.model.AnalyticsPaymentModel;
import com.zenlaro.android.payments.model.AnalyticsScanModel;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.preferences.enums.PinEnum;
import com.zenlaro.android.preferences.repository.PreferenceRepository;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observer;

/**
 * Payment screen base: checks the selected payment method and vouchers, runs the PIN or biometric
 * step before submitting, drives the pay-button spinner and logs scan and payment analytics.
 */
public class BasePaymentFragment extends BasePaymentMethodFragment implements Observer, View.OnClickListener {

    public static final String TAG = BasePaymentFragment.class.getSimpleName();

    private boolean paySpinnerActive;
    private ProgressBar progressBarPayNow;
    private LinearLayoutCompat payButtonLayout;
    private View paymentDefaultView;
    private AutoResizeTextView autoResizeTextView;
    private TransactionPayment transactionPayment;
    private PaymentMethodViewModel currentPaymentMethodViewModel;
    private AppCompatTextView displayTitleTextView;
    BiometricHandler biometricHandler;
    private EditText editableAmountEditText;
    private List<Integer> redeemedVoucherIds;

    private void analyticsTrackQrCodeReaderEvent() {
        try {

            // Get the Zapper QR Code
            ZapperCode zapperQRCode = transactionPayment.getZapperCode();

            // Setup analytics models
            AnalyticsScanModel analyticsQrCodeReaderModel = new AnalyticsScanModel();

            // The year is made into a string so its last two digits can be cut off below. For
            // example, 2027 gives "27".
            String cardYear = String.valueOf(transactionPayment.getPaymentMethod().getCardDetails().getExpiryYear());

            // Builds the "month/YY" form, for example month 3 and year 2027 give "3/27". The month
            // is not zero-padded here.
            analyticsQrCodeReaderModel.setPaymentMethodExpired(isCardExpired(transactionPayment.getPaymentMethod().getCardDetails().getExpiryMonth() + "/" + cardYear.substring(2)));
            analyticsQrCodeReaderModel.setQrCode(zapperQRCode.getOriginalValue());
            analyticsQrCodeReaderModel.setQrCodeTaskType(zapperQRCode.getType());

            // Split Bill Method Selected
            if (transactionPayment.getSplitBillUtil() != null && transactionPayment.isSplitBill) {
                // Stays empty if the split type matches none of the three known ids, and that
                // empty value is logged.
                String splitBillMethod = "";
                // Split types are compared by numeric id, because the split util stores the id
                // rather than the enum.
                if (transactionPayment.getSplitBillUtil().getSplitType() == SplitTypeEnum.NONE.getId()) {
                    splitBillMethod = getString(R.string.analytics_split_bill_type_none);
                } else if (transactionPayment.getSplitBillUtil().getSplitType() == SplitTypeEnum.PEOPLE.getId()) {
                    splitBillMethod = getString(R.string.analytics_split_bill_type_by_people);
                } else if (transactionPayment.getSplitBillUtil().getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId()) {
                    splitBillMethod = getString(R.string.analytics_split_bill_type_by_own_amount);
                }
                analyticsQrCodeReaderModel.setSplitBillType(splitBillMethod);
            } else {
                analyticsQrCodeReaderModel.setSplitBillType(getString(R.string.analytics_split_bill_type_none));
            }

            // Set the tip type
            if (transactionPayment.tipOwnAmount) {
                analyticsQrCodeReaderModel.setTipType(getString(R.string.analytics_qrCodeReader_tipType_own_amount));
            } else if (!TextUtils.isEmpty(transactionPayment.tipPercentage)) {
                analyticsQrCodeReaderModel.setTipType(getString(R.string.analytics_qrCodeReader_tipType_percentage));
            } else {
                analyticsQrCodeReaderModel.setTipType(getString(R.string.analytics_no_tip));
            }

            // Timestamp
            analyticsQrCodeReaderModel.setTimeStamp(Timestamp.dateToUTC(new Date()));

            // Set Zapper QR Code
            analyticsQrCodeReaderModel.setZapperQRCode(true);

            // Log
            logQrCodeReaderEvent(analyticsQrCodeReaderModel);

            // Start the payment timer here
            analytics.startTimedEvent(getString(R.string.analytics_Payment));

        } catch (Exception e) {
            // Any failure while building the scan event, such as a missing card, card details or
            // ZapperCode, or a year shorter than two digits, is only logged. The scan event and
            // the payment timer start are then skipped, and the payment goes on.
            ZapperLog.d(TAG, e.getMessage(), e);
        }
    }

    /**
     * Copies the scan model into a Bundle keyed by string resources. getString needs the fragment
     * to be attached.
     */
    private void logQrCodeReaderEvent(AnalyticsScanModel analyticsScanModel) {
        Bundle qrCodeReaderBundle = new Bundle();
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_isZapperQRCode), String.valueOf(analyticsScanModel.isZapperQRCode()));
        qrCodeReaderBundle.putInt(getString(R.string.analytics_qrCodeReader_qrCodeTaskType), analyticsScanModel.getQrCodeTaskType());
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_qrCode), analyticsScanModel.getQrCode());
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_isPaymentMethodExpired), String.valueOf(analyticsScanModel.isPaymentMethodExpired()));
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_splitBillType), analyticsScanModel.getSplitBillType());
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_tipType), analyticsScanModel.getTipType());
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_action), getString(R.string.analytics_qrCodeReader_action_pay));
        // The scan timestamp is sent under the scan2Pay key, in the UTC format from
        // Timestamp.dateToUTC.
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_scan2Pay), analyticsScanModel.getTimeStamp());

        // Log the event
        analytics.logEvent(getString(R.string.analytics_qrCodeReader), qrCodeReaderBundle, true);
    }

    //----------------------------
    // Analytics
    // --------------------------
    private void logPaymentEvent() {

        // Double Check the context
        if (getContext() == null) {
            // Every getString call below needs an attached context, so a detached fragment logs
            // nothing.
            return;
        }
        // Step 1
        // Bundle
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_client_order_id), transactionPayment.getClientOrderID());

        // The completion event is logged before the detailed payment event, so it is still sent if
        // building the details fails.
        analytics.logEvent(getString(R.string.analytics_payment_complete_updated_ui), bundle, true);

        // Step 2
        // -------------------------------
        // Setup Analytics Payment Info
        AnalyticsPaymentModel analyticsPayment = new AnalyticsPaymentModel();

        // Pass the Scanned Value if it exists and Zapper Code is not null
        if (transactionPayment.getZapperCode() != null) {
            if (!TextUtils.isEmpty(transactionPayment.getZapperCode().getOriginalValue())) {
                analyticsPayment.setScannedQrCode(transactionPayment.getZapperCode().getOriginalValue());
            }
            // Sets the site id
            analyticsPayment.setSiteId(String.valueOf(transactionPayment.getZapperCode().getMerchantDetails().getSiteId()));
            // Sets the merchant id
            analyticsPayment.setMerchantId(String.valueOf(transactionPayment.getZapperCode().getMerchantDetails().getMerchantId()));
        }

        // getVoucherIds also rebuilds redeemedVoucherIds as a side effect, so it must run before
        // the redeemed list is read on the next line. When there are no vouchers, it leaves
        // redeemedVoucherIds as it was.
        analyticsPayment.setAvailableVoucherIds(getVoucherIds());
        analyticsPayment.setRedeemedVoucherIds(redeemedVoucherIds);

        // Split Bill Method Selected
        if (transactionPayment.getSplitBillUtil() != null) {
            analyticsPayment.setSplitBillType(transactionPayment.getSplitBillUtil().getSplitType());
        }

        // Tip
        analyticsPayment.setTipType(getString(transactionPayment.tipOwnAmount ? R.string.analytics_own_amount : (!TextUtils.isEmpty(transactionPayment.tipPercentage)) ? R.string.analytics_percentage : R.string.analytics_no_tip));

        analyticsPayment.setPassword(PreferenceRepository.requiresPin(getContext()));
        analyticsPayment.setClientOrderID(transactionPayment.getClientOrderID());
        analyticsPayment.setIs3DSecure(transactionPayment.hasSeenTDSecureDialog);
        analyticsPayment.setQuickPay(transactionPayment.isQuickPay);

        // Payment Status
        if (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId()) {
            analyticsPayment.setPaymentStatus(getString(R.string.analytics_successful));
        } else if (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId()) {
            analyticsPayment.setPaymentStatus(getString(R.string.analytics_unsuccessful));
        }

        analyticsPayment.setPaymentConfirmationComplete(Timestamp.dateToUTC(new Date()));

        // Zapper Payment Method
        if (transactionPayment.selectedPaymentMethod != null) {
            analyticsPayment.setPaymentMethod(transactionPayment.selectedPaymentMethod.getPaymentMethodType());
        }

        // Payment Type
        if (transactionPayment.isWebPaymentOption) {
            analyticsPayment.setPayScreenType(getString(R.string.analytics_scan_2_web));
        } else {
            analyticsPayment.setPayScreenType(getString(R.string.analytics_scan_2_pay));
        }

        // -------------------------------
        // Step 3 Log payment analytics
        // Set the analytics for the payment bundle

        Bundle paymentBundle = new Bundle();

        // Int fields (split type, payment method) use putInt. All booleans are sent as "true" or
        // "false" strings.
        paymentBundle.putString(getString(R.string.analytics_payment_payment_status), analyticsPayment.getPaymentStatus());
        paymentBundle.putInt(getString(R.string.analytics_payment_split_bill_type), analyticsPayment.getSplitBillType());
        paymentBundle.putString(getString(R.string.analytics_payment_tip_type), analyticsPayment.getTipType());
        paymentBundle.putString(getString(R.string.analytics_payment_is_password), String.valueOf(analyticsPayment.isPassword()));
        paymentBundle.putString(getString(R.string.analytics_payment_client_order_id), analyticsPayment.getClientOrderID());
        paymentBundle.putString(getString(R.string.analytics_payment_is3D_secure), String.valueOf(analyticsPayment.is3DSecure()));
        paymentBundle.putString(getString(R.string.analytics_payment_isQuick_pay), String.valueOf(analyticsPayment.isQuickPay()));
        paymentBundle.putString(getString(R.string.analytics_payment_payment_confirmation_complete), analyticsPayment.getPaymentConfirmationComplete());
        paymentBundle.putString(getString(R.string.analytics_payment_pay_screen_type), analyticsPayment.getPayScreenType());
        paymentBundle.putInt(getString(R.string.analytics_payment_payment_method), analyticsPayment.getPaymentMethod());
        paymentBundle.putString(getString(R.string.analytics_payment_scanned_qr_code), analyticsPayment.getScannedQrCode());
        paymentBundle.putString(getString(R.string.analytics_merchant_id), analyticsPayment.getMerchantId());
        paymentBundle.putString(getString(R.string.analytics_site_id), analyticsPayment.getSiteId());

        // Ids are joined with a tab after each one, including the last. For example, ids 12 and 34
        // give "12\t34\t".
        StringBuilder availableVoucherIds = new StringBuilder();
        //separate voucher ids by tab and then append the string buffer
        if (analyticsPayment.getAvailableVoucherIds() != null) {
            for (int i = 0; i < analyticsPayment.getAvailableVoucherIds().size(); i++) {
                availableVoucherIds.append(analyticsPayment.getAvailableVoucherIds().get(i)).append("\t");
            }
        }

        // An empty list is sent as "0" instead of an empty string.
        paymentBundle.putString(getString(R.string.analytics_payment_available_voucher_ids), availableVoucherIds.length() != 0 ? availableVoucherIds.toString() : "0");

        StringBuilder redeemedVoucherIds = new StringBuilder();
        //separate voucher ids by tab and then append the string buffer
        if (analyticsPayment.getRedeemedVoucherIds() != null) {
            for (int i = 0; i < analyticsPayment.getRedeemedVoucherIds().size(); i++) {
                redeemedVoucherIds.append(analyticsPayment.getRedeemedVoucherIds().get(i)).append("\t");
            }
        }

        // Same rule as the available ids: an empty redeemed list is sent as "0".
        paymentBundle.putString(getString(R.string.analytics_payment_redeemed_voucher_ids), redeemedVoucherIds.length() != 0 ? redeemedVoucherIds.toString() : "0");
        paymentBundle.putString(getString(R.string.analytics_action), getString(R.string.analytics_pay));

        // Log the event
        analytics.logEvent(getString(R.string.analytics_Payment), paymentBundle, false);

    }

    //------------------
    // Payment Handling
    //------------------
    private boolean hasValidPaymentMethodSelected() {

        // Runs first because it also shows or hides the no-card error message as a side effect.
        boolean isSelectedVoucherCanCoverTheBill = validateIfSelectedVoucherCanCoverTheBill();

        // Initialize Variable
        boolean hasPaymentMethod = transactionPayment.selectedPaymentMethod != null;

        // Re-check the currently shown payment method
        if (currentPaymentMethodViewModel != null) {
            // Check alternate payment methods
            if (currentPaymentMethodViewModel.getPaymentMethod() instanceof AlternatePaymentMethodStoredModel) {
                // For alternate methods, the active check decides. The stored selection is ignored
                // here.
                hasPaymentMethod = isPaymentMethodActive((AlternatePaymentMethodStoredModel) currentPaymentMethodViewModel.getPaymentMethod());

                if (((AlternatePaymentMethodStoredModel) currentPaymentMethodViewModel.getPaymentMethod()).getState().equalsIgnoreCase("active")) {
                    // Nothing to do
                }

            } else if (currentPaymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {

                // Check Credit Cards
                hasPaymentMethod = isCardValid(currentPaymentMethodViewModel);
            }
        }

        // Payment may go ahead with a valid method, or with no method when the selected vouchers
        // cover the bill.
        return hasPaymentMethod || isSelectedVoucherCanCoverTheBill;
    }

    /**
     * True only if at least one applied voucher is selected, the voucher amount is positive,
     * nothing is left to pay on display, and the real bill amount is above zero.
     */
    private boolean validateIfSelectedVoucherCanCoverTheBill() {

        // Check if selected vouchers can cover the bill
        if (transactionPayment.appliedVouchers != null && transactionPayment.appliedVouchers.size() > 0) {

            // Check if the calculated voucher amount if its > 0 to perform further checks
            if (transactionPayment.calculatedVoucherAmount > 0) {

                // Iterate through the applied vouchers and find out if the selected vouchers have enough to cover the bill
                for (VoucherViewHolderModel vouchervh : transactionPayment.appliedVouchers) {

                    // A display amount of 0 means the vouchers absorbed the whole bill. The amount
                    // > 0 check stops a zero bill from counting as covered.
                    if (vouchervh.isSelected && transactionPayment.getAmountForDisplay() == 0 && !(transactionPayment.getAmount() <= 0)) {

                        // Hide the error message
                        setErrorMessageVisibility(View.GONE, 0);

                        return true;
                    }
                }
            }
        }

        // Show the no-card error when no payment method is selected
        if (transactionPayment.selectedPaymentMethod == null) {
            // The error is shown only when vouchers don't cover the bill and no method is
            // selected.
            setErrorMessageVisibility(View.VISIBLE, R.string.Zapper_PaymentMethods_NoCard);
        }

        return false;
    }

    /**
     * Compares the voucher total with everything owed: service charge, fee, base amount and tip.
     * With no payment data it is never covered.
     */
    private boolean voucherCoversTotalBillAndAdditionalCharges() {

        if (transactionPayment.getPaymentData() == null) {
           return false;
        } else if (transactionPayment.isSplitBill) {
            // For a split bill, only the user's share replaces the full amount. For example, a
            // service charge of 10, fee 5, share 200 and tip 20 need vouchers of at least 235.
            // Requires getSplitBillUtil to be non-null.
            return transactionPayment.calculatedVoucherAmount >= (transactionPayment.getPaymentData().getPaymentDetails().getServiceChargeAmount() + transactionPayment.getPaymentData().getPaymentDetails().getFeeAmount() + transactionPayment.getSplitBillUtil().getAmount() + transactionPayment.getPaymentData().getPaymentDetails().getTipAmount());
        } else {
            return transactionPayment.calculatedVoucherAmount >= (transactionPayment.getPaymentData().getPaymentDetails().getServiceChargeAmount() + transactionPayment.getPaymentData().getPaymentDetails().getFeeAmount() + transactionPayment.getPaymentData().getPaymentDetails().getAmount() + transactionPayment.getPaymentData().getPaymentDetails().getTipAmount());
        }
    }

    //-------------------------
    // Voucher
    // ------------------------
    private List<Integer> getVoucherIds() {

        // If no vouchers return an empty list
        if(transactionPayment.voucherVHList == null || transactionPayment.voucherVHList.size() == 0) {
            // A fresh list is returned, so callers may modify it.
            return new ArrayList<>();
        }

        List<Integer> voucherIdList = new ArrayList<>();

        // Reset on each call, so the redeemed ids always reflect the current selection.
        this.redeemedVoucherIds = new ArrayList<>();

        // Iterate through the vouchers
        for (VoucherViewHolderModel voucherVH : transactionPayment.voucherVHList) {
            // The id goes through its string form and is parsed back. An id outside the int range
            // throws NumberFormatException.
            voucherIdList.add(Integer.parseInt("" + voucherVH.voucherId));

            // Add selected vouchers to the redeemed list
            if (voucherVH.isSelected) {
                this.redeemedVoucherIds.add(Integer.parseInt("" + voucherVH.voucherId));
            }
        }

        return voucherIdList;
    }

    //------------------
    // Biometric Methods
    //------------------
    public void promptBiometrics(final Bundle args) {
        ZapperLog.d(TAG,"Biometrics - attempting promptBiometrics");

        // With no handler nothing happens: the user gets neither a biometric prompt nor the PIN
        // screen.
        if(biometricHandler != null) {
            try {
                biometricHandler.promptForBiometrics("Biometric verification required", "Please verify your identity", "", "Cancel", new AuthenticationCallback() {
                    @Override
                    public void AuthenticationFailed(String message) {
                        //do nothing let the person retry it
                    }

                    @Override
                    public void AuthenticationHelp(String message) {
                        //do nothing just display messages
                        ZapperLog.d("Biometrics", message);
                    }

                    @Override
                    public void AuthenticationSuccess() {
                        // The callback may come on another thread. Payment state and submission
                        // are moved to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Marked as verified before submitting, so submitPayment treats
                                // this as the PIN step being done.
                                transactionPayment.isPinEntered = true;

                                submitPayment();
                            }
                        });
                    }

                    @Override
                    public void InitializationError() {
                        ZapperLog.d(TAG,"Biometrics - initiazation error");
                        //go back to the enter pin fragment
                        revertToPinFragmentFromBiometrics(args);
                    }

                    @Override
                    public void onUserCancelled() {
                        //the user canceled the operation
                        //go back to the enter pin fragment
                        revertToPinFragmentFromBiometrics(args);
                    }

                    @Override
                    public void onAuthenticationFailedFallback() {
                        //go back to the fragment with your pin pad
                        revertToPinFragmentFromBiometrics(args);
                    }
                });
            } catch (Exception e) {
                ZapperLog.e(TAG,e.getMessage(), e);
                // If showing the prompt throws, the PIN screen is used instead.
                revertToPinFragmentFromBiometrics(args);
            }
        }

    }

    /**
     * Show the password fragment, if the users preferences require a password/pin
     */
    public void promptForPinWithRetryOnFailure() {
        // Arguments
        Bundle args = getArguments();

        // Store the model and credit card details
        persistCreditCardState();

        // The payment model travels in the fragment's own arguments, so the PIN screen or the
        // biometric fallback can resume with it. getArguments must not be null here.
        args.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);


        //if biometrics are enabled and pin is enabled(use both option was selected) then call get biometrics
        //else give them a fresh pin screen

        boolean hasBiometrics = PreferenceRepository.requiresBiometrics(getContext());
        boolean hasPin = PreferenceRepository.requiresPin(getContext());

        // Biometrics are offered only when both biometrics and PIN are enabled. Otherwise the PIN
        // screen is shown directly.
        if(hasBiometrics && hasPin) {
            promptBiometrics(args);
        } else {
            //go back to the enter pin fragment
            args.putSerializable("pin_status", PinEnum.VERIFY_PIN);
            // Tells the PIN screen which screen to return to. The title is reused as its header.
            args.putString("calling_fragment", TAG);
            args.putString("pin_fragment_title", displayTitleTextView.getText().toString());

            // Show the password fragment
            navigate(R.id.verify_pin_scan2pay, args);
        }
    }

    private void revertToPinFragmentFromBiometrics(final Bundle args) {
        //go back to the enter pin fragment
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                args.putSerializable("pin_status", PinEnum.VERIFY_PIN);
                args.putString("calling_fragment", TAG);
                args.putString("pin_fragment_title", displayTitleTextView.getText().toString());

                // Show the password fragment
                navigate(R.id.verify_pin_scan2pay, args);
            }
        });
    }

    private void logPaymentPasswordEvent(String actionName) {
        // Log the payment password action
        Bundle passwordBundle = new Bundle();
        passwordBundle.putString(getString(R.string.analytics_action), actionName);

        analytics.logEvent(getString(R.string.analytics_payment_password), passwordBundle, false);
    }

    /**
     * Used To inform the user that the payment in process
     */
    private void showPayButtonSpinner() {
        // Flag that the pay spinner is active
        paySpinnerActive = true;

        payButtonLayout.setClickable(false);
        paymentDefaultView.setEnabled(false);
        paymentDefaultView.setAlpha(0.5f);
        autoResizeTextView.setVisibility(View.GONE);

        // The spinner fades in over 200 ms while the label is hidden.
        ZapperAnimationUtil.fade_in_animation(progressBarPayNow, 200);
    }

    /**
     * Used To inform the user that the payment screen is active
     */
    private void hidePayButtonSpinner() {
        // Flag that the pay spinner is no longer active
        paySpinnerActive = false;

        payButtonLayout.setClickable(true);
        paymentDefaultView.setEnabled(true);
        paymentDefaultView.setAlpha(1f);
        // Undoes every change made in showPayButtonSpinner, so the two calls must stay paired.
        progressBarPayNow.setVisibility(View.GONE);
        autoResizeTextView.setVisibility(View.VISIBLE);
    }

    private boolean validateMinMaxPaymentAmount(long total) {

        // Passes when there is no model or no positive maximum, since a maximum of 0 or less
        // disables the limits. Otherwise the total must lie within [min, max] inclusive.
        return transactionPayment == null || transactionPayment.paymentMaxAmount <= 0 || (total <= transactionPayment.paymentMaxAmount && total >= transactionPayment.paymentMinAmount);

    }

    private void showMinMaxBottomSheet(long minAmount, long maxAmount) {
        //convert the amounts to display format

        String displayMinAmount = AmountDisplayUtil.displayNoDecimalAmountWithCurrency(String.valueOf(minAmount), transactionPayment.currency.getSymbol(), false);
        String displayMaxAmount = AmountDisplayUtil.displayNoDecimalAmountWithCurrency(String.valueOf(maxAmount), transactionPayment.currency.getSymbol(), false);

        // The message reads "<text> <min> and <max>", with the amounts formatted without decimals
        // in the payment currency.
        String messageString = getString(R.string.Zapper_Payment_Min_Max_Error_String) + " " + displayMinAmount + " and " + displayMaxAmount;

        BottomSheetFragment.Builder bfBuilder = new BottomSheetFragment.Builder();
        bfBuilder.setTitle(getString(R.string.amount_error));
        bfBuilder.setBody(messageString);

        bfBuilder.setPositive(getString(R.string.Zapper_General_Retry), R.drawable.yellow_background_bottom_round_corners);

        //give listener for positive button
        bfBuilder.setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
            @Override
            public void onPositiveBtnPressed() {
                // dismiss the bottom sheet
                BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (fragment != null) {
                    fragment.dismiss();
                }
                // After retrying, focus goes back to the amount field so the user can correct it.
                editableAmountEditText.requestFocus();
                showKeyboard(false);
            }

            @Override
            public void onNegativeBtnPressed() {
                // dismiss the bottom sheet
                BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (fragment != null) {
                    fragment.dismiss();
                }
            }

            @Override
            public int describeContents() {
                // The listener is Parcelable, but nothing is written, so no state survives
                // parcelling.
                return 0;
            }

            @Override
            public void onTileButtonPressed() {
                //not going to use this
            }

            @Override
            public void onDialogCancelled() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });

        BottomSheetFragment bf = bfBuilder.build();
        bf.show(getChildFragmentManager(), "BottomSheetFragment");
    }
}
