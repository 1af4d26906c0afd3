/*
 * Sets up process-wide state when the app starts and hands it to the rest of the program through
 * static accessors. onCreate runs a fixed sequence: it publishes a weak reference to the instance,
 * applies PRNG fixes, sizes a bitmap cache from the device memory class, starts the Facebook SDK,
 * sends install and start broadcasts, and then builds the Dagger component that fills the @Inject
 * fields before anything reads them. The class also registers itself for activity lifecycle
 * callbacks to keep a static visibility flag. It offers lazily created helpers, version lookups
 * and small device queries.
 */
package com.zenlaro.android.base.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.collection.LruCache;
import androidx.multidex.MultiDexApplication;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.facebook.appevents.AppEventsLogger;
import com.zenlaro.android.R;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.dagger.modules.AndroidModule;
import com.zenlaro.android.base.dagger.qualifiers.ForOrmLiteDatabase;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.eventbus.interfaces.EventHandler;
import com.zenlaro.android.base.interfaces.ApplicationComponent;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.DaggerApplicationComponent;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.base.repository.interfaces.Repository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.base.security.cryptography.PRNGFixes;
import com.zenlaro.android.base.security.data.SharedPreferencesSecurityValueProvider;
import com.zenlaro.android.base.util.FacebookUtil;
import com.zenlaro.android.base.util.UUIDManager;
import com.zenlaro.android.base.views.controls.LandingActivityBuilder;
import com.zenlaro.android.inbox.broker.MessageBroker;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseZapperApplication extends MultiDexApplication
        implements Application.ActivityLifecycleCallbacks {

    public static final int LOCALE_STATE_NORMAL = 0;
    public static final int LOCALE_STATE_CHANGED_MUST_SHOW_DIALOG = 1;
    public static final int LOCALE_STATE_CHANGED_DIALOG_SHOWING = 2;
    public static final int LOCALE_STATE_CHANGED_DIALOG_SHOWN_AND_DISMISSED = 3;
    private static final String TAG = BaseZapperApplication.class.getSimpleName();
    /**
     * Set in onCreate and null until then; held weakly so this static field does not by itself
     * keep the application object reachable.
     */
    protected static WeakReference<ZapperApplication> application;

    @Inject
    public List<EventHandler> eventHandlerList;
    @Inject
    public List<Repository> repositories;
    @Inject
    public SecurityBroker securityBroker;
    @Inject
    public MessageBroker messageBroker;
    @Inject
    public ConfigurationBroker mConfigurationBroker;
    @Inject
    public AccountBroker accountBroker;
    @Inject
    public ZapperAnalyticsInterface analytics;
    @Inject
    @ForOrmLiteDatabase
    public RepositoryHelper repositoryHelper;
    @Inject
    protected EventBus eventBus;
    @Inject
    SecurityValueProvider securityValueProvider;
    @Inject
    SeededDataBroker seededDataBroker;
    /**
     * Static so that component() and other code can reach the object graph; null until
     * buildComponent has run.
     */
    protected static ApplicationComponent applicationComponent;
    /**
     * Written only by onActivityResumed and onActivityPaused. When one activity opens another, the
     * first pauses before the second resumes, so the flag ends up true; it stays false only while
     * no activity is resumed.
     */
    private static boolean isActivityVisible;
    /**
     * Static caches filled on first lookup and shared by every caller afterwards.
     */
    private static String staticPackageName;
    private static String version;

    private com.zenlaro.android.base.model.SecurityManager securityManager;
    /**
     * Guards detectApplicationLifecycleEvents so its broadcasts go out at most once per
     * application instance.
     */
    private boolean firstExecution = true;
    private boolean localeTrackingEnabled = true;

    /**
     * Created in onCreate and null before that, so onLowMemory and every user of the cache depend
     * on onCreate having run.
     */
    public static LruCache<String, Bitmap> BitmapLruCache;
    LandingActivityBuilder landingActivityBuilder;

    /**
     * Returns null once the application object has been collected, and throws NullPointerException
     * if called before onCreate, because application is still null then.
     */
    public static ZapperApplication getApplication() {
        return application.get();
    }

    public static boolean isIsActivityVisible() {
        return isActivityVisible;
    }

    /**
     * Looks up the package name once and keeps it in a static field for all later calls.
     */
    public String getPackageName(Context context) {
        if (null == staticPackageName) {
            staticPackageName = getPackageName();
        }
        return staticPackageName;
    }

    protected void buildComponent() {
        ZapperApplication app = ((ZapperApplication) this);
        BaseZapperApplication.applicationComponent = DaggerApplicationComponent.builder()
                .androidModule(new AndroidModule(app))
                .build();

        BaseZapperApplication.applicationComponent.inject(app);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that any code reached from the later steps can already call
        // getApplication().
        BaseZapperApplication.application = new WeakReference<>((ZapperApplication) this);

        // Runs ahead of every later startup step, including the security value provider setup near
        // the end.
        PRNGFixes.apply();

        ZapperLog.Builder builder = new ZapperLog.Builder();
        builder.build();

        // Bitmap cache sized to an eighth of the app's memory class
        ActivityManager activityManager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // getMemoryClass is in megabytes, so a memory class of 128 gives a cache of 1048576 * 128
        // / 8 = 16,777,216 bytes, or 16 MiB.
        int memoryClass = activityManager.getMemoryClass();
        int cacheSize = 1048576 * memoryClass / 8;

        BitmapLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Measures each entry in bytes to match the byte budget: a 100 by 200 ARGB_8888
                // bitmap has 400 row bytes, so it counts as 80,000.
                return value.getRowBytes() * value.getHeight();
            }
        };

        // Facebook SDK
        try {
            // A failure here is logged and startup continues.
            FacebookUtil.initializeFacebookSDK(this);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // Can run before buildComponent because it needs only shared preferences and broadcasts,
        // not injected fields.
        detectApplicationLifecycleEvents();

        // Must come before the handler loop and initRepositories, which read eventHandlerList and
        // repositoryHelper.
        buildComponent();

        // Each injected handler receives the application; an empty list registers nothing.
        for (EventHandler eventHandler : eventHandlerList) {
            eventHandler.register(this);
        }

        initRepositories();

        // From here on, the activity callbacks below keep isActivityVisible current.
        registerActivityLifecycleCallbacks(this);

        // Replaces the provider set by injection with one backed by shared preferences, so later
        // readers of this field get this instance.
        this.securityValueProvider = new SharedPreferencesSecurityValueProvider(this);

        // Called on the preferences-backed provider, not on the injected one.
        this.securityValueProvider.ensureGeneratedDataExists();

        try {
            // Failures are caught in the same way as the SDK setup above, so an exception here
            // does not stop onCreate.
            AppEventsLogger.activateApp(this, getString(R.string.facebook_app_id));
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
       }
    }

    private void logSettingEvent() {
        Bundle bundle = new Bundle();

        if (mConfigurationBroker.getUserPreferences().getZBeaconPreference()) {
            bundle.putString(getString(R.string.analytics_settings_zapper_proximity_beacons),
                    getString(R.string.analytics_enabled));
        } else {
            bundle.putString(getString(R.string.analytics_settings_zapper_proximity_beacons),
                    getString(R.string.analytics_disabled));
        }

        if (mConfigurationBroker.getUserPreferences().getBeepPreference()) {
            bundle.putString(getString(R.string.analytics_settings_zapper_beep_after_scan),
                    getString(R.string.analytics_enabled));
        } else {
            bundle.putString(getString(R.string.analytics_settings_zapper_beep_after_scan),
                    getString(R.string.analytics_disabled));
        }

        if (mConfigurationBroker.getUserPreferences().getVibratePreference()) {
            bundle.putString(getString(R.string.analytics_settings_zapper_vibrate_after_scan),
                    getString(R.string.analytics_enabled));
        } else {
            bundle.putString(getString(R.string.analytics_settings_zapper_vibrate_after_scan),
                    getString(R.string.analytics_disabled));
        }

        if (mConfigurationBroker.isDeviceLocationEnabled()) {
            bundle.putString(getString(R.string.analytics_settings_device_location),
                    getString(R.string.analytics_enabled));
        } else {
            bundle.putString(getString(R.string.analytics_settings_device_location),
                    getString(R.string.analytics_disabled));
        }

        bundle.putString(getString(R.string.analytics_settings_device_bluetooth),
                getString(R.string.analytics_disabled));

        if (mConfigurationBroker.getPushNotificationsEnabled().equalsIgnoreCase(getString(R.string.analytics_value_not_applicable))) {
            bundle.putString(getString(R.string.analytics_settings_device_notifications),
                    getString(R.string.analytics_disabled));
        } else {
            bundle.putString(getString(R.string.analytics_settings_device_notifications),
                    getString(R.string.analytics_enabled));
        }


        if (mConfigurationBroker.getUserPreferences().getCrossHairsPreference()) {
            bundle.putString(getString(R.string.analytics_settings_device_camera),
                    getString(R.string.analytics_enabled));
        } else {
            bundle.putString(getString(R.string.analytics_settings_device_camera),
                    getString(R.string.analytics_disabled));
        }

        if (mConfigurationBroker.isDeviceCellularDataEnabled()) {
            bundle.putString(getString(R.string.analytics_settings_device_cellular_data),
                    getString(R.string.analytics_enabled));
        } else {
            bundle.putString(getString(R.string.analytics_settings_device_cellular_data),
                    getString(R.string.analytics_disabled));
        }

        if (mConfigurationBroker.isDeviceBackGroundRefreshEnabled()) {
            bundle.putString(getString(R.string.analytics_settings_device_background_app_refresh),
                    getString(R.string.analytics_enabled));
        } else {
            bundle.putString(getString(R.string.analytics_settings_device_background_app_refresh),
                    getString(R.string.analytics_disabled));
        }

        if (mConfigurationBroker.isDeviceCalendarEnabled()) {
            bundle.putString(getString(R.string.analytics_settings_device_calendars),
                    getString(R.string.analytics_enabled));
        } else {
            bundle.putString(getString(R.string.analytics_settings_device_calendars),
                    getString(R.string.analytics_disabled));
        }

        analytics.logEvent(getString(R.string.analytics_settings), bundle, false);
    }

    /**
     * Detects application lifecycle events (such as app install/app start)
     */

    private void detectApplicationLifecycleEvents() {

        if (firstExecution) {

            firstExecution = false;

            // Check if this is the first install, using a shared preference for this
            SharedPreferences prefs =
                    this.getSharedPreferences(getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
            String appInstallHookFiredKey =
                    getString(R.string.pref_install_hook_fired_epoch);
            // A missing key reads as 0, which means the install broadcast has never gone out;
            // afterwards the key holds the time in seconds, so 1,700,000,000,000 ms is stored as
            // 1,700,000,000.
            long appInstallHookFiredEpoch = prefs.getLong(appInstallHookFiredKey, 0);
            // On a first run both broadcasts go out, install before start; on later runs only the
            // start broadcast is sent.
            if (appInstallHookFiredEpoch == 0) {
                // Apps first run
                long epoch = System.currentTimeMillis() / 1000;

                // Save off the current epoch to the prefs (so we only 'fire' the install event once per install)
                prefs.edit().putLong(appInstallHookFiredKey, epoch).apply();
                // Create the install intent
                Intent intent = new Intent(getString(R.string.intent_app_installed));
                ZapperLog.d(TAG, intent.getAction() + " intent is about to be broadcast.");
                // Broadcast it
                sendBroadcast(intent);
            }

            // Just a launch
            Intent intent = new Intent(getString(R.string.intent_app_started));
            ZapperLog.d(TAG, intent.getAction() + " intent is about to be broadcast.");
            sendBroadcast(intent);
        }
    }

    /**
     * Returns a {@link com.zenlaro.android.base.model.SecurityManager}
     *
     * @return {@link com.zenlaro.android.base.model.SecurityManager}
     */
    public com.zenlaro.android.base.model.SecurityManager getSecurityManager() {
        // Created on the first call and reused afterwards, bound to this application as its
        // context.
        if (securityManager == null) {
            securityManager = new com.zenlaro.android.base.model.SecurityManager(this);
        }
        return securityManager;
    }

    /**
     * Get current version.
     *
     * @return String the current application version.
     */
    public String getVersion(Context context) {
        // The result is cached in a static field. If the lookup throws, version stays null, the
        // call returns an empty string, and the next call tries again.
        if (version == null) {
            try {
                PackageManager pm = context.getPackageManager();

                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                version = pi.versionName;
            } catch (Exception e) {
                version = null;
            }
        }
        return version == null ? "" : version;
    }

    /**
     * Get current version.
     *
     * @return String the current application version.
     */
    public String getVersion() {
        // Unlike getVersion(Context), this queries the package manager on every call and caches
        // nothing; a NameNotFoundException is logged and yields an empty string.
        try {
            PackageManager manager = this.getPackageManager();

            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return "";
        }
    }

    /**
     * Returns a new {@link Intent} with proper class name set.
     *
     * @param clazz Instance of target class to which the navigation will take place.
     * @return Instance of {@link Intent}
     */
    public Intent getIntent(Class<? extends Object> clazz) {
        Intent intent = new Intent();
        // Builds an explicit intent that targets clazz by name inside this app's own package.
        intent.setClassName(this.getPackageName(),
                clazz.getName());
        return intent;
    }

    /**
     * Returns the default shared preferences for the application,
     * obtained from {@link PreferenceManager}.
     *
     * @return the default {@link SharedPreferences}
     */
    public SharedPreferences getSettings() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Returns UUID of the device.
     *
     * @return the device UUID
     */
    public String getUUID() {
        return UUIDManager.id(this);
    }

    /**
     * Returns true if network is available.
     *
     * @return true/false
     */
    @Deprecated
    public boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager =
                ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null active network means there is no connection; a connection still being set up
        // counts as available.
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Returns true if DEBUG build is active.
     *
     * @return boolean
     */
    public boolean isDebug() {
        // Keeps only the debuggable bit of the application flags; any nonzero result means the
        // build is debuggable.
        int flags = getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
        return flags != 0 ? true : false;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Drops every cached bitmap; the cache stays usable and refills as entries are put back.
        BitmapLruCache.evictAll();
    }

    public void initRepositories() {
        // Needs repositoryHelper from injection, which is why onCreate calls this only after
        // buildComponent.
        repositoryHelper.getReadableDatabase();
    }

    /*localeTrackingEnabled is a feature switch that enables or disables
    displaying a dialog when a user switches the language from one to another.
    It is set to true by default.*/
    public boolean isLocaleTrackingEnabled() {
        return localeTrackingEnabled;
    }

    public void setLocaleTrackingEnabled(boolean value) {
        localeTrackingEnabled = value;
    }

    public LandingActivityBuilder getLandingActivityBuilder() {
        // Created lazily and then kept for the lifetime of the application.
        if (landingActivityBuilder == null) {
            landingActivityBuilder = new LandingActivityBuilder();
        }
        return landingActivityBuilder;
    }

    /**
     * Returns the static component, which is null until buildComponent has run.
     */
    public ApplicationComponent component() {
        return applicationComponent;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        isActivityVisible = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared on every pause; the next resume sets it again.
        isActivityVisible = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
