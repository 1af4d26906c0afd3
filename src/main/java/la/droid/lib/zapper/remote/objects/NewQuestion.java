/*
 * Holds one question definition as read from the server: its id and text, two storage flags, a
 * data type id, a picker list id and a list of exceptions. Every field comes straight from JSON
 * through Gson, and the accessors only read and write them.
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewQuestion implements Serializable {
	/**
	 * uid pro serializaci
	 */
	private static final long serialVersionUID = -7518382962956282833L;

	@SerializedName("Id")
	@Expose
	private int id;

	@SerializedName("Text")
	@Expose
	private String text;

	/**
	 * doNotStore and storeEncrypted are independent booleans, both false when absent from the
	 * JSON; nothing here stops both being true at once.
	 */
	@SerializedName("DoNotStore")
	@Expose
	private boolean doNotStore;

	@SerializedName("StoreEncrypted")
	@Expose
	private boolean storeEncrypted;

	/**
	 * Absent integer keys read as 0, so 0 cannot be told apart from a missing value.
	 */
	@SerializedName("QuestionDataTypeId")
	@Expose
	private int questionDataTypeId;

	@SerializedName("QuestionPickerListId")
	@Expose
	private int questionPickerListId;

	/**
	 * Stays null when the JSON has no "Exceptions" key.
	 */
	@SerializedName("Exceptions")
	@Expose
	private List<QuestionException> exceptions;

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(final String text) {
		this.text = text;
	}

	public boolean isDoNotStore() {
		return doNotStore;
	}

	public void setDoNotStore(final boolean doNotStore) {
		this.doNotStore = doNotStore;
	}

	public boolean isStoreEncrypted() {
		return storeEncrypted;
	}

	public void setStoreEncrypted(final boolean storeEncrypted) {
		this.storeEncrypted = storeEncrypted;
	}

	public int getQuestionDataTypeId() {
		return questionDataTypeId;
	}

	public void setQuestionDataTypeId(final int questionDataTypeId) {
		this.questionDataTypeId = questionDataTypeId;
	}

	public int getQuestionPickerListId() {
		return questionPickerListId;
	}

	public void setQuestionPickerListId(final int questionPickerListId) {
		this.questionPickerListId = questionPickerListId;
	}

	public void setExceptions(final List<QuestionException> exceptions) {
		this.exceptions = exceptions;
	}

	public List<QuestionException> getExceptions() {
		return exceptions;
	}
}
