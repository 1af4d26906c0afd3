/*
 * Stores security values as strings in Android SharedPreferences, each under a key made of a fixed
 * prefix plus the type's toString(), and reports device and client details to the security layer.
 * getPersistedData rebuilds a typed PersistableValue from the stored string through a switch on
 * the type. hasValidPersistedData, doesGeneratedDataExist, ensureGeneratedDataExists and
 * getDeviceId all build on that read. Writes and removals go through setPersistedData or the two
 * clear methods, which drop different sets of keys. The checkVersion flag is plain state, set and
 * read through the interface.
 */
package com.zenlaro.android.security.data;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.zenlaro.android.R;
import com.zenlaro.android.model.ZapperApplication;
import com.zenlaro.android.security.data.dynamic.DeviceHash;
import com.zenlaro.android.security.data.persisted.AdvertisingID;
import com.zenlaro.android.security.data.persisted.ApiIdentificationGuid;
import com.zenlaro.android.security.data.persisted.DeviceIsRegistered;
import com.zenlaro.android.security.data.persisted.FcmPushToken;
import com.zenlaro.android.security.data.persisted.GcmRegisteredVersion;
import com.zenlaro.android.security.data.persisted.InstallTimestamp;
import com.zenlaro.android.security.data.persisted.LastUctDate;
import com.zenlaro.android.security.data.persisted.OtpComplete;
import com.zenlaro.android.security.data.persisted.RsaKeySet;
import com.zenlaro.android.security.data.persisted.UserGuid;
import com.zenlaro.android.security.enums.PersistedSecurityDataType;
import com.zenlaro.android.security.interfaces.PersistableValue;
import com.zenlaro.android.security.interfaces.SecurityValueProvider;
import com.zenlaro.android.util.PrefUtil;

import la.droid.lib.zapper.util.ZapperLog;

public class SharedPreferencesSecurityValueProvider implements SecurityValueProvider {
    /**
     * Prepended to every type's toString(), so a type whose toString() gives API_GUID is stored
     * under "SharedPreferencesSecurityValueProvider_API_GUID".
     */
    private static final String PERSISTED_VALUE_PREFIX = "SharedPreferencesSecurityValueProvider_";

    /**
     * Used for all preference access and resource lookups here; getClientVersion and
     * getDeviceAlias use the application object instead.
     */
    private Context context;
    /**
     * Only stored by setCheckVersion and returned by isCheckVersion; nothing else in this class
     * reads it.
     */
    private boolean checkVersion;
    private String deviceToken;

    public SharedPreferencesSecurityValueProvider(Context context) {
        this.context = context;
    }

    @Override
    public void setCheckVersion(boolean checkVersion) {
        this.checkVersion = checkVersion;
    }

    /**
     * Every read, write and removal builds its key here, so they all address the same entry for a
     * given type.
     */
    private String getPersistableKey(PersistedSecurityDataType type) {
        return PERSISTED_VALUE_PREFIX + type.toString();
    }

    @Override
    public boolean hasValidPersistedData(PersistedSecurityDataType type) {
        // A missing key gives null, which counts as invalid rather than throwing.
        PersistableValue<?> value = this.getPersistedData(type);
        return value != null && value.isValid();
    }

    @Override
    public PersistableValue<?> getPersistedData(PersistedSecurityDataType type) {
        String key = this.getPersistableKey(type);
        String stringValue = PrefUtil.getSharedPreferences(this.context)
                .getString(key, null);
        // The key is absent if it was never saved or was removed by one of the clear methods, so
        // callers must handle null.
        if (stringValue == null) {
            return null;
        }
        PersistableValue value = null;

        // Each case creates the matching value type and has it parse the stored string; a type not
        // listed here reaches default and null is returned even though a string was stored.
        switch (type) {
            case API_GUID:
                value = new ApiIdentificationGuid();
                value.initializeInstance(stringValue);
                break;
            case INSTALL_TIMESTAMP:
                value = new InstallTimestamp();
                value.initializeInstance(stringValue);
                break;
            case RSA_KEY_SET:
                value = new RsaKeySet();
                value.initializeInstance(stringValue);
                break;
            case DEVICE_IS_REGISTERED:
                value = new DeviceIsRegistered();
                value.initializeInstance(stringValue);
                break;
            case USER_GUID:
                value = new UserGuid();
                value.initializeInstance(stringValue);
                break;
            case OTP_COMPLETE:
                value = new OtpComplete();
                value.initializeInstance(stringValue);
                break;
            case ADVERTISING_ID:
                value = new AdvertisingID();
                value.initializeInstance(stringValue);
                break;
            case LAST_UCT_DATE:
                value = new LastUctDate();
                value.initializeInstance(stringValue);
                break;
            case GCM_REGISTERED_VERSION:
                value = new GcmRegisteredVersion();
                value.initializeInstance(stringValue);
                break;
            case FCM_REGISTRATION_ID:
                value = new FcmPushToken();
                value.initializeInstance(stringValue);
                break;
            default:
                break;
        }

        return value;
    }

