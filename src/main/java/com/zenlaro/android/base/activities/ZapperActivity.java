/*
 * Routes every way into the app to the right screen: launch and new intents, NFC tags,
 * notification action payloads, external deeplinks, in-app payment requests and onboarding
 * callbacks, using the inherited navigation helpers. onCreate sets up the NFC pending intent and
 * an ActionFramework whose listener maps Navigate destinations to navigation ids. onPostCreate
 * handles an NFC tag or notification payload in the launch intent. On the first onResume, and from
 * onNewIntent, extractDataFromCallingActivity asks DeeplinkUtil for a deeplink intent, tries
 * checkExtras on it, and falls back to checkArgumentsForActions. EventBus handlers keep the
 * expired-card indicators current, and payment events go through the QR validator to the pay
 * screen.
 */
package com.zenlaro.android.base.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenlaro.android.R;
import com.zenlaro.android.account.events.SaveAccountDetailsFinished;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.views.PhoneVerificationRegisterFragment;
import com.zenlaro.android.account.views.ReferralCodeFragment;
import com.zenlaro.android.actionframework.ActionFramework;
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener;
import com.zenlaro.android.actionframework.event.PaymentEvent;
import com.zenlaro.android.actionframework.model.Action;
import com.zenlaro.android.actionframework.model.metadata.Barcode;
import com.zenlaro.android.actionframework.model.metadata.Calendar;
import com.zenlaro.android.actionframework.model.metadata.Destination;
import com.zenlaro.android.actionframework.model.metadata.ExternalBrowser;
import com.zenlaro.android.actionframework.model.metadata.Navigate;
import com.zenlaro.android.actionframework.model.metadata.Share;
import com.zenlaro.android.applinking.DeeplinkUtil;
import com.zenlaro.android.applinking.ZapperNavigationLinkUtil;
import com.zenlaro.android.applinking.enums.ParametersEnum;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.TermsAndConditionsAcceptedFinished;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.history.views.HistoryFragment;
import com.zenlaro.android.home.events.ActivityUrlEvent;
import com.zenlaro.android.home.events.StoreCardsDeeplinkEvent;
import com.zenlaro.android.home.views.LandingFragment;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.events.HasExpiredCardFinishedEvent;
import com.zenlaro.android.paymentmethods.events.HasExpiredCardStartedEvent;
import com.zenlaro.android.payments.model.DeepLinkPaymentModel;
import com.zenlaro.android.payments.views.PayFragment;
import com.zenlaro.android.transmog.event.TransmogEventStart;
import com.zenlaro.android.transmog.fragment.TransmogFragment;

import java.net.URLDecoder;

import la.droid.lib.ReadQrActivity;
import la.droid.lib.comun.Base64;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The main entry point into the Zapper application.
 *
 * This Activity hosts the navigation fragments and handles deeplinks, NFC tags, notification actions
 * and the EventBus events.
 **/
public class ZapperActivity extends NavigationActivity implements ReferralCodeFragment.Callbacks {

    /**
     * Bundle key that referralCodeDone uses to tell the payment methods screen which fragment
     * started onboarding.
     */
    public static final String ARGUMENT_CALLING_FRAGMENT = "ARGUMENT_CALLING_FRAGMENT";
    /**
     * Int extra read by checkExtras; its value picks one of the LINK_TO_* cases below, and a
     * missing extra reads as -1, which lands in the default branch. LINK_TO_INBOX_LANDING and
     * LINK_TO_INBOX_GENERAL share one case, and LINK_TO_VOUCHER_DETAIL has no case of its own, so
     * it also takes the default branch.
     */
    public static final String EXTRA_LINK_TO_FRAGMENT = "EXTRA_LINK_TO_FRAGMENT";
    public static final int LINK_TO_INBOX_LANDING = 0;
    public static final int LINK_TO_LOYALTY_CARDS_LIST = 1;
    public static final int LINK_TO_HTML_MESSAGE = 2;
    public static final int LINK_TO_VOUCHERS = 3;
    public static final int LINK_TO_INBOX_GENERAL = 4;
    public static final int LINK_TO_SCAN = 5;
    public static final int LINK_TO_ZAPPER_NEARBY_RESTAURAUNTS = 6;
    public static final int LINK_TO_ZAPPER_NEARBY_VOUCHERS = 7;
    public static final int LINK_TO_LANDING = 8;
    /**
     * Read only in the LINK_TO_LANDING case, forwarded to home, then removed from the intent so a
     * later pass over the same intent does not send it again.
     */
    public static final String EXTRA_NAVIGATE_FROM_LANDING_BUTTON = "EXTRA_NAVIGATE_FROM_LANDING_BUTTON";
    /**
     * Any value other than -1 makes checkExtras return true at once, without navigating, so the
     * caller skips the action checks.
     */
    public static final String EXTRA_NAVIGATE_FROM_MENU_ID = "EXTRA_NAVIGATE_FROM_MENU_ID";
    public static final int LINK_TO_PAY_FRAGMENT = 9;
    public static final int LINK_TO_EXTERNAL_BROWSER = 10;
    public static final int LINK_TO_REACT_VAS = 11;
    public static final int LINK_TO_HISTORY = 12;
    public static final int LINK_TO_VOUCHER_DETAIL = 13;


