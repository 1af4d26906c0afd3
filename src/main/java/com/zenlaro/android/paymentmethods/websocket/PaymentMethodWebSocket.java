/*
 * Wraps one OkHttp WebSocket connection for card messages and relays every event to a single
 * PaymentMethodWebSocketInterface. The constructor fixes the URI and headers. open() builds the
 * client once, starts the handshake and installs a listener whose callbacks route server text,
 * byte frames and lifecycle markers such as "Closed" or "onFailure" into onMessage. The socket
 * reference and the closed flag are shared state: OkHttp's thread writes the socket in onOpen,
 * while sendRequest and close read it from the caller's thread, hence volatile. Calls are meant to
 * run in order: open, then sendRequest after onConnected, then close.
 */
package com.zenlaro.android.paymentmethods.websocket;

import android.util.Log;

import com.android.zapperpayments.Model.SecurityHeader;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodWebSocketInterface;

import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class PaymentMethodWebSocket {

    private static final String TAG = PaymentMethodWebSocket.class.getSimpleName();
    PaymentMethodWebSocketInterface messageInterface;
    OkHttpClient okHttpClient;
    /**
     * Null until onOpen runs, and still points at the last opened socket after close cancels it.
     */
    volatile WebSocket webSocket;
    WebSocketListener webSocketListener;
    private final Headers headers;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private volatile URI uri;
    /**
     * Once true it stays true, because no method sets it back to false, so this object reports no
     * further errors after close.
     */
    private volatile boolean connectionClosed = false;

    /**
     * Only stores state and builds the headers once; no network work happens until open().
     */
    public PaymentMethodWebSocket(URI uri, List<SecurityHeader> list, PaymentMethodWebSocketInterface paymentMethodWebSocketInterface) {
        this.uri = uri;
        this.headers = addDefaultHeaders(list);
        this.messageInterface = paymentMethodWebSocketInterface;
    }


    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // ConnectionPool(1, 1, MINUTES) keeps at most one idle connection for one minute; timeouts
        // of 0 mean OkHttp never times out connect, read or write, so a quiet socket can stay open
        // indefinitely.
        builder.connectionPool(new ConnectionPool(1, 1, TimeUnit.MINUTES))
                .connectTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    private Request buildRequest(Headers requestHeaders, URI uri) {
        Log.i(TAG, "Building Request");
        ZapperLog.d(TAG, "url = " + uri.toString());
        // GET with no body because the OkHttp WebSocket handshake is an HTTP GET upgrade; passing
        // the URI as a string lets Request.Builder accept ws and wss schemes.
        return new Request.Builder().headers(requestHeaders).url(uri.toString()).method("GET", null).build();
    }


    private static Headers addDefaultHeaders(List<SecurityHeader> list) {
        Headers.Builder builder = new Headers.Builder();
        // Headers.Builder.add appends rather than replaces, so a SecurityHeader keyed Accept or
        // Cache-Control yields a second value alongside these defaults.
        builder.add("Accept", "text/event-stream");
        builder.add("Cache-Control", "no-cache");
        // A null or empty list leaves only the two default headers.
        if (list != null) {
            for (SecurityHeader next : list) {
                builder.add(next.getKey(), next.getValue());
            }
        }
        return builder.build();
    }

    private void sendMessage(String str) {
        // Read into a local once so the null check and the call use the same reference.
        PaymentMethodWebSocketInterface paymentMethodWebSocketInterface = this.messageInterface;
        if (paymentMethodWebSocketInterface != null) {
            paymentMethodWebSocketInterface.onMessage(str);
        }
    }

    public boolean sendRequest(String str) {
        try {
            // card data is not written to the log
            ZapperLog.d("TokenizeCard", "message - ");
            // Returns false when onOpen has not yet stored a socket, so callers should wait for
            // onConnected before sending.
            if (this.webSocket != null) {
                this.webSocket.send(str);
                return true;
            }
            return false;
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    public void close() {
        // Set before cancel() so the onFailure that cancel() triggers does not reach onError; if
        // the socket is not open yet, onOpen sees this and cancels it.
        this.connectionClosed = true;
        WebSocket webSocket2 = this.webSocket;
        if (webSocket2 != null) {
            webSocket2.cancel();
        }
    }

    /**
     * Only the first call creates the listener and client; later calls, including calls after
     * close, start no new connection because okHttpClient is already set.
     */
    public void open() {
        if (this.webSocketListener == null) {
            this.webSocketListener = new WebSocketListener() {
                public void onClosed(WebSocket webSocket, int i, String str) {
                    ZapperLog.d(PaymentMethodWebSocket.TAG, "Card WS onClosed");
                    // Lifecycle markers go through the same onMessage channel as server payloads,
                    // so the receiver must tell "Closed", "onClosing" and "onFailure" apart from
                    // real messages.
                    PaymentMethodWebSocket.this.sendMessage("Closed");
                    super.onClosed(webSocket, i, str);
                }

                public void onClosing(WebSocket webSocket, int i, String str) {
                    super.onClosing(webSocket, i, str);
                    ZapperLog.d(PaymentMethodWebSocket.TAG, "Card WS onClosing");
                    PaymentMethodWebSocket.this.sendMessage("onClosing");
                }

                public void onFailure(WebSocket webSocket, Throwable th, Response response) {
                    super.onFailure(webSocket, th, response);
                    ZapperLog.d(PaymentMethodWebSocket.TAG, "Card WS onFailure");
                    ZapperLog.e(PaymentMethodWebSocket.TAG, th.getMessage(), th);
                    PaymentMethodWebSocket.this.sendMessage("onFailure");
                    // A failure caused by close() still sends "onFailure" above but skips onError.
                    if (!PaymentMethodWebSocket.this.connectionClosed) {
                        PaymentMethodWebSocket.this.messageInterface.onError();
                    }
                }

                public void onMessage(WebSocket webSocket, String str) {
                    super.onMessage(webSocket, str);
                    ZapperLog.d(PaymentMethodWebSocket.TAG, "Card WS onMessage text");
                    PaymentMethodWebSocket.this.sendMessage(str);
                }

                public void onMessage(WebSocket webSocket, ByteString byteString) {
                    super.onMessage(webSocket, byteString);
                    ZapperLog.d(PaymentMethodWebSocket.TAG, "Card WS onMessage byteString");
                    // Passes okio's toString form of the bytes, not a decoded UTF-8 string.
                    PaymentMethodWebSocket.this.sendMessage(byteString.toString());
                }

                public void onOpen(WebSocket webSocket, Response response) {
                    super.onOpen(webSocket, response);
                    ZapperLog.d(PaymentMethodWebSocket.TAG, "Card WS onOpen");
                    ZapperLog.d(PaymentMethodWebSocket.TAG, "Card WS webSocket - ");
                    if (response != null) {
                        ZapperLog.d(PaymentMethodWebSocket.TAG, response.message());
                    }
                    // The socket is only stored here, after the handshake, which is why
                    // sendRequest does nothing before the connection opens and close only marks
                    // the socket to be cancelled here.
                    PaymentMethodWebSocket.this.webSocket = webSocket;
                    if (PaymentMethodWebSocket.this.connectionClosed) {
                        webSocket.cancel();
                        return;
                    }
                    if (PaymentMethodWebSocket.this.messageInterface != null) {
                        PaymentMethodWebSocket.this.messageInterface.onConnected();
                    }
                }
            };
        }
        if (this.okHttpClient == null) {
            this.okHttpClient = buildClient();
            // newWebSocket returns at once; the socket reaches this object only through onOpen.
            this.okHttpClient.newWebSocket(buildRequest(this.headers, this.uri), this.webSocketListener);
        }
    }
}
