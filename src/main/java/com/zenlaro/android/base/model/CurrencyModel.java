/*
 * OrmLite row for a currency, keyed by its server id, with ISO code, name and symbol columns. The
 * no-argument constructor serves OrmLite and the four-argument one builds rows in code.
 * Serializable lets instances go through Java serialization, and every field is a primitive or a
 * String.
 */
package com.zenlaro.android.base.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A seeded currency, keyed by its server id.
 */
@DatabaseTable(tableName = "currencymodel")
public class CurrencyModel implements Serializable {

    public static final String FIELD_ID = "id";
    public static final String FIELD_ISO_CODE = "isoCode";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_SYMBOL = "symbol";

    /**
     * The server id is the primary key, so two currencies with the same id map to a single row.
     */
    @DatabaseField(columnName = FIELD_ID, id = true)
    private int id;

    @DatabaseField(columnName = FIELD_ISO_CODE)
    private String isoCode;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    @DatabaseField(columnName = FIELD_SYMBOL)
    private String symbol;

    public CurrencyModel() {
        // empty constructor for ormlite
    }

    public CurrencyModel(int id, String isoCode, String name, String symbol) {
        this.id = id;
        this.isoCode = isoCode;
        this.name = name;
        this.symbol = symbol;
    }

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

    /**
     * symbol is the only field that can change after construction. The change reaches the table
     * only if the object is saved again.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
