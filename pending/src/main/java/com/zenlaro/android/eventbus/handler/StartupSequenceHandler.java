/*
 * Drives app start-up. On a splash-screen event it picks the next screen from registration state:
 * onboarding when the device is not registered, the missing-details screen when the account lacks
 * information, and otherwise the main activity plus a sticky rate-and-review event. Any deep-link
 * data from the splash event is copied into the outgoing intent. On app start or resume it posts a
 * fixed set of follow-up events instead of queuing jobs, which is why only the event bus is passed
 * to the base class.
 */
package com.zenlaro.android.eventbus.handler;

import android.app.Activity;
import android.content.Intent;

import com.zenlaro.android.R;
import com.zenlaro.android.broker.interfaces.AccountBroker;
import com.zenlaro.android.broker.interfaces.SecurityBroker;
import com.zenlaro.android.eventbus.event.AppStartupOrResumeStarted;
import com.zenlaro.android.eventbus.event.CheckForRateAndReviewEvent;
import com.zenlaro.android.eventbus.event.CheckVersionStarted;
import com.zenlaro.android.eventbus.event.DeviceRegistrationStarted;
import com.zenlaro.android.eventbus.event.SplashScreenActivityStarted;
import com.zenlaro.android.eventbus.event.SyncDataChangesStarted;
import com.zenlaro.android.eventbus.event.SyncTermsAndConditionsStarted;
import com.zenlaro.android.eventbus.event.UploadVehiclesStarted;
import com.zenlaro.android.eventbus.event.legacycreditcard.GetLegacyEncryptionKeyStarted;
import com.zenlaro.android.eventbus.event.payments.CheckPaymentOnStartupStarted;
import com.zenlaro.android.eventbus.interfaces.EventBus;
import com.zenlaro.android.model.DeepLinkPaymentModel;
import com.zenlaro.android.ui.activities.MainActivity;
import com.zenlaro.android.ui.activities.OnboardingActivity;
import com.zenlaro.android.ui.activities.RegistrationMissingDetailsActivity;

import la.droid.lib.fcm.constant.ParametersEnum;

import org.greenrobot.eventbus.Subscribe;

public class StartupSequenceHandler extends BaseEventHandler {
    private AccountBroker accountBroker;
    private SecurityBroker securityBroker;

    public StartupSequenceHandler(EventBus eventBus, AccountBroker accountBroker,
                                  SecurityBroker securityBroker) {
        super(eventBus);
        this.accountBroker = accountBroker;
        this.securityBroker = securityBroker;
    }

    @Subscribe
    public void onEvent(SplashScreenActivityStarted event) {
        launchActivityAfterSplashScreen(event);
    }

    @Subscribe
    public void onEvent(AppStartupOrResumeStarted event) {
        // Device registration is posted first on every start or resume, whatever the registration
        // state.
        eventBus.post(new DeviceRegistrationStarted(true));

        // Version check, legacy key fetch, terms sync and data-change sync are posted only for a
        // registered device.
        if (securityBroker.deviceIsRegistered()) {
            eventBus.post(new CheckVersionStarted());
            eventBus.post(new GetLegacyEncryptionKeyStarted());
            eventBus.post(new SyncTermsAndConditionsStarted(false));
            eventBus.post(new SyncDataChangesStarted());
        }

        if (securityBroker.deviceHasOTP())
            eventBus.post(new UploadVehiclesStarted(accountBroker.getAccountInfo().getPhoneNumberVerified()));

        // Posted unconditionally; PaymentsHandler turns this event into a
        // CheckPaymentsOnStartupJob.
        eventBus.post(new CheckPaymentOnStartupStarted());
    }

    public void launchActivityAfterSplashScreen(SplashScreenActivityStarted event) {
        // The order of the checks matters: account information is checked only once the device is
        // registered, so an unregistered device always goes to onboarding.
        if (!isRegistrationProcessComplete()) {
            showOnboarding(event.getCallingActivity(), event.getVoucherShareGuid(), event.getLoyaltyCardShareGuid(), event.getMerchantShareGuid(), event.getDeepLinkPayment(), event.getVasDeeplinkUrl(), event.getShortCodeUrl(), event.getAppLinkUrl(), event.getNotificationIntent(), event.getNavigateAction());
        } else if (hasMissingInformation()) {
            showMissingDetails(event.getCallingActivity(), event.getVoucherShareGuid(), event.getLoyaltyCardShareGuid(), event.getMerchantShareGuid(), event.getDeepLinkPayment(), event.getVasDeeplinkUrl(), event.getShortCodeUrl(), event.getAppLinkUrl(), event.getNotificationIntent(), event.getNavigateAction());
        } else {
            showLandingActivity(event.getCallingActivity(), event.getVoucherShareGuid(), event.getLoyaltyCardShareGuid(), event.getMerchantShareGuid(), event.getDeepLinkPayment(), event.getVasDeeplinkUrl(), event.getShortCodeUrl(), event.getAppLinkUrl(), event.getNotificationIntent(), event.getNavigateAction());
            // A sticky post is kept by the bus, so a subscriber that registers after the main
            // activity starts still receives the rate-and-review check.
            eventBus.postSticky(new CheckForRateAndReviewEvent());
        }
    }

    private boolean hasMissingInformation() {
        return accountBroker.getAccountInfo().hasMissingInformation();
    }

