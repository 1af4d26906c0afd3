/*
 * Severity tags attached to errors reported through the event-source handler.
 */
package com.android.zapperpayments.Enum;

public enum LogLevel {
    Critical,
    Information,
    Verbose
}
