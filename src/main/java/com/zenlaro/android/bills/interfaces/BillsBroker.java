/*
 * Contract for the bills operations: payment validation, biller listing and paging, fine lookup,
 * and code or verification requests. DefaultBillsBroker implements it by returning null on any
 * failure.
 */
package com.zenlaro.android.bills.interfaces;

import com.zenlaro.android.bills.services.response.BillerSummaryResponse;
import com.zenlaro.android.bills.services.response.ClientBillersResponse;
import com.zenlaro.android.bills.services.response.TrafficFineResponse;
import com.zenlaro.android.bills.services.response.ValidateResponse;
import com.zenlaro.android.bills.services.response.ZapperCodeForBillPaymentResponse;

public interface BillsBroker
{
  /**
   * The only method that takes its amount as a long. The fine request takes an int.
   */
  ValidateResponse validate(long amount, String paymentReference);

  BillerSummaryResponse getBillersSummary();

  ClientBillersResponse getClientBillers(String category, String searchString, int pageSize, int page);

  /**
   * The URL alternative to the parameter-based getClientBillers, with the same response type.
   */
  ClientBillersResponse getClientBillersByUrl(String url);

  TrafficFineResponse getFinesById(String idNumber);

  ZapperCodeForBillPaymentResponse getZapperCodeForFine(String idNumber, String noticeNumber, int amount, boolean asBase64);

  /**
   * Returns the same response type as the code-request methods.
   */
  ZapperCodeForBillPaymentResponse getVerifyBillsPayment(int billerId, String customerReference);

  ZapperCodeForBillPaymentResponse getZapperCodeForBillPayment(int billerId, int aggregatorBillerId, boolean asBase64);
}
