package com.android.zappercode.enums;

/**
 * Display state of a payment field. The values match the question types the app renders, so a
 * question's type and its field's state share one number (10 hidden, 11 read only).
 */
public enum PaymentFieldState {
    Normal(0),
    Editable_One(1),
    /**
     * Values skip 2 and 4 to 9; each must stay equal to its question type.
     */
    Editable_Two(3),
    Hidden(10),
    ReadOnly(11);

    private final int value;

    PaymentFieldState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
