/*
 * Tests the landing activity feed of orders, reviews and parking tickets as it flows from the
 * server's gRPC feed into the cache and the bottom navigation tabs. setUp injects a
 * GetActivityFeedDataJob only to reach the app's security values, cache repository and gRPC
 * service. The tests share these: OrderManager and ReviewManager read and write that cache, and
 * tearDown shuts the gRPC service before the server. Most tests post a started event on the app
 * bus, then wait through await for a finished event, recorded by a TestApp.Events created before
 * the post, or for the cache to change. Two tests call the managers directly, with no server round
 * trip.
 */
package com.zenlaro.android.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.protobuf.Timestamp;
import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.event.PaymentEvent;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.grpc.util.OrderManager;
import com.zenlaro.android.grpc.util.ReviewManager;
import com.zenlaro.android.home.events.ActivityFeedUpdateEvent;
import com.zenlaro.android.home.events.ActivityStreamStarted;
import com.zenlaro.android.home.events.DeleteActivityFeedFinished;
import com.zenlaro.android.home.events.DeleteActivityFeedStarted;
import com.zenlaro.android.home.events.DeleteParkingTicketFinished;
import com.zenlaro.android.home.events.DeleteParkingTicketStarted;
import com.zenlaro.android.home.events.GetActivityFeedDataFinished;
import com.zenlaro.android.home.events.GetParkingPaymentCodeFinished;
import com.zenlaro.android.home.events.GetParkingPaymentCodeStarted;
import com.zenlaro.android.home.events.MarkActivityItemReadStarted;
import com.zenlaro.android.home.events.UploadRateAndReviewEventFinished;
import com.zenlaro.android.home.events.UploadRateAndReviewEventStarted;
import com.zenlaro.android.home.events.UploadRateAndReviewFailed;
import com.zenlaro.android.home.jobs.GetActivityFeedDataJob;
import com.zenlaro.android.home.model.RateAndReviewRequestModel;
import com.zenlaro.android.payments.views.PayFragment;
import com.zenlaro.standin.Merchants;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import UserActivity.Useractivities;
import UserActivity.Useractivities.ActivityStream;
import UserActivity.Useractivities.ActivityStream.UserActivityCase;
import UserActivity.Useractivities.UserActivityEventType;

