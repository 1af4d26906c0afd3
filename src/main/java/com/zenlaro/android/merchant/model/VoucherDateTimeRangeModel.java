/*
 * Stores one valid time window of a voucher. The same object is parsed from JSON by Gson and
 * stored as an OrmLite row, and voucherId links it back to its voucher.
 */
package com.zenlaro.android.merchant.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "voucherDateTimeRangeModel")
public class VoucherDateTimeRangeModel implements Serializable {

    /**
     * The database generates this key, and it has no Gson annotations, so it is never read from
     * JSON.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    public int primaryId;

    @SerializedName("DayOfWeekId")
    @Expose
    @DatabaseField(columnName = "dayOfWeekId")
    public int dayOfWeekId;

    @SerializedName("StartUTCTime")
    @Expose
    @DatabaseField(columnName = "startUTCTime")
    public String startTime;

    @SerializedName("EndUTCTime")
    @Expose
    @DatabaseField(columnName = "endUTCTime")
    public String endTime;

    /**
     * This field is not in the JSON, so it must be set before the row is stored.
     */
    @DatabaseField(columnName = "voucherModel_id", canBeNull = false)
    public long voucherId;

    /**
     * OrmLite needs a no-argument constructor to build rows it reads.
     */
    public VoucherDateTimeRangeModel() {}

    public VoucherDateTimeRangeModel(int dayOfWeekId, String startTime, String endTime, long voucherId) {
        this.dayOfWeekId = dayOfWeekId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.voucherId = voucherId;
    }
}
