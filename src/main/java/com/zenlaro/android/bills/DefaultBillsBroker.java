/*
 * Passes each bills request to a BillsService and returns that service's response. The service is
 * looked up from the ServiceLocator under ServiceCategory.BILLS on every call, never cached. Each
 * method wraps the lookup, the cast and the service call in one try block. Any exception there is
 * logged under TAG and swallowed, so callers get null instead of an exception and must check for
 * it.
 */
package com.zenlaro.android.bills;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.bills.interfaces.BillsBroker;
import com.zenlaro.android.bills.services.interfaces.BillsService;
import com.zenlaro.android.bills.services.response.BillerSummaryResponse;
import com.zenlaro.android.bills.services.response.ClientBillersResponse;
import com.zenlaro.android.bills.services.response.TrafficFineResponse;
import com.zenlaro.android.bills.services.response.ValidateResponse;
import com.zenlaro.android.bills.services.response.ZapperCodeForBillPaymentResponse;

public class DefaultBillsBroker implements BillsBroker
{
  /**
   * Log tag for every error this class writes through ZapperLog.
   */
  private static final String TAG = "DefaultBillsBroker";
  private Context context;
  /**
   * Read on every call, so whatever BillsService is registered at that moment serves the request.
   */
  private ServiceLocator serviceLocator;

  public DefaultBillsBroker(Context context, ServiceLocator serviceLocator)
  {
    this.context = context;
    this.serviceLocator = serviceLocator;
  }

  @Override
  public ValidateResponse validate(long amount, String paymentReference)
  {
    ValidateResponse response = null;
    try
    {
      // The lookup and cast sit inside the try, so an unregistered service or a registered object
      // that is not a BillsService ends as a logged error and a null result.
      BillsService billsService = (BillsService) serviceLocator.getService(ServiceCategory.BILLS);
      response = billsService.validate(amount, paymentReference);
    }
    catch(Exception x)
    {
      // Passing the throwable keeps the stack trace in the log even when getMessage() returns
      // null.
      ZapperLog.e(TAG, x.getMessage(),x);
    }
    // A null here means either a caught failure or a null from the service; callers cannot tell
    // the two apart.
    return response;
  }

  @Override
  public BillerSummaryResponse getBillersSummary()
  {
    BillerSummaryResponse result = null;
    try
    {
      BillsService billsService = (BillsService) serviceLocator.getService(ServiceCategory.BILLS);
      result = billsService.getBillersSummary();
    }
    catch(Exception x)
    {
      ZapperLog.e(TAG, x.getMessage(),x);
    }
    return result;
  }

  @Override
  public ClientBillersResponse getClientBillers(String category, String searchString, int pageSize, int page)
  {
    ClientBillersResponse result = null;
    try
    {
      BillsService billsService = (BillsService) serviceLocator.getService(ServiceCategory.BILLS);
      // Category, search text, page size and page go to the service unchanged, with no range
      // checks, so a page of 0 or a negative size reaches the service as is.
      result = billsService.getClientBillers(category, searchString, pageSize, page);
    }
    catch(Exception x)
    {
      ZapperLog.e(TAG, x.getMessage(),x);
    }
    return result;
  }

  @Override
  public ClientBillersResponse getClientBillersByUrl(String url)
  {
    ClientBillersResponse result = null;
    try
    {
      BillsService billsService = (BillsService) serviceLocator.getService(ServiceCategory.BILLS);
      // The URL is forwarded as given; nothing here builds or checks it.
      result = billsService.getClientBillersByUrl(url);
    }
    catch(Exception x)
    {
      ZapperLog.e(TAG, x.getMessage(),x);
    }
    return result;
  }

  @Override
  public TrafficFineResponse getFinesById(String idNumber)
  {
    TrafficFineResponse result = null;
    try
    {
      BillsService billsService = (BillsService) serviceLocator.getService(ServiceCategory.BILLS);
      result = billsService.getFinesById(idNumber);
    }
    catch(Exception x)
    {
      ZapperLog.e(TAG, x.getMessage(),x);
    }
    return result;
  }
  @Override
  public ZapperCodeForBillPaymentResponse getZapperCodeForFine(String idNumber, String noticeNumber, int amount, boolean asBase64)
  {
    ZapperCodeForBillPaymentResponse result = null;
    try
    {
      BillsService billsService = (BillsService) serviceLocator.getService(ServiceCategory.BILLS);
      // The asBase64 flag is passed through untouched, so the response format is decided entirely
      // by the service.
      result = billsService.getZapperCodeForFine(idNumber, noticeNumber, amount,asBase64);
    }
    catch(Exception x)
    {
      ZapperLog.e(TAG, x.getMessage(),x);
    }
    return result;
  }
  @Override
  public ZapperCodeForBillPaymentResponse getVerifyBillsPayment(int billerId, String customerReference)
  {
    ZapperCodeForBillPaymentResponse result = null;
    try
    {
      BillsService billsService = (BillsService) serviceLocator.getService(ServiceCategory.BILLS);
      // This verify call returns the same response type as the code requests, so callers handle
      // the results of both through one type.
      result = billsService.getVerifyBillsPayment(billerId, customerReference);
    }
    catch(Exception x)
    {
      ZapperLog.e(TAG, x.getMessage(),x);
    }
    return result;
  }
  @Override
  public ZapperCodeForBillPaymentResponse getZapperCodeForBillPayment(int billerId, int aggregatorBillerId, boolean asBase64)
  {
    ZapperCodeForBillPaymentResponse result = null;
    try
    {
      BillsService billsService = (BillsService) serviceLocator.getService(ServiceCategory.BILLS);
      // The two biller ids are both ints and sit next to each other, so swapping them at a call
      // site would still compile.
      result = billsService.getZapperCodeForBillPayment(billerId,aggregatorBillerId, asBase64);
    }
    catch(Exception x)
    {
      ZapperLog.e(TAG, x.getMessage(),x);
    }
    return result;
  }

}
