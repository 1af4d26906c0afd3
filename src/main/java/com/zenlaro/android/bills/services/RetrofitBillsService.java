/*
 * Sends bill-payment requests over HTTP by turning each BillsService method into one synchronous
 * Retrofit call. Each method builds a fresh adapter from the injected factory and creates a
 * BillService proxy on it. It fills a request body where one is needed, runs execute() on the
 * calling thread and returns the decoded body. validate uses the secure adapter and the payments
 * URL, and every other call uses the merchant-finder adapter and the campaign URL. A failure comes
 * back as null, so callers must check every result.
 */
package com.zenlaro.android.bills.services;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.android.R;
import com.zenlaro.android.bills.services.interfaces.BillsService;
import com.zenlaro.android.bills.services.request.ValidateBody;
import com.zenlaro.android.bills.services.request.ZapperCodeForBillBody;
import com.zenlaro.android.bills.services.request.ZapperCodeForFineBody;
import com.zenlaro.android.bills.services.response.BillerSummaryResponse;
import com.zenlaro.android.bills.services.response.ClientBillersResponse;
import com.zenlaro.android.bills.services.response.TrafficFineResponse;
import com.zenlaro.android.bills.services.response.ValidateResponse;
import com.zenlaro.android.bills.services.response.ZapperCodeForBillPaymentResponse;

import java.io.IOException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class RetrofitBillsService implements BillsService {

    /**
     * Log tag for every failure logged in this class.
     */
    private static final String TAG = RetrofitBillsService.class.getSimpleName();

    /**
     * Shared by every request and handed unchanged to clones. It must be non-null, because each
     * method calls it outside its try block.
     */
    private RestAdapterFactory restAdapterFactory;

    /**
     * Retrofit endpoint declarations. Relative paths resolve against the base URL of whichever
     * adapter the calling method builds, so one interface serves both hosts.
     */
    interface BillService {

        /**
         * pagesize is a String so the caller can send an empty value instead of a number. search
         * arrives already encoded by getClientBillers.
         */
        @GET("billers")
        Call<ClientBillersResponse> getClientBillers(@Query("categoryId") String category, @Query("search") String search,
                                                     @Query("pagesize") String pagesize,@Query("page") int page);

        @GET
        Call<ClientBillersResponse> getClientBillersByUrl(@Url String url);

        @GET("billers/trafficfines")
        Call<TrafficFineResponse> getFinesById(@Query("idNumber") String idNumber);

        @POST("billers/{billerId}/zappercode")
        Call<ZapperCodeForBillPaymentResponse> getZapperCodeForBillPayment(@Path("billerId") int billerId, @Body ZapperCodeForBillBody body);

        @POST("billers/trafficfines/zappercode")
        Call<ZapperCodeForBillPaymentResponse> getZapperCodeForFine(@Body ZapperCodeForFineBody body);

        @POST("v1/biller/validate")
        Call<ValidateResponse> validate(@Body ValidateBody body);

        /**
         * The invoice number travels as the reference query parameter, while billerId fills the
         * path segment.
         */
        @GET("billers/{billerId}/verify")
        Call<ZapperCodeForBillPaymentResponse> getVerifyBillerPayment(@Path("billerId") int billerId, @Query("reference") String invoiceNumber);

        @GET("billers/summary")
        Call<BillerSummaryResponse> getBillersSummary();
    }


    public RetrofitBillsService(RestAdapterFactory restAdapterFactory) {
        this.restAdapterFactory = restAdapterFactory;
    }

    @Override
    public ClientBillersResponse getClientBillers(String category, String search, int pagesize,int page) {
        // A new adapter and proxy are built on each call, so nothing is cached between requests.
        BillService activityService = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url).create(BillService.class);

        try {
            // A pagesize of 0 becomes an empty string, so 20 sends pagesize=20 but 0 sends
            // pagesize= with no value. The search text is form-encoded first, so "gas bill"
            // becomes "gas+bill". A null search throws NullPointerException, which this catch does
            // not handle.
            return activityService.getClientBillers(category, URLEncoder.encode(search, "utf-8"), pagesize == 0 ? "" : String.valueOf(pagesize),page).execute().body();
        } catch (IOException e) {
            // Network errors and the UnsupportedEncodingException from encode are both
            // IOExceptions and end here. The exception is logged and null is returned.
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public ValidateResponse validate(long amount, String paymentReference) {
        // Unlike the other requests, validation uses the secure adapter pointed at the payments
        // URL resource.
        BillService activityService = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_payments).create(BillService.class);
        ValidateBody validateBody = new ValidateBody();
        validateBody.amount = amount;
        validateBody.paymentReference = paymentReference;
        try {
            // execute() blocks until the response arrives. body() is null for a non-success
            // status, so null covers both HTTP errors and a caught IOException.
            return activityService.validate(validateBody).execute().body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public ClientBillersResponse getClientBillersByUrl(String url) {
        BillService activityService = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url).create(BillService.class);

        try {
            return activityService.getClientBillersByUrl(url).execute().body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public TrafficFineResponse getFinesById(String id) {
        BillService activityService = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url).create(BillService.class);

        try {
            return activityService.getFinesById(id).execute().body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public ZapperCodeForBillPaymentResponse getVerifyBillsPayment(int billerId, String invoiceNumber) {
        BillService activityService = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url).create(BillService.class);
        try {
            return activityService.getVerifyBillerPayment(billerId, invoiceNumber).execute().body();
        } catch (IOException ioe) {
            ZapperLog.e(TAG, ioe.getMessage(), ioe);
            return null;
        }
    }
    @Override
    public ZapperCodeForBillPaymentResponse getZapperCodeForBillPayment(int billerId, int merchantBarcodeId, boolean asBase64) {
        BillService activityService = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url).create(BillService.class);
        try {
            ZapperCodeForBillBody body = new ZapperCodeForBillBody();
            // The barcode id is sent as its decimal text, so 4521 becomes "4521".
            body.reference = String.valueOf(merchantBarcodeId);
            body.asBase64 = asBase64;
            return activityService.getZapperCodeForBillPayment(billerId, body).execute().body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public ZapperCodeForBillPaymentResponse getZapperCodeForFine(String idNumber, String noticeNumber, int amount, boolean asBase64) {
        BillService activityService = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url).create(BillService.class);
        try {
            // Fine payment has no path parameter, so every identifying value, including the
            // amount, goes in the body.
            ZapperCodeForFineBody body = new ZapperCodeForFineBody();
            body.idNumber = idNumber;
            body.noticeNumber = noticeNumber;
            body.amount = amount;
            body.asBase64 = asBase64;
            return activityService.getZapperCodeForFine(body).execute().body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public BillerSummaryResponse getBillersSummary() {
        BillService activityService = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url).create(BillService.class);

        try {
            return activityService.getBillersSummary().execute().body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }


    /**
     * The key is the fully qualified class name, so every instance, clones included, reports the
     * same key.
     */
    @Override
    public String getKey() {
        return RetrofitBillsService.class.getName();
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.BILLS;
    }

    /**
     * Makes a new instance that shares the same factory instead of calling Object.clone. The class
     * has no other instance state to copy.
     */
    @Override
    public Service clone() {
        return (new RetrofitBillsService(restAdapterFactory));
    }

    @Override
    public boolean isValid() {
        // Returns true without checking anything.
        return true;
    }


}
