/*
 * Describes one question asked for a merchant site: which question and group it is, whether it is
 * required, a URL and a task type id. Gson fills it from JSON, or code builds it with the two- or
 * three-argument constructors.
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionGroupEnum;

public class MerchantSiteQuestion implements Serializable {
	private static final long serialVersionUID = 8574898480517417681L;

	/**
	 * The JSON keys end in Id but the fields hold enums, so Gson must match each JSON value to an
	 * enum constant; a value it cannot match leaves the field null.
	 */
	@SerializedName("QuestionGroupId")
	@Expose
	private QuestionGroupEnum questionGroupEnum;

	@SerializedName("QuestionId")
	@Expose
	private QuestionEnum questionEnum;

	@SerializedName("IsRequired")
	@Expose
	private boolean isRequired;

	@SerializedName("Url")
	@Expose
	private String url;

	/**
	 * Stays 0 when the key is missing from the JSON or the object is built with either argument
	 * constructor.
	 */
	@SerializedName("TaskTypeId")
	@Expose
	private int taskTypeId;

	/**
	 * konstruktor
	 */
	public MerchantSiteQuestion() {

	}

	/**
	 * kontruktor
	 * 
	 * @param questionId
	 *            id atributu ze ZAPPER
	 * @param questionGroupEnum
	 *            skupina,ve ktere se atribut nachazi
	 */
	public MerchantSiteQuestion(final QuestionEnum questionId, final QuestionGroupEnum questionGroupEnum) {
		super();
		this.questionEnum = questionId;
		this.questionGroupEnum = questionGroupEnum;
	}

	/**
	 * Delegates to the two-argument constructor for the enums and then sets isRequired; the
	 * two-argument form leaves isRequired false, url null and taskTypeId 0.
	 */
	public MerchantSiteQuestion(final QuestionEnum questionEnum, final QuestionGroupEnum questionGroupEnum,
	    final boolean isRequired) {
		this(questionEnum, questionGroupEnum);
		this.isRequired = isRequired;
	}

	public QuestionEnum getQuestionEnum() {
		return questionEnum;
	}

	/**
	 * Writes questionEnum, the field that getQuestionEnum returns.
	 */
	public void setQuestionId(final QuestionEnum questionId) {
		this.questionEnum = questionId;
	}

	public boolean isRequired() {
		return isRequired;
	}

	public void setRequired(final boolean isRequired) {
		this.isRequired = isRequired;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	public QuestionGroupEnum getQuestionGroupEnum() {
		return questionGroupEnum;
	}

	public void setQuestionGroupEnum(final QuestionGroupEnum questionGroupId) {
		this.questionGroupEnum = questionGroupId;
	}

	public int getTaskTypeId() {
		return taskTypeId;
	}

	public void setTaskTypeId(final int taskTypeId) {
		this.taskTypeId = taskTypeId;
	}

}
