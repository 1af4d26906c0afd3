/*
 * Prepares a scanned-code payment and hands it to the next payment screen. onCreate copies the
 * argument bundle into a TransactionPayment. onViewCreated then fills it from the code's question
 * answers (processQrCode) and picks a destination. onResume walks a chain of gates (terms
 * acceptance, personal details, phone OTP) before doOnAfterResume builds the customer and asks the
 * event bus for the default payment method. The default-method result handlers then navigate once,
 * after a short delay, and post AuthoriseStarted at most once per payment, guarded by flags kept
 * in this fragment and on the shared TransactionPayment; back presses during a started payment go
 * through a confirmation sheet that can also return to a deep-link caller.
 */
package com.zenlaro.android.payments.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.android.zappercode.internal.QuestionModel;
import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.AlternativePaymentMethod;
import com.android.zapperpayments.Model.Customer;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.account.events.SaveAccountDetailsFinished;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.actionframework.model.Action;
import com.zenlaro.android.actionframework.model.metadata.ExternalBrowser;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.TermsAndConditionsAcceptedFinished;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.model.pickers.TipPercentagePickerModel;
import com.zenlaro.android.base.util.CalculationUtil;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.PrefUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.paymentmethods.events.GetDefaultPaymentMethodFailed;
import com.zenlaro.android.paymentmethods.events.GetDefaultPaymentMethodFinished;
import com.zenlaro.android.paymentmethods.events.GetDefaultPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodSizeFinished;
import com.zenlaro.android.payments.enums.DeepLinkPaymentResultEnum;
import com.zenlaro.android.payments.events.AuthoriseStarted;
import com.zenlaro.android.payments.events.DeepLinkPaymentFailed;
import com.zenlaro.android.payments.events.SubscribeCloseStarted;
import com.zenlaro.android.payments.model.DeepLinkPaymentModel;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionTypeEnum;
import la.droid.lib.zapper.constant.TaskType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses collaborators inherited from BaseFragment (eventBus, the account, security, configuration
 * and seeded-data brokers, analytics and navigate); every navigation here goes through navigate
 * with a destination id and an optional bundle, and the TransactionPayment travels under the
 * literal key "TRANSACTION_PAYMENT_MODEL_KEY".
 */
public class PayFragment extends BaseFragment {
    /**
     * Argument keys read by onCreate; the two callback URLs and the two amount limits below are
     * written only when the arguments also carry a TransactionPayment, otherwise they are ignored.
     */
    public static final String SUCCESS_CALLBACK_URL = "SUCCESS_CALLBACK_URL";
    public static final String FAILURE_CALLBACK_URL = "FAILURE_CALLBACK_URL";
    public static final String EXTRA_APM_KEY = "EXTRA_APM_KEY";
    public static final String EXTRA_NEW_CLIENT_ORDER_ID = "EXTRA_NEW_CLIENT_ORDER_ID";
    /**
     * Absent means true: the fragment then waits for the default payment method before navigating,
     * instead of navigating on its first resume.
     */
    public static final String USE_DEFAULT_PAYMENT_METHOD = "USE_DEFAULT_PAYMENT_METHOD";
    /**
     * A true value marks a return from the payment-methods or PIN screen: code parsing is skipped,
     * the loading overlay stays hidden and startPaymentSession never posts AuthoriseStarted.
     */
    public static final String PAYMENT_METHODS_FRAGMENT = "PAYMENT_METHODS_FRAGMENT";
    public static final String VALIDATION_REQUIRED = "VALIDATION_REQUIRED";
    public static final String BILLS_PAYMENT_REFERENCE = "BILLS_PAYMENT_REFERENCE";
    public static final String BILLS_BILLER_ID = "BILLS_BILLER_ID";
    public static String TAG = "PayFragment";
    public static final String PIN_FRAGMENT = "PIN_FRAGMENT";
    public static final String MAX_PAYMENT_AMOUNT = "MAX_PAYMENT_AMOUNT";
    public static final String MIN_PAYMENT_AMOUNT = "MIN_PAYMENT_AMOUNT";
    /**
     * Fallback tip strings returned by getDefaultTip; the private one is used for SCAN2PAY codes
     * and this one for every other task type.
     */
    public static final String SCAN_TASK_4_DEFAULT_TIP = "10.0";
    private static final String SCAN_TASK_6_DEFAULT_TIP = "10.0";
    private static final String SCAN_TASK = "SCAN";
    /**
     * Static, so one reference is shared by all instances of this fragment; onDestroy dismisses it
     * when set.
     */
    protected static AlertDialog confirmDialog;
    private RelativeLayout processingLayout;
    /**
     * The payment being prepared; filled from arguments and scanned answers, saved and restored
     * with the instance state, and passed to every next screen.
     */
    private TransactionPayment transactionPayment;
    protected DeepLinkPaymentModel deepLinkPaymentModel;
    private boolean paymentSessionStarted = false;
    /**
     * Kept in a field so the dialog's own OK handler can dismiss it; cleared in onDestroy.
     */
    private AlertDialog alertDialog;
    /**
     * One-shot guard for commitPaymentFragment: set before the delayed navigation runs, so a
     * second call, even within the delay, does nothing.
     */
    private boolean isFragmentAdded = false;
    private View rootView;
    /**
     * Precondition for startPaymentSession; set when the default-method lookup finishes or fails,
     * or at once when no default method is wanted.
     */
    private boolean defaultPaymentMethodJobFinished = false;
    private ImageView zapperLoader;
    /**
     * True from view creation until the first doOnAfterResume; governs the loading overlay in
     * onResume and the one-time customer setup.
     */
    private boolean firstLoad;
    private boolean useDefaultPaymentMethod = true;
    /**
     * Chosen in onViewCreated: a Scan2WebFragment from getInstanceForTaskType or a
     * BasePaymentFragment fallback. Navigation uses only its type and arguments; onBackPressed and
     * startPaymentSession also test its type.
     */
    private Fragment displayFragment;
    private boolean callingFragmentIsPaymentMethodsOrPin = false;
    /**
     * Set as soon as the user accepts, so onResume does not show the terms sheet again before the
     * account info reflects the acceptance; cleared on decline.
     */
    private boolean termsAccepted = false;
    /**
     * Held so that a second request while the sheet is visible returns early.
     */
    private BottomSheetFragment termsBottomSheet;
    private Location lastLocation;
    private LocationManager locationManager;

