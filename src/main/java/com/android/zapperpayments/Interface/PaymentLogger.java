package com.android.zapperpayments.Interface;

import com.android.zapperpayments.Enum.LogLevel;

/**
 * <p>
 * Interface which logs Exception
 * made during transaction process
 * </p>
 */

public interface PaymentLogger {
    /**
     * Implementations get every failure with its severity level.
     */
    void log(Throwable throwable, LogLevel logLevel);
}
