/*
 * Remote calls behind the bills screen: listing billers by search or by next-page url, the
 * start-page summary, traffic fines by ID number, payment codes for bills and fines, bill payment
 * verification and amount validation. Jobs call these off the main thread and turn a null reply
 * into a failed event.
 */
package com.zenlaro.android.bills.services.interfaces;

import com.android.zcore.service.Service;
import com.zenlaro.android.bills.services.response.BillerSummaryResponse;
import com.zenlaro.android.bills.services.response.ClientBillersResponse;
import com.zenlaro.android.bills.services.response.TrafficFineResponse;
import com.zenlaro.android.bills.services.response.ValidateResponse;
import com.zenlaro.android.bills.services.response.ZapperCodeForBillPaymentResponse;

/**
 * Biller, traffic fine and bill validation calls; each returns null when the call fails.
 */
public interface BillsService extends Service {

    /**
     * The bills screen passes either a category id with empty search text or null with the typed
     * text. It starts at page 1 with a page size of 20.
     */
    ClientBillersResponse getClientBillers(String category, String search, int pageSize, int page);

    ValidateResponse validate(long amount, String paymentReference);

    /**
     * Takes the nextUrl from an earlier ClientBillersResponse.
     */
    ClientBillersResponse getClientBillersByUrl(String url);

    TrafficFineResponse getFinesById(String idNumber);

    ZapperCodeForBillPaymentResponse getVerifyBillsPayment(int billerId, String invoiceNumber);

    ZapperCodeForBillPaymentResponse getZapperCodeForBillPayment(int billerId, int merchantBarcodeId, boolean asBase64);

    /**
     * The amount is an int here, while validate takes a long.
     */
    ZapperCodeForBillPaymentResponse getZapperCodeForFine(String idNumber, String noticeNumber, int amount, boolean asBase64);

    BillerSummaryResponse getBillersSummary();
}
