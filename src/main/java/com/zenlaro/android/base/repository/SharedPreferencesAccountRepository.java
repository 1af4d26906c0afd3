/*
 * Keeps the user's account data in one private SharedPreferences file, whose name comes from the
 * qrd_lib_name_prefs string resource. Profile fields use keys that SettingsKey builds from a
 * question id in the PERSONAL group, and the other flags and values use string-resource keys.
 * getZapperAccount rebuilds a fresh AccountModel from those keys, filling in defaults for anything
 * missing. save writes many fields only when they hold a value, and deleteAccount removes a fixed
 * set of keys. The file also holds a lazily created Crashlytics GUID and a Facebook profile made
 * of a version and a data string.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.zcore.stringutil.DateDeserializer;
import com.zenlaro.android.R;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.repository.interfaces.AccountRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.base.security.models.FacebookProfile;

import java.util.Date;
import java.util.UUID;

import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionGroupEnum;
import la.droid.lib.zapper.constant.SettingsKey;

@SuppressWarnings("ConstantConditions")
public class SharedPreferencesAccountRepository extends BaseRepository implements AccountRepository {

    /**
     * Converts the date of birth both ways: save uses serialize to turn a Date into the stored
     * string, and getDOBFromSharedPreferences uses deserialize to turn it back.
     */
    private final DateDeserializer dateDeserializer;

    public SharedPreferencesAccountRepository(Context context, RepositoryHelper repositoryHelper, DateDeserializer dateDeserializer) {
        super(context, repositoryHelper);
        this.dateDeserializer = dateDeserializer;
    }

    @Override
    public AccountModel getZapperAccount() {
        AccountModel accountModel = new AccountModel();
        // Every method opens the file by this same resource name in MODE_PRIVATE, so all readers
        // and writers share one store.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
        int personalQuestionGroup = QuestionGroupEnum.PERSONAL.getId();
        String firstName = sharedPreferences.getString(SettingsKey.getSettingsKey(context, QuestionEnum.FIRSTNAME.getId(), personalQuestionGroup), "");
        String lastName = sharedPreferences.getString(SettingsKey.getSettingsKey(context, QuestionEnum.LASTNAME.getId(), personalQuestionGroup), "");
        accountModel.setFirstName(firstName);
        accountModel.setLastName(lastName);
        accountModel.setEmail(sharedPreferences.getString(SettingsKey.getSettingsKey(context, QuestionEnum.EMAIL.getId(), QuestionGroupEnum.PERSONAL.getId()), ""));
        // Null when no date of birth is stored, as decided in getDOBFromSharedPreferences.
        accountModel.setDateOfBirth(getDOBFromSharedPreferences(sharedPreferences, personalQuestionGroup));
        accountModel.setUserProfileDetailsSentToApi(sharedPreferences.getBoolean(context.getString(R.string.settings_key_user_profile_sent_to_api), false));
        // Defaults to 0 when the key is unset, even though save treats -1, not 0, as the value
        // that means "leave unchanged".
        accountModel.setPhonePrefix(sharedPreferences.getInt(context.getString(R.string.settings_key_pref_phone_country), 0));
        accountModel.setPhoneNumber(sharedPreferences.getString(SettingsKey.getSettingsKey(context, QuestionEnum.PHONE_NUMBER.getId(), personalQuestionGroup), ""));
        accountModel.setPhoneNumberVerified(sharedPreferences.getString(context.getString(R.string.qrd_lib_pref_verified_phone_number), ""));
        accountModel.setAcceptedTermsAndConditions(sharedPreferences.getBoolean(context.getString(R.string.settings_key_pref_tc_agreed), false));
        accountModel.setHasWalkthroughBeenShown(sharedPreferences.getBoolean(context.getString(R.string.settings_has_walkthrough_been_shown), false));
        accountModel.setVoucherHash(sharedPreferences.getString(context.getString(R.string.settings_key_pref_voucher_hash), ""));
        // Coordinates are stored as the raw bits of a double in a long. When the key is missing,
        // the default -1L has every bit set, and Double.longBitsToDouble reads that pattern as
        // NaN, so the model gets -1. A NaN that was saved on purpose also reads back as -1.
        if (Double.isNaN(Double.longBitsToDouble(sharedPreferences.getLong(context.getString(R.string.user_location_longitude), -1)))) {
            accountModel.setLongitude(-1);
        } else {
            accountModel.setLongitude(Double.longBitsToDouble(sharedPreferences.getLong(context.getString(R.string.user_location_longitude), -1)));
        }
        if (Double.isNaN(Double.longBitsToDouble(sharedPreferences.getLong(context.getString(R.string.user_location_latitude), -1)))) {
            accountModel.setLatitude(-1);
        } else {
            accountModel.setLatitude(Double.longBitsToDouble(sharedPreferences.getLong(context.getString(R.string.user_location_latitude), -1)));
        }
        // Accuracy is stored directly as a float, so a missing key simply yields -1f.
        accountModel.setAccuracy(sharedPreferences.getFloat(context.getString(R.string.user_location_accuracy), -1f));
        accountModel.setIsoCountryCode(sharedPreferences.getString(SettingsKey.getSettingsKey(context, QuestionEnum.ISO_COUNTRY_CODE.getId(), QuestionGroupEnum.PERSONAL.getId()), ""));
        accountModel.setBadgeCountUpdateStatusApplied(sharedPreferences.getBoolean(context.getString(R.string.settings_has_badge_count_update_status), false));

        return accountModel;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {

    }

    @Override
    public String getCrashlyticsGuid() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
        String guidKey = context.getString(R.string.settings_key_user_crashlytics_guid);
        // A null default, not "", is what lets the check below tell an absent key apart from a
        // stored value.
        String guid = sharedPreferences.getString(guidKey, null);
        if (guid == null) {
            // Made only on the first call; every later call returns the same stored value.
            // deleteAccount does not remove this key, so the GUID survives account deletion.
            guid = UUID.randomUUID().toString();
            // apply updates the in-memory map at once, so a call made right after this one already
            // sees the new GUID.
            sharedPreferences.edit().putString(guidKey, guid).apply();
        }
        return guid;
    }

    @Override
    public FacebookProfile getFacebookProfile() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
        FacebookProfile facebookProfile = new FacebookProfile();
        // Both fields read back as "" when nothing has been saved.
        facebookProfile.setVersion(sharedPreferences.getString(context.getString(R.string.shared_pref_facebook_version), ""));
        facebookProfile.setData(sharedPreferences.getString(context.getString(R.string.shared_pref_facebook_data), ""));
        return facebookProfile;
    }

    @Override
    public void save(FacebookProfile facebookProfile) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE).edit();
        editor.putString(context.getString(R.string.shared_pref_facebook_version), facebookProfile.getVersion());
        editor.putString(context.getString(R.string.shared_pref_facebook_data), facebookProfile.getData());
        editor.apply();
    }

    @Override
    public void deleteAccount() {
        // Only the keys listed here are cleared. The terms-and-conditions flag, the Crashlytics
        // GUID and the Facebook keys stay in place.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE).edit();
        editor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.FIRSTNAME.getId(), QuestionGroupEnum.PERSONAL.getId()));
        editor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.LASTNAME.getId(), QuestionGroupEnum.PERSONAL.getId()));
        editor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.EMAIL.getId(), QuestionGroupEnum.PERSONAL.getId()));
        editor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.DATE_OF_BIRTH.getId(), QuestionGroupEnum.PERSONAL.getId()));
        editor.remove(context.getString(R.string.settings_key_user_profile_sent_to_api));
        editor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.ISO_COUNTRY_CODE.getId(), QuestionGroupEnum.PERSONAL.getId()));
        editor.remove(context.getString(R.string.settings_key_pref_phone_country));
        editor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.PHONE_NUMBER.getId(), QuestionGroupEnum.PERSONAL.getId()));
        editor.remove(context.getString(R.string.qrd_lib_pref_verified_phone_number));
        editor.remove(context.getString(R.string.settings_key_pref_voucher_hash));
        editor.remove(context.getString(R.string.user_location_latitude));
        editor.remove(context.getString(R.string.user_location_longitude));
        editor.remove(context.getString(R.string.user_location_accuracy));
        editor.remove(context.getString(R.string.settings_has_walkthrough_been_shown));
        editor.remove(context.getString(R.string.settings_has_badge_count_update_status));
        editor.apply();
    }

    /**
     * An empty stored string counts as "no date of birth", so the method returns null instead of
     * passing "" to the deserializer.
     */
    private Date getDOBFromSharedPreferences(SharedPreferences sharedPreferences, int personalQuestionGroup) {
        String serializedDOB = sharedPreferences.getString(SettingsKey.getSettingsKey(context, QuestionEnum.DATE_OF_BIRTH.getId(), personalQuestionGroup), "");
        if (serializedDOB.isEmpty()) {
            return null;
        }
        return dateDeserializer.deserialize(serializedDOB);
    }

    /**
     * Most fields are written only when they hold a value, so a blank or absent value in the model
     * keeps what is already stored instead of erasing it. Every getter whose result is trimmed
     * must return non-null.
     */
    @Override
    public void save(AccountModel accountModel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE).edit();
        // The two names are saved together or not at all. For example, first "Ann" with last "  "
        // writes neither name.
        if (accountModel.getFirstName().trim().length() > 0 && accountModel.getLastName().trim().length() > 0) {
            editor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.FIRSTNAME.getId(), QuestionGroupEnum.PERSONAL.getId()), accountModel.getFirstName());
            editor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.LASTNAME.getId(), QuestionGroupEnum.PERSONAL.getId()), accountModel.getLastName());
        }
        if (accountModel.getEmail().trim().length() > 0) {
            editor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.EMAIL.getId(), QuestionGroupEnum.PERSONAL.getId()), accountModel.getEmail());
        }
        if (accountModel.getDateOfBirth() != null) {
            String serializedDOB = dateDeserializer.serialize(accountModel.getDateOfBirth());
            editor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.DATE_OF_BIRTH.getId(), QuestionGroupEnum.PERSONAL.getId()), serializedDOB);
        }
        if (accountModel.getIsoCountryCode().trim().length() > 0) {
            editor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.ISO_COUNTRY_CODE.getId(), QuestionGroupEnum.PERSONAL.getId()), accountModel.getIsoCountryCode());
        }
        // -1 means "leave unchanged", while 0 or any higher value is written.
        if (accountModel.getPhonePrefix() > -1) {
            editor.putInt(context.getString(R.string.settings_key_pref_phone_country), accountModel.getPhonePrefix());
        }
        if (accountModel.getPhoneNumber().trim().length() > 0) {
            editor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.PHONE_NUMBER.getId(), QuestionGroupEnum.PERSONAL.getId()), accountModel.getPhoneNumber());
        }
        // This is written even when blank, so an empty value here overwrites a stored verified
        // number.
        editor.putString(context.getString(R.string.qrd_lib_pref_verified_phone_number), accountModel.getPhoneNumberVerified());
        // The agreement flag changes only when the model asks for a reset; otherwise the stored
        // choice stays as it is.
        if (accountModel.isResetTermsAndCondition()) {
            editor.putBoolean(context.getString(R.string.settings_key_pref_tc_agreed), accountModel.hasAcceptedTermsAndConditions());
        }
        if (accountModel.getVoucherHash().trim().length() > 0) {
            editor.putString(context.getString(R.string.settings_key_pref_voucher_hash), accountModel.getVoucherHash());
        }
        // Always written as raw bits, the form getZapperAccount decodes, so a NaN coordinate saved
        // here reads back as -1.
        editor.putLong(context.getString(R.string.user_location_latitude), Double.doubleToLongBits(accountModel.getLatitude()));
        editor.putLong(context.getString(R.string.user_location_longitude), Double.doubleToLongBits(accountModel.getLongitude()));
        editor.putFloat(context.getString(R.string.user_location_accuracy), accountModel.getAccuracy());
        // save can set this flag to true but never sets it back to false.
        if (accountModel.hasWalkthroughBeenShown()) {
            editor.putBoolean(context.getString(R.string.settings_has_walkthrough_been_shown), accountModel.hasWalkthroughBeenShown());
        }
        // Unlike the walkthrough flag, this is written every time, so false is stored too.
        editor.putBoolean(context.getString(R.string.settings_has_badge_count_update_status), accountModel.badgeCountUpdateStatusApplied());
        // commit writes to disk synchronously on the calling thread, whereas the other writers in
        // this class use apply.
        editor.commit();
    }
}
