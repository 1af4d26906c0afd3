/*
 * Runs the app against a MockWebServer whose answers each test sets through fields before calling
 * serve, to check how the app reacts when the backend refuses. The dispatcher records each request
 * as method, path and body. It routes the request by path to one of the settable bodies, answers
 * pings with the set status and answers customer deletion with 401. The fields are read again on
 * each request, so a test can change them after serve. Tests then post bus events or drive the OTP
 * screen, and wait for the resulting events, requests or views.
 */
package com.zenlaro.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.persisted.UserGuid;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlaro.android.R;
import com.zenlaro.android.account.events.DeleteUserProfileFailed;
import com.zenlaro.android.account.events.DeleteUserProfileStarted;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.views.PhoneVerificationRegisterFragment;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.enums.CheckZapperService;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.CheckVersionFailed;
import com.zenlaro.android.base.events.CheckVersionStarted;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityFinished;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityStarted;
import com.zenlaro.android.base.events.DeviceRegistrationFinished;
import com.zenlaro.android.base.events.DeviceRegistrationStarted;
import com.zenlaro.android.base.security.data.SharedPreferencesSecurityValueProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The app's handling of the backend's refusals (regenerate, rejected version check, unreachable
 * ping, OTP limits): each test's server answers with the refusal under test.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRefusalsTest {
    /**
     * The success fields every accepted answer carries; refusals replace them with other Status
     * and Action values.
     */
    private static final String OK = "\"IsSuccess\":true,\"Status\":1,\"Action\":1";
    /**
     * Filled on the server's dispatcher thread while the test thread reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    private String versions = "{" + OK + ",\"Features\":{}}";
    private String registration = "{" + OK + "}";
    private String otpRequest = "{" + OK + "}";
    private String otpVerify = "{" + OK + "}";
    /**
     * Only 204 counts as reachable; rejectedVersionCheckAndPing sets 200 to see the ping counted
     * as unreachable.
     */
    private int pingCode = 204;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void serve() throws Exception {
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        // A fresh 1024-bit RSA public key in PEM form, with escaped newlines so that it can sit
        // inside the JSON string answered to the key request.
        String pem = "-----BEGIN PUBLIC KEY-----\\n" + Base64.getEncoder().encodeToString(keys.generateKeyPair().getPublic().getEncoded())
                + "\\n-----END PUBLIC KEY-----";
        server = TestApp.server(r -> {
            String p = r.getMethod() + " " + r.getPath();
            // Record format is method, path, space, body, for example 'POST /apps/v1/devices
            // {...}'; registrations and the substring offset below rely on it.
            requests.add(p + " " + r.getBody().readUtf8());
            // The first matching rule wins: /apps/v1/devices/versions is not caught by the key
            // rule, which needs '/apps/v1?'. '/otps' is tested before the users rule, and any
            // other path gets the plain success body.
            String body = p.startsWith("GET /apps/v1?") ? "{" + OK + ",\"Key\":\"" + pem + "\"}"
                    : p.equals("POST /apps/v1/devices") ? registration
                    : p.startsWith("GET /apps/v1/devices/versions") ? versions
                    : p.contains("/otps") ? otpRequest
                    : p.startsWith("POST /apps/v1/users/4") ? otpVerify : "{" + OK + "}";
            // Pings get pingCode with no body, and any DELETE under /apps/v1/customer gets 401,
            // whatever the body rules chose.
            return p.endsWith("/Ping") ? new MockResponse().setResponseCode(pingCode)
                    : p.startsWith("DELETE /apps/v1/customer") ? new MockResponse().setResponseCode(401) : new MockResponse().setBody(body);
        });
    }

    private List<String> registrations() {
        return requests.stream().filter(r -> r.startsWith("POST /apps/v1/devices")).collect(Collectors.toList());
    }

    /** A regenerate action renews the keys and registers again for the same user. */
    @Test
    public void regenerateActionReregistersWithNewKeys() throws Exception {
        // The first registration is answered with a regenerate action; the field is switched back
        // to success once that POST has arrived.
        registration = "{\"IsSuccess\":true,\"Status\":3,\"Action\":2}";
        serve();
        UserGuid guid = new UserGuid();
        guid.initializeInstance("user-1");
        new SharedPreferencesSecurityValueProvider(BaseZapperApplication.getApplication())
                .setPersistedData(PersistedSecurityDataType.USER_GUID, guid);
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new DeviceRegistrationStarted(false));
        // Waits for the first POST before switching the answer, so only that POST gets the
        // regenerate action.
        TestApp.waitFor(() -> registrations().size() == 1);
        registration = "{" + OK + "}";
        events.await(DeviceRegistrationFinished.class);
        List<String> posts = registrations();
        assertEquals(2, posts.size());
        // substring(21) drops the 21 characters of 'POST /apps/v1/devices'; the parser ignores the
        // space left before the JSON.
        JsonObject first = JsonParser.parseString(posts.get(0).substring(21)).getAsJsonObject();
        JsonObject second = JsonParser.parseString(posts.get(1).substring(21)).getAsJsonObject();
        // Renewed keys mean the two bodies carry different PublicKey values.
        assertNotEquals(first.get("PublicKey"), second.get("PublicKey"));
        assertTrue(posts.get(1).contains("user-1"));
    }

    /** A rejected version check stores nothing; the ping reports only 204 as reachable. */
    @Test
    public void rejectedVersionCheckAndPing() throws Exception {
        // A refused answer that still carries BuyVouchers true: the check must fail, and the flag
        // must not be stored.
        versions = "{\"IsSuccess\":true,\"Status\":3,\"Action\":1,\"Features\":{\"BuyVouchers\":true}}";
        // 200, not 204, so the first connectivity check must report no connectivity.
        pingCode = 200;
        serve();
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new CheckVersionStarted());
        events.await(CheckVersionFailed.class);
        assertFalse(BaseZapperApplication.getApplication().mConfigurationBroker.getFeatureConfigurationSettings().isBuyVouchers());

        TestApp.bus().post(new CheckZapperServicesConnectivityStarted("test", CheckZapperService.ZAPPER_APPS));
        assertFalse(events.await(CheckZapperServicesConnectivityFinished.class).isHasConnectivity());
        // Cleared so that the next await returns the second connectivity result, not the first.
        events.posted.clear();
        pingCode = 204;
        TestApp.bus().post(new CheckZapperServicesConnectivityStarted("test", CheckZapperService.ZAPPER_TECH));
        // The second check uses the other service value, and with 204 it reports connectivity.
        assertTrue(events.await(CheckZapperServicesConnectivityFinished.class).isHasConnectivity());
    }

    /** A deletion the server refuses is reported as failed, not as done. */
    @Test
    public void refusedAccountDeletionFails() throws Exception {
        serve();
        TestApp.registered();
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new DeleteUserProfileStarted());
        // Passes once DeleteUserProfileFailed is recorded, and times out otherwise.
        events.await(DeleteUserProfileFailed.class);
    }

    /** A refused OTP request, then a code after the attempts ran out. */
    @Test
    public void otpAllocationLimitAndAttemptsRunOut() throws Exception {
        // Refusal for the OTP request, shown in the bottom sheet checked below.
        otpRequest = "{\"IsSuccess\":false,\"Status\":4,\"Action\":1}";
        // Refusal for the code check, used for the case where the attempts ran out.
        otpVerify = "{\"IsSuccess\":false,\"Status\":3,\"Action\":3}";
        serve();
        TestApp.registered();
        BaseZapperApplication app = BaseZapperApplication.getApplication();
        AccountModel account = app.accountBroker.getAccountInfo();
        // Clearing the verified number makes the account need phone verification.
        account.setPhoneNumberVerified("");
        app.accountBroker.updateAccountInfo(account, ValidationContextEnum.PHONE_NUMBER);
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.safeNavigate(R.id.verify_phone, null);
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PhoneVerificationRegisterFragment);
        Fragment otp = activity.getCurrentFragment();
        // The refusal appears in a bottom sheet tagged BottomSheetFragment in the screen's child
        // fragment manager; its body must show the allocation-limit string.
        TestApp.waitFor(() -> otp.getChildFragmentManager().findFragmentByTag("BottomSheetFragment") != null);
        TextView body = otp.getChildFragmentManager().findFragmentByTag("BottomSheetFragment").getView().findViewById(R.id.body);
        assertEquals(activity.getString(R.string.Zapper_OTP_AllocationLimit), body.getText().toString());

        int[] ids = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4};
        // Typing '2' into each field completes the code 2222, which the server refuses.
        for (int id : ids) {
            ((EditText) activity.findViewById(id)).setText("2");
        }
        // After the refusal the first digit field is disabled, and the account stays unverified.
        TestApp.waitFor(() -> !activity.findViewById(R.id.otp1).isEnabled());
        assertFalse(activity.accountBroker.getAccountInfo().isPhoneNumberVerified());
    }
}
