/*
 * Event that reports a failed client-billers request. It carries only identifying data (calling
 * fragment, callId, paging flag, url) and no error details.
 */
package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetClientBillersFailed extends EventBase
{
  private String callingFragment;

  private int callId;

  private boolean pagingCall;

  private String url;

  /**
   * Here callingFragment comes before callId, the opposite of the Finished event's constructor.
   */
  public GetClientBillersFailed(String callingFragment, int callId, boolean pagingCall, String url)
  {
    this.callingFragment = callingFragment;
    this.callId = callId;
    this.pagingCall = pagingCall;
    this.url = url;
  }

  public String getCallingFragment()
  {
    return callingFragment;
  }

  public int getCallId()
  {
    return callId;
  }

  public boolean isPagingCall()
  {
    return pagingCall;
  }

  public String getUrl()
  {
    return url;
  }
}
