/*
 * Drives phone verification through the main activity against a StandInServer that holds one
 * referral code, then checks the referral screen that follows. State is prepared in a fixed order
 * before the activity starts: the server and its code list, a registered account whose verified
 * number is then cleared, and a finished version check. The test reads the OTP the server issued
 * for the account's number and types it digit by digit. A wrong three-character code must leave
 * both the screen and the user's stored code unchanged; correcting the last character must store
 * the code and move on to payment methods.
 */
package com.zenlaro.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** With the waiter promo code feature on, onboarding asks for a referral code after the OTP. */
@RunWith(RobolectricTestRunner.class)
public class ReferralCodeTest {
    private StandInServer server;

    /**
     * Runs after the test whether it passed or failed, so the server does not outlive it.
     */
    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void referralCodeAfterOtpIsUploaded() throws Exception {
        server = StandInServer.start();
        // This is the only code the server knows, so the all-'A' entry below is refused and 'AAB'
        // is accepted.
        server.accounts.referralCodes.add("AAB");
        TestApp.registered();
        BaseZapperApplication app = BaseZapperApplication.getApplication();
        AccountModel account = app.accountBroker.getAccountInfo();
        // TestApp.registered stores a verified number; blanking it makes the account unverified,
        // so the verification screen has something to do.
        account.setPhoneNumberVerified("");
        app.accountBroker.updateAccountInfo(account, ValidationContextEnum.PHONE_NUMBER);
        // Created before anything is posted, because the recorder sees only events posted after it
        // registers on the bus.
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new CheckVersionStarted());
        // The activity is built only after the version check has finished.
        events.await(CheckVersionFinished.class);

        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.safeNavigate(R.id.verify_phone, null);
        // The OTP exists on the server only after the screen has requested it, and the first field
        // must be laid out before typing; waitFor idles the main looper until both hold, and fails
        // after 15 seconds.
        TestApp.waitFor(() -> server.accounts.otps.containsKey("447700900123") && activity.findViewById(R.id.otp1) != null);
        String otp = server.accounts.otps.get("447700900123");
        int[] digits = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4};
        // Each field gets one character: for an OTP of 4821, otp1 gets '4', otp2 gets '8', and so
        // on.
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(digits[i])).setText(otp.substring(i, i + 1));
        }
        events.await(PhoneNumberVerified.class);
        // Moves the main looper's clock on two seconds, so that posts delayed after verification
        // run before the test polls for the referral screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof ReferralCodeFragment);

        // a code the server does not know is refused and the screen stays
        int[] fields = {R.id.referral_code_first_char, R.id.referral_code_second_char, R.id.referral_code_third_char};
        // Typing 'A' into all three fields forms 'AAA', which the server does not hold.
        for (int id : fields) {
            ((EditText) activity.findViewById(id)).setText("A");
        }
        // The finish event is posted for the refused code too; idling the looper afterwards lets
        // any navigation it would start run before the checks.
        events.await(UploadWaiterPromoCodeFinished.class);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof ReferralCodeFragment);
        assertNull(server.accounts.users.get("447700900123").referralCode);
        ((EditText) activity.findViewById(fields[2])).setText("B");
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PaymentMethodsFragment);
        assertEquals("AAB", server.accounts.users.get("447700900123").referralCode);
        // The accepted code is also kept on the device, as the first entry of the waiter promo
        // code details.
        assertEquals("AAB", activity.configurationBroker.getWaiterPromoCodeDetails()[0]);
    }
}
