/*
 * ORMLite table row linking one APM id to one currency code; nothing here stops one apmId from
 * having many rows.
 */
package com.zenlaro.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "apmcurrencies")
public class ApmCurrencies {

    /**
     * Column names are constants so that the annotations and any query builder use the same
     * strings.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_APM_ID = "apmId";
    public static final String FIELD_CURRENCY = "currency";

    /**
     * ORMLite fills this in on insert; there is no accessor, so the library sets it by reflection.
     */
    @SuppressWarnings("unused")
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_APM_ID)
    private int apmId;

    @DatabaseField(columnName = FIELD_CURRENCY)
    private String currency;

    public int getApmId() {
        return apmId;
    }

    public void setApmId(int apmId) {
        this.apmId = apmId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
