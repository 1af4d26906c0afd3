/*
 * Gates every logEvent on the configuration broker's analytics flag and creates the Facebook
 * logger lazily on first use, setting the device id as user id just before. startTimedEvent
 * records a start time per event name, and a later timed logEvent with that name removes it and
 * adds the elapsed milliseconds. setAnalytics can replace the provider, but only an
 * AppEventsLogger provider receives events.
 */
package com.zenlaro.android.analytics;

import android.content.Context;
import android.os.Bundle;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.facebook.appevents.AppEventsLogger;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs analytics events through the Facebook app events logger while the server's analytics
 * flag is on. A timed event gets its duration in milliseconds since startTimedEvent.
 */
public class Analytics implements ZapperAnalyticsInterface {
    private static final String TAG = "Analytics";
    private final Context context;
    private final ConfigurationBroker configurationBroker;
    private final SecurityValueProvider securityValueProvider;
    /**
     * Keyed by event name; a second startTimedEvent for the same name overwrites the earlier start
     * time.
     */
    private final Map<String, Long> timedEvents = new HashMap<>();
    private Object analyticsProvider;

    public Analytics(Context context, ConfigurationBroker configurationBroker, SecurityValueProvider securityValueProvider) {
        this.context = context;
        this.configurationBroker = configurationBroker;
        this.securityValueProvider = securityValueProvider;
    }

    @Override
    public void logEvent(String event, Bundle bundle, boolean isTimedEvent) {
        try {
            if (!configurationBroker.getFeatureConfigurationSettings().isAnalyticsEnabled()) {
                return;
            }
            // The caller's bundle is copied so the duration key is never written into it.
            Bundle parameters = bundle == null ? new Bundle() : new Bundle(bundle);
            // Removing the entry makes each start time count once. For example, a start at 1,000
            // ms and a log at 3,500 ms adds duration 2,500, and a second log of that event gets no
            // duration.
            Long start = isTimedEvent ? timedEvents.remove(event) : null;
            if (start != null) {
                parameters.putLong("duration", System.currentTimeMillis() - start);
            }
            // The user id is set only when this class creates the logger, so a provider passed to
            // setAnalytics skips that step.
            if (analyticsProvider == null) {
                AppEventsLogger.setUserID(securityValueProvider.getDeviceId());
                analyticsProvider = AppEventsLogger.newLogger(context);
            }
            // Any other provider type set through setAnalytics makes logging a silent no-op.
            if (analyticsProvider instanceof AppEventsLogger) {
                ((AppEventsLogger) analyticsProvider).logEvent(event, parameters);
            }
        } catch (Exception e) {
            // Errors, including a null configuration, are logged here and never rethrown to the
            // caller.
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void startTimedEvent(String event) {
        timedEvents.put(event, System.currentTimeMillis());
    }

    @Override
    public void setAnalytics(Object analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }
}
