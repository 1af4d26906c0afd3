/*
 * Implements the payment-methods service with synchronous Retrofit calls against two configured
 * base URLs, and opens streaming connections for card verification and tokenization. Each REST
 * method builds a secure adapter through RestAdapterFactory, creates the nested PaymentMethodsApi
 * proxy and runs the call on the calling thread. I/O failures become a logged null or false. Card
 * linking takes two steps: verifyCard posts the request and stamps its requestId onto the
 * response, then linkCardSubscribe turns that response's verification token and requestId into a
 * subscription URI with security headers. The context and securityValueProvider supply URLs and
 * headers for the non-Retrofit connections.
 */
package com.zenlaro.android.paymentmethods.service;

import android.content.Context;
import android.net.Uri;

import com.android.zapperpayments.Model.SecurityHeader;
import com.android.zapperpayments.Transmog.TransmogEventSource;
import com.android.zapperpayments.Transmog.interfaces.EventSourceInterface;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.R;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodWebSocketInterface;
import com.zenlaro.android.paymentmethods.service.interfaces.PaymentMethodsApiService;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethodRequest;
import com.zenlaro.android.paymentmethods.service.model.StoreCardTypeResponse;
import com.zenlaro.android.paymentmethods.service.model.VerifyCardRequest;
import com.zenlaro.android.paymentmethods.service.response.OnboardApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.paymentmethods.service.response.VerifyCardResponse;
import com.zenlaro.android.paymentmethods.websocket.PaymentMethodWebSocket;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class RetrofitPaymentMethodsApiService implements PaymentMethodsApiService {
    private static final String TAG = RetrofitPaymentMethodsApiService.class.getName();

    private Context context;
    private RestAdapterFactory restAdapterFactory;
    /**
     * Package-private, unlike the other fields; it is used only to build security headers for the
     * subscription and web socket connections.
     */
    SecurityValueProvider securityValueProvider;


    public RetrofitPaymentMethodsApiService(Context context,
                                            RestAdapterFactory restAdapterFactory,
                                            SecurityValueProvider securityValueProvider) {
        this.context = context;
        this.restAdapterFactory = restAdapterFactory;
        this.securityValueProvider = securityValueProvider;
    }

    @Override
    public String getKey() {
        return RetrofitPaymentMethodsApiService.class.getName();
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.PAYMENT_METHOD_API;
    }

    /**
     * Returns a new instance that shares the same context, factory and provider objects; the class
     * keeps no other state, so the copy behaves the same.
     */
    @Override
    public Service clone() {
        return new RetrofitPaymentMethodsApiService(context, restAdapterFactory, securityValueProvider);
    }

    @Override
    public PaymentMethodApiResponse getPaymentMethods() {
        // A fresh adapter and proxy are built on every call, and nothing is cached between
        // requests.
        Retrofit retrofit = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_paymentmethod);
        PaymentMethodsApi api = retrofit.create(PaymentMethodsApi.class);
        try {
            // execute() blocks, so this must not run on the Android main thread, which rejects
            // network I/O.
            Response<PaymentMethodApiResponse> result = api.getPaymentMethods().execute();
            // Retrofit gives a null body for non-2xx responses, so callers get null both for an
            // HTTP error status and for an IOException and cannot tell the two apart.
            return result.body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public PaymentMethodTypesResponse getPaymentMethodTypes(String merchantId) {
        Retrofit retrofit = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_paymentmethod);
        PaymentMethodsApi api = retrofit.create(PaymentMethodsApi.class);
        try {
            // merchantId is not used; types are always requested for "ZA"
            Response<PaymentMethodTypesResponse> result = api.getPaymentMethodTypes("ZA").execute();

            return result.body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public PaymentMethodApiResponse createCard(PaymentMethodRequest cardRequest) {
        Retrofit retrofit = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_paymentmethod);
        PaymentMethodsApi api = retrofit.create(PaymentMethodsApi.class);
        try {
            Response<PaymentMethodApiResponse> result = api.createCard(cardRequest).execute();
            return result.body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public PaymentMethodApiResponse createEft(PaymentMethodRequest eftRequest) {
        Retrofit retrofit = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_paymentmethod);
        PaymentMethodsApi api = retrofit.create(PaymentMethodsApi.class);
        try {
            Response<PaymentMethodApiResponse> result = api.createEft(eftRequest).execute();
            return result.body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public OnboardApiResponse onBoard(PaymentMethodRequest eftRequest) {
        Retrofit retrofit = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_paymentmethod);
        PaymentMethodsApi api = retrofit.create(PaymentMethodsApi.class);
        try {
            Response<OnboardApiResponse> result = api.onboard(eftRequest).execute();
            return result.body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public boolean deletePaymentMethod(String id) {
        Retrofit retrofit = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_paymentmethod);
        PaymentMethodsApi api = retrofit.create(PaymentMethodsApi.class);
        try {
            // Only status 200 counts as success: a 204 or any other 2xx code yields false, and the
            // response body is never read.
            int successCode = api.deletePaymentMethod(id).execute().code();
            return successCode == 200;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public StoreCardTypeResponse getStoreCardTypes() {
        Retrofit retrofit = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_paymentmethod);
        PaymentMethodsApi api = retrofit.create(PaymentMethodsApi.class);
        try {
            Response<StoreCardTypeResponse> result = api.getStoreCardTypes().execute();
            return result.body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public VerifyCardResponse verifyCard(VerifyCardRequest verifyCardRequest) {
        // Unlike the other calls, this one targets the payments base URL, through the factory
        // overload that takes two extra int arguments, both 30 here.
        Retrofit retrofit = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_payments,
                30,
                30);
        PaymentMethodsApi api = retrofit.create(PaymentMethodsApi.class);
        try {
            Response<VerifyCardResponse> result = api.verifyCard(verifyCardRequest).execute();
            // The requestId is copied from the request onto the response so that
            // linkCardSubscribe, which receives only the response, can put it in the subscription
            // query. Retrofit's body() returns the same stored object each time, so the write
            // persists.
            if (result.body() != null)
                result.body().requestId = verifyCardRequest.requestId;
            return result.body();
        } catch (SocketTimeoutException e) {
            // A timeout is reported to the caller as error 5 instead of null
            VerifyCardResponse verifyCardResponse = new VerifyCardResponse();
            verifyCardResponse.errorId = 5;
            return verifyCardResponse;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public TransmogEventSource linkCardSubscribe(VerifyCardResponse verifyCardResponse, EventSourceInterface eventSourceInterface) {
        try {
            URI endPoint = getLinkCardURI(context.getString(R.string.settings_url_zapper_payments) + "cardHolderVerifications/subscribe",
                    verifyCardResponse.verificationToken,
                    verifyCardResponse.requestId);
            ZapperLog.d("MOO", endPoint.getPath());
            List<SecurityHeader> headers = MiscUtil.getSecurityHeaderFactory(context, securityValueProvider)
                    .getHeaders(context.getString(R.string.settings_url_zapper_payments) + "cardHolderVerifications/subscribe");
            return new TransmogEventSource(endPoint, headers, eventSourceInterface);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public PaymentMethodWebSocket getCardTokenizationWebSocket(PaymentMethodWebSocketInterface mCardTokenizationWebSocketInterface) {
        try {
            String url = context.getString(R.string.settings_url_zapper_paymentmethod_wss);

            List<SecurityHeader> headers = MiscUtil.getSecurityHeaderFactory(context, securityValueProvider)
                    .getHeaders(url);

            return new PaymentMethodWebSocket(URI.create(url), headers, mCardTokenizationWebSocketInterface);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }


    /**
     * Appends both values as encoded query parameters and converts the Android Uri to a
     * java.net.URI through its string form. For example, a base ending in
     * cardHolderVerifications/subscribe with token abc and request id 7 becomes
     * …subscribe?verificationToken=abc&requestId=7.
     */
    private URI getLinkCardURI(String URL, String verificationToken, String requestId) {
        Uri uri = Uri
                .parse(URL)
                .buildUpon()
                .appendQueryParameter("verificationToken", verificationToken)
                .appendQueryParameter("requestId", requestId)
                .build();
        ZapperLog.d(TAG, "URI -" + URL);
        return URI.create(uri.toString());
    }

    /**
     * Always reports the service as usable, since no state here can make it invalid.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Retrofit endpoints of the payment methods API.
     */
    interface PaymentMethodsApi {
        /**
         * Paths are relative, so each resolves against the base URL the adapter was built with.
         * That is the paymentmethod URL for every call except verifyCard, which uses the payments
         * URL.
         */
        @GET("PaymentMethods")
        Call<PaymentMethodApiResponse> getPaymentMethods();

        @GET("PaymentMethodTypes")
        Call<PaymentMethodTypesResponse> getPaymentMethodTypes(@Query("countryCode") String countryCode);

        /**
         * Sends both countryCode and merchantId as query parameters to the same PaymentMethodTypes
         * path as the call above.
         */
        @GET("PaymentMethodTypes")
        Call<PaymentMethodTypesResponse> getPaymentMethodTypesByMerchant(@Query("countryCode") String countryCode, @Query("merchantId") String merchantId);

        @POST("PaymentMethods/card")
        Call<PaymentMethodApiResponse> createCard(@Body PaymentMethodRequest cardRequest);

        @POST("PaymentMethods/eft")
        Call<PaymentMethodApiResponse> createEft(@Body PaymentMethodRequest eftRequest);

        @POST("OnBoard")
        Call<OnboardApiResponse> onboard(@Body PaymentMethodRequest eftRequest);

        /**
         * Declares a PaymentMethodApiResponse body, but deletePaymentMethod reads only the status
         * code.
         */
        @DELETE("PaymentMethods/{id}")
        Call<PaymentMethodApiResponse> deletePaymentMethod(@Path("id") String id);

        @GET("PaymentMethodTypes/rcs")
        Call<StoreCardTypeResponse> getStoreCardTypes();

        @POST("cardHolderVerifications")
        Call<VerifyCardResponse> verifyCard(@Body VerifyCardRequest verifyCardRequest);
    }
}
