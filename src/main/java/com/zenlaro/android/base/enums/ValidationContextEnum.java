package com.zenlaro.android.base.enums;

/**
 * Which part of the account an update or validation is about.
 */
public enum ValidationContextEnum {
    /**
     * Declaration order fixes ordinal() and values(); reordering changes both.
     */
    PERSONAL_DETAILS,
    PHONE_NUMBER,
    TERMS_AND_CONDITIONS,
    BADGE_COUNT_UPDATE_STATUS_APPLIED,
    LOCATION
}
