/*
 * Describes the wizard steps. Each has an id, the QuestionGroupEnum id it belongs to, a header
 * string resource, and an ordered array of draw groups, each listing the QuestionEnum values shown
 * together. getQuestionType maps a step id back to its constant, and any unmatched id falls back
 * to NOT_IN_WIZARD.
 */
package la.droid.lib.zapper.constant;

import com.zenlaro.android.R;

import java.io.Serializable;

/**
 * The possible question steps.
 */
public enum QuestionStepEnum implements Serializable {

    /**
     * NOT_IN_WIZARD has group id 0, a blank title string, and no draw groups (null).
     */
    NOT_IN_WIZARD(10, 0, R.string.blank, null),
    /**
     * Step 2 shows country before phone number in separate draw groups. It shares group id 1 with
     * PERSONAL, so a group id alone does not identify a step.
     */
    VERIFY_PHONE(2, QuestionGroupEnum.PERSONAL.getId(),
            R.string.verify_phone_step_header, new ZapperWizardQuestionDrawGroup[]{
            new ZapperWizardQuestionDrawGroup(new QuestionEnum[]{
                    QuestionEnum.ADDRESS_COUNTRY}), new ZapperWizardQuestionDrawGroup(
            new QuestionEnum[]{QuestionEnum.PHONE_NUMBER})}),
    /**
     * PERSONAL has id 1 but is declared after id 2; values() order is declaration order, not step
     * id order.
     */
    PERSONAL(1, QuestionGroupEnum.PERSONAL.getId(), R.string.personal_details,
            new ZapperWizardQuestionDrawGroup[]{
                    new ZapperWizardQuestionDrawGroup(
                            new QuestionEnum[]{QuestionEnum.FIRSTNAME}),
                    new ZapperWizardQuestionDrawGroup(
                            new QuestionEnum[]{QuestionEnum.LASTNAME}),
                    new ZapperWizardQuestionDrawGroup(
                            new QuestionEnum[]{QuestionEnum.EMAIL})}),
    /**
     * Card fields come in five draw groups. Only the second passes a leading 1, and it pairs
     * WIZARD_CARD_EXPIRY with the CVC. Separate month and year expiry groups follow the name
     * group.
     */
    CARD(3, QuestionGroupEnum.CARD.getId(), R.string.credit_card_details,
            new ZapperWizardQuestionDrawGroup[]{
                    new ZapperWizardQuestionDrawGroup(
                            new QuestionEnum[]{QuestionEnum.CREDIT_CARD_NUMBER}),
                    new ZapperWizardQuestionDrawGroup(
					        1,
                            new QuestionEnum[]{
                                    QuestionEnum.WIZARD_CARD_EXPIRY,
                                    QuestionEnum.CREDIT_CARD_CVC}),
					new ZapperWizardQuestionDrawGroup(
                            new QuestionEnum[]{QuestionEnum.CREDIT_CARD_NAME}),
                    new ZapperWizardQuestionDrawGroup(
                            new QuestionEnum[]{
                                    QuestionEnum.CREDIT_CARD_EXPIRY_DATE_MONTH}),
                    new ZapperWizardQuestionDrawGroup(
                            new QuestionEnum[]{QuestionEnum.CREDIT_CARD_EXPIRY_DATE_YEAR})});

    private int id;
    private int groupId;
    private int titleStringId;
    /**
     * Null for NOT_IN_WIZARD, so callers of getQuestions must check for null before iterating.
     */
    private ZapperWizardQuestionDrawGroup[] questions;

    QuestionStepEnum(int id, int groupId, int titleStringId, ZapperWizardQuestionDrawGroup[] questions) {
        this.id = id;
        this.groupId = groupId;
        this.titleStringId = titleStringId;
        this.questions = questions;
    }

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getTitleStringId() {
        return titleStringId;
    }

    public ZapperWizardQuestionDrawGroup[] getQuestions() {
        return questions;
    }

    /**
     * An unmatched id returns NOT_IN_WIZARD, so getQuestionType(4) and getQuestionType(10) give
     * the same constant.
     */
    public static QuestionStepEnum getQuestionType(int id) {
        for (QuestionStepEnum qse : QuestionStepEnum.values()) {
            if (qse.getId() == id) {
                return qse;
            }
        }
        return NOT_IN_WIZARD;
    }

}
