/*
 * Maps integer question group ids 1 to 12 to constants, each with a string resource id for the
 * group's header title. Groups 7 to 12 use the blank title.
 */
package la.droid.lib.zapper.constant;

import com.zenlaro.android.R;

/**
 * The possible question group types.
 */
public enum QuestionGroupEnum {

    PERSONAL(1, R.string.personal_details),
    ADDRESS(2, R.string.zapper_question_group_address),
    BILLING_ADDRESS(3, R.string.billing_address),
    SHIPPING_ADDRESS(4, R.string.shipping_address),
    CARD(5, R.string.payment_details),
    TERMS(6, R.string.zapper_question_group_terms),
    TRANSACTION(7, R.string.blank),
    CUSTOM(8, R.string.blank),
    FEES(9, R.string.blank),
    PROCESSING(10, R.string.blank),
    MERCHANT_CUSTOM(11, R.string.blank),
    VOUCHER_SHARE(12, R.string.blank);

    private int id;
    private int titleStringId;

    QuestionGroupEnum(int id, int titleStringId) {
        this.id = id;
        this.titleStringId = titleStringId;
    }

    public int getId() {
        return id;
    }

    public int getTitleStringId() {
        return titleStringId;
    }

    /**
     * Falls back to TRANSACTION instead of null, so getQuestionType(0) or getQuestionType(13)
     * returns TRANSACTION, and callers cannot tell an unknown id from a real 7.
     */
    public static QuestionGroupEnum getQuestionType(int id) {
        for (QuestionGroupEnum qge : QuestionGroupEnum.values()) {
            if (qge.getId() == id) {
                return qge;
            }
        }
        return TRANSACTION;
    }
}