    private boolean isRegistrationProcessComplete() {
        return securityBroker.deviceIsRegistered();
    }

    private void showMissingDetails(Activity activity, String voucherShareGuid, String loyaltyCardShareGuid,
                                    String merchantShareGuid, DeepLinkPaymentModel deepLinkPaymentModel,
                                    String vasDeeplinkUrl, String shortCodeUrl, String appLinkUrl,
                                    Intent notificationIntent, String navigateAction) {
        Intent intent = new Intent(activity, RegistrationMissingDetailsActivity.class);
        // CLEAR_TOP removes any activities above an existing instance of the target activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(activity.getString(R.string.Zapper_Callingactivity),
                activity.getClass().getSimpleName());
        appendDeepLinkValues(intent, activity, voucherShareGuid, loyaltyCardShareGuid,
                merchantShareGuid, deepLinkPaymentModel, vasDeeplinkUrl, shortCodeUrl,
                appLinkUrl, notificationIntent, navigateAction);

        activity.startActivity(intent);
        // Finishing the splash activity keeps Back from returning to it.
        activity.finish();
    }

    private void showOnboarding(Activity activity, String voucherShareGuid, String loyaltyCardShareGuid,
                                String merchantShareGuid, DeepLinkPaymentModel deepLinkPaymentModel,
                                String vasDeeplinkUrl, String shortCodeUrl, String appLinkUrl,
                                Intent notificationIntent, String navigateAction) {
        Intent intent = new Intent(activity, OnboardingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(activity.getString(R.string.Zapper_Callingactivity), activity.getClass().getSimpleName());
        appendDeepLinkValues(intent, activity, voucherShareGuid, loyaltyCardShareGuid, merchantShareGuid,
                deepLinkPaymentModel, vasDeeplinkUrl, shortCodeUrl, appLinkUrl, notificationIntent, navigateAction);

        activity.startActivity(intent);
        activity.finish();
    }

    private void showLandingActivity(Activity activity, String voucherShareGuid, String loyaltyCardShareGuid,
                                     String merchantShareGuid, DeepLinkPaymentModel deepLinkPaymentModel,
                                     String vasDeeplinkUrl, String shortCodeUrl, String appLinkUrl,
                                     Intent notificationIntent, String navigateAction) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(activity.getString(R.string.Zapper_Callingactivity), activity.getClass().getSimpleName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // appendDeepLinkValues returns the intent it was given, so its result can be passed
        // straight to startActivity.
        activity.startActivity(appendDeepLinkValues(intent, activity, voucherShareGuid, loyaltyCardShareGuid, merchantShareGuid,
                deepLinkPaymentModel, vasDeeplinkUrl, shortCodeUrl, appLinkUrl, notificationIntent, navigateAction));
        // The fade animations replace the default transition; this runs right after startActivity.
        activity.overridePendingTransition(R.anim.fade_in_long, R.anim.fade_out_very_long);
        activity.finish();
    }

    /**
     * Copies at most one deep-link value, taking the first non-null in this order: voucher, app
     * link, loyalty card, merchant, deep-link payment, short code, notification intent, VAS link,
     * navigate action. For example, if both a voucher guid and an app link are given, only the
     * voucher guid is added.
     */
    private Intent appendDeepLinkValues(Intent intent, Activity activity, String voucherShareGuid,
                                        String loyaltyCardShareGuid, String merchantShareGuid,
                                        DeepLinkPaymentModel deepLinkPaymentModel, String vasDeeplinkUrl,
                                        String shortCodeUrl, String appLinkUrl,
                                        Intent notificationIntent, String navigateAction) {
        if (voucherShareGuid != null) {
            intent.putExtra(activity.getString(R.string.voucher_share_guid), voucherShareGuid);
        } else if (appLinkUrl != null) {
            intent.putExtra(activity.getString(R.string.applink_url), appLinkUrl);
        } else if (loyaltyCardShareGuid != null) {
            intent.putExtra(activity.getString(R.string.loyalty_card_guid), loyaltyCardShareGuid);
        } else if (merchantShareGuid != null) {
            intent.putExtra(activity.getString(R.string.merchant_share_guid), merchantShareGuid);
        } else if (deepLinkPaymentModel != null) {
            // The later branches look up their extra keys through the handler's context rather
            // than through the activity.
            intent.putExtra(context.getString(R.string.deeplink_payment), deepLinkPaymentModel);
        } else if (shortCodeUrl != null) {
            intent.putExtra(context.getString(R.string.shortcode_url), shortCodeUrl);
        } else if (notificationIntent != null) {
            // This key matches the one PaymentsHandler uses for its payment notification, so the
            // history intent nested there arrives here.
            intent.putExtra(context.getString(R.string.activity_link_from_notification), notificationIntent);
        } else if (vasDeeplinkUrl != null) {
            intent.putExtra(context.getString(R.string.react_context), vasDeeplinkUrl);
            // The VAS branch is the only one that adds a second extra, a fragment target set to
            // 11.
            intent.putExtra("EXTRA_LINK_TO_FRAGMENT", 11);
        } else if (navigateAction != null) {
            // The navigate action is stored under the action-data parameter name from the push
            // library's ParametersEnum.
            intent.putExtra(ParametersEnum.ACTION_DATA.getParameter(), navigateAction);
        }
        return intent;
    }
}
