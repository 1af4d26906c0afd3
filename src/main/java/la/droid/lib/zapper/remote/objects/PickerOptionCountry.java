/*
 * Presents a Country as a PickerOption by overriding the getters to read from the wrapped country.
 */
package la.droid.lib.zapper.remote.objects;

/**
 * 
 * Wrapper zeme do PickerOption
 * 
 * 
 */
public class PickerOptionCountry extends PickerOption {

	private Country country;

	public PickerOptionCountry(final Country country) {
		super();
		this.country = country;
	}

	public Country getCountry() {
		return country;
	}

	@Override
	public int getId() {
		// Parses the phone code, so "420" gives 420; a null or non-numeric code throws
		// NumberFormatException.
		return Integer.valueOf(country.getPhoneCode());
	}

	@Override
	public String getPickerValue() {
		return country.getName();
	}

}
