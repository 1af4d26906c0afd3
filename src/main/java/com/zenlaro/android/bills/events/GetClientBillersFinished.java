/*
 * Event that carries a client-billers response together with the callId, calling fragment, paging
 * flag and url of the request. A subscriber uses these to match the result to its request and to
 * tell a first load from a further page. The response is stored without a null check.
 */
package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.bills.services.response.ClientBillersResponse;

public class GetClientBillersFinished extends EventBase
{
  private  ClientBillersResponse clientBillersResponse;

  private int callId;

  private String callingFragment;

  private boolean pagingCall;

  private String url;

  /**
   * Here callId comes before callingFragment, the reverse of the Failed event, so mirroring one
   * constructor call onto the other will not compile.
   */
  public GetClientBillersFinished(ClientBillersResponse clientBillersResponse, int callId, String callingFragment, boolean pagingCall, String url)
  {
    this.clientBillersResponse = clientBillersResponse;
    this.callId = callId;
    this.callingFragment = callingFragment;
    this.pagingCall = pagingCall;
    this.url = url;
  }

  public ClientBillersResponse getClientBillersResponse()
  {
    return clientBillersResponse;
  }

  public int getCallId()
  {
    return callId;
  }

  public String getCallingFragment()
  {
    return callingFragment;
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
