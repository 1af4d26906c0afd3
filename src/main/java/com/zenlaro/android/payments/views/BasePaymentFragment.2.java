package com.zenlaro.android.payments.views;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.zappercode.internal.QuestionModel;
import com.zenlaro.android.R;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.util.BaseEditingTextWatcher;
import com.zenlaro.android.base.util.BaseRecyclerAdapter;
import com.zenlaro.android.base.util.CalculationUtil;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.SplitBillUtil;
import com.zenlaro.android.base.views.controls.AutoResizeTextView;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.paymentmethods.legacycreditcard.GetUpdatedCreditCardDetailsEvent;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.viewholders.PaymentMethodViewModelComparator;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.paymentmethods.views.adapters.PaymentMethodAdapter;
import com.zenlaro.android.payments.calculations.Scan2PayCalculateBillVisitor;
import com.zenlaro.android.payments.enums.SplitTypeEnum;
import com.zenlaro.android.payments.model.merchant.Message;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.util.QuestionUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionGroupEnum;
import la.droid.lib.zapper.constant.QuestionStepEnum;
import la.droid.lib.zapper.constant.QuestionTypeEnum;
import la.droid.lib.zapper.constant.TaskType;

/**
 * Payment screen for one transaction. It reads and mutates the shared transactionPayment, observes
 * bill recalculation through Observer, and routes clicks on its own views through
 * View.OnClickListener.
 */
public class BasePaymentFragment extends BasePaymentMethodFragment implements Observer, View.OnClickListener {

    private FrameLayout paySecondaryViewFl, topBarLayout;
    private RelativeLayout layoutInAppWebview, messageStatusLayout, paymentToolbarContainer;
    private RelativeLayout paymentMethodFooterFl, layoutSplitButton;
    private View paymentDefaultView, shadowView;
    private LinearLayoutCompat closeButton, headerLayout, shadowViewMethods, statusbarShadowPlaceholder;
    private ProgressBar progressBarPayNow;
    private AppCompatButton splitButton;
    private String splitTag;
    private WebView wvInApp;
    private RecyclerView paymentMethodsRecyclerView, questionsRecyclerView;
    private PaymentMethodViewModel currentPaymentMethodViewModel;

    private DispatchChangeObserver dispatchChangeObserver;
    private Scan2PayCalculateBillVisitor scan2PayCalculateBillVisitor;

    private EditText editableAmountEditText;
    private AppCompatImageView clearFieldBtn;
    private LinearLayoutCompat expandableLayout;

    private LinearLayoutCompat splitItemLayout, layoutFooter;
    // Plus and Minus icons in Split By People
    View minusByPeople, plusByPeople;
    // Plus and Minus icons in Individual Payment
    View plusPayforPeople, minusPayforPeople;
    private LinearLayoutCompat layoutAmountOfOriginal, payButtonLayout;
    private AutoResizeTextView displayAmountPortionTextView;
    private boolean isPaymentMethodsExpanded, isEditedCardValid;
    private PaymentMethodAdapter paymentMethodAdapter;
    private List<Message> displayMessagesList, additionalMessages;
    private TransactionPayment transactionPayment;
    private AppCompatTextView amountLabelTextView;
    private AutoResizeTextView autoResizeTextView;

    /**
     * Boxed Boolean; line 423 reads it as !paymentStarted, which unboxes it.
     */
    private Boolean paymentStarted;
    private Handler autoDirectHandler;
    private GetUpdatedCreditCardDetailsEvent stickyEvent;
    /**
     * While the pay spinner is active, taps on the pay button are ignored.
     */
    private boolean paySpinnerActive;
    private int paymentMethodCount;


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set actionbar configs
        setActionBarBackground(R.color.transparent);
        setMenuIcon(MenuIconEnum.NONE);
        setDisplayTitle(view);

        paymentDefaultView = view.findViewById(R.id.payment_default_view);
        paySecondaryViewFl = view.findViewById(R.id.paySecondaryViewFl);
        layoutInAppWebview = view.findViewById(R.id.layout_inapp_webview);

