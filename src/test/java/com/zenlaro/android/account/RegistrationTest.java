package com.zenlaro.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.zenlaro.android.R;
import com.zenlaro.android.account.events.PhoneNumberVerified;
import com.zenlaro.android.account.views.PersonalDetailsOnboardingFragment;
import com.zenlaro.android.account.views.ReferralCodeFragment;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.events.CheckVersionFinished;
import com.zenlaro.android.base.events.DeviceRegistrationFinished;
import com.zenlaro.android.base.events.DeviceRegistrationStarted;
import com.zenlaro.android.base.security.data.SharedPreferencesSecurityValueProvider;
import com.zenlaro.android.home.views.LandingFragment;
import com.zenlaro.android.paymentmethods.views.PaymentMethodsFragment;
import com.zenlaro.standin.Accounts;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Registration with phone number and OTP, from the registration graph to the main graph. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private StandInServer server;

    @After
    public void stop() throws Exception {
        // Shutting down releases the server's resources for the next test.
        server.shutdown();
    }

    /**
     * Puts one character per box, so the code must have at least four characters.
     */
    private static void typeOtp(ZapperActivity activity, String otp) {
        int[] ids = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(otp.substring(i, i + 1));
        }
    }

    /** A new device registers and asks for an OTP for 082 123 4567; returns the activity on the code screen. */
    private ZapperActivity askForOtp(TestApp.Events events) throws Exception {
        server = StandInServer.start();
        // Registration is started through the app's bus directly, before any activity exists.
        TestApp.bus().post(new DeviceRegistrationStarted(false));
        events.await(DeviceRegistrationFinished.class);
        // the version check the registration starts brings the flags (the referral step) first
        events.await(CheckVersionFinished.class);

        // Built after registration so its startup opens the personal details screen of the
        // registration graph.
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        // Kept so the terms sheet can be found among this fragment's children after continue is
        // clicked.
        Fragment details = activity.getCurrentFragment();
        ((EditText) activity.findViewById(R.id.etFirstName)).setText("Ann");
        ((EditText) activity.findViewById(R.id.etLastName)).setText("Lee");
        ((EditText) activity.findViewById(R.id.etEmail)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.etMobileNumber)).setText("0821234567");
        activity.findViewById(R.id.person_details_onboarding_continue).performClick();
        TestApp.waitFor(() -> details.getChildFragmentManager().findFragmentByTag("BottomSheetFragment") != null);
        BottomSheetFragment terms = (BottomSheetFragment) details.getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
        // The positive button accepts the terms, which starts the OTP request.
        terms.getView().findViewById(R.id.positiveBtn).performClick();

        // the leading zero is dropped and the country's dial code put in front
        TestApp.waitFor(() -> server.accounts.otps.containsKey("27821234567"));
        // Returned on the code screen, with the issued code readable from the server.
        return activity;
    }

    /** A new device registers, asks for an OTP, is refused a wrong code and accepted with the issued one. */
    @Test
    public void registerWithPhoneNumberAndOtp() throws Exception {
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = askForOtp(events);
        // The code the server issued for the registered number.
        String otp = server.accounts.otps.get("27821234567");
        // The wrong code is the issued one plus one, wrapped and zero-padded to four digits:
        // "0412" becomes "0413" and "9999" becomes "0000".
        typeOtp(activity, String.format("%04d", (Integer.parseInt(otp) + 1) % 10000));
        TextView title = activity.findViewById(R.id.layoutTitle);
        // A refused code changes the title to the try-again text.
        TestApp.waitFor(() -> activity.getString(R.string.Zapper_General_TryAgain).equals(title.getText().toString()));
        // The boxes stay enabled so another code can be typed.
        assertTrue(activity.findViewById(R.id.otp1).isEnabled());
        // After the refused code, nothing is verified locally and no user exists on the server.
        assertFalse(activity.accountBroker.getAccountInfo().isPhoneNumberVerified());
        assertTrue(server.accounts.users.isEmpty());

        typeOtp(activity, otp);
        events.await(PhoneNumberVerified.class);
        Accounts.User user = server.accounts.users.get("27821234567");
        assertEquals("Ann", user.firstName);
        // Verification maps this device's ID to the number on the server.
        assertEquals("27821234567", server.accounts.deviceUsers.get(activity.securityBroker.getDeviceID()));
        assertTrue(activity.securityBroker.deviceHasOTP());
        // The server user's guid is persisted as the device's user guid.
        assertEquals(user.guid, new SharedPreferencesSecurityValueProvider(activity)
                .getPersistedData(PersistedSecurityDataType.USER_GUID).getValue());
        assertEquals("27821234567", activity.accountBroker.getAccountInfo().getPhoneNumberVerified());

        // Two seconds of looper time lets the delayed move to the next step run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof ReferralCodeFragment);
        Fragment referral = activity.getCurrentFragment();
        // The referral screen offers its sheet, and the negative button skips the referral.
        TestApp.waitFor(() -> referral.getChildFragmentManager().findFragmentByTag("BottomSheetFragment") != null);
        ((BottomSheetFragment) referral.getChildFragmentManager().findFragmentByTag("BottomSheetFragment"))
                .getView().findViewById(R.id.negativeBtn).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PaymentMethodsFragment);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Waits with the looper clock moving 100 ms a round, so delayed posts that add the
        // settings item can run.
        TestApp.waitForClock(() -> toolbar.getMenu().findItem(R.id.action_settings) != null);
        // The settings item's action view takes the click, not the menu item itself.
        toolbar.getMenu().findItem(R.id.action_settings).getActionView().performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof LandingFragment);
    }

    /** Going back while the code screen still shows its green confirmation returns to the details. */
    @Test
    public void backRightAfterVerificationReturnsToTheDetails() throws Exception {
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = askForOtp(events);
        typeOtp(activity, server.accounts.otps.get("27821234567"));
        events.await(PhoneNumberVerified.class);
        // Back is pressed while the confirmation is still showing.
        activity.onBackPressed();
        // Two seconds of looper time lets the back navigation finish before the check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.getCurrentFragment() instanceof PersonalDetailsOnboardingFragment);
    }
}
