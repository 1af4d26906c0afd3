/*
 * One currency record that Gson fills from the keys Id, IsoCode, Name and Symbol. The class has
 * only getters, so values are set by deserialization and only read elsewhere.
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A currency as sent by the server and in the seed data.
 */
public class Currency implements Serializable {

	/**
	 * A fixed version id keeps serialized currencies readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 6408305611254870193L;

	@SerializedName("Id")
	@Expose
	private int id;

	@SerializedName("IsoCode")
	@Expose
	private String isoCode;

	@SerializedName("Name")
	@Expose
	private String name;

	@SerializedName("Symbol")
	@Expose
	private String symbol;

	public int getId() {
		return id;
	}

	public String getIsoCode() {
		return isoCode;
	}

	public String getName() {
		return name;
	}

	public String getSymbol() {
		return symbol;
	}
}
