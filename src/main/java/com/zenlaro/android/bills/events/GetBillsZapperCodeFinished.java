/*
 * Event that reports the outcome of a zapper-code request. It bundles the service response with
 * the request context (biller id, customer reference, calling fragment, validation flag) so a
 * subscriber can tie the result back to its request. Every field is set once in the constructor
 * and only read through getters afterwards.
 */
package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.bills.services.response.ZapperCodeForBillPaymentResponse;

public class GetBillsZapperCodeFinished extends EventBase
{
  /**
   * Package-private, unlike the other fields, so code in this package can reach it directly.
   * Nothing checks it for null.
   */
  ZapperCodeForBillPaymentResponse zapperCodeForBillPaymentResponse;

  private int billerId;

  private String customerReference;

  private String callingFragment;

  private boolean validationRequired;

  /**
   * validationRequired comes last here but first in the Started event's constructor, so the two
   * calls are not interchangeable.
   */
  public GetBillsZapperCodeFinished(ZapperCodeForBillPaymentResponse zapperCodeForBillPaymentResponse, int billerId, String customerReference, String callingFragment, boolean validationRequired)
  {
    this.zapperCodeForBillPaymentResponse = zapperCodeForBillPaymentResponse;
    this.billerId = billerId;
    this.customerReference = customerReference;
    this.callingFragment = callingFragment;
    this.validationRequired = validationRequired;
  }

  public ZapperCodeForBillPaymentResponse getZapperCodeForBillPaymentResponse()
  {
    return zapperCodeForBillPaymentResponse;
  }

  public int getBillerId()
  {
    return billerId;
  }

  public String getCustomerReference()
  {
    return customerReference;
  }

  public String getCallingFragment()
  {
    return callingFragment;
  }

  public boolean isValidationRequired()
  {
    return validationRequired;
  }
}
