package com.zenlaro.android.model.notification;

/**
 * Type and reference read from a push notification's data, used to build the intent it opens.
 */
public class NotificationValues {
    private final int type;
    private final String reference;

    /**
     * Both values are final and set once; nothing here checks reference for null.
     */
    public NotificationValues(int type, String reference) {
        this.type = type;
        this.reference = reference;
    }

    public int getType() {
        return type;
    }

    public String getReference() {
        return reference;
    }
}
