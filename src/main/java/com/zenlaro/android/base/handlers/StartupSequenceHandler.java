/*
 * Drives app start and the exit from the splash screen. On startup or resume it posts device
 * registration, and for a device that is already registered, the version, legacy key, terms and
 * data-change checks, followed by a pending-payment check in every case. When the splash screen
 * starts, it picks one of three routes from registration state and account info. Each route builds
 * an intent for the application's landing activity class, adds at most one deep-link value, starts
 * that activity and finishes the splash activity. Only the route for a registered device whose
 * account has no missing information also posts a sticky rate-and-review check.
 */
package com.zenlaro.android.base.handlers;

import android.app.Activity;
import android.content.Intent;

import com.zenlaro.android.R;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.applinking.enums.ParametersEnum;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.AppStartupOrResumeStarted;
import com.zenlaro.android.base.events.CheckVersionStarted;
import com.zenlaro.android.base.events.DeviceRegistrationStarted;
import com.zenlaro.android.base.events.SplashScreenActivityStarted;
import com.zenlaro.android.base.events.SyncDataChangesStarted;
import com.zenlaro.android.base.events.SyncTermsAndConditionsStarted;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.home.events.CheckForRateAndReviewEvent;
import com.zenlaro.android.paymentmethods.legacycreditcard.GetLegacyEncryptionKeyStarted;
import com.zenlaro.android.payments.events.CheckPaymentOnStartupStarted;
import com.zenlaro.android.payments.model.DeepLinkPaymentModel;

import org.greenrobot.eventbus.Subscribe;

/**
 * Built without a job queue, so this handler can only post events and open the first screen after
 * the splash screen, passing any pending deep link along to it.
 */
public class StartupSequenceHandler extends BaseEventHandler
{
    private AccountBroker accountBroker;
    private SecurityBroker securityBroker;

