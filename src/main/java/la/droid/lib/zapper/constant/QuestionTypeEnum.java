/*
 * Maps question data type ids to constants, each with an Android InputType value for a text field.
 * getQuestionType maps an id back to its constant, with fixed fallbacks instead of null.
 */
package la.droid.lib.zapper.constant;

import android.text.InputType;

/**
 * The possible question types.
 */
public enum QuestionTypeEnum {
    TEXT(1, InputType.TYPE_CLASS_TEXT),
    /**
     * An inputType of 0 is InputType.TYPE_NULL; the zero entries are the non-keyboard types.
     */
    PICKER(2, 0),
	NUMBER(3, InputType.TYPE_CLASS_NUMBER),
	CHECKBOX(4, 0),
	DATE(5, InputType.TYPE_CLASS_DATETIME),
    /**
     * Combines the text class with the email address variation using bitwise OR.
     */
    EMAIL(6, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
	PHONE(7, InputType.TYPE_CLASS_PHONE),
	CLICKTHROUGH(8, 0),
	YEAR_PICKER(9, 0),
	HIDDEN(10, 0),
	READ_ONLY(11, InputType.TYPE_CLASS_TEXT),
	TIP(13, 0),
	ROUND_UP(14, 0),
	DONATION_AMOUNT(15, 0),    
    VOUCHER(17, 0),
    CUSTOM_AMOUNT(19, 0),
    QUANTITY(20, 0);

    private int id;
    private int inputType;

    QuestionTypeEnum(int id, int inputType) {
        this.id = id;
        this.inputType = inputType;
    }

    public int getId() {
        return id;
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * An id of 0 maps to NUMBER even though no constant has id 0. Any other unmatched id, such as
     * 12, 16 or 18, falls through to TEXT.
     */
    public static QuestionTypeEnum getQuestionType(int id) {
        if (id == 0) {
            return QuestionTypeEnum.NUMBER;
        }
        for (QuestionTypeEnum qte : QuestionTypeEnum.values()) {
            if (qte.getId() == id) {
                return qte;
            }
        }
        return QuestionTypeEnum.TEXT;
    }
}
