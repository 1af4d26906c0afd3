package com.zenlaro.android.inbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.inbox.events.RetrieveMessagesFinished;
import com.zenlaro.android.inbox.events.SyncMessagesFinished;
import com.zenlaro.android.inbox.events.SyncMessagesStarted;
import com.zenlaro.android.inbox.model.MessageModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    private static final String MESSAGES = "/apps/v1/users/devices/messages";

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String message(int id, String subject, String detail) {
        return "{\"MessageId\":" + id + ",\"Subject\":\"" + subject + "\",\"Detail\":\"" + detail
                + "\",\"CampaignType\":1,\"DeviceMessageCreatedUTCDate\":\"2024-01-0" + (9 - id % 9) + "T10:00:00\"}";
    }

    /** The server hands out the messages on the first list request only, as it does for new ones. */
    private static MockWebServer newMessagesOnce(String messages) throws Exception {
        AtomicBoolean sent = new AtomicBoolean();
        return TestApp.server(request -> new MockResponse().setBody(request.getPath().equals("/m8.html") ? "<p>attached</p>"
                : request.getMethod().equals("GET") && request.getPath().startsWith("/apps/v1/users/devices/messages")
                        && !sent.getAndSet(true) ? "{\"IsSuccess\":true,\"Messages\":[" + messages + "]}"
                : "{\"IsSuccess\":true}"));
    }

    private ZapperActivity openInbox(String... messages) throws Exception {
        server = newMessagesOnce(String.join(",", messages));
        TestApp.registerDevice();
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.inboxMenu).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        events.await(RetrieveMessagesFinished.class);
        ListView list = activity.findViewById(R.id.inbox_activity_messageItems);
        TestApp.waitFor(() -> list.getAdapter().getCount() == messages.length);
        return activity;
    }

    /** The status upload that reports the message with the given state. */
    private RecordedRequest statusUpload(String status) throws Exception {
        for (RecordedRequest request; ; ) {
            request = TestApp.request(server, MESSAGES);
            if (request.getMethod().equals("POST") && request.getBody().readUtf8().contains(status)) {
                return request;
            }
        }
    }

    @Test
    public void drawerInboxSyncsMessagesAndOpensTheDownloadedOne() throws Exception {
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = openInbox(message(7, "Hello", "<b>Hi</b>"), message(8, "Att", "http://localhost:8080/m8.html"));
        events.await(SyncMessagesFinished.class);
        ListView list = activity.findViewById(R.id.inbox_activity_messageItems);
        assertEquals("Hello", ((MessageModel) list.getAdapter().getItem(0)).Subject);

        shadowOf(list).performItemClick(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WebView web = activity.findViewById(R.id.default_inbox_message_webview);
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file://" + activity.getFilesDir() + "/8.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Att", ((TextView) activity.findViewById(R.id.merchant_name)).getText().toString());
        statusUpload("{\"MessageId\":8,\"MessageStatus\":3}");
    }

    @Test
    public void deletedMessageIsReportedAndThenRemoved() throws Exception {
        ZapperActivity activity = openInbox(message(7, "Hello", "<b>Hi</b>"));
        shadowOf((ListView) activity.findViewById(R.id.inbox_activity_messageItems)).performItemClick(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.delete_btn_holder).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DialogFragment confirm = (DialogFragment) activity.getCurrentFragment().getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
        confirm.requireDialog().findViewById(R.id.positiveBtn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        statusUpload("{\"MessageId\":7,\"MessageStatus\":4}");
        TestApp.waitFor(() -> BaseZapperApplication.getApplication().messageBroker.get(7) == null);
    }

    @Test
    public void moreThan99UnreadMessagesShowAsCappedMenuBadge() throws Exception {
        StringBuilder messages = new StringBuilder();
        for (int i = 1; i <= 120; i++) {
            messages.append(i > 1 ? "," : "").append(message(i, "M" + i, "text"));
        }
        server = newMessagesOnce(messages.toString());
        TestApp.registerDevice();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        TestApp.bus().post(new SyncMessagesStarted(false));
        TextView badge = activity.findViewById(R.id.unread_inbox_menu_badge);
        TestApp.waitFor(() -> "99+".contentEquals(badge.getText()));
    }
}
