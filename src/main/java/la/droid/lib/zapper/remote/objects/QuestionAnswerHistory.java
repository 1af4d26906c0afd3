package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A custom question and its answer as kept in a payment's history entry.
 */
public class QuestionAnswerHistory implements Serializable {

	private static final long serialVersionUID = 2943170238745617385L;

	/**
	 * There are no accessors, so these private fields are reached only by reflection, as Gson
	 * does.
	 */
	@SerializedName("Question")
	@Expose
	private String question;

	@SerializedName("Answer")
	@Expose
	private String answer;
}
