package com.zenlaro.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.persisted.UserGuid;
import com.birbit.android.jobqueue.Params;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.views.PersonalDetailsOnboardingFragment;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.enums.CheckZapperService;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.CheckVersionFailed;
import com.zenlaro.android.base.events.CheckVersionFinished;
import com.zenlaro.android.base.events.CheckVersionStarted;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityFinished;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityStarted;
import com.zenlaro.android.base.events.DeviceRegistrationFinished;
import com.zenlaro.android.base.events.DeviceRegistrationStarted;
import com.zenlaro.android.base.events.RequestApiKeyFinished;
import com.zenlaro.android.base.events.SyncPickerListsFinished;
import com.zenlaro.android.base.events.SyncTermsAndConditionsFinished;
import com.zenlaro.android.base.events.SyncTermsAndConditionsStarted;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.model.FeatureConfiguration;
import com.zenlaro.android.base.security.data.SharedPreferencesSecurityValueProvider;
import com.zenlaro.android.ui.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** J0: device bootstrap from the launcher against the local server. */
@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {
    private static final String OK = "\"IsSuccess\":true,\"Status\":1,\"Action\":1";
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final KeyPair serverKey = rsa();
    private MockWebServer server;
    private String versions = "{" + OK + ",\"Features\":{\"BuyVouchers\":true,\"LoyaltyCards\":true},"
            + "\"ApplicationSettings\":[{\"Id\":1,\"Value\":\"4500\"}],\"Instructions\":[{\"AreaType\":3,\"ActionType\":1}]}";
    private String registration = "{" + OK + "}";
    private String apiKey = "{" + OK + ",\"Key\":\"" + pem() + "\"}";
    private String termsDate = "2030-01-01";
    private int pingCode = 204;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void serve() throws Exception {
        server = TestApp.server(r -> {
            String p = r.getMethod() + " " + r.getPath();
            requests.add(p + " " + r.getBody().readUtf8());
            if (p.startsWith("GET /apps/v1?keyformat=2")) return json(apiKey);
            if (p.equals("POST /apps/v1/devices")) return json(registration);
            if (p.startsWith("GET /apps/v1/devices/versions")) return json(versions);
            if (p.equals("HEAD /tech/termsandconditions")) return new MockResponse().addHeader("LastModified", termsDate);
            if (p.equals("GET /tech/termsandconditions")) return json("{\"TermsConditions\":\"<p>new terms</p>\",\"Privacy\":\"<p>p</p>\",\"TermsUse\":\"<p>u</p>\",\"LastModified\":\"" + termsDate + "\"}");
            if (p.equals("GET /tech/questions")) return json("{\"Questions\":[],\"PickerLists\":[{\"Id\":10,\"Values\":"
                    + "[{\"Id\":1,\"PickerId\":\"10\",\"PickerValue\":\"15\"},{\"Id\":2,\"PickerId\":\"10\",\"PickerValue\":\"10\"}]}]}");
            if (p.endsWith("/Ping")) return new MockResponse().setResponseCode(pingCode);
            return json("{" + OK + "}");
        });
    }

    @Test
    public void launchRegistersDeviceAndLoadsConfiguration() throws Exception {
        serve();
        TestApp.Events events = new TestApp.Events();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        events.await(DeviceRegistrationFinished.class);
        events.await(CheckVersionFinished.class);
        events.await(SyncPickerListsFinished.class);
        TestApp.waitFor(() -> graph().seededDataBroker.getTipPercentageList().size() == 2);
        events.await(SyncTermsAndConditionsFinished.class);

        // the device hash goes to the server encrypted with the server's key
        JsonObject body = JsonParser.parseString(find("POST /apps/v1/devices").substring(21)).getAsJsonObject();
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, serverKey.getPrivate());
        assertEquals(new SharedPreferencesSecurityValueProvider(app()).getDeviceHash().getValue(),
                new String(rsa.doFinal(Base64.decode(body.get("DeviceHash").getAsString(), Base64.DEFAULT))));
        assertTrue(app().securityBroker.deviceIsRegistered());

        FeatureConfiguration features = app().mConfigurationBroker.getFeatureConfigurationSettings();
        assertTrue(features.isBuyVouchers() && features.isLoyaltyCardsEnabled() && !features.isOrderAheadMenu());
        assertEquals(4500, app().mConfigurationBroker.getPaymentPollingInterval());
        assertEquals("10", graph().seededDataBroker.getTipPercentageList().get(0).pickerValue);
        TestApp.waitFor(() -> terms().contains("new terms"));

        // an unregistered account continues in the registration graph
        Intent next = shadowOf(splash).getNextStartedActivity();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class, next).setup().get();
        assertTrue(activity.getCurrentFragment() instanceof PersonalDetailsOnboardingFragment);
    }

    /** A failed key request leaves the device unregistered; a later attempt may start again. */
    @Test
    public void failedApiKeyAllowsRetry() throws Exception {
        apiKey = "{\"IsSuccess\":false,\"Status\":3,\"Action\":1}";
        serve();
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new DeviceRegistrationStarted(false));
        events.await(RequestApiKeyFinished.class);
        assertFalse(app().securityBroker.deviceIsRegistered());
        apiKey = "{" + OK + ",\"Key\":\"" + pem() + "\"}";
        TestApp.bus().post(new DeviceRegistrationStarted(false));
        events.await(DeviceRegistrationFinished.class);
        assertEquals(1, requests.stream().filter(r -> r.startsWith("POST /apps/v1/devices")).count());
    }

    /** A regenerate action renews the keys and registers again for the same user. */
    @Test
    public void regenerateActionReregistersWithNewKeys() throws Exception {
        registration = "{\"IsSuccess\":true,\"Status\":3,\"Action\":2}";
        serve();
        UserGuid guid = new UserGuid();
        guid.initializeInstance("user-1");
        new SharedPreferencesSecurityValueProvider(app()).setPersistedData(PersistedSecurityDataType.USER_GUID, guid);
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new DeviceRegistrationStarted(false));
        TestApp.waitFor(() -> requests.stream().filter(r -> r.startsWith("POST /apps/v1/devices")).count() == 1);
        registration = "{" + OK + "}";
        events.await(DeviceRegistrationFinished.class);
        List<String> posts = requests.stream().filter(r -> r.startsWith("POST /apps/v1/devices")).collect(java.util.stream.Collectors.toList());
        assertEquals(2, posts.size());
        JsonObject first = JsonParser.parseString(posts.get(0).substring(21)).getAsJsonObject();
        JsonObject second = JsonParser.parseString(posts.get(1).substring(21)).getAsJsonObject();
        assertNotEquals(first.get("PublicKey"), second.get("PublicKey"));
        assertTrue(posts.get(1).contains("user-1"));
    }

    /** A rejected version check stores nothing; the ping reports only 204 as reachable. */
    @Test
    public void rejectedVersionCheckAndPing() throws Exception {
        versions = "{\"IsSuccess\":true,\"Status\":3,\"Action\":1,\"Features\":{\"BuyVouchers\":true}}";
        pingCode = 200;
        serve();
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new CheckVersionStarted());
        events.await(CheckVersionFailed.class);
        assertFalse(app().mConfigurationBroker.getFeatureConfigurationSettings().isBuyVouchers());

        // an unregistered device starts registration after a connectivity check
        TestApp.bus().post(new CheckZapperServicesConnectivityStarted("test", CheckZapperService.ZAPPER_APPS));
        assertFalse(events.await(CheckZapperServicesConnectivityFinished.class).isHasConnectivity());
        events.await(DeviceRegistrationFinished.class);
        events.posted.clear();
        pingCode = 204;
        TestApp.bus().post(new CheckZapperServicesConnectivityStarted("test", CheckZapperService.ZAPPER_TECH));
        assertTrue(events.await(CheckZapperServicesConnectivityFinished.class).isHasConnectivity());
    }

    /** Newer terms on the server are downloaded and must be accepted again; older ones are not fetched. */
    @Test
    public void newerTermsResetAcceptance() throws Exception {
        serve();
        AccountModel account = app().accountBroker.getAccountInfo();
        account.setAcceptedTermsAndConditions(true);
        account.setResetTermsAndCondition(true);
        app().accountBroker.updateAccountInfo(account, ValidationContextEnum.TERMS_AND_CONDITIONS);
        TestApp.Events events = new TestApp.Events();
        termsDate = "2000-01-01";
        TestApp.bus().post(new SyncTermsAndConditionsStarted(false));
        events.await(SyncTermsAndConditionsFinished.class);
        assertFalse(requests.stream().anyMatch(r -> r.startsWith("GET /tech/termsandconditions")));
        assertTrue(app().accountBroker.getAccountInfo().hasAcceptedTermsAndConditions());
        events.posted.clear();
        termsDate = "2030-01-01";
        TestApp.bus().post(new SyncTermsAndConditionsStarted(false));
        events.await(SyncTermsAndConditionsFinished.class);
        assertTrue(terms().contains("new terms"));
        assertFalse(app().accountBroker.getAccountInfo().hasAcceptedTermsAndConditions());
    }

    private static BaseZapperApplication app() {
        return BaseZapperApplication.getApplication();
    }

    private static String terms() {
        return String.valueOf(graph().mTermsAndConditionsBroker.getTermsAndConditions().TermsConditions);
    }

    /** The app's own injected brokers. */
    private static BaseInjectorJob graph() {
        BaseInjectorJob job = new BaseInjectorJob(new Params(0)) {
        };
        app().component().inject(job);
        return job;
    }

    private String find(String prefix) {
        return requests.stream().filter(r -> r.startsWith(prefix)).findFirst().orElse("");
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    private String pem() {
        return "-----BEGIN PUBLIC KEY-----\\n" + Base64.encodeToString(serverKey.getPublic().getEncoded(), Base64.NO_WRAP)
                + "\\n-----END PUBLIC KEY-----";
    }

    private static KeyPair rsa() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
