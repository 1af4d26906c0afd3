package com.zenlaro.android.base.application;

import static org.junit.Assert.fail;

import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.persisted.DeviceIsRegistered;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.security.models.OtpComplete;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Test support: the running app's event bus, waiting for its background jobs, and the local
 * server that the app's base URLs (http://localhost:8080/...) point at.
 */
public final class TestApp {

    private TestApp() {
    }

    public static EventBus bus() {
        return BaseZapperApplication.getApplication().eventBus;
    }

    /** Stores the device as registered with a complete account, so ZapperActivity opens nav_main. */
    public static void registerDevice() {
        BaseZapperApplication app = BaseZapperApplication.getApplication();
        DeviceIsRegistered registered = new DeviceIsRegistered();
        registered.initializeInstanceWithNewData();
        app.securityValueProvider.setPersistedData(PersistedSecurityDataType.DEVICE_IS_REGISTERED, registered);
        AccountModel account = app.accountBroker.getAccountInfo();
        account.setFirstName("Ann");
        account.setLastName("Lee");
        account.setEmail("ann@example.com");
        account.setPhoneNumberVerified("27820000000");
        app.accountBroker.updateAccountInfo(account, ValidationContextEnum.LOCATION);
    }

    /**
     * Leaves the device as registration and OTP verification do (through the app's own setters):
     * registered, OTP complete, and an account with verified number 447700900123 (GB).
     */
    public static void registered() {
        ZapperApplication app = BaseZapperApplication.getApplication();
        DeviceIsRegistered registered = new DeviceIsRegistered();
        registered.initializeInstanceWithNewData();
        app.securityValueProvider.setPersistedData(PersistedSecurityDataType.DEVICE_IS_REGISTERED, registered);
        OtpComplete otp = new OtpComplete();
        otp.initializeInstanceWithNewData();
        app.securityValueProvider.setPersistedData(PersistedSecurityDataType.OTP_COMPLETE, otp);
        AccountModel account = app.accountBroker.getAccountInfo();
        account.setFirstName("Ann");
        account.setLastName("Lee");
        account.setEmail("ann@example.com");
        account.setIsoCountryCode("GB");
        account.setPhonePrefix(44);
        account.setPhoneNumber("447700900123");
        account.setPhoneNumberVerified("447700900123");
        app.accountBroker.updateAccountInfo(account, ValidationContextEnum.PERSONAL_DETAILS);
    }

    /** The terms accepted, as the onboarding screen leaves them. */
    public static void acceptTerms() {
        BaseZapperApplication app = BaseZapperApplication.getApplication();
        AccountModel account = app.accountBroker.getAccountInfo();
        account.setAcceptedTermsAndConditions(true);
        account.setResetTermsAndCondition(true);
        app.accountBroker.updateAccountInfo(account, ValidationContextEnum.TERMS_AND_CONDITIONS);
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As waitFor, but the main looper's clock also moves on 100 ms a round, so delayed posts run. */
    public static void waitForClock(BooleanSupplier condition) {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    public static MockWebServer server(Dispatcher dispatcher) throws IOException {
        // Tests of other areas may hold the port for a while: wait up to two minutes for it.
        for (int attempt = 0; ; attempt++) {
            MockWebServer server = new MockWebServer();
            server.setDispatcher(dispatcher);
            try {
                server.start(8080);
                return server;
            } catch (java.net.BindException e) {
                if (attempt == 240) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw new AssertionError(ie);
                }
            }
        }
    }

    /** The local server, answering each request with what respond returns for it. */
    public static MockWebServer server(Function<RecordedRequest, MockResponse> respond) throws IOException {
        return server(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return respond.apply(request);
            }
        });
    }

    /**
     * The local server: a request whose path starts with routes[i] gets the body routes[i + 1],
     * any other gets {"IsSuccess":true}.
     */
    public static MockWebServer server(String... routes) throws IOException {
        return server(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (int i = 0; i < routes.length; i += 2) {
                    if (request.getPath().startsWith(routes[i])) {
                        return new MockResponse().setBody(routes[i + 1]);
                    }
                }
                return new MockResponse().setBody("{\"IsSuccess\":true}");
            }
        });
    }

    /**
     * The next request the server received whose path starts with the prefix; runs the main
     * looper while waiting, and fails after 15 seconds.
     */
    public static RecordedRequest request(MockWebServer server, String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            RecordedRequest r = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (r == null) {
                ShadowLooper.idleMainLooper();
            } else if (r.getPath().startsWith(prefix)) {
                return r;
            }
        }
        throw new AssertionError("no request " + prefix);
    }

    private static final String[] PAYMENTS_PROPERTIES = {"https.proxyHost", "https.proxyPort",
            "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    /**
     * Stand-in for the payments host: the payments SDK and the payments ping call the hard-coded
     * https host of Environment.getEnvironment(4). This server on port 8443 becomes the JVM's HTTPS
     * proxy: it answers CONNECT, then speaks TLS with a test certificate for that host
     * (src/test/resources/payments.p12), which the JVM trust store setting makes trusted.
     * Undo with stopPayments.
     */
    public static MockWebServer paymentsServer(Dispatcher dispatcher) throws Exception {
        String keys = TestApp.class.getResource("/payments.p12").getPath();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        MockWebServer server = new MockWebServer();
        server.useHttps(tls.getSocketFactory(), true);
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return "CONNECT".equals(request.getMethod()) ? peek() : dispatcher.dispatch(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start(8443);
        String[] values = {"localhost", "8443", keys, "changeit", "PKCS12"};
        for (int i = 0; i < values.length; i++) {
            System.setProperty(PAYMENTS_PROPERTIES[i], values[i]);
        }
        return server;
    }

    public static void stopPayments(MockWebServer server) throws IOException {
        for (String key : PAYMENTS_PROPERTIES) {
            System.clearProperty(key);
        }
        server.shutdown();
    }

    /** Records every event posted on the app's bus after it is created. */
    public static final class Events {
        public final List<Object> posted = new CopyOnWriteArrayList<>();

        public Events() {
            bus().register(this);
        }

        @Subscribe
        public void onEvent(Object event) {
            posted.add(event);
        }

        public <T> T await(Class<T> type) {
            waitFor(() -> find(type) != null);
            return find(type);
        }

        public <T> T find(Class<T> type) {
            for (Object event : posted) {
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
            return null;
        }
    }
}
