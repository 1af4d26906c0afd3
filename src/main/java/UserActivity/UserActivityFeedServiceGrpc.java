/*
 * Defines the client and server bindings for a gRPC service with two calls: a server-streaming
 * StreamActivities that takes an Empty request and yields ActivityStream messages, and a unary
 * DeleteActivity. Method descriptors and the service descriptor are built lazily once and then
 * shared. Stubs pass them, with their channel and call options, to ClientCalls. bindService pairs
 * each descriptor with a MethodHandlers instance that routes incoming calls by integer id to an
 * AsyncService implementation. Clients get async, blocking or future stubs from static factories,
 * and servers extend UserActivityFeedServiceImplBase or hand an AsyncService to bindService.
 */
package UserActivity;

import com.google.protobuf.Empty;

public final class UserActivityFeedServiceGrpc {

  /**
   * Private so the class is used only through its static members and nested types.
   */
  private UserActivityFeedServiceGrpc() {}

  /**
   * Used by getServiceDescriptor, while the method getters repeat the same literal, so renaming
   * the service means changing both places.
   */
  public static final String SERVICE_NAME = "UserActivity.UserActivityFeedService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Empty,
      Useractivities.ActivityStream> getStreamActivitiesMethod;

  /**
   * Uses double-checked locking: the volatile field is copied into a local and tested, then tested
   * again under the class lock, so concurrent first callers still build only one descriptor. The
   * full name comes out as "UserActivity.UserActivityFeedService/StreamActivities", and the
   * SERVER_STREAMING type must agree with the ServerCalls and ClientCalls wrappers used for this
   * call.
   */
  public static io.grpc.MethodDescriptor<Empty,
      Useractivities.ActivityStream> getStreamActivitiesMethod() {
    io.grpc.MethodDescriptor<Empty, Useractivities.ActivityStream> getStreamActivitiesMethod;
    if ((getStreamActivitiesMethod = UserActivityFeedServiceGrpc.getStreamActivitiesMethod) == null) {
      synchronized (UserActivityFeedServiceGrpc.class) {
        if ((getStreamActivitiesMethod = UserActivityFeedServiceGrpc.getStreamActivitiesMethod) == null) {
          UserActivityFeedServiceGrpc.getStreamActivitiesMethod = getStreamActivitiesMethod =
              io.grpc.MethodDescriptor.<Empty, Useractivities.ActivityStream>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "UserActivity.UserActivityFeedService", "StreamActivities"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Useractivities.ActivityStream.getDefaultInstance()))
              .build();
        }
      }
    }
    return getStreamActivitiesMethod;
  }

  /**
   * Cached the same way as the StreamActivities descriptor, and null until the first call to its
   * getter.
   */
  private static volatile io.grpc.MethodDescriptor<Useractivities.DeleteActivityRequest,
      Useractivities.DeleteActivityResponse> getDeleteActivityMethod;

  /**
   * Same lazy, locked construction, but typed UNARY. Its marshallers parse bytes through the lite
   * runtime, using the default instances as prototypes.
   */
  public static io.grpc.MethodDescriptor<Useractivities.DeleteActivityRequest,
      Useractivities.DeleteActivityResponse> getDeleteActivityMethod() {
    io.grpc.MethodDescriptor<Useractivities.DeleteActivityRequest, Useractivities.DeleteActivityResponse> getDeleteActivityMethod;
    if ((getDeleteActivityMethod = UserActivityFeedServiceGrpc.getDeleteActivityMethod) == null) {
      synchronized (UserActivityFeedServiceGrpc.class) {
        if ((getDeleteActivityMethod = UserActivityFeedServiceGrpc.getDeleteActivityMethod) == null) {
          UserActivityFeedServiceGrpc.getDeleteActivityMethod = getDeleteActivityMethod =
              io.grpc.MethodDescriptor.<Useractivities.DeleteActivityRequest, Useractivities.DeleteActivityResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "UserActivity.UserActivityFeedService", "DeleteActivity"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Useractivities.DeleteActivityRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Useractivities.DeleteActivityResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteActivityMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static UserActivityFeedServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub construct this concrete stub type around the given
    // channel.
    return UserActivityFeedServiceStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<UserActivityFeedServiceStub>() {
          @java.lang.Override
          public UserActivityFeedServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new UserActivityFeedServiceStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static UserActivityFeedServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the stub whose calls block the calling thread.
    return UserActivityFeedServiceBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<UserActivityFeedServiceBlockingStub>() {
          @java.lang.Override
          public UserActivityFeedServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new UserActivityFeedServiceBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static UserActivityFeedServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the stub that returns ListenableFuture results.
    return UserActivityFeedServiceFutureStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<UserActivityFeedServiceFutureStub>() {
          @java.lang.Override
          public UserActivityFeedServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new UserActivityFeedServiceFutureStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Base class for the server implementation of the service UserActivityFeedService
   */
  public static abstract class UserActivityFeedServiceImplBase implements io.grpc.BindableService, AsyncService {

    /**
     * Final and delegating to the static bindService with this, so subclasses supply behaviour
     * only by overriding the AsyncService methods.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return UserActivityFeedServiceGrpc.bindService(this);
    }
  }

  /**
   * Each default answers the client with an UNIMPLEMENTED status through the observer, so an
   * implementation overrides only the calls it supports and the rest still finish cleanly.
   */
  public static interface AsyncService {

    default void streamActivities(Empty request,
        io.grpc.stub.StreamObserver<Useractivities.ActivityStream> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStreamActivitiesMethod(), responseObserver);
    }

    default void deleteActivity(Useractivities.DeleteActivityRequest request,
        io.grpc.stub.StreamObserver<Useractivities.DeleteActivityResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteActivityMethod(), responseObserver);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service UserActivityFeedService.
   */
  public static final class UserActivityFeedServiceStub extends io.grpc.stub.AbstractAsyncStub<UserActivityFeedServiceStub> {
    /**
     * Private, so instances come only from newStub or from build.
     */
    private UserActivityFeedServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when methods such as withDeadline derive a copy with changed
     * options; returning this subclass keeps the RPC methods available after chaining.
     */
    @java.lang.Override
    protected UserActivityFeedServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new UserActivityFeedServiceStub(channel, callOptions);
    }

    /**
     * Opens a new ClientCall from the stub's current channel and options on every invocation. The
     * observer receives one onNext per streamed message, then onCompleted or onError.
     */
    public void streamActivities(Empty request,
        io.grpc.stub.StreamObserver<Useractivities.ActivityStream> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getStreamActivitiesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Returns at once; the single response or the failure arrives later on the observer.
     */
    public void deleteActivity(Useractivities.DeleteActivityRequest request,
        io.grpc.stub.StreamObserver<Useractivities.DeleteActivityResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteActivityMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service UserActivityFeedService.
   */
  public static final class UserActivityFeedServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<UserActivityFeedServiceBlockingStub> {
    private UserActivityFeedServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected UserActivityFeedServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new UserActivityFeedServiceBlockingStub(channel, callOptions);
    }

    /**
     * The returned iterator blocks in hasNext or next until the next message arrives, and a failed
     * call surfaces as a StatusRuntimeException while iterating.
     */
    public java.util.Iterator<Useractivities.ActivityStream> streamActivities(
        Empty request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getStreamActivitiesMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the response arrives; a non-OK status is thrown as StatusRuntimeException
     * instead of returned.
     */
    public Useractivities.DeleteActivityResponse deleteActivity(Useractivities.DeleteActivityRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteActivityMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service UserActivityFeedService.
   */
  public static final class UserActivityFeedServiceFutureStub extends io.grpc.stub.AbstractFutureStub<UserActivityFeedServiceFutureStub> {
    private UserActivityFeedServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected UserActivityFeedServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new UserActivityFeedServiceFutureStub(channel, callOptions);
    }

    /**
     * A future can carry only one response, so this stub exposes just the unary call;
     * StreamActivities is reached through the async or blocking stubs.
     */
    public com.google.common.util.concurrent.ListenableFuture<Useractivities.DeleteActivityResponse> deleteActivity(
        Useractivities.DeleteActivityRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteActivityMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids drive the switch in MethodHandlers.invoke and must match the ids bindService pairs
   * with each descriptor.
   */
  private static final int METHODID_STREAM_ACTIVITIES = 0;
  private static final int METHODID_DELETE_ACTIVITY = 1;

  /**
   * Implements all four ServerCalls handler interfaces, so one class can back any call shape; the
   * ServerCalls wrapper chosen in bindService decides which invoke overload runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService builds each handler with the type parameters of
     * the descriptor its id belongs to. Any id other than the two constants throws AssertionError.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_STREAM_ACTIVITIES:
          serviceImpl.streamActivities((Empty) request,
              (io.grpc.stub.StreamObserver<Useractivities.ActivityStream>) responseObserver);
          break;
        case METHODID_DELETE_ACTIVITY:
          serviceImpl.deleteActivity((Useractivities.DeleteActivityRequest) request,
              (io.grpc.stub.StreamObserver<Useractivities.DeleteActivityResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    /**
     * Only client-streaming or bidirectional calls reach this overload, and none are registered,
     * so every id ends in AssertionError.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Each handler is wrapped to match its descriptor's type: asyncServerStreamingCall for
   * StreamActivities and asyncUnaryCall for DeleteActivity. The methods added here must match
   * those listed in getServiceDescriptor.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getStreamActivitiesMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              Empty,
              Useractivities.ActivityStream>(
                service, METHODID_STREAM_ACTIVITIES)))
        .addMethod(
          getDeleteActivityMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              Useractivities.DeleteActivityRequest,
              Useractivities.DeleteActivityResponse>(
                service, METHODID_DELETE_ACTIVITY)))
        .build();
  }

  /**
   * Holds the lazily built service descriptor; volatile so a thread that sees it non-null also
   * sees it fully built.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Same double-checked locking as the method getters. They are called while the class lock is
   * held and take that lock again, which is allowed because Java monitors are reentrant, so the
   * service descriptor and its methods share the same descriptor instances.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (UserActivityFeedServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getStreamActivitiesMethod())
              .addMethod(getDeleteActivityMethod())
              .build();
        }
      }
    }
    return result;
  }
}
