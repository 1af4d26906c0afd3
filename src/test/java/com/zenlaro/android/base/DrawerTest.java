/*
 * Opens the main activity for a registered account and taps each drawer entry the way a user
 * would: it finds the entry's title in the drawer and clicks the nearest ancestor with a click
 * listener. Entries that hand over to another app are checked through the intents the activity
 * starts. A browser activity is registered first so that link intents can resolve. Entries inside
 * the app are checked through the navigation controller's current destination, and titles of
 * hidden entries must not be found at all.
 */
package com.zenlaro.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Each drawer item opens from the row that shows its title; some hand over to other apps (mail, share, store, browser). */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /** The drawer's views showing the title (as text, or as an icon's description). */
    private static ArrayList<View> shown(ZapperActivity activity, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole drawer subtree. With both flags, either visible text or a content
        // description matches, so icon-only rows are found. Matching ignores case and also accepts
        // the title inside longer text.
        activity.findViewById(R.id.nvMenuDrawer).findViewsWithText(found, title,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found;
    }

    /** Taps the row holding the title: the nearest view the code listens on, at least a finger (48dp) high. */
    private static void tap(ZapperActivity activity, String title) {
        ArrayList<View> found = shown(activity, title);
        // Exactly one match is required, so a title shown twice, or contained in another entry's
        // text, fails here with the title as the message.
        assertEquals(title, 1, found.size());
        View row = found.get(0);
        // Climbs parents until one has a click listener, so a title shown in a child view still
        // clicks its row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // 48dp in pixels at the display density: at density 2.0 the row must be at least 96 pixels
        // high.
        assertTrue(title, row.getHeight() >= 48 * activity.getResources().getDisplayMetrics().density);
        row.performClick();
        // Moves the main looper's clock on a second, so navigation or intents posted by the click
        // have run before the caller checks them.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void opens(ZapperActivity activity, String title, int destination) {
        tap(activity, title);
        // Compares the id of the destination the nav controller is on after the tap, not the
        // fragment class.
        assertEquals(title, destination, activity.findNavController().getCurrentDestination().getId());
    }

    @Test
    public void drawerItemsOpenFromTheirRows() throws Exception {
        TestApp.registered();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // a browser and a store app that open the links
        ComponentName browser = new ComponentName("browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        links.addDataScheme("market");
        // Gives VIEW intents with https and market links an activity to resolve to, so the store
        // and pricing links can be started.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, links);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Empties the started-activity queue, so each getNextStartedActivity below returns the
        // intent of the tap just made.
        while (shadow.getNextStartedActivity() != null) {
            // drop what the start-up opened
        }
        // the rows the code hides show no title
        assertTrue(shown(activity, "Order ahead").isEmpty());
        assertTrue(shown(activity, "Pay me").isEmpty());

        tap(activity, "Help");
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@payapp-za.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail body starts with the account's name, number and email from TestApp.registered,
        // one per line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ann Lee\n447700900123\nann@example.com\n"));
        tap(activity, "Feedback");
        // Feedback uses the same mail hand-over with its own subject.
        assertEquals("Zapper Feedback", shadow.getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));

        tap(activity, "Share");
        // The share text must end with the app's share URL string.
        assertTrue(shadow.getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.zapper_share_url)));

        tap(activity, "Rate us");
        assertEquals(activity.getString(R.string.market_uri), shadow.getNextStartedActivity().getDataString());
        tap(activity, "Become a merchant");
        assertEquals("https://www.merchant-portal.example/pricing", shadow.getNextStartedActivity().getDataString());

        // Each in-app entry is checked by the destination id its tap leads to; tap searches the
        // drawer again on every call.
        opens(activity, "Payment methods", R.id.payment_methods_list);
        opens(activity, "Nearby", R.id.merchants);
        opens(activity, "History", R.id.history);
        opens(activity, "Inbox", R.id.inbox_messages);
        opens(activity, "Settings", R.id.preferences);
        opens(activity, "My profile", R.id.account);
        opens(activity, "About", R.id.about_zapper);
    }
}
