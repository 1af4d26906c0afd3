/*
 * Streams server-sent events over one long-lived HTTP GET using OkHttp, reads the response body
 * line by line, and groups the lines into events that it passes to an EventSourceInterface. start
 * moves the state from NONE to CONNECTING and runs connect on a single-thread executor. connect
 * loops: it executes the request, reads lines until the stream ends or fails, cleans up, marks
 * DISCONNECTED, sleeps retryTimeout and reconnects. close sets the shared closedCalled flag and
 * the CLOSED state, which ends that loop, then cancels the call and tears down the client. The
 * state lives in an AtomicReference because start and close run on caller threads while connect
 * runs on the executor thread.
 */
package com.android.zapperpayments.Transmog;

import android.util.Log;

import com.android.zapperpayments.Enum.LogLevel;
import com.android.zapperpayments.EventSource.Enum.ConnectionState;
import com.android.zapperpayments.EventSource.Exception.EventSourceResponseException;
import com.android.zapperpayments.Model.SecurityHeader;
import com.android.zapperpayments.Transmog.interfaces.EventSourceInterface;
import com.android.zapperpayments.Transmog.parser.TransmogEventParser;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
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
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSource;
import okio.Okio;

public class TransmogEventSource implements Closeable {

    final private static String TAG = "TransmogEventSource";
    /**
     * Volatile because close, on a caller thread, cancels whichever call the worker thread created
     * last.
     */
    private volatile Call call;
    private Response response;
    private OkHttpClient client;
    private volatile URI uri;
    private final Headers headers;
    private final ExecutorService executor;
    /**
     * Holds NONE before start, then CONNECTING, CONNECTED and DISCONNECTED while the loop runs,
     * and CLOSED after close; CLOSED stops the connect loop.
     */
    private final AtomicReference<ConnectionState> readyState;
    /**
     * Lines of the event being built; handleResponse creates the list lazily and swaps in a fresh
     * one after each blank line.
     */
    ArrayList<String> responseString;
    private EventSourceInterface eventSourceInterface;


    /**
     * Set by close so that exceptions caused by cancelling are not reported and no retry sleep
     * happens; connect resets it on entry.
     */
    private boolean closedCalled = false;
    private BufferedSource bufferedSource = null;
    /**
     * Delay before each reconnect, overwritten by "retry:" lines; a value of 0 or less skips the
     * sleep.
     */
    private int retryTimeout = 3000;    // milliseconds
    /**
     * Incremented on every loop pass and never reset, so it is above zero from the first pass on.
     */
    private int retryAttempts = 0;


    public TransmogEventSource(URI uri, List<SecurityHeader> list, EventSourceInterface eventSourceInterface) {

        this.eventSourceInterface = eventSourceInterface;
        this.uri = uri;
        // Headers are built once and reused for every reconnect.
        this.headers = TransmogEventSource.addDefaultHeaders(list);
        ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("okhttp-eventsource-transmog").build();
        // A single thread means at most one connect loop runs for this instance.
        this.executor = Executors.newSingleThreadExecutor(threadFactory);
        this.readyState = new AtomicReference<>(ConnectionState.NONE);
        this.client = buildClient();
    }