    @Override
    public void setPersistedData(PersistedSecurityDataType type, PersistableValue value) {
        String key = this.getPersistableKey(type);
        // apply() writes asynchronously, so the change may not be on disk when this returns; value
        // must be non-null because getPersistableValue is called on it.
        this.context.getSharedPreferences(this.context.getString(R.string.qrd_lib_name_prefs),
                Context.MODE_PRIVATE).edit().putString(key, value.getPersistableValue()).apply();
    }

    @Override
    public RsaKeySet getNewRsaKeySet() {
        // A new key pair is made on every call and nothing is saved; the caller must pass it to
        // setPersistedData to keep it.
        RsaKeySet newKeySet = new RsaKeySet();
        newKeySet.generateRsaKeys();
        return newKeySet;
    }

    @Override
    public String getClientVersion() {
        ZapperApplication application = ZapperApplication.getApplication();
        try {
            // Returns this app's versionName; on NameNotFoundException the error is logged and
            // null is returned.
            return application.getPackageManager().getPackageInfo(
                    application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ZapperLog.e("SharedPreferencesSecurityValueProvider",
                    e.getMessage(), e);
            return null;
        }
    }

    @Override
    public String getPlatformName() {
        return "Android";
    }

    @Override
    public String getPlatformVersion() {
        // The API level as text, e.g. SDK_INT 33 gives "33".
        return Integer.toString(android.os.Build.VERSION.SDK_INT);
    }

    @Override
    public String getDeviceAlias() {
        // Three sources are tried in order: the display name of the device owner's contacts
        // profile, then the Bluetooth adapter name, then the device model.
        Cursor c = null;
        try {
            ContentResolver cr = ZapperApplication.getApplication().getContentResolver();
            c = cr.query(ContactsContract.Profile.CONTENT_URI,
                    null, null, null, null);
            // An empty profile or a null cursor makes the next reads throw, and the catch below
            // treats that as failure; a null display name is returned as is, since only exceptions
            // reach the fallbacks.
            c.moveToFirst();
            int idx = c.getColumnIndex(ContactsContract.Profile.DISPLAY_NAME);
            String name = c.getString(idx);
            c.close();
            return name;

        } catch (Throwable thr) {
            // Closes the cursor only if the query returned one that is still open, so a failed
            // read does not leave it open.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        try {
            // getDefaultAdapter returns null on devices without Bluetooth; the resulting exception
            // selects Build.MODEL.
            return BluetoothAdapter.getDefaultAdapter().getName();
        } catch (Throwable t) {
            return Build.MODEL;
        }
    }

    @Override
    public String getLastUTCDate() {
        String key = this.getPersistableKey(PersistedSecurityDataType.LAST_UCT_DATE);
        // Unlike getPersistedData, the raw string is returned without parsing, and "" when nothing
        // is stored.
        return this.context.getSharedPreferences(this.context.getString(R.string.qrd_lib_name_prefs),
                Context.MODE_PRIVATE).getString(key, "");
    }

    @Override
    public int getGcmRegisteredVersion() {
        String key = this.getPersistableKey(PersistedSecurityDataType.GCM_REGISTERED_VERSION);
        SharedPreferences prefs = this.context.getSharedPreferences(this.context.getString(R.string.qrd_lib_name_prefs),
                Context.MODE_PRIVATE);
        int version = 0;

        try {
            // A missing key gives "", which fails to parse, is logged and leaves 0; a stored "12"
            // returns 12.
            version = Integer.parseInt(prefs.getString(key, ""));
        } catch (NumberFormatException nfe) {
            ZapperLog.e("SharedPreferencesSecurityValueProvider",
                    nfe.getMessage(), nfe);
        }

        return version;
    }

    @Override
    public boolean isCheckVersion() {
        return this.checkVersion;
    }

    @Override
    public String getHardwareId() {
        // Read from system secure settings on each call; it is not stored by this class.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public DeviceHash getDeviceHash() {
        // A new DeviceHash is built on each call with this provider passed in.
        return new DeviceHash(this);
    }

    @Override
    public boolean doesGeneratedDataExist() {
        // Only these three types count as generated data; LAST_UCT_DATE is written by
        // ensureGeneratedDataExists but not checked here, and the && stops at the first invalid
        // value.
        return (this.hasValidPersistedData(PersistedSecurityDataType.API_GUID)
                && this.hasValidPersistedData(PersistedSecurityDataType.INSTALL_TIMESTAMP)
                && this.hasValidPersistedData(PersistedSecurityDataType.RSA_KEY_SET));
    }

    @Override
    public void ensureGeneratedDataExists() {
        // Each value is regenerated on its own and only when missing or invalid, so valid stored
        // values survive; an invalid stored RSA key set is replaced by new keys.
        if (!this.hasValidPersistedData(PersistedSecurityDataType.INSTALL_TIMESTAMP)) {
            PersistableValue value = new InstallTimestamp();
            value.initializeInstanceWithNewData();
            this.setPersistedData(PersistedSecurityDataType.INSTALL_TIMESTAMP, value);
        }

        // A fresh LAST_UCT_DATE value is written only when no valid one is stored.
        if (!hasValidPersistedData(PersistedSecurityDataType.LAST_UCT_DATE))  {
            PersistableValue value = new LastUctDate();
            value.initializeInstanceWithNewData();
            this.setPersistedData(PersistedSecurityDataType.LAST_UCT_DATE, value);
        }

        if (!this.hasValidPersistedData(PersistedSecurityDataType.API_GUID)) {
            PersistableValue value = new ApiIdentificationGuid();
            value.initializeInstanceWithNewData();
            this.setPersistedData(PersistedSecurityDataType.API_GUID, value);
        }

        if (!this.hasValidPersistedData(PersistedSecurityDataType.RSA_KEY_SET)) {
            PersistableValue value = new RsaKeySet();
            value.initializeInstanceWithNewData();
            this.setPersistedData(PersistedSecurityDataType.RSA_KEY_SET, value);
        }
    }

    @Override
    public void deleteSymmetricKeyRelatedData() {
        // Removes the three generated values plus the registration flag, leaving user GUID, OTP
        // state, push token, registered version, date and advertising ID in place; the next
        // ensureGeneratedDataExists regenerates the removed generated values.
        String apiGuidKey = this.getPersistableKey(PersistedSecurityDataType.API_GUID);
        String timestampKey = this.getPersistableKey(PersistedSecurityDataType.INSTALL_TIMESTAMP);
        String deviceIsRegisteredKey = this.getPersistableKey(PersistedSecurityDataType.DEVICE_IS_REGISTERED);
        String keySetKey = this.getPersistableKey(PersistedSecurityDataType.RSA_KEY_SET);

        this.context.getSharedPreferences(this.context.getString(R.string.qrd_lib_name_prefs),
                Context.MODE_PRIVATE).edit()
                .remove(apiGuidKey)
                .remove(timestampKey)
                .remove(deviceIsRegisteredKey)
                .remove(keySetKey)
                .apply();
    }

    @Override
    public void clearGeneratedData() {
        // Removes all ten types that getPersistedData can rebuild, in a single apply, so
        // afterwards every getPersistedData call returns null until values are saved again.
        String apiGuidKey = this.getPersistableKey(PersistedSecurityDataType.API_GUID);
        String timestampKey = this.getPersistableKey(PersistedSecurityDataType.INSTALL_TIMESTAMP);
        String deviceIsRegisteredKey = this.getPersistableKey(PersistedSecurityDataType.DEVICE_IS_REGISTERED);
        String keySetKey = this.getPersistableKey(PersistedSecurityDataType.RSA_KEY_SET);
        String userIdKey = this.getPersistableKey(PersistedSecurityDataType.USER_GUID);
        String otpCompleteKey = this.getPersistableKey(PersistedSecurityDataType.OTP_COMPLETE);
        String registrationIdKey = this.getPersistableKey(PersistedSecurityDataType.FCM_REGISTRATION_ID);
        String gcmRegisteredVersionKey = this.getPersistableKey(PersistedSecurityDataType.GCM_REGISTERED_VERSION);
        String lastUTCDateKey = this.getPersistableKey(PersistedSecurityDataType.LAST_UCT_DATE);
        String advertisingIdKey = this.getPersistableKey(PersistedSecurityDataType.ADVERTISING_ID);

        this.context.getSharedPreferences(this.context.getString(R.string.qrd_lib_name_prefs),
                Context.MODE_PRIVATE).edit()
                .remove(apiGuidKey)
                .remove(timestampKey)
                .remove(deviceIsRegisteredKey)
                .remove(keySetKey)
                .remove(userIdKey)
                .remove(otpCompleteKey)
                .remove(registrationIdKey)
                .remove(gcmRegisteredVersionKey)
                .remove(lastUTCDateKey)
                .remove(advertisingIdKey)
                .apply();


    }

    @Override
    public String getDeviceId() {
        String value = null;
        // Returns null when no API GUID is stored; the cast relies on getValue giving a String for
        // this type.
        if (this.getPersistedData(PersistedSecurityDataType.API_GUID) != null) {
            value = (String) this.getPersistedData(PersistedSecurityDataType.API_GUID).getValue();
        }
        return value;
    }

    @Override
    public String getSuffix() {
        return "ZAPPER";
    }
}
