/*
 * Each constant ties a numeric id to a display priority and to four resource ids: the raw video,
 * the title, the description and the action-button text. fromId maps a stored or received id back
 * to its constant with a linear scan over values(). Display code reads the resource getters to
 * play the video and fill the screen.
 */
package com.zenlaro.android.base.enums;

import com.zenlaro.android.R;

/**
 * Post-payment notifications that have a celebration video. A lower priority value is shown
 * first.
 */
public enum NotificationTypeEnum {
    /**
     * Ids run from 1 to 5 in declaration order, but priorities do not. Sorting by priority gives
     * COMBINED (0), VOUCHER (1), LOYALTY (2), VOUCHER_REDEEMED (3), then FETCHING_CODE (4).
     */
    LOYALTY(1, 2, R.raw.notification_loyalty, R.string.notification_loyalty_title, R.string.notification_loyalty_description, R.string.notification_loyalty_action),
    VOUCHER(2, 1, R.raw.notification_voucher, R.string.notification_voucher_title, R.string.notification_voucher_description, R.string.notification_voucher_action),
    VOUCHER_REDEEMED(3, 3, R.raw.notification_voucher_redeemed, R.string.notification_voucher_redeemed_title, R.string.notification_voucher_redeemed_description, R.string.notification_voucher_redeemed_action),
    COMBINED(4, 0, R.raw.notification_combined, R.string.notification_combined_title, R.string.notification_combined_description, R.string.notification_combined_action),
    FETCHING_CODE(5, 4, R.raw.notification_fetching_code, R.string.notification_fetching_code_title, R.string.notification_fetching_code_description, R.string.notification_fetching_code_action);

    /**
     * fromId matches on this field, so ids must stay unique; with a duplicate, fromId would return
     * only the first constant that has it.
     */
    private final int id;
    private final int priority;
    /**
     * These three are Android resource ids from R.raw and R.string; they must be resolved against
     * a Context to get the video or text.
     */
    private final int videoId;
    private final int titleId;
    private final int descriptionId;
    private final int actionButtonId;

    NotificationTypeEnum(int id, int priority, int videoId, int titleId, int descriptionId, int actionButtonId) {
        this.id = id;
        this.priority = priority;
        this.videoId = videoId;
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.actionButtonId = actionButtonId;
    }

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public int getActionButtonId() {
        return actionButtonId;
    }

    // null when the id has no celebration
    public static NotificationTypeEnum fromId(int id) {
        // The scan checks the constants in declaration order. For example, fromId(4) returns
        // COMBINED, while fromId(0) or fromId(6) matches nothing and reaches the null return.
        for (NotificationTypeEnum type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
