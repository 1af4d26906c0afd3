package com.android.zappercode.enums;

/**
 * Default tip choice of a code; the value is the tip percentage picker id.
 */
public enum TipOption {
    /**
     * Only picker id 3 is known; any other id makes valueOf return null.
     */
    TwelvePointFivePercent(3);

    private final int value;

    TipOption(int value) {
        this.value = value;
    }

    /**
     * Null for an id with no option.
     */
    public static TipOption valueOf(int value) {
        for (TipOption option : values()) {
            if (option.value == value) {
                return option;
            }
        }
        return null;
    }
}
