/*
 * Event that announces a request for a code to pay a fine. It carries the ID number, notice
 * number, amount, Base64 flag and calling fragment, all fixed at construction.
 */
package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetZapperCodeForFineStarted extends EventBase
{

  private String idNumber;

  private String noticeNumber;

  /**
   * Held as an int to match getZapperCodeForFine, while validate takes a long amount.
   */
  private int amount;

  private boolean asBase64;

  private String callingFragment;

  public GetZapperCodeForFineStarted(String idNumber, String noticeNumber, int amount, boolean asBase64, String callingFragment)
  {
    this.idNumber = idNumber;
    this.noticeNumber = noticeNumber;
    this.amount = amount;
    this.asBase64 = asBase64;
    this.callingFragment = callingFragment;
  }

  public String getIdNumber()
  {
    return idNumber;
  }

  public String getNoticeNumber()
  {
    return noticeNumber;
  }

  public int getAmount()
  {
    return amount;
  }

  public boolean isAsBase64()
  {
    return asBase64;
  }

  public String getCallingFragment()
  {
    return callingFragment;
  }
}
