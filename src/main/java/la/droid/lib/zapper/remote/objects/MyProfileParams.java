/*
 * Wraps the list of answers handed over after a profile save in one serializable object, sent
 * under the key "listAfterSave".
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * parametry profilu se seznamem odpovedi po ulozeni
 */
public class MyProfileParams implements Serializable {

	/**
	 * uid
	 */
	private static final long serialVersionUID = 104607597465595013L;

	/**
	 * Unlike most keys in this package, this JSON key starts lowercase and matches the field name
	 * exactly.
	 */
	@SerializedName("listAfterSave")
	@Expose
	private List<QuestionAnswer> listAfterSave;

	public MyProfileParams(final List<QuestionAnswer> listAfterSave) {
		this.listAfterSave = listAfterSave;
	}

	public List<QuestionAnswer> getListAfterSave() {
		return listAfterSave;
	}

	public void setListAfterSave(final List<QuestionAnswer> listAfterSave) {
		this.listAfterSave = listAfterSave;
	}

}
