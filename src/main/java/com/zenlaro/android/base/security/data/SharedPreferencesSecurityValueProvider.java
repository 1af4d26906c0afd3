/*
 * Persists security values as strings in Android SharedPreferences, under keys made from a fixed
 * prefix plus the data type. It turns them back into typed PersistableValue objects by creating
 * the matching class and calling initializeInstance. hasValidPersistedData,
 * doesGeneratedDataExist, ensureGeneratedDataExists and getDeviceId all build on getPersistedData.
 * ensureGeneratedDataExists writes back, through setPersistedData, any install timestamp, last UTC
 * date, API GUID or RSA key set that is missing or invalid, and two delete methods remove groups
 * of keys. The other methods report platform and device details such as app version, SDK level,
 * Android ID and an alias, or read two stored values as raw strings.
 */
package com.zenlaro.android.base.security.data;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Pair;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.android.zcore_network.retrofit.security.dynamic.DeviceHash;
import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;
import com.android.zcore_network.retrofit.security.persisted.AdvertisingID;
import com.android.zcore_network.retrofit.security.persisted.ApiIdentificationGuid;
import com.android.zcore_network.retrofit.security.persisted.DeviceIsRegistered;
import com.android.zcore_network.retrofit.security.persisted.FcmPushToken;
import com.android.zcore_network.retrofit.security.persisted.GcmRegisteredVersion;
import com.android.zcore_network.retrofit.security.persisted.InstallTimestamp;
import com.android.zcore_network.retrofit.security.persisted.LastUctDate;
import com.android.zcore_network.retrofit.security.persisted.RsaKeySet;
import com.android.zcore_network.retrofit.security.persisted.UserGuid;
import com.zenlaro.android.R;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.security.models.OtpComplete;
import com.zenlaro.android.base.util.PrefUtil;

/**
 * An implementation of a SecurityValueProvider that uses Android SharedPreferences to store its data.
 */
public class SharedPreferencesSecurityValueProvider implements SecurityValueProvider {

    /**
     * Prefix on every key this class writes, which keeps its entries apart from other values in
     * the same preferences file.
     */
    private static final String PERSISTED_VALUE_PREFIX = "SharedPreferencesSecurityValueProvider_";

    /**
     * Used to open preferences, string resources and the content resolver; getClientVersion and
     * getDeviceAlias use ZapperApplication.getApplication() instead.
     */
    private Context context;
    /**
     * Only stored and returned through setCheckVersion and isCheckVersion; it is false until set.
     */
    private boolean checkVersion;

    private String deviceToken;


    public SharedPreferencesSecurityValueProvider(Context context) {
        this.context = context;
    }


    private String getPersistableKey(PersistedSecurityDataType dataType) {
        // If the enum keeps its default toString, API_GUID maps to the key
        // "SharedPreferencesSecurityValueProvider_API_GUID".
        return PERSISTED_VALUE_PREFIX + dataType.toString();
    }


    @Override
    public void setCheckVersion(boolean checkVersion) {
        this.checkVersion = checkVersion;
    }


    @Override
    public boolean hasValidPersistedData(PersistedSecurityDataType dataType) {
        // Decodes the stored string fully, so a value that is present but fails isValid counts as
        // absent, and ensureGeneratedDataExists then regenerates it.
        PersistableValue<?> persistedData = getPersistedData(dataType);
        return (persistedData != null && persistedData.isValid());
    }


    @SuppressWarnings("unchecked")
    @Override
    public PersistableValue<?> getPersistedData(PersistedSecurityDataType dataType) {
        // This returns null when the key is absent.
        PersistableValue value = null;
        // Reads come from PrefUtil's preferences while setPersistedData writes to the file named
        // by R.string.qrd_lib_name_prefs, so both must resolve to the same file for a written
        // value to be read back.
        SharedPreferences settings = PrefUtil.getSharedPreferences(context);
        String encodedData;
        String keyName = getPersistableKey(dataType);

        encodedData = settings.getString(keyName, null);

        if (encodedData == null)
            return null;

        // Each case builds a new typed value and decodes the string into it. The boolean returned
        // by initializeInstance is ignored, so a value that failed to parse is still returned and
        // callers must rely on isValid. A type with no case here leaves value null.
        switch (dataType) {
            case FCM_REGISTRATION_ID:
                value = new FcmPushToken();
                value.initializeInstance(encodedData);
                break;
            case API_GUID:
                value = new ApiIdentificationGuid();
                value.initializeInstance(encodedData);
                break;
            case INSTALL_TIMESTAMP:
                value = new InstallTimestamp();
                value.initializeInstance(encodedData);
                break;
            case DEVICE_IS_REGISTERED:
                value = new DeviceIsRegistered();
                value.initializeInstance(encodedData);
                break;
            case LAST_UCT_DATE:
                // Callers can also read the stored date through getLastUTCDate()
                value = new LastUctDate();
                value.initializeInstance(encodedData);
                break;
            case USER_GUID:
                value = new UserGuid();
                value.initializeInstance(encodedData);
                break;
            case RSA_KEY_SET:
                value = new RsaKeySet();
                value.initializeInstance(encodedData);
                break;
            case OTP_COMPLETE:
                value = new OtpComplete();
                value.initializeInstance(encodedData);
                break;
            case GCM_REGISTERED_VERSION:
                value = new GcmRegisteredVersion();
                value.initializeInstance(encodedData);
                break;
            case ADVERTISING_ID:
                value = new AdvertisingID();
                value.initializeInstance(encodedData);
                break;
        }

        return value;
    }


