/*
 * Entry activity that decides where the app goes on launch and then closes itself. onCreate
 * installs the splash screen and starts a background job that stores the advertising ID if none is
 * stored yet. It then clears a locale-change flag when the language matches, and clears all
 * launch-target fields. Next it fills at most one of those fields from the launching intent's
 * extras, which may be followed by a notification intent built from push data. After an overlay
 * permission check in debuggable builds, next() posts two startup events carrying the chosen
 * targets and finishes the activity.
 */
package com.zenlaro.android.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.zenlaro.android.R;
import com.zenlaro.android.base.events.AppStartupOrResumeStarted;
import com.zenlaro.android.base.events.SplashScreenActivityStarted;
import com.zenlaro.android.payments.model.DeepLinkPaymentModel;
import com.zenlaro.android.applinking.enums.ParametersEnum;
import com.zenlaro.android.model.notification.NotificationValues;
import com.android.zcore_network.retrofit.security.persisted.AdvertisingID;
import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.zenlaro.android.base.activities.BaseActivity;

import java.io.IOException;
import java.util.Locale;

import la.droid.lib.fcm.ZapperFireBaseMessagingService;
import com.android.zcore.logcat.ZapperLog;

public class SplashScreenActivity extends BaseActivity {

    private String TAG = SplashScreenActivity.class.getName();
    private String voucherShareGuid;
    private String merchantShareGuid;
    private String loyaltyCardShareGuid;
    private DeepLinkPaymentModel mDeepLinkPaymentModel;
    private String vasDeeplinkUrl;
    private String navigateAction;
    private String appLinkUrl;
    private String shortCodeUrl;

