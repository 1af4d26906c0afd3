package com.zenlaro.android.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.events.SyncPickerListsFinished;
import com.zenlaro.android.base.events.SyncPickerListsStarted;
import com.zenlaro.android.home.views.LandingFragment;
import com.zenlaro.android.preferences.repository.PreferenceRepository;
import com.zenlaro.android.preferences.views.PinFragment;
import com.zenlaro.android.preferences.views.PreferencesFragment;
import com.zenlaro.android.preferences.views.ResetAccountFragment;

import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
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

/** J21: settings from the drawer: security PIN, default tip, forgot PIN. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    private ZapperActivity activity;

    @Before
    public void start() throws Exception {
        server = TestApp.server(r -> {
            requests.add(r.getMethod() + " " + r.getPath());
            if (r.getPath().equals("/tech/questions")) {
                return new MockResponse().setBody("{\"Questions\":[],\"PickerLists\":[{\"Id\":10,\"Values\":[{\"Id\":1,\"PickerValue\":\"10\"},"
                        + "{\"Id\":2,\"PickerValue\":\"15\"},{\"Id\":3,\"PickerValue\":\"20\"}]}]}");
            }
            return new MockResponse().setBody("{\"IsSuccess\":true,\"Status\":1,\"Action\":1}");
        });
        TestApp.registered();
        activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void openSettings() {
        activity.findViewById(R.id.settingsMenu).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PreferencesFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void enterPin(String pin) {
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PinFragment);
        ((EditText) activity.findViewById(R.id.four_digit_pin)).setText(pin);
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
        events.await(SyncPickerListsFinished.class);
        openSettings();
        assertNull(events.find(SubscriberExceptionEvent.class));
        activity.findViewById(R.id.plus).performClick();
        assertEquals("1", PreferenceRepository.getUserTip(activity));
        activity.findViewById(R.id.minus).performClick();
        assertEquals("0", PreferenceRepository.getUserTip(activity));

        tapPinSwitch();
        enterPin("1234");
        enterPin("1234");
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PreferencesFragment);
        assertTrue(PreferenceRepository.requiresPin(activity) && PreferenceRepository.verifyCorrectPinEntered(activity, "1234"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.forgot_pin).getVisibility());
    }

    /** Confirming with another PIN stores nothing; three wrong PINs offer the account reset. */
    @Test
    public void wrongPinsLeadToAccountReset() throws Exception {
        openSettings();
        tapPinSwitch();
        enterPin("1234");
        enterPin("9999");
        assertFalse(PreferenceRepository.requiresPin(activity));
        enterPin("1234");
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PreferencesFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        tapPinSwitch();
        for (String pin : new String[]{"0000", "1111", "2222"}) {
            enterPin(pin);
        }
        assertTrue(PreferenceRepository.requiresPin(activity));
        BottomSheetFragment sheet = (BottomSheetFragment) activity.getCurrentFragment().getChildFragmentManager()
                .findFragmentByTag("BottomSheetFragment");
        assertNotNull(sheet);
        sheet.getView().findViewById(R.id.negativeBtn).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof ResetAccountFragment);
        activity.findViewById(R.id.btn_reset).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof LandingFragment);
        assertTrue(requests.contains("DELETE /apps/v1/customer"));
        TestApp.waitFor(() -> !PreferenceRepository.requiresPin(activity));
        assertTrue(activity.getAccountDeleted());
    }
}
