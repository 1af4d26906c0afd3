/*
 * Keeps the user's account details as key/value pairs in one private SharedPreferences file whose
 * name comes from a string resource. Some keys are string resources; others are built by
 * SettingsKey from a question id and the PERSONAL group id. The read, write and removal methods
 * must use matching keys, so a key change has to be made in each of them. Dates of birth pass
 * through the injected DateDeserializer in both directions, and coordinates are stored as raw
 * double bits in long entries. There is no schema, so the lifecycle hooks do nothing.
 */
package com.zenlaro.android.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlaro.android.R;
import com.zenlaro.android.model.AccountModel;
import com.zenlaro.android.repository.interfaces.AccountRepository;
import com.zenlaro.android.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.security.models.FacebookProfile;

import java.util.Date;
import java.util.UUID;

import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionGroupEnum;
import la.droid.lib.zapper.constant.SettingsKey;

public class SharedPreferencesAccountRepository extends BaseRepository implements AccountRepository {

    /**
     * Converts between the stored date-of-birth string and Date. Reading and writing both go
     * through it, so they share one format.
     */
    private final DateDeserializer dateDeserializer;

    public SharedPreferencesAccountRepository(Context context,
                                              RepositoryHelper repositoryHelper,
                                              DateDeserializer dateDeserializer) {
        super(context, repositoryHelper);
        this.dateDeserializer = dateDeserializer;
    }

    /**
     * Builds a fresh model on every call. Any missing entry yields a default: empty strings, false
     * flags, phone prefix 0, accuracy -1, coordinates -1.0 and a null date of birth.
     */
    public AccountModel getZapperAccount() {
        AccountModel accountModel = new AccountModel();

        SharedPreferences sharedPreferencesAccount = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);

        int personalProfileGroupId = QuestionGroupEnum.PERSONAL.getId();

        String firstName = sharedPreferencesAccount.getString(SettingsKey.getSettingsKey(context, QuestionEnum.FIRSTNAME.getId(), personalProfileGroupId), "");
        String lastName = sharedPreferencesAccount.getString(SettingsKey.getSettingsKey(context, QuestionEnum.LASTNAME.getId(), personalProfileGroupId), "");
        accountModel.setFirstName(firstName);
        accountModel.setLastName(lastName);

        String email = sharedPreferencesAccount.getString(SettingsKey.getSettingsKey(context, QuestionEnum.EMAIL.getId(), QuestionGroupEnum.PERSONAL.getId()), "");
        accountModel.setEmail(email);

        Date dateOfBirth = getDOBFromSharedPreferences(sharedPreferencesAccount, personalProfileGroupId);
        accountModel.setDateOfBirth(dateOfBirth);

        boolean profileDetailsSentToApi = sharedPreferencesAccount.getBoolean(context.getString(R.string.settings_key_user_profile_sent_to_api), false);
        accountModel.setUserProfileDetailsSentToApi(profileDetailsSentToApi);

        int prefixId = sharedPreferencesAccount.getInt(context.getString(R.string.settings_key_pref_phone_country), 0);

        accountModel.setPhonePrefix(prefixId);

        String phoneNumber = sharedPreferencesAccount.getString(SettingsKey.getSettingsKey(context, QuestionEnum.PHONE_NUMBER.getId(), personalProfileGroupId), "");
        accountModel.setPhoneNumber(phoneNumber);

        String phoneNumberVerified = sharedPreferencesAccount.getString(context.getString(R.string.qrd_lib_pref_verified_phone_number), "");
        accountModel.setPhoneNumberVerified(phoneNumberVerified);

        accountModel.setAcceptedTermsAndConditions(sharedPreferencesAccount.getBoolean(context.getString(R.string.settings_key_pref_tc_agreed), false));

        accountModel.setHasWalkthroughBeenShown(sharedPreferencesAccount.getBoolean(context.getString(R.string.settings_has_walkthrough_been_shown), false));

        accountModel.setVoucherHash(sharedPreferencesAccount.getString(context.getString(R.string.settings_key_pref_voucher_hash), ""));

        // A missing coordinate returns the default long -1, whose bits are all ones and decode to
        // NaN. So both a missing entry and a stored NaN become -1.0, while any other stored value
        // decodes back to the exact double that save wrote.
        if (Double.isNaN(Double.longBitsToDouble(sharedPreferencesAccount.getLong(context.getString(R.string.user_location_longitude), -1)))) {
            accountModel.setLongitude(-1.0);
        } else {
            accountModel.setLongitude(Double.longBitsToDouble(sharedPreferencesAccount.getLong(context.getString(R.string.user_location_longitude), -1)));
        }

        if (Double.isNaN(Double.longBitsToDouble(sharedPreferencesAccount.getLong(context.getString(R.string.user_location_latitude), -1)))) {
            accountModel.setLatitude(-1.0);
        } else {
            accountModel.setLatitude(Double.longBitsToDouble(sharedPreferencesAccount.getLong(context.getString(R.string.user_location_latitude), -1)));
        }

