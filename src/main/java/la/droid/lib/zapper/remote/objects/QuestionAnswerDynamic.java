package la.droid.lib.zapper.remote.objects;

/**
 * A dynamic answer sent in DynamicFields.
 */
public class QuestionAnswerDynamic extends QuestionAnswer {

	/**
	 * Adds no fields. Only the type separates it from QuestionAnswerStatic.
	 */
	private static final long serialVersionUID = -6629841067359285547L;
}
