package com.zenlaro.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.zenlaro.android.account.views.PersonalDetailsOnboardingFragment;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.events.DeviceRegistrationStarted;
import com.zenlaro.android.ui.SplashScreenActivity;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StandInServer server;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The launcher's startup events reach their handlers, and a new device gets the onboarding screen. */
    @Test
    public void launcherOpensOnboardingForNewDevice() throws Exception {
        server = StandInServer.start();
        TestApp.Events events = new TestApp.Events();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Runs the main-thread work posted during setup, so the launcher's start steps and its
        // start of the next activity have happened before the checks.
        ShadowLooper.idleMainLooper();
        events.await(DeviceRegistrationStarted.class);
        // Robolectric records started activities instead of launching them, so the next screen is
        // built by hand from the recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ZapperActivity.class.getName(), next.getComponent().getClassName());
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class, next).setup().get();
        // Waits until the onboarding fragment is current instead of checking once, because it can
        // appear only after later work.
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PersonalDetailsOnboardingFragment);
    }

    /** A language changed while the app runs asks once for a restart, however often the screen resumes. */
    @Test
    public void changedLanguageAsksOnceForRestart() throws Exception {
        server = StandInServer.start();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Waiting until the broker has recorded "en" as the last locale sets the baseline, so the
        // later switch to German counts as a change.
        TestApp.waitFor(() -> "en".equals(BaseZapperApplication.getApplication().mConfigurationBroker.getLastLocale()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<ZapperActivity> screen = Robolectric.buildActivity(ZapperActivity.class, next).setup();
        // Dialogs already shown are counted first, so only those raised during the resumes are
        // compared.
        long before = alerts();
        Locale language = Locale.getDefault();
        // The default locale is global to the JVM, so the finally block restores it for later
        // tests even when a resume throws.
        Locale.setDefault(Locale.GERMAN);
        try {
            // Two pause and resume cycles, so a prompt raised on every resume would give 2 and
            // fail the check for 1.
            screen.pause().resume().pause().resume();
            ShadowLooper.idleMainLooper();
        } finally {
            Locale.setDefault(language);
        }
        assertEquals(1, alerts() - before);
    }

    private static long alerts() {
        // Counts only instances of the framework android.app.AlertDialog, as imported here, among
        // all dialogs Robolectric recorded as shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }
}
