/*
 * Wraps a list of question and answer history entries in one serializable object, sent and
 * received under the JSON key "QnA".
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * dataova trida obsahujici historii otazek a odpovedi
 */
public class QuestionsAnswersHistory implements Serializable {

	/**
	 * uid
	 */
	private static final long serialVersionUID = -5738047216226383912L;

	@SerializedName("QnA")
	@Expose
	private List<QuestionAnswerHistory> questions;

	/**
	 * Stores the given list reference as is, with no copy and no null check.
	 */
	public QuestionsAnswersHistory(final List<QuestionAnswerHistory> questions) {
		super();
		this.questions = questions;
	}

	public List<QuestionAnswerHistory> getQuestions() {
		return questions;
	}

	public void setQuestions(final List<QuestionAnswerHistory> questions) {
		this.questions = questions;
	}
}
