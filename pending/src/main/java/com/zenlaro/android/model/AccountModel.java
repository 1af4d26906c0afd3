/*
 * Serializable holder for the signed-in user's profile, location fix and onboarding flags, read
 * and written through plain getters and setters. Three static checks validate raw input before it
 * is stored. Two methods report whether profile details are still missing: one checks the raw
 * fields and the other checks the verified phone number. Some getters turn null into an empty
 * string, so callers can test length without a null check.
 */
package com.zenlaro.android.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

import la.droid.lib.comun.Util;

public class AccountModel implements Serializable {
	private String mFirstName;

	private String mLastName;

	private String mEmail;

	private Date mDateOfBirth;

	private int mPhonePrefix;

	private String mPhoneNumber;

	private String mPhoneNumberVerified;

	private String mIsoCountryCode;

	private boolean mAcceptedTermsAndConditions;

	private String mVoucherHash;

	private Date mLastVoucherRemindersPromptedDate;

	private double mLatitude;

	private double mLongitude;

	private float mAccuracy;

	private boolean mHasWalkthroughBeenShown;

	private boolean mBadgeCountUpdateStatusApplied;

	private boolean mProfileDetailsSentToApi;

	private boolean resetTermsAndCondition;

	public static boolean isValueEmpty(String value) {
		return TextUtils.isEmpty(value);
	}

	public static boolean isEmailValid(String value) {
		return (!TextUtils.isEmpty(value)) && Util.isValidEmail(value);
	}

	/**
	 * The value must not be null, since a null throws NullPointerException; it passes only above
	 * eight characters, so "123456789" passes and "12345678" fails.
	 */
	public static boolean isPhoneNumberValid(String value) {
		return value.length() > 8;
	}

	/**
	 * Null and empty both come back as "", so callers never get null.
	 */
	public String getFirstName() {
		if (mFirstName == null || mFirstName.isEmpty())
			return "";
		return mFirstName;
	}

	/**
	 * Returns "" when unset; the first-name check never changes the result because getFirstName
	 * never returns null.
	 */
	public String getLastName() {
		if (mLastName == null || mLastName.isEmpty())
			return "";
		return getFirstName() == null ? "" : mLastName;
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
	 * Joins the raw fields rather than the getters, so an unset part shows as the text "null",
	 * e.g. "Ann null".
	 */
	public String getFullName() {
		return mFirstName + " " + mLastName;
	}

	/**
	 * Replaces a null email with "" and keeps it, so after the first call the field is never null.
	 */
	public String getEmail() {
		if (mEmail == null) mEmail = "";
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
	 * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
	 */
	public void setUserProfileDetailsSentToApi(Boolean userProfileSyncWithApi) {
		this.mProfileDetailsSentToApi = userProfileSyncWithApi;
	}

	public String getIsoCountryCode() {
		return mIsoCountryCode;
	}

	public void setIsoCountryCode(String isoCountryCode) {
		mIsoCountryCode = isoCountryCode;
	}

	public int getPhonePrefix() {
		return mPhonePrefix;
	}

	public void setPhonePrefix(int phonePrefix) {
		mPhonePrefix = phonePrefix;
	}

	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		mPhoneNumber = phoneNumber;
	}

	/**
	 * Any non-blank stored verified number counts as verified; null, "" and "   " all give false.
	 */
	public boolean isPhoneNumberVerified() {
		return (mPhoneNumberVerified != null) && (mPhoneNumberVerified.trim().length() > 0);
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

	public void setLastVoucherRemindersPromptedDate(Date assignedVouchersLastPromptedDialog) {
		mLastVoucherRemindersPromptedDate = assignedVouchersLastPromptedDialog;
	}

	public boolean hasWalkthroughBeenShown() {
		return mHasWalkthroughBeenShown;
	}

	public void setHasWalkthroughBeenShown(boolean HasWalkthroughBeenShown) {
		mHasWalkthroughBeenShown = HasWalkthroughBeenShown;
	}

	public void setBadgeCountUpdateStatusApplied(boolean mBadgeCountUpdateStatusApplied) {
		this.mBadgeCountUpdateStatusApplied = mBadgeCountUpdateStatusApplied;
	}

	public boolean badgeCountUpdateStatusApplied() {
		return mBadgeCountUpdateStatusApplied;
	}

    /**
     * Checks the raw fields, including the unverified phone number, so a number counts here even
     * before it is verified.
     */
    public boolean isUserMissingPersonalDetails() {
	    return TextUtils.isEmpty(mFirstName)
                || TextUtils.isEmpty(mLastName)
                || TextUtils.isEmpty(mEmail)
                || TextUtils.isEmpty(mPhoneNumber);
    }

	/**
	 * Unlike isUserMissingPersonalDetails, this tests the verified phone number rather than the
	 * raw one; the other three getters return "" for null, so length checks are enough.
	 */
	public boolean hasMissingInformation() {
		return TextUtils.isEmpty(getPhoneNumberVerified())
				|| getEmail().length()==0
				|| getFirstName().length()==0
				|| getLastName().length()==0;
	}
}
