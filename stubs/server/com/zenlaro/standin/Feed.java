package com.zenlaro.standin;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Empty;
import com.google.protobuf.Timestamp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import UserActivity.UserActivityFeedServiceGrpc;
import UserActivity.Useractivities.ActivityStream;
import UserActivity.Useractivities.DeleteActivityRequest;
import UserActivity.Useractivities.DeleteActivityResponse;
import UserActivity.Useractivities.ParkingTicketActivity;
import UserActivity.Useractivities.UserActivityEventType;
import ZapperActivities.ParkingTicketServiceGrpc;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.InsecureServerCredentials;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in backend area: the activity feed, a gRPC server (plain text, port 8081) streaming each
 * user's orders, reviews and parking tickets with their changes, deleting them and issuing parking
 * payment codes; and rate-and-review uploads over HTTP.
 */
public final class Feed implements StandInServer.Area {
    public static final int GRPC_PORT = 8081;
    private static final Metadata.Key<String> DEVICE_ID = Metadata.Key.of("deviceid", Metadata.ASCII_STRING_MARSHALLER);
    private static final Context.Key<String> USER = Context.key("user");

    private final StandInServer server;
    private final AtomicLong ids = new AtomicLong();
    /** Each user's activities by id, in the order they were put in. */
    private final Map<String, Map<String, ActivityStream>> activities = new HashMap<>();
    /** The merchant and amount due (cents) of each parking ticket, by ticket reference. */
    private final Map<String, Due> due = new ConcurrentHashMap<>();
    /** Open activity streams and their users. */
    private final Map<StreamObserver<ActivityStream>, String> streams = new LinkedHashMap<>();
    /** Every rating uploaded. */
    public final List<Rating> ratings = new CopyOnWriteArrayList<>();
    private Server grpc;

    private record Due(Merchants.Merchant merchant, long cents) {
    }

    public static final class Rating {
        public String user;
        public int merchantId;
        @SerializedName("SiteId") public long siteId;
        @SerializedName("ClientOrderId") public String clientOrderId;
        /** Points, 20 a star. */
        @SerializedName("ValueRating") public int valueRating;
    }

    Feed(StandInServer server) {
        this.server = server;
    }

    /**
     * Puts the activity (an order, review or parking ticket) into the user's feed and streams it
     * to the user's open streams: without an id it is new (the id is generated, created now), with
     * one it replaces the activity of that id.
     */
    public synchronized ActivityStream put(String user, ActivityStream.Builder activity) {
        activity.setEventType(UserActivityEventType.UPDATE);
        if (id(activity.build()).isEmpty()) {
            String id = String.valueOf(ids.incrementAndGet());
            Timestamp now = now();
            switch (activity.getUserActivityCase()) {
                case ORDER -> activity.setOrder(activity.getOrder().toBuilder().setId(id).setCreatedDateUtc(now));
                case REVIEW -> activity.setReview(activity.getReview().toBuilder().setId(id).setCreatedDateUtc(now));
                default -> activity.setParkingTicket(activity.getParkingTicket().toBuilder().setId(id).setCreatedDateUtc(now));
            }
        }
        ActivityStream stored = activity.build();
        activities.computeIfAbsent(user, u -> new LinkedHashMap<>()).put(id(stored), stored);
        send(user, stored);
        return stored;
    }

    /** A parking ticket at the merchant's car park, entered now, with the amount due (cents). */
    public ParkingTicketActivity ticket(String user, Merchants.Merchant merchant, long cents) {
        String reference = "T" + ids.incrementAndGet();
        due.put(reference, new Due(merchant, cents));
        return put(user, ActivityStream.newBuilder().setParkingTicket(ParkingTicketActivity.newBuilder()
                .setTicketReference(reference).setTitle(merchant.name).setEntryDateUtc(now()))).getParkingTicket();
    }

    /** Removes the user's activity and tells the user's open streams; false when there is none. */
    public synchronized boolean delete(String user, String id) {
        ActivityStream removed = activities.getOrDefault(user, Map.of()).remove(id);
        if (removed != null) {
            send(user, removed.toBuilder().setEventType(UserActivityEventType.DELETED).build());
        }
        return removed != null;
    }

    /** The user's activities. */
    public synchronized List<ActivityStream> of(String user) {
        return new ArrayList<>(activities.getOrDefault(user, Map.of()).values());
    }

    /** A keep-alive ping on every open stream. */
    public synchronized void ping() {
        streams.keySet().forEach(s -> s.onNext(ActivityStream.newBuilder().setEventType(UserActivityEventType.PING).build()));
    }

    private void send(String user, ActivityStream activity) {
        streams.forEach((stream, streamUser) -> {
            if (streamUser.equals(user)) stream.onNext(activity);
        });
    }

