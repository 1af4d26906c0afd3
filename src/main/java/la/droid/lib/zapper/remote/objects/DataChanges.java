/*
 * Wraps the JSON array "DataChanges" as a list of DataChange entries; the field has no
 * initializer, so it stays null when the key is absent.
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * datova trid znacici list daType a dat kdy nastala jejich zmena
 */
public class DataChanges implements Serializable {
	private static final long serialVersionUID = 1716577221209703066L;

	@SerializedName("DataChanges")
	@Expose
	private List<DataChange> dataChanges;

	public List<DataChange> getDataChanges() {
		return dataChanges;
	}

	public void setDataChanges(final List<DataChange> dataChanges) {
		this.dataChanges = dataChanges;
	}

}
