package com.zenlaro.android.base.application;

import static org.junit.Assert.fail;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.persisted.DeviceIsRegistered;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.SyncTermsAndConditionsFinished;
import com.zenlaro.android.base.events.SyncTermsAndConditionsStarted;
import com.zenlaro.android.base.security.models.OtpComplete;
import com.zenlaro.standin.StandInServer;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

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

    /**
     * Stores the device as registered with a complete account, so ZapperActivity opens nav_main;
     * a running stand-in server registers the device as that account's user.
     */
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
        registerWithServer(app, "27820000000");
    }

    /** What registration leaves on a running stand-in server: this device registered, signed in as the user. */
    private static void registerWithServer(BaseZapperApplication app, String msisdn) {
        StandInServer server = StandInServer.current;
        if (server != null) {
            server.accounts.register(app.securityValueProvider.getDeviceId(), app.securityValueProvider.getDeviceHash().getValue(), msisdn);
        }
    }

    /**
     * Leaves the device as registration and OTP verification do (through the app's own setters):
     * registered, OTP complete, and an account with verified number 447700900123 (GB); a running
     * stand-in server registers the device as that user.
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
        registerWithServer(app, "447700900123");
    }

    /**
     * The terms accepted, as the onboarding screen leaves them: after a start fetched a running
     * stand-in server's terms, so the next start finds them unchanged.
     */
    public static void acceptTerms() {
        if (StandInServer.current != null) {
            Events events = new Events();
            bus().post(new SyncTermsAndConditionsStarted(false));
            events.await(SyncTermsAndConditionsFinished.class);
        }
        BaseZapperApplication app = BaseZapperApplication.getApplication();
        AccountModel account = app.accountBroker.getAccountInfo();
        account.setAcceptedTermsAndConditions(true);
        account.setResetTermsAndCondition(true);
        app.accountBroker.updateAccountInfo(account, ValidationContextEnum.TERMS_AND_CONDITIONS);
    }

    /** The first node, from the node down, whose merged texts hold the text; or null. */
    public static SemanticsNode find(SemanticsNode node, String text) {
        if (String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) return node;
        return node.getChildren().stream().map(child -> find(child, text)).filter(Objects::nonNull).findFirst().orElse(null);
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

    /** The local server, answering each request with what respond returns for it. */
    public static MockWebServer server(Function<RecordedRequest, MockResponse> respond) throws IOException {
        // Tests of other areas may hold the port for a while: wait up to two minutes for it.
        for (int attempt = 0; ; attempt++) {
            MockWebServer server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return respond.apply(request);
                }
            });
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

    /** A tapped link as the web view hands it to its client. */
    public static WebResourceRequest link(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }
}
