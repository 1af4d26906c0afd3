package com.android.zapperpayments.Transmog.interfaces;

import com.android.zapperpayments.Enum.LogLevel;

import java.util.ArrayList;

/**
 * Listener of a TransmogEventSource stream: every line, and each complete event as its lines.
 */
public interface EventSourceInterface {
    void onConnected();

    void onDisconnect();

    void onLine(String line);

    /**
     * One call per complete event, with all of its lines.
     */
    void onMessage(ArrayList<String> lines);

    void onError(Throwable error, LogLevel logLevel);
}
