package com.zenlaro.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenlaro.android.account.views.PersonalDetailsOnboardingFragment;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.events.DeviceRegistrationStarted;
import com.zenlaro.android.ui.SplashScreenActivity;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
        ShadowLooper.idleMainLooper();
        events.await(DeviceRegistrationStarted.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ZapperActivity.class.getName(), next.getComponent().getClassName());
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class, next).setup().get();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof PersonalDetailsOnboardingFragment);
    }
}
