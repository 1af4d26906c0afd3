/*
 * Subtype of MerchantSiteQuestion that adds no state or behaviour. Its constructor passes the
 * question, its group and the required flag straight to the parent, so only the type sets it
 * apart.
 */
package la.droid.lib.zapper.remote.objects;

import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionGroupEnum;

/**
 * A merchant site question asked for scan-to-pay.
 */
public class MerchantSiteQuestionS2P extends MerchantSiteQuestion {

	private static final long serialVersionUID = -2638459164716201853L;

	public MerchantSiteQuestionS2P(final QuestionEnum questionEnum, final QuestionGroupEnum questionGroupEnum,
			final boolean isRequired) {
		super(questionEnum, questionGroupEnum, isRequired);
	}
}
