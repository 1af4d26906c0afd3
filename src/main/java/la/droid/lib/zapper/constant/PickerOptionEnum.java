/*
 * Assigns integer ids to picker option kinds. getPickerOption scans linearly and returns null for
 * unknown ids, which is distinct from the UNKNOWN constant at -1.
 */
package la.droid.lib.zapper.constant;

/**
 * The possible picker options.
 */
public enum PickerOptionEnum {
    UNKNOWN(-1),
    NONE(0),
    TITLE(1),
    COUNTRY(2),
    GENDER(3),
    CARD_INSTITUTION(4),
    MONTHS(5),
    YEAR(6),
    CARD_TYPE(7),
    START_YEAR(8),
    EXPIRY_YEAR(9),
    TIPS(10),
    /**
     * Ids 11 to 13 have no constant, so getPickerOption(12) returns null.
     */
    SPLIT_BILL(14);

    private int id;

    PickerOptionEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static PickerOptionEnum getPickerOption(int id) {
        for (PickerOptionEnum poe : PickerOptionEnum.values()) {
            if (poe.getId() == id) {
                return poe;
            }
        }
        return null;
    }
}
