/*
 * Brokers app configuration and device state for the rest of the app, mostly by delegating to a
 * ConfigurationRepository. updateApplicationConfiguration fetches a CheckVersionResponse from the
 * service registered under ServiceCategory.DEFAULT and validates it through the SecurityBroker. It
 * then stores its parts in the repository, sends a local broadcast, and posts any instructions on
 * the EventBus. The getters then read those stored parts back. Device queries go to Android system
 * services, and two of them reach hidden platform members through reflection. Custom camera
 * settings are cached in a field that the setter clears.
 */
package com.zenlaro.android.base.broker;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.zcore.common.models.TrafficFineMessage;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.models.ApplicationSetting;
import com.android.zcore_network.retrofit.security.models.CheckVersionResponse;
import com.android.zcore_network.retrofit.security.models.CheckVersionResponsePaymentMethod;
import com.android.zcore_network.retrofit.security.persisted.LastUctDate;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.InstructionsReceived;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.model.CheckVersionPaymentMethodsModel;
import com.zenlaro.android.base.model.FeatureConfiguration;
import com.zenlaro.android.base.model.UserPreferencesModel;
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.base.services.interfaces.DefaultService;
import com.zenlaro.android.base.util.PermissionUtil;
import com.zenlaro.android.camera.models.CustomCameraSettings;
import com.zenlaro.android.payments.model.payment.PaymentConfigurationModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DefaultConfigurationBroker implements ConfigurationBroker {

    private static final String TAG = DefaultConfigurationBroker.class.getSimpleName();
    /**
     * Names of the AppOpsManager field and method looked up by reflection; they are resolved only
     * at runtime, so a missing member shows up as an exception caught in
     * getPushNotificationsEnabledFromOperatingSystem.
     */
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    private final Context context;
    private final RestAdapterFactory restAdapterFactory;
    private final SecurityValueProvider securityValueProvider;
    private final SecurityBroker securityBroker;
    private final ConfigurationRepository configurationRepository;
    /**
     * The only mutable field: a cache where null means not yet loaded or invalidated by
     * setCustomCameraSetting.
     */
    private CustomCameraSettings customCameraSettings;
    private final ServiceLocator serviceLocator;
    private final EventBus eventBus;

    public DefaultConfigurationBroker(Context context, RestAdapterFactory restAdapterFactory,
                                      SecurityValueProvider securityValueProvider, SecurityBroker securityBroker,
                                      ConfigurationRepository configurationRepository, ServiceLocator serviceLocator, EventBus eventBus) {
        this.context = context;
        this.restAdapterFactory = restAdapterFactory;
        this.securityValueProvider = securityValueProvider;
        this.securityBroker = securityBroker;
        this.configurationRepository = configurationRepository;
        this.serviceLocator = serviceLocator;
        this.eventBus = eventBus;
    }

    @Override
    public boolean updateApplicationConfiguration() {
        boolean success = false;
        // The cast requires the DEFAULT service to be a DefaultService, otherwise a
        // ClassCastException is thrown.
        CheckVersionResponse response = ((DefaultService)serviceLocator.getService(ServiceCategory.DEFAULT)).getApplicationConfiguration();
        // Logged before any check, so a null response is logged as the text null by Gson.
        ZapperLog.d("CheckVersionJob", "InstructionJournal", "-- CheckVersion Response - " + new Gson().toJson(response));
        // The null test comes first so handleSecureCallResponse is never called with null.
        if (null != response && securityBroker.handleSecureCallResponse(response)) {
            final LastUctDate lastUct = new LastUctDate();
            lastUct.initializeInstance(response.lastUCTDate);

            securityValueProvider.setPersistedData(PersistedSecurityDataType.LAST_UCT_DATE, lastUct);

            // Built from two fixed numbers, the syncPayments and frs feature flags, the current
            // time and the version status; Features is read here and below without a null check,
            // unlike ApplicationSettings.
            PaymentConfigurationModel paymentConfigurationModel =
                    new PaymentConfigurationModel(120000,
                    176000,
                    response.Features.syncPayments,
                    new Date(),
                    response.versionStatus, response.Features.frs);
            configurationRepository.savePaymentConfigurationModel(paymentConfigurationModel);
            configurationRepository.saveTrafficFineMessageModel(response.trafficFineMessage);

            FeatureConfiguration featureConfiguration = new FeatureConfiguration(response.Features);
            configurationRepository.saveFeatureConfigurationModel(featureConfiguration);

            // When the response has no ApplicationSettings the repository is not asked to save
            // null.
            if (response.ApplicationSettings != null){
                configurationRepository.saveApplicationSettings(response.ApplicationSettings);
            }

            configurationRepository.savePaymentMethodsList(response.PaymentMethods);
            // Sent after all saves, so receivers that react to the broadcast read the newly stored
            // values.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getString(R.string.broadcast_updated_version)));
            success = true;

            // Instructions are posted only after a successful save and only when the response
            // carries them.
            if (response.instructions != null) {
                eventBus.post(new InstructionsReceived(response.instructions));
            }
        }

        return success;
    }

    @Override
    public UserPreferencesModel getUserPreferences() {
        return configurationRepository.getUserPreferences();
    }

    @Override
    public PaymentConfigurationModel getPaymentConfiguration() {
        return configurationRepository.getPaymentConfiguration();
    }

    @Override
    public FeatureConfiguration getFeatureConfigurationSettings() {
        return configurationRepository.getFeatureConfigurationModel();
    }

    @Override
    public int getPaymentPollingInterval() {
        // Read before the try so the catch can still return it.
        long defaultInterval = context.getResources().getInteger(R.integer.application_settings_repo_polling_interval_default);

        try {
            // The settings key is itself an integer resource, not a literal.
            ApplicationSetting setting = configurationRepository.getApplicationSettings(context.getResources().getInteger(R.integer.application_settings_repo_polling_interval));
            // A stored value of 30 returns 30; 0 or -5 fall back to the default, and a non-numeric
            // value throws NumberFormatException, which the catch turns into the default.
            return setting != null && Integer.parseInt(setting.getValue()) > 0 ? Integer.parseInt(setting.getValue()) : (int) defaultInterval;
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return (int) defaultInterval;
        }
    }

    @Override
    public void saveVersionUpgradeDontShowAgain(String versionNumber) {
        configurationRepository.saveVersionUpgradeDontShowAgain(versionNumber);
    }

    @Override
    public String getVersionUpgradeDontShowAgain() {
        return configurationRepository.getVersionUpgradeDontShowAgain();
    }

    @Override
    public void deleteWaiterPromoCodeDetails() {
        configurationRepository.deleteWaiterPromoCodeDetails();
    }

    @Override
    public String[] getWaiterPromoCodeDetails() {
        return configurationRepository.getWaiterPromoCodeDetails();
    }

    @Override
    public void saveWaiterPromoCodeDetails(String promoCode, String date) {
        configurationRepository.saveWaiterPromoCodeDetails(promoCode, date);
    }

    @Override public boolean isInstallBranchIOStarted() {
        return configurationRepository.isInstallBranchIO();
    }

    @Override public void setInstallBranchIO(boolean isInstallBranchIO) {
        configurationRepository.setInstallBranchIO(isInstallBranchIO);
    }

    @Override
    public void savePaymentMethodsList(List<CheckVersionResponsePaymentMethod> apmSupportedCurrenciesModel) {
        configurationRepository.savePaymentMethodsList(apmSupportedCurrenciesModel);
    }

    @Override
    public List<CheckVersionPaymentMethodsModel> getAlternatePaymentMethodsList() {
        // A SQLException becomes an empty list, so this path never returns null for a database
        // failure.
        try {
            return configurationRepository.getAlternatePaymentMethodsList();
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return new ArrayList<>();
        }
    }

    @Override
    public List<CheckVersionPaymentMethodsModel> getPaymentMethodsForCurrency(final String currency) {
        // Unlike getAlternatePaymentMethodsList, no exception is caught here.
        return configurationRepository.getAlternatePaymentMethodsForCurrency(currency);
    }

    @Override
    public String getPushNotificationsEnabled() {
        // The result is always the helper's string: the true, false or not-applicable analytics
        // value.
        String osStatus = context.getString(R.string.analytics_value_not_applicable);
        osStatus = getPushNotificationsEnabledFromOperatingSystem();
        return osStatus;
    }

    @Override
    public boolean hasFlash() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public boolean isDeviceLocationEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location alone yields false.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public boolean isDeviceCellularDataEnabled() {
        final ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            // The mobile data state is only reachable through a hidden method
            final Class conmanClass = Class.forName(conman.getClass().getName());

            final Method iConnectivityManagerMethod = conmanClass.getDeclaredMethod("getMobileDataEnabled");
            iConnectivityManagerMethod.setAccessible(true);

            // If the lookup or call fails the exception is logged at debug level and false is
            // returned, so false means either disabled or unknown.
            return (Boolean) iConnectivityManagerMethod.invoke(conman);

        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }

        return false;
    }

    @Override
    public boolean isDeviceBackGroundRefreshEnabled() {
        // This is the global auto-sync switch for the device, not a setting of this app.
        return ContentResolver.getMasterSyncAutomatically();
    }

    @Override
    public boolean isDeviceCalendarEnabled()
    {
        return PermissionUtil.hasCalendarPermissions(context);
    }

    private String getPushNotificationsEnabledFromOperatingSystem() {
        // Stays the not-applicable value only when the reflective lookup or call throws.
        String result = context.getString(R.string.analytics_value_not_applicable);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            // Looks up the public checkOpNoThrow(int, int, String) and the OP_POST_NOTIFICATION
            // constant that selects the notification operation.
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW,
                    Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to getInt is ignored.
            int value = opPostNotificationValue.getInt(Integer.class);
            Object response = checkOpNoThrowMethod.invoke(appOps, value, uid, pkg);
            // Any mode other than MODE_ALLOWED, such as ignored or default, is reported as false.
            if ((Integer) response == AppOpsManager.MODE_ALLOWED) {
                return context.getString(R.string.analytics_value_true);
            } else {
                return context.getString(R.string.analytics_value_false);
            }

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    @Override
    public String getLastLocale() {
        return configurationRepository.getLastLocale();
    }

    @Override
    public int getChangedLocalState() {
        return configurationRepository.getChangedLocalState();
    }

    @Override
    public void setChangedLocalState(int state) {
        configurationRepository.setChangedLocalState(state);
    }

    @Override
    public void setCustomCameraSetting(CustomCameraSettings customCameraSetting) {
        configurationRepository.setCustomCameraSetting(customCameraSetting);
        // The passed object is not cached; clearing the field makes the next get reload what the
        // repository stored.
        customCameraSettings = null;
    }

    @Override
    public CustomCameraSettings getCustomCameraSetting() {
        // Loaded lazily on first use; if the repository returns null the repository is queried
        // again on each call.
        if (customCameraSettings == null) {
            customCameraSettings = configurationRepository.getCustomCameraSetting();
        }
        return customCameraSettings;
    }

    /**
     * Reads the message that updateApplicationConfiguration writes with
     * saveTrafficFineMessageModel.
     */
    @Override
    public TrafficFineMessage getTrafficFineMessage() {
        return configurationRepository.getTrafficFineMessageModel();
    }

    @Override
    public void setShowAppReview(boolean isShowAppReview) {
        configurationRepository.setShowAppReview(isShowAppReview);
    }

    @Override
    public boolean isShowAppReview() {
        return configurationRepository.isShowAppReview();
    }

    @Override
    public void setCardMigration(boolean isCardsMigrated) {
        configurationRepository.setCardMigration(isCardsMigrated);
    }

    @Override
    public boolean hasCardsMigrated() {
        return configurationRepository.hasCardsMigrated();
    }

    @Override
    public void saveContactsPermissionNotGranted(boolean contactsPermissionNotGranted) {
        // The flag is stored in negative form, so true records that contacts permission was not
        // granted.
        configurationRepository.saveContactsPermissionNotGranted(contactsPermissionNotGranted);
    }

    @Override
    public boolean getContactsPermissionNotGranted() {
        return configurationRepository.getContactsPermissionNotGranted();
    }
}
