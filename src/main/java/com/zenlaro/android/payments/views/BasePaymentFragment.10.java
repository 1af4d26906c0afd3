package com.zenlaro.android.payments.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.ActionTiles;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.util.DisplayMessageTimerUtil;
import com.zenlaro.android.base.util.PrefUtil;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.home.events.CheckForRateAndReviewEvent;
import com.zenlaro.android.paymentmethods.bottomsheets.WebOtpBottomSheet;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodTypesFinished;
import com.zenlaro.android.paymentmethods.legacycreditcard.GetUpdatedCreditCardDetailsEvent;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.payments.events.SubscribeCloseStarted;
import com.zenlaro.android.payments.model.merchant.Message;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Payment result screen: shows the success or failure view for a transactionPayment, plays the
 * completion animation, then reveals action tiles, messages and deep-link callbacks.
 */
public class BasePaymentFragment extends BasePaymentMethodFragment implements Observer, View.OnClickListener {

    public static final String TAG;
    private Boolean paymentStatusResponse;
    private RelativeLayout historyButton;
    private DisplayMessageTimerUtil displayMessageTimerUtil;
    private Boolean voucherDetailDisplayed;
    private boolean isPaymentComplete;

    private AppCompatImageView completeImageView;
    private AppCompatImageView messageStatusIcon;
    private AppCompatTextView tenderAmount;
    private AppCompatTextView totalVoucherCapAmountTextView;
    private LinearLayoutCompat closeButton;
    private LinearLayoutCompat amountBreakdown;

    private List<ActionTiles> actionTiles;
    private List<Message> additionalMessages;
    private AppCompatTextView additionalMessageLabelTextView;
    private AppCompatTextView displayTitleTextView;

    private LinearLayoutCompat payHistoryFooterLayout;
    RecyclerView actionTilesRecyclerView;
    private RelativeLayout messageStatusLayout;

    private boolean completedAnimationShown;
    private boolean linkBackToAppStarted;
    private boolean connectivityBannerDisplayed;
    private boolean actionTilesScreenDisplayed;
    private static int ADDITIONAL_MESSAGE = 1;
    private static int ERROR_DESCRIPTION_MESSAGE = 2;

    private TransactionPayment transactionPayment;

    // TDSecure Dialog
    private WebOtpBottomSheet tDSecureDialogFragment;

    //Sticky Events
    private GetUpdatedCreditCardDetailsEvent stickyEvent;
    private CheckForRateAndReviewEvent rateAndReviewEvent;

    private FrameLayout paySecondaryViewFl;

    private AppCompatButton storyBoardLayoutFooter;

