/*
 * Event that announces a client-billers request. One constructor describes a search by category,
 * text, page size and page. The other describes a URL-driven request. Fields are set only in the
 * constructors and read through getters.
 */
package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetClientBillersStarted extends EventBase
{

  private String searchString;

  private int page;

  private int pageSize;

  private String categoryId;

   // Indicates as to which view fragment made the service call.
  private String callingFragment;

  // Call Id
  private int callId;

  // Indicates if the call is a first call or a paging call.
  private boolean pagingCall;

  private String url;

  public GetClientBillersStarted(int callId, String callingFragment, boolean pagingCall, String url, int page)
  {
    // Chains with null category and search text and a page size of 0, then sets the paging flag
    // and url. For example, (3, "f", true, "u", 2) yields callId 3, page 2, pageSize 0 and
    // pagingCall true.
    this(callId, null, null, 0, page, callingFragment);
    this.pagingCall = pagingCall;
    this.url = url;
  }

  public GetClientBillersStarted(int callId, String categoryId, String searchString, int pageSize, int page, String callingFragment)
  {
    this.callId = callId;
    this.categoryId = categoryId;
    this.searchString = searchString;
    this.pageSize = pageSize;
    this.page = page;
    // This constructor never sets pagingCall or url, so a search request keeps false and null for
    // them.
    this.callingFragment = callingFragment;
  }

  public int getCallId()
  {
    return callId;
  }

  public String getSearchString()
  {
    return searchString;
  }

  public int getPageSize()
  {
    return pageSize;
  }

  public int getPage()
  {
    return page;
  }

  public String getCategoryId()
  {
    return categoryId;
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