    public static final String PUSH_NOTIFICATION_REFERENCE = "PUSH_NOTIFICATION_REFERENCE";
    /**
     * Cleared by the first onResume, so the launch intent goes through
     * extractDataFromCallingActivity only once. Later resumes, including the direct onResume call
     * after accepting the terms, do not process it again.
     */
    private boolean firstLoad = true;
    /**
     * Built in onCreate and used by notificationNavigation, which onPostCreate and onNewIntent
     * call only after onCreate has run.
     */
    private ActionFramework actionFramework;
    private String TAG = ZapperActivity.class.getName();
    private boolean notificationPermissionRequested = false;
    /**
     * Null on devices without NFC; nfcPendingIntent is created only when an adapter exists.
     */
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    private IntentFilter[] nfcIntentFilters;
    /**
     * Kept so showTermsAndConditionsBottomSheet can skip building a second sheet while one is
     * visible.
     */
    private BottomSheetFragment termsBottomSheet;
    /**
     * Set by the sheet's accept and decline buttons and read when the sheet is cancelled, to
     * decide whether to leave for home.
     */
    private boolean termsAccepted;
    /**
     * Last expired-card result received from HasExpiredCardFinishedEvent.
     */
    private boolean hasExpired;

    public boolean isNotificationPermissionRequested() {
        return notificationPermissionRequested;
    }

    public void setNotificationPermissionRequested(boolean notificationPermissionRequested) {
        this.notificationPermissionRequested = notificationPermissionRequested;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate runs first; the listener below takes analytics, eventBus and the brokers,
        // which this class does not declare and so gets from its superclasses.
        super.onCreate(bundle);
        initNfc();

        // Only onNavigate is overridden. Every other action callback keeps
        // DefaultZapperActionListener's behaviour.
        DefaultZapperActionListener actionListener = new DefaultZapperActionListener(this, analytics, eventBus,
                seededDataBroker, configurationBroker, accountBroker,
                securityValueProvider) {
            @Override
            public void onNavigate(final Navigate navigate) {
                try {
                    // Navigation is posted to the UI thread, so it runs on the main thread
                    // whatever thread the framework calls onNavigate from.
                    ZapperActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A missing context becomes an empty string, so the bundles below
                            // carry "" rather than null.
                            if(navigate.context == null)
                                navigate.context = "";

                            // The numeric destination is mapped to a Destination value. Values
                            // without a case here, such as INBOX_DETAIL_VIEW, hit default and do
                            // nothing; notificationNavigation handles the inbox detail case before
                            // it reaches the framework.
                            switch (Destination.getDestinationByValue(navigate.destination)) {
                                case HOME_VIEW:
                                    ZapperActivity.this.safeNavigate(R.id.home, null);
                                    break;
                                case MY_LOYALTY_CARDS_VIEW:
                                // Both loyalty views open the same destination, with the context
                                // passed on as the loyalty URL.
                                case NEARBY_LOYALTY_CARDS_VIEW: {
                                    Bundle args = new Bundle();
                                    args.putString("loyalty_url",
                                            navigate.context);
                                    args.putBoolean("vas_enabled",
                                            true);
                                    ZapperActivity.this.safeNavigate(R.id.loyalty, args);
                                    break;
                                }
                                case BUY_VOUCHERS: {
                                    Bundle bundle = new Bundle();
                                    // For BUY_VOUCHERS the context string is passed as the voucher
                                    // provider id, under the key held in the voucher_provider_id
                                    // resource.
                                    bundle.putString(ZapperActivity.this.getString(R.string.voucher_provider_id), navigate.context);
                                    ZapperActivity.this.safeNavigate(R.id.vouchers_deeplink, bundle);
                                    break;
                                }
                                case MY_VOUCHERS_VIEW:
                                case NEARBY_VOUCHERS_VIEW:
                                    // This args has no braces around it, so its scope is the whole
                                    // switch; the MY_FAVOURITES case below reuses the name.
                                    Bundle args = new Bundle();
                                    args.putString("voucher_url",
                                            navigate.context);
                                    args.putBoolean("vas_enabled",
                                            true);
                                    ZapperActivity.this.safeNavigate(R.id.vouchers, args);
                                    break;
                                case PAYMENT_METHODS:
                                    ZapperActivity.this.safeNavigate(R.id.payment_methods_list, null);
                                    break;
                                case HISTORY_LIST_VIEW:
                                    ZapperActivity.this.safeNavigate(R.id.history_deeplink, null);
                                    break;
                                case MY_FAVOURITES:
                                case ZAPPER_NEARBY: {
                                    // Reuses args from the voucher case. It has to be assigned
                                    // here, because the declaration's initialiser does not run
                                    // when control jumps straight to this case.
                                    args = new Bundle();
                                    args.putString("loyalty_url",
                                            navigate.context);
                                    args.putBoolean("vas_enabled",
                                            true);
                                    ZapperActivity.this.safeNavigate(R.id.merchants, args);
                                    break;
                                }
                                case PROFILE_VIEW: {
                                    Bundle arguments = new Bundle();
                                    // The account screen is opened with SCAN false, the same
                                    // argument the goToAccount branch of checkExtras passes.
                                    arguments.putBoolean("SCAN", false);

                                    ZapperActivity.this.safeNavigate(R.id.account, arguments);
                                    break;
                                }
                                case SETTINGS_VIEW: {
                                    ZapperActivity.this.safeNavigate(R.id.preferences, null);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    });
                } catch (Exception ex) {
                    // This catch covers only posting the Runnable; an exception thrown inside
                    // run() is not caught here.
                    ZapperLog.e(ZapperActivity.this.TAG, ex.getMessage(), ex);
                }
            }
        };
        // The field keeps the framework with the overridden onNavigate; notificationNavigation
        // hands non-inbox payloads to it.
        actionFramework = new ActionFramework(actionListener);

    }

