/*
 * Pairs a question id and group id with the answer text that Gson reads and writes. The three
 * transient public fields carry extra state for local use only: Gson and Java serialization skip
 * them, so after a round trip they are back to null and false. equals compares only the three JSON
 * fields.
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * dataova trida obsahujici informace o otazce a odpovedi
 */
public class QuestionAnswer implements Serializable {

	/**
	 * uid
	 */
	private static final long serialVersionUID = -1901204648150956457L;

	/**
	 * transientni field pro cachovani stringu otazek
	 */
	public transient String questionText;

	/**
	 * transientni field pro identifikaci zda jsou otazky custom
	 */
	public transient boolean isCustomtext = false;

	/**
	 * transientni field pro otazky zda jsou required
	 */
	public transient boolean isRequired;

	@SerializedName("QuestionId")
	@Expose
	private int questionId;

	@SerializedName("QuestionGroupId")
	@Expose
	private int questionGroupId;

	@SerializedName("AnswerValue")
	@Expose
	private String answerValue;

	/**
	 * Sets the three JSON fields; the transient fields keep their defaults, questionText null and
	 * both flags false.
	 */
	public QuestionAnswer(final int questionId, final int questionGroupId, final String answerValue) {
		super();
		this.questionId = questionId;
		this.questionGroupId = questionGroupId;
		this.answerValue = answerValue;
	}

	public QuestionAnswer() {

	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(final int questionId) {
		this.questionId = questionId;
	}

	public String getAnswerValue() {
		return answerValue;
	}

	public void setAnswerValue(final String answerValue) {
		this.answerValue = answerValue;
	}

	public int getQuestionGroupId() {
		return questionGroupId;
	}

	public void setQuestionGroupId(final int questionGroupId) {
		this.questionGroupId = questionGroupId;
	}

	@Override
	public boolean equals(final Object o) {
		// Returns false whenever either answer value is null, so an answer with a null value is
		// not equal even to itself. Otherwise all three JSON fields must match: (5, 2, "yes")
		// equals (5, 2, "yes") but not (5, 3, "yes"). The transient fields play no part in the
		// comparison.
		if (o == null) {
			return false;
		}

		if (!(o instanceof QuestionAnswer)) {
			return false;
		}

		final QuestionAnswer tempAnswer = (QuestionAnswer) o;
		if (this.getAnswerValue() == null) {
			return false;
		}
		if (tempAnswer.getAnswerValue() == null) {
			return false;
		}

		return this.getAnswerValue().equals(tempAnswer.getAnswerValue()) &&
		    this.getQuestionId() == tempAnswer.getQuestionId()
		    && this.getQuestionGroupId() == tempAnswer.getQuestionGroupId();
	}
}