        wvInApp = view.findViewById(R.id.wvInApp);
        messageStatusLayout = view.findViewById(R.id.message_holder);
        messageStatusLayout.setVisibility(View.GONE);
        splitButton = view.findViewById(R.id.splitBillButton);
        expandableLayout = view.findViewById(R.id.split_bill_layout_holder);
        topBarLayout = view.findViewById(R.id.topBarLayout);
        headerLayout = view.findViewById(R.id.amount_holder_layout);
        headerLayout.setOnClickListener(null);
        shadowView = view.findViewById(R.id.layerShadow);
        shadowViewMethods = view.findViewById(R.id.layerShadowMethods);
        statusbarShadowPlaceholder = view.findViewById(R.id.statusbar_shadow_placeholder);
        amountLabelTextView = view.findViewById(R.id.amount_header_label_textview);
        autoResizeTextView = view.findViewById(R.id.footer_button_pay_text);
        questionsRecyclerView = view.findViewById(R.id.questionsRv);
        splitItemLayout = view.findViewById(R.id.split_items_plus_minus_holder);
        progressBarPayNow = view.findViewById(R.id.progress_pay_now);
        layoutSplitButton = view.findViewById(R.id.layout_split_button);

        paymentMethodsRecyclerView = view.findViewById(R.id.payment_method_name_recycle_view);
        paymentMethodFooterFl = view.findViewById(R.id.paymentMethods);
        layoutFooter = view.findViewById(R.id.recycler_payment_method_layout);

        layoutFooter.setVisibility(View.INVISIBLE);
        paymentToolbarContainer = view.findViewById(R.id.payment_toolbar_container);
        editableAmountEditText = getView().findViewById(R.id.billAmount);

        // The hint prefers the transaction currency symbol. Otherwise it falls back to the
        // currency of the device locale's country, and when no currency matches that country, no
        // hint is set.
        if (this.transactionPayment != null && this.transactionPayment.currency != null
                && this.transactionPayment.currency.getSymbol() != null) {
            editableAmountEditText.setHint(this.transactionPayment.currency.getSymbol() + "0.00");
        } else {
            CurrencyModel currencyModel = getCurrencyFromIsoCode(Locale.getDefault().getCountry());
            if (currencyModel != null) {
                editableAmountEditText.setHint(currencyModel.getSymbol() + "0.00");
            }
        }

        // A payment started on PIN validation with the PIN already entered goes straight to the
        // secondary view.
        if (this.transactionPayment.startPaymentOnPinValidation
                && this.transactionPayment.isPinEntered) {
            displaySecondaryView();
        }

        clearFieldBtn = view.findViewById(R.id.ic_clear_field);
        clearFieldBtn.setVisibility(View.GONE);
        clearFieldBtn.setOnClickListener(this);
        closeButton = view.findViewById(R.id.close_button_container);
        closeButton.setOnClickListener(this);

        plusByPeople = view.findViewById(R.id.split_plus_imageview);
        minusByPeople = view.findViewById(R.id.split_by_minus_imageview);
        plusPayforPeople = view.findViewById(R.id.split_pay_plus_imageview);
        minusPayforPeople = view.findViewById(R.id.split_pay_minus_imageview);

        // The tag and splitTag start in the plain "split bill" state. Lines 431 to 445 may switch
        // them to the edit state once a split exists.
        splitButton.setTag(getString(R.string.Zapper_General_SplitBill));
        splitTag = "split_bill_calc_event";
        layoutAmountOfOriginal = view.findViewById(R.id.layout_amount_of_original);
        displayAmountPortionTextView = view.findViewById(R.id.bill_amount_of_original_amount_textview);
        // The working amount is reset to the original bill amount every time the view is created.
        // Any edited amount survives only through the original bill amount written by the text
        // watcher.
        transactionPayment.setAmount(transactionPayment.getPaymentData().getPaymentDetails()
                .getOriginalBillAmount());

        payButtonLayout = view.findViewById(R.id.payButton);

