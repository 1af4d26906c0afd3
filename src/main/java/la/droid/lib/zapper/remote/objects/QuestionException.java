package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A condition on a question's answer and the message shown when it is met.
 */
public class QuestionException implements Serializable {

	private static final long serialVersionUID = 3215630712412359641L;

	/**
	 * Each field stays null when its JSON key is absent, because Gson leaves missing fields unset.
	 */
	@SerializedName("Condition")
	@Expose
	private String condition;

	@SerializedName("Message")
	@Expose
	private String message;

	public String getCondition() {
		return condition;
	}

	public String getMessage() {
		return message;
	}
}
