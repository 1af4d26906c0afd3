/*
 * Rebuilds each outgoing OkHttp request with locale, device, auth and signing headers, then hands
 * it on down the chain. Most header values come from the SecurityValueProvider, and each optional
 * header is set only when its source is non-null. The timestamp and the signature share one Date.
 * A check-version flag on the provider is read and cleared here, so LastUTCDate rides on a single
 * request.
 */
package com.android.zcore_network.retrofit.factory;

import android.content.Context;
import android.os.Build;

import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.android.zcore_network.retrofit.security.dynamic.RequestSignature;
import com.android.zcore_network.retrofit.utility.Timestamp;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import javax.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignedVaultRequestInterceptor implements Interceptor {

    private final SecurityValueProvider securityValueProvider;
    private final String host;
    private final String authToken;
    final Context context;

    public SignedVaultRequestInterceptor(Context context, SecurityValueProvider provider, String host, @Nullable String authToken) {
        this.context = context;
        securityValueProvider = provider;
        this.host = host;
        this.authToken = authToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Shared by the timestamp header and the signature so both describe the same instant.
        Date date = new Date();
        Request request = chain.request();
        Request.Builder builder = request.newBuilder()
                .header("timestamp", Timestamp.dateToUTC(date))
                .method(request.method(), request.body());

        // Locale en_US gives en-US, while a locale with no country gives en- with a trailing dash.
        builder.header("accept-language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        builder.header("devicename", Build.MANUFACTURER + "|" + Build.MODEL);

        if (host != null) {
            builder.header("Host", host);
        }

        if (authToken != null) {
            builder.header("authorization", "Bearer " + authToken);
        }

        if (securityValueProvider.getClientVersion() != null) {
            builder.header("clientversion", securityValueProvider.getClientVersion());
            builder.header("User-Agent", "ZAndroid" + "/" + securityValueProvider.getClientVersion());
        }

        if (securityValueProvider.getPlatformName() != null) {
            builder.header("platform", securityValueProvider.getPlatformName());
        }

        if (securityValueProvider.getPlatformVersion() != null) {
            builder.header("platformversion", securityValueProvider.getPlatformVersion());
        }

        if (securityValueProvider.getDeviceId() != null) {
            builder.header("deviceid", securityValueProvider.getDeviceId());
            // header() replaces earlier values of a name, compared case-insensitively, so with a
            // device id this User-Agent wins over the client-version one.
            builder.header("user-agent", "Z" + "." + "CN" + "/" + securityValueProvider.getDeviceId());
        }

        // Always set, because RequestSignature returns an empty string when the API GUID or device
        // hash is missing.
        builder.header("signature", new RequestSignature(context, securityValueProvider, date, host).getValue());

        if (securityValueProvider.isCheckVersion()) {
            builder.addHeader("LastUTCDate", securityValueProvider.getLastUTCDate());
            // Clearing the flag right after addHeader means only the first request after
            // setCheckVersion(true) carries LastUTCDate.
            securityValueProvider.setCheckVersion(false);
        }

        builder.header("dpi", String.valueOf(context.getResources().getDisplayMetrics().densityDpi));

        return chain.proceed(builder.build());
    }
}
