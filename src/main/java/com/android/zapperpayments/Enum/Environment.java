/*
 * Maps each backend environment to a numeric id, a host and a URL scheme, and builds URLs from
 * them. getEnvironment turns a stored id back into a constant. Every URL method starts from
 * getUrlBuilder, which sets the scheme and authority, then adds an endpoint path and, optionally,
 * query parameters.
 */
package com.android.zapperpayments.Enum;

import android.net.Uri;

import java.util.Map;

public enum Environment {

    NO_SET(-1, "", ""),
    DEVELOPMENT(0, "local.backend.example", "http"),
    QA(1, "test.backend.example", "https"),
    STAGING(2, "preprod.backend.example", "https"),
    DEMO(3, "showcase.backend.example", "https"),
    // The payments.domain and payments.scheme settings point production at another host.
    PRODUCTION(4, System.getProperty("payments.domain", "backend.example"), System.getProperty("payments.scheme", "https"));

    int id;
    String domain;
    String scheme;

    Environment(int id, String domain, String scheme) {
        this.id = id;
        this.domain = domain;
        this.scheme = scheme;
    }

    /**
     * Searches all constants by id; an unmatched id such as 7 falls back to NO_SET rather than
     * null.
     */
    public static Environment getEnvironment(int id) {
        for (Environment value : Environment.values()) {
            if (id == value.getId()) {
                return value;
            }
        }
        return NO_SET;
    }

    public int getId() {
        return id;
    }

    /**
     * Makes a fresh builder on each call, so a path or query added by one caller never carries
     * over into another URL.
     */
    private Uri.Builder getUrlBuilder() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme);
        builder.encodedAuthority(domain);
        return builder;
    }

    public String getDomain() {
        return getUrlBuilder().toString();
    }

    public String getEndpointUrl(EndpointEnum endpoint) {
        Uri.Builder builder = getUrlBuilder().encodedPath(endpoint.getValue());
        return builder.toString();
    }

    /**
     * Appends each map entry as an encoded query parameter, in the map's iteration order; a null
     * map throws at entrySet.
     */
    public String getEndpointUrl(EndpointEnum endpoint, Map<String, String> params) {
        Uri.Builder builder = getUrlBuilder().encodedPath(endpoint.getValue());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
