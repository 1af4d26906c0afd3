package com.android.zcore.interfaces

import android.os.Bundle

/**
 * Interface for logging analytics events and managing analytics providers.
 */
interface ZapperAnalyticsInterface {

    /**
     * Logs an analytics event with optional data and timing information.
     *
     * @param event The event key or name.
     * @param bundle Optional data to associate with the event (e.g., custom key-value pairs).
     * @param isTimedEvent Whether the event should include duration/timing information.
     */
    fun logEvent(event: String, bundle: Bundle?, isTimedEvent: Boolean)

    /**
     * Starts a timed event for performance tracking.
     *
     * @param event The event key or name.
     */
    fun startTimedEvent(event: String)

    /**
     * Sets the analytics provider to be used for logging.
     *
     * @param analyticsProvider The provider instance for tracking events.
     */
    fun setAnalytics(analyticsProvider: Any?)
}
