package com.zenlaro.android.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.protobuf.Empty;
import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.event.PaymentEvent;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.grpc.util.OrderManager;
import com.zenlaro.android.grpc.util.ReviewManager;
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
import com.zenlaro.android.home.model.RateAndReviewModel;
import com.zenlaro.android.home.model.RateAndReviewRequestModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import UserActivity.UserActivityFeedServiceGrpc;
import UserActivity.Useractivities;
import UserActivity.Useractivities.ActivityStream;
import UserActivity.Useractivities.ActivityStream.UserActivityCase;
import UserActivity.Useractivities.UserActivityEventType;
import ZapperActivities.ParkingTicketServiceGrpc;
import io.grpc.InsecureServerCredentials;
import io.grpc.ManagedChannelBuilder;
import io.grpc.ManagedChannelProvider;
import io.grpc.ManagedChannelRegistry;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The activity feed against a local gRPC server. The app dials its hosts on port 443 with TLS; the
 * channel provider below points every channel the app builds at the local plain-text server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {
    private static volatile int grpcPort;
    private static boolean providerRegistered;

    public static final class LocalChannels extends ManagedChannelProvider {
        @Override
        protected boolean isAvailable() {
            return true;
        }

        @Override
        protected int priority() {
            return 100;
        }

        @Override
        protected ManagedChannelBuilder<?> builderForAddress(String name, int port) {
            return OkHttpChannelBuilder.forAddress("localhost", grpcPort).usePlaintext();
        }

        @Override
        protected ManagedChannelBuilder<?> builderForTarget(String target) {
            return builderForAddress(target, 0);
        }

        @Override
        protected Collection<Class<? extends SocketAddress>> getSupportedSocketAddressTypes() {
            return Collections.singleton(InetSocketAddress.class);
        }
    }

    private Server grpcServer;
    private MockWebServer restServer;
    private ActivityController<ZapperActivity> controller;
    private final List<ActivityStream> stream = new CopyOnWriteArrayList<>();
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<RecordedRequest> uploads = new CopyOnWriteArrayList<>();
    private CacheRepository cache;
    private GetActivityFeedDataJob job;

    @Before
    public void setUp() throws Exception {
        UserActivityFeedServiceGrpc.UserActivityFeedServiceImplBase feed = new UserActivityFeedServiceGrpc.UserActivityFeedServiceImplBase() {
            @Override
            public void streamActivities(Empty request, StreamObserver<ActivityStream> observer) {
                stream.forEach(observer::onNext);
            }

            @Override
            public void deleteActivity(Useractivities.DeleteActivityRequest request, StreamObserver<Useractivities.DeleteActivityResponse> observer) {
                calls.add("DeleteActivity " + request.getActivityId());
                observer.onNext(Useractivities.DeleteActivityResponse.newBuilder().setIsSuccess(true).build());
                observer.onCompleted();
            }
        };
        ServerServiceDefinition parking = ServerServiceDefinition.builder(ParkingTicketServiceGrpc.SERVICE_NAME)
                .addMethod(ParkingTicketServiceGrpc.getGetParkingTicketPaymentCodeMethod(), ServerCalls.asyncUnaryCall((request, observer) -> {
                    calls.add("GetParkingTicketPaymentCode " + request.getTicketReference());
                    if (!request.getTicketReference().equals("T-9")) {
                        observer.onError(Status.NOT_FOUND.asRuntimeException());
                        return;
                    }
                    // paymentCode = "PAY123" (field 1)
                    observer.onNext(ParkingTicketServiceGrpc.getGetParkingTicketPaymentCodeMethod().parseResponse(
                            new ByteArrayInputStream(new byte[]{10, 6, 'P', 'A', 'Y', '1', '2', '3'})));
                    observer.onCompleted();
                }))
                .addMethod(ParkingTicketServiceGrpc.getDeleteParkingTicketMethod(), ServerCalls.asyncUnaryCall((request, observer) -> {
                    calls.add("DeleteParkingTicket " + request.getTicketReference());
                    // isSuccess = true (field 1)
                    observer.onNext(ParkingTicketServiceGrpc.getDeleteParkingTicketMethod().parseResponse(new ByteArrayInputStream(new byte[]{8, 1})));
                    observer.onCompleted();
                }))
                .build();
        grpcServer = OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create()).addService(feed).addService(parking).build().start();
        grpcPort = grpcServer.getPort();
        if (!providerRegistered) {
            ManagedChannelRegistry.getDefaultRegistry().register(new LocalChannels());
            providerRegistered = true;
        }

        // The app's REST calls: only the review upload is answered, first as a success.
        restServer = TestApp.server(request -> {
            if (!request.getPath().endsWith("/rateandreview")) return new MockResponse().setResponseCode(404);
            uploads.add(request);
            return new MockResponse().setBody("{\"IsSuccess\":" + (uploads.size() == 1) + "}");
        });

        // A registered device that passed OTP; its generated ids sign the gRPC calls.
        TestApp.registered();
        job = new GetActivityFeedDataJob(null);
        BaseZapperApplication.getApplication().component().inject(job);
        job.securityValueProvider.ensureGeneratedDataExists();
        cache = job.cacheRepository;
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
        job.activityFeedGrpcService.shutdown();
        grpcServer.shutdownNow();
        restServer.shutdown();
    }

    /**
     * Like TestApp.waitForClock, but the looper clock runs no faster than the wall clock: the feed
     * flushes streamed items once a second has passed on both.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static ActivityStream order(String id, Useractivities.OrderStatus status, UserActivityEventType type) {
        return ActivityStream.newBuilder().setEventType(type).setOrder(Useractivities.OrderActivity.newBuilder()
                .setId(id).setTitle("Burger Co").setOrderStatus(status).setLineItemCount(2)).build();
    }

    private static <T> T awaitEvent(TestApp.Events events, Class<T> type, int index) throws InterruptedException {
        await(() -> events.posted.stream().filter(type::isInstance).count() > index);
        return type.cast(events.posted.stream().filter(type::isInstance).skip(index).findFirst().get());
    }

    @Test
    public void streamedActivitiesReachTheLandingFeed() throws Exception {
        stream.add(ActivityStream.newBuilder().setEventType(UserActivityEventType.UPDATE).setReview(Useractivities.ReviewActivity.newBuilder()
                .setId("r1").setTitle("Rate Burger Co").setMerchantId(5).setSiteId(7).setClientOrderId("co1")).build());
        stream.add(order("o1", Useractivities.OrderStatus.PREPARING, UserActivityEventType.UPDATE));
        // Pings are not forwarded to the feed.
        stream.add(order("o2", Useractivities.OrderStatus.READY, UserActivityEventType.PING));
        ShadowChoreographer.setPaused(true);
        TestApp.Events events = new TestApp.Events();
        controller = Robolectric.buildActivity(ZapperActivity.class).setup();

        await(() -> events.posted.stream().anyMatch(e -> e instanceof GetActivityFeedDataFinished
                && !((GetActivityFeedDataFinished) e).getReviews().getReviewList().isEmpty()));
        GetActivityFeedDataFinished feed = (GetActivityFeedDataFinished) events.posted.stream().filter(e -> e instanceof GetActivityFeedDataFinished
                && !((GetActivityFeedDataFinished) e).getReviews().getReviewList().isEmpty()).findFirst().get();
        RateAndReviewModel review = feed.getReviews().getReviewList().get(0);
        assertEquals("r1", review.getId());
        assertEquals("Rate Burger Co", review.getTitle());
        assertEquals(5, review.getMerchantId());
        assertTrue(review.getUpdated());
        assertEquals(1, feed.getOrders().getOrderList().size());
        assertEquals("o1", feed.getOrders().getOrderList().get(0).getId());
        assertEquals(Useractivities.OrderStatus.PREPARING_VALUE, feed.getOrders().getOrderList().get(0).getOrderStatus());

        BottomNavigationView tabs = controller.get().findViewById(R.id.bottomNavView);
        await(() -> tabs.getMenu().findItem(R.id.review).isVisible() && tabs.getMenu().findItem(R.id.orders).isVisible()
                && !tabs.getMenu().findItem(R.id.parkingTicket).isVisible());

        // Paying a parking ticket from the feed hands its payment code on to the payment flow.
        TestApp.bus().post(new GetParkingPaymentCodeStarted("T-9"));
        assertEquals("PAY123", awaitEvent(events, PaymentEvent.class, 0).getPayment().qrCode);
    }

    @Test
    public void parkingAndReviewCallsReachTheServer() throws Exception {
        TestApp.Events events = new TestApp.Events();
        // An unknown ticket fails on the server: no code, and not a success.
        TestApp.bus().post(new GetParkingPaymentCodeStarted("T-0"));
        GetParkingPaymentCodeFinished failed = awaitEvent(events, GetParkingPaymentCodeFinished.class, 0);
        assertFalse(failed.getPaymentCode().getSuccess());
        assertEquals("", failed.getPaymentCode().getPaymentCode());

        TestApp.bus().post(new DeleteParkingTicketStarted("T-9"));
        assertTrue(awaitEvent(events, DeleteParkingTicketFinished.class, 0).getSuccess());

        // Deleting a review removes it on the server and from the cached feed.
        ActivityStream.Builder review = ActivityStream.newBuilder().setEventType(UserActivityEventType.UPDATE);
        ReviewManager.Companion.updateReviews(review.setReview(Useractivities.ReviewActivity.newBuilder().setId("r1")).build(), cache);
        ReviewManager.Companion.updateReviews(review.setReview(Useractivities.ReviewActivity.newBuilder().setId("r2")).build(), cache);
        TestApp.bus().post(new DeleteActivityFeedStarted("r1", false, Collections.emptyList()));
        awaitEvent(events, DeleteActivityFeedFinished.class, 0);
        assertEquals(1, ReviewManager.Companion.getList(cache).getReviewList().size());
        assertEquals("r2", ReviewManager.Companion.getList(cache).getReviewList().get(0).getId());
        assertEquals(List.of("GetParkingTicketPaymentCode T-0", "DeleteParkingTicket T-9", "DeleteActivity r1"), calls);
    }

    @Test
    public void orderStaysUnreadUntilOpened() throws Exception {
        assertTrue(OrderManager.Companion.updateOrder(order("o1", Useractivities.OrderStatus.PENDING, UserActivityEventType.UPDATE), cache));
        // A status change while the order is still unread keeps it flagged.
        assertTrue(OrderManager.Companion.updateOrder(order("o1", Useractivities.OrderStatus.PREPARING, UserActivityEventType.UPDATE), cache));
        assertTrue(OrderManager.Companion.getList(cache).getOrderList().get(0).getUpdated());

        TestApp.bus().post(new MarkActivityItemReadStarted(UserActivityCase.ORDER, "o1"));
        await(() -> !OrderManager.Companion.getList(cache).getOrderList().get(0).getUpdated());
        // Once read, the same status again is no news; a new status is.
        assertFalse(OrderManager.Companion.updateOrder(order("o1", Useractivities.OrderStatus.PREPARING, UserActivityEventType.UPDATE), cache));
        assertTrue(OrderManager.Companion.updateOrder(order("o1", Useractivities.OrderStatus.READY, UserActivityEventType.UPDATE), cache));

        OrderManager.Companion.updateOrder(order("o1", Useractivities.OrderStatus.READY, UserActivityEventType.DELETED), cache);
        assertTrue(OrderManager.Companion.getList(cache).getOrderList().isEmpty());
    }

    @Test
    public void reviewUploadReportsTheServersAnswer() throws Exception {
        RateAndReviewRequestModel model = new RateAndReviewRequestModel();
        model.setMerchantId(5);
        model.setMerchantSiteId(7);
        model.setClientOrderId("co1");
        model.setValueRating(4);
        model.setReviewTitle("Rate Burger Co");
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new UploadRateAndReviewEventStarted(model));
        awaitEvent(events, UploadRateAndReviewEventFinished.class, 0);
        assertEquals("POST /apps/v1/merchants/5/sites/rateandreview", uploads.get(0).getMethod() + " " + uploads.get(0).getPath());
        // Stars are sent as 20 points each.
        String body = uploads.get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"SiteId\":7") && body.contains("\"ClientOrderId\":\"co1\"") && body.contains("\"ValueRating\":80"));

        TestApp.bus().post(new UploadRateAndReviewEventStarted(model));
        awaitEvent(events, UploadRateAndReviewFailed.class, 0);
    }
}
