package com.android.zcore.common.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Tells the client which stored area to act on and how, as raw ids that the nested enums map.
 * Same ids as the payments SDK's Instruction, plus the rate-us area and the display action.
 */
public class Instruction implements Serializable {

    /**
     * Raw ids. getActionTypeEnum and getAreaTypeEnum map them and never return null.
     */
    @SerializedName("ActionType")
    public int actionType;

    @SerializedName("AreaType")
    public int areaType;

    public enum AreaType {
        /**
         * Fallback for unlisted ids; a new server id needs an entry here or it reads as NO_AREA.
         */
        NO_AREA(-1),
        VOUCHERS(0),
        LOYALTY_CARDS(1),
        PAYMENT_METHODS(2),
        PICKER_LISTS(3),
        ZAPPER_CLIENT_CAMPAIGN(4),
        TERMS_AND_CONDITIONS(5),
        MESSAGES(6),
        GENERIC_DATA_STORAGE(7),
        /**
         * Not among the payments SDK's area ids.
         */
        RATE_US(8);

        private final int id;

        AreaType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Unknown ids map to NO_AREA.
         */
        public static AreaType getAreaTypeEnum(int id) {
            for (AreaType e : values()) {
                if (e.getId() == id) {
                    return e;
                }
            }
            return NO_AREA;
        }
    }

    public enum ActionType {
        NO_ACTION(-1),
        REMOVE_CONTENT(0),
        SYNC_CONTENT(1),
        RESET_CONTENT(2),
        /**
         * Not among the payments SDK's action ids.
         */
        DISPLAY(3);

        private final int id;

        ActionType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Unknown ids map to NO_ACTION.
         */
        public static ActionType getActionTypeEnum(int id) {
            for (ActionType e : values()) {
                if (e.getId() == id) {
                    return e;
                }
            }
            return NO_ACTION;
        }
    }
}
