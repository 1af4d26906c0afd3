/*
 * Streams server-sent events over a long-lived OkHttp GET and passes them to an
 * EventSourceHandler. start moves the shared readyState from NONE to CONNECTING and runs connect
 * on a single background thread. connect issues the request, reports onConnected, then reads UTF-8
 * lines and delivers each group ending in a blank line through onMessage. Failures go to onError
 * with a LogLevel. The finally block marks the stream DISCONNECTED, releases the response and
 * call, and calls close after a connected stream ends; close sets CLOSED, stops the worker and
 * cancels the socket.
 */
package com.android.zapperpayments.EventSource;

import android.util.Log;

import com.android.zapperpayments.Enum.LogLevel;
import com.android.zapperpayments.EventSource.Enum.ConnectionState;
import com.android.zapperpayments.EventSource.Exception.EventSourceResponseException;
import com.android.zapperpayments.EventSource.Interface.EventSourceHandler;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;
import okio.Okio;

public class EventSource implements Closeable {

    private static final String TAG = "EventSource";
    private final OkHttpClient client;
    private final Headers headers;
    private final ExecutorService executor;
    /**
     * Lifecycle state shared by the caller's thread and the worker; its atomic swaps let start and
     * close detect repeated calls.
     */
    private final AtomicReference<ConnectionState> readyState;
    private EventSourceHandler eventSourceHandler;
    private volatile URI uri;
    /**
     * Written by the worker and read by close, hence volatile, so a cancel from another thread
     * reaches the request in flight.
     */
    private volatile Call call;
    /**
     * Kept on the instance so close can shut the reader over the current response body.
     */
    private BufferedSource bufferedSource = null;
    /**
     * Static, so it is shared by every instance. close sets it and connect clears it; while it is
     * true, connect's finally leaves CLOSED in place instead of writing DISCONNECTED.
     */
    private static boolean closedCalled = false;

    /**
     * Constructor works with {@link EventSourceHandler}
     *
     * @param uri               request URL
     * @param client            OkHttpClient
     * @param headers           {e.g: x-api key}.
     * @param eventSourceHandler The {@link EventSourceHandler} what could be receiverd by the Events in the background.
     */
    public EventSource(URI uri, OkHttpClient client, Headers headers,
                       EventSourceHandler eventSourceHandler) {

        this.eventSourceHandler = eventSourceHandler;
        this.uri = uri;
        this.headers = addDefaultHeaders(headers);

        ThreadFactory eventsThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat("okhttp-eventsource-zpay")
                .build();

        // One worker thread runs connect, and shutdownNow in close interrupts that thread, which
        // the read loop checks.
        this.executor = Executors.newSingleThreadExecutor(eventsThreadFactory);
        this.readyState = new AtomicReference<>(ConnectionState.NONE);

        // Configure the client with a single-connection pool and no timeouts.
        this.client = client.newBuilder()
                .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .connectTimeout(0, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .proxy(client.proxy())
                .build();
    }

    // Adds the event-stream defaults, then copies the given headers.
    private static Headers addDefaultHeaders(Headers headers) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Accept", "text/event-stream").add("Cache-Control", "no-cache");
        builder.add("accept-encoding", "gzip;q=0,deflate,sdch");
        // toMultimap groups repeated names, so the nested loop re-adds every value; because add
        // appends, a caller's Accept is kept alongside the default rather than replacing it.
        Set<Map.Entry<String, List<String>>> sources = headers.toMultimap().entrySet();

        for (Map.Entry<String, List<String>> entry : sources) {
            for (String value : entry.getValue()) {
                builder.add(entry.getKey(), value);
            }
        }

        return builder.build();
    }

