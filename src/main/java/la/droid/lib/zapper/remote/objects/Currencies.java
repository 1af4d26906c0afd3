/*
 * Gson target for the currencies reply: adds the list read from the JSON key "Currencies" to the
 * base response fields, and the list stays null when that key is absent.
 */
package la.droid.lib.zapper.remote.objects;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the currencies call.
 */
public class Currencies extends BaseResponse {

	@SerializedName("Currencies")
	@Expose
	private List<Currency> currencies;

	public List<Currency> getCurrencies() {
		return currencies;
	}
}