/** The activity feed against the stand-in backend (its gRPC feed on localhost:8081). */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {
    /**
     * The account under which the server stores the feed activities, the tickets and the ratings.
     */
    private static final String USER = "447700900123";

    private StandInServer server;
    private Merchants.Merchant merchant;
    /**
     * Set only by the tests that build the activity; tearDown winds it down when it is set.
     */
    private ActivityController<ZapperActivity> controller;
    private CacheRepository cache;
    /**
     * Built with a null argument and injected only to reach the app's shared services; the tests
     * never run it.
     */
    private GetActivityFeedDataJob job;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        // Merchant 5, whose name, id and site id are used by the feed items, the ticket, the
        // payment code and the rating checks.
        merchant = server.merchants.add(5, "Burger Co");
        // A registered device that passed OTP; its generated ids sign the gRPC calls.
        TestApp.registered();
        job = new GetActivityFeedDataJob(null);
        BaseZapperApplication.getApplication().component().inject(job);
        job.securityValueProvider.ensureGeneratedDataExists();
        // The same cache the managers receive in every test.
        cache = job.cacheRepository;
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Winds the activity down, then flushes the looper so its teardown work runs before
            // the gRPC service is shut.
            controller.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
        // The client service is shut first, then the server.
        job.activityFeedGrpcService.shutdown();
        server.shutdown();
    }

    /**
     * Like TestApp.waitForClock, but the looper clock runs at half the wall clock's speed: the feed
     * flushes streamed items once a second has passed on both.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Fails with "timed out" after 15 s of wall time. Each pass sleeps 50 ms and advances the
        // looper 25 ms, so after 2 wall seconds the looper has moved 1.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the event of that type at the given index, counting from 0, once more than index
     * have been posted; for example, index 1 waits for a second one.
     */
    private static <T> T awaitEvent(TestApp.Events events, Class<T> type, int index) throws InterruptedException {
        await(() -> count(events, type) > index);
        // Walks every recorded event in posting order, so a later event of the type never comes
        // before an earlier one.
        return type.cast(events.posted.stream().filter(type::isInstance).skip(index).findFirst().get());
    }

    /** The merged semantics node of the compose views under the view whose texts hold the text. */
    private static SemanticsNode find(View view, String text) {
        // For a compose root, lays it out first so its semantics tree is current before it is
        // searched.
        if (view instanceof ViewRootForTest root) {
            root.measureAndLayoutForTest();
            return TestApp.find(root.getSemanticsOwner().getRootSemanticsNode(), text);
        }
        // Otherwise searches child views depth first; a view that is not a group ends the loop at
        // once and yields null.
        for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            SemanticsNode found = find(group.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static long count(TestApp.Events events, Class<?> type) {
        return events.posted.stream().filter(type::isInstance).count();
    }

    private ActivityStream order(Useractivities.OrderStatus status) {
        // Stores a PREPARING or PENDING order for USER with two line items; put returns the
        // activity as stored, and the tests read the server's id from that result.
        return server.feed.put(USER, ActivityStream.newBuilder().setOrder(Useractivities.OrderActivity.newBuilder()
                .setTitle(merchant.name).setOrderStatus(status).setLineItemCount(2)));
    }

    /**
     * Builds an order event locally with a fixed id, for the manager calls that bypass the server.
     */
    private static ActivityStream order(String id, Useractivities.OrderStatus status, UserActivityEventType type) {
        return ActivityStream.newBuilder().setEventType(type).setOrder(Useractivities.OrderActivity.newBuilder()
                .setId(id).setTitle("Burger Co").setOrderStatus(status).setLineItemCount(2)).build();
    }

    @Test
    public void streamedActivitiesReachTheLandingFeed() throws Exception {
        // Seeds one item of each kind on the server: this review, then an order and a 1500 parking
        // ticket below.
        String review = server.feed.put(USER, ActivityStream.newBuilder().setReview(Useractivities.ReviewActivity.newBuilder()
                .setTitle("Rate Burger Co").setMerchantId(merchant.id).setSiteId(merchant.siteId).setClientOrderId("co1"))).getReview().getId();
        order(Useractivities.OrderStatus.PREPARING);
        server.feed.ticket(USER, merchant, 1500);
        // With the choreographer paused, frame callbacks run only as the looper clock is advanced,
        // which await does step by step.
        ShadowChoreographer.setPaused(true);
        TestApp.Events events = new TestApp.Events();
        controller = Robolectric.buildActivity(ZapperActivity.class).setup();

        // Waits for a feed result that holds all three kinds, rather than just the first finish
        // event.
        await(() -> events.posted.stream().anyMatch(e -> e instanceof GetActivityFeedDataFinished f && !f.getOrders().getOrderList().isEmpty()
                && !f.getReviews().getReviewList().isEmpty() && !f.getParkingTickets().getParkingTicketList().isEmpty()));
        Menu tabs = ((BottomNavigationView) controller.get().findViewById(R.id.bottomNavView)).getMenu();
        // Each tab is shown once its kind is in the feed, and the review tab is expected to hide
        // once its only review is deleted below.
        await(() -> tabs.findItem(R.id.review).isVisible() && tabs.findItem(R.id.orders).isVisible() && tabs.findItem(R.id.parkingTicket).isVisible());
        assertEquals(review, ReviewManager.Companion.getList(cache).getReviewList().get(0).getId());
        assertEquals(Useractivities.OrderStatus.PREPARING_VALUE, OrderManager.Companion.getList(cache).getOrderList().get(0).getOrderStatus());

        // Deleting the review removes it on the server and its tab from the feed.
        TestApp.bus().post(new DeleteActivityFeedStarted(review, false, Collections.emptyList()));
        await(() -> !tabs.findItem(R.id.review).isVisible());
        assertTrue(tabs.findItem(R.id.orders).isVisible() && tabs.findItem(R.id.parkingTicket).isVisible());
        assertTrue(ReviewManager.Companion.getList(cache).getReviewList().isEmpty());
        // The server is left with the order and the ticket.
        assertEquals(2, server.feed.of(USER).size());
        assertTrue(server.feed.of(USER).stream().noneMatch(a -> a.getUserActivityCase() == UserActivityCase.REVIEW));

        // The parking tab opens its only ticket. Pay now sits above the nav card, and a tap there pays the
        // ticket: the payment opens with the code the server issued for it.
        ZapperActivity activity = controller.get();
        activity.findViewById(R.id.parkingTicket).performClick();
        View feed = activity.findViewById(R.id.nav_host_activity_feed);
        String payNow = activity.getString(R.string.Zapper_Pay_Now);
        // Waits until the Pay now text exists in the compose views under the feed host.
        await(() -> find(feed, payNow) != null);
        // The sheet and the detail's transition settle.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        int[] cardAt = new int[2];
        activity.findViewById(R.id.bottomNavigationCardView).getLocationInWindow(cardAt);
        Rect bounds = find(feed, payNow).getBoundsInWindow();
        // Pay now must lie fully above the nav card, whose top in window coordinates is cardAt[1];
        // otherwise the tap would land on the card.
        assertTrue(bounds.getBottom() <= cardAt[1]);
        // The tap goes to the centre of the button's bounds.
        float x = (bounds.getLeft() + bounds.getRight()) / 2, y = (bounds.getTop() + bounds.getBottom()) / 2;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp, and the looper is idled between them so the press is
        // handled before the release.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The expected code is the one the server issues for the same merchant and the 1500
        // amount, and the first payment event must carry it as its QR code.
        assertEquals(server.payments.issueCode(merchant, 1500), awaitEvent(events, PaymentEvent.class, 0).getPayment().qrCode);
        await(() -> controller.get().getCurrentFragment() instanceof PayFragment);
    }

    @Test
    public void streamAppliesUpdatesAndDeletesButNotPings() throws Exception {
        // Stored before the stream starts, so the first data the stream brings includes it.
        ActivityStream order = order(Useractivities.OrderStatus.PENDING);
        TestApp.Events events = new TestApp.Events();
        // Opens the streaming call, after which the server's changes reach the cache as they
        // happen.
        TestApp.bus().post(new ActivityStreamStarted());
        await(() -> !OrderManager.Companion.getList(cache).getOrderList().isEmpty());

        // A new status on the server reaches the cached order.
        server.feed.put(USER, order.toBuilder().setOrder(order.getOrder().toBuilder().setOrderStatus(Useractivities.OrderStatus.READY)));
        await(() -> OrderManager.Companion.getList(cache).getOrderList().get(0).getOrderStatus() == Useractivities.OrderStatus.READY_VALUE);
        // The number of update events so far; the checks below count from here.
        long updates = count(events, ActivityFeedUpdateEvent.class);

        // A ping alone changes nothing: after more than the feed's one-second wait, no update.
        server.feed.ping();
        // Waits 3 s of wall time, which await turns into 1.5 s of looper time, so the one-second
        // flush has had time to run.
        long end = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(updates, count(events, ActivityFeedUpdateEvent.class));

        server.feed.delete(USER, order.getOrder().getId());
        await(() -> OrderManager.Companion.getList(cache).getOrderList().isEmpty());
        // The server-side delete empties the cache and adds exactly one update event.
        assertEquals(updates + 1, count(events, ActivityFeedUpdateEvent.class));
    }

    @Test
    public void parkingCallsAnswerFromTheServersTickets() throws Exception {
        String ticket = server.feed.ticket(USER, merchant, 1500).getTicketReference();
        TestApp.Events events = new TestApp.Events();
        // An unknown ticket fails on the server: no code, and not a success.
        TestApp.bus().post(new GetParkingPaymentCodeStarted(ticket + "0"));
        GetParkingPaymentCodeFinished failed = awaitEvent(events, GetParkingPaymentCodeFinished.class, 0);
        assertFalse(failed.getPaymentCode().getSuccess());
        // A failed code request carries an empty code.
        assertEquals("", failed.getPaymentCode().getPaymentCode());

        TestApp.bus().post(new DeleteParkingTicketStarted(ticket));
        assertTrue(awaitEvent(events, DeleteParkingTicketFinished.class, 0).getSuccess());
        // The successful delete leaves the user with no feed items on the server.
        assertTrue(server.feed.of(USER).isEmpty());
        TestApp.bus().post(new DeleteParkingTicketStarted(ticket));
        // A second delete of the same ticket reports failure, read as the second finish event
        // (index 1).
        assertFalse(awaitEvent(events, DeleteParkingTicketFinished.class, 1).getSuccess());
    }

    @Test
    public void orderStaysUnreadUntilOpened() throws Exception {
        // updateOrder returns true when the event counts as news for the cached order.
        assertTrue(OrderManager.Companion.updateOrder(order("o1", Useractivities.OrderStatus.PENDING, UserActivityEventType.UPDATE), cache));
        // A status change while the order is still unread keeps it flagged.
        assertTrue(OrderManager.Companion.updateOrder(order("o1", Useractivities.OrderStatus.PREPARING, UserActivityEventType.UPDATE), cache));
        // The updated flag marks the order as unread.
        assertTrue(OrderManager.Companion.getList(cache).getOrderList().get(0).getUpdated());

        // Marking an order as read goes through the bus, so the flag clears asynchronously and the
        // test waits for it.
        TestApp.bus().post(new MarkActivityItemReadStarted(UserActivityCase.ORDER, "o1"));
        await(() -> !OrderManager.Companion.getList(cache).getOrderList().get(0).getUpdated());
        // Once read, the same status again is no news; a new status is.
        assertFalse(OrderManager.Companion.updateOrder(order("o1", Useractivities.OrderStatus.PREPARING, UserActivityEventType.UPDATE), cache));
        assertTrue(OrderManager.Companion.updateOrder(order("o1", Useractivities.OrderStatus.READY, UserActivityEventType.UPDATE), cache));
    }

    /** Orders and reviews are listed oldest first, by their created time. */
    @Test
    public void ordersAndReviewsAreListedByCreatedTime() {
        // A minute apart; the later one has the smaller fraction of a second.
        Timestamp first = Timestamp.newBuilder().setSeconds(1700000000L).setNanos(900000000).build();
        Timestamp second = Timestamp.newBuilder().setSeconds(1700000060L).setNanos(100000000).build();
        // The later time is inserted first, so insertion order alone would put the wrong id at the
        // head of the lists.
        for (Timestamp created : List.of(second, first)) {
            // The id is the seconds value, so each item's expected position can be named by its
            // time.
            String id = String.valueOf(created.getSeconds());
            OrderManager.Companion.updateOrder(ActivityStream.newBuilder().setEventType(UserActivityEventType.UPDATE)
                    .setOrder(Useractivities.OrderActivity.newBuilder().setId(id).setCreatedDateUtc(created)).build(), cache);
            ReviewManager.Companion.updateReviews(ActivityStream.newBuilder().setEventType(UserActivityEventType.UPDATE)
                    .setReview(Useractivities.ReviewActivity.newBuilder().setId(id).setCreatedDateUtc(created)).build(), cache);
        }
        // 1700000000 comes first despite its nanos, 900000000, exceeding the later item's
        // 100000000, so the ordering follows the whole time and not just the fraction.
        assertEquals("1700000000", OrderManager.Companion.getList(cache).getOrderList().get(0).getId());
        assertEquals("1700000000", ReviewManager.Companion.getList(cache).getReviewList().get(0).getId());
    }

    @Test
    public void reviewUploadReportsTheServersAnswer() throws Exception {
        RateAndReviewRequestModel model = new RateAndReviewRequestModel();
        model.setMerchantId(merchant.id);
        model.setMerchantSiteId(merchant.siteId);
        model.setClientOrderId("co1");
        model.setValueRating(4);
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new UploadRateAndReviewEventStarted(model));
        // Waits for the finish before reading what the server recorded.
        awaitEvent(events, UploadRateAndReviewEventFinished.class, 0);
        // Stars are sent as 20 points each.
        assertEquals(1, server.feed.ratings.size());
        assertEquals(merchant.id, server.feed.ratings.get(0).merchantId);
        assertEquals(merchant.siteId, server.feed.ratings.get(0).siteId);
        assertEquals("co1", server.feed.ratings.get(0).clientOrderId);
        // 4 stars × 20 = 80 points.
        assertEquals(80, server.feed.ratings.get(0).valueRating);

        // The same order rated again is refused.
        TestApp.bus().post(new UploadRateAndReviewEventStarted(model));
        // A second upload for co1 fails, and the server still holds a single rating.
        awaitEvent(events, UploadRateAndReviewFailed.class, 0);
        assertEquals(1, server.feed.ratings.size());
    }

    /** A review deleted while the device holds no cached reviews still finishes, so listeners are released. */
    @Test
    public void reviewDeleteWithNothingCachedStillFinishes() throws Exception {
        TestApp.Events events = new TestApp.Events();
        // No review r1 is cached, and none was put on the server.
        TestApp.bus().post(new DeleteActivityFeedStarted("r1", false, Collections.emptyList()));
        awaitEvent(events, DeleteActivityFeedFinished.class, 0);
    }
}
