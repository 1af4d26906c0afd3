package com.zenlaro.android.base.enums;

/**
 * Seeded data sets whose modified dates are synced; the name is the DataType sent by the server.
 */
public enum DataChangeType {
    COUNTRIES("Countries"),
    CURRENCIES("Currencies"),
    QUESTIONS("Questions"),
    QUESTION_GROUPS("QuestionGroups"),
    TASKS("Tasks"),
    SUPPORTED_LANGUAGES("SupportedLanguages"),
    PICKER_OPTIONS("PickerOptions");

    /**
     * This field is separate from Enum.name(). For example, name() gives "QUESTION_GROUPS" while
     * getName() gives "QuestionGroups".
     */
    private final String name;

    DataChangeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // null when the name is not a known type
    public static DataChangeType getType(String name) {
        for (DataChangeType type : values()) {
            // The match ignores case, so "countries" gives COUNTRIES. A null name matches nothing
            // and returns null.
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
