package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One picker list (titles, months, tips...) with its options; the id tells which list it is.
 */
public class PickerOptionList implements Serializable {

	private static final long serialVersionUID = -4120558361786370548L;

	/**
	 * Both fields keep their defaults when the key is absent: id is 0 and values is null.
	 */
	@SerializedName("Id")
	@Expose
	private int id;

	@SerializedName("Values")
	@Expose
	private List<PickerOption> values;

	public int getId() {
		return id;
	}

	public List<PickerOption> getValues() {
		return values;
	}
}
