/*
 * Stores and reads the app's configuration. Small flags, numbers and JSON strings go in the
 * default SharedPreferences, while lists of records (application settings, alternate payment
 * methods with their currencies, and generic key/value data) go in ORMLite tables reached through
 * repositoryHelper. onCreate and onUpgrade create the tables and seed preference defaults, and the
 * remaining methods are paired savers and getters over the same keys, each getter supplying its
 * own default for a missing key. Most keys come from string resources, so a saver and its getter
 * stay in step only while they name the same resource. Application settings are also held in a
 * static list that is checked before the database.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.android.zcore.common.models.TrafficFineMessage;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.security.models.ApplicationSetting;
import com.android.zcore_network.retrofit.security.models.CheckVersionResponsePaymentMethod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.model.metadata.GetGenericData;
import com.zenlaro.android.actionframework.model.metadata.RemoveGenericData;
import com.zenlaro.android.actionframework.model.metadata.SaveGenericData;
import com.zenlaro.android.actionframework.model.response.GetGenericDataResult;
import com.zenlaro.android.base.cache.dao.CacheModel;
import com.zenlaro.android.base.enums.DataChangeType;
import com.zenlaro.android.base.model.ApmCurrencies;
import com.zenlaro.android.base.model.ApplicationSettingsModel;
import com.zenlaro.android.base.model.CheckVersionPaymentMethodsModel;
import com.zenlaro.android.base.model.FeatureConfiguration;
import com.zenlaro.android.base.model.GenericDataModel;
import com.zenlaro.android.base.model.UserPreferencesModel;
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.camera.models.CustomCameraSettings;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.payments.model.payment.PaymentConfigurationModel;

import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.remote.objects.DataChange;
import la.droid.lib.zapper.remote.objects.DataChanges;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends OrmLiteRepository, which supplies the context and repositoryHelper fields used
 * throughout the class.
 */
public class CombinedConfigurationRepository extends OrmLiteRepository implements ConfigurationRepository {

    private static final String TAG = "CombinedConfigurationRepository";

    /**
     * Literal keys rather than resource strings: PREF_CROSS_HAIR is the key that
     * upgradeCrossHairSetting converts from a string value to a boolean, and PREF_ZBEACON is read
     * directly by getUserPreferences.
     */
    private static final String PREF_CROSS_HAIR = "pref_crosshairs";
    private static final String PREF_ZBEACON = "pref_zbeacon";

    /**
     * Turns the stored last-succeeded time string into a Date in getPaymentConfiguration.
     */
    private final DateDeserializer dateDeserializer;
    /**
     * Static, so one cache is shared by all instances for the life of the process. It holds the
     * list reference last passed to saveApplicationSettings and stays null until then, in which
     * case getApplicationSettings goes to the database.
     */
    private static List<ApplicationSetting> applicationSettings;
    /**
     * Serializes the traffic fine message and the payment method types response to JSON strings
     * kept in preferences, and parses them back.
     */
    Gson gson = new Gson();

    /**
     * Literal preference keys used by the payment methods section at the end of the class.
     */
    private static final String PMTYPE = "PMTYPE";
    private static final String PMETHOD = "PMETHOD";
    private static final String PMETHOD_DEFAULT = "PMETHOD_DEFAULT";

    /**
     * The helper is cast to ZapperDatabaseHelperV2 for the superclass, so passing any other
     * RepositoryHelper implementation throws ClassCastException here.
     */
    public CombinedConfigurationRepository(Context context, RepositoryHelper helper, DateDeserializer dateDeserializer) {
        super(context, (ZapperDatabaseHelperV2) helper);
        this.dateDeserializer = dateDeserializer;
    }

