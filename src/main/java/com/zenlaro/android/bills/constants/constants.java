/*
 * Holds fixed string keys shared across the bills code. Code matches on the exact text of each
 * value, so changing a value breaks anything still written or read under the old text.
 */
package com.zenlaro.android.bills.constants;

public class constants
{


  public static final String BILLER_ID = "BILLERID";

  /**
   * This value's text is not spelled the same as the constant's name, so code must refer to the
   * constant rather than retype the key.
   */
  public static final String BILLER_AGGREGATOR_ID = "BILLER_AGGREGATGOR_ID";

  public static final String BILLER_TITLE = "BILLER_TITLE";

  public static final String BILLER_REF_LABEL = "BILLER_REF_LABEL";

  public static final String CALLING_FRAGMENT = "CALLING_FRAGMENT";

  public static final String CALLING_FRAGMENT_TITLE = "CALLING_FRAGMENT_TITLE";

  public static final String TITLE_ARG = "TITLE_ARGUMENT";

  public static final String DESCRIPTION_ARG = "DESCRIPTION_ARGUMENT";

  public static final String ICON_ARG = "ICON_ARGUMENT";

  public static final String CATEGORY_ID = "CATEGORY_ID";

  public static final String CATEGORY_TITLE = "CATEGORY_TITLE";

  public static final String TRAFFIC_FINE = "TRAFFIC_FINE";

  public static final String ID_NUMBER = "ID_NUMBER";

  public static final String CUSTOMER_REFERENCE = "CUSTOMER_REFERENCE";

  public static final String PAYMENT_REFERENCE = "PAYMENT_REFERENCE";

  public static final String TOP_PICKS = "TOP_PICKS";

  /**
   * Same name as the validationRequired flag carried by the zapper-code events, though those
   * events do not use this key themselves.
   */
  public static final String VALIDATION_REQUIRED = "VALIDATION_REQUIRED";
}
