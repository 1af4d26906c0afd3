package com.zenlaro.android.applinking.enums;

/**
 * Keys of the push notification data and of its action JSON.
 */
public enum ParametersEnum {
    ACTION_DATA("ActionData"),
    METADATA("Metadata"),
    INBOX("Inbox"),
    MESSAGEID("MessageId");

    /**
     * The exact key text as it appears in the notification data and in its action JSON.
     */
    private final String parameter;

    ParametersEnum(String parameter) {
        this.parameter = parameter;
    }

    public String getParameter() {
        return parameter;
    }
}
