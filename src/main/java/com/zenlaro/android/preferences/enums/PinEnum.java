/*
 * Lists the PIN screen states, each with a fixed id from 0 to 5 in declaration order and a status
 * text; both are final and only read through getters.
 */
package com.zenlaro.android.preferences.enums;

/**
 * States of the PIN screen; the status text is only logged.
 */
public enum PinEnum {
    ADD_PIN(0, "Add PIN"),
    VERIFY_PIN(1, "Verify PIN"),
    REMOVE_PIN(2, "Remove PIN"),
    CONFIRM_PIN(3, "Confirm PIN"),
    RE_ENTER_PIN(4, "Re-enter PIN"),
    CONFIRM_ERROR(5, "Confirmation PIN does not match");

    private final int id;
    private final String status;

    PinEnum(int id, String status) {
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
