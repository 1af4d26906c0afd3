/*
 * Maps the integer Action code of a base response to a constant.
 */
package com.android.zcore_network.retrofit.security.enums;

public enum BaseResponseAction {

    UNDEFINED(0),
    NO_ACTION(1),
    REGENERATE_SECURITY_DATA(2),
    REQUEST_NEW_OTP(3);

    private final int mId;

    BaseResponseAction(int id) {

        mId = id;
    }

    /**
     * Linear search by id; unknown codes return UNDEFINED rather than null, e.g. 3 gives
     * REQUEST_NEW_OTP and 9 gives UNDEFINED.
     */
    public static BaseResponseAction fromInt(int responseAction) {
        for (BaseResponseAction action : values()) {
            if (action.getId() == responseAction) {
                return action;
            }
        }

        return UNDEFINED;
    }

    int getId() {
        return mId;
    }
}
