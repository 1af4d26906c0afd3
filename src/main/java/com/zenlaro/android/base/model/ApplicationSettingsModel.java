/*
 * OrmLite mapping from a setting id to its string value. settingId is the primary key, so each id
 * has at most one row.
 */
package com.zenlaro.android.base.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Application setting from check version, one row per setting id.
 */
@DatabaseTable(tableName = "applicationsettings")
public class ApplicationSettingsModel {

  /**
   * The column names are public constants so that query builders can use the same strings as the
   * annotations below.
   */
  public static final String FIELD_SETTING_ID = "settingid";
  public static final String FIELD_VALUE = "value";

  @DatabaseField(columnName = FIELD_SETTING_ID, id = true)
  private int settingId;

  @DatabaseField(columnName = FIELD_VALUE)
  private String value;

  /**
   * OrmLite uses this constructor to create an instance and then fills the annotated fields
   * itself.
   */
  public ApplicationSettingsModel() {
    // empty constructor for ormlite
  }

  public ApplicationSettingsModel(int settingId, String value) {
    this.settingId = settingId;
    this.value = value;
  }

  public int getSettingId() {
    return settingId;
  }

  public String getValue() {
    return value;
  }
}