    public StartupSequenceHandler(EventBus eventBus, AccountBroker accountBroker, SecurityBroker securityBroker)
    {
        // This constructor leaves jobQueue unset, so this handler only posts events.
        super(eventBus);
        this.accountBroker = accountBroker;
        this.securityBroker = securityBroker;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(AppStartupOrResumeStarted event)
    {
        //Registers the device, running all the appropriate events subchains
        eventBus.post(new DeviceRegistrationStarted(true));
        
        // deviceIsRegistered is read after DeviceRegistrationStarted is posted. The four checks
        // below are posted only if it reports true at that moment, and the payment check is posted
        // either way.
        if (securityBroker.deviceIsRegistered())
        {
            //Check for version validity
            eventBus.post(new CheckVersionStarted());

            //Check for the legacy encryption key
            eventBus.post(new GetLegacyEncryptionKeyStarted());

            //Check for Terms and conditions
            eventBus.post(new SyncTermsAndConditionsStarted(false));

            // reseeds local data if the locale has changed
            eventBus.post(new SyncDataChangesStarted());
        }

        // finally, check have pending transaction
        eventBus.post(new CheckPaymentOnStartupStarted());
    }

    @Subscribe
    public void onEvent(SplashScreenActivityStarted event) {
        // The same routing can also be called directly through the public method below, without
        // the bus.
        launchActivityAfterSplashScreen(event);
    }

    public void launchActivityAfterSplashScreen(SplashScreenActivityStarted event) {
        // Order matters. Registration is checked first, and the missing-details check runs only
        // once registration is complete, because it reads account info. All three open
        // ZapperActivity, which picks the registration or the main graph itself.
        if (!isRegistrationProcessComplete()) {
            showOnboarding(event.getCallingActivity(), event.getVoucherShareGuid(), event.getLoyaltyCardShareGuid(), event.getMerchantShareGuid(), event.getDeepLinkPayment(), event.getVasDeeplinkUrl(), event.getShortCodeUrl(), event.getAppLinkUrl(), event.getNotificationIntent(), event.getNavigateAction());
        } else if (hasMissingInformation()) {
            showMissingDetails(event.getCallingActivity(), event.getVoucherShareGuid(), event.getLoyaltyCardShareGuid(), event.getMerchantShareGuid(), event.getDeepLinkPayment(), event.getVasDeeplinkUrl(), event.getShortCodeUrl(), event.getAppLinkUrl(), event.getNotificationIntent(), event.getNavigateAction());
        } else {
            showLandingActivity(event.getCallingActivity(), event.getVoucherShareGuid(), event.getLoyaltyCardShareGuid(), event.getMerchantShareGuid(), event.getDeepLinkPayment(), event.getVasDeeplinkUrl(), event.getShortCodeUrl(), event.getAppLinkUrl(), event.getNotificationIntent(), event.getNavigateAction());
            // Posted sticky so that a subscriber registering after this point can still receive
            // it.
            eventBus.postSticky(new CheckForRateAndReviewEvent());
        }
    }

    private boolean hasMissingInformation() {
        // Reads account info through the broker. It is only reached once the device is registered.
        return accountBroker.getAccountInfo().hasMissingInformation();
    }

    private boolean isRegistrationProcessComplete() {
        // Registration counts as complete as soon as the security broker reports the device as
        // registered.
        return securityBroker.deviceIsRegistered();
    }

    private Class landingActivityClass(Activity activity) {
        // The target screen comes from the application's landing activity builder. The activity's
        // application must therefore be a ZapperApplication, or the cast fails.
        return ((ZapperApplication) activity.getApplication()).getLandingActivityBuilder().getLandingActivityClass();
    }

    private void showMissingDetails(Activity activity, String voucherShareGuid, String loyaltyCardShareGuid,
                                    String merchantShareGuid, DeepLinkPaymentModel deepLinkPaymentModel,
                                    String vasDeeplinkUrl, String shortCodeUrl, String appLinkUrl,
                                    Intent notificationIntent, String navigateAction) {
        // Builds the same intent as showOnboarding: the landing class, CLEAR_TOP, the caller's
        // simple class name and any deep-link extra.
        Intent intent = new Intent(activity, landingActivityClass(activity));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(activity.getString(R.string.Zapper_Callingactivity),
                activity.getClass().getSimpleName());
        appendDeepLinkValues(intent, activity, voucherShareGuid, loyaltyCardShareGuid,
                merchantShareGuid, deepLinkPaymentModel, vasDeeplinkUrl, shortCodeUrl,
                appLinkUrl, notificationIntent, navigateAction);

        activity.startActivity(intent);
        // Finishing right after starting the target removes the splash activity from the back
        // stack.
        activity.finish();
    }

    private void showOnboarding(Activity activity, String voucherShareGuid, String loyaltyCardShareGuid,
                                String merchantShareGuid, DeepLinkPaymentModel deepLinkPaymentModel,
                                String vasDeeplinkUrl, String shortCodeUrl, String appLinkUrl,
                                Intent notificationIntent, String navigateAction) {
        // This intent is identical to the one in showMissingDetails. The two routes differ only in
        // which branch picked them.
        Intent intent = new Intent(activity, landingActivityClass(activity));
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
        Intent intent = new Intent(activity, landingActivityClass(activity));
        intent.putExtra(activity.getString(R.string.Zapper_Callingactivity), activity.getClass().getSimpleName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // appendDeepLinkValues returns the same intent it was given, so its result can be passed
        // straight to startActivity.
        activity.startActivity(appendDeepLinkValues(intent, activity, voucherShareGuid, loyaltyCardShareGuid, merchantShareGuid,
                deepLinkPaymentModel, vasDeeplinkUrl, shortCodeUrl, appLinkUrl, notificationIntent, navigateAction));
        // Only this route replaces the default transition with a long fade, applied right after
        // startActivity.
        activity.overridePendingTransition(R.anim.fade_in_long, R.anim.fade_out_very_long);
        activity.finish();
    }

    /**
     * Adds at most one deep-link extra, taking the first non-null value in this order: voucher,
     * app link, loyalty card, merchant, payment, short code, notification intent, VAS link,
     * navigate action. For example, if both a voucher GUID and an app link URL are set, only the
     * voucher GUID is added.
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
            // From this branch on, keys are resolved through the handler's context field rather
            // than the activity. context must therefore have been set by register or bindContext
            // beforehand.
            intent.putExtra(context.getString(R.string.deeplink_payment), deepLinkPaymentModel);
        } else if (shortCodeUrl != null) {
            intent.putExtra(context.getString(R.string.shortcode_url), shortCodeUrl);
        } else if (notificationIntent != null) {
            intent.putExtra(context.getString(R.string.activity_link_from_notification), notificationIntent);
        } else if (vasDeeplinkUrl != null) {
            intent.putExtra(context.getString(R.string.react_context), vasDeeplinkUrl);
            // The VAS link also adds a fixed EXTRA_LINK_TO_FRAGMENT value alongside the URL.
            intent.putExtra("EXTRA_LINK_TO_FRAGMENT", 11);
        } else if (navigateAction != null) {
            intent.putExtra(ParametersEnum.ACTION_DATA.getParameter(), navigateAction);
        }
        return intent;
    }
}
