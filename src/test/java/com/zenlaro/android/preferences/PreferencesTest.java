package com.zenlaro.android.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.events.SyncPickerListsFinished;
import com.zenlaro.android.base.events.SyncPickerListsStarted;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.home.views.LandingFragment;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsStarted;
import com.zenlaro.android.payments.views.BasePaymentFragment;
import com.zenlaro.android.preferences.repository.PreferenceRepository;
import com.zenlaro.android.preferences.views.PinFragment;
import com.zenlaro.android.preferences.views.PreferencesFragment;
import com.zenlaro.android.preferences.views.ResetAccountFragment;
import com.zenlaro.standin.StandInServer;

import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Settings from the drawer: security PIN, default tip, forgot PIN. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the pay screen's questions (tip) are laid out.
@Config(qualifiers = "w360dp-h1600dp")
public class PreferencesTest {
    private static final String USER = "447700900123";
    private StandInServer server;
    private ZapperActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        // The picker list on the server, which addPinAndChooseDefaultTip syncs before opening
        // settings.
        server.accounts.pickerList(10, "10", "15", "20");
        // Registration is set before the activity is built.
        TestApp.registered();
        activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void openSettings() {
        activity.findViewById(R.id.settingsMenu).performClick();
        // Waits until settings is the current fragment, then idles a second so its list rows are
        // laid out for the helpers.
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PreferencesFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void enterPin(String pin) {
        // Each call waits for the PIN screen, so two calls in a row enter a PIN and then confirm
        // it.
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PinFragment);
        ((EditText) activity.findViewById(R.id.four_digit_pin)).setText(pin);
        // Idling a second lets the PIN screen act on the four digits.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void tapPinSwitch() {
        ((PreferencesFragment) activity.getCurrentFragment()).getListView().getChildAt(0)
                .findViewById(R.id.switchWidget).performClick();
    }

    @Test
    public void addPinAndChooseDefaultTip() throws Exception {
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new SyncPickerListsStarted());
        // The picker lists are synced before settings opens, so the tip control has its values.
        events.await(SyncPickerListsFinished.class);
        openSettings();
        // No event bus subscriber threw while settings opened.
        assertNull(events.find(SubscriberExceptionEvent.class));
        activity.findViewById(R.id.plus).performClick();
        // Each tap steps the stored tip by one: plus gives 1, then minus gives 0.
        assertEquals("1", PreferenceRepository.getUserTip(activity));
        activity.findViewById(R.id.minus).performClick();
        assertEquals("0", PreferenceRepository.getUserTip(activity));

