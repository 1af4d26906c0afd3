package com.zenlaro.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.inbox.views.InboxGeneralListFragment;
import com.zenlaro.android.merchant.vouchers.ui.VouchersFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** J24: a tapped push notification starts the launcher, which hands its target to ZapperActivity. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private MockWebServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server(r -> new MockResponse().setBody("{\"IsSuccess\":true,\"Status\":1,\"Action\":1}"));
        TestApp.registered();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static Fragment open(Intent push) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, push).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity.getCurrentFragment();
    }

    @Test
    public void voucherNotificationOpensVouchers() {
        Fragment target = open(new Intent().putExtra("Type", String.valueOf(ZapperActivity.LINK_TO_VOUCHERS)).putExtra("Reference", "7"));
        assertEquals(VouchersFragment.class, target.getClass());
        assertEquals("7", target.getArguments().getString("reference"));
    }

    /** Action data naming an inbox message opens the inbox for that message. */
    @Test
    public void inboxActionOpensMessage() throws Exception {
        JSONObject context = new JSONObject().put("Inbox", new JSONObject().put("MessageId", 42).toString());
        JSONObject metadata = new JSONObject().put("Destination", 14).put("Context", context.toString());
        Fragment target = open(new Intent().putExtra("ActionData", new JSONObject().put("Metadata", metadata.toString()).toString()));
        assertEquals(InboxGeneralListFragment.class, target.getClass());
        assertEquals(42L, target.getArguments().getLong("EXTRA_MESSAGE_ID"));
    }
}
