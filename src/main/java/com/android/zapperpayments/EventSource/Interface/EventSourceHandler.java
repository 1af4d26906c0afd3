package com.android.zapperpayments.EventSource.Interface;

import com.android.zapperpayments.Enum.LogLevel;
import com.android.zapperpayments.EventSource.EventSource;

/**
 * <p>
 * This interface provide the
 * callbacks of the Event source
 * </p>
 */
public interface EventSourceHandler<T> {

    /**
     * Gets the initial connection, if the server accept then this method is called
     *
     * @param eventSource EventSource
     */
    void onConnected(EventSource eventSource);

    /**
     * <p>
     * Gets the message from the server to the client
     * </p>
     *
     * @param eventSource EventSource
     * @param message     Message recieved from the server
     */
    void onMessage(EventSource eventSource, T message);

    /**
     * <p>
     * Gets the error/exception from the server
     * </p>
     *
     * @param eventSource EventSource
     * @param t           exception
     * @param logLevel    logLevel
     */
    void onError(EventSource eventSource, Throwable t, LogLevel logLevel);

    /**
     * <p>
     * This method is used for when any disconnection happens from clients/server
     * </p>
     *
     * @param eventSource EventSource
     */
    void onDisconnect(EventSource eventSource);

}
