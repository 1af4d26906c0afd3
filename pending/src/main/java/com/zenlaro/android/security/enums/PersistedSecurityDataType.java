/*
 * Maps each persisted data kind to a fixed numeric id and back. fromInt scans every constant in
 * turn and returns null for an id that no constant has.
 */
package com.zenlaro.android.security.enums;

/**
 * @brief Enum dataType used to reference the actual
 *     {@link com.zenlaro.android.security.interfaces.PersistableValue} by a numeric id.
 */
public enum PersistedSecurityDataType {
    /**
     * fromInt matches on these ids, so changing or reusing one makes stored ids resolve to a
     * different constant or to null.
     */
    API_GUID(1),
    INSTALL_TIMESTAMP(2),
    DEVICE_IS_REGISTERED(3),
    USER_GUID(4),
    RSA_KEY_SET(5),
    OTP_COMPLETE(6),
    FCM_REGISTRATION_ID(7),
    GCM_REGISTERED_VERSION(8),
    LAST_UCT_DATE(9),
    ADVERTISING_ID(10);

    private final int mId;

    PersistedSecurityDataType(final int value) {
        mId = value;
    }

    public static PersistedSecurityDataType fromInt(final int value) {
        for (PersistedSecurityDataType dataType : values()) {
            if (dataType.getId() == value) {
                return dataType;
            }
        }
        return null;
    }

    int getId() {
        return mId;
    }
}
