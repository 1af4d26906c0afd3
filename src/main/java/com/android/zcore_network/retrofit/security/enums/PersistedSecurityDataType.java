/*
 * Keys for the persisted security values read through SecurityValueProvider.getPersistedData, each
 * carrying a fixed integer id from 1 to 10.
 */
package com.android.zcore_network.retrofit.security.enums;

public enum PersistedSecurityDataType {
    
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

    PersistedSecurityDataType(int id) {
        mId = id;
    }

    public static PersistedSecurityDataType fromInt(int propertyType) {

        for (PersistedSecurityDataType securityDataType : values()) {
            if (securityDataType.getId() == propertyType) {
                return securityDataType;
            }
        }

        // Ids outside 1 to 10 return null; getId is package-private, so only this package can read
        // the number.
        return null;
    }

    int getId() {
        return mId;
    }
}
