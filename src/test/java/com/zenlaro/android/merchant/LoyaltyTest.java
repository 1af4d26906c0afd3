/*
 * Tests claiming a shared loyalty card from its link, then listing, opening, marking read and
 * deleting it. Also covers how Back moves from the claim and from a push-opened inbox, and the
 * refusal of an unknown share token. Each test runs against a fresh server that has the user and
 * one card for merchant 1, shared under token "s1". The claim helper opens the loyalty destination
 * with the share link as an argument and returns the controller, so later steps can deliver new
 * intents. Server-side effects are checked by polling the server's list of cards held by the user.
 */
package com.zenlaro.android.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.home.views.LandingFragment;
import com.zenlaro.android.inbox.views.InboxGeneralListFragment;
import com.zenlaro.android.merchant.events.GetClaimLoyaltyFailed;
import com.zenlaro.android.merchant.views.loyalty.ui.LoyaltyViewpagerFragment;
import com.zenlaro.standin.Merchants;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import la.droid.lib.fcm.ZapperFireBaseMessagingService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LoyaltyTest {

    private static final String USER = "27820000000";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        // The 5 here is what the card detail's visit list is expected to count, as the first test
        // asserts.
        server.merchants.shareCard(server.merchants.add(1, "Cafe"), "s1", 5);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the loyalty cards with a shared card's link, which claims it. */
    private ActivityController<ZapperActivity> claim(String token) {
        TestApp.registerDevice();
        ActivityController<ZapperActivity> controller = Robolectric.buildActivity(ZapperActivity.class).setup();
        ZapperActivity activity = controller.get();
        Bundle args = new Bundle();
        // The token is appended as the loyaltycardsharingid query value, so any string can be
        // tried, including one the server does not know.
        args.putString("loyalty_url", "https://share.example/loyalty?loyaltycardsharingid=" + token);
        args.putBoolean("vas_enabled", true);
        activity.safeNavigate(R.id.loyalty, args);
        // One second of looper time lets the navigation run and the claim request start; whether
        // it finished is checked on the server.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller;
    }

    @Test
    public void sharedCardIsClaimedListedMarkedReadAndDeleted() throws Exception {
        claim("s1");
        // The list is fetched once and then polled, so the test relies on the server growing this
        // same list when the claim is stored.
        List<Merchants.Held> held = server.merchants.cardsOf(USER);
        TestApp.waitFor(() -> held.size() == 1);

        // the home screen's loyalty quadrant lists the claimed card in its pager
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.safeNavigate(R.id.loyalty_quadrant, new Bundle());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.rvLoyaltyList);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // the list sits in a Compose AndroidView, which Robolectric does not lay out again
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        list.getChildAt(0).performClick();
        // Opening the card's detail is what marks it read on the server.
        TestApp.waitFor(() -> held.get(0).read);
        Fragment loyalty = activity.getCurrentFragment().getChildFragmentManager().findFragmentByTag("LoyaltyFragment");
        // The detail is reached through two nested child fragment managers, found by their tags.
        Fragment detail = loyalty.getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
        RecyclerView visits = detail.requireView().findViewById(R.id.rvVisits);
        assertEquals(5, visits.getAdapter().getItemCount());

        // Deleting asks for confirmation in a further bottom sheet inside the detail, whose
        // positive button does the delete.
        detail.requireView().findViewById(R.id.ivDelete).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((DialogFragment) detail.getChildFragmentManager().findFragmentByTag("BottomSheetFragment"))
                .requireDialog().findViewById(R.id.positiveBtn).performClick();
        TestApp.waitFor(held::isEmpty);
    }

    /**
     * Back leaves the claimed card for home; its loyalty quadrant opens, and the messages a tapped
     * push opens over it return to it on Back.
     */
    @Test
    public void backLeavesTheClaimAndScreensOverTheQuadrantReturnToIt() throws Exception {
        ActivityController<ZapperActivity> controller = claim("s1");
        ZapperActivity activity = controller.get();
        TestApp.waitFor(() -> server.merchants.cardsOf(USER).size() == 1);
        // Back from the claimed card leads home; the 2 s idle covers the transition before the
        // fragment is checked.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.getCurrentFragment() instanceof LandingFragment);
        // the landing takes a quadrant tap only 300 ms by the wall clock after it shows
        Thread.sleep(400);
        activity.findViewById(R.id.btnLoyalty).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.getCurrentFragment() instanceof LoyaltyViewpagerFragment);

        // newIntent delivers the notification intent the way a running activity receives a tapped
        // push, opening the inbox over the quadrant.
        controller.newIntent(ZapperFireBaseMessagingService.getNotificationIntent(activity, ZapperActivity.LINK_TO_INBOX_GENERAL, null));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.getCurrentFragment() instanceof InboxGeneralListFragment);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.getCurrentFragment() instanceof LoyaltyViewpagerFragment);
        RecyclerView list = activity.findViewById(R.id.rvLoyaltyList);
        // After Back, the quadrant's list shows the one claimed card again.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void unknownShareTokenIsRefusedWithTheServersMessage() throws Exception {
        // The listener exists before the claim, so the failure event cannot be posted before
        // anything records it.
        TestApp.Events events = new TestApp.Events();
        claim("nope");
        // The expected text is the server's own message, passed through to the failure event.
        assertEquals("This loyalty card could not be found.", events.await(GetClaimLoyaltyFailed.class).getMessage());
        assertTrue(server.merchants.cardsOf(USER).isEmpty());
    }
}
