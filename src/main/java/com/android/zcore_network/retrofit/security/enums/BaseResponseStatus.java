/*
 * Maps the integer Status code of a base response to a constant.
 */
package com.android.zcore_network.retrofit.security.enums;

public enum BaseResponseStatus {

    UNDEFINED(0),
    SUCCESS(1),
    INVALID_PARAMETERS(2),
    SECURITY_FAILURE(3),
    VELOCITY_FAILURE(4),
    API_FAILURE(5),
    INVALID_CLIENT_ORDER_ID(6);

    private final int mId;

    BaseResponseStatus(int id) {
        mId = id;
    }

    public static BaseResponseStatus fromInt(int responseStatus) {
        for (BaseResponseStatus status : values()) {
            if (status.getId() == responseStatus) {
                return status;
            }
        }

        // Unlike BaseResponseAction, unmatched codes yield null, so callers must check: 1 gives
        // SUCCESS, 0 gives UNDEFINED, 7 gives null.
        return null;
    }

    public int getId() {
        return mId;
    }
}