    @Override
    public void setPersistedData(PersistedSecurityDataType dataType, PersistableValue persistableValue) {
        String keyName = getPersistableKey(dataType);
        SharedPreferences mPrefs = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);

        // A null persistableValue throws here, and putString with a null string acts as a removal
        // of the key in SharedPreferences.
        String dataValue = persistableValue.getPersistableValue();
        // apply() updates the in-memory map at once and writes to disk in the background, so later
        // reads in the same process see the value.
        mPrefs.edit()
                .putString(keyName, dataValue)
                .apply();
    }


    @Override
    public RsaKeySet getNewRsaKeySet() {
        // Generates a fresh key set on each call without persisting it; storing it needs a
        // separate setPersistedData call with RSA_KEY_SET.
        RsaKeySet rsaKeySet = new RsaKeySet();
        rsaKeySet.generateRsaKeys();
        return rsaKeySet;
    }


    @Override
    public String getClientVersion() {
        ZapperApplication application = ZapperApplication.getApplication();
        try {
            // Version name of the app's own package; if the package lookup fails, the error is
            // logged and null is returned.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ZapperLog.e("SharedPreferencesSecurityValueProvider", e.getMessage(), e);
        }
        return null;
    }


    @Override
    public String getPlatformName() {
        return "Android";
    }


    @Override
    public String getPlatformVersion() {
        // SDK level as a decimal string, for example "30" on API level 30.
        return Integer.toString(Build.VERSION.SDK_INT);
    }


    @Override
    public String getDeviceAlias() {
        String defaultName;
        Cursor c = null;
        try {
            // A null cursor, an empty profile (moveToFirst fails and getString then throws) or a
            // denied contacts permission all jump to the fallback. A null display name is returned
            // as it is.
            c = ZapperApplication.getApplication().getContentResolver().query(ContactsContract.Profile.CONTENT_URI, null, null, null, null);
            c.moveToFirst();
            defaultName = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            c.close();
            return defaultName;
        } catch (Throwable e) {    // Anything bad happens accessing the Profile, fall back to the Bluetooth name or device model
            // Closes the cursor when the exception came before the close above.
            if (c != null && !c.isClosed())
                c.close();

            try {
                // getDefaultAdapter returns null on devices without Bluetooth, which throws here
                // and falls through to the model name; a null adapter name is returned unchanged.
                defaultName = BluetoothAdapter.getDefaultAdapter().getName();
            } catch (Throwable a) {
                defaultName = android.os.Build.MODEL;
            }
        }
        return defaultName;
    }


    @Override
    public String getLastUTCDate() {
        String keyName = getPersistableKey(PersistedSecurityDataType.LAST_UCT_DATE);
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
        // Returns the raw stored string, or "" when absent, without decoding or validating it
        // through LastUctDate.
        return prefs.getString(keyName, "");
    }


    @Override
    public int getGcmRegisteredVersion() {
        String keyName = getPersistableKey(PersistedSecurityDataType.GCM_REGISTERED_VERSION);

        int gcmRegisteredVersion = 0;
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
        try {
            // An absent key yields "", and that or any non-numeric text fails to parse, is logged
            // and leaves 0; a stored "12" returns 12.
            gcmRegisteredVersion = Integer.parseInt(prefs.getString(keyName, ""));
        } catch (NumberFormatException e) {
            ZapperLog.e("SharedPreferencesSecurityValueProvider", e.getMessage(), e);
        }
        return gcmRegisteredVersion;
    }


    @Override
    public boolean isCheckVersion() {
        return checkVersion;
    }


    @Override
    public String getHardwareId() {
        // Settings.Secure.ANDROID_ID, read fresh on each call.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    @Override
    public String getSuffix() {
        return "ZAPPER";
    }


    @Override
    public DeviceHash getDeviceHash() {
        // Builds a new DeviceHash on each call, passing this provider to it.
        return new DeviceHash(this);
    }


    /**
     * Each check reloads and decodes its value, and && stops at the first one that is missing or
     * invalid.
     */
    @Override
    public boolean doesGeneratedDataExist() {
        // LAST_UCT_DATE is not checked here, even though ensureGeneratedDataExists creates it.
        return (hasValidPersistedData(PersistedSecurityDataType.API_GUID)
                && hasValidPersistedData(PersistedSecurityDataType.INSTALL_TIMESTAMP)
                && hasValidPersistedData(PersistedSecurityDataType.RSA_KEY_SET));
    }

    /**
     * Ensures the install timestamp, last UTC date, API GUID and RSA keys exist. Creates them if needed; otherwise,
     * this method does nothing.
     */

    @Override
    public void ensureGeneratedDataExists() {
        // Each value is checked and created on its own, so a partial set is completed without
        // replacing values that are already valid. DEVICE_IS_REGISTERED, which
        // deleteSymmetricKeyRelatedData also removes, is not recreated here.
        PersistableValue value;
        if (!hasValidPersistedData(PersistedSecurityDataType.INSTALL_TIMESTAMP)) {
            value = new InstallTimestamp();
            value.initializeInstanceWithNewData();
            setPersistedData(PersistedSecurityDataType.INSTALL_TIMESTAMP, value);
        }

        // This branch runs only when no valid date has been stored.
        if (!hasValidPersistedData(PersistedSecurityDataType.LAST_UCT_DATE)) {
            value = new LastUctDate();
            value.initializeInstanceWithNewData();
            setPersistedData(PersistedSecurityDataType.LAST_UCT_DATE, value);
        }

        if (!hasValidPersistedData(PersistedSecurityDataType.API_GUID)) {
            value = new ApiIdentificationGuid();
            value.initializeInstanceWithNewData();
            setPersistedData(PersistedSecurityDataType.API_GUID, value);
        }

        if (!hasValidPersistedData(PersistedSecurityDataType.RSA_KEY_SET)) {
            value = new RsaKeySet();
            // Key generation happens inside initializeInstanceWithNewData, and the key set is
            // persisted right away so that a later call finds it valid and keeps it.
            value.initializeInstanceWithNewData();
            setPersistedData(PersistedSecurityDataType.RSA_KEY_SET, value);
        }
    }

    /**
     * Removes the persisted API GUID, install timestamp, registration flag and RSA key set.
     */

    @Override
    public void deleteSymmetricKeyRelatedData() {
        // Leaves the user GUID, OTP flag, push and GCM data, last UTC date and advertising ID in
        // place; the four removals share one editor, so they are applied together.
        String guid = getPersistableKey(PersistedSecurityDataType.API_GUID);
        String installTimestamp = getPersistableKey(PersistedSecurityDataType.INSTALL_TIMESTAMP);
        String dr = getPersistableKey(PersistedSecurityDataType.DEVICE_IS_REGISTERED);
        String rs = getPersistableKey(PersistedSecurityDataType.RSA_KEY_SET);

        SharedPreferences mPrefs = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
        mPrefs.edit()
                .remove(guid)
                .remove(installTimestamp)
                .remove(dr)
                .remove(rs)
                .apply();

    }

    @Override
    public void clearGeneratedData() {
        // Removes the key of each of the ten types getPersistedData can decode, in one editor
        // transaction; other keys in the file are untouched.
        String guid = getPersistableKey(PersistedSecurityDataType.API_GUID);
        String installTimestamp = getPersistableKey(PersistedSecurityDataType.INSTALL_TIMESTAMP);
        String dr = getPersistableKey(PersistedSecurityDataType.DEVICE_IS_REGISTERED);
        String rs = getPersistableKey(PersistedSecurityDataType.RSA_KEY_SET);
        String ug = getPersistableKey(PersistedSecurityDataType.USER_GUID);
        String otp = getPersistableKey(PersistedSecurityDataType.OTP_COMPLETE);
        String frid = getPersistableKey(PersistedSecurityDataType.FCM_REGISTRATION_ID);
        String gcmversion = getPersistableKey(PersistedSecurityDataType.GCM_REGISTERED_VERSION);
        String luct = getPersistableKey(PersistedSecurityDataType.LAST_UCT_DATE);
        String advId = getPersistableKey(PersistedSecurityDataType.ADVERTISING_ID);
        SharedPreferences mPrefs = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
        mPrefs.edit()
                .remove(guid)
                .remove(installTimestamp)
                .remove(dr)
                .remove(rs)
                .remove(ug)
                .remove(otp)
                .remove(frid)
                .remove(gcmversion)
                .remove(luct)
                .remove(advId)
                .apply();
    }

    @Override
    public String getDeviceId() {
        // Reads and decodes API_GUID twice, then returns its value as a String, or null when no
        // GUID is stored.
        return getPersistedData(PersistedSecurityDataType.API_GUID) != null ? (String) getPersistedData(PersistedSecurityDataType.API_GUID).getValue() : null;
    }

}
