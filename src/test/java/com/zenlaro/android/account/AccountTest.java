package com.zenlaro.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenlaro.android.R;
import com.zenlaro.android.account.events.PhoneNumberVerified;
import com.zenlaro.android.account.events.DeleteUserProfileFinished;
import com.zenlaro.android.account.events.SaveAccountDetailsOnlineFinished;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.ui.viewmodel.AccountViewModel;
import com.zenlaro.android.account.ui.viewmodel.UserViewModel;
import com.zenlaro.android.account.views.PersonalDetailsFragment;
import com.zenlaro.android.account.views.PersonalDetailsOnboardingFragment;
import com.zenlaro.android.account.views.PhoneVerificationRegisterFragment;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.events.CheckVersionFinished;
import com.zenlaro.android.home.views.LandingFragment;
import com.zenlaro.android.merchant.viewmodel.state.EmittedState;
import com.zenlaro.android.preferences.repository.PreferenceRepository;
import com.zenlaro.android.preferences.views.PinFragment;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** My account from the drawer: edit details, change number, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Started fresh for each test and shut down after it, so one test's accounts never reach the
     * next.
     */
    private StandInServer server;
    private ZapperActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        // The seeded first name is what the details screen starts with, and the last test reads it
        // back.
        server.accounts.add("447700900123").firstName = "Ann";
        // Must run after the server starts, because it registers the device only with a running
        // server.
        TestApp.registered();
        // Built last so its startup reads the registered state and opens the main graph.
        activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        // Shutting down releases the server's resources for the next test.
        server.shutdown();
    }

    private PersonalDetailsFragment openAccount() {
        // The profile button opens the personal details screen.
        activity.findViewById(R.id.btn_profile_settings).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PersonalDetailsFragment);
        // One second of looper time lets the screen's delayed posts finish before its views are
        // used.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (PersonalDetailsFragment) activity.getCurrentFragment();
    }

    private static BottomSheetFragment sheet(Fragment fragment) {
        // Confirmation sheets are child fragments found by the tag "BottomSheetFragment".
        TestApp.waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("BottomSheetFragment") != null);
        return (BottomSheetFragment) fragment.getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
    }

    @Test
    public void editDetailsThenDeleteAccount() throws Exception {
        // Created before any action, as it records only events posted after it registers.
        TestApp.Events events = new TestApp.Events();
        openAccount();
        ((EditText) activity.findViewById(R.id.etFirstName)).setText("Anna");
        activity.findViewById(R.id.person_details_onboarding_continue).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof LandingFragment);
        // The local account changes as soon as the details screen is left, before any server sync.
        assertEquals("Anna", activity.accountBroker.getAccountInfo().getFirstName());
        // the landing screen's scanner syncs the profile to the server
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The server copy is checked only once the save has finished.
        events.await(SaveAccountDetailsOnlineFinished.class);
        assertEquals("Anna", server.accounts.users.get("447700900123").firstName);

        PersonalDetailsFragment account = openAccount();
        activity.findViewById(R.id.tvDeleteAccount).performClick();
        // The positive button of the confirmation sheet confirms the deletion.
        sheet(account).getView().findViewById(R.id.positiveBtn).performClick();
        events.await(DeleteUserProfileFinished.class);
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof LandingFragment);
        // Deletion empties the server's users and resets the local first name to an empty string.
        assertTrue(server.accounts.users.isEmpty());
        assertEquals("", activity.accountBroker.getAccountInfo().getFirstName());
        // the next tap on the scan button starts registration again
        activity.findViewById(R.id.btnScan).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PersonalDetailsOnboardingFragment);
    }

    /** With a security PIN, deleting asks for the PIN first and then shows the delete dialog. */
    @Test
    public void deleteWithPinAsksForPin() throws Exception {
        // With a required PIN stored before the screen opens, deleting goes through the PIN screen
        // first.
        PreferenceRepository.writePinToPreference(activity, "1234", true);
        openAccount();
        activity.findViewById(R.id.tvDeleteAccount).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PinFragment);
        // The PIN screen's title shows the delete-account text.
        assertEquals(activity.getString(R.string.Zapper_Delete_My_Account), ((TextView) activity.findViewById(R.id.merchantName)).getText().toString());
        ((EditText) activity.findViewById(R.id.four_digit_pin)).setText("1234");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PersonalDetailsFragment);
        // The sheet is looked up on the fragment that is current after returning, not on the one
        // opened earlier.
        TextView title = sheet(activity.getCurrentFragment()).getView().findViewById(R.id.title);
        assertEquals(activity.getString(R.string.Zapper_Delete_Account), title.getText().toString());
    }

    /** A new number is verified by OTP before the account returns to the details screen. */
    @Test
    public void changeNumber() throws Exception {
        TestApp.Events events = new TestApp.Events();
        PersonalDetailsFragment account = openAccount();
        ((EditText) activity.findViewById(R.id.etMobileNumber)).setText("7700900999");
        activity.findViewById(R.id.person_details_onboarding_continue).performClick();
        // The sheet confirms the number change before verification starts.
        sheet(account).getView().findViewById(R.id.positiveBtn).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PhoneVerificationRegisterFragment);
        // Waits until the server has issued a code, as the code is read from the server's store.
        TestApp.waitFor(() -> server.accounts.otps.containsKey("447700900999"));
        String otp = server.accounts.otps.get("447700900999");
        int[] ids = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4};
        // One digit per box, taken from the issued code in order.
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(otp.substring(i, i + 1));
        }
        events.await(PhoneNumberVerified.class);
        // the version check the verification starts brings the flags before the next step
        events.await(CheckVersionFinished.class);
        // The last name from the seeded account carries over to the user under the new number.
        assertEquals("Lee", server.accounts.users.get("447700900999").lastName);
        assertEquals("447700900999", activity.accountBroker.getAccountInfo().getPhoneNumberVerified());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PersonalDetailsFragment);
        // The field shows the national number, without the prefix.
        assertEquals("7700900999", ((EditText) activity.findViewById(R.id.etMobileNumber)).getText().toString());
    }

    /** Observers of state read the loaded account and user info once SUCCESS arrives. */
    @Test
    public void accountAndUserInfoAreSetWhenSuccessArrives() throws Exception {
        // Uses the activity's own factory and owner, so the view models are the ones its screens
        // use.
        ViewModelProvider provider = new ViewModelProvider(activity, activity.viewModelFactory);
        AccountViewModel account = provider.get(AccountViewModel.class);
        UserViewModel user = provider.get(UserViewModel.class);
        // One-element arrays let the observer lambdas write results the test reads afterwards.
        AccountModel[] accountSeen = {null};
        JSONObject[] userSeen = {null};
        // observeForever needs no lifecycle owner, so the observers run as soon as state changes.
        account.getState().observeForever(state -> {
            if (state == EmittedState.SUCCESS) accountSeen[0] = account.getAccountModel().getValue();
        });
        user.getState().observeForever(state -> {
            if (state == EmittedState.SUCCESS) userSeen[0] = user.getMerchantInfo().getValue();
        });
        // runBlocking lets Java call the suspend loaders and waits for each to finish.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> account.getAccount(continuation));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> user.getUserInfo(continuation));
        // Values may arrive through main-looper posts, so the test waits for both before
        // asserting.
        TestApp.waitFor(() -> accountSeen[0] != null && userSeen[0] != null);
        assertEquals("Ann", accountSeen[0].getFirstName());
    }
}
