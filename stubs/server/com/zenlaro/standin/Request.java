package com.zenlaro.standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/** A request to the stand-in server: method, path, query, headers and body. */
public final class Request {
    public final RecordedRequest recorded;
    public final String method;
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    public final String body;

    Request(RecordedRequest recorded) {
        this.recorded = recorded;
        this.method = recorded.getMethod();
        String target = recorded.getPath();
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                query.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        this.body = recorded.getBody().clone().readUtf8();
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return recorded.getHeader(name);
    }

    /**
     * Matches "METHOD /path/{name}/..." against this request (the path without its query); returns
     * the values of the {name} segments, or null when it doesn't match.
     */
    public Map<String, String> match(String pattern) {
        int space = pattern.indexOf(' ');
        if (!method.equalsIgnoreCase(pattern.substring(0, space))) {
            return null;
        }
        String[] want = pattern.substring(space + 1).split("/");
        String[] have = path.split("/");
        if (want.length != have.length) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                values.put(want[i].substring(1, want[i].length() - 1), decode(have[i]));
            } else if (!want[i].equalsIgnoreCase(have[i])) {
                return null;
            }
        }
        return values;
    }
}
