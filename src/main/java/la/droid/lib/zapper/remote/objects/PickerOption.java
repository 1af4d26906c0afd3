/*
 * Models one option of a picker list, read from JSON by Gson or built in code with an id and
 * display value. toString and compareTo both go through getPickerValue, so a subclass that
 * overrides that getter changes how options show and sort.
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model zastupujici zaznamy v pickeru
 */
public class PickerOption implements Serializable, Comparable<PickerOption> {

	private static final long serialVersionUID = 7756681179363466903L;

	/**
	 * The picker id is a string while the option's own id is an int.
	 */
	@SerializedName("PickerId")
	@Expose
	private String pickerId;

	@SerializedName("Id")
	@Expose
	private int id;

	@SerializedName("PickerValue")
	@Expose
	private String pickerValue;

	@SerializedName("Status")
	@Expose
	private int status;

	public PickerOption() {
		super();
	}

	/**
	 * Leaves pickerId null and status 0.
	 */
	public PickerOption(final int id, final String pickerValue) {
		super();
		this.id = id;
		this.pickerValue = pickerValue;
	}

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public String getPickerValue() {
		return pickerValue;
	}

	public void setPickerValue(final String pickerValue) {
		this.pickerValue = pickerValue;
	}

	public String getPickerId() {
		return pickerId;
	}

	public void setPickerId(final String pickerId) {
		this.pickerId = pickerId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(final int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Any display that calls toString shows the picker value, which may be null.
		return getPickerValue();
	}

	// NOTE: Compare dle valueho
	@Override
	public int compareTo(final PickerOption another) {
		// Uses String.compareTo, which orders by character code and is case-sensitive: "Zambia"
		// sorts before "angola". A null picker value on this object throws NullPointerException.
		return getPickerValue().compareTo(another.getPickerValue());
	}
}
