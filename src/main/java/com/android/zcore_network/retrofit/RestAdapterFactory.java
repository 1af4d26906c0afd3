/*
 * Every public builder ends in build, which joins a base URL, an OkHttp client and a Gson
 * converter that parses Date fields with the shared DateDeserializer. Overloads that take a
 * resource id resolve the text first. Signed clients pass the URL's host to
 * SignedVaultRequestInterceptor and all share one SecurityValueProvider instance; the shop client
 * replaces signing with a fixed key header.
 */
package com.android.zcore_network.retrofit;

import android.content.Context;

import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.factory.SignedVaultRequestInterceptor;
import com.android.zcore_network.retrofit.interceptor.PassthroughRequestInterceptor;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. Base URLs come from string resources (or are given as text);
 * secure clients sign every request with SignedVaultRequestInterceptor. Timeouts are in seconds,
 * given as read, connect and write.
 */
public class RestAdapterFactory {

    /**
     * In seconds; used for every timeout a caller leaves out.
     */
    private static final int DEFAULT_TIMEOUT = 30;
    private static final String HAPPY_SHOP_API_KEY_HEADER = "x-api-key";

    private final Context context;
    private final DateDeserializer dateDeserializer;
    private final SecurityValueProvider securityValueProvider;

    public RestAdapterFactory(Context context, DateDeserializer dateDeserializer, SecurityValueProvider securityValueProvider) {
        this.context = context;
        this.dateDeserializer = dateDeserializer;
        this.securityValueProvider = securityValueProvider;
    }

    /**
     * Resolves the resource text, then builds with 30 s timeouts, connection retry on and HTML
     * escaping on.
     */
    public Retrofit buildSecureAdapter(int urlResId) {
        return buildSecureAdapter(context.getString(urlResId));
    }

    /**
     * checkVersion makes the next signed request carry the LastUTCDate header.
     */
    public Retrofit buildSecureAdapter(int urlResId, boolean checkVersion) {
        // Only true is passed on, so calling with false leaves an earlier true in place on the
        // shared provider.
        if (checkVersion) {
            securityValueProvider.setCheckVersion(true);
        }
        return buildSecureAdapter(urlResId);
    }

    public Retrofit buildSecureAdapter(int urlResId, int readTimeout, int connectTimeout) {
        return buildSecureAdapter(context.getString(urlResId), readTimeout, connectTimeout);
    }

    /**
     * The only overload that sets the write timeout and retry. For example, (id, 60, 10, 60,
     * false) waits 60 s on reads and writes and 10 s to connect, and does not retry failed
     * connections.
     */
    public Retrofit buildSecureAdapter(int urlResId, int readTimeout, int connectTimeout, int writeTimeout,
                                       boolean retryOnConnectionFailure) {
        String url = context.getString(urlResId);
        return build(url, secureClient(url, readTimeout, connectTimeout, writeTimeout, retryOnConnectionFailure), gson(true));
    }

    public Retrofit buildSecureAdapter(String url) {
        return buildSecureAdapter(url, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    public Retrofit buildSecureAdapter(String url, int readTimeout, int connectTimeout) {
        // The write timeout falls back to 30 s and retry stays on.
        return build(url, secureClient(url, readTimeout, connectTimeout, DEFAULT_TIMEOUT, true), gson(true));
    }

    /**
     * Same client as the secure adapter, but Gson writes characters such as < > & = ' unescaped in
     * request bodies.
     */
    public Retrofit buildSecureNoHtmlEncodingAdapter(int urlResId) {
        String url = context.getString(urlResId);
        return build(url, secureClient(url, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, true), gson(false));
    }

    /**
     * Has no setup of its own; it is the same as buildSecureAdapter(int).
     */
    public Retrofit buildMerchantFinderAdapter(int urlResId) {
        return buildSecureAdapter(urlResId);
    }

    /**
     * The shop host is not a Zapper API: requests are not signed, and carry the shop's API key.
     */
    public Retrofit buildHappyShopAdapter(int urlResId, int apiKeyResId) {
        String apiKey = context.getString(apiKeyResId);
        // Application interceptors run in the order they were added, so the passthrough one sees
        // the request before the key header is set.
        OkHttpClient client = timeouts(new OkHttpClient.Builder(), DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT)
                .addInterceptor(new PassthroughRequestInterceptor())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header(HAPPY_SHOP_API_KEY_HEADER, apiKey).build()))
                .build();
        return build(context.getString(urlResId), client, gson(true));
    }

    private OkHttpClient secureClient(String url, int readTimeout, int connectTimeout, int writeTimeout,
                                      boolean retryOnConnectionFailure) {
        // HttpUrl.parse returns null for text that is not an http or https URL. The signer then
        // gets a null host, and Retrofit's baseUrl rejects the same text afterwards.
        HttpUrl httpUrl = HttpUrl.parse(url);
        String host = httpUrl != null ? httpUrl.host() : null;
        return timeouts(new OkHttpClient.Builder(), readTimeout, connectTimeout, writeTimeout)
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .addInterceptor(new SignedVaultRequestInterceptor(context, securityValueProvider, host, null))
                .build();
    }

    /**
     * All three values are in seconds; OkHttp treats 0 as no timeout.
     */
    private static OkHttpClient.Builder timeouts(OkHttpClient.Builder builder, int readTimeout, int connectTimeout, int writeTimeout) {
        return builder.readTimeout(readTimeout, TimeUnit.SECONDS)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS);
    }

    private Gson gson(boolean htmlEscaping) {
        GsonBuilder builder = new GsonBuilder().registerTypeAdapter(Date.class, dateDeserializer);
        if (!htmlEscaping) {
            builder.disableHtmlEscaping();
        }
        return builder.create();
    }

    private static Retrofit build(String url, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
