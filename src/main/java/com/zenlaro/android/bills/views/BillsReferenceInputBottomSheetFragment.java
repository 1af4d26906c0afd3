/*
 * Shows a full-height bottom sheet where the user enters a bill reference, requests a payment code
 * over an EventBus, and hands the outcome to a listener. The caller builds the sheet with
 * newInstance, whose Bundle keys are read back in onCreateView, and sets the listener. Pressing
 * proceed with at least five characters locks the inputs and posts a GetBillsZapperCodeStarted
 * event tagged with this class's simple name. The finished and failed handlers react only to
 * events carrying that same tag. A decoded code goes to onPayment, while server error codes either
 * end in onError and a dismissal or mark the reference as invalid.
 */
package com.zenlaro.android.bills.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.zcore.logcat.ZapperLog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.bills.events.GetBillsZapperCodeFailed;
import com.zenlaro.android.bills.events.GetBillsZapperCodeFinished;
import com.zenlaro.android.bills.events.GetBillsZapperCodeStarted;
import com.zenlaro.android.bills.views.controls.BillsBaseBottomSheetFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillsReferenceInputBottomSheetFragment extends BillsBaseBottomSheetFragment {

    private static final String TAG = BillsReferenceInputBottomSheetFragment.class.getSimpleName();

    private View rootView;

    /**
     * Makes sure the keyboard is raised only on the first onResume, not each time the sheet comes
     * back to the foreground.
     */
    private boolean firstLoad = true;

    private AppCompatEditText etReference;

    private LinearLayoutCompat layoutTextUnderline;
    private ProgressBar progressBar;

    private LinearLayoutCompat layoutInformationRequired;
    private AppCompatImageView ivClose;

    private AppCompatTextView tvReferenceLabel;
    private AppCompatTextView tvTitle;

    private LinearLayoutCompat layoutProceedButton;
    private AppCompatTextView tvProceedButton;

    /**
     * Prefilled into the input. It is set to an empty string when the arguments have no
     * CUSTOMER_REFERENCE key.
     */
    private String customerReference;
    /**
     * The prompt, built from the Zapper_Please_Enter_Your string, a space and originalLabelText.
     * Focus restores it after an invalid-reference error replaces the label.
     */
    private String referenceLabel;
    /**
     * The raw label from the arguments, or an empty string if that was null. It is used to build
     * both the prompt and the invalid-reference message.
     */
    private String originalLabelText;
    private boolean validationRequired;
    private String paymentReference;

    private String title;

    // callback listener
    private BillsReferenceBottomSheetListener billsReferenceBottomSheetListener;

    private int billerId;
    /**
     * Stays -1 only when the arguments lack the aggregator key, which newInstance always supplies.
     * It is sent unchanged in the request event.
     */
    private int billerAggregator = -1;

    /**
     * Receives the sheet's outcomes. Every call site null-checks the listener, so with none set,
     * outcomes go nowhere and error codes 1 to 5 leave the sheet open.
     */
    public interface BillsReferenceBottomSheetListener {
        void onPayment(String decodedZapperCode, boolean isValidationRequired);

        void onError(String title, String description, String billsCategory);

        void onCancel();

        void onNoConnectivity();
    }

    /**
     * Packs every parameter into the argument Bundle. Each key string must match the one read in
     * onCreateView exactly, including BILLER_AGGREGATGOR_ID as spelled.
     */
    public static BillsReferenceInputBottomSheetFragment newInstance(int billerId, int billerAggregatorId, String paymentReference, String billerTitle, String refLabel, String callingFragmentTitle, String customerReference, boolean isValidationRequired) {
        Bundle args = new Bundle();
        args.putInt("BILLERID", billerId);
        args.putInt("BILLER_AGGREGATGOR_ID", billerAggregatorId);
        args.putString("BILLER_TITLE", billerTitle);
        args.putString("BILLER_REF_LABEL", refLabel);
        args.putString("CALLING_FRAGMENT_TITLE", callingFragmentTitle);
        args.putBoolean("VALIDATION_REQUIRED", isValidationRequired);
        args.putString("PAYMENT_REFERENCE", paymentReference);
        args.putString("CUSTOMER_REFERENCE", customerReference);

        BillsReferenceInputBottomSheetFragment fragment = new BillsReferenceInputBottomSheetFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public void setBillsReferenceBottomSheetListener(BillsReferenceBottomSheetListener billsReferenceBottomSheetListener) {
        this.billsReferenceBottomSheetListener = billsReferenceBottomSheetListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here rather than in onPause means events for this sheet still arrive while
        // it is paused, as long as its view exists.
        if (eventBus != null) {
            eventBus.unregister(BillsReferenceInputBottomSheetFragment.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws if a subscriber
        // registers twice, so registration is checked first.
        if (!eventBus.isRegistered(BillsReferenceInputBottomSheetFragment.this)) {
            eventBus.register(BillsReferenceInputBottomSheetFragment.this);
        }

        if (firstLoad) {
            firstLoad = false;

            if (etReference != null) {
                MiscUtil.showKeyboard(etReference);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The sheet cannot be dragged but can still be hidden, and it opens fully expanded.
        // setupFullHeight is applied only once the dialog is shown.
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setHideable(true);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                setupFullHeight(d);

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            MiscUtil.setWhiteNavigationBar(bottomSheetDialog);

        return bottomSheetDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        logBillsFinesInfoRequired(TAG, false, 0, "Proceed");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bills_reference, container, false);
        etReference = view.findViewById(R.id.etReference);
        // With IME_ACTION_NEXT, the keyboard's action key only closes the keyboard, as handled
        // below, and never submits the reference.
        etReference.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        tvTitle = view.findViewById(R.id.tvTitle);

        etReference.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                ZapperLog.d("MOO", " " + actionId);

                // Hides the keyboard and consumes the Next action. Any other action returns false
                // so its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    MiscUtil.hideSoftKeyboard(etReference.getContext(), etReference);
                    return true;
                }
                return false;
            }
        });

        layoutTextUnderline = view.findViewById(R.id.layout_text_underline);

        layoutInformationRequired = view.findViewById(R.id.information_required);
        tvReferenceLabel = view.findViewById(R.id.tvReferenceLabel);
        layoutProceedButton = view.findViewById(R.id.layout_proceed_button);
        progressBar = view.findViewById(R.id.progress_pay_now);
        progressBar.setVisibility(View.GONE);

        layoutProceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public synchronized void onClick(View view) {
                // Requires at least five characters, matching the watcher's length > 4 rule. This
                // check gates the request even when the button is enabled, for example after a
                // response handler re-enables it with the field cleared.
                if (etReference != null && etReference.getText().toString().length() >= 5) {

                    // When offline, nothing is locked and only the listener's onNoConnectivity is
                    // called.
                    if (isNetworkAvailable()) {
                        String textReference = etReference.getText().toString();

                        // Locks the inputs and shows progress until a GetBillsZapperCodeFinished
                        // or GetBillsZapperCodeFailed event with this TAG unlocks them. The
                        // disabled button stops further requests in the meantime.
                        layoutInformationRequired.setEnabled(false);
                        layoutInformationRequired.setAlpha(0.5f);

                        etReference.setEnabled(false);

                        layoutProceedButton.setEnabled(false);
                        ZapperAnimationUtil.fade_in_animation(progressBar, 200);

                        // TAG travels in the event as the calling fragment, which lets the
                        // handlers below ignore responses to requests from other screens.
                        eventBus.post(new GetBillsZapperCodeStarted(validationRequired, billerId, billerAggregator, textReference, TAG));
                    }

                    else {
                        if (billsReferenceBottomSheetListener != null) {
                            billsReferenceBottomSheetListener.onNoConnectivity();
                        }
                    }

                }

            }
        });

        tvProceedButton = view.findViewById(R.id.tvProceedButton);

        etReference.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Gaining focus restores the prompt and the blue colours, undoing the red
                // invalid-reference styling set in checkErrorCode. Losing focus changes nothing.
                if (hasFocus) {
                    if (tvReferenceLabel != null) {
                        tvReferenceLabel.setText(referenceLabel);
                        tvReferenceLabel.setTextColor(getActivity().getColor(R.color.primary_blue));
                        etReference.setTextColor(getActivity().getColor(R.color.primary_blue));
                        layoutTextUnderline.setBackgroundColor(getActivity().getColor(R.color.primary_blue));
                    }
                }

            }
        });

        etReference.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button from five characters up: "1234" disables it and "12345"
                // enables it. A null Editable counts as empty.
                boolean isEnabled = (s != null && s.toString().length() > 4);

                enableButton(isEnabled);
            }
        });

        // Starts disabled. The later setText of customerReference fires afterTextChanged, so a
        // prefilled reference of five or more characters enables the button straight away.
        enableButton(false);

        if (getArguments() != null) {

            if (getArguments().containsKey("BILLERID")) {
                billerId = getArguments().getInt("BILLERID");
                logBillerSelectedAnalytic(billerId, TAG);
            }

            if (getArguments().containsKey("BILLER_TITLE")) {
                title = getArguments().getString("BILLER_TITLE");
                tvTitle.setText(title);
            }

            if (getArguments().containsKey("BILLER_REF_LABEL")) {
                originalLabelText = getArguments().getString("BILLER_REF_LABEL");

                if (originalLabelText == null) {
                    originalLabelText = "";
                }

                referenceLabel = getString(R.string.Zapper_Please_Enter_Your) + " " + originalLabelText;

            }

            if (getArguments().containsKey("VALIDATION_REQUIRED")) {
                validationRequired = getArguments().getBoolean("VALIDATION_REQUIRED");
            }

            if (getArguments().containsKey("BILLER_AGGREGATGOR_ID")) {
                billerAggregator = getArguments().getInt("BILLER_AGGREGATGOR_ID");
            }

            if (getArguments().containsKey("PAYMENT_REFERENCE")) {
                paymentReference = getArguments().getString("PAYMENT_REFERENCE");
            }

            if (getArguments().containsKey("CUSTOMER_REFERENCE")) {
                customerReference = getArguments().getString("CUSTOMER_REFERENCE");
            } else {
                customerReference = "";
            }

        }

        etReference.setText(customerReference);
        tvReferenceLabel.setText(referenceLabel);

        ivClose = view.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;

    }

    /**
     * Sets clickability on the layout and dims only the text to half opacity. The response
     * handlers later call setEnabled directly, which leaves the alpha as it was.
     */
    private void enableButton(boolean isEnabled) {

        layoutProceedButton.setEnabled(isEnabled);

        if (isEnabled) {
            tvProceedButton.setAlpha(1f);
        } else {
            tvProceedButton.setAlpha(0.5f);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(GetBillsZapperCodeFinished event) {
        // Filters events by calling-fragment tag first, then by a response carrying a code, then
        // by biller id. A response for another biller falls through and just unlocks the inputs.
        if (event.getCallingFragment() != null) {
            if (event.getCallingFragment().equals(TAG)) {

                if (event != null && event.getZapperCodeForBillPaymentResponse() != null && event.getZapperCodeForBillPaymentResponse().zapperCode != null) {

                    if (event.getBillerId() == billerId) {

                        try {
                            if (billsReferenceBottomSheetListener != null) {
                                // getDecodedZapperCode returns null if decoding fails. The return
                                // skips the unlock below, so after onPayment the inputs stay
                                // locked.
                                billsReferenceBottomSheetListener.onPayment(event.getZapperCodeForBillPaymentResponse().getDecodedZapperCode(), event.getZapperCodeForBillPaymentResponse().isValidationRequired);
                            }
                            // on success the inputs stay disabled
                            return;
                        } catch (Exception ex) {
                            // If the listener throws, the error is logged and control falls
                            // through to unlock the inputs for another attempt.
                            ZapperLog.e(TAG, ex.getMessage(), ex);
                        }

                    }

                } else if (event != null && event.getZapperCodeForBillPaymentResponse() != null && event.getZapperCodeForBillPaymentResponse().getErrors() != null && event.getZapperCodeForBillPaymentResponse().getErrors().length > 0) {
                    // Only the first error code is checked. Codes 1 to 5 end in onError and
                    // dismissal, code 6 marks the reference as invalid, and any other code changes
                    // nothing before the unlock.
                    checkErrorCode(event.getZapperCodeForBillPaymentResponse().getErrors()[0]);
                }

                // Reached on every path except a successful onPayment: error codes, a response
                // without code or errors, a biller mismatch, or a listener exception.
                layoutInformationRequired.setEnabled(true);
                layoutInformationRequired.setAlpha(1f);
                progressBar.setVisibility(View.GONE);
                etReference.setEnabled(true);

                layoutProceedButton.setEnabled(true);
            }
        }

    }

    private void checkErrorCode(String errorCode) {

        // Codes are compared as strings. An unlisted code matches no case and leaves the sheet as
        // it is.
        switch (errorCode) {
            case "1": // billers offline.
            case "2":

                logBillsFinesOfflineAnalytic(TAG);

                showErrorDisplay(getString(R.string.Zapper_Billers_Offline), getString(R.string.Zapper_Billers_Offline_Description));
                break;

            case "3":
            case "4":

                logNotSupportedAnalytic(billerId, TAG);
                showErrorDisplay(getString(R.string.Zapper_Billers_Not_Supported), getString(R.string.Zapper_Billers_Not_Supported_Description));
                break;
            case "5": // none outstanding

                // Code 5 logs the same not-supported analytic as codes 3 and 4, but shows the
                // no-outstanding messages.
                logNotSupportedAnalytic(billerId, TAG);
                showErrorDisplay(getString(R.string.Zapper_No_Outstanding), getString(R.string.Zapper_No_Outstanding_Description));
                break;

            case "6": // invalid reference.
                // For example, a label of "Account number" becomes "Account number" followed by
                // the lowercased invalid string, shown in red. Clearing the text then dims the
                // proceed button through the watcher.
                tvReferenceLabel.setText(originalLabelText + " " + getString(R.string.invalid).toLowerCase());
                tvReferenceLabel.setTextColor(getActivity().getColor(R.color.primary_red));
                etReference.setTextColor(getActivity().getColor(R.color.primary_red));
                layoutTextUnderline.setBackgroundColor(getActivity().getColor(R.color.primary_red));

                etReference.setText("");
                break;

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(GetBillsZapperCodeFailed event) {
        // Inputs are unlocked on any failure for this sheet, and the progress bar is hidden.
        if (event.getCallingFragment().equals(TAG)) {

            layoutInformationRequired.setEnabled(true);
            layoutInformationRequired.setAlpha(1f);
            progressBar.setVisibility(View.GONE);

            etReference.setEnabled(true);

            layoutProceedButton.setEnabled(true);
        }

    }

    /**
     * descriptionId is already resolved text, not a resource id. The sheet's BILLER_TITLE goes out
     * as the billsCategory argument.
     */
    private void showErrorDisplay(String title, String descriptionId) {

        if (billsReferenceBottomSheetListener != null) {
            billsReferenceBottomSheetListener.onError(title, descriptionId, this.title);
            // Dismisses only when a listener exists, so with no listener the error is not passed
            // on and the sheet stays open.
            dismiss();
        }
    }

}
