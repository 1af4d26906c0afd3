package com.zenlaro.android.merchant.model;

/**
 * Tells a match rule from an apply rule; the id is stored in the rule's category column.
 */
public enum VoucherItemsCategory {
    MATCH(1),
    APPLY(2);

    private final int id;

    VoucherItemsCategory(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Turns a stored category value into its constant; any value but 1 or 2 gives null.
     */
    public static VoucherItemsCategory get(int id) {
        for (VoucherItemsCategory category : values()) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }
}