        accountModel.setAccuracy(sharedPreferencesAccount.getFloat(context.getString(R.string.user_location_accuracy), -1f));

        accountModel.setIsoCountryCode(sharedPreferencesAccount.getString(SettingsKey.getSettingsKey(context, QuestionEnum.ISO_COUNTRY_CODE.getId(), QuestionGroupEnum.PERSONAL.getId()), ""));

        accountModel.setBadgeCountUpdateStatusApplied(sharedPreferencesAccount.getBoolean(context.getString(R.string.settings_has_badge_count_update_status), false));

        return accountModel;
    }

    /**
     * Creates a random UUID the first time and stores it, so later calls return the same string;
     * deleteAccount does not remove this key. apply updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    public String getCrashlyticsGuid() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
        String crashlyticsGuidKey = context.getString(R.string.settings_key_user_crashlytics_guid);
        String crashlyticsGuidValue = sharedPreferences.getString(crashlyticsGuidKey, null);
        if (crashlyticsGuidValue == null) {
            crashlyticsGuidValue = UUID.randomUUID().toString();
            sharedPreferences.edit().putString(crashlyticsGuidKey, crashlyticsGuidValue).apply();
        }
        return crashlyticsGuidValue;
    }

    /**
     * Missing entries come back as empty strings for both the version and the data fields.
     */
    public FacebookProfile getFacebookProfile() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);

        FacebookProfile facebookProfile = new FacebookProfile();
        facebookProfile.setVersion(sharedPreferences.getString(context.getString(R.string.shared_pref_facebook_version), ""));
        facebookProfile.setData(sharedPreferences.getString(context.getString(R.string.shared_pref_facebook_data), ""));

        return facebookProfile;
    }

    /**
     * Writes both profile strings in one editor batch, which apply writes to disk in the
     * background.
     */
    public void save(FacebookProfile facebookProfile) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE).edit();
        editor.putString(context.getString(R.string.shared_pref_facebook_version), facebookProfile.getVersion());
        editor.putString(context.getString(R.string.shared_pref_facebook_data), facebookProfile.getData());
        editor.apply();
    }

    /**
     * Removes the personal, phone, voucher, location, walkthrough and badge entries in one batch.
     * The terms-acceptance flag, the profile strings written by the other save overload and the
     * stored GUID are left in place.
     */
    public void deleteAccount() {
        SharedPreferences.Editor sharedPreferencesAccountEditor = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE).edit();

        sharedPreferencesAccountEditor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.FIRSTNAME.getId(), QuestionGroupEnum.PERSONAL.getId()));
        sharedPreferencesAccountEditor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.LASTNAME.getId(), QuestionGroupEnum.PERSONAL.getId()));
        sharedPreferencesAccountEditor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.EMAIL.getId(), QuestionGroupEnum.PERSONAL.getId()));
        sharedPreferencesAccountEditor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.DATE_OF_BIRTH.getId(), QuestionGroupEnum.PERSONAL.getId()));
        sharedPreferencesAccountEditor.remove(context.getString(R.string.settings_key_user_profile_sent_to_api));

        sharedPreferencesAccountEditor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.ISO_COUNTRY_CODE.getId(), QuestionGroupEnum.PERSONAL.getId()));
        sharedPreferencesAccountEditor.remove(context.getString(R.string.settings_key_pref_phone_country));
        sharedPreferencesAccountEditor.remove(SettingsKey.getSettingsKey(context, QuestionEnum.PHONE_NUMBER.getId(), QuestionGroupEnum.PERSONAL.getId()));
        sharedPreferencesAccountEditor.remove(context.getString(R.string.qrd_lib_pref_verified_phone_number));

        sharedPreferencesAccountEditor.remove(context.getString(R.string.settings_key_pref_voucher_hash));

        sharedPreferencesAccountEditor.remove(context.getString(R.string.user_location_latitude));
        sharedPreferencesAccountEditor.remove(context.getString(R.string.user_location_longitude));
        sharedPreferencesAccountEditor.remove(context.getString(R.string.user_location_accuracy));

        sharedPreferencesAccountEditor.remove(context.getString(R.string.settings_has_walkthrough_been_shown));

        sharedPreferencesAccountEditor.remove(context.getString(R.string.settings_has_badge_count_update_status));

        sharedPreferencesAccountEditor.apply();
    }

    /**
     * Preferences need no table or schema, so creation and upgrade have no work to do.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
    }

    /**
     * An empty or missing entry gives null without calling the deserializer; any other string is
     * parsed by it.
     */
    private Date getDOBFromSharedPreferences(SharedPreferences sharedPreferencesAccount, int personalProfileGroupId) {
        String dob = sharedPreferencesAccount.getString(SettingsKey.getSettingsKey(context, QuestionEnum.DATE_OF_BIRTH.getId(), personalProfileGroupId), "");
        return dob.isEmpty() ? null : dateDeserializer.deserialize(dob);
    }

    /**
     * Only non-blank fields overwrite stored ones, so saving a model with a blank email keeps the
     * old email rather than clearing it; deleteAccount is what clears entries. All edits go into
     * one editor, and commit writes them synchronously, unlike the apply calls elsewhere in this
     * class.
     */
    public void save(AccountModel accountModel) {
        // This instance is only read, to check the current terms flag before the editor changes
        // anything.
        SharedPreferences sharedPreferencesAccount = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesAccountEditor = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE).edit();

        // First and last names are written together or not at all: both must be non-blank after
        // trimming, though the untrimmed values are what get stored.
        if (accountModel.getFirstName().trim().length() > 0 && accountModel.getLastName().trim().length() > 0) {
            sharedPreferencesAccountEditor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.FIRSTNAME.getId(), QuestionGroupEnum.PERSONAL.getId()), accountModel.getFirstName());
            sharedPreferencesAccountEditor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.LASTNAME.getId(), QuestionGroupEnum.PERSONAL.getId()), accountModel.getLastName());
        }

        if (accountModel.getEmail().trim().length() > 0)
            sharedPreferencesAccountEditor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.EMAIL.getId(), QuestionGroupEnum.PERSONAL.getId()), accountModel.getEmail());

        if (accountModel.getDateOfBirth() != null) {
            String dateOfBirth = dateDeserializer.serialize(accountModel.getDateOfBirth());
            sharedPreferencesAccountEditor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.DATE_OF_BIRTH.getId(), QuestionGroupEnum.PERSONAL.getId()), dateOfBirth);
        }

        if (accountModel.getIsoCountryCode().trim().length() > 0) {
            sharedPreferencesAccountEditor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.ISO_COUNTRY_CODE.getId(), QuestionGroupEnum.PERSONAL.getId()), accountModel.getIsoCountryCode());
        }

        // 0 is a valid prefix and is written; -1 or lower leaves the stored prefix unchanged.
        if (accountModel.getPhonePrefix() > -1) {
            sharedPreferencesAccountEditor.putInt(context.getString(R.string.settings_key_pref_phone_country), accountModel.getPhonePrefix());
        }

        if (accountModel.getPhoneNumber().trim().length() > 0) {
            sharedPreferencesAccountEditor.putString(SettingsKey.getSettingsKey(context, QuestionEnum.PHONE_NUMBER.getId(), QuestionGroupEnum.PERSONAL.getId()), accountModel.getPhoneNumber());
        }

        // Written unconditionally, so the model's value replaces whatever was stored.
        sharedPreferencesAccountEditor.putString(context.getString(R.string.qrd_lib_pref_verified_phone_number), accountModel.getPhoneNumberVerified());

        // The flag changes only if it is already true or the model asks for a reset. With the
        // stored flag false and no reset, it stays false even if the model says accepted. With the
        // stored flag true and the model saying false, false is written.
        if (sharedPreferencesAccount.getBoolean(context.getString(R.string.settings_key_pref_tc_agreed), false) || accountModel.isResetTermsAndCondition()) {
            sharedPreferencesAccountEditor.putBoolean(context.getString(R.string.settings_key_pref_tc_agreed), accountModel.hasAcceptedTermsAndConditions());
        }

        if (accountModel.getVoucherHash().trim().length() > 0) {
            sharedPreferencesAccountEditor.putString(context.getString(R.string.settings_key_pref_voucher_hash), accountModel.getVoucherHash());
        }

        // Stored as raw bits in long entries so the double keeps full precision; getZapperAccount
        // decodes them with longBitsToDouble.
        sharedPreferencesAccountEditor.putLong(context.getString(R.string.user_location_latitude), Double.doubleToLongBits(accountModel.getLatitude()));
        sharedPreferencesAccountEditor.putLong(context.getString(R.string.user_location_longitude), Double.doubleToLongBits(accountModel.getLongitude()));
        sharedPreferencesAccountEditor.putFloat(context.getString(R.string.user_location_accuracy), accountModel.getAccuracy());

        // Only a true value is written, so save can set this flag but never clear it.
        if (accountModel.hasWalkthroughBeenShown()) {
            sharedPreferencesAccountEditor.putBoolean(context.getString(R.string.settings_has_walkthrough_been_shown), accountModel.hasWalkthroughBeenShown());
        }

        // Written every time, so a false in the model clears an earlier true.
        sharedPreferencesAccountEditor.putBoolean(context.getString(R.string.settings_has_badge_count_update_status), accountModel.badgeCountUpdateStatusApplied());

        sharedPreferencesAccountEditor.commit();
    }

}
