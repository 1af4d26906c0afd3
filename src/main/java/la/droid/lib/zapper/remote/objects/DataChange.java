/*
 * Holds one JSON entry that pairs a data type with when it was last modified, both kept as raw
 * strings; DataChanges collects these into a list.
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * datova trida obsahujici informace o data type a datu kdy nastala posledni zmena
 */
public class DataChange implements Serializable {

	private static final long serialVersionUID = -1822490433964103016L;

	@SerializedName("DataType")
	@Expose
	private String dataType;

	/**
	 * Kept as text rather than a Date, so any parsing or comparing of the time falls to the
	 * caller.
	 */
	@SerializedName("DateModified")
	@Expose
	private String dateModified;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(final String dataType) {
		this.dataType = dataType;
	}

	public String getDateModified() {
		return dateModified;
	}

	public void setDateModified(final String dateModified) {
		this.dateModified = dateModified;
	}

}