    /**
     * The same id is given to the NotificationChannel created in createNotificationChannel.
     */
    public static final String CHANNEL_NOTIFICATION_ID = "0";
    private Intent mNotificationIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure here is only logged, so startup continues without the splash screen.
        try {
            SplashScreen.installSplashScreen(this);
        }catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // The advertising ID lookup blocks and cannot run on the main thread. It runs in the
        // background while onCreate goes on, and next() does not wait for it.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    try {
                        // The ID is fetched only when nothing is stored or the stored value is
                        // null, so once a value is kept, later launches skip the lookup.
                        if (securityValueProvider.getPersistedData(PersistedSecurityDataType.ADVERTISING_ID) == null ||
                                securityValueProvider.getPersistedData(PersistedSecurityDataType.ADVERTISING_ID).getPersistableValue() == null) {


                            AdvertisingID advertisingID = new AdvertisingID();
                            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getBaseContext());
                            // If no info is returned, a null id is stored.
                            final String id = adInfo != null ? adInfo.getId() : null;
                            advertisingID.initializeInstance(id);
                            securityValueProvider.setPersistedData(PersistedSecurityDataType.ADVERTISING_ID, advertisingID);
                        }

                    } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }catch (Exception e){
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }
        });

        //Handle the localization or environment state if its changed...
        if (configurationBroker.getLastLocale().equals(Locale.getDefault().getLanguage()) && configurationBroker.getChangedLocalState() != 0) {
            // Resets the flag only when the saved locale matches the current language and the flag
            // is non-zero. For example, a saved "en" with device "en" and flag 1 sets it to 0;
            // device "fr" keeps 1.
            configurationBroker.setChangedLocalState(0);
        }

        // All targets are cleared first so that only the single matching branch below sets one.
        voucherShareGuid = null;
        merchantShareGuid = null;
        loyaltyCardShareGuid = null;
        mDeepLinkPaymentModel = null;
        vasDeeplinkUrl = null;
        navigateAction = null;
        appLinkUrl = null;
        shortCodeUrl = null;

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        createNotificationChannel();

        // The else-if chain takes the first matching extra, in this order: action data, app link,
        // VAS deeplink flag, shortcode flag, voucher, loyalty card, merchant, deeplink payment,
        // then notification intent.
        if (getIntent().hasExtra(ParametersEnum.ACTION_DATA.getParameter()) && getIntent().getExtras().getString(ParametersEnum.ACTION_DATA.getParameter()) != null) {
            navigateAction = getIntent().getExtras().getString(ParametersEnum.ACTION_DATA.getParameter());
        } else if (getIntent().hasExtra(getString(R.string.applink_url))) {
            appLinkUrl = getIntent().getExtras().getString(getString(R.string.deeplink_url));
        } else if (getIntent().hasExtra(getString(R.string.vas_deeplink))
                && getIntent().getExtras().getBoolean(getString(R.string.vas_deeplink))) {
            vasDeeplinkUrl = getIntent().getExtras().getString(getString(R.string.deeplink_url));
        } else if (getIntent().hasExtra(getString(R.string.shortcode_url))
                && getIntent().getExtras().getBoolean(getString(R.string.shortcode_link))) {
            shortCodeUrl = getIntent().getExtras().getString(getString(R.string.shortcode_url));
        } else if (getIntent().hasExtra(getString(R.string.voucher_share_guid)) && getIntent().getExtras().getString(getString(R.string.voucher_share_guid)) != null) {
            voucherShareGuid = getIntent().getExtras().getString(getString(R.string.voucher_share_guid));
        } else if (getIntent().hasExtra(getString(R.string.loyalty_card_guid)) && getIntent().getExtras().getString(getString(R.string.loyalty_card_guid)) != null) {
            loyaltyCardShareGuid = getIntent().getExtras().getString(getString(R.string.loyalty_card_guid));
        } else if (getIntent().hasExtra(getString(R.string.merchant_share_guid)) && getIntent().getExtras().getString(getString(R.string.merchant_share_guid)) != null) {
            merchantShareGuid = getIntent().getExtras().getString(getString(R.string.merchant_share_guid));
        } else if (getIntent().hasExtra(getString(R.string.deeplink_payment)) && getIntent().getExtras().getSerializable(getString(R.string.deeplink_payment)) != null) {
            this.mDeepLinkPaymentModel = ((DeepLinkPaymentModel) getIntent().getExtras().getSerializable((getString(R.string.deeplink_payment))));
        } else if (getIntent().hasExtra(getString(R.string.activity_link_from_notification)) &&
                getIntent().getExtras().getParcelable(getString(R.string.activity_link_from_notification)) != null) {
            // The intent goes through ownPackageIntent, so an intent that does not pass its check
            // leaves mNotificationIntent null.
            this.mNotificationIntent = ownPackageIntent((Intent) getIntent().getExtras().getParcelable(getString(R.string.activity_link_from_notification)));
        }

        // Runs after the chain whatever it picked, so push data that parses replaces any
        // notification intent chosen above.
        if(getIntent().getExtras() != null) {
            NotificationValues notificationValues = ZapperFireBaseMessagingService.getNotificiationData(getIntent().getExtras());
            if(notificationValues != null) {
                mNotificationIntent = ZapperFireBaseMessagingService.getNotificationIntent(this, notificationValues.getType(), notificationValues.getReference());
            }
        }

        // Only debuggable builds check the overlay permission. The activity still calls next() and
        // finishes without waiting for the result of request 22.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            if (!Settings.canDrawOverlays(this)) {
                //If the draw over permission is not available open the settings screen
                //to grant the permission.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 22);
            }
        }

        next();

    }

    @Override
    public void register() {
    }

    /**
     * Keeps an intent only if it resolves to an activity in this app's own package and returns
     * null otherwise. It also strips every URI grant flag from the intent in place, so forwarding
     * it does not hand out URI read or write access.
     */
    private Intent ownPackageIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        ComponentName component = intent.resolveActivity(getPackageManager());
        if (component == null || !getPackageName().equals(component.getPackageName())) {
            return null;
        }
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        return intent;
    }

    /**
     * AppStartupOrResumeStarted is posted before SplashScreenActivityStarted. The second event
     * carries every target field, with null meaning that kind of target was not chosen.
     */
    private void next() {

        eventBus.post(new AppStartupOrResumeStarted());
        eventBus.post(new SplashScreenActivityStarted(this, voucherShareGuid, loyaltyCardShareGuid, merchantShareGuid, mDeepLinkPaymentModel, vasDeeplinkUrl,
                shortCodeUrl, appLinkUrl, mNotificationIntent, navigateAction));

        // Finishing here means the splash activity does not stay in the back stack.
        finish();
    }

    private void createNotificationChannel() {

        // Below API 26 no channel is created.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            CharSequence name = "Main Channel";
            String description = "All push notifications";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Uses the default importance, which fixes how alerts on this channel behave once it
            // is registered.
            NotificationChannel channel = new NotificationChannel(CHANNEL_NOTIFICATION_ID, name, importance);
            channel.setDescription(description);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

}
