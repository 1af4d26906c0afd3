/*
 * Keeps the app's configuration in two stores: small values and JSON blobs in the default
 * SharedPreferences, and the settings, payment-method, currency and generic key-value tables
 * through ORMLite DAOs. onCreate and onUpgrade prepare both stores: they create tables, convert an
 * old preference type, write default payment values and record the current language. Most getters
 * and setters are pairs that share one preference key, taken from a string resource or a constant
 * here. Payment methods and their currencies sit in two linked tables that are always cleared and
 * rewritten together, while application settings also live in a static in-memory list that is read
 * before the table.
 */
package com.zenlaro.android.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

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
import com.zenlaro.android.cache.dao.CacheModel;
import com.zenlaro.android.camera.models.CustomCameraSettings;
import com.zenlaro.android.enums.DataChangeType;
import com.zenlaro.android.model.ApmCurrencies;
import com.zenlaro.android.model.ApplicationSettingsModel;
import com.zenlaro.android.model.CheckVersionPaymentMethodsModel;
import com.zenlaro.android.model.FeatureConfiguration;
import com.zenlaro.android.model.GenericDataModel;
import com.zenlaro.android.model.Payment.PaymentConfigurationModel;
import com.zenlaro.android.model.UserPreferencesModel;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.security.models.ApplicationSetting;
import com.zenlaro.android.security.models.CheckVersionResponsePaymentMethod;
import com.zenlaro.android.security.models.TrafficFineMessage;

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
import la.droid.lib.zapper.util.ZapperLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repository backed by both SharedPreferences and the ORMLite database of the helper passed in;
 * each public method reads or writes only one of the two stores.
 */
public class CombinedConfigurationRepository extends OrmLiteRepository implements ConfigurationRepository
{
    private final static String TAG = CombinedConfigurationRepository.class.getSimpleName();
    private final static String PREF_CROSS_HAIR = "pref_crosshairs";
    private final static String PREF_ZBEACON = "pref_zbeacon";
    /**
     * Static, so every instance shares it: it holds the last list given to saveApplicationSettings
     * and is looked at before the database in getApplicationSettings. It stays null until the
     * first save in this process.
     */
    private static List<ApplicationSetting> applicationSettings;

    /**
     * One Gson instance that serialises the traffic fine message and the payment method types
     * response to and from preference strings.
     */
    Gson gson = new Gson();

    // Payment Method Types
    private static final String PMTYPE = "PMTYPE";

    //Payment Methods
    private static final String PMETHOD = "PMETHOD";
    /**
     * Preference key used as-is for the default payment method id string.
     */
    private static final String PMETHOD_DEFAULT = "PMETHOD_DEFAULT";

    /**
     * Used only to turn the stored check-version time string into a Date in
     * getPaymentConfiguration.
     */
    private final DateDeserializer dateDeserializer;

    public CombinedConfigurationRepository (Context context, RepositoryHelper repositoryHelper, DateDeserializer dateDeserializer)
    {
        // The helper is cast to ZapperDatabaseHelperV2, so passing any other RepositoryHelper
        // implementation throws ClassCastException here.
        super (context, (ZapperDatabaseHelperV2) repositoryHelper);
        this.dateDeserializer = dateDeserializer;
    }

    private SharedPreferences getSharedPreferences()
    {
        // Every value is kept in the app's default preferences file, so any other code using that
        // file sees the same keys.
        return PreferenceManager.getDefaultSharedPreferences (context);
    }

    /**
     * Runs in order: converts the cross-hair preference, writes the default payment values, stores
     * the current language, then creates the four tables.
     */
    @Override
    public void onCreate ()
    {
        upgradeCrossHairSetting ();
        setupConfigurationRepo ();

        // Stores only the language code of the default locale, for example "en" for en_US, which
        // getLastLocale returns later.
        setLastLocale (Locale.getDefault ().getLanguage ());

        try
        {
            // createTable fails if the table already exists. The four calls share one try, so an
            // SQLException on one table is logged and the tables after it are not created.
            TableUtils.createTable (repositoryHelper.getConnectionSource (), CheckVersionPaymentMethodsModel.class);
            TableUtils.createTable (repositoryHelper.getConnectionSource (), ApmCurrencies.class);
            TableUtils.createTable (repositoryHelper.getConnectionSource (), ApplicationSettingsModel.class);
            TableUtils.createTable (repositoryHelper.getConnectionSource (), GenericDataModel.class);
        }
        catch (SQLException e)
        {
            ZapperLog.e (TAG, e.getMessage (), e);
        }
    }

    @Override
    public void onUpgrade (int oldVersion, int newVersion)
    {
        // The cases have no break, so they fall through on purpose: an old version of 18 to 22
        // runs version22Upgrade, version29Upgrade and then version34Upgrade, 23 to 28 runs
        // version29Upgrade and version34Upgrade, and 29 to 34 runs only version34Upgrade.
        // Versions above 34 and below 18 do nothing.
        switch (oldVersion)
        {
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                version22Upgrade ();
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                version29Upgrade ();
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                version34Upgrade ();
            default:
        }
    }

    /**
     * Creates the two tables for payment methods and their currencies. Like the other upgrade
     * steps, it logs an SQLException and does not rethrow it.
     */
    private void version22Upgrade ()
    {
        try
        {
            TableUtils.createTable (repositoryHelper.getConnectionSource (), CheckVersionPaymentMethodsModel.class);
            TableUtils.createTable (repositoryHelper.getConnectionSource (), ApmCurrencies.class);
        }
        catch (SQLException e)
        {
            ZapperLog.e (TAG, e.getMessage (), e);
        }
    }

