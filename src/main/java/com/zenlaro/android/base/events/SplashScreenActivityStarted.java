/*
 * Immutable event that holds the calling activity and nine possible launch targets: three share
 * GUIDs, a deep-link payment, three URL strings, a notification intent and a navigation action.
 * Every value is set once in the constructor and only read back through getters. The class neither
 * checks nor ranks these targets, so choosing between them is left to the subscriber.
 */
package com.zenlaro.android.base.events;

import android.app.Activity;
import android.content.Intent;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.payments.model.DeepLinkPaymentModel;

/**
 * Posted by the splash screen with the deep-link target read from its launch intent; the startup
 * handler opens the first screen from it.
 */
public class SplashScreenActivityStarted extends EventBase {
    /**
     * transient leaves the Activity out of Java serialization of the event. The field is still a
     * strong reference, though, so anything that holds the event also holds the activity.
     */
    private final transient Activity callingActivity;
    private final String voucherShareGuid;
    private final String loyaltyCardShareGuid;
    private final String merchantShareGuid;
    private final DeepLinkPaymentModel deepLinkPayment;
    private final String vasDeeplinkUrl;
    private final String shortCodeUrl;
    private final String appLinkUrl;
    /**
     * The Intent is kept as the caller passed it, so later changes the caller makes to it are
     * visible through getNotificationIntent.
     */
    private final Intent notificationIntent;
    private final String navigateAction;

    /**
     * Arguments are positional and seven of them are Strings, so callers must keep this exact
     * order. Nothing is checked, and every value is stored as given.
     */
    public SplashScreenActivityStarted(Activity callingActivity, String voucherShareGuid, String loyaltyCardShareGuid,
                                       String merchantShareGuid, DeepLinkPaymentModel deepLinkPayment, String vasDeeplinkUrl,
                                       String shortCodeUrl, String appLinkUrl, Intent notificationIntent, String navigateAction) {
        this.callingActivity = callingActivity;
        this.voucherShareGuid = voucherShareGuid;
        this.loyaltyCardShareGuid = loyaltyCardShareGuid;
        this.merchantShareGuid = merchantShareGuid;
        this.deepLinkPayment = deepLinkPayment;
        this.vasDeeplinkUrl = vasDeeplinkUrl;
        this.shortCodeUrl = shortCodeUrl;
        this.appLinkUrl = appLinkUrl;
        this.notificationIntent = notificationIntent;
        this.navigateAction = navigateAction;
    }

    public Activity getCallingActivity() {
        return callingActivity;
    }

    public String getVoucherShareGuid() {
        return voucherShareGuid;
    }

    public String getLoyaltyCardShareGuid() {
        return loyaltyCardShareGuid;
    }

    public String getMerchantShareGuid() {
        return merchantShareGuid;
    }

    public DeepLinkPaymentModel getDeepLinkPayment() {
        return deepLinkPayment;
    }

    public String getVasDeeplinkUrl() {
        return vasDeeplinkUrl;
    }

    public String getShortCodeUrl() {
        return shortCodeUrl;
    }

    public String getAppLinkUrl() {
        return appLinkUrl;
    }

    public Intent getNotificationIntent() {
        return notificationIntent;
    }

    public String getNavigateAction() {
        return navigateAction;
    }
}
