/*
 * Holds one cache entry as an ORMLite row in the cached_data table: a numeric key as the primary
 * id and a text payload, which DefaultCacheRepository fills with JSON and reads back by key.
 */
package com.zenlaro.android.base.cache.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A model class for caching objects
 *
 */
@DatabaseTable(tableName = "cached_data")
public class CacheModel implements Serializable {

    public static final String FIELD_ID = "key";
    public static final String FIELD_DATA = "data";

    @DatabaseField(id = true, unique = true, columnName = FIELD_ID)
    private long key;

    @DatabaseField(columnName = FIELD_DATA)
    private String data;

    /**
     * ORMLite needs this no-argument constructor to build the rows it reads.
     */
    public CacheModel() {
    }

    public CacheModel(long key, String data) {
        this.key = key;
        this.data = data;
    }

    public long getId() {
        return key;
    }

    public void setId(int id) {
        this.key = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
