/*
 * Builds fixed question lists once, in static blocks at class load. One list holds required S2P
 * questions and the other stands in for a merchant question set on the profile screen; each entry
 * pairs a QuestionEnum with a QuestionGroupEnum. A shared SparseArray holds picker option lists.
 * addLocalQuestionDefinitions appends a locally defined credit card alias definition to a caller's
 * NewQuestion list. All three collections are public, static and built on mutable types, so every
 * caller shares the same instances.
 */
package la.droid.lib.zapper.constant;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import la.droid.lib.zapper.remote.objects.MerchantSiteQuestion;
import la.droid.lib.zapper.remote.objects.MerchantSiteQuestionS2P;
import la.droid.lib.zapper.remote.objects.NewQuestion;
import la.droid.lib.zapper.remote.objects.PickerOption;

public class MyProfileData {

	/**
	 * Nothing in this class adds entries, so it starts empty, and SparseArray.get returns null for
	 * any key until a list has been put for it.
	 */
	public static SparseArray<List<PickerOption>> PICKER_OPTION_LISTS = new SparseArray<>();

    // mandatory S2P questions
    public static final List<MerchantSiteQuestionS2P> mandatoryS2PQuestionList = new ArrayList<>();

    static {
        // Insertion order is the order callers iterate: first name, last name, phone, email, then
        // country. All five are in the PERSONAL group and pass true as the constructor's third
        // argument.
        mandatoryS2PQuestionList.add(new MerchantSiteQuestionS2P(QuestionEnum.FIRSTNAME,
                QuestionGroupEnum.PERSONAL, true));
        mandatoryS2PQuestionList.add(new MerchantSiteQuestionS2P(QuestionEnum.LASTNAME,
                QuestionGroupEnum.PERSONAL, true));
        mandatoryS2PQuestionList.add(new MerchantSiteQuestionS2P(QuestionEnum.PHONE_NUMBER,
                QuestionGroupEnum.PERSONAL, true));
        mandatoryS2PQuestionList.add(new MerchantSiteQuestionS2P(QuestionEnum.EMAIL,
                QuestionGroupEnum.PERSONAL, true));
        mandatoryS2PQuestionList.add(new MerchantSiteQuestionS2P(QuestionEnum.ADDRESS_COUNTRY,
                QuestionGroupEnum.PERSONAL, true));

    }

    /**
	 * Used as a fake question list to fill "my profile".
	 */
	public static final List<MerchantSiteQuestion> myProfileQuestionList = new ArrayList<>();

	static {

		// Entries run personal fields, then address fields, then card fields, in the order added.
		// Every entry except the final alias uses the two-argument constructor.
		myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.TITLE,
                QuestionGroupEnum.PERSONAL));
		myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.FIRSTNAME,
                QuestionGroupEnum.PERSONAL));
		myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.LASTNAME,
                QuestionGroupEnum.PERSONAL));
		myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.PHONE_NUMBER,
                QuestionGroupEnum.PERSONAL));
		// EMAIL is built on its own so setRequired(true) can run before it is added; it is the
		// only entry this block marks required.
		MerchantSiteQuestion q;
		q = new MerchantSiteQuestion(QuestionEnum.EMAIL, QuestionGroupEnum.PERSONAL);
		q.setRequired(true);
		myProfileQuestionList.add(q);
		myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.ADDRESS_LINE_1,
                QuestionGroupEnum.ADDRESS));
		myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.ADDRESS_LINE_2,
                QuestionGroupEnum.ADDRESS));
		myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.ADDRESS_CITY,
                QuestionGroupEnum.ADDRESS));
        // ADDRESS_COUNTRY sits in the ADDRESS group here but in PERSONAL in the S2P list. Anything
        // keyed by question id and group id, such as SettingsKey keys, therefore sees two
        // different pairs, 17.2 here versus 17.1.
        myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.ADDRESS_COUNTRY,
                QuestionGroupEnum.ADDRESS));
        myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.ADDRESS_ZIPCODE,
                QuestionGroupEnum.ADDRESS));
        myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.CREDIT_CARD_NUMBER,
                QuestionGroupEnum.CARD));
        myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.CREDIT_CARD_NAME,
                QuestionGroupEnum.CARD));
        myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.CREDIT_CARD_TYPE,
                QuestionGroupEnum.CARD));
        myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.CREDIT_CARD_EXPIRY_DATE_MONTH,
                QuestionGroupEnum.CARD));
        myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.CREDIT_CARD_EXPIRY_DATE_YEAR,
                QuestionGroupEnum.CARD));
        myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.CREDIT_CARD_CVC,
                QuestionGroupEnum.CARD));
        myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.CREDIT_CARD_DEBIT,
                QuestionGroupEnum.CARD));
        // Only the alias passes an explicit third argument, false.
        myProfileQuestionList.add(new MerchantSiteQuestion(QuestionEnum.CREDIT_CARD_ALIAS,
                QuestionGroupEnum.CARD, false));

    }

	/**
	 * Adds locally defined question definitions into a list.
	 * 
	 * @param ctx
	 *            a given context.
	 * @param questionDefinitions
	 *            the {@link NewQuestion} list, or null.
	 */
	public static void addLocalQuestionDefinitions(final Context ctx,
                                                   final List<NewQuestion> questionDefinitions) {
		// A null list is ignored and ctx is never read. Otherwise exactly one alias definition is
		// appended, so calling this twice on the same list adds a duplicate.
		NewQuestion question;
		if (questionDefinitions != null) {
            // add the credit card alias
			question = new NewQuestion();
			// Uses id 1001, the same CREDIT_CARD_ALIAS constant that ends myProfileQuestionList,
			// so this definition and that entry share an id.
			question.setId(QuestionEnum.CREDIT_CARD_ALIAS.getId());
			question.setDoNotStore(false);
			// Data type is TEXT, whose id is 1. The definition is stored unencrypted and is not
			// marked do-not-store.
			question.setQuestionDataTypeId(QuestionTypeEnum.TEXT.getId());
			question.setStoreEncrypted(false);
			// The question text is the alias title resolved through ctx, so ctx must be non-null
			// whenever the list is non-null.
			question.setText(ctx.getString(QuestionEnum.CREDIT_CARD_ALIAS.getTitleStringId()));
			questionDefinitions.add(question);
		}
	}
}
