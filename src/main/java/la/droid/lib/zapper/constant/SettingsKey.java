package la.droid.lib.zapper.constant;

import android.content.Context;

import com.zenlaro.android.R;

/**
 * Utility needed for the profile/questions to generate SharedPreference keys.
 */
public class SettingsKey {

    public final static int TITLE_DEFAULT_ID = 1;
    public final static int COUNTRY_PICKER_ID_DEFAULT = 2;
    public final static int GENDER_DEFAULT_ID = 3;
    public final static int CC_TYPE_DEFAULT_ID = 4;
    public final static int MONTH_DEFAULT_ID = 5;
    /**
     * Start year and expiry year share default id 6.
     */
    public final static int START_YEAR_PICKER_ID_DEFAULT = 6;
    public final static int EXP_YEAR_PICKER_ID_DEFAULT = 6;
    public final static int CC_ACC_PICKER_ID_DEFAULT = 7;
    public final static int TIPS_DEFAULT_ID = 10;
    public final static int PERCENTAGE_DEFAULT_ID = 14;

	/**
	 * Returns a SharedPreferences key for a certain Question.
	 * 
	 * @param ctx
	 *            the context.
	 * @param questionId
	 *            the {@link QuestionEnum} id.
	 * @param questionGroup
	 *            the {@link QuestionGroupEnum} id
	 */
	public static String getSettingsKey(Context ctx, int questionId, int questionGroup) {
		// Key format is prefix + questionId + '.' + group, for example question 1 in group 1 gives
		// prefix + "1.1".
		StringBuilder sb = new StringBuilder(ctx.getString(R.string.settings_key_pref_pre));
		sb.append(questionId);
		sb.append('.');
		sb.append(questionGroup);
		return sb.toString();
	}

    /**
     * Returns a SharedPreferences key for a certain Question in dependence to a question page.
     *
     * @param ctx
     *         the context.
     * @param questionId
     *         the {@link QuestionEnum} id.
     * @param questionGroup
     *         the {@link QuestionGroupEnum} id
     * @param page
     *         the {link QuestionEnum} page
     */
    public static String getSettingsKey(Context ctx, int questionId, int questionGroup, int page) {
        String key = SettingsKey.getSettingsKey(ctx, questionId, questionGroup);
        // Page 0 or a negative page keeps the base key, so page 0 and the no-page form use the
        // same key. For example page 2 appends ".2".
        if (page > 0) {
            StringBuilder sb = new StringBuilder(key);
            sb.append('.');
            sb.append(page);
            key = sb.toString();
        }
        return key;
    }

    /**
     * Returns an encrypted SharedPreferences key for a certain Question in dependence to a question page.
     *
     * @param ctx
     *         the context.
     * @param questionId
     *         the {@link QuestionEnum} id.
     * @param questionGroup
     *         the {@link QuestionGroupEnum} id
     * @param page
     *         the {link QuestionEnum} page
     */
    public static String getEncryptedSettingsKey(Context ctx,
                                                        int questionId, int questionGroup,
                                                        int page) {
        StringBuilder sb = new StringBuilder(ctx.getString(R.string.settings_key_pref_pre));
        sb.append(questionId);
        sb.append('.');
        sb.append(questionGroup);
        // The suffix goes after the group and before the page, giving prefix + "19.5" + suffix +
        // ".2". This is a different key from the plain form for the same question.
        sb.append(ctx.getString(R.string.settings_key_encrypted_suffix));
        if (page > 0) {
            sb.append('.');
            sb.append(page);
        }
        return sb.toString();
    }

    /**
     * Returns an obfuscated SharedPreferences key for a certain Question in
     * dependence to a question page.
     * 
     * @param ctx
     *            the context.
     * @param questionId
     *            the {@link QuestionEnum} id.
     * @param questionGroup
     *            the {@link QuestionGroupEnum} id
     * @param page
     *            the {link QuestionEnum} page
     */
    public static String getObfuscatedSettingsKey(Context ctx, int questionId, int questionGroup,
                                                  int page) {
        StringBuilder sb = new StringBuilder(ctx.getString(R.string.settings_key_pref_pre));
        sb.append(questionId);
        sb.append('.');
        sb.append(questionGroup);
        // Same layout as the encrypted key but with its own suffix, so the two key forms should
        // not collide unless the two suffix strings are equal.
        sb.append(ctx.getString(R.string.settings_key_obfuscated_suffix));
        if (page > 0) {
            sb.append('.');
            sb.append(page);
        }
        return sb.toString();
    }

	/**
	 * Returns SharedPreferences key used to store the number of pages for a
	 * question group.
	 * 
	 * @param ctx
	 *            the context.
	 * @param questionGroup
	 *            the {@link QuestionEnum} group.
	 */
	public static String getSettingsPagesKey(Context ctx, int questionGroup) {
		StringBuilder sb = new StringBuilder(ctx.getString(R.string.settings_key_pref_pre));
		// The separator is placed before the group number, for example prefix + ".group_pages.5"
		// for group 5.
		sb.append(".group_pages.");
		sb.append(questionGroup);
		return sb.toString();
	}

	/**
	 * Returns SharedPreferences key used to store the number of the current
	 * page for a question group.
	 * 
	 * @param ctx
	 *            the context.
	 * @param questionGroup
	 *            the {@link QuestionEnum} group.
	 */
	public static String getSettingsCurrentPageKey(Context ctx, int questionGroup) {
		StringBuilder sb = new StringBuilder(ctx.getString(R.string.settings_key_pref_pre));
		sb.append(".group_curr_page.");
		sb.append(questionGroup);
		return sb.toString();
	}

	/**
	 * Returns SharedPreferences key used to store the number of the default page
	 * for a question group.
	 * 
	 * @param ctx
	 *            the context.
	 * @param questionGroup
	 *            the {@link QuestionEnum} group.
	 */
	public static String getSettingsDefaultPage(Context ctx, int questionGroup) {
		StringBuilder sb = new StringBuilder(ctx.getString(R.string.settings_key_pref_pre));
		sb.append(".group_def_page.");
		sb.append(questionGroup);
		return sb.toString();
	}

}
