/*
 * OrmLite row for a payment method, keyed by id, with name and icon URL columns. The list of
 * supported currencies has no column; it lives only in memory and is set after the row is loaded.
 */
package com.zenlaro.android.base.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * Alternative payment method from check version; its currencies are kept in ApmCurrencies.
 */
@DatabaseTable(tableName = "checkversionpaymentmethods")
public class CheckVersionPaymentMethodsModel {

  public static final String FIELD_ID = "id";
  public static final String FIELD_NAME = "name";
  public static final String FIELD_ICON_URL = "iconUrl";

  /**
   * id = true makes the given id the primary key instead of a generated one, so saving two objects
   * with the same id refers to the same row.
   */
  @DatabaseField(columnName = FIELD_ID, id = true)
  private int id;

  @DatabaseField(columnName = FIELD_NAME)
  private String name;

  @DatabaseField(columnName = FIELD_ICON_URL)
  private String iconUrl;

  // Filled from ApmCurrencies, not stored in this table
  private List<ApmCurrencies> supportedCurrencies;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  /**
   * The list is kept by reference, so changes the caller later makes to it show through this
   * object.
   */
  public void setSupportedCurrencies(List<ApmCurrencies> supportedCurrencies) {
    this.supportedCurrencies = supportedCurrencies;
  }
}
