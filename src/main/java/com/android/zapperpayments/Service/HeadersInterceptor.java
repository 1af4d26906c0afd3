/*
 * OkHttp interceptor that copies a fixed header list onto requests aimed at one domain and passes
 * all other requests through untouched.
 */
package com.android.zapperpayments.Service;

import com.android.zapperpayments.Model.SecurityHeader;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the security headers to requests made to the payments domain only.
 */
public class HeadersInterceptor implements Interceptor {
    private final List<SecurityHeader> securityHeaders;
    private final String domain;

    public HeadersInterceptor(List<SecurityHeader> securityHeaders, String domain) {
        this.securityHeaders = securityHeaders;
        this.domain = domain;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (securityHeaders == null || !request.url().toString().startsWith(domain)) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        for (SecurityHeader header : securityHeaders) {
            // header() replaces any existing value with the same name, so a repeated key ends up
            // with the last entry's value.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
