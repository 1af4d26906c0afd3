package com.zenlaro.standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend, which can't be had here: an HTTP server on this machine at the
 * port the app's URL settings name (http://localhost:8080/...), keeping its state in memory. Each
 * area of the backend is a class beside this one; a request goes to the first area that serves
 * its path. Responses are computed from the requests and that state.
 */
public final class StandInServer {
    public static final int PORT = 8080;
    /** The server started last and not yet shut down, for test support that acts on the running server. */
    public static volatile StandInServer current;

    public final Gson gson = new Gson();
    public final MockWebServer web = new MockWebServer();
    public final Accounts accounts = new Accounts(this);
    public final PaymentMethods paymentMethods = new PaymentMethods(this);
    public final Payments payments = new Payments(this);
    public final Messages messages = new Messages(this);
    public final Merchants merchants = new Merchants(this);
    public final Shop shop = new Shop(this);
    public final Bills bills = new Bills(this);
    public final Feed feed = new Feed(this);
    private final List<Area> areas = List.of(accounts, paymentMethods, payments, messages, merchants, shop, bills, feed);

    /** An area of the backend: answers the requests it serves, null for the others. */
    public interface Area {
        MockResponse serve(Request request) throws Exception;
    }

    private StandInServer() {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                return StandInServer.this.dispatch(recorded);
            }
        });
    }

    /** Starts a server with empty state, waiting up to two minutes for the port. */
    public static StandInServer start() throws IOException {
        for (int attempt = 0; ; attempt++) {
            StandInServer server = new StandInServer();
            try {
                server.web.start(PORT);
                server.feed.start();
                current = server;
                return server;
            } catch (java.net.BindException e) {
                if (attempt == 240) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }

    public void shutdown() throws IOException {
        if (current == this) {
            current = null;
        }
        web.shutdown();
        feed.shutdown();
    }

    private MockResponse dispatch(RecordedRequest recorded) {
        Request request = new Request(recorded);
        try {
            for (Area area : areas) {
                MockResponse response = area.serve(request);
                if (response != null) {
                    return response;
                }
            }
            return new MockResponse().setResponseCode(404);
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500);
        }
    }

    /** A 200 response whose body is the object as JSON. */
    public MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body));
    }
}
