/*
 * Represents a BIN range record that comes from JSON through Gson and is also stored in the
 * ORMLite table "binrange". The same field therefore carries both a JSON key and a column name,
 * and the two can differ (FromRange goes to the from_range column). The FIELD_ constants match the
 * column names for use in queries.
 */
package com.zenlaro.android.model.webotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "binrange")
public class BinRange implements Serializable {
    public static final String FIELD_ID = "id";
    
    public static final String FIELD_MODIFIED_UTC_DATE = "modified_utc_date";
    
    public static final String FIELD_STATUS = "status";
    
    public static final String FIELD_FROM_RANGE = "from_range";
    
    public static final String FIELD_TO_RANGE = "to_range";
    
    /**
     * Id from the JSON payload doubles as the table's primary key.
     */
    @SerializedName("Id")
    @Expose
    @DatabaseField(id = true, columnName = FIELD_ID)
    public int id;
    
    @SerializedName("Status")
    @Expose
    @DatabaseField(columnName = FIELD_STATUS)
    public int status;
    
    /**
     * Kept as the raw string from the JSON and is not parsed into a date here.
     */
    @SerializedName("ModifiedUTCDate")
    @Expose
    @DatabaseField(columnName = FIELD_MODIFIED_UTC_DATE)
    public String modifiedUTCDate;
    
    /**
     * Start and end of the range, stored in the from_range and to_range columns.
     */
    @SerializedName("FromRange")
    @Expose
    @DatabaseField(columnName = FIELD_FROM_RANGE)
    public int rangeStart;
    
    @SerializedName("ToRange")
    @Expose
    @DatabaseField(columnName = FIELD_TO_RANGE)
    public int rangeEnd;
}
