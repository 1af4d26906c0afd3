/*
 * Copies the success flag, status, action and message of a ZapperAppsBaseResponse into a new
 * Bundle. A reader gets each value back with the matching KEY_ constant.
 */
package com.zenlaro.android.base.security.data.factory;

import android.os.Bundle;

import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;

/**
 * Copies the common fields of a secure call response into a Bundle, e.g. for a local broadcast.
 */
public final class BaseResponseBundleFactory {
    /**
     * The BaseResponse. prefix keeps these keys apart from other extras that may share the Bundle.
     */
    public static final String KEY_SUCCESS = "BaseResponse.success";
    public static final String KEY_STATUS = "BaseResponse.status";
    public static final String KEY_ACTION = "BaseResponse.action";
    public static final String KEY_MESSAGE = "BaseResponse.message";

    private BaseResponseBundleFactory() {
    }

    /**
     * response must not be null, or the first field read throws. A null Message is stored as a
     * null string.
     */
    public static Bundle bundleFromBaseResponse(ZapperAppsBaseResponse response) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SUCCESS, response.IsSuccess);
        bundle.putInt(KEY_STATUS, response.Status);
        bundle.putInt(KEY_ACTION, response.Action);
        bundle.putString(KEY_MESSAGE, response.Message);
        return bundle;
    }
}
