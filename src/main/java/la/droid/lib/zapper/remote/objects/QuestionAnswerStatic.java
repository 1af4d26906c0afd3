package la.droid.lib.zapper.remote.objects;

/**
 * A static answer sent in DynamicFields.
 */
public class QuestionAnswerStatic extends QuestionAnswer {

	/**
	 * Adds no fields. Only the type separates it from QuestionAnswerDynamic.
	 */
	private static final long serialVersionUID = 4127730951263490721L;
}