    protected SharedPreferences settings;

    /**
     * The bundle becomes the arguments that onCreate parses; later steps call getArguments() again
     * without a null check.
     */
    public static PayFragment newInstance(Bundle bundle) {
        PayFragment fragment = new PayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Runs before any view exists, so the flags it sets (useDefaultPaymentMethod,
     * callingFragmentIsPaymentMethodsOrPin) are already in place when onViewCreated decides
     * whether to parse the code.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Without this entry transactionPayment stays null; onResume handles a null model by
            // leaving for the home destination.
            if (bundle.containsKey("TRANSACTION_PAYMENT_MODEL_KEY")) {
                transactionPayment = (TransactionPayment) bundle.getSerializable("TRANSACTION_PAYMENT_MODEL_KEY");
            }

            if (transactionPayment != null) {
                if (bundle.containsKey(SUCCESS_CALLBACK_URL)) {
                    transactionPayment.shortCodeSuccessCallBack = bundle.getString(SUCCESS_CALLBACK_URL);
                }
                if (bundle.containsKey(FAILURE_CALLBACK_URL)) {
                    transactionPayment.shortCodeFailureCallBack = bundle.getString(FAILURE_CALLBACK_URL);
                }
                if (bundle.containsKey(MAX_PAYMENT_AMOUNT)) {
                    transactionPayment.paymentMaxAmount = bundle.getLong(MAX_PAYMENT_AMOUNT);
                }
                if (bundle.containsKey(MIN_PAYMENT_AMOUNT)) {
                    transactionPayment.paymentMinAmount = bundle.getLong(MIN_PAYMENT_AMOUNT);
                }
            }

            // A false value or a missing key keeps the order id the model already has; true asks
            // the model for a new one.
            if (bundle.containsKey(EXTRA_NEW_CLIENT_ORDER_ID)) {
                if (bundle.getBoolean(EXTRA_NEW_CLIENT_ORDER_ID)) {
                    transactionPayment.newClientOrderID();
                }
            }

            // A non-null alternative payment method replaces the one on the model's payment method
            // and sets apmSetup; a null entry changes nothing.
            if (bundle.containsKey(EXTRA_APM_KEY)) {
                if (bundle.getSerializable(EXTRA_APM_KEY) != null) {
                    transactionPayment.getPaymentMethod().setApm((AlternativePaymentMethod) bundle.getSerializable(EXTRA_APM_KEY));
                    transactionPayment.apmSetup = true;
                }
            }

            if (bundle.containsKey(USE_DEFAULT_PAYMENT_METHOD)) {
                useDefaultPaymentMethod = bundle.getBoolean(USE_DEFAULT_PAYMENT_METHOD);
            }

            if (bundle.containsKey(PAYMENT_METHODS_FRAGMENT)) {
                callingFragmentIsPaymentMethodsOrPin = bundle.getBoolean(PAYMENT_METHODS_FRAGMENT);
            }

            if (bundle.containsKey(VALIDATION_REQUIRED)) {
                transactionPayment.isBillsValidationRequired = bundle.getBoolean(VALIDATION_REQUIRED);
            }

            if (bundle.containsKey(BILLS_PAYMENT_REFERENCE)) {
                transactionPayment.billsPaymentReference = bundle.getString(BILLS_PAYMENT_REFERENCE);
            }
            // The presence of a biller id alone marks the payment as a bills payment, whatever the
            // id's value.
            if (bundle.containsKey(BILLS_BILLER_ID)) {
                transactionPayment.billerId = bundle.getInt(BILLS_BILLER_ID);
                transactionPayment.billerPayment = true;
            }
        }
    }


    /**
     * Inflates the scan2pay base layout, tints and starts the loader, and wires the close button;
     * the loading view keeps its laid-out visibility until onResume sets it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_scan2pay_base, container, false);
        processingLayout = rootView.findViewById(R.id.loading_view);
        zapperLoader = rootView.findViewById(R.id.zapper_loader);
        // mutate() gives this view its own drawable state, so the grey tint does not spread to
        // other views sharing the same drawable resource.
        zapperLoader.getDrawable().mutate().
                setColorFilter(getResources().getColor(R.color.light_grey, null), PorterDuff.Mode.SRC_ATOP);
        // The close button goes through onBackPressed, so a payment in progress gets the same
        // confirmation sheet as any other back press handled here.
        rootView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        showLoadingAnimation();
        return rootView;
    }

    /**
     * Restores or builds the payment model, then picks the next screen; doOnAfterResume and the
     * event handlers rely on displayFragment being set here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the saved models are used as they are, so processQrCode does not run
        // again over the restored model.
        if (savedInstanceState != null) {
            deepLinkPaymentModel = (DeepLinkPaymentModel) savedInstanceState.getSerializable(getString(R.string.deeplink_payment));
            transactionPayment = (TransactionPayment) savedInstanceState.getSerializable("TRANSACTION_PAYMENT_MODEL_KEY");
        } else {
            // Coming back from the payment-methods or PIN screen, parsing is skipped and the model
            // from the arguments is used as passed.
            if (!callingFragmentIsPaymentMethodsOrPin) {
                setupTransactionPaymentModelWithQRCode();
            }
        }

        // getInstanceForTaskType reads isWebPaymentOption, which processQrCode sets from the
        // WEB_PAYMENT answer, so this call must follow the parsing above.
        displayFragment = getInstanceForTaskType();

        // No web-style screen is needed: build the default payment screen's arguments, copying the
        // two expand flags from this fragment's arguments (false when absent).
        if (displayFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
            bundle.putBoolean("EXPAND_PAYMENT_METHODS", getArguments().getBoolean("EXPAND_PAYMENT_METHODS", false));
            bundle.putBoolean(USE_DEFAULT_PAYMENT_METHOD, useDefaultPaymentMethod);
            bundle.putBoolean("BACKPRESS_EXPAND_PAYMENT_METHODS", getArguments().getBoolean("BACKPRESS_EXPAND_PAYMENT_METHODS", false));
            bundle.putSerializable(getString(R.string.deeplink_payment), deepLinkPaymentModel);
            displayFragment = new BasePaymentFragment();
            displayFragment.setArguments(bundle);
        }
        // Sizes the status-bar spacer from the host activity; if the host is not that activity
        // class or the view is missing, the exception is only logged and layout goes on.
        try {
            View dummyStatusBar = view.findViewById(R.id.dummyStatusBar);
            dummyStatusBar.setMinimumHeight(((ZapperActivity) getActivity()).getStatusBarHeight());
        } catch (Exception e) {
            ZapperLog.e(PayFragment.TAG, e.getMessage(), e);
        }
        // Makes the next onResume show the loading overlay and the next doOnAfterResume run its
        // one-time setup.
        firstLoad = true;

    }

    /**
     * Navigates to the screen for the chosen fragment at most once per fragment instance. A
     * Scan2WebFragment goes to the scan2web destination and anything else to scan2pay, each with
     * the fragment's argument bundle.
     */
    private void commitPaymentFragment(Fragment fragment) {
        if (isFragmentAdded) {
            return;
        }
        isFragmentAdded = true;
        final Fragment fragmentToNavigate = fragment;
        // The navigation runs 500 ms later on the looper of the calling thread; both callers here
        // run on the main thread, and the loading animation stays on screen meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragmentToNavigate instanceof Scan2WebFragment) {
                    navigate(R.id.scan2web, fragmentToNavigate.getArguments());
                } else {
                    navigate(R.id.scan2pay, fragmentToNavigate.getArguments());
                }
            }
        }, 500);
    }

    /**
     * Uses the same keys that onViewCreated reads back, so a recreated fragment resumes with the
     * same model, including its paymentSessionStarted flag.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(getString(R.string.deeplink_payment), deepLinkPaymentModel);
        outState.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the updated-terms sheet at most once at a time. Accepting records the acceptance and
     * re-runs onResume so the gate chain moves to its next check; closing the sheet without
     * accepting leaves for the home screen.
     */
    private void showTermsAndConditionsBottomSheet() {
        if (termsBottomSheet != null && termsBottomSheet.isVisible()) {
            return;
        }
        termsBottomSheet = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Accept_Updated_Terms))
                .setBody(getString(R.string.Zapper_Updated_Terms))
                .setTileButton(true)
                .setPositive(getString(R.string.btn_accept_cap), R.drawable.green_button_round_corners)
                .setNegative(getString(R.string.btn_decline_cap), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onTileButtonPressed() {
                        // Opens the terms-of-use page, named by a string resource, through the
                        // base fragment's browser launcher.
                        launchBrowser(R.string.zapper_terms_of_use);
                    }

                    @Override
                    public void onPositiveBtnPressed() {
                        // Set first, so even if a step below throws, a later onResume does not
                        // show the sheet again.
                        termsAccepted = true;
                        try {

                            // The account is updated through the broker and the change announced
                            // on the event bus; the account inside transactionPayment is then
                            // synced from the broker's copy.
                            AccountModel accountModel = accountBroker.getAccountInfo();
                            accountModel.setAcceptedTermsAndConditions(true);
                            accountModel.setResetTermsAndCondition(true);

                            eventBus.post(new SaveAccountDetailsFinished(accountModel));
                            accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.TERMS_AND_CONDITIONS);

                            eventBus.post(new TermsAndConditionsAcceptedFinished(true));
                            termsAccepted = true;
                            transactionPayment.getAccountModel().setAcceptedTermsAndConditions(accountBroker.getAccountInfo().hasAcceptedTermsAndConditions());
                            termsBottomSheet.dismiss();
                            // Called directly so the gate chain continues (personal details, OTP,
                            // then the payment flow) without waiting for a lifecycle resume.
                            onResume();
                        } catch (Exception e) {
                            // Any failure is only logged, and this handler then does not dismiss
                            // the sheet.
                            ZapperLog.e(PayFragment.TAG, e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        termsAccepted = false;
                    }

                    @Override
                    public void onDialogCancelled() {
                        // Only a cancel without acceptance leaves the payment.
                        if (!termsAccepted) {
                            showLandingFragment();
                        }
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }
                }).build();


        // Bolds two fixed character ranges of the terms text; SpannableString.setSpan throws when
        // a range runs past the end, so the text must be at least that long.
        SpannableString string = new SpannableString(getString(R.string.Zapper_Updated_Terms));
        string.setSpan(new StyleSpan(Typeface.BOLD), 11, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.BOLD), 28, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsBottomSheet.setSpannableTileString(string);
        termsBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");
    }


    /**
     * Each resume re-checks, in order, that a model exists, terms are accepted, personal details
     * are complete and the device has an OTP. The first failing check shows the terms sheet or
     * navigates to the screen that resolves it, carrying the payment and deep-link models; only
     * when all pass does doOnAfterResume continue.
     */
    @Override
    public void onResume() {
        super.onResume();
        setMenuIcon(MenuIconEnum.NONE);
        hideScanButton();
        // The overlay is only shown on the first resume after view creation, and stays hidden when
        // returning from the payment-methods or PIN screen.
        if (firstLoad) {
            if (callingFragmentIsPaymentMethodsOrPin) {
                processingLayout.setVisibility(View.INVISIBLE);
            } else {
                processingLayout.setVisibility(View.VISIBLE);
                ZapperAnimationUtil.fade_in_animation(processingLayout, 200);
            }
        }
        setStatusAndNavigationBarLight(true, true, 0);

        // With no model there is nothing to pay; raw barcode data, if present, is passed home as
        // an external-browser action using the data as its URL.
        if (transactionPayment == null) {
            if (getArguments().containsKey(getString(R.string.barcode_code_data))) {
                Bundle bundle = new Bundle();
                ExternalBrowser browser = new ExternalBrowser();
                browser.url = getArguments().getString(getString(R.string.barcode_code_data));
                bundle.putSerializable(Action.EXTERNAL_BROWSER.getAction(), browser);
                navigate(R.id.slide_out_to_home, bundle);
            } else {
                navigate(R.id.slide_out_to_home);
            }
        } else {
            // Reloaded on every resume so changes made elsewhere, such as on the account or
            // phone-verification screens, are seen here.
            transactionPayment.setAccountModel(accountBroker.getAccountInfo());
            if (!transactionPayment.getAccountModel().hasAcceptedTermsAndConditions() && !termsAccepted) {
                showTermsAndConditionsBottomSheet();
            } else if (transactionPayment.getAccountModel().isUserMissingPersonalDetails()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SCAN", true);
                bundle.putSerializable(getResources().getString(R.string.deeplink_payment), deepLinkPaymentModel);
                bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
                navigate(R.id.account, bundle);
            } else if (!securityBroker.deviceHasOTP()) {
                Bundle bundle = new Bundle();
                bundle.putInt("CALLING_FRAGMENT", 3);
                bundle.putSerializable(getResources().getString(R.string.deeplink_payment), deepLinkPaymentModel);
                bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
                navigate(R.id.verify_phone, bundle);
            } else {
                if (transactionPayment == null) {
                    if (getArguments().containsKey("TRANSACTION_PAYMENT_MODEL_KEY")) {
                        transactionPayment = (TransactionPayment) getArguments().getSerializable("TRANSACTION_PAYMENT_MODEL_KEY");
                    }
                }
                doOnAfterResume();
            }
        }
    }

    /**
     * Continues after all gates pass. A deep link while the deep-linking feature is off shows the
     * failure dialog and marks the payment as cancelled quick pay and not a web payment.
     */
    private void doOnAfterResume() {
        if (deepLinkPaymentModel != null && !configurationBroker.getFeatureConfigurationSettings().isDeepLinkingForPaymentsEnabled()) {
            showDeepLinkFailureMessage(getString(R.string.zapper_feature_not_available));
            transactionPayment.isQuickPayCancelled = true;
            transactionPayment.isWebPaymentOption = false;
        }
        // First pass only: build the customer from the account, and when no default method is
        // wanted navigate now, since no GetDefaultPaymentMethodFinished event will be requested to
        // trigger it.
        if (firstLoad) {
            firstLoad = false;
            transactionPayment.setCustomer(new Customer(
                    transactionPayment.getAccountModel().getPhoneNumberVerified(),
                    transactionPayment.getAccountModel().getIsoCountryCode(),
                    transactionPayment.getAccountModel().getEmail(),
                    transactionPayment.getAccountModel().getFirstName(),
                    transactionPayment.getAccountModel().getLastName()));
            if (!useDefaultPaymentMethod) {
                commitPaymentFragment(displayFragment);
            }
        }

        // Requested again on every resume; the navigation guard and the model's
        // paymentSessionStarted flag stop the handlers from navigating or authorising twice.
        if (useDefaultPaymentMethod) {
            eventBus.post(new GetDefaultPaymentMethodStarted());
        } else {
            defaultPaymentMethodJobFinished = true;
        }
    }


    /**
     * Requires the loader image to hold an AnimationDrawable; another drawable type makes this
     * cast throw.
     */
    private void showLoadingAnimation() {
        ((AnimationDrawable) zapperLoader.getDrawable()).start();
    }


    /**
     * Delivered on the main thread. Unless the arguments carry IS_SCAN_2_PAY, the event's method
     * becomes the selected method, even when it is null; then it navigates once and tries to start
     * the session, which posts only if every condition in startPaymentSession holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetDefaultPaymentMethodFinished event) {
        if (getArguments() == null || !getArguments().containsKey("IS_SCAN_2_PAY")) {
            transactionPayment.selectedPaymentMethod = event.getPaymentMethodBaseModel();
            if (event.getPaymentMethodBaseModel() != null && event.getPaymentMethodBaseModel().getPaymentMethodName() != null) {
                ZapperLog.d("MOO", "PM SelectedPaymentMethod set to " + event.getPaymentMethodBaseModel().getPaymentMethodName());
            }
        }
        defaultPaymentMethodJobFinished = true;
        commitPaymentFragment(displayFragment);
        startPaymentSession();
    }


    /**
     * Only stores the count on the model; nothing else reacts to it here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetPaymentMethodSizeFinished event) {
        transactionPayment.setPaymentMethodCount(event.getSize());
    }


    /**
     * Marks the lookup done without touching the selected method and tries to start the session;
     * unlike the success handler it does not navigate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetDefaultPaymentMethodFailed event) {
        defaultPaymentMethodJobFinished = true;
        startPaymentSession();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Dismisses the shared confirm dialog, drops the deep-link dialog and stops event delivery to
     * this instance before the base cleanup.
     */
    @Override
    public void onDestroy() {
        if (confirmDialog != null)
            confirmDialog.dismiss();

        alertDialog = null;
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * For request code 111, an OK result parses the code answers into the model again; any other
     * result backs out of the host activity. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 111:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        setupTransactionPaymentModelWithQRCode();
                        break;
                    default:
                        getActivity().onBackPressed();
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Always reports the press as handled. When the default payment screen reports a started
     * payment, the user must confirm in a sheet before leaving; otherwise the base back handling
     * runs at once.
     */
    @Override
    public boolean onBackPressed() {
        if (displayFragment instanceof BasePaymentFragment &&
                ((BasePaymentFragment) displayFragment).isPaymentStarted()) {
            new BottomSheetFragment.Builder()
                    .setTitle(getString(R.string.Zapper_General_Important))
                    .setBody(getString(R.string.Zapper_NormalBoard_Close))
                    .setPositive(getString(R.string.Zapper_General_CloseAnyway),
                            R.drawable.yellow_background_bottom_round_corners)
                    .setNegative(getString(R.string.Zapper_General_Dismiss),
                            R.drawable.white_background_with_border_and_round_corners)
                    .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                        @Override
                        public void onTileButtonPressed() {

                        }

                        @Override
                        public void onPositiveBtnPressed() {

                            Bundle bundle = new Bundle();
                            // Logs a payment-exit analytics event with a back-press context before
                            // any navigation.
                            bundle.putString(getString(R.string.analytics_payment_exit), "true");
                            bundle.putString(getString(R.string.analytics_context), getString(R.string.analytics_payment_exit_back));
                            analytics.logEvent(getString(R.string.analytics_payment_exit), bundle, false);

                            // For deep-link payments it just goes back when there is no response
                            // yet, the link back to the calling app has already started, or the
                            // status is not SUCCESS. Only a successful payment with a success
                            // callback URL sends that URL back through the host activity.
                            if (transactionPayment.getDeepLinkPaymentModel() != null) {
                                if (transactionPayment.getPaymentResponse() == null ||
                                        transactionPayment.linkBackToAppStarted) {
                                    PayFragment.super.onBackPressed();
                                } else if (transactionPayment.getPaymentResponse() != null &&
                                        transactionPayment.getPaymentResponse().paymentStatus != null &&
                                        transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() != PaymentStatusEnum.SUCCESS.getId()) {
                                    PayFragment.super.onBackPressed();
                                } else if (transactionPayment.getDeepLinkPaymentModel().getSuccessCallBackUrl() != null) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri;
                                try {
                                    uri = Uri.parse(URLDecoder.decode(transactionPayment.getDeepLinkPaymentModel().getSuccessCallBackUrl(), "UTF-8"));
                                    intent.setData(uri);
                                    Intent activityIntent = new Intent(getContext(), ZapperActivity.class);
                                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activityIntent.putExtra(getString(R.string.activity_link_from_deeplink), intent);
                                    startActivity(activityIntent);
                                } catch (UnsupportedEncodingException e) {
                                    ZapperLog.e(PayFragment.TAG, e.getMessage(), e);
                                }
                                }
                            }
                            // Common close path: hide the keyboard, announce the close on the
                            // event bus, dismiss any sheet still tagged BottomSheetFragment, then
                            // go back.
                            MiscUtil.hideSoftKeyboard(getActivity());
                            eventBus.post(new SubscribeCloseStarted());
                            BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                            if (bottomSheetFragment != null) {
                                bottomSheetFragment.dismiss();
                            }
                            PayFragment.super.onBackPressed();
                        }

                        @Override
                        public void onNegativeBtnPressed() {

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

                    }).build().show(getChildFragmentManager(), "BottomSheetFragment");
        } else {
            super.onBackPressed();
        }
        return true;
    }

    /**
     * Sets isQuickPay when any AUTOPAY question answers "1"; any other answer leaves the flag as
     * getInstanceForTaskType reset it, false.
     */
    private void checkForAutoPayQuestion() {
        if (transactionPayment.getZapperCode() != null) {
            List<QuestionModel> questionModels = transactionPayment.getZapperCode().getQuestionModels();
            if (questionModels != null) {
                for (QuestionModel questionModel : questionModels) {
                    if (questionModel != null && questionModel.getId() == QuestionEnum.AUTOPAY.getId()) {
                        if (questionModel.getAnswer() != null && questionModel.getAnswer().equals("1")) {
                            transactionPayment.isQuickPay = true;
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Resets quick pay, re-derives it from the AUTOPAY answer when allowed, then returns a
     * Scan2WebFragment for web payments, airtime and registration codes, or null so onViewCreated
     * builds the default payment screen.
     */
    private Fragment getInstanceForTaskType() {
        if (transactionPayment != null) {
            transactionPayment.isQuickPay = false;
        }

        // Auto pay is considered only when the feature is enabled, the payment is not a web
        // payment and the PIN preference is off.
        if (configurationBroker.getFeatureConfigurationSettings().isAutoPay()
                && (transactionPayment == null || !transactionPayment.isWebPaymentOption)
                && !PrefUtil.isPin(getActivity())) {
            if (transactionPayment != null && transactionPayment.getZapperCode() != null) {
                // Airtime and charity codes check the AUTOPAY answer directly. Other codes need
                // payment data and either a fixed amount or a non-zero original bill amount; e.g.
                // an editable amount of 0 never becomes quick pay.
                if (transactionPayment == null ||
                        transactionPayment != null && transactionPayment.getZapperCode() != null &&
                                (transactionPayment.getZapperCode().getType() != TaskType.AIRTIME.getId()
                                        && transactionPayment.getZapperCode().getType() != TaskType.CHARITY.getId())) {
                    if (transactionPayment != null && transactionPayment.getPaymentData() != null &&
                            (transactionPayment.isEditableAmount == false || transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() != 0))
                        checkForAutoPayQuestion();
                } else {
                    checkForAutoPayQuestion();
                }
            }
        }

        // A web payment takes this branch whatever the task type; the returned fragment's
        // arguments carry the model under the shared key, which is all commitPaymentFragment
        // forwards.
        if (transactionPayment != null && transactionPayment.getZapperCode() != null
                && (transactionPayment.isWebPaymentOption || transactionPayment.getZapperCode().getType() == TaskType.AIRTIME.getId()
                || transactionPayment.getZapperCode().getType() == TaskType.REGISTRATION.getId())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
            Scan2WebFragment fragment = Scan2WebFragment.newInstance(transactionPayment);
            fragment.setArguments(bundle);
            return fragment;
        }
        return null;
    }

    /**
     * Set from the MERCHANT_CURRENCY answer in processQrCode; requires transactionPayment to be
     * set.
     */
    public CurrencyModel getCurrency() {
        return transactionPayment.currency;
    }

    /**
     * Fills the model from the code answers, then attaches any deep-link model from the arguments.
     * Any exception along the way, such as a non-numeric fee or airtime-discount answer, is logged
     * and the user is sent to the scan2web destination with the model as far as it was filled.
     */
    private void setupTransactionPaymentModelWithQRCode() {
        try {
            processQrCode();
            if (getArguments().containsKey(getString(R.string.deeplink_payment))) {
                deepLinkPaymentModel = (DeepLinkPaymentModel) getArguments().getSerializable(getString(R.string.deeplink_payment));
                transactionPayment.setDeepLinkPaymentModel(deepLinkPaymentModel);
            }
        } catch (Exception e) {
            ZapperLog.e(PayFragment.TAG, e.getMessage(), e);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
            navigate(R.id.scan2web, bundle);
        }
    }

    /**
     * Marks the deep-link model as failed with FEATURE_NOT_SUPPORTED, posts DeepLinkPaymentFailed,
     * then builds and shows the message dialog on the UI thread.
     */
    private void showDeepLinkFailureMessage(final String message) {
        deepLinkPaymentModel.setThirdPartyApp(deepLinkPaymentModel.getThirdPartyApp());
        deepLinkPaymentModel.setPaymentStatus(PaymentStatusEnum.FAIL);
        deepLinkPaymentModel.setErrorCode(DeepLinkPaymentResultEnum.FEATURE_NOT_SUPPORTED.getCode());
        eventBus.post(new DeepLinkPaymentFailed(deepLinkPaymentModel));
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                builder.setMessage(message);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // After closing, the failure callback URL is decoded and opened only when
                        // some activity can handle it; the fragment then goes home in every case.
                        alertDialog.dismiss();
                        if (deepLinkPaymentModel.getFailureCallBackUrl() != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri;
                            try {
                                uri = Uri.parse(URLDecoder.decode(deepLinkPaymentModel.getFailureCallBackUrl(), "UTF-8"));
                                intent.setData(uri);
                                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            } catch (UnsupportedEncodingException e) {
                                showLandingFragment();
                            }
                        }
                        showLandingFragment();
                    }
                });
                // Stored in the field before showing so the OK handler above can dismiss it;
                // touching outside does not close it.
                alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                // When the activity is finishing the dialog is cancelled rather than shown.
                if (!getActivity().isFinishing()) {
                    alertDialog.show();
                } else {
                    alertDialog.cancel();
                }
            }
        });
    }

    /**
     * Posts AuthoriseStarted only when all hold: the default-method step is done, the session has
     * not started, personal details are complete, the phone is verified, the chosen screen is the
     * default payment screen, and the user is not back from payment methods or PIN. Web-style
     * payments therefore never start a session here.
     */
    public void startPaymentSession() {
        if (defaultPaymentMethodJobFinished &&
                !transactionPayment.paymentSessionStarted &&
                !transactionPayment.getAccountModel().isUserMissingPersonalDetails() &&
                transactionPayment.getAccountModel().isPhoneNumberVerified() && displayFragment instanceof BasePaymentFragment
                && !callingFragmentIsPaymentMethodsOrPin) {

            ZapperLog.d(PayFragment.TAG, "PaymentProcessJournal", "AuthoriseStarted from startPaymentSession");


            analytics.startTimedEvent(getString(R.string.analytics_payment_authorise));

            // The flag lives on the model, not the fragment, so it is saved with the instance
            // state and a recreated fragment does not authorise again.
            transactionPayment.paymentSessionStarted = true;
            // Sends the order id, site id, task type, the code's original value, the original bill
            // amount and the selected method (possibly null), with the literal "Scan".
            eventBus.post(new AuthoriseStarted(transactionPayment.getClientOrderID(),
                    transactionPayment.getZapperCode().getMerchantDetails().getSiteId(),
                    transactionPayment.getZapperCode().getType(), transactionPayment.getZapperCode().getOriginalValue(),
                    null, transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount(),
                    transactionPayment.selectedPaymentMethod, "Scan"));
        }
    }

    /**
     * Applies each question answer from the scanned code to the model in list order; ids unknown
     * to QuestionEnum are skipped. Order matters where two questions touch the same flag, as with
     * QUANTITY and SPLIT_BILL.
     */
    private void processQrCode() {
        if (transactionPayment != null &&
                transactionPayment.getZapperCode() != null &&
                transactionPayment.getZapperCode().getQuestionModels() != null) {

            for (QuestionModel model : transactionPayment.getZapperCode().getQuestionModels()) {
                QuestionEnum question = QuestionEnum.getQuestion(model.getId());
                if (question == null) {
                    continue;
                }
                switch (question) {
                    case MERCHANT_CURRENCY: {
                        // getCurrencyFromIsoCode never returns null, so even an unknown or empty
                        // code is copied into the payment details.
                        transactionPayment.currency = getCurrencyFromIsoCode(model.getAnswer());
                        transactionPayment.getPaymentData().getPaymentDetails().setCurrencyIsoCode(transactionPayment.currency.getIsoCode());
                        break;
                    }
                    case WEB_PAYMENT: {
                        if (model.getAnswer() != null && model.getAnswer().equals("1")) {
                            transactionPayment.isWebPaymentOption = true;
                        }
                        break;
                    }
                    case AMOUNT: {
                        // Read-only and unrecognised amount types are fixed; only NUMBER makes the
                        // amount editable, and a charity donation list may change this below.
                        switch (QuestionTypeEnum.getQuestionType(model.getType())) {
                            case READ_ONLY:
                                transactionPayment.isEditableAmount = false;
                                break;
                            case NUMBER:
                                transactionPayment.isEditableAmount = true;
                                break;
                            default:
                                transactionPayment.isEditableAmount = false;
                                break;
                        }
                        // Normalises the answer: null becomes "0", and so does a negative value
                        // tested with dots removed, e.g. "-12.50" gives -1250 and becomes "0"
                        // while "12.50" gives 1250 and stays. A non-integer such as "5-10-1", or a
                        // value too large for an int, becomes "0" unless the type is
                        // DONATION_AMOUNT, whose dash list must survive.
                        try {
                            if (model.getAnswer() == null) {
                                model.setAnswer("0");
                            } else if (Integer.parseInt(model.getAnswer().replace(".", "")) < 0) {
                                model.setAnswer("0");
                            }
                        } catch (NumberFormatException nfe) {
                            ZapperLog.d(PayFragment.TAG, "Amount is not a number");
                            if (!QuestionTypeEnum.getQuestionType(model.getType()).equals(QuestionTypeEnum.DONATION_AMOUNT)) {
                                model.setAnswer("0");
                            }
                        }
                        switch (TaskType.getType(transactionPayment.getZapperCode().getType())) {

                            case CHARITY: {
                                if (QuestionTypeEnum.getQuestionType(model.getType()).equals(QuestionTypeEnum.DONATION_AMOUNT)) {
                                    // The raw list is kept as charityOptions; e.g. "5-10-20-1"
                                    // gives an editable amount (last entry "1") with options 5, 10
                                    // and 20, each rounded to two decimals and converted with
                                    // convertDoubleValueToCents.
                                    transactionPayment.charityOptions = model.getAnswer();
                                    // Dash-separated amounts; the last entry flags whether the amount is editable
                                    String charityOptions[] = model.getAnswer().split("-");
                                    List<Integer> amounts = new ArrayList<>();

                                    transactionPayment.isEditableAmount = charityOptions[charityOptions.length - 1].equals("1");

                                    // The default donation is the first listed option, taken
                                    // before sorting, so "20-5-1" defaults to the 20 option while
                                    // the offered list is sorted ascending. A one-entry answer is
                                    // used as the donation as is, and is editable only when that
                                    // entry is "1".
                                    if (charityOptions.length > 1) {
                                        for (int i = 0; i < charityOptions.length - 1; i++) {
                                            try {
                                                amounts.add(CalculationUtil.convertDoubleValueToCents(Double.parseDouble(String.valueOf(new BigDecimal(charityOptions[i]).setScale(2, 4)))));
                                            } catch (NumberFormatException e) {
                                                // An option that is not a number is logged and left
                                                // out of the list.
                                                ZapperLog.e(PayFragment.TAG, e.getMessage(), e);
                                            }
                                        }

                                        transactionPayment.getPaymentData().getCharityDetails().setDonationAmount(amounts.get(0));
                                    } else {
                                        transactionPayment.getPaymentData().getCharityDetails().setDonationAmount(Integer.valueOf(charityOptions[0]));
                                    }
                                    transactionPayment.getPaymentData().getCharityDetails().setDonationAmount(transactionPayment.getPaymentData().getCharityDetails().getDonationAmount());
                                    Collections.sort(amounts);
                                    transactionPayment.setMultipleAmounts(amounts);
                                } else {
                                    transactionPayment.getPaymentData().getCharityDetails().setDonationAmount((int) CalculationUtil.getCentsValueFromQRCodeAmount(model.getAnswer()));
                                    transactionPayment.getPaymentData().getPaymentDetails().setOriginalBillAmount((int) CalculationUtil.getCentsValueFromQRCodeAmount(model.getAnswer()));
                                }
                                break;
                            }

                            case AIRTIME: {
                                // Airtime keeps the raw answer as its option string.
                                transactionPayment.airtime.setAirtimeOptions(model.getAnswer());
                                break;
                            }
                            default:
                                // Every other task type stores the answer, converted by
                                // getCentsValueFromQRCodeAmount, as the original bill amount.
                                transactionPayment.getPaymentData().getPaymentDetails().setOriginalBillAmount(CalculationUtil.getCentsValueFromQRCodeAmount(model.getAnswer()));
                        }
                        break;
                    }
                    case QUANTITY: {
                        // QUANTITY always clears split bill, and SPLIT_BILL is dropped once
                        // quantity is set, so quantity control wins whichever order the two
                        // answers come in.
                        transactionPayment.isQuantityControl = true;
                        transactionPayment.isSplitBill = false;
                        break;
                    }
                    case SPLIT_BILL: {
                        transactionPayment.isSplitBill = true;
                        if (transactionPayment.isQuantityControl) {
                            transactionPayment.isSplitBill = false;
                        }
                        break;
                    }
                    case RESTAURANT_TIP:
                        // A positive answer is an id into the seeded tip list; see getDefaultTip.
                        transactionPayment.tipPercentage = getDefaultTip(model.getAnswer());
                        break;
                    case MERCHANT_NAME:
                        // The site name comes from the answer; the merchant and site ids come from
                        // the code's merchant details.
                        transactionPayment.merchantDetailResponse.merchantId = transactionPayment.getZapperCode().getMerchantDetails().getMerchantId();
                        transactionPayment.merchantDetailResponse.site.siteName = model.getAnswer();
                        transactionPayment.merchantDetailResponse.site.siteId = transactionPayment.getZapperCode().getMerchantDetails().getSiteId();
                        break;
                    case RESTAURANT_SERVICE_CHARGE:
                        // A service charge is kept only when present, not the literal "null" and
                        // non-zero by getIntFromStringValue; otherwise the model's existing value
                        // stays.
                        if (model.getAnswer() != null && !model.getAnswer().equals("null") && CalculationUtil.getIntFromStringValue(model.getAnswer()) != 0) {
                            transactionPayment.serviceChargePercentage = model.getAnswer();
                        }
                        break;

                    // Handled separately by checkForAutoPayQuestion during screen selection.
                    case AUTOPAY:
                        break;

                    case FEE_FIXED: {
                        if (model.getAnswer() != null
                                && !model.getAnswer().equals("null")
                                && !TextUtils.isEmpty(model.getAnswer())) {
                            // Parsed as a decimal and converted with convertDoubleValueToCents; a
                            // non-numeric answer throws NumberFormatException, which the caller's
                            // handler turns into the scan2web fallback.
                            transactionPayment.paymentFee.setFixedFee(CalculationUtil.convertDoubleValueToCents(Double.valueOf(model.getAnswer())));
                        }
                        break;
                    }

                    case FEE_PERCENTAGE: {
                        if (model.getAnswer() != null
                                && !model.getAnswer().equals("null")
                                && !TextUtils.isEmpty(model.getAnswer())) {
                            // The percentage is stored as the answer string, unparsed.
                            transactionPayment.paymentFee.setPercentageFee(TextUtils.isEmpty(model.getAnswer()) ? "0" : model.getAnswer());
                        }
                        break;
                    }
                    case NON_DISCOUNTABLE_AMOUNT:
                        transactionPayment.isNonDiscountableAmount = true;
                        // The non-discountable amount is converted the same way as the bill
                        // amount.
                        transactionPayment.originalNonDiscountableAmount = CalculationUtil.getCentsValueFromQRCodeAmount(model.getAnswer());
                        break;
                    case POINT_OF_SALE_UNIQUE_REFERENCE:
                        // Only the flag is set; the answer itself is not stored here.
                        transactionPayment.hasPosReference = true;
                        break;
                    case REFERENCE:
                        transactionPayment.customQuestion.setReference(model.getAnswer());
                        break;
                    case DESCRIPTION:
                        transactionPayment.customQuestion.setDescription(model.getAnswer());
                        break;
                    case AIRTIME_DISCOUNT:
                        // Parsed as an int; a non-integer answer throws into the caller's scan2web
                        // fallback.
                        transactionPayment.airtime.setAirtimeDiscountOption(Integer.parseInt(model.getAnswer()));
                        break;
                }
            }
        }
    }

    /**
     * A positive numeric answer is matched against the ids in the seeded tip list and that entry's
     * picker value returned, e.g. answer "2" returns the picker value of the entry with id 2.
     * Empty, zero, negative or unmatched answers fall back to the default for the task type, and a
     * non-numeric answer makes parseInt throw to the caller.
     */
    private String getDefaultTip(String strTipDefault) {
        if (!TextUtils.isEmpty(strTipDefault)) {
            if (Integer.parseInt(strTipDefault) > 0) {
                List<TipPercentagePickerModel> tipPercentageList = seededDataBroker.getTipPercentageList();

                for (int i = 0; i < tipPercentageList.size(); i++) {
                    if (tipPercentageList.get(i).id == Integer.parseInt(strTipDefault)) {
                        return tipPercentageList.get(i).pickerValue;
                    }
                }
            }
        }

        // Both defaults hold "10.0", so the task type only chooses which constant is returned.
        if (transactionPayment.getZapperCode().getType() == TaskType.SCAN2PAY.getId()) {
            return SCAN_TASK_6_DEFAULT_TIP;
        }
        return SCAN_TASK_4_DEFAULT_TIP;
    }

    /**
     * Never returns null: a seeded currency matching the code wins, otherwise a model with id 0,
     * the given code and empty remaining fields. Protected, so subclasses may override it.
     */
    protected CurrencyModel getCurrencyFromIsoCode(String isoCode) {
        CurrencyModel currencyModel = new CurrencyModel(0, isoCode, "", "");

        if (!TextUtils.isEmpty(isoCode)) {
            CurrencyModel currencyByIsoCode = seededDataBroker.getCurrencyByISOCode(isoCode);
            if (currencyByIsoCode != null) {
                return currencyByIsoCode;
            }
        }
        return currencyModel;
    }

    /**
     * Used when the terms sheet closes without acceptance and after the deep-link failure dialog.
     */
    private void showLandingFragment() {
        navigate(R.id.home);
    }
}
