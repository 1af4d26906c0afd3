/*
 * Holds one saved address as read-only values. Nothing in the class assigns the fields, so they
 * come from outside code such as Java deserialization and otherwise keep the Java defaults of 0,
 * null and false.
 */
package la.droid.lib.model;

import java.io.Serializable;

import la.droid.lib.zapper.remote.objects.Country;

/**
 * A saved postal address of the user.
 */
public class AddressObject implements Serializable {

	/**
	 * A fixed version id keeps serialized addresses readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -3404563372745981127L;

	private int id;
	private String line1;
	private String line2;
	private String city;
	private String zip;
	private Country country;
	private boolean defaultBilling;
	private boolean defaultShipping;

	public int getId() {
		return id;
	}

	public String getLine1() {
		return line1;
	}

	public String getLine2() {
		return line2;
	}

	public String getCity() {
		return city;
	}

	public String getZip() {
		return zip;
	}

	public Country getCountry() {
		return country;
	}

	public boolean isDefaultBilling() {
		return defaultBilling;
	}

	public boolean isDefaultShipping() {
		return defaultShipping;
	}
}
