package com.zenlaro.android.base.application;

import static org.junit.Assert.fail;

import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.persisted.DeviceIsRegistered;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;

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

    public static MockWebServer server(Dispatcher dispatcher) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        server.start(8080);
        return server;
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
