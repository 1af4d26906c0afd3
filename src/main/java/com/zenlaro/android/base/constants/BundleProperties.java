/*
 * Holds shared string constants: a notification channel id and a guid key.
 */
package com.zenlaro.android.base.constants;

public class BundleProperties {

    /**
     * NOTIFICATION CHANNEL
     */
    public static final String CHANNEL_NOTIFICATION_ID = "0";

    public static final String GUID_KEY = "guid";
}