    private OkHttpClient buildClient() {

        // A read timeout of 0 keeps the event stream open indefinitely
        return new OkHttpClient().newBuilder()
                .connectionPool(new ConnectionPool(1, 1, TimeUnit.MINUTES))
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(0L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(createHttpLoggingInterceptor())
                .retryOnConnectionFailure(true)
                .build();
    }

    private Request buildRequest(Headers headers, URI uri) {

        Log.i(TAG, "Building Request");
        return new Request.Builder()
                .headers(headers)
                .url(uri.toString())
                .method("GET", null)
                .build();
    }

    /**
     * Default headers come first, then each SecurityHeader; Headers.Builder.add appends rather
     * than replaces, so a caller header with a default's name adds a second value. A null list
     * yields only the defaults.
     */
    private static Headers addDefaultHeaders(List<SecurityHeader> list) {

        final Headers.Builder builder = new Headers.Builder();
        builder.add("Accept", "text/event-stream");
        builder.add("Cache-Control", "no-cache");

        if (list != null) {

            for (SecurityHeader temp : list) {

                builder.add(temp.getKey(), temp.getValue());
            }
        }
        return builder.build();
    }

    private HttpLoggingInterceptor createHttpLoggingInterceptor() {

        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    public void start() {

        // Only the first call, made while the state is NONE, schedules connect; repeat calls, or
        // calls after close, return without effect.
        if (!readyState.compareAndSet(ConnectionState.NONE, ConnectionState.CONNECTING)) {

            return;
        }
        executor.execute(new Runnable() {
                             @Override
                             public void run() {
                                 connect();
                             }
                         }
        );
    }

    @Override
    public void close() throws IOException {

        closedCalled = true;
        // getAndSet returns the previous state, so the teardown runs only once; a second close
        // sees CLOSED and does nothing.
        ConnectionState prevState = setState(ConnectionState.CLOSED);
        if (prevState != ConnectionState.CLOSED) {

            Log.i(TAG, readyState.get().toString());
            if (prevState == ConnectionState.CONNECTED) {

                try {

                    eventSourceInterface.onDisconnect();
                } catch (Exception e) {

                    eventSourceInterface.onError(e, LogLevel.Information);
                }
            }
            // shutdownNow interrupts the worker thread, and cancelling the call makes its blocked
            // line read throw, so the loop can notice CLOSED.
            this.executor.shutdownNow();
            if (this.call != null) {

                this.call.cancel();
            }
            if (this.client != null) {

                if (this.client.connectionPool() != null) {

                    this.client.connectionPool().evictAll();
                }
                if (this.client.dispatcher() != null) {

                    this.client.dispatcher().cancelAll();
                    if (this.client.dispatcher().executorService() != null) {

                        this.client.dispatcher().executorService().shutdownNow();
                    }
                }
            }
        }
    }

    /**
     * This method replaces the current state with the supplied state.
     *
     * @param newState the new state.
     * @return the previous state.
     */
    private ConnectionState setState(ConnectionState newState) {

        Log.i(TAG, "current state - " + this.readyState.toString());
        Log.i(TAG, "new state - " + newState.toString());
        return this.readyState.getAndSet(newState);
    }

    private void connect() {

        closedCalled = false;
        bufferedSource = null;
        response = null;
        try {

            // The loop ends when the worker thread is interrupted or close has set CLOSED.
            while (!Thread.currentThread().isInterrupted() && readyState.get() != ConnectionState.CLOSED) {

                Log.i(TAG, readyState.get().toString());
                retryAttempts++;
                // currentState always holds the state that setState replaced, not the new one.
                ConnectionState currentState = setState(ConnectionState.CONNECTING);
                try {
                    Log.i(TAG, "Creating new Call");
                    call = client.newCall(buildRequest(headers, uri));
                    Log.i(TAG, "Execute Call");
                    response = call.execute();
                    if (response.isSuccessful()) {

                        // Returns the previous state, CONNECTING, so the log line shows the state
                        // before connecting.
                        currentState = setState(ConnectionState.CONNECTED);
                        Log.i(TAG, "State: " + currentState);
                        eventSourceInterface.onConnected();
                        if (bufferedSource != null) {
                            bufferedSource.close();
                        }
                        bufferedSource = Okio.buffer(response.body().source());
                        while (!Thread.currentThread().isInterrupted()) {

                            // At the end of the stream, or when the call is cancelled, this read
                            // throws; the catch and finally blocks below then decide between
                            // reconnecting and stopping.
                            String line = bufferedSource.readUtf8LineStrict();
                            if (line != null) {
                                handleResponse(line);
                            } else {
                                break;
                            }
                        }
                    } else {

                        // A non-2xx status is reported with its code, and the finally block then
                        // waits and retries.
                        eventSourceInterface.onError(new EventSourceResponseException(response.code()), LogLevel.Information);
                    }
                } catch (EOFException eof) {

                    if (!closedCalled) eventSourceInterface.onError(eof, LogLevel.Information);
                } catch (IOException ioe) {

                    if (!closedCalled) eventSourceInterface.onError(ioe, LogLevel.Information);
                } finally {

                    // After close the state stays CLOSED, so the while condition ends the loop.
                    if (!closedCalled) {
                        currentState = setState(ConnectionState.DISCONNECTED);
                    }

                    if (response != null) {

                        if (response.body() != null) {

                            Log.i(TAG, "Closing body");
                            response.close();
                        }
                    }
                    // The DISCONNECTED swap returns CONNECTED only if this pass had connected, so
                    // onDisconnect fires once for each successful connection. When close ran, the
                    // swap is skipped and close has already reported the disconnect.
                    if (currentState == ConnectionState.CONNECTED) {
                        try {
                            eventSourceInterface.onDisconnect();
                        } catch (Exception e) {

                            eventSourceInterface.onError(e, LogLevel.Information);
                        }
                    }

                    if (bufferedSource != null) {

                        try {
                            Log.i(TAG, "Closing bufferedSource");
                            bufferedSource.close();
                        } catch (IOException ignored) {

                        }
                    }

                    // For example, after a "retry: 5000" line the next reconnect waits 5000 ms.
                    // Catching the InterruptedException clears the interrupt flag, so the loop
                    // then depends on the CLOSED state to stop.
                    if (!closedCalled && retryAttempts > 0 && retryTimeout > 0) {
                        try {
                            Log.i(TAG, "Retry delay: " + retryTimeout);
                            Thread.sleep(retryTimeout);
                            Log.i(TAG, "retry attempts = " + retryAttempts);
                        } catch (InterruptedException ignored) {

                        }
                    }
                }
            }
        } catch (RejectedExecutionException ignored) {

            // Drops the references held by the loop if a RejectedExecutionException escapes it.
            call = null;
            response = null;
            bufferedSource = null;
            Log.i(TAG, "Rejected Execution Exception");
        }
    }

    private void handleResponse(String line) {

        if (responseString == null) {

            responseString = new ArrayList<>();
        }
        // Every line is kept, including the blank line that ends an event.
        responseString.add(line);
        Log.i(TAG, line + "->");
        try {

            // Any line containing "retry:" sets the delay from the value that
            // TransmogEventParser.getValue returns, e.g. "retry: 2000" gives 2000 ms; a
            // non-numeric value leaves the old delay in place.
            if (line.trim().contains("retry:")) {

                retryTimeout = Integer.parseInt(TransmogEventParser.getValue(line).trim());
            }
        } catch (NumberFormatException exception) {

            Log.i(TAG, "retry value is not a number");
        }
        eventSourceInterface.onLine(line);
        // A blank line ends the current event
        if (line.isEmpty() || line.length() == 0 || line.trim().length() == 0) {

            // The receiver gets the whole list, blank terminator included; a new list is started
            // so the one passed on is not changed afterwards.
            eventSourceInterface.onMessage(responseString);
            responseString = new ArrayList<>();
        }
    }
}
