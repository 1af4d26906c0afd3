/*
 * Declares an empty final class that has no fields or methods.
 */
package com.android.zapperpayments.EventSource;

public final class EventSource$$ExternalSyntheticBackportWithForwarding0 {}
