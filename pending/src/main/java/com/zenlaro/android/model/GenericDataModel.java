/*
 * Persists keyed string values as ORMLite rows, each stored with an integer storage type.
 */
package com.zenlaro.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * This class will be used to store all the information needed
 * into database.
 */

@DatabaseTable(tableName = "genericdata")
public class GenericDataModel {

    public static final String FIELD_KEY = "key";
    public static final String FIELD_VALUE = "value";
    public static final String FIELD_STORAGE_TYPE = "storagetype";

    /**
     * The integer key is the row's primary key and is not generated, so callers choose it, and two
     * values cannot share one key.
     */
    @DatabaseField(columnName = FIELD_KEY, unique = true, id = true)
    private int key;

    @DatabaseField(columnName = FIELD_VALUE)
    private String value;

    @DatabaseField(columnName = FIELD_STORAGE_TYPE)
    private int storageType;

    /**
     * ORMLite needs this no-argument constructor to build objects when reading rows.
     */
    public GenericDataModel() {

    }

    public GenericDataModel(int key, String value, int storageType) {
        this.key = key;
        this.value = value;
        this.storageType = storageType;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getStorageType() {
        return storageType;
    }

}
