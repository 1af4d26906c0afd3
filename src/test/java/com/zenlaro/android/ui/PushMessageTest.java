package com.zenlaro.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.events.CheckVersionStarted;
import com.zenlaro.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import la.droid.lib.fcm.ZapperFireBaseMessagingService;

/** J24: the messaging service keeps the push token the version check sends, and shows a message. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void tokenIsSentAndMessageOpensLauncher() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            TestApp.registered();
            ZapperFireBaseMessagingService service = Robolectric.setupService(ZapperFireBaseMessagingService.class);
            service.onNewToken("token-1");
            TestApp.bus().post(new CheckVersionStarted());
            assertTrue(TestApp.request(server.web, "/apps/v1/devices/versions").getPath().contains("pushToken=token-1"));

            service.onMessageReceived(new RemoteMessage(Map.of("Type", String.valueOf(ZapperActivity.LINK_TO_INBOX_GENERAL), "Reference", "42")));
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("42", tap.getStringExtra("Reference"));
        } finally {
            server.shutdown();
        }
    }
}
