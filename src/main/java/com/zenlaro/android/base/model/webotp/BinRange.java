/*
 * Describes one numeric range that Gson reads from JSON and ORMLite caches in the binrange table.
 * Each field carries both mappings, so the JSON key FromRange, the field rangeStart and the column
 * from_range all refer to the same value.
 */
package com.zenlaro.android.base.model.webotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "binrange")
public class BinRange implements Serializable {

    public static final String FIELD_ID = "id";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_FROM_RANGE = "from_range";
    public static final String FIELD_TO_RANGE = "to_range";
    public static final String FIELD_MODIFIED_UTC_DATE = "modified_utc_date";

    @Expose
    @SerializedName("Id")
    @DatabaseField(columnName = FIELD_ID, id = true)
    public int id;

    /**
     * Status is stored as a raw int. BinRangeStatus.getBinRangeStatus converts it and gives null
     * for anything other than 0 or 1.
     */
    @Expose
    @SerializedName("Status")
    @DatabaseField(columnName = FIELD_STATUS)
    public int status;

    @Expose
    @SerializedName("FromRange")
    @DatabaseField(columnName = FIELD_FROM_RANGE)
    public int rangeStart;

    @Expose
    @SerializedName("ToRange")
    @DatabaseField(columnName = FIELD_TO_RANGE)
    public int rangeEnd;

    /**
     * The modification date is kept as the unparsed string from the JSON.
     */
    @Expose
    @SerializedName("ModifiedUTCDate")
    @DatabaseField(columnName = FIELD_MODIFIED_UTC_DATE)
    public String modifiedUTCDate;
}
