/*
 * Holds a user's profile, phone, location and onboarding flags as a Serializable bean, plus static
 * helpers for checking entered strings. getFirstName, getLastName and getEmail turn null into an
 * empty string, and getEmail also stores that empty string back into the field. The other getters
 * return fields exactly as set, so they may return null or 0. Two checks report missing data in
 * different ways: isUserMissingPersonalDetails reads the raw fields including the typed phone
 * number, while hasMissingInformation goes through the getters and looks at the verified phone
 * value instead.
 */
package com.zenlaro.android.account.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

import la.droid.lib.comun.Util;

public class AccountModel implements Serializable {

    private String mFirstName;
    private String mLastName;
    private String mEmail;
    private Date mDateOfBirth;
    /**
     * Kept as a number, so any leading zeros in a dialling code are not kept.
     */
    private int mPhonePrefix;
    private String mPhoneNumber;
    private boolean mProfileDetailsSentToApi;
    private boolean mAcceptedTermsAndConditions;
    /**
     * A string rather than a flag; any value with non-whitespace text counts as verified, so "   "
     * and null both read as unverified in isPhoneNumberVerified.
     */
    private String mPhoneNumberVerified;
    private String mIsoCountryCode;
    private String mVoucherHash;
    /**
     * Location fields default to 0 until set, so 0 cannot be told apart from "never set".
     */
    private double mLongitude;
    private double mLatitude;
    private float mAccuracy;
    private Date mLastVoucherRemindersPromptedDate;
    private boolean mHasWalkthroughBeenShown;
    private boolean mBadgeCountUpdateStatusApplied;
    private boolean resetTermsAndCondition;

    public static boolean isValueEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * A null or empty value is rejected before Util.isValidEmail is called, so that helper is
     * never passed null from here.
     */
    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Util.isValidEmail(email);
    }

    /**
     * The length test is strict: 8 characters gives false and 9 gives true, whatever the
     * characters are.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return  phoneNumber.length() > 8;
    }
    
    /**
     * Null and "" both come back as "", so callers can call length() on the result; the field
     * itself is left unchanged.
     */
    public String getFirstName() {
        if (mFirstName == null || mFirstName.isEmpty()) {
            return "";
        }
        return mFirstName;
    }

    public String getLastName() {
        if (mLastName == null || mLastName.isEmpty()) {
            return "";
        } else if (getFirstName() == null) {
            return "";
        }

        return mLastName;
    }

    public boolean isResetTermsAndCondition() {
        return resetTermsAndCondition;
    }

    public void setResetTermsAndCondition(boolean resetTermsAndCondition) {
        this.resetTermsAndCondition = resetTermsAndCondition;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    /**
     * Reads the fields directly rather than through the getters, so the null-to-empty handling in
     * getFirstName and getLastName does not apply here.
     */
    public String getFullName() {
        return mFirstName + " " + mLastName;
    }

    public String getEmail() {
        // Replacing null here means the field stays non-null after the first read.
        if( mEmail == null) {
            mEmail = "";
        }

        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public Date getDateOfBirth() {
        return mDateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        mDateOfBirth = dateOfBirth;
    }

    public boolean isUserProfileDetailsSentToApi() {
        return mProfileDetailsSentToApi;
    }

    /**
     * The Boolean argument is unboxed on assignment, so passing null throws a
     * NullPointerException.
     */
    public void setUserProfileDetailsSentToApi(Boolean isSent) {
        mProfileDetailsSentToApi = isSent;
    }

    public String getIsoCountryCode() {
        return mIsoCountryCode;
    }

    public void setIsoCountryCode(String countryCode) {
        mIsoCountryCode = countryCode;
    }

    public int getPhonePrefix() {
        return mPhonePrefix;
    }

    public void setPhonePrefix(int prefix) {
        mPhonePrefix = prefix;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public boolean isPhoneNumberVerified() {
        if (mPhoneNumberVerified == null) {
            return false;
        }
        return mPhoneNumberVerified.trim().length() > 0;
    }

    public String getPhoneNumberVerified() {
        return mPhoneNumberVerified;
    }

    public void setPhoneNumberVerified(String phoneNumberVerified) {
        mPhoneNumberVerified = phoneNumberVerified;
    }

    public boolean hasAcceptedTermsAndConditions() {
        return mAcceptedTermsAndConditions;
    }

    public void setAcceptedTermsAndConditions(boolean acceptedTermsAndConditions) {
        mAcceptedTermsAndConditions = acceptedTermsAndConditions;
    }

    public String getVoucherHash() {
        return mVoucherHash;
    }

    public void setVoucherHash(String voucherHash) {
        mVoucherHash = voucherHash;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public float getAccuracy() {
        return mAccuracy;
    }

    public void setAccuracy(float accuracy) {
        mAccuracy = accuracy;
    }

    public Date getLastVoucherRemindersPromptedDate() {
        return mLastVoucherRemindersPromptedDate;
    }

    public void setLastVoucherRemindersPromptedDate(Date lastVoucherRemindersPromptedDate) {
        mLastVoucherRemindersPromptedDate = lastVoucherRemindersPromptedDate;
    }

    public boolean hasWalkthroughBeenShown() {
        return mHasWalkthroughBeenShown;
    }

    public void setHasWalkthroughBeenShown(boolean hasBeenShown) {
        this.mHasWalkthroughBeenShown = hasBeenShown;
    }

    public void setBadgeCountUpdateStatusApplied(boolean hasBeenFixed){
        this.mBadgeCountUpdateStatusApplied = hasBeenFixed;
    }
    
    public boolean badgeCountUpdateStatusApplied() {
        return this.mBadgeCountUpdateStatusApplied;
    }

    public boolean isUserMissingPersonalDetails() {
        // Any null or empty field makes this true; the raw mPhoneNumber is checked, not whether
        // that number was verified.
        return (TextUtils.isEmpty(mFirstName) || TextUtils.isEmpty(mLastName) ||
                TextUtils.isEmpty(mEmail) || TextUtils.isEmpty(mPhoneNumber));
    }

    /**
     * getPhoneNumberVerified can return null, which counts as missing; the other three getters never
     * return null.
     */
    public boolean hasMissingInformation() {
        // Unlike isUserMissingPersonalDetails, this checks the verified value, so a typed but
        // unverified number still counts as missing information.
        return (
            TextUtils.isEmpty(this.getPhoneNumberVerified()) ||
            this.getEmail().length() == 0 ||
            this.getFirstName().length() == 0 ||
            this.getLastName().length() == 0
        );
    }
}
