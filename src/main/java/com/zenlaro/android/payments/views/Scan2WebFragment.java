/*
 * Hosts a scan-to-web payment page in a WebView and bridges it to the native app. The page URL is
 * built from the scanned code, the device id and the language. The page calls native code through
 * the ActionFramework exposed as the "Android" JavaScript interface, which hands each request to
 * the listener built in onCreate. Replies go back to the page by loading the strings from
 * createActionResponse, or through invokeAction for commands such as go-back. When the page asks
 * for a dynamic payment, the transaction is filled in and the user is verified by biometrics or
 * PIN before the app moves to the pay screen. Event-bus results from other screens and services
 * are handled only between register() in onResume and unregister() in onPause.
 */
package com.zenlaro.android.payments.views;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.android.zapperpayments.Model.Customer;
import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.actionframework.ActionFramework;
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener;
import com.zenlaro.android.actionframework.event.NotifyActionResponseEvent;
import com.zenlaro.android.actionframework.event.UpdateHeaderBarEvent;
import com.zenlaro.android.actionframework.model.Action;
import com.zenlaro.android.actionframework.model.metadata.ActiveView;
import com.zenlaro.android.actionframework.model.metadata.AddNew;
import com.zenlaro.android.actionframework.model.metadata.Destination;
import com.zenlaro.android.actionframework.model.metadata.DynamicPayment;
import com.zenlaro.android.actionframework.model.metadata.GetGenericData;
import com.zenlaro.android.actionframework.model.metadata.History;
import com.zenlaro.android.actionframework.model.metadata.InvokeAction;
import com.zenlaro.android.actionframework.model.metadata.Navigate;
import com.zenlaro.android.actionframework.model.metadata.RemoveGenericData;
import com.zenlaro.android.actionframework.model.metadata.RequestInformation;
import com.zenlaro.android.actionframework.model.metadata.SaveGenericData;
import com.zenlaro.android.actionframework.model.metadata.UpdateHeaderBar;
import com.zenlaro.android.actionframework.model.metadata.UpdateZapperClientCampaign;
import com.zenlaro.android.actionframework.model.response.ActionResponse;
import com.zenlaro.android.actionframework.model.response.GetGenericDataResult;
import com.zenlaro.android.actionframework.model.response.Information;
import com.zenlaro.android.actionframework.model.response.PaymentMethod;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.biometrics.BiometricHandler;
import com.zenlaro.android.base.biometrics.interfaces.AuthenticationCallback;
import com.zenlaro.android.base.biometrics.interfaces.BiometricInitializationCallback;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.LocationUpdateFinished;
import com.zenlaro.android.base.events.SaveGenericDataStarted;
import com.zenlaro.android.base.events.SharedPreferenceLocationLocalServiceStarted;
import com.zenlaro.android.base.events.SharedPreferenceLocationSavedStarted;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.UrlBuilder;
import com.zenlaro.android.base.util.ZapperSupportUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.home.events.GetHomeInformationFinished;
import com.zenlaro.android.home.events.GetHomeInformationStarted;
import com.zenlaro.android.paymentmethods.events.GetDefaultPaymentMethodFinished;
import com.zenlaro.android.paymentmethods.events.GetDefaultPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.NewCreditCardAddedEvent;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethodProviders;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethodTypes;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethods;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.payments.events.AuthoriseFinished;
import com.zenlaro.android.payments.events.Scan2WebResumeEvent;
import com.zenlaro.android.payments.model.merchant.responses.MerchantDetailResponse;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.preferences.enums.PinEnum;
import com.zenlaro.android.preferences.repository.PreferenceRepository;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import la.droid.lib.zapper.constant.QuestionGroupEnum;
import la.droid.lib.zapper.constant.QuestionStepEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Scan2WebFragment extends BaseFragment {

    /**
     * Passed as ARGUMENT_CALLING_FRAGMENT when the add-card flow is opened, so that flow can tell
     * it was started from here.
     */
    public static final int FRAGMENT_SCAN_TO_WEB = 2;
    private static final String TAG = "Scan2WebFragment";
    private static int countPassword = 0;
    /**
     * The last header the page sent. It is stored so that later resumes and resume events can post
     * it again through updateHeader.
     */
    public UpdateHeaderBar headerBar;
    /**
     * Null means biometrics cannot be used. Every failing initialisation callback resets it to
     * null, and promptBiometrics then falls back to the PIN screen.
     */
    BiometricHandler biometricHandler;
    private WebView webView;
    private TransactionPayment transactionPayment;
    /**
     * The latest fix from LocationUpdateFinished. onRequestInformation passes it to setLocation,
     * which falls back to the account's stored coordinates while it is still null.
     */
    private Location location;
    private AppCompatImageView zapperLoader;
    private View zapperLoaderContainer;
    private AppCompatTextView textViewPleaseWait;
    private RelativeLayout notificationMessageView;
    /**
     * Set only after a successful biometric check, so the next startPayment skips verification and
     * goes straight to the pay screen.
     */
    private boolean isPasswordChecked = false;
    /**
     * True until the first onResume. That first resume hides the menu icon instead of restoring
     * the header, and checkNetworkConnectivity only reloads once this is false.
     */
    private boolean firstLoad = true;
    /**
     * Decides what back does. While true, back is forwarded to the page as GO_BACK. It is false
     * after the page opens the native add-card flow, and Scan2WebResumeEvent sets it back to true.
     */
    private boolean isScan2Web = true;
    /**
     * Becomes true once the page reports INITIALIZED. After that, checkNetworkConnectivity no
     * longer reloads the page, and handleCreditCardAdded restores the action bar.
     */
    private boolean viewLoaded = false;
    private int NO_COLOR = 0;
    /**
     * Header changes from the page are only applied after initialisation. Before then,
     * updateHeaderBar just stores the header.
     */
    private boolean shouldUpdateHeader = false;
    private ActionFramework actionFramework;
    private RelativeLayout processingLayout;
    private LinearLayoutCompat closeButton;

    /**
     * Wraps the transaction under the key that onCreate reads back. Later code such as
     * setCustomerDetails and onViewCreated uses the transaction without null checks, so callers
     * must supply one.
     */
    public static Scan2WebFragment newInstance(TransactionPayment paymentTransactionModel) {
        Bundle args = new Bundle();
        args.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", paymentTransactionModel);
        return newInstance(args);
    }

    public static Scan2WebFragment newInstance(Bundle args) {
        Scan2WebFragment f = new Scan2WebFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Verification gate before paying. If a PIN is required and no biometric check has passed yet,
     * the user is verified first. Otherwise the transaction is passed to the scan2pay destination.
     * After biometric success this method is called again and takes the second branch.
     */
    private void startPayment() {
        if (PreferenceRepository.requiresPin(getContext()) && !isPasswordChecked) {
            promptForPinWithRetryOnFailure();
        } else {
            Bundle pinNavigationDetails = new Bundle();
            pinNavigationDetails.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
            navigate(R.id.scan2pay, pinNavigationDetails);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the page has not initialised yet, so the menu icon is simply hidden.
        // Later resumes re-apply the stored header only once the page has initialised.
        if (firstLoad) {
            setMenuIcon(MenuIconEnum.NONE);
            firstLoad = false;
        } else if (shouldUpdateHeader) {
            updateHeader();
            showActionBarWithBackArrow(getMerchantName(), true, NO_COLOR);
        }

        // The biometric handler is created lazily, once per fragment, and only when the preference
        // asks for biometrics. Any callback or exception that signals failure clears the field, so
        // promptBiometrics uses the PIN fallback instead.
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

        // The account is re-read on each resume, so the customer attached to the transaction
        // matches any profile changes made while away.
        setCustomerDetails();
        // Delivers an add-card result that was posted while this screen was not listening.
        handleCreditCardAdded();
        register();
        // On the first resume firstLoad has already been cleared a few lines above. The
        // connectivity check therefore sees it as false.
        checkNetworkConnectivity();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true always consumes back. While the web flow is active, the page decides what
        // back means. After leaving for the add-card flow, the fragment back stack is popped
        // instead.
        if (isScan2Web) {
            goBackWebAction();
        } else {
            popBackStack();
        }
        return true;
    }

    private void goBackWebAction() {
        InvokeAction action = new InvokeAction();
        action.actionId = Action.GO_BACK.getActionId();
        action.action = Action.GO_BACK.getAction();
        invokeAction(new Gson().toJson(action));
    }

    /**
     * The JSON is Base64-encoded so its quotes cannot end the single-quoted JavaScript string
     * literal. trim() removes the trailing newline that Base64.DEFAULT appends. Nothing happens
     * when the view has not been created yet.
     */
    private void invokeAction(String actionJson) {
        try {
            if (webView == null) {
                return;
            }
            String invokeAction = "invokeAction('" + Base64.encodeToString(actionJson.getBytes("UTF-8"), Base64.DEFAULT).trim() + "');";
            webView.evaluateJavascript(invokeAction, null);
        } catch (UnsupportedEncodingException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    private void setCustomerDetails() {
        // Copies the current account and builds the payment customer from its phone-verified flag,
        // country ISO code, email and names.
        transactionPayment.setAccountModel(accountBroker.getAccountInfo());
        transactionPayment.setCustomer(new Customer(transactionPayment.getAccountModel().getPhoneNumberVerified(),
                transactionPayment.getAccountModel().getIsoCountryCode(),
                transactionPayment.getAccountModel().getEmail(),
                transactionPayment.getAccountModel().getFirstName(),
                transactionPayment.getAccountModel().getLastName()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register() in onResume, so the @Subscribe handlers below only receive events
        // while this fragment is resumed.
        unregister();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("TRANSACTION_PAYMENT_MODEL_KEY")) {
                // The transaction stays null if the key is absent. Most later methods dereference
                // it directly.
                transactionPayment = (TransactionPayment) getArguments().getSerializable("TRANSACTION_PAYMENT_MODEL_KEY");
            }
        }

        // Handles every request the page sends through the ActionFramework. It is created here,
        // before onViewCreated, because setupWebView exposes actionFramework to the page and it
        // must already exist.
        DefaultZapperActionListener actionListener = new DefaultZapperActionListener(getActivity(), analytics, eventBus, seededDataBroker, configurationBroker, accountBroker, securityValueProvider) {
            @Override
            public void onInitialized(ActiveView activeView) {
                ZapperLog.d(TAG, "onInitialized(activeView : isLoyaltyCards=" + activeView.isLoyaltyCards() + "isMyFavorites=" + activeView.isMyFavorites() + "isNearbyMerchants=" + activeView.isNearbyMerchants() + "isNearbyVoucher=" + activeView.isNearbyVoucher() + "isWebOTP=" + activeView.isWebOTP());
                // Acknowledges initialisation with result 1. loadUrl posts to the UI thread, so
                // this can be called from whatever thread delivers the callback.
                loadUrl(ActionFramework.createActionResponse(1, Action.INITIALIZED, null));
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The header is only touched while the fragment is attached. The remaining
                        // view changes hide the close button and cross-fade from the loading
                        // layout to the page over 600 ms.
                        if (isAdded()) {
                            shouldUpdateHeader = true;
                            updateHeader();
                            showActionBarWithBackArrow(getMerchantName(), true, NO_COLOR);
                        }
                        // override header
                        updateMerchantName();
                        closeButton.setVisibility(View.INVISIBLE);
                        ZapperAnimationUtil.crossFade(processingLayout, webView, 600L);
                        // From here on, checkNetworkConnectivity will not reload the page.
                        viewLoaded = true;
                    }
                });
            }

            @Override
            public void updateHeaderBar(UpdateHeaderBar headerBar) {
                // The header is always stored, but it is only posted after initialisation. Before
                // that, the stored value is applied by the run block in onInitialized.
                Scan2WebFragment.this.headerBar = headerBar;
                if (shouldUpdateHeader) {
                    updateHeader();
                    showActionBarWithBackArrow(getMerchantName(), true, NO_COLOR);
                }
            }

            @Override
            public void onAddNewCreditCard(final AddNew addNew) {
                ZapperLog.d(TAG, "onAddNewCreditCard(addNew : returnToOrigin=" + addNew.returnToOrigin);
                displayMerchantName();
                Bundle bundle = new Bundle();
                // Starts from a copy of the fragment arguments and adds the current transaction
                // and the card question context. The add-card screen can then return here with the
                // same payment.
                bundle.putAll(getArguments());
                bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
                bundle.putSerializable("QuestionGroupEnum", QuestionGroupEnum.CARD);
                bundle.putSerializable("QuestionStepEnum", QuestionStepEnum.NOT_IN_WIZARD);
                bundle.putInt("ARGUMENT_CALLING_FRAGMENT", FRAGMENT_SCAN_TO_WEB);
                bundle.putSerializable("EDIT_CARD", null);
                navigate(R.id.payment_methods_list, bundle);
                // Back now pops the stack instead of going to the page, until Scan2WebResumeEvent
                // sets this flag again.
                isScan2Web = false;
            }

            @Override
            public void onRequestInformation(RequestInformation requestInformation) {
                ZapperLog.d(TAG, "onRequestInformation(requestInformation=" + new Gson().toJson(requestInformation));

                Information information = new Information();
                if (requestInformation.location) {
                    // Location is only added when the page asks for it.
                    information.location = setLocation(location);
                }

                if (requestInformation.paymentMethods) {
                    PaymentMethodApiResponse paymentMethodApiResponse = paymentMethodsApiBroker.getPaymentMethodApiResponse();
                    String defaultPaymentMethodId = paymentMethodsApiBroker.getDefaultPaymentMethodId();

                    information.paymentMethods = new ArrayList<>();

                    List<CreditCardModel> cards = creditCardBroker.getAllCards();
                    ZapperLog.d("S2WPM", new Gson().toJson(cards));

                    CreditCardModel defaultCard = creditCardBroker.getDefaultCreditCard();
                    ZapperLog.d("S2WPM", new Gson().toJson(defaultCard));

                    if (cards != null) {
                        for (CreditCardModel item : cards) {
                            // When the server reports a default payment method id, every stored
                            // card loses its default flag. Only the matching EFT entry below can
                            // then be marked default.
                            if (defaultPaymentMethodId != null && defaultPaymentMethodId.trim().length() > 0) {
                                item.setDefaultCard(false);
                            }
                            ZapperLog.d("S2WPM", "added card = " + item.getAlias() + " - " + item.getName() + " - is default = " + item.isDefaultCard());
                            information.paymentMethods.add(PaymentMethod.from(item));
                        }
                    }
                    if (paymentMethodApiResponse != null
                            && paymentMethodApiResponse.getData() != null
                            && paymentMethodApiResponse.getData().paymentMethods != null) {
                        for (PaymentMethods pm : paymentMethodApiResponse.getData().paymentMethods) {
                            // Only server payment methods of type "eft" are passed on. They are
                            // sent with type code 10, which is the same code onDynamicPayment
                            // reads back for EFT selections.
                            if (pm.getPaymentMethodType().equals("eft")) {
                                PaymentMethod paymentMethod = new PaymentMethod();
                                if (defaultPaymentMethodId != null && defaultPaymentMethodId.trim().length() > 0 && defaultPaymentMethodId.equals(pm.getId())) {
                                    paymentMethod.isDefault = true;
                                }
                                paymentMethod.id = pm.getId();
                                paymentMethod.paymentMethodType = 10;
                                paymentMethod.line1 = pm.getTitle();
                                paymentMethod.line2 = pm.getDescription();
                                paymentMethod.apmImageUrl = pm.getImageUrl();
                                information.paymentMethods.add(paymentMethod);
                            }
                        }
                    }
                    // Asks for the default payment method. GetDefaultPaymentMethodFinished later
                    // stores the result on the transaction.
                    eventBus.post(new GetDefaultPaymentMethodStarted());
                    ZapperLog.d(TAG, information.paymentMethods.toString());
                }

                // make sure the default payment method is at the top of the list
                PaymentMethod defaultPaymentMethod = null;
                // Example: [card A, EFT B (default), card C] becomes [B, A, C]. The default entry
                // goes first, and the others keep their order.
                for (PaymentMethod paymentMethod : information.paymentMethods) {
                    if (paymentMethod.isDefault) {
                        defaultPaymentMethod = paymentMethod;
                        break;
                    }
                }

                ZapperLog.d("S2WPM", new Gson().toJson(defaultPaymentMethod));

                if (defaultPaymentMethod != null) {
                    List<PaymentMethod> sortedList = new ArrayList<>();
                    sortedList.add(defaultPaymentMethod);
                    for (PaymentMethod paymentMethod : information.paymentMethods) {
                        if (!paymentMethod.isDefault) {
                            sortedList.add(paymentMethod);
                        }
                    }
                    information.paymentMethods = sortedList;
                }

                ZapperLog.d("S2WPM", new Gson().toJson(information.paymentMethods));

                // Result 1 reports success. Across this listener, 2 is sent when data is missing
                // or an operation fails.
                loadUrl(ActionFramework.createActionResponse(1, Action.REQUEST_INFORMATION, information));
            }

            // Setting the activity title must happen on the UI thread, and this helper is only
            // used from onAddNewCreditCard.
            private void displayMerchantName() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateMerchantName();
                        }
                    });
                }
            }

            @Override
            public void onNavigate(final Navigate navigate) {
                // Navigation changes views, so it runs on the UI thread. Destination codes without
                // a case leave the screen as it is.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZapperLog.d(TAG, "onNavigate(navigate=" + new Gson().toJson(navigate));
                        switch (Destination.getDestinationByValue(navigate.destination)) {
                            case HOME_VIEW:
                                navigate(R.id.slide_out_to_home);
                                break;
                            case HISTORY_LIST_VIEW:
                                navigate(R.id.history);
                                break;
                            case PROFILE_VIEW:
                                // The account screen is opened with SCAN false.
                                Bundle b = new Bundle();
                                b.putBoolean("SCAN", false);
                                navigate(R.id.account, b);
                                break;
                            case PAYMENT_METHODS:
                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.analytics_payment_methods_context), getString(R.string.analytics_scan_2_web));
                                navigate(R.id.payment_methods_list, bundle);
                                break;
                            case SETTINGS_VIEW:
                                navigate(R.id.preferences);
                                break;
                            case MY_LOYALTY_CARDS_VIEW:
                            case NEARBY_LOYALTY_CARDS_VIEW:
                                navigate(R.id.loyalty);
                                break;
                            case MY_VOUCHERS_VIEW:
                            case NEARBY_VOUCHERS_VIEW:
                                navigate(R.id.vouchers);
                                break;
                            case MY_FAVOURITES:
                            case ZAPPER_NEARBY:
                                navigate(R.id.merchants);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onDynamicPayment(DynamicPayment dynamicPayment) {
                if (dynamicPayment != null) {
                    ZapperLog.d(TAG, "onDynamicPayment(dynamicPayment=" + new Gson().toJson(dynamicPayment));
                    String[] data = null;
                    // paymentMethod is "id-type". Type 0 is a stored card and type 10 is EFT. A
                    // value without a dash is treated as EFT. For example, "42-0" selects card 42,
                    // and "a7f" becomes "a7f-10", which selects EFT method a7f.
                    if (dynamicPayment.paymentMethod.contains("-")) {
                        data = dynamicPayment.paymentMethod.split("-");
                    } else {
                        data = (dynamicPayment.paymentMethod + "-10").split("-");
                    }
                    if (data[1].equals("0")) {
                        // If no card has this id, the previously selected payment method stays on
                        // the transaction.
                        CreditCardModel creditCard = creditCardBroker.getCard(Integer.parseInt(data[0]));
                        if (creditCard != null) {
                            transactionPayment.selectedPaymentMethod = CreditCardPaymentMethodModel.from(creditCard);
                        }
                    } else if (data[1].equals("10")) {
                        AlternatePaymentMethodStoredModel model = new AlternatePaymentMethodStoredModel();
                        model.setPaymentMethodId(data[0]);
                        model.setPaymentMethodType(10);
                        model.setPaymentMethodTypeString("eft");
                        model.setOnlinePaymentMethod(true);

                        PaymentMethodTypesResponse paymentMethodTypesResponse = paymentMethodsApiBroker.getPaymentMethodTypesResponse();
                        if (paymentMethodTypesResponse != null
                                && paymentMethodTypesResponse.getData() != null
                                && paymentMethodTypesResponse.getData().getPaymentMethodTypes() != null) {

                            String providerId = null;
                            String providerName = null;

                            // Provider details are only filled in when both the type list and the
                            // method list are available. The method with this id gives the
                            // provider id, name and state. The type whose id equals that provider
                            // id then supplies the first provider id in its list.
                            PaymentMethodApiResponse paymentMethodApiResponse = paymentMethodsApiBroker.getPaymentMethods();
                            if (paymentMethodApiResponse != null
                                    && paymentMethodApiResponse.getData() != null
                                    && paymentMethodApiResponse.getData().paymentMethods != null) {
                                for (PaymentMethods pm : paymentMethodApiResponse.getData().paymentMethods) {
                                    if (pm.getId().equals(model.getPaymentMethodId())) {
                                        providerId = pm.getProvider().getId();
                                        providerName = pm.getProvider().getName();
                                        model.setState(pm.getState());
                                        break;
                                    }
                                }
                                for (PaymentMethodTypes paymentMethod : paymentMethodTypesResponse.getData().getPaymentMethodTypes()) {
                                    if (paymentMethod.getId().equals(providerId)) {
                                        model.setProviderId(((PaymentMethodProviders) paymentMethod.getPaymentMethodProviders().get(0)).getId());
                                        model.setProvider(providerName);
                                        break;
                                    }
                                }
                            }
                        }

                        transactionPayment.selectedPaymentMethod = model;
                    }
                    ZapperLog.d(TAG, "getStoredPaymentMethodBaseModel=" + new Gson().toJson(transactionPayment.selectedPaymentMethod));
                    // The page's amount replaces the transaction amount, the original bill amount
                    // and the display amount. If the page gave a currency ISO code, the currency
                    // is replaced too.
                    transactionPayment.dynamicPaymentData = dynamicPayment.paymentData;
                    transactionPayment.setAmount(dynamicPayment.amount);
                    // The pay screen starts its amount from the original bill amount.
                    transactionPayment.getPaymentData().getPaymentDetails().setOriginalBillAmount(dynamicPayment.amount);
                    transactionPayment.setAmountForDisplay(dynamicPayment.amount);
                    transactionPayment.isWebPaymentOption = true;
                    if (!TextUtils.isEmpty(dynamicPayment.currencyIsoCode)) {
                        transactionPayment.currency = null;
                        transactionPayment.currency = seededDataBroker.getCurrencyByISOCode(dynamicPayment.currencyIsoCode);
                    }
                    // The payment goes through the PIN or biometric gate before the pay screen
                    // opens.
                    startPayment();
                }
            }

            @Override
            public void onHistory(History history) {
                ZapperLog.d(TAG, "onHistory(history=" + new Gson().toJson(history));
                // Only positive navigateTo values lead anywhere. They are treated as destination
                // codes and passed to onNavigate.
                if (history != null && history.navigateTo > 0) {
                    Navigate navigate = new Navigate();
                    navigate.destination = history.navigateTo;
                    onNavigate(navigate);
                }
            }

            @Override
            public void saveGenericData(SaveGenericData saveGenericData) {
                // The save is started through the event bus, and success is reported to the page
                // at once, without waiting for that save to finish.
                eventBus.post(new SaveGenericDataStarted(saveGenericData));
                loadUrl(ActionFramework.createActionResponse(1, Action.SAVE_GENERIC_DATA, null));
            }

            @Override
            public void getGenericData(GetGenericData getGenericData) {
                GetGenericDataResult result = seededDataBroker.getGenericData(getGenericData);
                if (result == null) {
                    // A null lookup is reported as failure (2) with no payload.
                    loadUrl(ActionFramework.createActionResponse(2, Action.GET_GENERIC_DATA, null));
                } else {
                    loadUrl(ActionFramework.createActionResponse(1, Action.GET_GENERIC_DATA, result));
                }
            }

            @Override
            public void removeGenericData(RemoveGenericData removeGenericData) {
                boolean result = seededDataBroker.removeGenericData(removeGenericData);
                if (result) {
                    loadUrl(ActionFramework.createActionResponse(1, Action.REMOVE_GENERIC_DATA, null));
                } else {
                    loadUrl(ActionFramework.createActionResponse(2, Action.REMOVE_GENERIC_DATA, null));
                }
            }

            @Override
            public void updateZapperClientCampaign(UpdateZapperClientCampaign updateZapperClientCampaign) {
                // Tagged with this fragment's TAG. The GetHomeInformationFinished handler only
                // answers the page for results from this source.
                eventBus.post(new GetHomeInformationStarted(updateZapperClientCampaign.clientCampaign, true, TAG));
            }
        };
        actionFramework = new ActionFramework(actionListener);
    }

    /**
     * With both biometrics and PIN required, biometrics are tried first and the PIN is only a
     * fallback. With only the PIN required, the PIN screen opens directly, with this fragment
     * named as caller and the merchant name as title.
     */
    public void promptForPinWithRetryOnFailure() {
        Bundle bundle = getArguments();
        bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);

        if (PreferenceRepository.requiresBiometrics(getContext()) && PreferenceRepository.requiresPin(getContext())) {
            promptBiometrics(bundle);
        } else {
            bundle.putSerializable("pin_status", PinEnum.VERIFY_PIN);
            bundle.putString("calling_fragment", TAG);
            bundle.putString("pin_fragment_title", getMerchantName());
            navigate(R.id.verify_pin_scan2web, bundle);
        }
    }

    /**
     * Successful authentication marks the user as verified and restarts startPayment, which then
     * opens the pay screen. Cancel, initialisation error, the fallback callback, an exception, or
     * a missing handler all open the PIN screen instead.
     */
    public void promptBiometrics(final Bundle bundle) {
        ZapperLog.d(TAG, "Biometrics - attempting promptBiometrics");
        if (biometricHandler != null) {
            try {
                biometricHandler.promptForBiometrics("Biometric verification required", "Please verify your identity", "", "Cancel", new AuthenticationCallback() {
                    @Override
                    public void AuthenticationSuccess() {
                        isPasswordChecked = true;
                        startPayment();
                    }

                    @Override
                    public void AuthenticationFailed(String error) {
                    }

                    @Override
                    public void InitializationError() {
                        ZapperLog.d(TAG, "Biometrics - initiazation error");
                        promptForPinFallBack();
                    }

                    @Override
                    public void AuthenticationHelp(String help) {
                        ZapperLog.d("Biometrics", help);
                    }

                    @Override
                    public void onUserCancelled() {
                        promptForPinFallBack();
                    }

                    @Override
                    public void onAuthenticationFailedFallback() {
                        promptForPinFallBack();
                    }
                });

            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
                promptForPinFallBack();
            }
        } else {
            // biometrics unavailable on this device, use the PIN instead
            promptForPinFallBack();
        }
    }

    /**
     * Unlike promptForPinWithRetryOnFailure, this builds a new bundle from the arguments before
     * adding the transaction and PIN settings.
     */
    public void promptForPinFallBack() {
        Bundle bundle = new Bundle();
        bundle.putAll(getArguments());
        bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
        bundle.putSerializable("pin_status", PinEnum.VERIFY_PIN);
        bundle.putString("calling_fragment", TAG);
        bundle.putString("pin_fragment_title", getMerchantName());
        navigate(R.id.verify_pin_scan2web, bundle);
    }

    private void updateHeader() {
        // Posts whatever header was last stored, which may be null if the page has not sent one.
        eventBus.post(new UpdateHeaderBarEvent(headerBar));
    }

    private void logPaymentPasswordEvent(String action) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_action), action);
        analytics.logEvent(getString(R.string.analytics_payment_password), bundle, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetDefaultPaymentMethodFinished event) {
        // Replaces whatever payment method is currently selected on the transaction with the
        // default reported by the service.
        transactionPayment.selectedPaymentMethod = event.getPaymentMethodBaseModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthoriseFinished event) {
        ZapperLog.d(TAG, "PaymentProcessJournal", "AuthoriseFinished");
        ZapperLog.d(TAG, "PaymentProcessJournal", "Authorise Response - " + new Gson().toJson(event.getAuthoriseResponse()));
        // The result is only applied when it succeeded and its client order id matches this
        // transaction, so authorisations for other orders are ignored.
        if (event.getAuthoriseResponse().isSuccess && event.getClientOrderId().equals(transactionPayment.getClientOrderID())) {
            transactionPayment.authoriseFailed = false;
            ZapperLog.d(TAG, "PaymentProcessJournal", "Merchant Details - " + event.getAuthoriseResponse().merchantDetails.toString());
            // The merchant details arrive as a JSON string. Parsing them also lets getMerchantName
            // return the site name from now on.
            transactionPayment.merchantDetailResponse = new Gson().fromJson(event.getAuthoriseResponse().merchantDetails, MerchantDetailResponse.class);
            ZapperLog.d(TAG, "PaymentProcessJournal", "Rate and Review - " + (transactionPayment.merchantDetailResponse != null ? new Gson().toJson(transactionPayment.merchantDetailResponse.rateReview) : null));
            // The analytics event needs both merchant and site ids, so nothing is logged when
            // either is missing.
            if (transactionPayment.merchantDetailResponse == null || transactionPayment.merchantDetailResponse.site == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong(getString(R.string.analytics_merchant_id), transactionPayment.merchantDetailResponse.merchantId);
            bundle.putLong(getString(R.string.analytics_password_site_id), transactionPayment.merchantDetailResponse.site.siteId);
            bundle.putString(getString(R.string.analytics_password_reason), "");
            bundle.putString(getString(R.string.analytics_action), event.getAction());
            bundle.putString(getString(R.string.analytics_client_order_id), transactionPayment.getClientOrderID());
            analytics.logEvent(getString(R.string.analytics_payment_authorise), bundle, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetHomeInformationFinished event) {
        if (event.getSource().equals(TAG)) {
            // Replies to the page's client-campaign request with result 1 and the payload "true".
            // The reply goes through NotifyActionResponseEvent, which the next handler loads into
            // the page.
            eventBus.post(new NotifyActionResponseEvent(new ActionResponse(1, Action.ZAPPER_CLIENT_CAMPAIGN.getAction(), "true")));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyActionResponseEvent event) {
        // Shared path for replies produced elsewhere, such as the campaign result above.
        loadUrl(ActionFramework.createActionResponse(event.getActionResponse()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan2web, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Scan2WebResumeEvent event) {
        updateHeader();
        showActionBarWithBackArrow(getMerchantName(), true, NO_COLOR);
        handleCreditCardAdded();
        isScan2Web = true;
        checkNetworkConnectivity();
    }

    /**
     * Hides or shows the offline banner. When the network is up, the page is reloaded only if it
     * has not yet reported initialisation and the first resume has passed.
     */
    private void checkNetworkConnectivity() {
        if (MiscUtil.isActiveNetworkAvailable(getContext())) {
            hideNetworkBanner();
            if (!firstLoad && !viewLoaded) {
                loadURL();
            }
        } else {
            showNetworkBanner();
        }
    }

    /**
     * Opened from the offline banner. It opens the system settings screen in a new task.
     */
    private void navigateToSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webView = view.findViewById(R.id.scan2web_web_view);
        processingLayout = view.findViewById(R.id.loading_view);

        zapperLoader = view.findViewById(R.id.zapper_loader);
        // mutate() gives this view its own copy of the drawable, so the grey tint does not change
        // other users of the same resource.
        zapperLoader.getDrawable().mutate().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.SRC_ATOP);
        view.findViewById(R.id.title_holder).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.off_white));
        zapperLoaderContainer = view.findViewById(R.id.zapper_loader_container);
        textViewPleaseWait = view.findViewById(R.id.text_view_please_wait);
        showLoadingAnimation();

        // Sizes the status-bar spacer from the host activity. The catch covers an activity of
        // another type or a missing spacer view, which only leaves the spacer at its default
        // height.
        try {
            View dummy = view.findViewById(R.id.dummyStatusBar);
            dummy.setMinimumHeight(((ZapperActivity) getActivity()).getStatusBarHeight());
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }

        // When a scanned code is present, its original value is logged to analytics together with
        // the QR decoder error label.
        if (transactionPayment.getZapperCode() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.analytics_error), getString(R.string.analytics_qr_code_decoder_general_error) + ":" + transactionPayment.getZapperCode().getOriginalValue());
            bundle.putString(getString(R.string.analytics_reason), "");
            analytics.logEvent(getString(R.string.analytics_general), bundle, false);
        }

        closeButton = view.findViewById(R.id.close_button_container);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the flow for home. The button is hidden once the page has initialised.
                navigate(R.id.slide_out_to_home);
            }
        });

        notificationMessageView = view.findViewById(R.id.message_holder);
        notificationMessageView.setVisibility(View.GONE);
        // Tapping the offline banner hides it and opens system settings. The next resume runs
        // checkNetworkConnectivity again.
        notificationMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideNetworkBanner();
                navigateToSettings();
            }
        });

        updateMerchantName();

        // The WebView must be set up before loading, so JavaScript, the "Android" interface and
        // the page-finished hook are in place for the first page.
        setupWebView();
        loadURL();
    }

    private void loadURL() {
        try {
            String iso = ZapperSupportUtil.getCountryIsoCode(accountBroker);
            // Lang joins the device language with the account country. For example, "en" and "ZA"
            // give "en-ZA". The scanned code's original value is passed as the Qr parameter with
            // the extra true argument.
            String url = new UrlBuilder()
                    .setBaseUrl(getString(R.string.settings_url_zapper_scan2web))
                    .addParameter("DeviceId", securityValueProvider.getDeviceId())
                    .addParameter("Qr", transactionPayment.getZapperCode().getOriginalValue(), true)
                    .addParameter("Lang", Locale.getDefault().getLanguage().concat("-" + iso))
                    .build();
            ZapperLog.d("URL", url);
            loadUrl(url);
        } catch (UnsupportedEncodingException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    private void handleCreditCardAdded() {
        // The result is read as a sticky event, so it survives while this fragment is unregistered
        // during the add-card flow. Removing it afterwards means it is reported only once, whether
        // it is picked up from onResume or from Scan2WebResumeEvent.
        NewCreditCardAddedEvent event = eventBus.getStickyEvent(NewCreditCardAddedEvent.class);
        if (event != null) {
            // A successful add is reported as 1 and a failed one as 2, along with the card
            // converted to a payment method.
            int result = event.isSuccess() ? 1 : 2;
            String url = ActionFramework.createActionResponse(result, Action.ADD_NEW_CREDIT_CARD, PaymentMethod.from(event.getCreditCard()));
            loadUrl(url);
            eventBus.removeStickyEvent(event);
            ZapperLog.d(TAG, "handleCreditCardAdded(resultType=" + result + " url=" + url);

            if (viewLoaded) {
                showActionBarWithBackArrow(getMerchantName(), true, NO_COLOR);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationUpdateFinished event) {
        if (event != null && event.getLocation() != null) {
            // Keeps the fix for later information requests and writes it into the payment data.
            // The constructor receives longitude, latitude and accuracy, in that order, as
            // strings.
            location = event.getLocation();
            transactionPayment.getPaymentData().setLocation(new com.android.zapperpayments.Model.Location(
                    String.valueOf(event.getLocation().getLongitude()),
                    String.valueOf(event.getLocation().getLatitude()),
                    String.valueOf(event.getLocation().getAccuracy())));
        }
    }

    private void setupWebView() {
        // Remote debugging of page content is switched on only for debug builds.
        if (((ZapperApplication) getActivity().getApplication()).isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // JavaScript is required both for the "Android" bridge and for invokeAction. Disabling the
        // cache makes each load fetch the page afresh.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Appends " Z.CN/" and the device id to the default user agent. File.separator is "/" on
        // Android.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " Z.CN" + File.separator + securityValueProvider.getDeviceId());

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.addJavascriptInterface(actionFramework, "Android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors are only logged. The loading layout stays visible because
                // initialisation never arrives.
                ZapperLog.e(TAG, "onReceivedError(errorCode=" + errorCode + ", description=" + description + ")", new Exception("onReceivedError(errorCode=" + errorCode + ", description=" + description + ")"));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ZapperLog.d(TAG, "onPageFinished(url=" + url);
                // After every page load, the page's Action() function is called.
                view.loadUrl("javascript:Action()");
            }
        });
    }

    protected void updateMerchantName() {
        getActivity().setTitle(getMerchantName()); // override header
    }

    /**
     * Returns an empty string both when the site name is blank and when no merchant details exist
     * yet. Only the missing-details case is logged, with a NullPointerException attached for the
     * stack trace.
     */
    private String getMerchantName() {
        if (transactionPayment.merchantDetailResponse != null) {
            if (transactionPayment.merchantDetailResponse.site != null && !TextUtils.isEmpty(transactionPayment.merchantDetailResponse.site.siteName)) {
                return transactionPayment.merchantDetailResponse.site.siteName;
            } else {
                return "";
            }
        } else {
            ZapperLog.e(TAG, "paymentTransactionModel.merchantDetails is null!", new NullPointerException("paymentTransactionModel.merchantDetails is null!"));
            return "";
        }
    }

    public void showNetworkBanner() {
        // These can be called before onViewCreated has found the banner, so the null check makes
        // them do nothing then.
        if (notificationMessageView != null) {
            notificationMessageView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNetworkBanner() {
        if (notificationMessageView != null) {
            notificationMessageView.setVisibility(View.GONE);
        }
    }

    private void loadUrl(final String url) {
        // WebView methods must be called on the UI thread, and many callers run inside listener
        // callbacks. Every load is therefore posted there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    private void showLoadingAnimation() {
        zapperLoaderContainer.setVisibility(View.VISIBLE);
        textViewPleaseWait.setVisibility(View.VISIBLE);
        ((AnimationDrawable) zapperLoader.getDrawable()).start();
    }

    private com.zenlaro.android.actionframework.model.response.Location setLocation(Location location) {
        AccountModel paymentAccount = accountBroker.getAccountInfo();
        // With a live fix, the coordinates are saved to the account and a saved-location event is
        // posted. Without one, a Location is built from the account's stored coordinates and a
        // local-service event is posted instead. Either way, the page receives the resulting
        // location.
        if (location != null) {
            paymentAccount.setLatitude(location.getLatitude());
            paymentAccount.setLongitude(location.getLongitude());
            paymentAccount.setAccuracy(location.getAccuracy());
            accountBroker.updateAccountInfo(paymentAccount, ValidationContextEnum.LOCATION);

            eventBus.post(new SharedPreferenceLocationSavedStarted(paymentAccount.getLatitude(), paymentAccount.getLongitude()));
        } else {
            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLongitude(paymentAccount.getLongitude());
            location.setLatitude(paymentAccount.getLatitude());
            location.setAccuracy(paymentAccount.getAccuracy());

            eventBus.post(new SharedPreferenceLocationLocalServiceStarted(paymentAccount.getLatitude(), paymentAccount.getLongitude()));
        }

        return com.zenlaro.android.actionframework.model.response.Location.from(location);
    }

}
