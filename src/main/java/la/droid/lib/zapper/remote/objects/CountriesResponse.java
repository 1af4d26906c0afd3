/*
 * Gson target for the countries reply: adds the list read from the JSON key "Countries" to the
 * base response fields, and the list stays null when that key is absent.
 */
package la.droid.lib.zapper.remote.objects;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the countries call.
 */
public class CountriesResponse extends BaseResponse {

	@SerializedName("Countries")
	@Expose
	private List<Country> countries;

	public List<Country> getCountries() {
		return countries;
	}
}