    /**
     * Builds the result view into paySecondaryViewFl; only FAIL and SUCCESS are handled, any other
     * status returns early, leaving the frame empty.
     */
    private void setPaymentStatusView(final PaymentStatusEnum paymentStatusEnum) {
        // Clears the previous result view so repeated calls do not stack inflated layouts.
        paySecondaryViewFl.removeAllViews();
        View view = getActivity().getLayoutInflater().inflate(R.layout.payment_complete_layout, paySecondaryViewFl, true);
        amountBreakdown = view.findViewById(R.id.amount_breakdown);
        amountBreakdown.setVisibility(View.GONE);
        try {
            // The status-bar spacer needs a ZapperActivity; a failed cast is only logged, and the
            // spacer then keeps its own height.
            view.findViewById(R.id.dummyStatusBar).setMinimumHeight(((ZapperActivity) getActivity()).getStatusBarHeight());
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        switch (paymentStatusEnum) {
            case FAIL:
               ((AppCompatTextView)view.findViewById(R.id.payment_paying_label))
                       .setText(getPaymentConfirmationDate(paymentStatusEnum.getId(),
                               transactionPayment.getPaymentResponse().paymentStatus.getLastModifiedUTCDate()));
                completeImageView = view.findViewById(R.id.complete_image_view);
                completeImageView.setImageResource(R.drawable.zapper_fail_icon_loader);
                storyBoardLayoutFooter = view.findViewById(R.id.confirmButton);
                storyBoardLayoutFooter.setBackgroundResource(R.drawable.background_base_red_corners);
                storyBoardLayoutFooter.setText(getString(R.string.Zapper_General_Done));
                storyBoardLayoutFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retryable failure re-parses the original scanned code and returns to
                        // the scan-to-pay screen with the same extras, starting the payment again.
                        if (transactionPayment.retryPayment) {
                            Intent intent = qrParserUtil.validateScannedResult(transactionPayment.getZapperCode().getOriginalValue(), "", false, accountBroker.getAccountInfo().getLatitude(), accountBroker.getAccountInfo().getLongitude());
                            navigate(R.id.scan_to_payfragment, intent.getExtras());
                        } else if (!checkAppCloseCondition()) {
                            handleBackPress();
                        }
                    }
                });
                // Failure analytics and removing the rate prompt run only when the stored response
                // really is FAIL, not just because the FAIL view was asked for.
                if (PaymentStatusEnum.FAIL.getId() == transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId()) {
                    logPaymentFailureEvent();
                    removeRateAndReviewModel();
                }
                break;
            case SUCCESS:
                ((AppCompatTextView)view.findViewById(R.id.payment_paying_label))
                        .setText(getPaymentConfirmationDate(paymentStatusEnum.getId(), transactionPayment.getPaymentResponse().paymentStatus
                                .getLastModifiedUTCDate()));
                completeImageView = view.findViewById(R.id.complete_image_view);
                completeImageView.setImageResource(R.drawable.zapper_tick_loader);
                // Mark the app review as due
                configurationBroker.setShowAppReview(true);
                storyBoardLayoutFooter = view.findViewById(R.id.confirmButton);
                storyBoardLayoutFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkAppCloseCondition()) {
                            handleBackPress();
                        }
                    }
                });
                break;
            default:
                return;
        }
        setDisplayTitle(view);
        closeButton = view.findViewById(R.id.close_button_container);
        closeButton.setOnClickListener(this);
        actionTilesRecyclerView = view.findViewById(R.id.action_title_recyclerView);
        messageStatusLayout = view.findViewById(R.id.message_holder);
        messageStatusLayout.setVisibility(View.GONE);
        messageStatusIcon = view.findViewById(R.id.network_connection_imageview);
        additionalMessageLabelTextView = view.findViewById(R.id.message_holder_textview);
        tenderAmount = view.findViewById(R.id.tender_amount);
        totalVoucherCapAmountTextView = view.findViewById(R.id.total_voucher_cap_amount);

        int totalAmount = transactionPayment.getPaymentResponse().paymentStatus.getAmount();
        int totalVoucherCapAmount = transactionPayment.getPaymentResponse().paymentStatus.getTotalVoucherCapAmount();
        // The amounts above are read before this null check, so a null response or paymentStatus
        // has already thrown by here; the check only guards the voucher breakdown.
        if (transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus != null)
            if (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() &&
                    totalVoucherCapAmount > 0) {
                amountBreakdown.setVisibility(View.VISIBLE);
                // Total shown includes the voucher cap: e.g. amount 5000 with voucher cap 1000
                // shows a total of 6000, with 5000 as tender and 1000 as voucher.
                totalAmount = transactionPayment.getPaymentResponse().paymentStatus.getAmount() + totalVoucherCapAmount;
                // Commas from the formatted amount are swapped for spaces, so "1,000" is shown as
                // "1 000"; an empty symbol is used when currency is null.
                tenderAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(transactionPayment.getPaymentResponse().paymentStatus.getAmount()), transactionPayment.currency != null ? transactionPayment.currency.getSymbol() : "", false).replace(",", " "));
                totalVoucherCapAmountTextView.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(totalVoucherCapAmount), transactionPayment.currency != null ? transactionPayment.currency.getSymbol() : "", false).replace(",", " "));
            }

        ((AppCompatTextView) view.findViewById(R.id.totalAmount)).setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(totalAmount), transactionPayment.currency != null ? transactionPayment.currency.getSymbol() : "", false).replace(",", " "));
        historyButton = view.findViewById(R.id.paymentHistory);
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate(R.id.history);
            }
        });
        payHistoryFooterLayout = view.findViewById(R.id.pay_history_footer);
        // Any 3-D Secure dialog still showing is dismissed once a final result is displayed.
        if (tDSecureDialogFragment != null) {
            tDSecureDialogFragment.dismiss();
            transactionPayment.isDialogVisible = false;
        }

        ZapperAnimationUtil.springBounceAnimation(view.findViewById(R.id.payment_amount_view), -600);
        ZapperAnimationUtil.springBounceAnimation(payHistoryFooterLayout, 300);
        ZapperAnimationUtil.showAnimationDrawable(completeImageView, 1280, new ZapperAnimationUtil.AnimationCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // The animation may end after the fragment is detached; getString and navigation
                // would then fail, so nothing more is done.
                if (!isAdded()) {
                    return;
                }
                completedAnimationShown = true;
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.analytics_client_order_id), transactionPayment.getClientOrderID());
                analytics.logEvent(getString(R.string.analytics_payment_confirmation_updated_ui),bundle,true);
                if (paymentStatusEnum == PaymentStatusEnum.FAIL) {
                    handleCompletedView();
                } else {
                    logPaymentEvent();
                    showPostPaymentCelebration();
                }
            }

            @Override
            public void onPercentageUpdate(float percent) {

            }
        });


        // Deep-link payments show the payment dialog right away on success; failures reach it
        // later through handleCompletedView.
        if (transactionPayment.getDeepLinkPaymentModel() != null && paymentStatusEnum != PaymentStatusEnum.FAIL) {
            showPaymentDialog();
        }
    }

    private void setDisplayTitle(View view) {
        if (view != null) {
            displayTitleTextView = view.findViewById(R.id.merchantName);
            if (transactionPayment.merchantDetailResponse != null && transactionPayment.merchantDetailResponse.site != null)
                displayTitleTextView.setText(transactionPayment.merchantDetailResponse.site.siteName);
            if (displayTitleTextView.getLineCount() > 1) {
                int lineEndIndex = displayTitleTextView.getLayout().getLineEnd(0);
                // Cuts the first line three characters before its end and adds an ellipsis so the
                // title fits on one line; this needs a layout, since getLineCount is 0 before the
                // view is measured.
                String text = displayTitleTextView.getText().subSequence(0, lineEndIndex - 3) + "\u2026";
                displayTitleTextView.setText(text);
            }
        }
    }

    public void linkBackToApp() {

        // Guard so the callback opens at most once per fragment, even if reached again from
        // several UI paths.
        if (!linkBackToAppStarted) {
            linkBackToAppStarted = true;
            transactionPayment.linkBackToAppStarted = true;
            try {
                if (getActivity() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        if (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId()) {
                            if (transactionPayment.getDeepLinkPaymentModel() != null && transactionPayment.getDeepLinkPaymentModel().getSuccessCallBackUrl() != null) {
                                intent.setData(Uri.parse(URLDecoder.decode(transactionPayment.getDeepLinkPaymentModel().getSuccessCallBackUrl(), "UTF-8")));
                                startActivity(intent);
                            } else if (transactionPayment.shortCodeSuccessCallBack != null) {
                                // Callbacks naming vouchers open the voucher details in-app
                                // instead of an external intent, and only once.
                                if (transactionPayment.shortCodeSuccessCallBack.toLowerCase().contains(getString(R.string.zapper_vouchers).toLowerCase())) {
                                    if (!this.voucherDetailDisplayed && showVoucherDetails(transactionPayment.shortCodeSuccessCallBack)) {
                                        this.voucherDetailDisplayed = true;
                                    }
                                } else {
                                    intent.setData(Uri.parse(URLDecoder.decode(transactionPayment.shortCodeSuccessCallBack, "UTF-8")));
                                    startActivity(intent);
                                }
                            }
                        } else if (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId()) {
                            if (transactionPayment.getDeepLinkPaymentModel() != null && transactionPayment.getDeepLinkPaymentModel().getFailureCallBackUrl() != null) {
                                intent.setData(Uri.parse(URLDecoder.decode(transactionPayment.getDeepLinkPaymentModel().getFailureCallBackUrl(), "UTF-8")));
                                startActivity(intent);
                            } else if (transactionPayment.shortCodeFailureCallBack != null) {
                                intent.setData(Uri.parse(URLDecoder.decode(transactionPayment.shortCodeFailureCallBack, "UTF-8")));
                                startActivity(intent);
                            }
                        } else {
                            // Neither success nor failure: the activity is simply closed without
                            // opening a callback.
                            getActivity().finish();
                        }
                    } catch (UnsupportedEncodingException e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                        navigate(R.id.slide_out_to_home);
                    }
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    private void handleCompletedView() {
        logPaymentEvent();
        // Runs only after the completion animation has finished; actionTilesScreenDisplayed stops
        // the tiles from being set up twice.
        if (completedAnimationShown) {
            if (actionTilesScreenDisplayed) {
                ZapperLog.d(TAG, "PaymentProcessJournal","actionTilesScreenDisplayed = true");
                return;
            }
            if (transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus.isCompleted()) {
                ZapperLog.d(TAG, "PaymentProcessJournal","handleCompletedView = isCompleted");
                actionTiles = new ArrayList<>();
                if (transactionPayment.getPaymentResponse().paymentStatus.getActionTiles() != null){
                    actionTiles.addAll(transactionPayment.getPaymentResponse().paymentStatus.getActionTiles());
                }

                if (transactionPayment.getPaymentResponse().paymentStatus.getAdditionalMessages() != null
                        && transactionPayment.getPaymentResponse().paymentStatus.getAdditionalMessages().size() > 0) {
                    getAdditionalMessages(transactionPayment.getPaymentResponse().paymentStatus.getAdditionalMessages());
                }

                // actionTiles was just created above, so it is never null here and the else branch
                // never runs.
                if (actionTiles != null) {
                    ZapperAnimationUtil.fadeOutAnimation(completeImageView, 100, new ZapperAnimationUtil.AnimationCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                            // Tiles replace the tick or cross image only after it fades out, so
                            // both are never visible together.
                            actionTilesScreenDisplayed = true;
                            eventBus.post(new SubscribeCloseStarted());
                            historyButton.setVisibility(View.VISIBLE);
                            completeImageView.setVisibility(View.GONE);
                            actionTilesRecyclerView.setAdapter(new ActionTilesAdapter(actionTiles, PaymentStatusEnum.getStatus(transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId())));
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            actionTilesRecyclerView.setLayoutManager(layoutManager);

                        }

                        @Override
                        public void onPercentageUpdate(float percent) {
                        }
                    });
                } else {
                    historyButton.setVisibility(View.VISIBLE);
                }

                // Additional messages take precedence; the error description shows only when there
                // are none.
                if (additionalMessages != null && additionalMessages.size() > 0) {
                    showMessageBar(ADDITIONAL_MESSAGE);
                    displayMessageTimerUtil = new DisplayMessageTimerUtil(additionalMessages, getActivity(), transactionPayment, additionalMessageLabelTextView, false);
                    displayMessageTimerUtil.displayMessages();
                } else if (!TextUtils.isEmpty(transactionPayment.getPaymentResponse().paymentStatus.getErrorDescription())) {
                    showMessageBar(ERROR_DESCRIPTION_MESSAGE);
                    additionalMessageLabelTextView.setText(transactionPayment.getPaymentResponse().paymentStatus.getErrorDescription());
                }
                showPaymentDialog();
            }
        }
    }

    private void removeRateAndReviewModel() {
        PrefUtil.setRateAndReviewModel(getContext(),null);
        if (rateAndReviewEvent != null) {
            eventBus.removeStickyEvent(rateAndReviewEvent);
        }
    }

    /**
     * Uses a cached payment-method-types result only if it belongs to this payment's merchant. The
     * sticky event is removed either way so it cannot be reused for a different merchant; any
     * error counts as no match.
     */
    private boolean checkPaymentMethodTypesSticky() {
        try {
            GetPaymentMethodTypesFinished event = eventBus.getStickyEvent(GetPaymentMethodTypesFinished.class);
            if (event != null) {
                boolean bool;
                try {
                    // Merchant ids are compared as strings, ignoring case.
                    if (event.getMerchantId().equalsIgnoreCase(String.valueOf(transactionPayment.getZapperCode().getMerchantDetails().getMerchantId()))){
                        transactionPayment.setPaymentMethodTypesResponse(event.getPaymentMethodTypesResponse());
                        bool = true;
                    } else {
                        bool = false;
                    }
                } catch(Exception e) {
                    ZapperLog.d(TAG, e.getMessage(),e);
                    bool = false;
                }
                eventBus.removeStickyEvent(event);
                return bool;
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    private void logPaymentFailureEvent(){
        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.analytics_payment_error_id), transactionPayment.getPaymentResponse().paymentStatus.getErrorId());
        bundle.putString(getString(R.string.analytics_payment_error_description), transactionPayment.getPaymentResponse().paymentStatus.getErrorDescription());
        bundle.putString(getString(R.string.analytics_client_order_id), transactionPayment.getPaymentResponse().paymentStatus.getClientOrderId());
        analytics.logEvent(getString(R.string.analytics_payment_failure),bundle,false);
    }

    private void getAdditionalMessages(List<String> messages) {

        if (additionalMessages == null) {
            additionalMessages = new ArrayList<Message>();
        }

        for (String currentMessage : messages) {
            if (!TextUtils.isEmpty(currentMessage)) {
                Message message = new Message();
                message.displayText = currentMessage;
                // Each message gets a fixed display duration of 1000, passed on to
                // DisplayMessageTimerUtil.
                message.duration = 1000;
                additionalMessages.add(message);
            }
        }
    }

    private void handlePaymentResponse(PaymentResponse paymentResponse) {
        // isPaymentComplete lets a completion already known to the fragment drive the post-payment
        // flow even when this response is not marked completed.
        boolean isCompleted = isPaymentComplete || paymentResponse.paymentStatus.isCompleted();
        if (isCompleted || paymentResponse.isSuccess) {
            // Responses for another order are ignored, so a late status from an earlier payment
            // cannot overwrite this screen.
            if (!transactionPayment.getClientOrderID().equals(paymentResponse.paymentStatus.getClientOrderId())) {
                ZapperLog.d(TAG, "PaymentProcessJournal","different client order id");
                return;
            }
            // The stored response is replaced only when something changed or the browser is open;
            // a second identical completed response falls through to the else branch, so the
            // result view is not rebuilt twice.
            if (transactionPayment.isInAppBrowserOpen || transactionPayment.getPaymentResponse() == null ||
                    paymentResponse.paymentStatus.getPaymentStatusId() != transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() ||
                    !paymentResponse.paymentStatus.isCompleted() ||
                    !transactionPayment.getPaymentResponse().paymentStatus.isCompleted()) {
                ZapperLog.d(TAG, "PaymentProcessJournal","Updating transactionPayment with response");
                transactionPayment.setPaymentResponse(paymentResponse);
                PaymentStatusEnum paymentStatus = PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId());
                ZapperLog.d(TAG, "PaymentProcessJournal","handle Status = " + paymentStatus.getName());
                // Only final states stop the message timer and close any open bottom sheet before
                // the result view is built; TDSECURE instead reopens the payment dialog for the
                // 3-D Secure step.
                if (paymentStatus == PaymentStatusEnum.SUCCESS || paymentStatus == PaymentStatusEnum.FAIL) {
                    if (displayMessageTimerUtil != null) {
                        connectivityBannerDisplayed = false;
                        displayMessageTimerUtil.stopDisplayMessageTimer();
                    }
                    closeBottomSheetDialog();
                    handlePostPayment(transactionPayment.getPaymentResponse());
                } else if (paymentStatus == PaymentStatusEnum.TDSECURE) {
                    showPaymentDialog();
                }
            } else {
                // Same completed state as already stored: the result view is redrawn only if the
                // fragment has itself marked the payment complete.
                ZapperLog.d(TAG, "PaymentProcessJournal","Response isCompleted == transactionPayment isCompleted");
                if (isPaymentComplete) {
                    closeBottomSheetDialog();
                    handlePostPayment(transactionPayment.getPaymentResponse());
                }
            }
        } else {
            ZapperLog.d(TAG, "PaymentProcessJournal","isSuccess is false");
        }
    }

    private void closeBottomSheetDialog(){
        try{
            // The tag is checked in the child fragment manager first; the parent-manager lookup
            // below runs only when that first lookup was non-null, and failures are only logged.
            if (getChildFragmentManager().findFragmentByTag("BottomSheetFragment") instanceof BottomSheetFragment) {
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (bottomSheetFragment == null) bottomSheetFragment = (BottomSheetFragment) getFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (bottomSheetFragment != null && bottomSheetFragment.isVisible()) {
                    bottomSheetFragment.dismiss();
                }
            }
        }catch (Exception e){
            ZapperLog.d(TAG, e.getMessage(),e);
        }
    }

    private void logAnalyticsStatus(String analyticsType) {
        // paymentStatusResponse is a Boolean, so a null value would throw here on unboxing; once
        // true, the confirmation API event is logged only once per fragment.
        if (!paymentStatusResponse) {
            Bundle statusBundle = new Bundle();
            statusBundle.putString(getString(R.string.analytics_client_order_id), transactionPayment.getClientOrderID());
            statusBundle.putString(getString(R.string.analytics_action), analyticsType);
            analytics.logEvent(getString(R.string.analytics_payment_confirmation_api), statusBundle, true);
            paymentStatusResponse = true;
        }
    }
}
