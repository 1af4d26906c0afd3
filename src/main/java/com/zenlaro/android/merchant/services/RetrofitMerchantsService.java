/*
 * Implements the merchants service over Retrofit. Each call builds an adapter for one base URL
 * resource, creates MerchantsApiService from it, executes a single request synchronously on the
 * calling thread and returns the parsed body. Failures are logged and returned as null, or false
 * for deletes, instead of being thrown, so callers check the result. Instances hold only a Context
 * and a RestAdapterFactory; clone copies both, and imageSize reads screen density from the Context
 * for merchant lookups.
 */
package com.zenlaro.android.merchant.services;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.model.BaseResponse;
import com.zenlaro.android.R;
import com.zenlaro.android.merchant.services.interfaces.MerchantsServiceInterface;
import com.zenlaro.android.merchant.services.interfaces.mvvm.MerchantsApiService;
import com.zenlaro.android.merchant.services.request.AssignLoyaltyRequest;
import com.zenlaro.android.merchant.services.request.AssignVoucherRequest;
import com.zenlaro.android.merchant.services.request.DeleteLoyaltyRequest;
import com.zenlaro.android.merchant.services.request.DeleteVoucherRequest;
import com.zenlaro.android.merchant.services.request.MarkLoyaltyReadRequest;
import com.zenlaro.android.merchant.services.request.MarkVoucherReadRequest;
import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest;
import com.zenlaro.android.merchant.services.response.ContactsResponse;
import com.zenlaro.android.merchant.services.response.MerchantResponse;
import com.zenlaro.android.merchant.services.response.ProductResponse;
import com.zenlaro.android.merchant.services.response.ProviderResponse;
import com.zenlaro.android.merchant.services.response.VoucherCheckoutResponse;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitMerchantsService implements MerchantsServiceInterface {

    private static final String TAG = RetrofitMerchantsService.class.getSimpleName();

    /**
     * Passed on by clone and read by imageSize for the screen density.
     */
    private Context context;
    private static int listRequestLimit = 30;

    /**
     * Asked for a new Retrofit adapter on every call.
     */
    private RestAdapterFactory restAdapterFactory;

    public RetrofitMerchantsService(Context context, RestAdapterFactory restAdapterFactory) {

        this.context = context;
        this.restAdapterFactory = restAdapterFactory;
    }

    /**
     * Uses the fully qualified class name, so a clone reports the same key.
     */
    @Override
    public String getKey() {
        return RetrofitMerchantsService.class.getName();
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.MERCHANTS;
    }

    /**
     * Always reports valid; there is no state to check.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Returns a new instance sharing the same Context and factory; these two fields are all the
     * per-instance state.
     */
    @Override
    public Service clone() {
        return new RetrofitMerchantsService(this.context, this.restAdapterFactory);
    }

    @Override
    public BaseResponse setVouchersAsRead(long[] readIds) {

        // Campaign calls use the merchant finder adapter. Claims, contacts and user details use
        // the secure adapter against the apps URL, and the voucher purchase calls use the vouchers
        // API URL.
        Retrofit adapter = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url);

        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        MarkVoucherReadRequest markVoucherReadRequest = null;
        Response<BaseResponse> response = null;
        try {
            markVoucherReadRequest = new MarkVoucherReadRequest();
            markVoucherReadRequest.customerVoucherIds = readIds;
            // execute blocks the current thread until the server answers, so this must not run on
            // Android's main thread. An HTTP error status does not throw: body() is then null, and
            // that null is returned.
            response = merchantsApiService.markVouchersAsRead(markVoucherReadRequest).execute();

            BaseResponse baseResponse = response.body();

            return baseResponse;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same flow as setVouchersAsRead, with the ids sent as loyalty card ids.
     */
    @Override
    public BaseResponse setLoyaltyAsRead(long[] readIds) {

        Retrofit adapter = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url);

        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        MarkLoyaltyReadRequest markLoyaltyReadRequest = null;
        Response<BaseResponse> response = null;
        try {
            markLoyaltyReadRequest = new MarkLoyaltyReadRequest();
            markLoyaltyReadRequest.loyaltyCardIds = readIds;
            response = merchantsApiService.markLoyaltyAsRead(markLoyaltyReadRequest).execute();

            BaseResponse baseResponse = response.body();

            return baseResponse;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Sends the code as the shared discount id and returns the server's body, or null on an error
     * status or an IOException.
     */
    @Override
    public BaseResponse claimVoucher(String code) {
        Retrofit adapter = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps, 30, 30);

        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        AssignVoucherRequest assignVoucherRequest = null;
        Response<BaseResponse> response = null;
        try {
            assignVoucherRequest = new AssignVoucherRequest();
            assignVoucherRequest.sharedDiscountId = code;
            response = merchantsApiService.getClaimVoucher(assignVoucherRequest).execute();
            BaseResponse baseResponse = response.body();
                return baseResponse;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public BaseResponse claimLoyaltyCard(AssignLoyaltyRequest assignLoyaltyRequest) {

        Retrofit adapter = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps, 30, 30);

        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        Response<BaseResponse> response = null;
        try {
            // A null request returns null without any network call.
            if (assignLoyaltyRequest != null) {
                response = merchantsApiService.getClaimLoyaltyCard(assignLoyaltyRequest).execute();
                BaseResponse baseResponse = response.body();
                return baseResponse;
            } else {
                return null;
            }
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * true means a response arrived, whatever its status; false only when execute throws
     * IOException.
     */
    @Override
    public boolean deleteVoucher(String customerVoucherId) {

        Retrofit adapter = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url);

        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        DeleteVoucherRequest deleteVoucherRequest = null;
        Response<ResponseBody> response = null;
        try {
            deleteVoucherRequest = new DeleteVoucherRequest();
            deleteVoucherRequest.customerVoucherId = customerVoucherId;
            response = merchantsApiService.deleteVoucher(deleteVoucherRequest).execute();
            ResponseBody responseBody = response.body();

            return true;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Same result rule as deleteVoucher: true once any response arrives.
     */
    @Override
    public boolean deleteLoyaltyCard(String customerLoyaltyId) {
        Retrofit adapter = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url);

        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        DeleteLoyaltyRequest deleteLoyaltyRequest = null;
        Response<ResponseBody> response = null;
        try {
            deleteLoyaltyRequest = new DeleteLoyaltyRequest();
            deleteLoyaltyRequest.loyaltyCardId = customerLoyaltyId;
            response = merchantsApiService.deleteLoyaltyCard(deleteLoyaltyRequest).execute();
            ResponseBody responseBody = response.body();
            return true;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Makes no request and returns false for every code.
     */
    @Override
    public boolean assignSharedVoucher(String code) {
        return false;
    }


    /**
     * Returns the body as the adapter converts it, or null on an error status or an IOException.
     */
    @Override
    public JSONObject getUserDetail() {

        Retrofit adapter = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps);

        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        Response<JSONObject> response = null;
        try {
            response = merchantsApiService.getUserDetail().execute();
            JSONObject baseResponse = response.body();
            return baseResponse;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Sends the density folder name from imageSize along with the coordinates, the search text and
     * the preview flag.
     */
    @Override
    public MerchantResponse getCustomerInfo(String latitude, String longitude, String searchString, boolean preview) {

        Retrofit adapter = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url);

        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        Response<MerchantResponse> response = null;
        try {
            response = merchantsApiService.getCustomerInfo(latitude, longitude, imageSize(context), searchString, preview).execute();
            MerchantResponse merchantResponse = response.body();
            return merchantResponse;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Search text is URL-encoded first, and null search text is passed as null.
     */
    @Override
    public MerchantResponse getNearbyMerchants(String lat, String lng, String search, String establishment, boolean preview, String queryString) {

        Retrofit adapter = restAdapterFactory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url);

        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        Response<MerchantResponse> response = null;
        try {
            String searchStr = null;

            if (search != null) {
                // Form-style encoding, so "coffee shop" becomes "coffee+shop";
                // UnsupportedEncodingException is an IOException and falls into the catch below.
                searchStr = URLEncoder.encode(search, "utf-8");
            }

            response = merchantsApiService.getNearbyBasic(lat, lng, imageSize(context), searchStr, false).execute();
            MerchantResponse merchantResponse = response.body();
            return merchantResponse;

        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Catches every Exception, not only IOException, so any failure, including a runtime error,
     * returns null.
     */
    @Override
    public ContactsResponse sendCustomerContact(String number) {
        Retrofit adapter = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps);
        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        Response<ContactsResponse> response = null;
        try {
            response = merchantsApiService.sendCustomerContact(number).execute();
            ContactsResponse contactsResponse = response.body();
            return contactsResponse;

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Sends the checkout to the vouchers API base URL; any exception, including one from a null
     * request, yields null.
     */
    @Override
    public VoucherCheckoutResponse sendVoucherCheckoutRequest(VoucherCheckoutRequest request) {
        Retrofit adapter = restAdapterFactory.buildSecureNoHtmlEncodingAdapter(R.string.settings_url_zapper_vouchers_api);
        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        Response<VoucherCheckoutResponse> response = null;
        try {
            // A null request throws here, and the broad catch turns that into a null result.
            ZapperLog.d("CHECKOUT", "Request.productCode: " + request.productCode);
            response = merchantsApiService.sendVoucherCheckoutData(request).execute();
            VoucherCheckoutResponse voucherCheckoutResponse = response.body();
            return voucherCheckoutResponse;

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Fetches the provider list from the vouchers API; returns null on an error status or on any
     * exception.
     */
    @Override
    public ProviderResponse getProviders() {
        Retrofit adapter = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_vouchers_api);
        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        Response<ProviderResponse> response;
        try {
            response = merchantsApiService.getProviders().execute();
            ProviderResponse providerResponse = response.body();
            return providerResponse;

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Fetches one provider's products from the vouchers API; returns null on an error status or on
     * any exception.
     */
    @Override
    public ProductResponse getProducts(String providerId) {
        Retrofit adapter = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_vouchers_api);
        MerchantsApiService merchantsApiService = adapter.create(MerchantsApiService.class);
        Response<ProductResponse> response = null;
        try {
            response = merchantsApiService.getProducts(providerId).execute();
            ProductResponse productResponse = response.body();
            return productResponse;

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Maps screen density to a folder name. A density of 2 or more gives xxxhdpi, 1 up to 2 gives
     * xhdpi, and below 1 gives mdpi; for example 3.0 gives xxxhdpi, 1.5 gives xhdpi and 0.75 gives
     * mdpi.
     */
    private String imageSize(Context context) {
        try {
            String imageDirectory = "mdpi";
            float scale = context.getResources().getDisplayMetrics().density;

            ZapperLog.d("MOO", "Density - " + context.getResources().getDisplayMetrics().density);

            if (scale >= 2) {
                imageDirectory = "xxxhdpi";
            } else if (scale >= 1) {
                imageDirectory = "xhdpi";
            }

            return imageDirectory;
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            // If reading the display metrics fails, mdpi is returned so the request can still be
            // built.
            return "mdpi";
        }
    }

    /**
     * Returns "Distance", or "Distance,name" when sortByName is true, adding name as a second key
     * after Distance.
     */
    private String getOrderBy(boolean sortByName) {

        String orderBy = "Distance";

        if (sortByName) {
            orderBy = "Distance,name";
        }

        return orderBy;
    }
}
