/*
 * Keys under which ServiceLocator stores its lists of services, one list per constant.
 */
package com.android.zcore.service;

public enum ServiceCategory {
    DEFAULT,
    MESSAGES,
    PROFILE,
    UPDATELOCALSTORAGE,
    FRONT_CAMERA_CAPTURE,
    SECURITY,
    CLIENTCAMPAIGN,
    CREDIT_CARD,
    PAYMENT_METHOD,
    ACTIVITY_FEED,
    PAYMENT_METHOD_API,
    BILLS,
    MERCHANTS,
    HISTORY
}
