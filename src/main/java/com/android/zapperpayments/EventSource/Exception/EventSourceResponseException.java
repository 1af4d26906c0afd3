package com.android.zapperpayments.EventSource.Exception;

/**
 * An event stream request answered with a non-2xx status.
 */
public class EventSourceResponseException extends Exception {
    public EventSourceResponseException(int code) {
        // Only the status code is kept, inside the message text.
        super("Unexpected response code: " + code);
    }
}
