/*
 * Joins a base url and name=value pairs, keeping the pairs in the order they were added; values
 * are URL-encoded only when the caller asks for it.
 */
package com.zenlaro.android.base.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a url from a base url and query parameters, in the order they are added.
 */
public class UrlBuilder {

    private String baseUrl = "";
    private final StringBuilder query = new StringBuilder();

    public UrlBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public UrlBuilder addParameter(String name, String value) {
        // Adds "&" before every pair except the first.
        query.append(query.length() == 0 ? "" : "&").append(name).append('=').append(value);
        return this;
    }

    public UrlBuilder addParameter(String name, String value, boolean encode) throws UnsupportedEncodingException {
        return addParameter(name, encode ? URLEncoder.encode(value, "UTF-8") : value);
    }

    public String build() {
        if (query.length() == 0) {
            return baseUrl;
        }
        // Uses "&" when the base already has a query, so base "a?x=1" with p=2 gives "a?x=1&p=2",
        // and base "a" gives "a?p=2".
        return baseUrl + (baseUrl.contains("?") ? "&" : "?") + query;
    }
}
