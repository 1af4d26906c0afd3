package com.zenlaro.android.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.inbox.events.RetrieveMessagesFinished;
import com.zenlaro.android.inbox.events.SyncMessagesFailed;
import com.zenlaro.android.inbox.events.SyncMessagesFinished;
import com.zenlaro.android.inbox.events.SyncMessagesStarted;
import com.zenlaro.android.inbox.model.MessageModel;
import com.zenlaro.android.ui.SplashScreenActivity;
import com.zenlaro.standin.Messages;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    /**
     * The account every message is sent to; `setUp` adds it to each fresh server.
     */
    private static final String USER = "27820000000";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        TestApp.registerDevice();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Opens the inbox from a freshly set up main activity and returns once the list holds exactly
     * `count` rows. It awaits `RetrieveMessagesFinished` before reading the list. Callers must
     * send their messages on the server first, because the wait never ends unless the count
     * matches, and for `count` 0 it waits on an empty but present adapter.
     */
    private ZapperActivity openInbox(int count) {
        // The recorder is made before the click, so the retrieve event that the click leads to is
        // already being caught.
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.inboxMenu).performClick();
        // Runs one second of the main looper so that the click's navigation and fragment work
        // happen before the event is awaited.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        events.await(RetrieveMessagesFinished.class);
        ListView list = activity.findViewById(R.id.inbox_activity_messageItems);
        TestApp.waitFor(() -> list.getAdapter().getCount() == count);
        return activity;
    }

    /**
     * Reads the unread-count badge from the drawer menu; the tests compare its text against
     * strings such as "2" or "99+".
     */
    private static TextView badge(ZapperActivity activity) {
        return activity.findViewById(R.id.unread_inbox_menu_badge);
    }

    /** The app's start syncs the messages and the drawer's badge counts them; reading one marks it read on the server and lowers the count. */
    @Test
    public void drawerInboxListsMessagesAndOpeningOneMarksItRead() throws Exception {
        // Two messages are sent: a plain one and one with an attachment, which the app shows as a
        // local HTML file.
        Messages.Message hello = server.messages.send(USER, "Hello", "<b>Hi</b>");
        // Moves the plain message a minute back in time, so the two differ in time; the list is
        // then expected to show the newer "Att" first, as row 0.
        hello.time -= 60_000;
        Messages.Message attached = server.messages.sendAttachment(USER, "Att", "<p>attached</p>");
        TestApp.Events events = new TestApp.Events();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Starts the main activity with the intent the splash screen launched, as a real start
        // from the launcher would.
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        events.await(SyncMessagesFinished.class);
        // Syncing alone marks a message retrieved on the server, not read.
        assertEquals(Messages.RETRIEVED, hello.status);
        // the home's menu icon shows after its first load; opening the drawer shows the count
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The toolbar's first touchable view is the icon that opens the drawer.
        activity.findViewById(R.id.toolbar).getTouchables().get(0).performClick();
        TestApp.waitForClock(() -> "2".contentEquals(badge(activity).getText()));

        activity.findViewById(R.id.inboxMenu).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView list = activity.findViewById(R.id.inbox_activity_messageItems);
        TestApp.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Att", ((MessageModel) list.getAdapter().getItem(0)).Subject);
        // Opens the attachment message, which is row 0 in the list.
        shadowOf(list).performItemClick(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WebView web = activity.findViewById(R.id.default_inbox_message_webview);
        // The web view loads asynchronously, so the test waits until some URL has been recorded
        // before comparing it.
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The attachment is expected as a file in the app's files directory named after the
        // message id, for example `<filesDir>/<id>.html`.
        assertEquals("file://" + activity.getFilesDir() + "/" + attached.id + ".html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Att", ((TextView) activity.findViewById(R.id.merchant_name)).getText().toString());
        // Opening the message reports it read to the server, while the other message stays only
        // retrieved.
        TestApp.waitFor(() -> attached.status == Messages.READ);
        assertEquals(Messages.RETRIEVED, hello.status);

        // The looper runs between the two back presses so the first back has finished before the
        // second one.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.onBackPressed();
        // opening the drawer again counts the messages anew
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.findViewById(R.id.toolbar).getTouchables().get(0).performClick();
        // With one of the two messages now read, the recount drops from "2" to "1".
        TestApp.waitForClock(() -> "1".contentEquals(badge(activity).getText()));
    }

    @Test
    public void withoutMessagesTheInboxShowsItsEmptyView() {
        ZapperActivity activity = openInbox(0);
        // An inbox opened with no messages must show its empty-state view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appoxee_default_empty_inbox).getVisibility());
    }

    /** The toolbar lies over the band the inbox leaves for it, so its white title shows on the band's blue. */
    @Test
    public void inboxTitleShowsOverItsBand() {
        ZapperActivity activity = openInbox(0);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The title is set after the fragment loads, so the test waits on the clock for it before
        // looking up the title's text view.
        TestApp.waitForClock(() -> "Messages".contentEquals(toolbar.getTitle()));
        ArrayList<View> found = new ArrayList<>();
        toolbar.findViewsWithText(found, "Messages", View.FIND_VIEWS_WITH_TEXT);
        TextView title = (TextView) found.get(0);
        View band = activity.findViewById(R.id.dummyActionBar);
        Rect titleRect = new Rect();
        Rect bandRect = new Rect();
        title.getGlobalVisibleRect(titleRect);
        band.getGlobalVisibleRect(bandRect);
        // The failure message prints both rectangles, for example `Rect(0, 24 - 400, 80) on
        // Rect(0, 0 - 400, 80)`, when the title spills out of the band.
        assertTrue(titleRect + " on " + bandRect, bandRect.contains(titleRect));
        // The band's background is expected to be a plain color drawable; the title's text color
        // must differ from it so the title can be read.
        assertNotEquals(((ColorDrawable) band.getBackground()).getColor(), title.getCurrentTextColor());
    }

    @Test
    public void deletedMessageIsReportedAndThenRemoved() throws Exception {
        Messages.Message hello = server.messages.send(USER, "Hello", "<b>Hi</b>");
        ZapperActivity activity = openInbox(1);
        // Opens the only message before deleting it from the detail screen.
        shadowOf((ListView) activity.findViewById(R.id.inbox_activity_messageItems)).performItemClick(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.delete_btn_holder).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The confirmation is a bottom sheet that the current fragment adds to its own child
        // fragment manager under that tag.
        DialogFragment confirm = (DialogFragment) activity.getCurrentFragment().getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
        confirm.requireDialog().findViewById(R.id.positiveBtn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Deletion is checked in two places: the server marks the message deleted, and the app's
        // local broker no longer holds it.
        TestApp.waitFor(() -> hello.status == Messages.DELETED);
        TestApp.waitFor(() -> BaseZapperApplication.getApplication().messageBroker.get(hello.id) == null);
    }

    /** A message without detail text does not stop the sync. */
    @Test
    public void messageWithoutDetailLetsTheSyncFinish() throws Exception {
        // Sends a message whose detail text is null.
        server.messages.send(USER, "Bare", null);
        TestApp.Events events = new TestApp.Events();
        // The inbox must still list the message, and the sync that runs must still post its
        // finished event.
        openInbox(1);
        events.await(SyncMessagesFinished.class);
    }

    /** An attachment the server cannot give still lets the sync finish. */
    @Test
    public void missingAttachmentStillFinishesTheSync() throws Exception {
        // Removes the attachment on the server after sending, so the message points to content the
        // server can no longer give.
        server.messages.sendAttachment(USER, "Att", "<p>gone</p>").attachment = null;
        TestApp.Events events = new TestApp.Events();
        Robolectric.buildActivity(ZapperActivity.class).setup();
        // Starts the sync directly on the bus instead of through the UI.
        TestApp.bus().post(new SyncMessagesStarted(false));
        events.await(SyncMessagesFinished.class);
    }

    @Test
    public void moreThan99UnreadMessagesShowAsCappedMenuBadge() throws Exception {
        // Sends 120 unread messages, more than the badge's limit of 99.
        for (int i = 1; i <= 120; i++) {
            server.messages.send(USER, "M" + i, "text");
        }
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        TestApp.bus().post(new SyncMessagesStarted(false));
        // With 120 unread messages the badge shows "99+" and not "120".
        TestApp.waitFor(() -> "99+".contentEquals(badge(activity).getText()));
    }

    /** Reading a message while the server is gone: its status upload fails and says so. */
    @Test
    public void failedStatusUploadIsReported() throws Exception {
        server.messages.send(USER, "Hello", "<b>Hi</b>");
        ZapperActivity activity = openInbox(1);
        // The server is stopped only after the inbox has loaded, so that only the status upload
        // triggered by reading fails.
        server.shutdown();
        // Made after the inbox opened, so only events from the failed upload are recorded.
        TestApp.Events events = new TestApp.Events();
        shadowOf((ListView) activity.findViewById(R.id.inbox_activity_messageItems)).performItemClick(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        events.await(SyncMessagesFailed.class);
        // The failure must not be followed by a fresh retrieve, so no `RetrieveMessagesFinished`
        // is recorded after the click.
        assertNull(events.find(RetrieveMessagesFinished.class));
    }
}
