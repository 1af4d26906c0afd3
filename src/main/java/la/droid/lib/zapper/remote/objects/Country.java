/*
 * Maps one country both to a row of the ORMLite table "country" and to a JSON object read by Gson,
 * so a record received from the server can be stored and read back through the same class. The
 * FIELD_ constants supply the column names used in the annotations below; id is the table's
 * primary key. The getters and setters only read and write fields, with no checks.
 */
package la.droid.lib.zapper.remote.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * Infomacni datova trida o zemi
 */
@DatabaseTable(tableName = "country")
public class Country implements Serializable {
	/**
	 * uid entity pro serilizaci
	 */
	private static final long serialVersionUID = 5824294673224677201L;

	/**
	 * Keeping column names in constants lets the annotations and any query code refer to the same
	 * strings.
	 */
	public static final String FIELD_ISO_CODE = "isoCode";
	public static final String FIELD_LOCALE = "locale";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_PHONE_CODE = "phoneCode";
	public static final String FIELD_ID = "id";
	public static final String FIELD_UPDATE_DATE = "updateDate";

	@DatabaseField(columnName = FIELD_ID, id = true)
	@SerializedName("Id")
	@Expose
	private int id;

	@DatabaseField(columnName = FIELD_ISO_CODE)
	@SerializedName("IsoCode")
	@Expose
	private String isoCode;

	@DatabaseField(columnName = FIELD_NAME)
	@SerializedName("Name")
	@Expose
	private String name;

	@DatabaseField(columnName = FIELD_PHONE_CODE)
	@SerializedName("PhoneCode")
	@Expose
	private String phoneCode;

	@DatabaseField(columnName = FIELD_LOCALE)
	private String locale;

	@DatabaseField(columnName = FIELD_UPDATE_DATE)
	private Date updateDate;

	/**
	 * konstruktor
	 */

	public Country() {

	}

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public String getIsoCode() {
		return isoCode;
	}

	public void setIsoCode(final String isoCode) {
		this.isoCode = isoCode;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public void setPhoneCode(final String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(final Date updateDate) {
		this.updateDate = updateDate;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(final String locale) {
		this.locale = locale;
	}

}
