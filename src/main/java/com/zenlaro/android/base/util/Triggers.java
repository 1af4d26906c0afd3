package com.zenlaro.android.base.util;

/**
 * The notifications the question view holders send to their observers; the keys are the ones the
 * payment screen switches on.
 */
public final class Triggers {

    /**
     * These shared constants carry no value; only the key matters to the receiver.
     */
    public static final Value<Object> TRIGGER_HIDE_KEYBOARD = new Value<>("HIDE_KEYBOARD", null);
    public static final Value<Object> TRIGGER_CURRENT_TRANSACTION_MODEL = new Value<>("CURRENT_TRANSACTION_MODEL", null);
    public static final Value<Object> ITEM_HEIGHT_CHANGE_VALUES = new Value<>("ITEM_HEIGHT_CHANGE", null);

    private Triggers() {
    }

    public static Value<Object> createRecalculateTrigger(Object value) {
        return new Value<>("RECALCULATE_TRANSACTION_MODEL", value);
    }

    public static Value<Object> createPercentageTrigger(Object percentage) {
        // Receivers match these keys as strings, so changing one here needs the same change where
        // it is switched on.
        return new Value<>("UPDATE_TIP_PERCENTAGE_TRANSCATION_MODEL", percentage);
    }

    /**
     * A new Value is made on each call because the value differs each time.
     */
    public static Value<Object> createOnGroupViewHolderCollapseTrigger(boolean isExpanded) {
        return new Value<>("ON_GROUP_VIEW_HOLDER_COLLAPSE", isExpanded);
    }
}
