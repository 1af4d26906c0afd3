package com.android.zapperpayments.EventSource.Enum;

/**
 * <p>
 * Enum which contains all the possible states of the connection
 * </p>
 */
public enum ConnectionState {
    /**
     * Declaration order is also the ordinal order, so adding or reordering values changes
     * ordinal() results.
     */
    NONE, CONNECTING, CONNECTED, DISCONNECTED, CLOSED
}