    /**
     * Fetched on each call rather than cached; every preference key in this class lives in this
     * one default preferences file, shared with the rest of the app.
     */
    private SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onCreate() {
        // upgradeCrossHairSetting also ends by calling setupConfigurationRepo, so the fixed
        // payment defaults are written twice during onCreate; the second write stores the same
        // values.
        upgradeCrossHairSetting();
        setupConfigurationRepo();
        // Records the device's current language code, such as "en", as the last locale that
        // getLastLocale returns.
        setLastLocale(Locale.getDefault().getLanguage());
        // ORMLite createTable throws if a table already exists, and since all four calls share one
        // try block, the first failure skips the tables after it and is only logged.
        try {
            //Create tables from new.
            TableUtils.createTable(repositoryHelper.getConnectionSource(), CheckVersionPaymentMethodsModel.class);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), ApmCurrencies.class);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), ApplicationSettingsModel.class);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), GenericDataModel.class);
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // Cases fall through on purpose, so an install upgrading from any older version runs every
        // later step in order. From 18 to 22 it runs version22Upgrade, version29Upgrade and then
        // version34Upgrade; from 23 to 28 it runs version29Upgrade and version34Upgrade; from 29
        // to 34 it runs only version34Upgrade. Versions below 18 or above 34 run nothing.
        switch (oldVersion) {
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                version22Upgrade();
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                version29Upgrade();
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                version34Upgrade();
            default:
                break;
        }
    }

    /**
     * Adds the alternate payment method and currency tables; a failure on the first skips the
     * second and is only logged.
     */
    private void version22Upgrade() {
        try {
            TableUtils.createTable(repositoryHelper.getConnectionSource(), CheckVersionPaymentMethodsModel.class);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), ApmCurrencies.class);
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Adds the application settings and generic data tables, with the same skip-on-first-failure
     * behaviour as the other upgrade steps.
     */
    private void version29Upgrade() {
        try {
            //Create tables from new.
            TableUtils.createTable(repositoryHelper.getConnectionSource(), ApplicationSettingsModel.class);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), GenericDataModel.class);
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Adds the cache table; a failure is logged and the upgrade carries on.
     */
    private void version34Upgrade() {
        try {
            //Create tables from new.
            TableUtils.createTable(repositoryHelper.getConnectionSource(), CacheModel.class);
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Converts an older string-valued cross-hair preference into a boolean under the same key,
     * then writes the configuration defaults.
     */
    private void upgradeCrossHairSetting() {
        SharedPreferences preferences = getSharedPreferences();
        if(preferences.contains(PREF_CROSS_HAIR)) {

            // getBoolean throws ClassCastException when the stored value is a String, which is
            // what sends control into the conversion; if it is already a boolean, nothing is
            // written.
            try {
                //if bool, then we have already done work here.
                preferences.getBoolean(PREF_CROSS_HAIR, true);
            } catch (Exception e) {
                SharedPreferences.Editor editor = preferences.edit();


                //convert the stored string value to a bool
                if(preferences.getString(PREF_CROSS_HAIR, "1").equals("0")) {
                    editor.putBoolean(PREF_CROSS_HAIR, false);
                } else {
                    editor.putBoolean(PREF_CROSS_HAIR, true);
                }
                editor.apply();
            }
        }
        // Runs whether or not the key existed or was converted.
        setupConfigurationRepo();
    }

    @Override
    public UserPreferencesModel getUserPreferences() {
        // Builds a fresh model from five preference flags; only the notification bar flag defaults
        // to false when unset, while the other four default to true.
        UserPreferencesModel userPreferencesModel = new UserPreferencesModel();

        SharedPreferences preferences = getSharedPreferences();

        userPreferencesModel.setNotificationBarPreference(preferences.getBoolean(context.getString(R.string.pref_notification_bar), false));
        userPreferencesModel.setCrossHairsPreference(preferences.getBoolean(context.getString(R.string.pref_crosshairs_setting), true));
        userPreferencesModel.setBeep(preferences.getBoolean(context.getString(R.string.pref_beep_setting), true));
        userPreferencesModel.setVibrate(preferences.getBoolean(context.getString(R.string.pref_vibrate_setting), true));
        userPreferencesModel.setZBeacon(preferences.getBoolean(PREF_ZBEACON, true));

        return userPreferencesModel;
    }

    /**
     * Writes fixed values for the two payment timeout keys and turns off sync payment and both
     * waiter promo flags. This overwrites whatever savePaymentConfigurationModel or
     * saveFeatureConfigurationModel stored under those keys, each time it runs.
     */
    private void setupConfigurationRepo() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(context.getResources().getString(R.string.configuration_repo_payment_timeout), 120000);
        editor.putInt(context.getResources().getString(R.string.configuration_repo_payment_communication_timeout), 176000);
        editor.putBoolean(context.getResources().getString(R.string.configuration_repo_payment_sync_payment_enabled), false);
        editor.putBoolean(context.getResources().getString(R.string.configuration_repo_onboarding_waiter_promo_enabled), false);
        editor.putBoolean(context.getResources().getString(R.string.configuration_repo_onboarding_waiter_promo_enabled), false);
        editor.putBoolean(context.getResources().getString(R.string.configuration_repo_payment_waiter_promo_enabled), false);
        editor.apply();
    }

    @Override
    public PaymentConfigurationModel getPaymentConfiguration() {

        // Builds the fallback used when no last-succeeded time is stored; Calendar months are
        // zero-based, so the 1 passed here is the second month.
        Calendar parsedTime = Calendar.getInstance();
        parsedTime.set(2000, 1, 1, 0, 0, 0);
        // The fallback is formatted with the server date pattern, so the deserializer always
        // receives a string: either the stored one or this formatted fallback.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(R.string.long_server_date_formatV2));
        Date date = dateDeserializer.deserialize(getString(R.string.configuration_repo_checkversion_last_succeeded_time, simpleDateFormat.format(parsedTime.getTime())));

        // Arguments are positional and must follow the PaymentConfigurationModel constructor's
        // parameter order; through the helpers below, unset ints read as 0 and unset booleans as
        // false, so an unset version status arrives as 0.
        PaymentConfigurationModel paymentConfigurationModel = new PaymentConfigurationModel(
                getInt(R.string.configuration_repo_payment_timeout),
                getInt(R.string.configuration_repo_payment_communication_timeout),
                getBoolean(R.string.configuration_repo_payment_sync_payment_enabled),
                date,
                getInt(R.string.configuration_repo_checkversion_status),
                getBoolean(R.string.configuration_repo_checkversion_Frs_enabled));
        return paymentConfigurationModel;
    }

    @Override
    public void savePaymentConfigurationModel(PaymentConfigurationModel paymentConfigurationModel) {
        // Writes five of the six values getPaymentConfiguration reads; the last-succeeded time key
        // is not written here, so it keeps its earlier value or the getter uses its fallback.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(context.getResources().getString(R.string.configuration_repo_payment_timeout), paymentConfigurationModel.getPaymentTimeout());
        editor.putInt(context.getResources().getString(R.string.configuration_repo_payment_communication_timeout), paymentConfigurationModel.getPaymentCommunicationTimeout());
        editor.putBoolean(context.getResources().getString(R.string.configuration_repo_payment_sync_payment_enabled), paymentConfigurationModel.getCheckVersionSyncPaymentsEnabled());
        editor.putInt(context.getResources().getString(R.string.configuration_repo_checkversion_status), paymentConfigurationModel.getCheckVersionVersionStatus());
        editor.putBoolean(context.getResources().getString(R.string.configuration_repo_checkversion_Frs_enabled), paymentConfigurationModel.getCheckVersionFrs());

        editor.apply();
    }

    @Override
    public boolean isShowAppReview() {
        // Any failure, such as a non-boolean stored under the key, is logged and reported as
        // false, the same result as an unset key.
        try {
            SharedPreferences preferences = getSharedPreferences();
            boolean isShowingAppReview = preferences.getBoolean(context.getResources().getString(R.string.configuration_zapper_show_review), false);
            ZapperLog.d("MOO", "In app review show - " + isShowingAppReview) ;
            return isShowingAppReview;
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    @Override
    public void setShowAppReview(boolean showAppReview) {
        // Errors are logged and swallowed, so the caller gets no signal about whether the flag was
        // stored.
        try {
            ZapperLog.d("MOO", "In app set to show - " + showAppReview);
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putBoolean(context.getResources().getString(R.string.configuration_zapper_show_review), showAppReview);
            editor.apply();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void setCardMigration(boolean hasMigrated) {
        // Failures are logged and dropped, leaving the earlier migration flag in place.
        try {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putBoolean(context.getResources().getString(R.string.configuration_zapper_cards_migrated), hasMigrated);
            editor.apply();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean hasCardsMigrated() {
        // An unset or unreadable flag reads as false, meaning not migrated.
        try {
            SharedPreferences preferences = getSharedPreferences();
            return  preferences.getBoolean(context.getResources().getString(R.string.configuration_zapper_cards_migrated), false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    @Override
    public void saveContactsPermissionNotGranted(boolean notGranted) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            // The notGranted flag is stored under this literal key, and
            // getContactsPermissionNotGranted reads the same literal, so the two strings must stay
            // identical.
            editor.putBoolean("contacts_permission_granted", notGranted);
            editor.apply();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean getContactsPermissionNotGranted() {
        try {
            SharedPreferences preferences = getSharedPreferences();
            // Defaults to false when nothing has been saved; a read failure is logged and also
            // gives false.
            return preferences.getBoolean("contacts_permission_granted", false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    @Override
    public void saveTrafficFineMessageModel(TrafficFineMessage trafficFineMessage) {
        // A null message is ignored, so an earlier stored message is kept; this method offers no
        // way to clear it.
        if (trafficFineMessage == null) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(context.getResources().getString(R.string.configuration_traffic_information), gson.toJson(trafficFineMessage));
        editor.apply();
    }

    @Override
    public TrafficFineMessage getTrafficFineMessageModel() {
        try {
            SharedPreferences preferences = getSharedPreferences();
            // With no stored value, the getter passes null to Gson, which returns null; malformed
            // JSON throws, is logged, and also yields null.
            return gson.fromJson(preferences.getString(context.getResources().getString(R.string.configuration_traffic_information), null), TrafficFineMessage.class);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public FeatureConfiguration getFeatureConfigurationModel() {
        // Arguments are positional and must match the FeatureConfiguration constructor's parameter
        // order exactly; because all are booleans, a swap compiles and silently mixes flags. Every
        // flag defaults to false when unset, except the QR code SDK flag, which defaults to true.
        FeatureConfiguration featureConfiguration = new FeatureConfiguration(
                getBoolean(R.string.configuration_repo_split_bill_by_item_enabled),
                getBoolean(R.string.configuration_repo_touch_id_enabled),
                getBoolean(R.string.configuration_repo_voucher_inbox_redemption_enabled),
                getBoolean(R.string.configuration_repo_zbeacon_enabled),
                getBoolean(R.string.configuration_repo_deep_linking_for_payments_enabled),
                getBoolean(R.string.configuration_repo_card_encryption_enabled),
                getBoolean(R.string.configuration_repo_voucher_sharing_enabled),
                getBoolean(R.string.configuration_repo_otp_auto_complete_enabled),
                getBoolean(R.string.configuration_repo_alternate_payments_enabled),
                getBoolean(R.string.configuration_repo_onboarding_waiter_promo_enabled),
                getBoolean(R.string.configuration_repo_direct_offline_payment),
                getBoolean(R.string.configuration_repo_info_tiles_preference),
                getBoolean(R.string.configuration_repo_action_tiles_preference),
                getBoolean(R.string.configuration_repo_loyalty_cards_preference),
                getBoolean(R.string.configuration_repo_merchant_favourites_preference),
                getBoolean(R.string.configuration_repo_loyalty_card_sharing_preference),
                getBoolean(R.string.configuration_repo_vehicle_registration_preference),
                getBoolean(R.string.configuration_repo_itemised_vouchers_preference),
                getBooleanDefaultToTrue(R.string.configuration_repo_qr_code_sdk_preference),
                getBoolean(R.string.configuration_repo_barcode_upload_preference),
                getBoolean(R.string.configuration_repo_qr_code_upload_preference),
                getBoolean(R.string.configuration_repo_autopay_preference),
                getBoolean(R.string.configuration_repo_analytics_preference),
                getBoolean(R.string.configuration_repo_debug),
                getBoolean(R.string.configuration_repo_web_history),
                getBoolean(R.string.configuration_repo_notification_layer),
                getBoolean(R.string.configuration_repo_payment_waiter_promo_enabled),
                getBoolean(R.string.configuration_vision_disable),
                getBoolean(R.string.configuration_vehicle_license_enable),
                getBoolean(R.string.configuration_card_verification_enable),
                getBoolean(R.string.configuration_buy_vouchers_enable),
                getBoolean(R.string.configuration_order_ahead_enable)
        );

        return featureConfiguration;

    }

    /**
     * Resolves the resource id to its key string and reads it with false as the default; a value
     * of another type stored under that key makes getBoolean throw ClassCastException to the
     * caller.
     */
    private boolean getBoolean(int configRes) {
        SharedPreferences preferences = getSharedPreferences();
        String key = context.getResources().getString(configRes);
        return preferences.getBoolean(key, false);
    }

    /**
     * Same lookup as getBoolean, but an unset key reads as true.
     */
    private boolean getBooleanDefaultToTrue(int configRes) {
        SharedPreferences preferences = getSharedPreferences();
        String key = context.getResources().getString(configRes);
        return preferences.getBoolean(key, true);
    }

    /**
     * An unset key reads as 0.
     */
    private int getInt(int configRes) {
        SharedPreferences preferences = getSharedPreferences();
        String key = context.getResources().getString(configRes);
        return preferences.getInt(key, 0);
    }

    /**
     * Unlike the other helpers, the caller supplies the default, which getPaymentConfiguration
     * needs for its formatted fallback time.
     */
    private String getString(int configRes, String defaultValue) {
        SharedPreferences preferences = getSharedPreferences();
        String key = context.getResources().getString(configRes);
        return preferences.getString(key, defaultValue);
    }
    @Override
    public boolean saveApplicationSettings(List<ApplicationSetting> settings) {
        try {
            RuntimeExceptionDao<ApplicationSettingsModel, Integer> applicationSettingsDao = repositoryHelper.getRuntimeExceptionDao(ApplicationSettingsModel.class);
            // The cache is replaced before the database writes, so if a write fails midway, the
            // cache holds the full new list while the table holds only the rows written so far. A
            // null list is cached as null, and the loop's NullPointerException is caught below and
            // reported as false.
            applicationSettings = settings;
            for (ApplicationSetting setting : settings) {
                // No rows are deleted, so settings absent from the new list stay in the table from
                // earlier saves.
                applicationSettingsDao.createOrUpdate(new ApplicationSettingsModel(setting.getId(),setting.getValue()));
            }
        } catch (RuntimeException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
        return true;
    }

    @Override
    public ApplicationSetting getApplicationSettings(int settingId) {
        try {
            // The in-memory list is searched first, and the first entry with a matching id wins;
            // the settingid column is queried only on a miss, or when nothing has been saved in
            // this process.
            if(applicationSettings!=null){
                for(ApplicationSetting setting:applicationSettings){
                    if(setting.getId() == settingId)
                        return setting;
                }
            }
            RuntimeExceptionDao<ApplicationSettingsModel, Integer> applicationSettingsDao = repositoryHelper.getRuntimeExceptionDao(ApplicationSettingsModel.class);
            // where() and prepare() declare SQLException, which the catch below logs before the
            // method returns null.
            List<ApplicationSettingsModel> list = applicationSettingsDao.query(applicationSettingsDao.queryBuilder().where().eq("settingid", settingId).prepare());
            if (list != null && list.size() > 0) {
                // Only the first row is used if several share the id; the result is a new
                // ApplicationSetting and is not added to the static list.
                return new ApplicationSetting(list.get(0).getSettingId(),list.get(0).getValue());
            }
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }



    @Override
    public void saveFeatureConfigurationModel(FeatureConfiguration featureConfiguration){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        Resources resources = context.getResources();

        // Each flag goes to its own key, so the order of these puts need not match the constructor
        // order in getFeatureConfigurationModel; the two waiter promo keys written here are among
        // those setupConfigurationRepo resets to false.
        editor.putBoolean(resources.getString(R.string.configuration_repo_split_bill_by_item_enabled), featureConfiguration.isSplitBillByItemEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_touch_id_enabled), featureConfiguration.isTouchIdEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_voucher_inbox_redemption_enabled), featureConfiguration.isVoucherInboxRedemptionEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_zbeacon_enabled), featureConfiguration.isZBeaconEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_deep_linking_for_payments_enabled), featureConfiguration.isDeepLinkingForPaymentsEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_card_encryption_enabled), featureConfiguration.isCardEncryptionEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_voucher_sharing_enabled), featureConfiguration.isVoucherSharingEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_otp_auto_complete_enabled), featureConfiguration.isOtpAutocompleteEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_alternate_payments_enabled), featureConfiguration.isAlternatePaymentsEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_onboarding_waiter_promo_enabled), featureConfiguration.isOnboardingReferralCodeEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_payment_waiter_promo_enabled), featureConfiguration.isPaymentBoardReferralCodeEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_direct_offline_payment), featureConfiguration.isDirectPaymentConfirmationEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_action_tiles_preference), featureConfiguration.isActionTilesEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_info_tiles_preference), featureConfiguration.isInfoTilesForCompletedPaymentEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_loyalty_cards_preference), featureConfiguration.isLoyaltyCardsEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_merchant_favourites_preference), featureConfiguration.isMerchantFavouritesEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_loyalty_card_sharing_preference), featureConfiguration.isLoyaltyCardSharingEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_vehicle_registration_preference), featureConfiguration.isVehicleRegistrationEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_itemised_vouchers_preference), featureConfiguration.isItemisedVouchersEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_qr_code_sdk_preference), featureConfiguration.isQrCodeSdkEnable());
        editor.putBoolean(resources.getString(R.string.configuration_repo_barcode_upload_preference), featureConfiguration.isBarcodeUploadEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_qr_code_upload_preference), featureConfiguration.isQrCodeUpload());
        editor.putBoolean(resources.getString(R.string.configuration_repo_autopay_preference), featureConfiguration.isAutoPay());
        editor.putBoolean(resources.getString(R.string.configuration_repo_analytics_preference), featureConfiguration.isAnalyticsEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_web_history), featureConfiguration.isWebHistoryEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_repo_debug), featureConfiguration.isDebug());
        editor.putBoolean(resources.getString(R.string.configuration_repo_notification_layer), featureConfiguration.isNotificationLayer());
        editor.putBoolean(resources.getString(R.string.configuration_vision_disable), featureConfiguration.isDisableVision());
        editor.putBoolean(resources.getString(R.string.configuration_vehicle_license_enable), featureConfiguration.isVehicleLicenseRenewalEnabled());
        editor.putBoolean(resources.getString(R.string.configuration_card_verification_enable), featureConfiguration.isCardHolderVerification());
        editor.putBoolean(resources.getString(R.string.configuration_buy_vouchers_enable), featureConfiguration.isBuyVouchers());
        editor.putBoolean(resources.getString(R.string.configuration_order_ahead_enable), featureConfiguration.isOrderAheadMenu());

        editor.apply();
    }

    @Override
    public void saveVersionUpgradeDontShowAgain(String version) {
        final SharedPreferences.Editor prefs = getSharedPreferences().edit();
        // Stores the version string whose upgrade prompt was dismissed;
        // getVersionUpgradeDontShowAgain returns an empty string until one is saved.
        prefs.putString(context.getResources().getString(R.string.base_activity_pref_dont_show_again), version);
        prefs.apply();
    }

    @Override
    public String getVersionUpgradeDontShowAgain() {
        final SharedPreferences prefs = getSharedPreferences();
        return prefs.getString(context.getResources().getString(R.string.base_activity_pref_dont_show_again), "");
    }

    @Override
    public String[] getWaiterPromoCodeDetails() {
        final SharedPreferences prefs = getSharedPreferences();

        String promoCode = prefs.getString(context.getString(R.string.configuration_repo_waiter_referral_code_single_use), null);
        String dateSaved = prefs.getString(context.getString(R.string.configuration_repo_waiter_referral_code_save_date), null);

        // Returns a two-element array with the code first and the save date second; either element
        // is null when unset.
        return new String[] {promoCode, dateSaved};
    }

    @Override
    public void saveWaiterPromoCodeDetails(String promoCode, String dateTime) {
        final SharedPreferences.Editor prefs = getSharedPreferences().edit();

        // Both values go through one editor, so they are applied together.
        prefs.putString(context.getResources().getString(R.string.configuration_repo_waiter_referral_code_single_use), promoCode);
        prefs.putString(context.getResources().getString(R.string.configuration_repo_waiter_referral_code_save_date), dateTime);

        prefs.apply();
    }

    @Override
    public void deleteWaiterPromoCodeDetails() {
        final SharedPreferences.Editor prefs = getSharedPreferences().edit();
        prefs.remove(context.getResources().getString(R.string.configuration_repo_waiter_referral_code_single_use));
        prefs.remove(context.getResources().getString(R.string.configuration_repo_waiter_referral_code_save_date));
        // commit writes synchronously on the calling thread, unlike apply in most other savers
        // here, so the removal is on disk when the method returns; its boolean result is ignored.
        prefs.commit();
    }

    @Override
    public boolean isInstallBranchIO() {
        final SharedPreferences prefs = getSharedPreferences();
        // Defaults to false until setInstallBranchIO stores a value.
        return prefs.getBoolean(context.getString(R.string.pref_install_branchIO_analytic), false);
    }

    @Override
    public void setInstallBranchIO(boolean install) {
        final SharedPreferences.Editor prefs = getSharedPreferences().edit();
        prefs.putBoolean(context.getString(R.string.pref_install_branchIO_analytic), install);
        // Also uses commit, so this write is synchronous.
        prefs.commit();
    }

    // Data changes
    @Override
    public void saveLocalStorageDataChanges(DataChanges dataChanges) {
        final SharedPreferences.Editor prefs = getSharedPreferences().edit();
        // A null argument is replaced by the defaults bundled in the raw datachanges resource,
        // which resets the stored dates to those bundled values.
        if (dataChanges == null) {
            dataChanges = getDefaultDates();
        }
        for (DataChange dataChange : dataChanges.getDataChanges()) {
            // The type name is mapped to an enum value. An unknown name gives null and the entry
            // is skipped, and enum values with no case below are ignored too. For an entry whose
            // type maps to COUNTRIES with a date string d, d is stored under the countries key and
            // later returned by getLocalStorageDataChanges.
            DataChangeType dataChangeType = DataChangeType.getType(dataChange.getDataType());
            if (dataChangeType != null) {
                switch (dataChangeType) {
                    case QUESTIONS:
                        prefs.putString(context.getString(R.string.settings_key_pref_date_questions), dataChange.getDateModified());
                        break;
                    case QUESTION_GROUPS:
                        prefs.putString(context.getString(R.string.settings_key_pref_date_groups), dataChange.getDateModified());
                        break;
                    case COUNTRIES:
                        prefs.putString(context.getString(R.string.settings_key_pref_date_countries), dataChange.getDateModified());
                        break;
                    case CURRENCIES:
                        prefs.putString(context.getString(R.string.settings_key_pref_date_currencies), dataChange.getDateModified());
                        break;
                    case TASKS:
                        prefs.putString(context.getString(R.string.settings_key_pref_date_tasks), dataChange.getDateModified());
                        break;
                    case SUPPORTED_LANGUAGES:
                        prefs.putString(context.getString(R.string.settings_key_pref_date_languages), dataChange.getDateModified());
                        break;
                }
            }
        }
        // Nothing is removed, so keys for types absent from the list keep their earlier dates.
        prefs.apply();
    }

    @Override
    public String getLastLocale() {
        final SharedPreferences prefs = getSharedPreferences();
        // Defaults to the blank string resource until setLastLocale runs, which onCreate does.
        return prefs.getString(context.getString(R.string.settings_last_locale), context.getString(R.string.blank));
    }

    @Override
    public void setLastLocale(String locale) {
        final SharedPreferences.Editor prefs = getSharedPreferences().edit();
        prefs.putString(context.getString(R.string.settings_last_locale), locale);
        prefs.apply();
    }

    @Override
    public int getChangedLocalState() {
        final SharedPreferences prefs = getSharedPreferences();
        // An unset state reads as 0.
        return prefs.getInt(context.getString(R.string.locale_changed_state), 0);
    }

    @Override
    public void setChangedLocalState(int changedState) {
        final SharedPreferences.Editor prefs = getSharedPreferences().edit();
        prefs.putInt(context.getString(R.string.locale_changed_state), changedState);
        prefs.apply();
    }

    @Override
    public DataChanges getLocalStorageDataChanges() {
        // Every type with no stored date falls back to this one resource date.
        String defaultDate = context.getString(R.string.settings_local_storage_date);
        DataChanges dataChanges = new DataChanges();
        List<DataChange> currentDataChanges = new ArrayList<>();
        final SharedPreferences prefs = getSharedPreferences();

        // Builds six entries in this fixed order, one for each type that
        // saveLocalStorageDataChanges handles, so the two methods round-trip the same keys.
        DataChange dataChange = new DataChange();
        dataChange.setDataType(DataChangeType.COUNTRIES.getName());
        dataChange.setDateModified(prefs.getString(context.getString(R.string.settings_key_pref_date_countries), defaultDate));
        currentDataChanges.add(dataChange);

        dataChange = new DataChange();
        dataChange.setDataType(DataChangeType.CURRENCIES.getName());
        dataChange.setDateModified(prefs.getString(context.getString(R.string.settings_key_pref_date_currencies), defaultDate));
        currentDataChanges.add(dataChange);

        dataChange = new DataChange();
        dataChange.setDataType(DataChangeType.QUESTIONS.getName());
        dataChange.setDateModified(prefs.getString(context.getString(R.string.settings_key_pref_date_questions), defaultDate));
        currentDataChanges.add(dataChange);

        dataChange = new DataChange();
        dataChange.setDataType(DataChangeType.QUESTION_GROUPS.getName());
        dataChange.setDateModified(prefs.getString(context.getString(R.string.settings_key_pref_date_groups), defaultDate));
        currentDataChanges.add(dataChange);

        dataChange = new DataChange();
        dataChange.setDataType(DataChangeType.TASKS.getName());
        dataChange.setDateModified(prefs.getString(context.getString(R.string.settings_key_pref_date_tasks), defaultDate));
        currentDataChanges.add(dataChange);

        dataChange = new DataChange();
        dataChange.setDataType(DataChangeType.SUPPORTED_LANGUAGES.getName());
        dataChange.setDateModified(prefs.getString(context.getString(R.string.settings_key_pref_date_languages), defaultDate));
        currentDataChanges.add(dataChange);

        dataChanges.setDataChanges(currentDataChanges);
        return dataChanges;
    }

    /**
     * Parses the bundled raw resource rather than reading preferences.
     */
    private DataChanges getDefaultDates() {
        DataChanges dataChanges = new DataChanges();
        List<DataChange> dataChangesList = new ArrayList<>();
        try {
            // A separate Gson from the gson field, used only for these entries.
            final GsonBuilder gsonBuilder = new GsonBuilder();
            final Gson gson = gsonBuilder.create();

            InputStream inputStream = context.getResources().openRawResource(R.raw.datachanges);
            // The resource is read as UTF-8 and must be a JSON object holding a DataChanges array
            // whose elements map onto DataChange fields.
            String sDataChanges = StringUtils.convertStreamToString(inputStream, "UTF-8");
            JSONObject jsonObject = new JSONObject(sDataChanges);
            JSONArray jsonArray = jsonObject.optJSONArray("DataChanges");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataChangeJSON = jsonArray.optJSONObject(i);
                DataChange dataChange = gson.fromJson(dataChangeJSON.toString(), DataChange.class);
                dataChangesList.add(dataChange);
            }
        } catch (JSONException e) {
            // On malformed JSON, the entries parsed before the error are kept, so the result may
            // be partial or empty rather than null.
            ZapperLog.e(TAG, String.format("DataChanges - JSONException : %s", e.getMessage()), e);
        }
        dataChanges.setDataChanges(dataChangesList);
        return dataChanges;
    }

    @Override
    public List<CheckVersionPaymentMethodsModel> getAlternatePaymentMethodsList() throws SQLException {

        RuntimeExceptionDao<CheckVersionPaymentMethodsModel, Integer> methodDao = repositoryHelper.getRuntimeExceptionDao(CheckVersionPaymentMethodsModel.class);
        RuntimeExceptionDao<ApmCurrencies, Integer> currenciesDao = repositoryHelper.getRuntimeExceptionDao(ApmCurrencies.class);

        // Loads every method, then runs one currency query per method on the apmId column and
        // attaches the results, so n methods cost n+1 queries; a method with no currency rows gets
        // an empty list.
        List<CheckVersionPaymentMethodsModel> apms = methodDao.queryForAll();
        for (CheckVersionPaymentMethodsModel apm : apms) {
            List<ApmCurrencies> currencies = currenciesDao.queryForEq("apmId", apm.getId());
            apm.setSupportedCurrencies(currencies);
        }
        return apms;
    }

    @Override
    public void savePaymentMethodsList(
            List<CheckVersionResponsePaymentMethod> apmSupportedCurrencies) {
        // Both tables are cleared first, and new rows are added only when clearing succeeds. A
        // null list still empties both tables, while a failed clear leaves the old rows and skips
        // the save.
        if (clearAllCheckVersionPaymentMethods() && apmSupportedCurrencies != null) {
            RuntimeExceptionDao<CheckVersionPaymentMethodsModel, Integer> apmsDao = repositoryHelper.getRuntimeExceptionDao(CheckVersionPaymentMethodsModel.class);
            RuntimeExceptionDao<ApmCurrencies, Integer> apmCurrenciesDao = repositoryHelper.getRuntimeExceptionDao(ApmCurrencies.class);

            // For a method with Id 5 and currencies A and B, two ApmCurrencies rows with apmId 5
            // are written, then one method row with id 5; a null SupportedCurrencies gives a
            // method with no currency rows.
            for (CheckVersionResponsePaymentMethod apmResponse : apmSupportedCurrencies) {
                CheckVersionPaymentMethodsModel apm = new CheckVersionPaymentMethodsModel();
                apm.setId(apmResponse.Id);
                apm.setIconUrl(apmResponse.IconUrl);
                apm.setName(apmResponse.Name);
                if (apmResponse.SupportedCurrencies != null) {
                    for (String currency : apmResponse.SupportedCurrencies) {
                        ApmCurrencies apmCurrency = new ApmCurrencies();
                        apmCurrency.setApmId(apm.getId());
                        apmCurrency.setCurrency(currency);
                        apmCurrenciesDao.createOrUpdate(apmCurrency);
                    }
                }
                apmsDao.createOrUpdate(apm);
            }
        }
    }

    @Override
    public List<CheckVersionPaymentMethodsModel> getAlternatePaymentMethodsForCurrency(
            String currency) {
        RuntimeExceptionDao<CheckVersionPaymentMethodsModel, Integer> methodDao = repositoryHelper.getRuntimeExceptionDao(CheckVersionPaymentMethodsModel.class);
        RuntimeExceptionDao<ApmCurrencies, Integer> currenciesDao = repositoryHelper.getRuntimeExceptionDao(ApmCurrencies.class);

        // Does one method lookup per matching currency row, so the list follows the order of those
        // rows and repeats a method that has the same currency more than once; a currency with no
        // rows gives an empty list.
        List<ApmCurrencies> supportedCurrencies = currenciesDao.queryForEq("currency", currency);
        List<CheckVersionPaymentMethodsModel> apms = new ArrayList<>();
        for (ApmCurrencies supportedCurrency : supportedCurrencies) {
            CheckVersionPaymentMethodsModel apm = methodDao.queryForId(supportedCurrency.getApmId());
            apms.add(apm);
        }

        return apms;
    }

    /**
     * Returns true only if both tables were cleared; if the first clear throws, the second is not
     * attempted and false is returned.
     */
    private boolean clearAllCheckVersionPaymentMethods() {
        try {
            TableUtils.clearTable(repositoryHelper.getConnectionSource(), CheckVersionPaymentMethodsModel.class);
            TableUtils.clearTable(repositoryHelper.getConnectionSource(), ApmCurrencies.class);
            return true;
        } catch (SQLException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }

        return false;
    }

    /**
     * Generic data
     **/

    @Override
    public void saveGenericData(SaveGenericData saveGenericData) {
        RuntimeExceptionDao<GenericDataModel, Integer> genericDataDao = repositoryHelper.getRuntimeExceptionDao(GenericDataModel.class);
        // Stores the request's key, value and storage type as one row; runtime exceptions from the
        // DAO are not caught here and reach the caller.
        genericDataDao.createOrUpdate(new GenericDataModel(saveGenericData.key,saveGenericData.value,saveGenericData.storageType));
    }

    @Override
    public GetGenericDataResult getGenericData(GetGenericData getGenericData) {
        try {
            RuntimeExceptionDao<GenericDataModel, Integer> genericDataDao = repositoryHelper.getRuntimeExceptionDao(GenericDataModel.class);
            // Both the key and the storage type must match, so the same key under another storage
            // type is a separate entry. Only the first matching row is returned, and null means no
            // match or a logged SQL error.
            List<GenericDataModel> list = genericDataDao.query(genericDataDao.queryBuilder().where().eq("key", getGenericData.key).and().eq("storagetype", getGenericData.storageType).prepare());
            if (list != null && list.size() > 0) {
                return new GetGenericDataResult(list.get(0).getKey(),list.get(0).getValue(),list.get(0).getStorageType());
            }
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public boolean removeGenericData(RemoveGenericData removeGenericData) {
        RuntimeExceptionDao<GenericDataModel, Integer> genericDataDao = repositoryHelper.getRuntimeExceptionDao(GenericDataModel.class);
        try {
            DeleteBuilder<GenericDataModel, Integer> deleteBuilder = genericDataDao.deleteBuilder();
            deleteBuilder.where().eq("key", removeGenericData.key).and().eq("storagetype", removeGenericData.storageType);
            // True when at least one row matched both key and storage type; false for no match or
            // a logged error.
            return deleteBuilder.delete() > 0;
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public CustomCameraSettings getCustomCameraSetting() {
        try {
            SharedPreferences preferences = getSharedPreferences();
            // The width key marks whether settings were ever saved; without it the method returns
            // null, and with it any other missing field reads as 0 or null.
            if (!preferences.contains(context.getString(R.string.custom_camera_setting_width))) {
                return null;
            }

            int width = preferences.getInt(context.getString(R.string.custom_camera_setting_width),0);
            int height = preferences.getInt(context.getString(R.string.custom_camera_setting_height), 0);
            int cameraApi = preferences.getInt(context.getString(R.string.custom_camera_setting_api), 0);
            String appVersion = preferences.getString(context.getString(R.string.custom_camera_setting_app), null);
            String osVersion = preferences.getString(context.getString(R.string.custom_camera_setting_os), null);

            return new CustomCameraSettings(width,height,cameraApi,appVersion,osVersion);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public void setCustomCameraSetting(CustomCameraSettings settings) {
        // Null is ignored, leaving earlier settings in place.
        if (settings == null) {
            return;
        }

        try {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putInt(context.getString(R.string.custom_camera_setting_api), settings.getCameraApi());
            editor.putInt(context.getString(R.string.custom_camera_setting_width), settings.getWidth());
            editor.putInt(context.getString(R.string.custom_camera_setting_height), settings.getHeight());
            editor.putString(context.getString(R.string.custom_camera_setting_app), settings.getAppVersion());
            editor.putString(context.getString(R.string.custom_camera_setting_os), settings.getOsVersion());
            editor.apply();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }


    /*********************************************************************************************
     *                      PAYMENT METHODS LIBRARY METHODS
     *********************************************************************************************/

    @Override
    public PaymentMethodTypesResponse getPaymentMethodTypesResponse() {
        try {
            SharedPreferences preferences = getSharedPreferences();
            // With nothing stored, the empty-string default makes Gson return null, the same
            // result a logged parse failure gives.
            return gson.fromJson(preferences.getString(PMTYPE, ""), PaymentMethodTypesResponse.class);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public void setPaymentMethodTypesResponse(PaymentMethodTypesResponse response) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            // A null response is serialized by Gson as the JSON text null, which reads back as
            // null.
            editor.putString(PMTYPE, gson.toJson(response));
            editor.apply();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public String getDefaultPaymentMethodId() {
        try {
            SharedPreferences preferences = getSharedPreferences();
            // Returns an empty string both when unset and when reading fails, so callers cannot
            // tell the two apart.
            return preferences.getString(PMETHOD_DEFAULT, "");
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return "";
        }
    }

    @Override
    public void setDefaultPaymentMethodId(String defaultId) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(PMETHOD_DEFAULT, defaultId);
            editor.apply();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }
}
