/*
 * Wraps the payment REST calls and two subscription requests on top of the base Service class.
 * Each REST method builds a new Retrofit adapter with its own timeouts and the caller's security
 * headers, creates a PaymentEndpoints proxy and runs one call. A null callback means the call
 * blocks and the response body is returned. A non-null callback means the call is queued, null is
 * returned at once, and the result is forwarded to the callback. The subscribe methods build a URI
 * with Service's static helpers and pass it, with a 30-second OkHttp client and the handler, to a
 * new EventSource.
 */
package com.android.zapperpayments.Service;

import android.util.Log;

import com.android.zapperpayments.Enum.Environment;
import com.android.zapperpayments.Enum.LogLevel;
import com.android.zapperpayments.EventSource.EventSource;
import com.android.zapperpayments.EventSource.Interface.EventSourceHandler;
import com.android.zapperpayments.Interface.PaymentLogger;
import com.android.zapperpayments.Interface.RetroFitCallback;
import com.android.zapperpayments.Model.SecurityHeader;
import com.android.zapperpayments.Model.request.AmtRequest;
import com.android.zapperpayments.Model.request.AuthoriseRequest;
import com.android.zapperpayments.Model.request.PaymentRequest;
import com.android.zapperpayments.Model.response.AuthoriseResponse;
import com.android.zapperpayments.Model.response.BasePaymentResponse;
import com.android.zapperpayments.Model.response.PaymentResponse;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PaymentService extends Service {
    /**
     * Fixed at construction; it supplies the base domain for every adapter and URI, and decides in
     * the base class whether request logging is added.
     */
    private Environment environment;
    /**
     * Kept here as well because the base class field is private; only payment's async callback
     * uses this copy, to log exceptions thrown by the caller's handler.
     */
    private PaymentLogger paymentLogger;

    //<editor-fold desc="Public Methods">
    public PaymentService(Environment environment, PaymentLogger paymentLogger) {
        // The base class needs the logger so its date deserializer can report parse failures.
        super(paymentLogger);
        this.environment = environment;
        this.paymentLogger = paymentLogger;
    }

    /**
     * Timeouts are 15 seconds each for read, connect and write, in the order buildAdapter takes
     * them.
     */
    public AuthoriseResponse authorise(
            AuthoriseRequest authoriseRequest,
            List<SecurityHeader> securityHeaders,
            final RetroFitCallback retroFitCallback) throws IOException {


        Call<AuthoriseResponse> call;
        // A new adapter and OkHttpClient are built on every call, so the headers passed in this
        // call are the ones sent.
        call = buildAdapter(environment, securityHeaders, 15, 15, 15)
                .create(PaymentEndpoints.class)
                .authorise(authoriseRequest);

        // Blocking mode runs the request on the calling thread, so it must run off the Android
        // main thread. An IOException propagates on network failure, and body() is null for a
        // non-2xx response.
        if (retroFitCallback == null) {
            Response<AuthoriseResponse> response = call.execute();
            return response.body();
        } else {
            call.enqueue(new Callback<AuthoriseResponse>() {

                @Override
                public void onResponse(Call<AuthoriseResponse> call, Response<AuthoriseResponse> response) {
                    retroFitCallback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<AuthoriseResponse> call, Throwable t) {
                    retroFitCallback.onFailure(call, t);
                }
            });

            // In async mode the caller gets null at once and must read the result from its
            // callback.
            return null;
        }
    }

    /**
     * The authorisation token travels in the URI query, not as a header; the security headers
     * reach the request through the client's interceptor.
     */
    public EventSource subscribe(
            String deviceId,
            String authorisationToken,
            final List<SecurityHeader> securityHeaders,
            EventSourceHandler eventSourceHandler) throws IOException {

        URI uri = Service.getSubscribeURI(environment,
                deviceId,
                authorisationToken);

        // Only the host is logged, so the query string carrying deviceId and the token is not
        // printed.
        Log.d("MOO", "subscribe " + uri.getHost());
        // No extra headers are passed here because the client from getOkHttpClient already adds
        // the security headers.
        return new EventSource(
                uri,
                getOkHttpClient(environment, securityHeaders, 30, 30, 30),
                Headers.of(),
                eventSourceHandler);
    }

    /**
     * Same as subscribe, but against the card-verification endpoint, with a verification token and
     * a request id in the query.
     */
    public EventSource subscribeCard(
            String deviceId,
            String verificationToken,
            String requestId,
            final List<SecurityHeader> securityHeaders,
            EventSourceHandler eventSourceHandler) throws IOException {

        URI uri = Service.getSubscribeCardURI(environment,
                deviceId,
                verificationToken,
                requestId);

        Log.d("MOO", "subscribeCard " + uri.getHost());
        return new EventSource(
                uri,
                getOkHttpClient(environment, securityHeaders, 30, 30, 30),
                Headers.of(),
                eventSourceHandler);
    }

    /**
     * Uses a 60-second read timeout, twice the 30 seconds used for status and terminate.
     */
    public PaymentResponse payment(PaymentRequest paymentRequest, List<SecurityHeader> securityHeaders, final RetroFitCallback retroFitCallback)
            throws IOException {

        Retrofit retroFit = buildAdapter(environment, securityHeaders, 60, 30, 30);

        Call<PaymentResponse> call;
        call = retroFit.create(PaymentEndpoints.class)
                .payment(paymentRequest);

        if (retroFitCallback == null) {
            Response<PaymentResponse> response = call.execute();
            return response.body();
        } else {
            call.enqueue(new Callback<PaymentResponse>() {

                @Override
                public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                    // Unlike the other async methods, an exception thrown by the caller's
                    // onResponse is caught here and logged as Critical instead of escaping into
                    // Retrofit's callback dispatch.
                    try {
                        retroFitCallback.onResponse(call, response);
                    }
                    catch (Exception e)
                    {
                        paymentLogger.log(e, LogLevel.Critical);
                    }
                }

                @Override
                public void onFailure(Call<PaymentResponse> call, Throwable t) {
                    retroFitCallback.onFailure(call, t);
                }
            });

            return null;
        }
    }

    /**
     * Sent as a GET, with clientOrderId as a query parameter; the body is parsed as a
     * PaymentResponse.
     */
    public PaymentResponse status(String clientOrderId, List<SecurityHeader> securityHeaders, final RetroFitCallback retroFitCallback)
            throws IOException {

        Retrofit retroFit = buildAdapter(environment, securityHeaders, 30, 30, 30);

        Call<PaymentResponse> call;
        call = retroFit.create(PaymentEndpoints.class)
                .status(clientOrderId);

        if (retroFitCallback == null) {
            Response<PaymentResponse> response = call.execute();
            return response.body();
        } else {
            call.enqueue(new Callback<PaymentResponse>() {

                @Override
                public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                    retroFitCallback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<PaymentResponse> call, Throwable t) {
                    retroFitCallback.onFailure(call, t);
                }
            });

            return null;
        }
    }

    /**
     * Sent as a GET despite ending the order, with clientOrderId in the query.
     */
    public BasePaymentResponse terminate(String clientOrderId, List<SecurityHeader> securityHeaders, final RetroFitCallback retroFitCallback)
            throws IOException {

        Retrofit retroFit = buildAdapter(environment, securityHeaders, 30, 30, 30);

        Call<BasePaymentResponse> call;
        call = retroFit.create(PaymentEndpoints.class).terminate(clientOrderId);

        if (retroFitCallback == null) {
            Response<BasePaymentResponse> response = call.execute();
            return response.body();
        } else {
            call.enqueue(new Callback<BasePaymentResponse>() {

                @Override
                public void onResponse(Call<BasePaymentResponse> call, Response<BasePaymentResponse> response) {
                    retroFitCallback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<BasePaymentResponse> call, Throwable t) {
                    retroFitCallback.onFailure(call, t);
                }
            });

            return null;
        }
    }

    /**
     * Gives 60 seconds to every timeout, the longest in this class. clientOrderId goes in the
     * query string and the AmtRequest goes as the JSON body.
     */
    public BasePaymentResponse amtSubmitCardPin(String clientOrderId, AmtRequest amtRequest, List<SecurityHeader> securityHeaders, final RetroFitCallback retroFitCallback)
            throws IOException {

        Retrofit retroFit = buildAdapter(environment, securityHeaders, 60, 60, 60);

        Call<BasePaymentResponse> call;
        call = retroFit.create(PaymentEndpoints.class).amt(clientOrderId, amtRequest);

        if (retroFitCallback == null) {
            Response<BasePaymentResponse> response = call.execute();
            return response.body();
        } else {
            call.enqueue(new Callback<BasePaymentResponse>() {

                @Override
                public void onResponse(Call<BasePaymentResponse> call, Response<BasePaymentResponse> response) {
                    retroFitCallback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<BasePaymentResponse> call, Throwable t) {
                    retroFitCallback.onFailure(call, t);
                }
            });

            return null;
        }
    }
    //</editor-fold>

    interface PaymentEndpoints {

        /**
         * Paths begin with "/", so Retrofit resolves them from the host root of the base URL. Pay
         * and authorise use the v1 prefix; the other paths do not.
         */
        @POST("/api/v1/payments/pay")
        Call<PaymentResponse> payment(@Body PaymentRequest paymentRequest);

        @POST("/api/v1/payments/authorise")
        Call<AuthoriseResponse> authorise(@Body AuthoriseRequest authoriseRequest);

        @GET("/api/payments/status")
        Call<PaymentResponse> status(@Query("clientOrderId") String clientOrderId);

        @GET("/api/payments/terminate")
        Call<BasePaymentResponse> terminate(@Query("clientOrderId") String clientOrderId);

        @POST("/api/payments/amt")
        Call<BasePaymentResponse> amt(@Query("clientOrderId") String clientOrderId, @Body AmtRequest request);
    }
}