    /**
     * Creates the application settings table and the generic key-value table.
     */
    private void version29Upgrade ()
    {
        try
        {
            TableUtils.createTable (repositoryHelper.getConnectionSource (), ApplicationSettingsModel.class);
            TableUtils.createTable (repositoryHelper.getConnectionSource (), GenericDataModel.class);
        }
        catch (SQLException e)
        {
            ZapperLog.e (TAG, e.getMessage (), e);
        }
    }

    /**
     * Creates the cache table; this step does not run from onCreate.
     */
    private void version34Upgrade ()
    {
        try
        {
            TableUtils.createTable(repositoryHelper.getConnectionSource (), CacheModel.class);
        }
        catch (SQLException e)
        {
            ZapperLog.e (TAG, e.getMessage (), e);
        }
    }

    /**
     * Cater for the fact that the data type was changed from String to Boolean
     */
    private void upgradeCrossHairSetting ()
    {
        // The conversion only happens when the key exists, so a fresh install keeps no value and
        // readers fall back to their own defaults.
        SharedPreferences sharedPreferences = getSharedPreferences ();
        if (sharedPreferences.contains (PREF_CROSS_HAIR))
        {
            try
            {
                // Reading a String value as a boolean throws ClassCastException; that exception is
                // the only signal that the old string form is still stored.
                sharedPreferences.getBoolean (PREF_CROSS_HAIR, true);
            }
            catch (Exception ex)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit ();

                // Only the string "0" becomes false; any other stored string, such as "1" or
                // "yes", becomes true.
                if (sharedPreferences.getString (PREF_CROSS_HAIR, "1").equals ("0"))
                {
                    editor.putBoolean (PREF_CROSS_HAIR, false);
                }
                else
                {
                    editor.putBoolean (PREF_CROSS_HAIR, true);
                }

                editor.apply ();
            }
        }

