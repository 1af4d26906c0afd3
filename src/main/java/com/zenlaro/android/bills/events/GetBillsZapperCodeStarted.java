/*
 * Event that announces a zapper-code request. It carries the biller, the aggregator, the customer
 * reference, the calling fragment and the validation flag, all set once in the constructor.
 */
package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetBillsZapperCodeStarted extends EventBase
{

  private int billerId;

  private int billerAggregator;

  private String customerReference;

  private String callingFragment;

  private boolean validationRequired;

  /**
   * validationRequired comes first, then three adjacent ids or references. billerId and
   * billerAggregator are both ints, so passing them in the wrong order compiles silently.
   */
  public GetBillsZapperCodeStarted(boolean validationRequired, int billerId, int billerAggregator, String customerReference, String callingFragment)
  {
    this.billerId  = billerId;
    this.billerAggregator = billerAggregator;
    this.customerReference = customerReference;
    this.callingFragment = callingFragment;
    this.validationRequired = validationRequired;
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

  public int getBillerAggregator()
  {
    return billerAggregator;
  }
}
