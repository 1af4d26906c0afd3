/*
 * Tests the messaging service. It keeps a new push token, which the next version check sends to
 * the server as a query parameter. Each data message it receives becomes a notification whose tap
 * intent starts SplashScreenActivity with that message's Reference. Messages are built from plain
 * maps and handed straight to onMessageReceived, with no real messaging backend.
 */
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import la.droid.lib.fcm.ZapperFireBaseMessagingService;

/** The messaging service keeps the push token the version check sends, and shows a message. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void tokenIsSentAndMessageOpensLauncher() throws Exception {
        StandInServer server = StandInServer.start();
        // The server is shut down in finally so a failed assertion still stops it.
        try {
            TestApp.registered();
            ZapperFireBaseMessagingService service = Robolectric.setupService(ZapperFireBaseMessagingService.class);
            // The token is given before the version check is posted, so the check has a token to
            // send.
            service.onNewToken("token-1");
            TestApp.bus().post(new CheckVersionStarted());
            // Finds the recorded request to the versions endpoint and checks that its path carries
            // pushToken=token-1.
            assertTrue(TestApp.request(server.web, "/apps/v1/devices/versions").getPath().contains("pushToken=token-1"));

            service.onMessageReceived(new RemoteMessage(Map.of("Type", String.valueOf(ZapperActivity.LINK_TO_INBOX_GENERAL), "Reference", "42")));
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // Only one message has been received, so the first notification is the one it made.
            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            // The intent the notification's PendingIntent would start when tapped.
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("42", tap.getStringExtra("Reference"));
        } finally {
            server.shutdown();
        }
    }

    /** Each push shows its own title and text, and a tap on it opens its own target. */
    @Test
    // The service then reads Robolectric's clock, which moves only with the looper.
    @Config(instrumentedPackages = "la.droid.lib.fcm")
    public void eachPushShowsItsTextAndOpensItsOwnTarget() {
        ZapperFireBaseMessagingService service = Robolectric.setupService(ZapperFireBaseMessagingService.class);
        String type = String.valueOf(ZapperActivity.LINK_TO_INBOX_GENERAL);
        service.onMessageReceived(new RemoteMessage(Map.of("Type", type, "Reference", "1", "Title", "New voucher", "Description", "A voucher waits")));
        // the next push a second later
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A different Reference and text, so each notification can be matched to its own message.
        service.onMessageReceived(new RemoteMessage(Map.of("Type", type, "Reference", "2", "Title", "New message", "Description", "Read it")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A set, so the order in which notifications are listed does not matter.
        Set<String> shown = new HashSet<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Title, text and tap Reference are joined into one string, so a notification whose
            // tap opens the other message's target will not match.
            shown.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + " opens " + shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("Reference"));
        }
        assertEquals(Set.of("New voucher: A voucher waits opens 1", "New message: Read it opens 2"), shown);
    }
}
