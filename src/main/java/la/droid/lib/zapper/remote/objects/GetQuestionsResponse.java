/*
 * Extends BaseResponse with the list of questions and the picker option lists that Gson reads from
 * one response.
 */
package la.droid.lib.zapper.remote.objects;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data + error obejkt pro naprasovani seznamu otazek a jejich hodnot
 */
public class GetQuestionsResponse extends BaseResponse {

	/**
	 * uid
	 */
	private static final long serialVersionUID = 8513887244933444082L;

	@SerializedName("Questions")
	@Expose
	private List<NewQuestion> questions;

	@SerializedName("PickerLists")
	@Expose
	private List<PickerOptionList> pickerOptionLists;

	// indikace zda jsou otazky stazene ze serveru
	public boolean fromServer = false;

	public List<NewQuestion> getQuestions() {
		return questions;
	}

	public void setQuestions(final List<NewQuestion> questions) {
		this.questions = questions;
	}

	public List<PickerOptionList> getPickerOptionLists() {
		return pickerOptionLists;
	}

	public void setPickerOptionLists(final List<PickerOptionList> pickerOptionLists) {
		this.pickerOptionLists = pickerOptionLists;
	}

}
