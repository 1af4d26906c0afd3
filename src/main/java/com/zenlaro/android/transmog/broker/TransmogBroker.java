/*
 * Builds the stream URL from a settings string, adding the code and coordinates as query
 * parameters, then opens a TransmogEventSource with security headers and itself as the callback.
 * Complete messages are parsed in onMessage into an event name and data. Start failures and stream
 * errors both become a TransmogFailResponseEvent carrying the throwable's message. start and close
 * are synchronized on the broker, and start closes any earlier source first.
 */
package com.zenlaro.android.transmog.broker;

import android.content.Context;
import android.net.Uri;

import com.android.zapperpayments.Enum.LogLevel;
import com.android.zapperpayments.Transmog.TransmogEventSource;
import com.android.zapperpayments.Transmog.interfaces.EventSourceInterface;
import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.R;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.transmog.event.TransmogFailResponseEvent;
import com.zenlaro.android.transmog.event.TransmogResponseEvent;
import com.zenlaro.android.transmog.interfaces.TransmogBrokerInterface;
import com.zenlaro.android.transmog.model.EventSourceResponse;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

/**
 * Opens the signed event stream of a loaded code and posts each complete event sticky. Only one
 * stream is open at a time.
 */
public class TransmogBroker implements TransmogBrokerInterface, EventSourceInterface {

    private static final String TAG = "TransmogBroker";

    private final SecurityValueProvider securityValueProvider;
    private final EventBus eventBus;
    private final Context context;
    private TransmogEventSource eventSource;

    public TransmogBroker(SecurityValueProvider securityValueProvider, EventBus eventBus, Context context, ZapperAnalyticsInterface analytics) {
        this.securityValueProvider = securityValueProvider;
        this.eventBus = eventBus;
        this.context = context;
    }

    @Override
    public synchronized void start(String code, double latitude, double longitude) {
        close();
        try {
            String url = context.getString(R.string.settings_url_zapper_transmog);
            URI uri = URI.create(Uri.parse(url).buildUpon()
                    .appendQueryParameter("code", code)
                    .appendQueryParameter("latitude", String.valueOf(latitude))
                    .appendQueryParameter("longitude", String.valueOf(longitude))
                    .build().toString());
            // The security headers are made for the bare settings URL, not for uri with its query
            // string.
            eventSource = new TransmogEventSource(uri, MiscUtil.getSecurityHeaderFactory(context, securityValueProvider).getHeaders(url), this);
            eventSource.start();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            eventBus.post(new TransmogFailResponseEvent(e.getMessage()));
        }
    }

    @Override
    public synchronized void close() {
        // Does nothing when no source is open, so repeated close calls have no effect.
        if (eventSource == null) return;
        try {
            eventSource.close();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        // Cleared even when closing threw, so the next start never touches the old source.
        eventSource = null;
    }

    @Override
    public void onConnected() {
        ZapperLog.d(TAG, "connected");
    }

    @Override
    public void onLine(String line) {
    }

    /**
     * Lines are SSE fields: "event: name" and one or more "data: ..." lines.
     */
    @Override
    public void onMessage(ArrayList<String> lines) {
        // Lines "event: processing" and "data: {}" give the event "processing" with data "{}".
        // Several data lines are each trimmed and joined with newlines, other fields are ignored,
        // and a later event line overrides an earlier one.
        String event = null;
        StringBuilder data = new StringBuilder();
        for (String line : lines) {
            if (line.startsWith("event:")) {
                event = line.substring(6).trim();
            } else if (line.startsWith("data:")) {
                if (data.length() > 0) data.append('\n');
                data.append(line.substring(5).trim());
            }
        }
        // A message with no event line is dropped.
        if (event != null) {
            eventBus.postSticky(new TransmogResponseEvent(new EventSourceResponse(event, data.toString())));
        }
    }

    @Override
    public void onError(Throwable throwable, LogLevel logLevel) {
        // The log level is not used, so every error is reported the same way.
        ZapperLog.e(TAG, throwable.getMessage(), throwable);
        eventBus.post(new TransmogFailResponseEvent(throwable.getMessage()));
    }

    @Override
    public void onDisconnect() {
        ZapperLog.d(TAG, "disconnected");
    }
}
