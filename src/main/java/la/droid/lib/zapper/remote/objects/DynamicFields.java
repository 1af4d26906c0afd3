/*
 * Bundles two answer lists, one static and one dynamic, into one object that Gson writes under the
 * keys "Answers" and "DynamicAnswers".
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * dataova trida pro indetifikaci dynamickych poli
 */
public class DynamicFields implements Serializable {

	/**
	 * uid pro serializaci tridy
	 */
	private static final long serialVersionUID = 6710220947571749349L;

	@SerializedName("Answers")
	@Expose
	private List<QuestionAnswerStatic> answers;

	@SerializedName("DynamicAnswers")
	@Expose
	private List<QuestionAnswerDynamic> dynamicAnswers;

	/**
	 * Both lists are stored as the given references, with no copy and no null check, so later
	 * changes to the caller's lists show up here; a null list is omitted from Gson output under
	 * Gson's default settings.
	 */
	public DynamicFields(final List<QuestionAnswerStatic> answers, final List<QuestionAnswerDynamic> dynamicAnswers) {
		this.answers = answers;
		this.dynamicAnswers = dynamicAnswers;

	}

	public List<QuestionAnswerStatic> getAnswers() {
		return answers;
	}

	public void setAnswers(final List<QuestionAnswerStatic> answers) {
		this.answers = answers;
	}

	public List<QuestionAnswerDynamic> getDynamicAnswers() {
		return dynamicAnswers;
	}

	public void setDynamicAnswers(final List<QuestionAnswerDynamic> dynamicAnswers) {
		this.dynamicAnswers = dynamicAnswers;
	}

}