        autoDirectHandler = new Handler();
        payButtonLayout.setVisibility(View.INVISIBLE);
        payButtonLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Guard against a second payment attempt while one is already in progress.
                if (paySpinnerActive) return;
                validateAndPay();
            }
        });

        // Quantity-controlled payments take the label from the AMOUNT question text, or use the
        // generic item-amount label when that text is empty.
        if (transactionPayment.isQuantityControl) {
            QuestionModel questionModel = QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.AMOUNT);
            if (questionModel != null && !TextUtils.isEmpty(questionModel.getText())) {
                amountLabelTextView.setText(questionModel.getText());
            } else {
                amountLabelTextView.setText(getString(R.string.Zapper_General_ItemAmount));
            }
        } else {
            // Otherwise an AMOUNT question keeps the layout label, except for SCAN2GO or a
            // read-only question, which show "your bill". With no AMOUNT question the label asks
            // for an amount.
            QuestionModel questionModel = QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.AMOUNT);
            if (questionModel != null) {
                if (transactionPayment.getZapperCode().getType() == TaskType.SCAN2GO.getId() ||
                        questionModel.getType() == QuestionTypeEnum.READ_ONLY.getId()) {
                    amountLabelTextView.setText(getString(R.string.Zapper_General_YourBill));
                }
            } else {
                amountLabelTextView.setText(getString(R.string.Zapper_General_EnterAmount));
            }
        }

        // Split bill only for a fixed, discountable amount; hide it otherwise
        if (transactionPayment.isSplitBill && !transactionPayment.isEditableAmount
                && !transactionPayment.isNonDiscountableAmount) {

            getView().findViewById(R.id.split_by_people_layout).setOnClickListener(this);
            getView().findViewById(R.id.split_by_amount_layout).setOnClickListener(this);
            plusByPeople.setOnClickListener(this);
            minusByPeople.setOnClickListener(this);

            plusPayforPeople.setOnClickListener(this);
            minusPayforPeople.setOnClickListener(this);

            // A split utility is created only when none exists, so a split already set on this
            // transaction survives view recreation. It starts as type NONE over the original
            // amount.
            if (transactionPayment.getSplitBillUtil() == null) {
                transactionPayment.setSplitBillUtil(new SplitBillUtil(SplitTypeEnum.NONE.getId(),
                        transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount()));
            }
        } else {
            // Clearing the flag here matters because the text watcher, the focus listener and the
            // clear button all branch on isSplitBill.
            transactionPayment.isSplitBill = false;
            splitButton.setVisibility(View.GONE);
            layoutSplitButton.setVisibility(View.GONE);
        }

        // Web payments go straight to processing
        if (this.transactionPayment.isWebPaymentOption) {
            setSecondaryView(R.layout.payment_processing_layout);
            displaySecondaryView();
            this.transactionPayment.authoriseFailed = false;
            validateAndPay();
            return;
        }

        // Set display messages
        displayMessagesList = new ArrayList<>();
        additionalMessages = new ArrayList<>();
        transactionPayment.itemisedFeatureEnabled = configurationBroker.getFeatureConfigurationSettings().isItemisedVouchersEnabled();
        scan2PayCalculateBillVisitor = new Scan2PayCalculateBillVisitor();
        // This fragment receives update() callbacks from the visitor after each recalculation.
        scan2PayCalculateBillVisitor.addObserver(this);

        splitButton.setOnClickListener(this);

        // The dispatch observer wraps the completion observer. ChangeCompleteObserver below
        // provisions the transaction model from a String result.
        dispatchChangeObserver = new DispatchChangeObserver(
                new ChangeCompleteObserver());

        questionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentMethodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentMethodsRecyclerView
                .addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        paymentMethodAdapter = new PaymentMethodAdapter(
                getActivity().getLayoutInflater(), getContext());
        paymentMethodsRecyclerView.setAdapter(paymentMethodAdapter);
        paymentMethodsRecyclerView.setClickable(true);
        paymentMethodFooterFl.setClickable(true);
        shadowViewMethods.setClickable(true);
        statusbarShadowPlaceholder.setClickable(true);
        shadowView.setOnClickListener(this);

        shadowViewMethods.setOnClickListener(this);
        statusbarShadowPlaceholder.setOnClickListener(this);
        paymentMethodAdapter
                .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(int position, int id, View v) {
                        PaymentMethodAdapter adapter = (PaymentMethodAdapter) paymentMethodsRecyclerView
                                .getAdapter();
                        final PaymentMethodViewModel viewModel = adapter.getItem(position);


                        // An invalid card that is not an alternate payment method is opened for editing
                        if (!isCardValid(adapter.getItem(position)) &&
                                !(adapter.getItem(position).getPaymentMethod() instanceof AlternatePaymentMethodStoredModel)) {
                            setErrorMessageVisibility(View.GONE, 0);
                            final Bundle args = new Bundle();
                            // The current arguments are copied, and the transaction is put back
                            // under TRANSACTION_PAYMENT_MODEL_KEY so the editor receives the
                            // latest state.
                            args.putAll(getArguments());
                            persistCreditCardState();
                            args.putSerializable(
                                    "TRANSACTION_PAYMENT_MODEL_KEY",
                                    transactionPayment);
                            if (isPaymentMethodsExpanded) {
                                collapsePaymentMethodsList(true, true);
                            }
                            // Navigation waits 250 ms, giving the list collapse started above time
                            // to run. It then runs on the UI thread because it changes fragments.
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            args.putSerializable("QuestionGroupEnum", QuestionGroupEnum.CARD);
                                            args.putSerializable("QuestionStepEnum", QuestionStepEnum.NOT_IN_WIZARD);
                                            args.putInt("ARGUMENT_CALLING_FRAGMENT", 1);
                                            // The cast holds only while invalid non-alternate
                                            // methods are credit cards.
                                            args.putSerializable("EDIT_CARD", (CreditCardPaymentMethodModel)viewModel.getPaymentMethod());
                                            navigate(R.id.scan2pay_to_payment_methods, args);
                                        }
                                    });
                                }
                            }, 250);
                        } else {
                            PaymentMethodViewModel selected = null;

                            // Exactly one item is marked selected: the tapped one. All others are
                            // cleared.
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                if (position == i) {
                                    selected = adapter.getItem(i);
                                    selected.setSelected(true);
                                } else {
                                    adapter.getItem(i).setSelected(false);
                                }
                            }
                            // The selected item is moved to index 0, and position is reset to
                            // match. After the sort on line 319, the footer shows whatever the
                            // comparator puts at index 0.
                            if (selected != null) {
                                int selectedPos = adapter.getItems().indexOf(selected);
                                adapter.getItems().remove(selectedPos);
                                adapter.getItems().add(0, selected);
                                position = 0;
                            }

                            Collections.sort(adapter.getItems(),
                                    new PaymentMethodViewModelComparator());

                            adapter.notifyDataSetChanged();
                            // Setting the adapter again rebinds every row after the reorder.
                            paymentMethodsRecyclerView.setAdapter(adapter);

                            setPaymentMethodOnFooter(adapter.getItem(position));
                            // Fees depend on the chosen method, so they are recomputed after every
                            // selection.
                            setPaymentFees(transactionPayment.currencyMismatch,
                                    hasDiscount());

                            if (isPaymentMethodsExpanded) {
                                collapsePaymentMethodsList(true, true);
                            }

                            //Log analytics
                            logPaymentMethodsEvent();

                            //We need to check if the payment method has changed after editing
                            if (stickyEvent != null && currentPaymentMethodViewModel != null
                                    && currentPaymentMethodViewModel.getPaymentMethod() != null
                                    && currentPaymentMethodViewModel.getPaymentMethod()
                                    instanceof CreditCardPaymentMethodModel &&
                                    stickyEvent.getCreditCardModel().getId() != ((CreditCardPaymentMethodModel) currentPaymentMethodViewModel.getPaymentMethod()).getId()) {
                                isEditedCardValid = false;
                            }
                        }
                        // Both branches end in validation, so the pay button state always follows
                        // a tap.
                        validateInput();
                    }
                });

        editableAmountEditText.addTextChangedListener(new BaseEditingTextWatcher(editableAmountEditText) {
            @Override
            public void afterTextChanged(Long value) {
                // The typed value (a Long) goes to one place only. With an own-amount split it
                // becomes this payer's share. For a charity it is the donation. Otherwise it
                // replaces both the amount and the original bill amount.
                if (transactionPayment.isSplitBill
                        && transactionPayment.getSplitBillUtil().getSplitType() == SplitTypeEnum.OWN_AMOUNT
                        .getId()) {
                    transactionPayment.getSplitBillUtil().addOwnAmount(value);
                } else {
                    if (transactionPayment.getZapperCode().getType() == TaskType.CHARITY.getId()) {
                        transactionPayment.donationOwnAmount = true;
                        transactionPayment.getPaymentData().getCharityDetails().setDonationAmount(value);
                    } else {
                        transactionPayment.setAmount(value);
                        transactionPayment.getPaymentData().getPaymentDetails().setOriginalBillAmount(value);
                    }
                }

                // A zero amount deselects every applied voucher before the recalculation, so no
                // voucher is applied to an empty bill.
                if (value.longValue() == 0
                        && transactionPayment.appliedVouchers != null && transactionPayment.appliedVouchers.size() > 0) {
                    for (int i = 0; i < transactionPayment.appliedVouchers.size(); i++) {
                        transactionPayment.appliedVouchers.get(i).isSelected = false;
                    }
                }
                // The recalculation runs before setEditableAmount and validateInput, so both see
                // the new totals.
                scan2PayCalculateBillVisitor
                        .recalculate(transactionPayment);

                // No keyboard is enabled or set
                setEditableAmount(value, false);
                validateInput();

                // Any open voucher group is collapsed when the amount changes.
                collapseVoucherViewGroup(false);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

        });


        editableAmountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus hides the keyboard and the clear button.
                if (!hasFocus) {
                    MiscUtil.hideSoftKeyboard(
                            view.getContext(), view);
                    if (clearFieldBtn != null) {
                        clearFieldBtn.setVisibility(View.GONE);
                    }

                } else if (transactionPayment.getAmount() > 0
                        && !transactionPayment.isSplitBill && clearFieldBtn != null) {
                    clearFieldBtn.setVisibility(View.VISIBLE);
                }

            }
        });

        editableAmountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done only clears focus, which fires the focus listener above to hide the
                // keyboard.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    editableAmountEditText.clearFocus();
                }
                // Returning false leaves the editor action to the default handling as well.
                return false;
            }
        });

        paymentMethodFooterFl.setOnClickListener(this);

        // Tip percentages come from seeded data on every view creation.
        transactionPayment.setTipPercentages(CalculationUtil.getTipValues(seededDataBroker));

        // An automatic quick pay that has not started, has no response and was not cancelled shows
        // the processing view. Every other case shows the default payment view.
        if (transactionPayment.getPaymentResponse() == null && !paymentStarted
                && transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled) {
            setSecondaryView(R.layout.payment_processing_layout);
            displaySecondaryView();
        } else {
            view.findViewById(R.id.payment_default_view).setVisibility(View.VISIBLE);
        }

        if (transactionPayment.getSplitBillUtil() != null) {
            // If a valid split by people or a valid own amount against the original bill exists,
            // the button reads "edit split" and analytics use the edit tag. Otherwise it keeps the
            // plain split label and tag. Both states use the same background.
            if (transactionPayment.getSplitBillUtil().isValidSplitPeople() ||
                    transactionPayment.getSplitBillUtil().isValidOwnAmount(transactionPayment.getPaymentData()
                            .getPaymentDetails().getOriginalBillAmount())) {
                splitButton.setText(getString(R.string.Zapper_SplitBill_EditSplit));
                splitTag = "edit_split_calc_event";
                Drawable otherButton = getResources().getDrawable(R.drawable.split_bill_button, null);
                splitButton.setBackgroundDrawable(otherButton);
            } else {
                splitButton.setText(getString(R.string.Zapper_General_SplitBill));
                splitTag = "split_bill_calc_event";

                Drawable otherButton = getResources().getDrawable(R.drawable.split_bill_button, null);
                splitButton.setBackgroundDrawable(otherButton);
            }
        }
    }

    /**
     * May return null, since the field is a boxed Boolean.
     */
    public Boolean isPaymentStarted() {
        return paymentStarted;
    }

    /**
     * Logs a change of default payment method in the scan-to-pay context. The method count comes
     * from paymentMethodCount, and unsupported methods are always reported as false.
     */
    private void logPaymentMethodsEvent() {
        Bundle params = new Bundle();
        params.putString(getString(R.string.analytics_payment_methods_context), getString(R.string.analytics_scan_2_pay));
        params.putString(getString(R.string.analytics_has_unsupported_payment_method), String.valueOf(false));
        params.putInt(getString(R.string.analytics_payment_method_count), paymentMethodCount);
        params.putString(getString(R.string.analytics_payment_method_action), getString(R.string.analytics_change_default));
        analytics.logEvent(getString(R.string.analytics_payment_methods), params, false);
    }


    /**
     * Receives the result of a completed change. Only String arguments are acted on, and all
     * others are ignored. The method is synchronized, so two results cannot provision the model at
     * the same time.
     */
    private class ChangeCompleteObserver implements Observer {
        @Override
        synchronized public void update(Observable obs, Object arg) {
            if (arg instanceof String) {
                provisionTransactionModel((String) arg);
            }
        }
    }


}