        tapPinSwitch();
        enterPin("1234");
        // The second entry confirms the first; both match, so the PIN is set.
        enterPin("1234");
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PreferencesFragment);
        assertTrue(PreferenceRepository.requiresPin(activity) && PreferenceRepository.verifyCorrectPinEntered(activity, "1234"));
        // The forgot PIN link is shown once a PIN is set.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.forgot_pin).getVisibility());
    }

    /** A PIN set in settings is not stored as typed, yet the right PIN is accepted and a wrong one refused. */
    @Test
    public void pinIsNotStoredInClearText() {
        openSettings();
        tapPinSwitch();
        enterPin("1234");
        enterPin("1234");
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PreferencesFragment);
        assertTrue(PreferenceRepository.requiresPin(activity));
        // No stored preference value equals the typed PIN.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getAll().containsValue("1234"));
        // The typed PIN is checked against the stored value through the repository.
        assertTrue(PreferenceRepository.verifyCorrectPinEntered(activity, "1234"));
        assertFalse(PreferenceRepository.verifyCorrectPinEntered(activity, "4321"));
    }

    /** The scan's vibration, on until then, is switched off in settings, and the scanner reads it off. */
    @Test
    public void vibrateSwitchTurnsOffTheScansVibration() {
        openSettings();
        PreferencesFragment settings = (PreferencesFragment) activity.getCurrentFragment();
        assertTrue(settings.configurationBroker.getUserPreferences().getVibratePreference());
        RecyclerView list = settings.getListView();
        // Clicks the row whose title matches; the other rows are left alone.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            if ("Vibrate after scan".contentEquals(title.getText())) {
                list.getChildAt(i).performClick();
            }
        }
        // The vibrate preference is read back as off.
        assertFalse(settings.configurationBroker.getUserPreferences().getVibratePreference());
    }

    /** Confirming with another PIN stores nothing; three wrong PINs offer the account reset. */
    @Test
    public void wrongPinsLeadToAccountReset() throws Exception {
        openSettings();
        tapPinSwitch();
        enterPin("1234");
        // A confirmation that differs from the first entry stores no PIN.
        enterPin("9999");
        assertFalse(PreferenceRepository.requiresPin(activity));
        // A confirmation matching the first entry completes the setup and returns to settings.
        enterPin("1234");
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PreferencesFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // With a PIN set, the switch asks for the current PIN, and three wrong ones follow.
        tapPinSwitch();
        for (String pin : new String[]{"0000", "1111", "2222"}) {
            enterPin(pin);
        }
        // Wrong PINs leave the PIN in place.
        assertTrue(PreferenceRepository.requiresPin(activity));
        // The reset offer is shown as a sheet under the current fragment.
        BottomSheetFragment sheet = (BottomSheetFragment) activity.getCurrentFragment().getChildFragmentManager()
                .findFragmentByTag("BottomSheetFragment");
        assertNotNull(sheet);
        // The sheet's negative button leads to the account reset screen.
        sheet.getView().findViewById(R.id.negativeBtn).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof ResetAccountFragment);
        activity.findViewById(R.id.btn_reset).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof LandingFragment);
        // The reset removed the account on the server.
        assertFalse(server.accounts.users.containsKey(USER));
        // The stored PIN is cleared along with the account.
        TestApp.waitFor(() -> !PreferenceRepository.requiresPin(activity));
        assertTrue(activity.getAccountDeleted());
    }

    /** With a PIN set, a payment asks for it: a wrong one is refused, the right one lets the payment go on. */
    @Test
    public void paymentAsksForThePin() {
        String method = server.paymentMethods.add(USER, "eft", "My bank", "Ozow").get("id").getAsString();
        // The PIN is written directly rather than through settings.
        PreferenceRepository.writePinToPreference(activity, "1234", true);
        TestApp.acceptTerms();
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new GetPaymentMethodsStarted(false));
        events.await(GetPaymentMethodsFinished.class);
        BaseFragment home = (BaseFragment) activity.getCurrentFragment();
        home.paymentMethodsApiBroker.setDefaultPaymentMethodId(method);
        String code = server.payments.issueCode(server.merchants.add(6, "Cafe"), 5000);
        // The same validation a scan goes through turns the code into the pay intent, which is
        // then handled as a scan result.
        Intent pay = home.qrParserUtil.validateScannedResult(code, "QR_CODE", false, 0, 0);
        MiscUtil.handleValidateScannedResult(activity, activity, pay);
        // The pay button must exist and be enabled before it is clicked.
        TestApp.waitForClock(() -> activity.findViewById(R.id.payButton) != null && activity.findViewById(R.id.payButton).isEnabled());
        activity.findViewById(R.id.payButton).performClick();

        // A wrong PIN keeps the PIN screen up and sends no payment.
        enterPin("0000");
        assertTrue(activity.getCurrentFragment() instanceof PinFragment);
        assertTrue(server.payments.taken.isEmpty());
        enterPin("1234");
        // The right PIN returns to the payment screen and the server takes the pay.
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof BasePaymentFragment && !server.payments.taken.isEmpty());
        // The full 5000 from the scanned code is paid.
        assertEquals(5000, server.payments.taken.get(0).amount);
    }
}