    private static String id(ActivityStream activity) {
        return switch (activity.getUserActivityCase()) {
            case ORDER -> activity.getOrder().getId();
            case REVIEW -> activity.getReview().getId();
            case PARKINGTICKET -> activity.getParkingTicket().getId();
            default -> "";
        };
    }

    private static Timestamp now() {
        long millis = System.currentTimeMillis();
        return Timestamp.newBuilder().setSeconds(millis / 1000).setNanos((int) (millis % 1000) * 1_000_000).build();
    }

    /** Opens a stream: the user's activities so far, then each change. */
    private synchronized void open(String user, StreamObserver<ActivityStream> stream) {
        ((ServerCallStreamObserver<ActivityStream>) stream).setOnCancelHandler(() -> {
            synchronized (this) {
                streams.remove(stream);
            }
        });
        of(user).forEach(stream::onNext);
        streams.put(stream, user);
    }

    /** The user's parking ticket of that reference, or null. */
    private ActivityStream ticketOf(String user, String reference) {
        return of(user).stream().filter(a -> a.getUserActivityCase() == ActivityStream.UserActivityCase.PARKINGTICKET
                && a.getParkingTicket().getTicketReference().equals(reference)).findFirst().orElse(null);
    }

    /** A response of the client-side message classes (which have no setters) from its field 1. */
    private static <T> T response(MethodDescriptor<?, T> method, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            if (value instanceof String text) out.writeString(1, text);
            else out.writeBool(1, (Boolean) value);
            out.flush();
            return method.parseResponse(new ByteArrayInputStream(bytes.toByteArray()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The caller by its device; others are refused. */
    private final ServerInterceptor caller = new ServerInterceptor() {
        @Override
        public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
            String user = server.accounts.deviceUsers.get(String.valueOf(headers.get(DEVICE_ID)));
            if (user == null) {
                call.close(Status.UNAUTHENTICATED, new Metadata());
                return new ServerCall.Listener<>() {
                };
            }
            return Contexts.interceptCall(Context.current().withValue(USER, user), call, headers, next);
        }
    };

    void start() throws IOException {
        UserActivityFeedServiceGrpc.UserActivityFeedServiceImplBase feed = new UserActivityFeedServiceGrpc.UserActivityFeedServiceImplBase() {
            @Override
            public void streamActivities(Empty request, StreamObserver<ActivityStream> observer) {
                open(USER.get(), observer);
            }

            @Override
            public void deleteActivity(DeleteActivityRequest request, StreamObserver<DeleteActivityResponse> observer) {
                observer.onNext(DeleteActivityResponse.newBuilder().setIsSuccess(delete(USER.get(), request.getActivityId())).build());
                observer.onCompleted();
            }
        };
        ServerServiceDefinition parking = ServerServiceDefinition.builder(ParkingTicketServiceGrpc.SERVICE_NAME)
                .addMethod(ParkingTicketServiceGrpc.getGetParkingTicketPaymentCodeMethod(), ServerCalls.asyncUnaryCall((request, observer) -> {
                    Due ticket = ticketOf(USER.get(), request.getTicketReference()) == null ? null : due.get(request.getTicketReference());
                    if (ticket == null) {
                        observer.onError(Status.NOT_FOUND.asRuntimeException());
                        return;
                    }
                    observer.onNext(response(ParkingTicketServiceGrpc.getGetParkingTicketPaymentCodeMethod(),
                            server.payments.issueCode(ticket.merchant(), ticket.cents())));
                    observer.onCompleted();
                }))
                .addMethod(ParkingTicketServiceGrpc.getDeleteParkingTicketMethod(), ServerCalls.asyncUnaryCall((request, observer) -> {
                    ActivityStream ticket = ticketOf(USER.get(), request.getTicketReference());
                    observer.onNext(response(ParkingTicketServiceGrpc.getDeleteParkingTicketMethod(), ticket != null && delete(USER.get(), id(ticket))));
                    observer.onCompleted();
                }))
                .build();
        grpc = OkHttpServerBuilder.forPort(GRPC_PORT, InsecureServerCredentials.create())
                .addService(feed).addService(parking).intercept(caller).build().start();
    }

    void shutdown() throws IOException {
        try {
            grpc.shutdownNow().awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    @Override
    public MockResponse serve(Request request) {
        Map<String, String> path = request.match("POST /apps/v1/merchants/{merchantId}/sites/rateandreview");
        if (path == null) {
            return null;
        }
        Rating rating = server.gson.fromJson(request.body, Rating.class);
        rating.user = server.accounts.user(request);
        rating.merchantId = Integer.parseInt(path.get("merchantId"));
        // An order is rated once.
        boolean first = ratings.stream().noneMatch(r -> Objects.equals(r.clientOrderId, rating.clientOrderId));
        if (first) {
            ratings.add(rating);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("IsSuccess", first);
        return server.json(answer);
    }
}