    /**
     * Initiates the connection to the given server-sent event endpoint.
     * Subsequent calls of this method are a no-op.
     */
    public void start() {
        // Only a call made while in NONE proceeds; later calls, including calls after close, find
        // another state and queue nothing.
        if (!readyState.compareAndSet(ConnectionState.NONE, ConnectionState.CONNECTING)) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });
    }

    /**
     * Shutdown the {@link EventSourceHandler} for EventSource and not get any Events any more.
     * Subsequent calls of this method are a no-op.
     */
    @Override
    public void close() throws IOException {
        // Set before the state swap so that connect's finally does not overwrite CLOSED with
        // DISCONNECTED.
        closedCalled = true;
        // getAndSet both marks CLOSED and returns the prior state, so a second close stops here
        // and onDisconnect fires only for a CONNECTED stream.
        final ConnectionState currentState = readyState.getAndSet(ConnectionState.CLOSED);
        if (currentState == ConnectionState.CLOSED) {
            return;
        }

        if (currentState == ConnectionState.CONNECTED) {
            // A handler exception during disconnect is reported instead of thrown, so shutdown
            // continues.
            try {
                eventSourceHandler.onDisconnect(this);
            } catch (Exception e) {
                eventSourceHandler.onError(this, e, LogLevel.Information);
            }
        }

        // Shutdown the executor, all resources with the connection
        // should be released with this give us a clean state for
        // reinitializing a new connection.
        executor.shutdownNow();
        // Only InterruptedIOException is caught here; any other IOException from closing the
        // source propagates to the caller.
        try {
            if (bufferedSource != null) {
                bufferedSource.close();
            }
        } catch (InterruptedIOException e) {
            // swallow
        }

        // evictAll drops the pooled socket and cancel aborts the call, so a read blocked with no
        // timeout ends.
        if (client != null) {
            if (client.connectionPool() != null) {
                client.connectionPool().evictAll();
            }
            if (call != null) {
                call.cancel();
            }
        }
    }

    /**
     * Connect to the server and start the stream of events. This is a blocking
     * operation thus it should be ran in the background.
     */
    private void connect() {
        // Starts as the state on entry; each later getAndSet overwrites it with the state just
        // replaced, and the finally block uses it to tell whether a live connection ended.
        ConnectionState previousState = readyState.get();
        Response response = null;
        List<String> eventLines = new ArrayList<>();

        try {
            try {
                //reset closedCalled field to false;
                closedCalled = false;
                Log.i(TAG, previousState.toString());
                // When reached through start the state is already CONNECTING, so this swap
                // normally returns CONNECTING.
                previousState = readyState.getAndSet(ConnectionState.CONNECTING);
                Request.Builder builder = new Request.Builder().headers(headers).url(uri.toASCIIString()).get();

                // Stored before execute so close can cancel the request while it blocks.
                call = client.newCall(builder.build());
                response = call.execute();
                Log.i(TAG, response.protocol().toString());

                // Non-success codes are reported with their status. A 401 also calls close,
                // leaving the state CLOSED so start cannot run again; other codes only return, and
                // the finally block marks the stream DISCONNECTED.
                if (response.isSuccessful()) {
                    previousState = readyState.getAndSet(ConnectionState.CONNECTED);
                    eventSourceHandler.onConnected(this);
                } else {
                    eventSourceHandler.onError(this, new EventSourceResponseException(response.code()), LogLevel.Information);
                    if (response.code() == 401) {
                        close();
                    }
                    return;
                }

                // Shuts any reader left from an earlier pass before replacing it.
                if (bufferedSource != null) {
                    bufferedSource.close();
                }

                bufferedSource = Okio.buffer(response.body().source());
                // readUtf8LineStrict throws EOFException at end of stream instead of returning
                // null, so the loop ends through that catch or an interrupt.
                for (String line; !Thread.currentThread().isInterrupted() && (line = bufferedSource.readUtf8LineStrict()) != null; ) {
                    eventLines.add(line);
                    // A blank line ends an event: the batch, with its trailing empty entry, goes
                    // to onMessage and a new list starts. For example, "event: x", "data: 1" and
                    // "" deliver three entries.
                    if (line.length() == 0) {
                        eventSourceHandler.onMessage(this, eventLines);
                        eventLines = new ArrayList<>(); // re-initialize
                    }
                }
            } catch (InterruptedIOException e) {
                // Swallow and allow any finally blocks to execute.
            } catch (EOFException e) {
                // no op
            } catch (IOException e) {
                // Other I/O failures, including those a cancel raises, are reported at
                // Information; any other exception, such as one thrown by a handler, is reported
                // at Critical.
                eventSourceHandler.onError(this, e, LogLevel.Information);
            } catch (Exception e) {
                eventSourceHandler.onError(this, e, LogLevel.Critical);
            } finally {
                // Skipped after close has run, so CLOSED stays; otherwise the stream is marked
                // DISCONNECTED and the replaced state is kept for the check below.
                if (!closedCalled) {
                    previousState = readyState.getAndSet(ConnectionState.DISCONNECTED);
                }

                // Closes the response on every exit path, including error statuses.
                if (response != null && response.body() != null) {
                    response.close();
                }

                if (call != null) {
                    call.cancel();
                }

                // Only a stream that had reached CONNECTED reports onDisconnect here; e.g. a
                // connection dropped at EOF takes this path, while a 500 response does not.
                if (previousState == ConnectionState.CONNECTED) {
                    try {
                        eventSourceHandler.onDisconnect(this);
                        close();
                    } catch (Exception e) {
                        eventSourceHandler.onError(this, e, LogLevel.Information);
                    }
                }
            }
        } catch (RejectedExecutionException e) {
            // swallow
        }
    }
}
