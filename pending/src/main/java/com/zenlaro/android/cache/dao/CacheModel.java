/*
 * Maps one row of the ORMLite table cached_data: a long key that is the primary id and a string
 * payload in the data column.
 */
package com.zenlaro.android.cache.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "cached_data")
public class CacheModel implements Serializable
{
    @DatabaseField(columnName = FIELD_ID, id = true, unique = true)
    private long key;

    @DatabaseField(columnName = FIELD_DATA)
    private String data;

    public static final String FIELD_ID   = "key";
    public static final String FIELD_DATA = "data";

    /**
     * ORMLite needs this no-argument constructor to build the rows it reads.
     */
    public CacheModel()
    {

    }

    public CacheModel(final long key, final String data)
    {
        this.key = key;
        this.data = data;
    }

    public long getId() {
        return key;
    }

    /**
     * Takes an int, which is widened to the long key.
     */
    public void setId(final int key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(final String data) {
        this.data = data;
    }

}
