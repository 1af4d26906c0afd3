/*
 * ORMLite row pairing one payment method id with one currency string, so a method with several
 * currencies takes several rows sharing its apmId; the FIELD_ constants are the column names to
 * use when building queries.
 */
package com.zenlaro.android.base.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Stores the currencies supported by an alternative payment method
 */
@DatabaseTable(tableName = "apmcurrencies")
public class ApmCurrencies {

  public static final String FIELD_ID = "id";
  public static final String FIELD_APM_ID = "apmId";
  public static final String FIELD_CURRENCY = "currency";

  // Generated locally by the database
  @DatabaseField(columnName = FIELD_ID, generatedId = true)
  private int id;

  /**
   * A plain int column, not an ORMLite foreign key, so nothing in the schema ties it to a payment
   * method row.
   */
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