    private void initNfc() {

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            ZapperLog.d(TAG, "NFC not available on this device");
        } else {

            // The intent relaunches this activity class with SINGLE_TOP, so a tag delivered
            // through it reaches onNewIntent of the running instance rather than a new one.
            Intent intent = new Intent(this, this.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_MUTABLE lets the system add tag extras to the intent when it fires it;
            // FLAG_UPDATE_CURRENT replaces the extras of any matching pending intent.
            nfcPendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Starts the expired-card check; the answer comes back as HasExpiredCardFinishedEvent and
        // updates the menu indicators.
        eventBus.post(new HasExpiredCardStartedEvent());

        // An NFC launch takes priority over notification data. Either one hides the scan button
        // before handling.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
            hideScanButton();
            handleNfcIntent(getIntent());
        } else {
            // getExtras is checked for null first, because a plain launcher intent may have none.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ParametersEnum.ACTION_DATA.getParameter())) {
                notificationNavigation(getIntent());
                hideScanButton();
            }
        }
    }



    /**
     * Returns true when it treats the intent as handled, and false to let
     * extractDataFromCallingActivity fall back to checkArgumentsForActions. Checks run in a fixed
     * order: menu id, ActivityUrl, store card URL, then the EXTRA_LINK_TO_FRAGMENT switch. In the
     * default branch, a single else-if chain picks the first matching extra.
     */
    public boolean checkExtras(Intent intent) {

        if (intent == null) {
            ZapperLog.d("deeplink", "extras are null");
            return false;
        }
       int fromMenuId = intent.getIntExtra(EXTRA_NAVIGATE_FROM_MENU_ID, -1);
        int linkToFragment = intent.getIntExtra(EXTRA_LINK_TO_FRAGMENT, -1);

        if (fromMenuId != -1) {
            return true;
        }

        if (intent.hasExtra("ActivityUrl")) {
           Bundle args = new Bundle();
           String url = intent.getStringExtra("ActivityUrl");
            args.putString("ActivityUrl", url);
            // A sticky post keeps the event on the bus, so a subscriber that registers after this
            // navigation, such as the home screen, still receives the URL.
            eventBus.postSticky(new ActivityUrlEvent("notext", url));
            ZapperLog.d("ActivityUrl","navigate home");
            ZapperActivity.this.safeNavigate(R.id.home, args);
            return true;
        }

        // The store card branch navigates home and posts a plain event but does not return.
        // Processing goes on into the switch, where the default branch may navigate again or
        // return false.
        if (intent.hasExtra(getString(R.string.Zapper_storecardurl_extra))) {

            Bundle args = new Bundle();
            String url = intent.getStringExtra(getString(R.string.Zapper_storecardurl_extra));
            args.putString(getString(R.string.Zapper_storecardurl_extra), url);
            ZapperActivity.this.safeNavigate(R.id.home, args);


            eventBus.post(new StoreCardsDeeplinkEvent(url));
        }




        // default is written first, but Java still matches the numbered cases below by value; only
        // an unmatched value, including the -1 default, runs this block.
        switch (linkToFragment) {
            default:

                boolean goToAccount = false;
                if (intent.hasExtra(getString(R.string.landing_registration_enabled))) {
                    // goToAccount becomes true only when the registration extra is present and
                    // true; it is acted on only if no other extra in the chain below matched.
                    goToAccount = intent.getBooleanExtra(getString(R.string.landing_registration_enabled), false);
                }

                ZapperLog.d("deeplink", "Link to fragment not found. Checking URLs");
                ZapperLog.d("deeplink", "Extras - " + intent.getExtras());

                if (intent.hasExtra(getString(R.string.applink_url))) {
                    // The app-link URL is mapped to a navigation id. Only a positive id navigates
                    // and returns; zero or negative falls through to the share-link checks.
                    int fragmentIdFromApplinkUrl = ZapperNavigationLinkUtil.getFragmentFromAppLink(intent.getStringExtra(getString(R.string.applink_url)));
                    if (fragmentIdFromApplinkUrl > 0) {
                        ZapperLog.d("deeplink", "Has applink url");
                        ZapperActivity.this.safeNavigate(fragmentIdFromApplinkUrl, null);
                        return true;
                    }
                }

                // At most one of these locals is set by the else-if chain below, so when an intent
                // carries several of the extras, the first one in the chain's order wins.
                String reactVoucherShareUrl = null,
                        reactLoyaltyShareUrl = null,
                        reactNearbyShareUrl = null,
                        shortcodeUrl = null;
                Intent inAppIntent = null,
                        activityIntentFromDeeplink = null;
                DeepLinkPaymentModel deepLinkPayment = null;
                long messageId = 0;
                if (intent.hasExtra(getString(R.string.voucher_provider_id))) {

                    // The provider id is read as an int with default 0. This branch navigates but
                    // does not return, so control reaches the end of the chain and returns false,
                    // unless goToAccount is set, in which case it returns true. After a false, the
                    // caller also runs the action checks.
                    int voucherProviderId = intent.getIntExtra(getString(R.string.voucher_provider_id), 0);
                    Bundle args = new Bundle();
                    args.putInt(getString(R.string.voucher_provider_id), voucherProviderId);
                    safeNavigate(R.id.vouchers, args);
                } else if (intent.hasExtra(getString(R.string.voucher_share_guid))) {
                    reactVoucherShareUrl = intent.getStringExtra(getString(R.string.voucher_share_guid));

                    // A share link containing the zapper_vouchers text is rebuilt as a detail URL.
                    // Every occurrence of that text is removed to leave the voucher id, which is
                    // encoded and appended to the settings vouchers URL. For example, a leftover
                    // id "ab 1" becomes the path segment "ab%201".
                    if (reactVoucherShareUrl.contains(getString(R.string.zapper_vouchers))) {
                        String voucherId = reactVoucherShareUrl.replace(getString(R.string.zapper_vouchers), "");
                        Uri uri = Uri.parse(getString(R.string.settings_url_zapper_vouchers)).buildUpon()
                                .appendEncodedPath(Uri.encode(voucherId)).build();
                        reactVoucherShareUrl = uri.toString();

                    }
                    ZapperLog.d("VOUCHERLINK", "voucher Url found");

                } else if (intent.hasExtra(getString(R.string.loyalty_card_guid))) {
                    reactLoyaltyShareUrl = intent.getStringExtra(getString(R.string.loyalty_card_guid));
                } else if (intent.hasExtra(getString(R.string.merchant_share_guid))) {
                    reactNearbyShareUrl = intent.getStringExtra(getString(R.string.merchant_share_guid));
                }else if (intent.hasExtra(getString(R.string.shortcode_url))) {
                    shortcodeUrl = intent.getStringExtra(getString(R.string.shortcode_url));
                } else if (intent.hasExtra(getString(R.string.message_id)) &&
                        intent.hasExtra(getString(R.string.inbox_from_notification))) {
                    try {
                        // A missing or non-numeric message id throws, and the throw is caught, so
                        // messageId stays 0 and the inbox branch below is skipped.
                        messageId = Long.parseLong(intent.getStringExtra(getString(R.string.message_id)));
                    } catch (Exception e) {
                        // not a messageId
                    }
                } else if (intent.hasExtra(getString(R.string.deeplink_payment))) {
                    deepLinkPayment = (DeepLinkPaymentModel) intent.getSerializableExtra(getString(R.string.deeplink_payment));
                } else if (intent.hasExtra(getString(R.string.activity_link_from_notification))) {
                    // Notification links and beacon notification links both fill inAppIntent and
                    // are handled the same way below.
                    inAppIntent = intent.getParcelableExtra(getString(R.string.activity_link_from_notification));
                } else if (intent.hasExtra(getString(R.string.activity_link_from_deeplink))) {
                    activityIntentFromDeeplink = intent.getParcelableExtra(getString(R.string.activity_link_from_deeplink));
                }else if (intent.hasExtra(getString(R.string.activity_link_from_z_beacon_notification))) {
                    inAppIntent = intent.getParcelableExtra(getString(R.string.activity_link_from_z_beacon_notification));

                }
                // handleVasCall uses only the first non-null share URL, checking voucher, then
                // loyalty, then nearby, and returns true once it has navigated.
                if (handleVasCall(reactVoucherShareUrl, reactLoyaltyShareUrl, reactNearbyShareUrl)) {
                    return true;
                } else if (shortcodeUrl != null) {
                    // validate the shortcode url and handle the scanned result
                    Intent tempIntent = qrParserUtil.validateScannedResult(shortcodeUrl, "1", false, accountBroker.getAccountInfo().getLatitude(), accountBroker.getAccountInfo().getLongitude());
                    tempIntent.putExtra(getString(R.string.shortcode_url), shortcodeUrl);
                    // When the validator resolves to ReadQrActivity, the result is not handed on,
                    // but the method still reports the link as handled.
                    if (!tempIntent.getComponent().getClassName().equals(ReadQrActivity.class.getName())) {
                        MiscUtil.handleValidateScannedResult(this, this, tempIntent);
                    }
                    return true;
                } else if (messageId > 0) {
                    // take the user to the inbox detail

                    Bundle args = new Bundle();
                    args.putLong("EXTRA_MESSAGE_ID", messageId);
                    // Campaign type 0 is used for notification inbox links; the HTML message case
                    // below passes -1.
                    args.putInt("EXTRA_CAMPAIGN_TYPE", 0);
                    ZapperActivity.this.safeNavigate(R.id.show_inbox_detail, args);
                    return true;
                } else if (deepLinkPayment != null) {
                    // validate the deep link payment url and handle the scanned result
                    Intent tmpIntent = qrParserUtil.validateScannedResult(deepLinkPayment.getDeepLinkUrl(), "1", false, accountBroker.getAccountInfo().getLatitude(), accountBroker.getAccountInfo().getLongitude());
                    tmpIntent.putExtra(getString(R.string.deeplink_payment), deepLinkPayment);
                    if (!tmpIntent.getComponent().getClassName().equals(ReadQrActivity.class.getName())) {
                        MiscUtil.handleValidateScannedResult(this, this, tmpIntent);
                    }
                    return true;

                } else if (inAppIntent != null) {
                    //Check for history fragment
                    if (inAppIntent.getComponent().getClassName().equals(HistoryFragment.class.getName())) {

                        // For a history component, navigation happens only when react_page equals
                        // 9; the link counts as handled either way.
                        if(inAppIntent.getExtras().containsKey("react_page") && inAppIntent.getExtras().getInt("react_page") == 9) {
                            findNavController().navigate(R.id.history_deeplink);
                        }

                        return true;
                    }

                    // Any other nested intent is fed back through checkExtras. Recursion goes one
                    // level for each layer of nested intent.
                    return checkExtras(inAppIntent);
                } else if(activityIntentFromDeeplink != null) {
                    // URI grant flags are cleared, so starting the forwarded intent cannot pass on
                    // this app's read, write, persistable or prefix URI grants.
                    activityIntentFromDeeplink.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    // The intent is started only if some activity resolves it and that activity is
                    // exported. The method returns false in both cases, so the caller still runs
                    // the action checks afterwards.
                    if (activityIntentFromDeeplink.resolveActivity(getPackageManager()) != null
                            && resolvesToExportedActivity(activityIntentFromDeeplink)){
                        this.startActivity(activityIntentFromDeeplink);
                    } else {
                        return false;
                    }
                    return false;
                }else if (goToAccount) {
                    //Check if user should go to my account fragment

                    if (accountBroker.getAccountInfo().isUserMissingPersonalDetails()){

                        Bundle accountbundle = new Bundle();

                        accountbundle.putBoolean("SCAN", false);
                        findNavController().navigate(R.id.account,accountbundle);

                    }

                    // The registration flag is cleared on the intent, so a later pass does not
                    // redirect to the account screen again. The link counts as handled even when
                    // no personal details are missing.
                    intent.putExtra(getString(R.string.landing_registration_enabled), false);
                    return true;
                }

                return false;

            case LINK_TO_ZAPPER_NEARBY_RESTAURAUNTS:
                // The title is cleared before the nearby screen opens, as in the loyalty and
                // vouchers cases below.
                setTitle("");
                ZapperActivity.this.safeNavigate(R.id.merchants_deeplink, null);

                return true;

            case LINK_TO_ZAPPER_NEARBY_VOUCHERS:
               setTitle("");
                ZapperActivity.this.safeNavigate(R.id.vouchers_deeplink, null);

                return true;

            case LINK_TO_LANDING:
              int landingButton = intent.getIntExtra(EXTRA_NAVIGATE_FROM_LANDING_BUTTON, -1);


                Bundle args = new Bundle();
                args.putInt(EXTRA_NAVIGATE_FROM_LANDING_BUTTON, landingButton);
                // The button id is copied into the bundle, then removed from the intent, so a
                // later pass sends -1 instead.
                intent.removeExtra(EXTRA_NAVIGATE_FROM_LANDING_BUTTON);

                ZapperActivity.this.safeNavigate(R.id.home, args);

                return true;

            case LINK_TO_LOYALTY_CARDS_LIST:
                setTitle("");
                args = new Bundle();

                // The react_context extra becomes the loyalty URL; it is null if the extra is
                // missing.
                args.putString("loyalty_url",
                            intent.getStringExtra(getString(R.string.react_context)));
                    args.putBoolean("vas_enabled",
                            true);



                ZapperActivity.this.safeNavigate(R.id.loyalty_deeplink, args);

                return true;

            case LINK_TO_VOUCHERS:
                ZapperLog.d("deeplink", "found link to vouchers");
                setTitle("");
                args = new Bundle();

                // A received-voucher reference takes priority over the react_context voucher URL.
                if (intent.hasExtra("reference")) {
                    args.putString("reference",
                            intent.getStringExtra("reference"));
                    args.putBoolean("receivedVoucher",
                            true);

                } else {
                    args.putString("voucher_url",
                            intent.getStringExtra(getString(R.string.react_context)));
                    args.putBoolean("vas_enabled",
                            true);
                }

                ZapperActivity.this.safeNavigate(R.id.vouchers_deeplink, args);

                return true;


            case LINK_TO_SCAN:

                Bundle bundle = new Bundle();
                bundle.putBoolean("99", true);
                ZapperActivity.this.safeNavigate(R.id.scan, bundle);

                return true;

            case LINK_TO_HTML_MESSAGE:
                // The message id is read as an int extra and widened to long for the bundle. When
                // it is missing, nothing is opened, but true is still returned.
                int htmlMessageId = intent.getIntExtra(getString(R.string.message_id), -1);

                if (htmlMessageId != -1) {
                    bundle = new Bundle();
                    bundle.putLong("EXTRA_MESSAGE_ID", htmlMessageId);
                    bundle.putInt("EXTRA_CAMPAIGN_TYPE", -1);
                    ZapperActivity.this.safeNavigate(R.id.show_inbox_detail, bundle);
                }

                return true;

            case LINK_TO_INBOX_LANDING:
            case LINK_TO_INBOX_GENERAL:

                ZapperActivity.this.safeNavigate(R.id.inbox_messages, null);

                return true;

            case LINK_TO_PAY_FRAGMENT:

                ZapperActivity.this.safeNavigate(R.id.payment_methods_list, null);

                return true;

            case LINK_TO_EXTERNAL_BROWSER:
                // The pay screen receives all of the intent's extras, and then a fixed page opens
                // in the external browser.
                ZapperActivity.this.safeNavigate(R.id.scan_to_payfragment, intent.getExtras());

                Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://www.partnerbank.example/mastercard-securecode-activation"));

                startActivity(browserIntent);
                return true;

            case LINK_TO_REACT_VAS:
                // A blank or missing URL, or one that matches none of the checks, navigates
                // nowhere but still returns true.
                String url = intent.getStringExtra(getString(R.string.react_context));
                if (url != null && !url.trim().isEmpty()) {
                    // Checks run in order: "loyalty" (case-sensitive), then "voucher"
                    // (case-insensitive), then "nearbyMerchantId". A URL containing both
                    // "Voucher/" and "loyalty" therefore opens loyalty, and "Voucher/12" alone
                    // opens vouchers.
                    if (url.contains("loyalty")) {
                        bundle = new Bundle();
                        bundle.putString("loyalty_url", url);
                        bundle.putBoolean("vas_enabled",
                                true);

                        ZapperActivity.this.safeNavigate(R.id.loyalty_deeplink, bundle);

                    } else if (url.toLowerCase().contains("voucher")) {
                        bundle = new Bundle();

                        bundle.putString("voucher_url", url);
                        bundle.putBoolean("vas_enabled", true);

                        ZapperActivity.this.safeNavigate(R.id.vouchers_deeplink, bundle);

                    } else if(url.contains("nearbyMerchantId")){
                        bundle = new Bundle();
                        bundle.putString("loyalty_url", url);
                        bundle.putBoolean("vas_enabled",
                                true);
                        ZapperActivity.this.safeNavigate(R.id.merchants_deeplink, bundle);
                    }
                }

                return true;

            case LINK_TO_HISTORY: {
                ZapperActivity.this.safeNavigate(R.id.history_deeplink, null);
                return true;
            }
        }

    }

    private boolean resolvesToExportedActivity(Intent target) {
        // MATCH_DEFAULT_ONLY keeps to activities in the DEFAULT category, the same set
        // startActivity resolves an implicit intent against. The result is false when nothing
        // matches or the match is not exported.
        ResolveInfo info = getPackageManager().resolveActivity(target, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null && info.activityInfo.exported;
    }

    /**
     * Navigates for the first non-null link in the order voucher, loyalty, nearby, and hides the
     * scan button first. It returns false only when all three are null.
     */
    private boolean handleVasCall(String voucherShareDeeplink, String loyaltyShareDeeplink, String nearbyShareDeeplink) {
        Bundle bundle = new Bundle();
       if (voucherShareDeeplink != null) {
            ZapperLog.d("MOO",voucherShareDeeplink);
            // A voucher link containing the settings vouchers URL, such as one rebuilt in
            // checkExtras, opens the voucher detail with vas_enabled false; any other voucher link
            // opens the list.
            if (voucherShareDeeplink.contains(getString(R.string.settings_url_zapper_vouchers))) {
                bundle.putString("voucher_url", voucherShareDeeplink);
                bundle.putBoolean(getString(R.string.Zapper_showvoucherdetail), true);
                bundle.putString(getString(R.string.Zapper_voucherdetailurl), voucherShareDeeplink);
                bundle.putBoolean("vas_enabled",
                        false);
            } else
            {
                bundle.putString("voucher_url", voucherShareDeeplink);
                bundle.putBoolean("vas_enabled",
                        true);
            }
            ZapperLog.d("deeplink","navigate to vouchers");
            hideScanButton();
            findNavController().navigate(R.id.vouchers_deeplink, bundle);
            return true;
        } else if (loyaltyShareDeeplink != null) {
            bundle.putString("loyalty_url", loyaltyShareDeeplink);
            bundle.putBoolean("vas_enabled",
                    true);
            hideScanButton();
            findNavController().navigate(R.id.loyalty_deeplink, bundle);
            return true;
        } else if (nearbyShareDeeplink != null) {
            bundle.putString("loyalty_url", nearbyShareDeeplink);
            bundle.putBoolean("vas_enabled",
                    true);
            hideScanButton();
            findNavController().navigate(R.id.merchants_deeplink, bundle);
            return true;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents are handled in the same order as the launch intent: NFC first, then
        // notification data, then anything else.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            handleNfcIntent(intent);
        } else if (intent.getExtras() != null && intent.getExtras().containsKey(ParametersEnum.ACTION_DATA.getParameter())) {
            notificationNavigation(intent);
            showScanButton(false, false);
        } else if(!intent.equals(getIntent())){
            showScanButton(false, false);
            ZapperLog.d("MOO", "extractDataFromcallingActivity");
            extractDataFromCallingActivity(intent, false);
        }
    }

    private void handleNfcIntent(Intent intent) {

        // Without NDEF messages the intent is ignored. Otherwise every record of every message is
        // handled in turn, so a tag with several records posts several events and navigates once
        // for each record.
        Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMsgs != null) {
            for (Parcelable rawMsg : rawMsgs) {
                NdefMessage ndefMessage = (NdefMessage) rawMsg;
                for (NdefRecord record : ndefMessage.getRecords()) {
                    // Each record is converted to a URI string. That string is sent with the
                    // account's location in TransmogEventStart and passed to the transmog screen
                    // as barcode data.
                    String payload = record.toUri().toString();
                    ZapperLog.d("NFC", "pay load" + payload);
                    Uri payloadUri = Uri.parse(payload);
                    eventBus.post(new TransmogEventStart(payload, accountBroker.getAccountInfo().getLatitude(), accountBroker.getAccountInfo().getLongitude()));

                    Intent transmogIntent = new Intent(this, TransmogFragment.class);
                    transmogIntent.putExtra(getString(R.string.barcode_code_data), payload);
                    transmogIntent.putExtra(getString(R.string.barcode_code_type), "");
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.barcode_code_data), String.valueOf(payloadUri));

                    safeNavigate(R.id.transmog, bundle);
                }
            }

        }
    }

    public void showTermsAndConditionsBottomSheet() {
        // A new sheet is built only when none exists or the last one is not visible, so repeated
        // calls do not stack sheets.
        if (this.termsBottomSheet == null || !this.termsBottomSheet.isVisible()) {
            this.termsBottomSheet = new BottomSheetFragment.Builder()
                    .setTitle(getString(R.string.Zapper_Accept_Updated_Terms))
                    .setBody(getString(R.string.Zapper_Updated_Terms))
                    .setTileButton(true)
                    .setPositive(getString(R.string.btn_accept_cap), R.drawable.green_button_round_corners)
                    .setNegative(getString(R.string.btn_decline_cap), R.drawable.white_background_with_border_and_round_corners)
                    .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                        // The listener also implements the Parcelable methods; it writes nothing
                        // to the parcel and reports no special contents.
                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }

                        @Override
                        public void onTileButtonPressed() {
                            launchBrowser(R.string.zapper_terms_of_use);
                        }

                        @Override
                        public void onPositiveBtnPressed() {

                            // On accept, the account is flagged as having accepted and reset its
                            // terms, the save and accepted events are posted, and the account is
                            // updated in the TERMS_AND_CONDITIONS context.
                            ZapperActivity.this.termsAccepted = true;

                            try {

                                final AccountModel accountModel = accountBroker.getAccountInfo();

                                accountModel.setAcceptedTermsAndConditions(true);
                                accountModel.setResetTermsAndCondition(true);

                                eventBus.post(new SaveAccountDetailsFinished(accountModel));
                                accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.TERMS_AND_CONDITIONS);
                                eventBus.post(new TermsAndConditionsAcceptedFinished(true));

                                ZapperActivity.this.termsAccepted = true;

                                termsBottomSheet.dismiss();
                                // Because firstLoad is already false, this direct call runs only
                                // super.onResume and does not reprocess the launch intent.
                                onResume();


                            } catch (Exception e) {
                                ZapperLog.e(TAG, e.getMessage(), e);
                            }

                        }

                        @Override
                        public void onNegativeBtnPressed() {
                            // Declining only records the choice; the sheet's own cancel handling
                            // then decides where to go.
                            ZapperActivity.this.termsAccepted = false;

                        }

                        @Override
                        public void onDialogCancelled() {
                            // Cancelling without accepting leaves for the home screen; after an
                            // accept, the user stays on the current screen.
                            if (!termsAccepted)
                                findNavController().navigate(R.id.home);
                        }
                    })
                    .build();

            SpannableString spannableString = new SpannableString(this.getString(R.string.Zapper_Updated_Terms));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

            // The bold ranges are fixed character offsets into the Zapper_Updated_Terms text: 11
            // to 23, then 28 to 42, with each end excluded. The text must be at least 42
            // characters long or setSpan throws, and changing the text moves which words are bold.
            int start = 11;
            int end = 23;
            spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            start = 28;
            end = 42;
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The styled text is handed to the sheet before it is shown.
            termsBottomSheet.setSpannableTileString(spannableString);
            this.termsBottomSheet.show(getSupportFragmentManager(), "BottomSheetFragment");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Only the first resume processes the launch intent, so returning to the activity does not
        // replay its deeplink.
        if (firstLoad) {
            firstLoad = false;
            extractDataFromCallingActivity(getIntent(), true);
        }

    }

    private void extractDataFromCallingActivity(Intent intent, boolean checkDelay) {


        // A null intent is ignored. If DeeplinkUtil returns no deeplink intent, nothing further
        // runs, including the action checks.
        if (intent != null) {

            //Check for deeplink here
            Intent deeplinkIntentFromExternalLink = DeeplinkUtil.Companion.extractDeeplinkFromIntent(intent, this, analytics, eventBus);

            if (deeplinkIntentFromExternalLink != null) {

                // The Handler binds to the calling thread's looper, here the main thread. The
                // first load waits 1000 ms, while later intents use 0 ms and run on the next loop
                // pass.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // if the deeplink was not handled, check the intent arguments for actions
                        if (!ZapperActivity.this.checkExtras(deeplinkIntentFromExternalLink)) {
                            // When checkExtras did not handle the deeplink, first_load is set on
                            // the original intent and its extras are searched for an action to
                            // run.
                            intent.putExtra("first_load", true);
                            checkArgumentsForActions(intent.getExtras());
                        }
                    }
                }, checkDelay ? 1000 : 0);
            }
        }
    }

    /**
     * Runs at most one action per call, in the order calendar, external browser, share, barcode,
     * rate us. The matching key is removed from the bundle, so a second call with the same bundle
     * moves on to the next action instead of repeating one.
     */
    public void checkArgumentsForActions(Bundle arguments) {


        // A null bundle throws on containsKey, and the outer catch absorbs it, so no action runs.
        try {

            // run the action passed in the arguments, if any
            if (arguments.containsKey(Action.CALENDAR.getAction()) ||
                    arguments.containsKey(Action.EXTERNAL_BROWSER.getAction()) ||
                    arguments.containsKey(Action.SHARE.getAction()) ||
                    arguments.containsKey(Action.BARCODE.getAction()) ||
                    arguments.containsKey(Action.RATE_US.getAction())
            ) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Bundle bundle = arguments;

                        try {
                            if (bundle == null)
                                return;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {


                                        // A fresh framework with the default listener is built, so
                                        // the field's overridden onNavigate is not used for these
                                        // actions.
                                        ActionFramework actionFramework = new ActionFramework(new DefaultZapperActionListener(ZapperActivity.this, analytics, eventBus,
                                                seededDataBroker, configurationBroker, accountBroker,
                                                securityValueProvider));

                                        if (bundle.containsKey(Action.CALENDAR.getAction())) {
                                            // Each action's metadata is read from the bundle as a
                                            // Serializable and cast to its own model type before
                                            // dispatch.
                                            Calendar calendar = (Calendar) bundle.getSerializable(Action.CALENDAR.getAction());
                                            bundle.remove(Action.CALENDAR.getAction());
                                            actionFramework.onCalendarEvent(calendar);
                                        } else if (bundle.containsKey(Action.EXTERNAL_BROWSER.getAction())) {
                                            ExternalBrowser externalBrowser = (ExternalBrowser) bundle.getSerializable(Action.EXTERNAL_BROWSER.getAction());
                                            bundle.remove(Action.EXTERNAL_BROWSER.getAction());
                                            actionFramework.onExternalBrowserEvent(externalBrowser);
                                        } else if (bundle.containsKey(Action.SHARE.getAction())) {
                                            Share share = (Share) bundle.getSerializable(Action.SHARE.getAction());
                                            bundle.remove(Action.SHARE.getAction());
                                            actionFramework.onShareEvent(share);
                                        } else if (bundle.containsKey(Action.BARCODE.getAction())) {
                                            Barcode barcode = (Barcode) bundle.getSerializable(Action.BARCODE.getAction());
                                            bundle.remove(Action.BARCODE.getAction());
                                            actionFramework.onBarCodeEvent(barcode);
                                        } else if (bundle.containsKey(Action.RATE_US.getAction())) {
                                            bundle.remove(Action.RATE_US.getAction());
                                            actionFramework.onRateUsEvent();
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
                }, 0);


            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The onboarding referral code step is done (sent or skipped): onboarding goes on to payment
     * methods, as it does from phone verification.
     */
    @Override
    public void referralCodeDone() {
        Bundle bundle = new Bundle();
        // The same arguments that phone verification uses tell the payment methods screen it is
        // part of onboarding.
        bundle.putInt(ARGUMENT_CALLING_FRAGMENT, PhoneVerificationRegisterFragment.PAY_FRAGMENT);
        bundle.putBoolean("onboarding", true);
        safeNavigate(R.id.go_to_paymentMethods, bundle);
    }

    /**
     * Once all payment methods have been fetched, we trigger an event to check
     * if any of the cards has expired.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetAllPaymentMethodsFinished event) {
        // Each completed payment methods fetch starts a new expired-card check.
        eventBus.post(new HasExpiredCardStartedEvent());
    }

    public void updateExpiredCardIndicators(boolean hasExpiredCard) {
        hasExpired = hasExpiredCard;
        // The expired flag is always stored, but the home indicator changes only while the landing
        // fragment is current: the alert icon for an expired card, the plain menu icon otherwise.
        if (MiscUtil.fragmentComparator(getCurrentFragment(), LandingFragment.class)) {
            int id = hasExpiredCard ? R.drawable.ic_menu_alert : R.drawable.ic_menu;
            getSupportActionBar().setHomeAsUpIndicator(id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HasExpiredCardFinishedEvent event) {
        // Both the up indicator and the menu icon follow the same expired-card result.
        updateExpiredCardIndicators(event.isHasExpiredCard());
        updateExpiredCardMenuIcon(event.isHasExpiredCard());

    }

    private void notificationNavigation(Intent intent) {
        try {
            // The ACTION_DATA extra holds a JSON string; if it is missing or empty, nothing
            // happens.
            String json = intent.getExtras().getString(ParametersEnum.ACTION_DATA.getParameter());

            if (TextUtils.isEmpty(json))
                return;

            JSONObject jsonObject = new JSONObject(json);

            Navigate navigate = null;

            // Metadata is parsed into a Navigate only when the key exists and is not JSON null.
            if (jsonObject.has(ParametersEnum.METADATA.getParameter()) && !jsonObject.isNull(ParametersEnum.METADATA.getParameter())) {
                navigate = new Gson().fromJson(jsonObject.getString(ParametersEnum.METADATA.getParameter()), Navigate.class);
            }


            // Only inbox detail payloads with a non-empty context are handled here. For example, a
            // context whose INBOX field holds nested JSON with MESSAGEID 42 opens the inbox detail
            // with EXTRA_MESSAGE_ID 42 and campaign type 0.
            if (navigate != null && navigate.destination == Destination.INBOX_DETAIL_VIEW.getValue() && !TextUtils.isEmpty(navigate.context)) {

                //navigate.context holds a nested json object, so it is parsed here.
                JSONObject contextObject = new JSONObject(navigate.context);
                // getString also accepts a nested object and returns its text, which is then
                // parsed again as JSON.
                JSONObject objectInbox = new JSONObject(contextObject.getString(ParametersEnum.INBOX.getParameter()));

                long messageId = objectInbox.getLong(ParametersEnum.MESSAGEID.getParameter());
                final Bundle bundleInbox = new Bundle();
                bundleInbox.putLong("EXTRA_MESSAGE_ID", messageId);
                bundleInbox.putInt("EXTRA_CAMPAIGN_TYPE", 0);
                findNavController().navigate(R.id.show_inbox_detail, bundleInbox);

            } else {

                // All other payloads go to the framework as Base64 of the JSON's bytes in the
                // platform's default charset.
                actionFramework.onFinished(Base64.encodeBytes(json.getBytes()));

            }
        } catch (Exception e) {
            // A JSON parse failure or a missing inbox field is logged, and no navigation happens.
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaymentEvent event) {
        ZapperLog.d("ActionFramework", new Gson().toJson(event));


        try {
            // The Result is built only to supply the barcode format; its string, "QR_CODE", is
            // what the validator receives as the code type.
            Result result = new Result(event.getPayment().qrCode, null, null, BarcodeFormat.QR_CODE);


            //Decode the scanned QR code
            String resultString = URLDecoder.decode(event.getPayment().qrCode, "UTF-8");

            //Validate the scanned result
            Intent intent = qrParserUtil.validateScannedResult(resultString, result.getBarcodeFormat().toString(), false, accountBroker.getAccountInfo().getLatitude(), accountBroker.getAccountInfo().getLongitude());

            if (intent != null && event != null && event.getPayment() != null) {

                // Callback URLs are copied onto the validator's intent only when they are not
                // blank, and amount limits only when they are positive.
                if (event.getPayment().successCallbackURL != null && event.getPayment().successCallbackURL.trim().length() > 0)
                    intent.putExtra("SUCCESS_CALLBACK_URL", event.getPayment().successCallbackURL);

                if (event.getPayment().failureCallbackURL != null && event.getPayment().failureCallbackURL.trim().length() > 0)
                    intent.putExtra("FAILURE_CALLBACK_URL", event.getPayment().failureCallbackURL);

                if (event.getPayment().maxAmount > 0)
                    intent.putExtra("MAX_PAYMENT_AMOUNT", event.getPayment().maxAmount);

                if (event.getPayment().minAmount > 0)
                    intent.putExtra("MIN_PAYMENT_AMOUNT", event.getPayment().minAmount);

            }


            // A PayFragment or any other component opens the pay screen with the intent's extras.
            // Only a result addressed to this activity is started as a new activity.
            if (intent.getComponent().getClassName().equals(PayFragment.class.getName())) {
                findNavController().navigate(R.id.scan_to_payfragment, intent.getExtras());
            } else {
                Bundle bundle = new Bundle();
                bundle.putAll(intent.getExtras());
                if (intent.getComponent().getClassName().equals(ZapperActivity.class.getName())) {
                    startActivity(intent);
                } else {
                    findNavController().navigate(R.id.scan_to_payfragment, intent.getExtras());
                }
            }

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }
}
