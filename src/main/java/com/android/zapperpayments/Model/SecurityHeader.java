package com.android.zapperpayments.Model;

/**
 * One header name and value added to every payments request.
 */
public class SecurityHeader {
    private final String key;
    private final String value;

    /**
     * HeadersInterceptor applies these with header(), which replaces any value of the same name.
     */
    public SecurityHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
