/*
 * Base class for the service classes. It builds subscription URIs, Retrofit adapters and OkHttp
 * clients for an Environment. Each client turns off retry on connection failure, applies timeouts
 * in seconds and adds a HeadersInterceptor carrying the security headers and domain. For
 * DEVELOPMENT, QA and STAGING it also adds body-level logging. The Gson converter writes nulls and
 * reads Dates through DateDeserializer, which logs parse failures through the logger and yields
 * null.
 */
package com.android.zapperpayments.Service;

import com.android.zapperpayments.Enum.Environment;
import com.android.zapperpayments.Enum.LogLevel;
import com.android.zapperpayments.Interface.PaymentLogger;
import com.android.zapperpayments.Model.SecurityHeader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.net.URI;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Service {
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    protected static final String SUBSCRIBE_ENDPOINT = "/api/payments/subscribe";
    protected static final String SUBSCRIBE_CARD_ENDPOINT = "/api/cardHolderVerifications/subscribe";

    private PaymentLogger paymentLogger;

    /**
     * The values are inserted as they are, without URL encoding; URI.create throws
     * IllegalArgumentException if the result contains characters that are not legal in a URI.
     */
    protected static URI getSubscribeURI(Environment environment, String deviceId,String authorisationToken) {

        String uri = MessageFormat.format("{0}{1}?deviceId={2}&authorisationToken={3}",
                environment.getDomain(),
                SUBSCRIBE_ENDPOINT,
                deviceId,
                authorisationToken);
        return URI.create(uri);
    }

    protected static URI getSubscribeCardURI(Environment environment, String deviceId, String verificationToken, String requestId) {

        // The placeholders are out of order on purpose so the query reads verificationToken, then
        // deviceId, then requestId.
        String uri = MessageFormat.format("{0}{1}?verificationToken={3}&deviceId={2}&requestId={4}",
                environment.getDomain(),
                SUBSCRIBE_CARD_ENDPOINT,
                deviceId,
                verificationToken,
                requestId);
        return URI.create(uri);
    }

    public Service(PaymentLogger paymentLogger)
    {
        this.paymentLogger = paymentLogger;
    }

    protected Retrofit buildAdapter(Environment environment, List<SecurityHeader> securityHeaders, int readTimeout, int connectionTimeout, int writeTimeout)
    {
        return new Retrofit.Builder()
                .baseUrl(environment.getDomain())
                .client(getOkHttpClient(environment, securityHeaders, readTimeout, connectionTimeout, writeTimeout))
                .addConverterFactory(getGsonConverterFactory())
                .build();
    }

    protected OkHttpClient getOkHttpClient(Environment environment, List<SecurityHeader> securityHeaders, int readTimeout, int connectionTimeout, int writeTimeout)
    {
        // With retry off, a failed connection is not retried by OkHttp, so a POST such as a
        // payment is not resent behind the caller's back.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder().retryOnConnectionFailure(false);
        httpClientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        httpClientBuilder.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so the logging interceptor
        // added below sees the headers this one sets.
        httpClientBuilder.addInterceptor(new HeadersInterceptor(securityHeaders, environment.getDomain()));

        // Full request/response logging only outside production
        switch (environment) {
            case DEVELOPMENT:
            case QA:
            case STAGING:
                httpClientBuilder.addInterceptor(createHttpLoggingInterceptor());
                break;
        }

        return httpClientBuilder.build();
    }

    private HttpLoggingInterceptor createHttpLoggingInterceptor() {
        // BODY level logs the full headers and bodies, including the security headers.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    private GsonConverterFactory getGsonConverterFactory() {
        // The registered deserializer handles reading Dates, while the pattern given to
        // setDateFormat still applies when Dates are written.
        Gson gson = new GsonBuilder().serializeNulls().setDateFormat(DATE_FORMAT).registerTypeAdapter(Date.class, new DateDeserializer())
                .create();

        return GsonConverterFactory.create(gson);
    }

    /**
     * An inner class rather than a static one, so it can reach the outer instance's paymentLogger.
     */
    private class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            // The pattern has no zone, so the text is read in the device's default time zone.
            final SimpleDateFormat dateFormat = new SimpleDateFormat(getDateFormat(), Locale.getDefault());
            final String date = json.getAsString();
            try {
                dateFormat.applyPattern(getDateFormat());
                return dateFormat.parse(date);
            } catch (ParseException e) {
                // Returning null makes only this field null, rather than failing the parse of the
                // whole response.
                paymentLogger.log(e,LogLevel.Critical);
                return null;
            }
        }

        private String getDateFormat() {
            return DATE_FORMAT;
        }
    }
}
