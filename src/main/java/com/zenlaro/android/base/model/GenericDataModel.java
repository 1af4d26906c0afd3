/*
 * ORMLite row storing a string value under an int key chosen by the caller, together with an int
 * storage type; there are no setters, so values arrive through the three-argument constructor or
 * from ORMLite loading a row.
 */
package com.zenlaro.android.base.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "genericdata")
public class GenericDataModel {
  public static final String FIELD_KEY = "key";
  public static final String FIELD_VALUE = "value";
  public static final String FIELD_STORAGE_TYPE = "storagetype";

  /**
   * ORMLite needs this no-argument constructor to create objects when reading rows back.
   */
  public GenericDataModel(){}

  public GenericDataModel(int key, String value, int storageType) {
    this.key = key;
    this.value = value;
    this.storageType = storageType;
  }

  /**
   * Primary key, assigned by the caller rather than generated
   */
  @DatabaseField(columnName = FIELD_KEY, id = true, unique = true)
  private int key;

  @DatabaseField(columnName = FIELD_VALUE)
  private String value;

  @DatabaseField(columnName = FIELD_STORAGE_TYPE)
  private int storageType;

  public int getKey() { return  key;}
  public String getValue() { return  value;}
  public int getStorageType() { return  storageType;}
}
