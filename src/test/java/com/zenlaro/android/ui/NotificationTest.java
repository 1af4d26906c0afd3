/*
 * Tests that the extras of a tapped push reach the right screen. open() runs the splash activity
 * with the push intent, idles the main looper, takes the intent the splash started and builds
 * ZapperActivity from it, then advances the looper two seconds. One test passes Type and Reference
 * extras. The other passes nested JSON strings in ActionData that name an inbox message the server
 * sent.
 */
package com.zenlaro.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.inbox.views.InboxHTMLMessageFragment;
import com.zenlaro.android.merchant.vouchers.ui.VouchersFragment;
import com.zenlaro.standin.Messages;
import com.zenlaro.standin.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/** A tapped push notification starts the launcher, which hands its target to ZapperActivity. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * The account added on the server and the recipient of the test's message.
     */
    private static final String USER = "447700900123";

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        TestApp.registered();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static ZapperActivity open(Intent push) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, push).setup().get();
        // Lets the splash's queued work run, so the activity it starts can be read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class, next).setup().get();
        // Lets delayed work, such as the start's sync, run before the screen is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void voucherNotificationOpensVouchers() {
        // Type is the constant written as text. Reference "7" is expected under the lower-case
        // argument key "reference".
        Fragment target = open(new Intent().putExtra("Type", String.valueOf(ZapperActivity.LINK_TO_VOUCHERS)).putExtra("Reference", "7")).getCurrentFragment();
        assertEquals(VouchersFragment.class, target.getClass());
        assertEquals("7", target.getArguments().getString("reference"));
    }

    /** Action data naming an inbox message opens that message, which the start's sync fetched; it is then read. */
    @Test
    public void inboxActionOpensMessage() throws Exception {
        Messages.Message message = server.messages.send(USER, "Hello", "<b>Hi</b>");
        JSONObject context = new JSONObject().put("Inbox", new JSONObject().put("MessageId", message.id).toString());
        // Three layers, each nested as a JSON string: Inbox inside Context, Context inside
        // Metadata, and Metadata inside ActionData, with Destination 14.
        JSONObject metadata = new JSONObject().put("Destination", 14).put("Context", context.toString());
        ZapperActivity activity = open(new Intent().putExtra("ActionData", new JSONObject().put("Metadata", metadata.toString()).toString()));
        assertEquals(InboxHTMLMessageFragment.class, activity.getCurrentFragment().getClass());
        TextView subject = activity.findViewById(R.id.merchant_name);
        TestApp.waitFor(() -> "Hello".contentEquals(subject.getText()));
        // Polls the server's message until the app has marked it read.
        TestApp.waitFor(() -> message.status == Messages.READ);
    }
}
