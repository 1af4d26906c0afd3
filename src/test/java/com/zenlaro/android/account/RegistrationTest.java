package com.zenlaro.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zenlaro.android.R;
import com.zenlaro.android.account.events.PhoneNumberVerified;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.views.PhoneVerificationRegisterFragment;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.DeviceRegistrationFinished;
import com.zenlaro.android.base.events.DeviceRegistrationStarted;
import com.zenlaro.android.home.views.LandingFragment;
import com.zenlaro.android.paymentmethods.views.PaymentMethodsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** J1: registration with phone number and OTP, from the registration graph to the main graph. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private static final String OK = "\"IsSuccess\":true,\"Status\":1,\"Action\":1";
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private MockWebServer server;
    private String otpRequest = "{" + OK + "}";
    private String otpVerify = "{" + OK + ",\"Guid\":\"user-1\"}";

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void serve() throws Exception {
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        String pem = "-----BEGIN PUBLIC KEY-----\\n" + Base64.getEncoder().encodeToString(keys.generateKeyPair().getPublic().getEncoded())
                + "\\n-----END PUBLIC KEY-----";
        server = TestApp.server(r -> {
            String p = r.getMethod() + " " + r.getPath();
            requests.put(p, r.getBody().readUtf8());
            String body = p.startsWith("GET /apps/v1?") ? "{" + OK + ",\"Key\":\"" + pem + "\"}"
                    : p.contains("/otps") ? otpRequest
                    : p.startsWith("POST /apps/v1/users/4") ? otpVerify
                    : p.startsWith("GET /apps/v1/devices/versions") ? "{" + OK + ",\"Features\":{}}" : "{" + OK + "}";
            return new MockResponse().setBody(body);
        });
    }

    private static void typeOtp(ZapperActivity activity, String otp) {
        int[] ids = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(otp.substring(i, i + 1));
        }
    }

    @Test
    public void registerWithPhoneNumberAndOtp() throws Exception {
        serve();
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new DeviceRegistrationStarted(false));
        events.await(DeviceRegistrationFinished.class);

        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        Fragment details = activity.getCurrentFragment();
        ((EditText) activity.findViewById(R.id.etFirstName)).setText("Ann");
        ((EditText) activity.findViewById(R.id.etLastName)).setText("Lee");
        ((EditText) activity.findViewById(R.id.etEmail)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.etMobileNumber)).setText("0821234567");
        activity.findViewById(R.id.person_details_onboarding_continue).performClick();
        TestApp.waitFor(() -> details.getChildFragmentManager().findFragmentByTag("BottomSheetFragment") != null);
        BottomSheetFragment terms = (BottomSheetFragment) details.getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
        terms.getView().findViewById(R.id.positiveBtn).performClick();

        // the leading zero is dropped and the country's dial code put in front
        TestApp.waitFor(() -> requests.containsKey("GET /apps/v1/users/44821234567/otps?countryISOCode=GB"));
        typeOtp(activity, "5555");
        events.await(PhoneNumberVerified.class);
        assertTrue(requests.get("POST /apps/v1/users/44821234567?otp=5555").contains("\"FirstName\":\"Ann\""));
        assertTrue(activity.securityBroker.deviceHasOTP());
        assertEquals("44821234567", activity.accountBroker.getAccountInfo().getPhoneNumberVerified());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PaymentMethodsFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_settings).getActionView().performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof LandingFragment);
    }

    /** A refused OTP request, a wrong code and a code after the attempts ran out. */
    @Test
    public void refusedAndWrongOtp() throws Exception {
        otpRequest = "{\"IsSuccess\":false,\"Status\":4,\"Action\":1}";
        otpVerify = "{\"IsSuccess\":false,\"Status\":3,\"Action\":1}";
        serve();
        TestApp.registered();
        BaseZapperApplication app = BaseZapperApplication.getApplication();
        AccountModel account = app.accountBroker.getAccountInfo();
        account.setPhoneNumberVerified("");
        app.accountBroker.updateAccountInfo(account, ValidationContextEnum.PHONE_NUMBER);
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.safeNavigate(R.id.verify_phone, null);
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PhoneVerificationRegisterFragment);
        Fragment otp = activity.getCurrentFragment();
        TestApp.waitFor(() -> otp.getChildFragmentManager().findFragmentByTag("BottomSheetFragment") != null);
        TextView body = otp.getChildFragmentManager().findFragmentByTag("BottomSheetFragment").getView().findViewById(R.id.body);
        assertEquals(activity.getString(R.string.Zapper_OTP_AllocationLimit), body.getText().toString());

        typeOtp(activity, "1111");
        TextView title = activity.findViewById(R.id.layoutTitle);
        TestApp.waitFor(() -> activity.getString(R.string.Zapper_General_TryAgain).equals(title.getText().toString()));
        assertTrue(activity.findViewById(R.id.otp1).isEnabled());

        otpVerify = "{\"IsSuccess\":false,\"Status\":3,\"Action\":3}";
        typeOtp(activity, "2222");
        TestApp.waitFor(() -> !activity.findViewById(R.id.otp1).isEnabled());
        assertFalse(activity.accountBroker.getAccountInfo().isPhoneNumberVerified());
    }
}
