/*
 * Lists pieces of device and request data by numeric id, each paired with a lowercase key string.
 * getSecurityData maps an id back to its constant and returns NO_DATA when no constant has that
 * id.
 */
package com.android.zapperpayments.Enum;

public enum SecurityData {
    NO_DATA(0, ""),
    DEVICE_ID(1, "deviceid"),
    PLATFORM(2, "platform"),
    PLATFORM_VERSION(3, "platformversion"),
    CLIENT_VERSION(4, "clientversion"),
    ACCEPTED_LANGUAGE(5, "accept-language"),
    DEVICE_HASH(6, "devicehash"),
    TIMESTAMP(7, "timestamp"),
    SIGNATURE(8, "signature"),
    DEVICE_NAME(9, "devicename"),
    USER_AGENT(10, "user-agent"),
    DPI(11, "dpi");

    private int id;
    private String key;

    SecurityData(int id, String key) {
        this.id = id;
        this.key = key;
    }

    /**
     * Linear search by id, e.g. 8 gives SIGNATURE and 12 gives NO_DATA.
     */
    public static SecurityData getSecurityData(int id) {
        for (SecurityData value : SecurityData.values()) {
            if (id == value.getId()) {
                return value;
            }
        }
        return NO_DATA;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
