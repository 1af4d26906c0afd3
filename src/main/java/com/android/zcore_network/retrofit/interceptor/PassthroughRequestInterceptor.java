/*
 * Adds only accept-language (language-country, e.g. en-US) and devicename (manufacturer|model)
 * headers to each request, keeping its method and body, with no auth, timestamp or signature. The
 * locale is read on every call, so a locale change shows up on the next request.
 */
package com.android.zcore_network.retrofit.interceptor;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PassthroughRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Locale.getDefault().getLanguage();
        String acceptLanguage = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();

        Request.Builder builder = chain.request().newBuilder().header("accept-language", acceptLanguage)
                .header("devicename", Build.MANUFACTURER + "|" + Build.MODEL)
                .method(request.method(), request.body());
        return chain.proceed(builder.build());
    }
}