        // Writes the default payment values again; onCreate also calls setupConfigurationRepo
        // right after this method returns.
        setupConfigurationRepo ();
    }

    @Override
    public UserPreferencesModel getUserPreferences ()
    {
        // Notification bar defaults to false and every other preference to true when unset. The
        // beacon flag uses the literal key constant, while the others use keys from string
        // resources.
        UserPreferencesModel result = new UserPreferencesModel ();
        SharedPreferences sharedPreferences = getSharedPreferences ();
        result.setNotificationBarPreference (sharedPreferences.getBoolean (context.getString (R.string.pref_notification_bar), false));
        result.setCrossHairsPreference (sharedPreferences.getBoolean (context.getString (R.string.pref_crosshairs_setting), true));
        result.setBeep (sharedPreferences.getBoolean (context.getString (R.string.pref_beep_setting), true));
        result.setVibrate (sharedPreferences.getBoolean (context.getString (R.string.pref_vibrate_setting), true));
        result.setZBeacon (sharedPreferences.getBoolean (PREF_ZBEACON, true));
        return result;
    }

    private void setupConfigurationRepo ()
    {
        // Runs on each onCreate and writes unconditionally, so the values stored by
        // savePaymentConfigurationModel are replaced by these until the next save.
        SharedPreferences.Editor preferencesEditor = getSharedPreferences().edit ();

        // 120000 and 176000 are the stored timeout values that getPaymentConfiguration returns
        // until a saved configuration replaces them.
        preferencesEditor.putInt(context.getResources ().getString (R.string.configuration_repo_payment_timeout), 120000);
        preferencesEditor.putInt(context.getResources ().getString (R.string.configuration_repo_payment_communication_timeout), 176000);
        preferencesEditor.putBoolean (context.getResources ().getString (R.string.configuration_repo_payment_sync_payment_enabled), false);
        // The two waiter-promo flags written false here are the same keys that
        // saveFeatureConfigurationModel writes, so they read as false after onCreate until feature
        // configuration is saved again.
        preferencesEditor.putBoolean (context.getResources ().getString (R.string.configuration_repo_onboarding_waiter_promo_enabled), false);
        preferencesEditor.putBoolean (context.getResources ().getString (R.string.configuration_repo_onboarding_waiter_promo_enabled), false);
        preferencesEditor.putBoolean (context.getResources ().getString (R.string.configuration_repo_payment_waiter_promo_enabled), false);

        preferencesEditor.apply ();
    }

    /**
     * Builds the model from preferences. Timeouts and status default to 0 and flags to false when
     * unset, apart from the defaults that setupConfigurationRepo writes.
     */
    @Override
    public PaymentConfigurationModel getPaymentConfiguration ()
    {
        Calendar cal = Calendar.getInstance ();
        // Calendar months start at 0, so month 1 is February: the fallback moment is 1 February
        // 2000 at 00:00:00 in the default time zone.
        cal.set (2000, 1, 1, 0, 0, 0);

        SimpleDateFormat sdf = new SimpleDateFormat (context.getString (R.string.long_server_date_formatV2));
        // When no last-succeeded time is stored, the fallback date is formatted with the server
        // format so it goes through the same deserializer as a stored value.
        String date = getString (R.string.configuration_repo_checkversion_last_succeeded_time, sdf.format (cal.getTime ()));
        Date checkVersionDate = dateDeserializer.deserialize (date);

        return new PaymentConfigurationModel (
                getInt (R.string.configuration_repo_payment_timeout),
                getInt (R.string.configuration_repo_payment_communication_timeout),
                getBoolean (R.string.configuration_repo_payment_sync_payment_enabled),
                checkVersionDate,
                getInt (R.string.configuration_repo_checkversion_status),
                getBoolean (R.string.configuration_repo_checkversion_Frs_enabled));
    }

    /**
     * Writes the same keys that getPaymentConfiguration reads, except the check-version time,
     * which this method never stores.
     */
    @Override
    public void savePaymentConfigurationModel (PaymentConfigurationModel paymentConfigurationModel)
    {
        SharedPreferences.Editor preferencesEditor = getSharedPreferences().edit ();
        preferencesEditor.putInt(context.getResources ().getString (R.string.configuration_repo_payment_timeout), paymentConfigurationModel.getPaymentTimeout ());
        preferencesEditor.putInt(context.getResources ().getString (R.string.configuration_repo_payment_communication_timeout), paymentConfigurationModel.getPaymentCommunicationTimeout ());
        preferencesEditor.putBoolean (context.getResources ().getString (R.string.configuration_repo_payment_sync_payment_enabled), paymentConfigurationModel.getCheckVersionSyncPaymentsEnabled ());
        preferencesEditor.putInt(context.getResources ().getString (R.string.configuration_repo_checkversion_status), paymentConfigurationModel.getCheckVersionVersionStatus ());
        preferencesEditor.putBoolean (context.getResources ().getString (R.string.configuration_repo_checkversion_Frs_enabled), paymentConfigurationModel.getCheckVersionFrs ());

        preferencesEditor.apply ();
    }

    @Override
    public void saveTrafficFineMessageModel (TrafficFineMessage trafficFineMessage)
    {
        // A null message is ignored, leaving any previously stored message in place.
        if (trafficFineMessage == null)
        {
            return;
        }

        SharedPreferences.Editor preferencesEditor = getSharedPreferences().edit();
        // Stored as Gson JSON text; getTrafficFineMessageModel parses it back with the same Gson.
        preferencesEditor.putString(context.getResources ().getString (R.string.configuration_traffic_information), gson.toJson(trafficFineMessage));

        preferencesEditor.apply ();
    }

    @Override
    public boolean isShowAppReview () {
        try {
            boolean val = getSharedPreferences().getBoolean(context.getResources().getString(R.string.configuration_zapper_show_review), false);
            ZapperLog.d("MOO", "In app review show - " + val);
            return val;
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public void setShowAppReview (boolean set) {
        try
        {
            ZapperLog.d("MOO", "In app set to show - " + set);
            SharedPreferences.Editor preferencesEditor = getSharedPreferences().edit();
            preferencesEditor.putBoolean(context.getResources().getString(R.string.configuration_zapper_show_review), set);
            preferencesEditor.apply();
        }
        catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public TrafficFineMessage getTrafficFineMessageModel ()
    {
        try
        {
            SharedPreferences sharedPreferences = getSharedPreferences();
            return gson.fromJson (sharedPreferences.getString (context.getResources ().getString (R.string.configuration_traffic_information), null), TrafficFineMessage.class);
        }
        catch (Exception ex)
        {
            ZapperLog.e (TAG, ex.getMessage (), ex);
        }
        return null;
    }

    @Override
    public FeatureConfiguration getFeatureConfigurationModel ()
    {
        return new FeatureConfiguration (
                getBoolean (R.string.configuration_repo_vouchers_enabled),
                getBoolean (R.string.configuration_repo_split_bill_by_item_enabled),
                getBoolean (R.string.configuration_repo_touch_id_enabled),
                getBoolean (R.string.configuration_repo_voucher_inbox_redemption_enabled),
                getBoolean (R.string.configuration_repo_zbeacon_enabled),
                getBoolean (R.string.configuration_repo_deep_linking_for_payments_enabled),
                getBoolean (R.string.configuration_repo_card_encryption_enabled),
                getBoolean (R.string.configuration_repo_voucher_sharing_enabled),
                getBoolean (R.string.configuration_repo_otp_auto_complete_enabled),
                getBoolean (R.string.configuration_repo_alternate_payments_enabled),
                getBoolean (R.string.configuration_repo_onboarding_waiter_promo_enabled),
                getBoolean (R.string.configuration_repo_direct_offline_payment),
                getBoolean (R.string.configuration_repo_info_tiles_preference),
                getBoolean (R.string.configuration_repo_action_tiles_preference),
                getBoolean (R.string.configuration_repo_loyalty_cards_preference),
                getBoolean (R.string.configuration_repo_merchant_favourites_preference),
                getBoolean (R.string.configuration_repo_loyalty_card_sharing_preference),
                getBoolean (R.string.configuration_repo_vehicle_registration_preference),
                getBoolean (R.string.configuration_repo_itemised_vouchers_preference),
                getBooleanDefaultToTrue (R.string.configuration_repo_qr_code_sdk_preference),
                getBoolean (R.string.configuration_repo_barcode_upload_preference),
                getBoolean (R.string.configuration_repo_qr_code_upload_preference),
                getBoolean (R.string.configuration_repo_autopay_preference),
                getBoolean (R.string.configuration_repo_analytics_preference),
                getBoolean (R.string.configuration_repo_debug),
                getBoolean (R.string.configuration_repo_web_history),
                getBoolean (R.string.configuration_repo_notification_layer),
                getBoolean (R.string.configuration_repo_payment_waiter_promo_enabled),
                getBoolean (R.string.configuration_vision_disable),
                getBoolean (R.string.configuration_vehicle_license_enable),
                getBoolean (R.string.configuration_card_verification_enable)
        );
    }

    /**
     * Shared reader for flags whose keys come from string resources; a missing key gives false.
     */
    private boolean getBoolean (int identifier)
    {
        return getSharedPreferences().getBoolean (context.getResources ().getString (identifier), false);
    }

    /**
     * Reads a configuration flag that is treated as enabled while it has not been stored yet.
     * @param identifier - the id of the configuration setting
     * @return the stored value, or true if none is stored
     */
    private boolean getBooleanDefaultToTrue (int identifier)
    {
        return getSharedPreferences().getBoolean (context.getResources ().getString (identifier), true);
    }

    /**
     * A missing key gives 0.
     */
    private int getInt (int identifier)
    {
        return getSharedPreferences().getInt(context.getResources ().getString (identifier), 0);
    }

    /**
     * Returns the stored string or the given default when the key is absent.
     */
    private String getString (int identifier, String defaultValue)
    {
        return getSharedPreferences ().getString (context.getResources ().getString (identifier), defaultValue);
    }

    /**
     * Returns true only when every setting was written without a RuntimeException. A failure is
     * logged and returns false.
     */
    @Override
    public boolean saveApplicationSettings (List<ApplicationSetting> applicationSettings)
    {
        RuntimeExceptionDao<ApplicationSettingsModel, Integer> applicationSettingsModelDao;
        try
        {
            applicationSettingsModelDao = repositoryHelper.getRuntimeExceptionDao(ApplicationSettingsModel.class);
            // The static list is replaced before any row is written. After a failure partway
            // through, getApplicationSettings answers from this list while the table may hold only
            // some rows. A null argument sets the list to null and then throws inside the loop, so
            // the method returns false.
            CombinedConfigurationRepository.applicationSettings = applicationSettings;
            for(ApplicationSetting item : applicationSettings)
            {
                // createOrUpdate inserts a row, or updates it when the id of the new model already
                // exists.
                applicationSettingsModelDao.createOrUpdate(new ApplicationSettingsModel(item.getId(), item.getValue()));
            }
            return true;
        }
        catch (RuntimeException e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * Returns the first match by id from the in-memory list, then the first row whose settingid
     * column matches, and null otherwise or on SQLException.
     */
    @Override
    public ApplicationSetting getApplicationSettings (int settingId)
    {
        try
        {
            // Copying the static reference means the loop keeps iterating the same list even if
            // another thread saves a new one at the same moment.
            List<ApplicationSetting> localSettings = applicationSettings;
            if(localSettings != null)
            {
                for(ApplicationSetting setting : localSettings)
                {
                    if(setting.getId() == settingId)
                        return setting;
                }
            }

            RuntimeExceptionDao<ApplicationSettingsModel, Integer> applicationSettingsModelDao = repositoryHelper.getRuntimeExceptionDao(ApplicationSettingsModel.class);
            // Runs only when the in-memory list is null or holds no match, which happens before
            // the first save in a process or for ids missing from it.
            List<ApplicationSettingsModel> settings = applicationSettingsModelDao.query(applicationSettingsModelDao.queryBuilder().where().eq("settingid", settingId).prepare());
            if(settings != null && settings.size() > 0)
                return new ApplicationSetting(settings.get(0).getSettingId(), settings.get(0).getValue());
        }
        catch (SQLException e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Writes every flag that getFeatureConfigurationModel reads, using the same resource keys, and
     * stores them in one apply.
     */
    @Override
    public void saveFeatureConfigurationModel (FeatureConfiguration featureConfigurationModel)
    {
        SharedPreferences.Editor preferencesEditor = getSharedPreferences().edit ();
        Resources resources = context.getResources ();

        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_vouchers_enabled), featureConfigurationModel.isVouchers ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_split_bill_by_item_enabled), featureConfigurationModel.isSplitBillByItemEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_touch_id_enabled), featureConfigurationModel.isTouchIdEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_voucher_inbox_redemption_enabled), featureConfigurationModel.isVoucherInboxRedemptionEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_zbeacon_enabled), featureConfigurationModel.isZBeaconEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_deep_linking_for_payments_enabled), featureConfigurationModel.isDeepLinkingForPaymentsEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_card_encryption_enabled), featureConfigurationModel.isCardEncryptionEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_voucher_sharing_enabled), featureConfigurationModel.isVoucherSharingEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_otp_auto_complete_enabled), featureConfigurationModel.isOtpAutocompleteEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_alternate_payments_enabled), featureConfigurationModel.isAlternatePaymentsEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_onboarding_waiter_promo_enabled), featureConfigurationModel.isOnboardingReferralCodeEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_payment_waiter_promo_enabled), featureConfigurationModel.isPaymentBoardReferralCodeEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_direct_offline_payment), featureConfigurationModel.isDirectPaymentConfirmationEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_action_tiles_preference), featureConfigurationModel.isActionTilesEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_info_tiles_preference), featureConfigurationModel.isInfoTilesForCompletedPaymentEnabled ());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_loyalty_cards_preference), featureConfigurationModel.isLoyaltyCardsEnabled ());
        preferencesEditor.putBoolean(resources.getString(R.string.configuration_repo_merchant_favourites_preference), featureConfigurationModel.isMerchantFavouritesEnabled());
        preferencesEditor.putBoolean (resources.getString (R.string.configuration_repo_loyalty_card_sharing_preference), featureConfigurationModel.isLoyaltyCardSharingEnabled ());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_repo_vehicle_registration_preference), featureConfigurationModel.isVehicleRegistrationEnabled ());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_repo_itemised_vouchers_preference), featureConfigurationModel.isItemisedVouchersEnabled ());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_repo_qr_code_sdk_preference), featureConfigurationModel.isQrCodeSdkEnable());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_repo_barcode_upload_preference), featureConfigurationModel.isBarcodeUploadEnabled ());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_repo_qr_code_upload_preference), featureConfigurationModel.isQrCodeUpload());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_repo_autopay_preference), featureConfigurationModel.isAutoPay());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_repo_analytics_preference), featureConfigurationModel.isAnalyticsEnabled());

        preferencesEditor.putBoolean (resources.getString(R.string.configuration_repo_web_history), featureConfigurationModel.isWebHistoryEnabled());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_repo_debug), featureConfigurationModel.isDebug());

        preferencesEditor.putBoolean (resources.getString(R.string.configuration_repo_notification_layer), featureConfigurationModel.isNotificationLayer());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_vision_disable), featureConfigurationModel.isDisableVision());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_vehicle_license_enable), featureConfigurationModel.isVehicleLicenseRenewalEnabled());
        preferencesEditor.putBoolean (resources.getString(R.string.configuration_card_verification_enable), featureConfigurationModel.isCardHolderVerification ());

        preferencesEditor.apply ();
    }

    /**
     * Stores the given package name; getVersionUpgradeDontShowAgain returns it, or an empty string
     * when nothing was saved.
     */
    @Override
    public void saveVersionUpgradeDontShowAgain (String dontShowAgainPackageName)
    {
        SharedPreferences.Editor preferencesEditor = getSharedPreferences().edit ();
        preferencesEditor.putString(context.getResources ().getString (R.string.base_activity_pref_dont_show_again), dontShowAgainPackageName);

        preferencesEditor.apply ();
    }

    @Override
    public String getVersionUpgradeDontShowAgain ()
    {
        return getSharedPreferences().getString (context.getResources ().getString (R.string.base_activity_pref_dont_show_again), "");
    }

    /**
     * Returns a two-element array: index 0 holds the single-use code and index 1 the save date.
     * Either entry is null when not stored.
     */
    @Override
    public String[] getWaiterPromoCodeDetails ()
    {
        String[] waiterPromoCodeDetails = new String[2];
        SharedPreferences sharedPreferences = getSharedPreferences ();
        waiterPromoCodeDetails[0] = sharedPreferences.getString (context.getString (R.string.configuration_repo_waiter_referral_code_single_use), null);
        waiterPromoCodeDetails[1] = sharedPreferences.getString (context.getString (R.string.configuration_repo_waiter_referral_code_save_date), null);
        return waiterPromoCodeDetails;
    }

    /**
     * Writes both values in one edit, so they are saved together by the same apply.
     */
    @Override
    public void saveWaiterPromoCodeDetails (String singleUseCode, String saveDate)
    {
        SharedPreferences.Editor preferencesEditor = getSharedPreferences ().edit ();
        preferencesEditor.putString (context.getResources ().getString (R.string.configuration_repo_waiter_referral_code_single_use), singleUseCode);
        preferencesEditor.putString (context.getResources ().getString (R.string.configuration_repo_waiter_referral_code_save_date), saveDate);
        preferencesEditor.apply();
    }

    @Override
    public void deleteWaiterPromoCodeDetails ()
    {
        SharedPreferences.Editor preferencesEditor = getSharedPreferences ().edit ();
        preferencesEditor.remove (context.getResources ().getString (R.string.configuration_repo_waiter_referral_code_single_use));
        preferencesEditor.remove (context.getResources ().getString (R.string.configuration_repo_waiter_referral_code_save_date));
        // commit writes synchronously and returns only after the removal is stored, unlike the
        // apply calls elsewhere, which write in the background.
        preferencesEditor.commit ();
    }

    @Override
    public boolean isInstallBranchIO ()
    {
        // Defaults to false when the flag was never stored.
        return getSharedPreferences ().getBoolean (context.getString (R.string.pref_install_branchIO_analytic), false);
    }

    @Override
    public void setInstallBranchIO (boolean value)
    {
        SharedPreferences.Editor preferencesEditor = getSharedPreferences ().edit ();
        preferencesEditor.putBoolean (context.getString (R.string.pref_install_branchIO_analytic), value);
        // Also saved with a synchronous commit.
        preferencesEditor.commit ();
    }

    /**
     * Stores the modified date for each known data type under its own key. A null argument loads
     * the default dates from the raw datachanges resource instead.
     */
    @Override
    public void saveLocalStorageDataChanges (DataChanges dataChanges)
    {
        SharedPreferences.Editor preferencesEditor = getSharedPreferences ().edit ();
        if (dataChanges == null)
        {
            dataChanges = getDefaultDates ();
        }

        for (DataChange dataChange : dataChanges.getDataChanges ())
        {
            // Types that getType does not recognise return null and are skipped. Known types
            // without a case below are also ignored, because the switch has no default.
            DataChangeType dataChangeType = DataChangeType.getType (dataChange.getDataType ());
            if (dataChangeType != null)
            {
                switch (dataChangeType)
                {
                    case COUNTRIES:
                        preferencesEditor.putString (context.getString (R.string.settings_key_pref_date_countries), dataChange.getDateModified ());
                        break;
                    case CURRENCIES:
                        preferencesEditor.putString (context.getString (R.string.settings_key_pref_date_currencies), dataChange.getDateModified ());
                        break;
                    case QUESTION_GROUPS:
                        preferencesEditor.putString (context.getString (R.string.settings_key_pref_date_groups), dataChange.getDateModified ());
                        break;
                    case QUESTIONS:
                        preferencesEditor.putString (context.getString (R.string.settings_key_pref_date_questions), dataChange.getDateModified ());
                        break;
                    case TASKS:
                        preferencesEditor.putString (context.getString (R.string.settings_key_pref_date_tasks), dataChange.getDateModified ());
                        break;
                    case SUPPORTED_LANGUAGES:
                        preferencesEditor.putString (context.getString (R.string.settings_key_pref_date_languages), dataChange.getDateModified ());
                        break;
                }
            }
        }

        preferencesEditor.apply ();
    }

    @Override
    public String getLastLocale ()
    {
        // Falls back to the blank string resource when no language has been saved; onCreate always
        // saves one.
        return getSharedPreferences().getString (context.getString (R.string.settings_last_locale), context.getString (R.string.blank));
    }

    @Override
    public void setLastLocale (String lastLocale)
    {
        SharedPreferences.Editor preferencesEditor = getSharedPreferences ().edit ();
        preferencesEditor.putString (context.getString (R.string.settings_last_locale), lastLocale);
        preferencesEditor.apply ();
    }

    @Override
    public int getChangedLocalState ()
    {
        // Returns 0 when no state has been stored.
        return getSharedPreferences().getInt (context.getString (R.string.locale_changed_state), 0);
    }

    @Override
    public void setChangedLocalState (int localState)
    {
        SharedPreferences.Editor preferencesEditor = getSharedPreferences ().edit ();
        preferencesEditor.putInt (context.getString (R.string.locale_changed_state), localState);
        preferencesEditor.apply ();
    }

    /**
     * Always returns six entries in a fixed order: countries, currencies, questions, question
     * groups, tasks, languages. Any type with no stored date gets the default date from the
     * settings_local_storage_date string resource.
     */
    @Override
    public DataChanges getLocalStorageDataChanges ()
    {
        String defaultDate = context.getString (R.string.settings_local_storage_date);
        DataChanges dataChanges = new DataChanges ();
        List<DataChange> dataChangeList = new ArrayList<> ();

        SharedPreferences sharedPreferences = getSharedPreferences ();

        DataChange country = new DataChange ();
        country.setDataType (DataChangeType.COUNTRIES.getName ());
        country.setDateModified (sharedPreferences.getString (context.getString (R.string.settings_key_pref_date_countries), defaultDate));

        dataChangeList.add (country);

        DataChange currencies = new DataChange();
        currencies.setDataType (DataChangeType.CURRENCIES.getName ());
        currencies.setDateModified (sharedPreferences.getString (context.getString (R.string.settings_key_pref_date_currencies), defaultDate));

        dataChangeList.add (currencies);

        DataChange questions = new DataChange();
        questions.setDataType (DataChangeType.QUESTIONS.getName ());
        questions.setDateModified (sharedPreferences.getString (context.getString (R.string.settings_key_pref_date_questions), defaultDate));

        dataChangeList.add (questions);

        DataChange groups = new DataChange();
        groups.setDataType (DataChangeType.QUESTION_GROUPS.getName ());
        groups.setDateModified (sharedPreferences.getString (context.getString (R.string.settings_key_pref_date_groups), defaultDate));

        dataChangeList.add (groups);

        DataChange task = new DataChange();
        task.setDataType (DataChangeType.TASKS.getName ());
        task.setDateModified (sharedPreferences.getString (context.getString (R.string.settings_key_pref_date_tasks), defaultDate));

        dataChangeList.add (task);

        DataChange languages = new DataChange();
        languages.setDataType (DataChangeType.SUPPORTED_LANGUAGES.getName());
        languages.setDateModified (sharedPreferences.getString (context.getString (R.string.settings_key_pref_date_languages), defaultDate));

        dataChangeList.add (languages);

        dataChanges.setDataChanges (dataChangeList);
        return dataChanges;
    }

    /**
     * Parses the raw datachanges JSON resource into DataChange objects. Each element of its
     * DataChanges array is turned back into text and read by Gson.
     */
    private DataChanges getDefaultDates ()
    {
        DataChanges responseObject = new DataChanges ();
        List<DataChange> dataChanges = new ArrayList<> ();

        try
        {
            // This local Gson shadows the field of the same name and is used only inside this
            // method.
            Gson gson = new GsonBuilder ().create ();
            JSONObject jObject = new JSONObject (StringUtils.convertStreamToString (context.getResources ().openRawResource (R.raw.datachanges), "UTF-8"));

            JSONArray dataChangeList = jObject.optJSONArray ("DataChanges");
            for (int i = 0; i < dataChangeList.length (); i++)
            {
                JSONObject dataChangeItem = dataChangeList.optJSONObject (i);
                dataChanges.add (gson.fromJson (dataChangeItem.toString (), DataChange.class));
            }
        }
        catch (JSONException e)
        {
            // On a JSONException, the entries parsed before the error are kept and returned, so
            // the result may hold only some or none of the entries.
            ZapperLog.e (TAG, String.format ("DataChanges - JSONException : %s", e.getMessage ()), e);
        }
        responseObject.setDataChanges (dataChanges);
        return responseObject;
    }

    /**
     * Loads every stored method, then attaches to each the currency rows whose apmId equals its
     * id, running one query per method.
     */
    @Override
    public List<CheckVersionPaymentMethodsModel> getAlternatePaymentMethodsList () throws SQLException
    {
        RuntimeExceptionDao<CheckVersionPaymentMethodsModel, Integer> checkVersionPaymentMethodsModelDao = repositoryHelper.getRuntimeExceptionDao (CheckVersionPaymentMethodsModel.class);
        RuntimeExceptionDao<ApmCurrencies, Integer> currenciesDao = repositoryHelper.getRuntimeExceptionDao (ApmCurrencies.class);
        List<CheckVersionPaymentMethodsModel> checkVersionPaymentMethodsModels = checkVersionPaymentMethodsModelDao.queryForAll ();

        for (CheckVersionPaymentMethodsModel checkVersionPaymentMethodsModel : checkVersionPaymentMethodsModels)
        {
            List<ApmCurrencies> apmCurrenciesList = currenciesDao.queryForEq ("apmId", checkVersionPaymentMethodsModel.getId ());
            checkVersionPaymentMethodsModel.setSupportedCurrencies (apmCurrenciesList);
        }
        return checkVersionPaymentMethodsModels;
    }

    @Override
    public void savePaymentMethodsList (List<CheckVersionResponsePaymentMethod> paymentMethods)
    {
        // Both tables are emptied first, and nothing is written if clearing fails. A null list
        // still clears the tables, leaving no methods stored.
        if (clearAllCheckVersionPaymentMethods () && paymentMethods != null)
        {
            RuntimeExceptionDao<CheckVersionPaymentMethodsModel, Integer> checkVersionPaymentMethodsModelDao = repositoryHelper.getRuntimeExceptionDao (CheckVersionPaymentMethodsModel.class);
            RuntimeExceptionDao<ApmCurrencies, Integer> apmCurrenciesDao = repositoryHelper.getRuntimeExceptionDao (ApmCurrencies.class);
            for (CheckVersionResponsePaymentMethod responsePaymentMethod : paymentMethods)
            {
                CheckVersionPaymentMethodsModel checkVersionPaymentMethodsModel = new CheckVersionPaymentMethodsModel ();
                checkVersionPaymentMethodsModel.setId (responsePaymentMethod.Id);
                checkVersionPaymentMethodsModel.setIconUrl (responsePaymentMethod.IconUrl);
                checkVersionPaymentMethodsModel.setName (responsePaymentMethod.Name);

                // Each currency becomes its own row linked to the method by apmId; a method with
                // no currency list gets no currency rows.
                if (responsePaymentMethod.SupportedCurrencies != null)
                {
                    for (String currency : responsePaymentMethod.SupportedCurrencies)
                    {
                        ApmCurrencies apmCurrencies = new ApmCurrencies ();
                        apmCurrencies.setApmId (checkVersionPaymentMethodsModel.getId ());
                        apmCurrencies.setCurrency (currency);
                        apmCurrenciesDao.createOrUpdate (apmCurrencies);
                    }
                }

                // The method row is written after its currency rows. Ids repeated in the list
                // update the same row through createOrUpdate.
                checkVersionPaymentMethodsModelDao.createOrUpdate (checkVersionPaymentMethodsModel);
            }
        }
    }

    /**
     * Finds every currency row equal to the given code and looks up its method by id. The result
     * follows the order of the currency rows and is empty when none match.
     */
    @Override
    public List<CheckVersionPaymentMethodsModel> getAlternatePaymentMethodsForCurrency (String currency)
    {
        RuntimeExceptionDao<CheckVersionPaymentMethodsModel, Integer> checkVersionPaymentMethodsModelDao = repositoryHelper.getRuntimeExceptionDao (CheckVersionPaymentMethodsModel.class);
        RuntimeExceptionDao<ApmCurrencies, Integer> currenciesDao = repositoryHelper.getRuntimeExceptionDao (ApmCurrencies.class);

        List<ApmCurrencies> apmCurrenciesList = currenciesDao.queryForEq ("currency", currency);

        List<CheckVersionPaymentMethodsModel> models = new ArrayList<> ();
        for (ApmCurrencies apmCurrencies : apmCurrenciesList)
        {
            CheckVersionPaymentMethodsModel model = checkVersionPaymentMethodsModelDao.queryForId (apmCurrencies.getApmId ());
            models.add (model);
        }
        return models;
    }

    /**
     * Returns false, after logging, when clearing either table throws; the currency table is not
     * cleared if the method table fails.
     */
    private boolean clearAllCheckVersionPaymentMethods ()
    {
        try
        {
            TableUtils.clearTable (repositoryHelper.getConnectionSource (), CheckVersionPaymentMethodsModel.class);
            TableUtils.clearTable (repositoryHelper.getConnectionSource (), ApmCurrencies.class);
        }
        catch (SQLException e)
        {
            ZapperLog.e (TAG, e.getMessage (), e);
            return false;
        }
        return true;
    }

    /**
     * createOrUpdate updates a row when the new model's id matches an existing one, and inserts a
     * new row otherwise.
     */
    @Override
    public void saveGenericData(SaveGenericData saveGenericData)
    {
        RuntimeExceptionDao<GenericDataModel, Integer> genericDataModelDao = repositoryHelper.getRuntimeExceptionDao(GenericDataModel.class);
        genericDataModelDao.createOrUpdate(new GenericDataModel(saveGenericData.key, saveGenericData.value, saveGenericData.storageType));
    }

    /**
     * Matches on both key and storage type, returns the first such row as a result object, and
     * returns null when nothing matches or the query throws.
     */
    @Override
    public GetGenericDataResult getGenericData(GetGenericData getGenericData)
    {
        try
        {
            RuntimeExceptionDao<GenericDataModel, Integer> genericeDataModels = repositoryHelper.getRuntimeExceptionDao(GenericDataModel.class);
            List<GenericDataModel> genericData = genericeDataModels.query(genericeDataModels.queryBuilder().where().eq("key", getGenericData.key).and().eq("storagetype", getGenericData.storageType).prepare());
            if(genericData != null && genericData.size() > 0)
                return new GetGenericDataResult(genericData.get(0).getKey(), genericData.get(0).getValue(), genericData.get(0).getStorageType());
        }
        catch (SQLException e)
        {
            ZapperLog.e(TAG, e.getMessage (), e);
        }
        return null;
    }

    /**
     * Deletes all rows matching both key and storage type. Returns true only when at least one row
     * was removed, and false for no match or an SQLException.
     */
    @Override
    public boolean removeGenericData(RemoveGenericData removeGenericData)
    {
        RuntimeExceptionDao<GenericDataModel, Integer> genericeDataModels = repositoryHelper.getRuntimeExceptionDao(GenericDataModel.class);
        try
        {
            DeleteBuilder<GenericDataModel, Integer> deleteBuilder = genericeDataModels.deleteBuilder();
            deleteBuilder.where().eq("key", removeGenericData.key).and().eq("storagetype", removeGenericData.storageType);
            int deleteCount = deleteBuilder.delete();
            if(deleteCount > 0)
                return true;
        }
        catch (SQLException e)
        {
            ZapperLog.e(TAG, e.getMessage (), e);
        }
        return false;
    }

    @Override
    public CustomCameraSettings getCustomCameraSetting ()
    {
        try
        {
            SharedPreferences sharedPreferences = getSharedPreferences ();
            // The width key marks that settings were saved, since setCustomCameraSetting writes
            // all five together. Values missing despite that come back as 0 or null.
            if (sharedPreferences.contains (context.getString (R.string.custom_camera_setting_width)))
            {
                int width = sharedPreferences.getInt (context.getString (R.string.custom_camera_setting_width), 0);
                int height = sharedPreferences.getInt (context.getString (R.string.custom_camera_setting_height), 0);
                int api = sharedPreferences.getInt (context.getString (R.string.custom_camera_setting_api), 0);
                String appVersion = sharedPreferences.getString (context.getString (R.string.custom_camera_setting_app), null);
                String osVersion = sharedPreferences.getString (context.getString (R.string.custom_camera_setting_os), null);
                return new CustomCameraSettings (width, height, api, appVersion, osVersion);
            }
        }
        catch (Exception ex)
        {
            ZapperLog.e (TAG, ex.getMessage (), ex);
        }
        return null;
    }

    @Override
    public void setCustomCameraSetting (CustomCameraSettings customCameraSettings)
    {
        // A null argument is ignored, so the previously stored camera settings stay.
        if (customCameraSettings == null)
        {
            return;
        }

        try
        {
            SharedPreferences.Editor preferencesEditor = getSharedPreferences ().edit ();
            preferencesEditor.putInt (context.getString (R.string.custom_camera_setting_api), customCameraSettings.getCameraApi ());
            preferencesEditor.putInt (context.getString (R.string.custom_camera_setting_width), customCameraSettings.getWidth ());
            preferencesEditor.putInt (context.getString (R.string.custom_camera_setting_height), customCameraSettings.getHeight ());
            preferencesEditor.putString (context.getString (R.string.custom_camera_setting_app), customCameraSettings.getAppVersion ());
            preferencesEditor.putString (context.getString (R.string.custom_camera_setting_os), customCameraSettings.getOsVersion ());
            preferencesEditor.apply ();
        }
        catch (Exception ex)
        {
            ZapperLog.e (TAG, ex.getMessage (), ex);
        }
    }

    @Override
    public PaymentMethodTypesResponse getPaymentMethodTypesResponse ()
    {
        try
        {
            SharedPreferences sharedPreferences = getSharedPreferences ();
            // Gson returns null for an empty string, so a missing key yields null. Malformed JSON
            // throws, is logged, and also yields null.
            String json = sharedPreferences.getString (PMTYPE, "");
            return gson.fromJson (json, PaymentMethodTypesResponse.class);
        }
        catch (Exception ex)
        {
            ZapperLog.e (TAG, ex.getMessage (), ex);
        }
        return null;
    }

    @Override
    public void setPaymentMethodTypesResponse (PaymentMethodTypesResponse response)
    {
        try
        {
            SharedPreferences.Editor preferencesEditor = getSharedPreferences ().edit ();
            // Gson writes a null response as the text "null", which reads back as null.
            preferencesEditor.putString (PMTYPE, gson.toJson (response));
            preferencesEditor.apply ();
        }
        catch (Exception ex)
        {
            ZapperLog.e (TAG, ex.getMessage (), ex);
        }
    }

    @Override
    public String getDefaultPaymentMethodId ()
    {
        try
        {
            SharedPreferences sharedPreferences = getSharedPreferences ();
            // Stored as a plain id string, not JSON; an empty string comes back when no default
            // was set.
            String json = sharedPreferences.getString (PMETHOD_DEFAULT, "");
            return json;
        }
        catch (Exception ex)
        {
            ZapperLog.e (TAG, ex.getMessage (), ex);
        }
        return "";
    }

    @Override
    public void setDefaultPaymentMethodId (String id)
    {
        try
        {
            SharedPreferences.Editor preferencesEditor = getSharedPreferences ().edit ();
            // A null id is stored as a null string value, which makes the getter return an empty
            // string.
            preferencesEditor.putString (PMETHOD_DEFAULT, id);
            preferencesEditor.apply ();
        }
        catch (Exception ex)
        {
            ZapperLog.e (TAG, ex.getMessage (), ex);
        }
    }
}
