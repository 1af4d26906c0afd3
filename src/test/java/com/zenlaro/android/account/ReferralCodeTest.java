package com.zenlaro.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenlaro.android.R;
import com.zenlaro.android.account.events.PhoneNumberVerified;
import com.zenlaro.android.account.events.UploadWaiterPromoCodeFinished;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.views.ReferralCodeFragment;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.CheckVersionFinished;
import com.zenlaro.android.base.events.CheckVersionStarted;
import com.zenlaro.android.paymentmethods.views.PaymentMethodsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** J3: with the waiter promo code feature on, onboarding asks for a referral code after the OTP. */
@RunWith(RobolectricTestRunner.class)
public class ReferralCodeTest {
    private static final String OK = "\"IsSuccess\":true,\"Status\":1,\"Action\":1";
    private final List<String> referrals = new CopyOnWriteArrayList<>();
    private MockWebServer server;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void referralCodeAfterOtpIsUploaded() throws Exception {
        server = TestApp.server(r -> {
            String p = r.getMethod() + " " + r.getPath();
            if (p.endsWith("/referrals")) {
                referrals.add(r.getBody().readUtf8());
                // the first code is refused
                return new MockResponse().setBody(referrals.size() == 1 ? "{\"IsSuccess\":false,\"Status\":2,\"Action\":1}" : "{" + OK + "}");
            }
            return new MockResponse().setBody(p.startsWith("GET /apps/v1/devices/versions")
                    ? "{" + OK + ",\"Features\":{\"WaiterPromoCode\":true}}" : "{" + OK + ",\"Guid\":\"user-1\"}");
        });
        TestApp.registered();
        BaseZapperApplication app = BaseZapperApplication.getApplication();
        AccountModel account = app.accountBroker.getAccountInfo();
        account.setPhoneNumberVerified("");
        app.accountBroker.updateAccountInfo(account, ValidationContextEnum.PHONE_NUMBER);
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new CheckVersionStarted());
        events.await(CheckVersionFinished.class);

        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.safeNavigate(R.id.verify_phone, null);
        TestApp.waitFor(() -> activity.findViewById(R.id.otp1) != null);
        for (int id : new int[]{R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4}) {
            ((EditText) activity.findViewById(id)).setText("5");
        }
        events.await(PhoneNumberVerified.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof ReferralCodeFragment);

        int[] fields = {R.id.referral_code_first_char, R.id.referral_code_second_char, R.id.referral_code_third_char};
        for (int id : fields) {
            ((EditText) activity.findViewById(id)).setText("A");
        }
        events.await(UploadWaiterPromoCodeFinished.class);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof ReferralCodeFragment);
        ((EditText) activity.findViewById(fields[2])).setText("B");
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PaymentMethodsFragment);
        assertEquals("{\"ReferralCode\":\"AAB\",\"CountryIsoCode\":\"GB\"}", referrals.get(1));
        assertEquals("AAB", activity.configurationBroker.getWaiterPromoCodeDetails()[0]);
    }
}
