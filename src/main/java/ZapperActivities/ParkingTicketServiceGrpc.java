/*
 * Builds the gRPC method descriptors for the parking ticket service's two unary calls and exposes
 * them through a blocking stub bound to a channel. Each descriptor is created lazily, at most once
 * per class load, under double-checked locking on the class object, and uses protobuf-lite
 * marshallers built from the message default instances. Each stub call fetches its descriptor
 * through the matching static getter, so the first call builds it.
 */
package ZapperActivities;

/**
 * Client side of the ZapperActivities.ParkingTicketService gRPC service: its two unary methods
 * and the blocking stub.
 */
public final class ParkingTicketServiceGrpc {

  private ParkingTicketServiceGrpc() {}

  /**
   * generateFullMethodName joins this with a method name using "/", e.g.
   * "ZapperActivities.ParkingTicketService/DeleteParkingTicket", which must match the server's
   * registered path.
   */
  public static final String SERVICE_NAME = "ZapperActivities.ParkingTicketService";

  /**
   * Volatile, so a thread that reads a non-null value also sees the fully built descriptor written
   * under the lock.
   */
  private static volatile io.grpc.MethodDescriptor<Parkingticket.ParkingTicketPaymentRequest,
      Parkingticket.ParkingTicketPaymentResponse> getGetParkingTicketPaymentCodeMethod;

  public static io.grpc.MethodDescriptor<Parkingticket.ParkingTicketPaymentRequest,
      Parkingticket.ParkingTicketPaymentResponse> getGetParkingTicketPaymentCodeMethod() {
    // Copying into a local lets the common path read the volatile field only once and return
    // without taking the lock.
    io.grpc.MethodDescriptor<Parkingticket.ParkingTicketPaymentRequest, Parkingticket.ParkingTicketPaymentResponse> getGetParkingTicketPaymentCodeMethod;
    if ((getGetParkingTicketPaymentCodeMethod = ParkingTicketServiceGrpc.getGetParkingTicketPaymentCodeMethod) == null) {
      synchronized (ParkingTicketServiceGrpc.class) {
        // Re-checked inside the lock because two threads can both pass the outer null check; only
        // the first one to enter builds the descriptor, and the second finds it set.
        if ((getGetParkingTicketPaymentCodeMethod = ParkingTicketServiceGrpc.getGetParkingTicketPaymentCodeMethod) == null) {
          // The chained assignment sets the cache field and the local that is returned, so the
          // caller gets the same instance that later callers will see.
          ParkingTicketServiceGrpc.getGetParkingTicketPaymentCodeMethod = getGetParkingTicketPaymentCodeMethod =
              io.grpc.MethodDescriptor.<Parkingticket.ParkingTicketPaymentRequest, Parkingticket.ParkingTicketPaymentResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  SERVICE_NAME, "GetParkingTicketPaymentCode"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Parkingticket.ParkingTicketPaymentRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Parkingticket.ParkingTicketPaymentResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetParkingTicketPaymentCodeMethod;
  }

  /**
   * Cached the same way as the payment-code descriptor, under the same class lock.
   */
  private static volatile io.grpc.MethodDescriptor<Parkingticket.DeleteParkingTicketRequest,
      Parkingticket.DeleteParkingTicketResponse> getDeleteParkingTicketMethod;

  public static io.grpc.MethodDescriptor<Parkingticket.DeleteParkingTicketRequest,
      Parkingticket.DeleteParkingTicketResponse> getDeleteParkingTicketMethod() {
    io.grpc.MethodDescriptor<Parkingticket.DeleteParkingTicketRequest, Parkingticket.DeleteParkingTicketResponse> getDeleteParkingTicketMethod;
    if ((getDeleteParkingTicketMethod = ParkingTicketServiceGrpc.getDeleteParkingTicketMethod) == null) {
      synchronized (ParkingTicketServiceGrpc.class) {
        if ((getDeleteParkingTicketMethod = ParkingTicketServiceGrpc.getDeleteParkingTicketMethod) == null) {
          ParkingTicketServiceGrpc.getDeleteParkingTicketMethod = getDeleteParkingTicketMethod =
              io.grpc.MethodDescriptor.<Parkingticket.DeleteParkingTicketRequest, Parkingticket.DeleteParkingTicketResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  SERVICE_NAME, "DeleteParkingTicket"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Parkingticket.DeleteParkingTicketRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Parkingticket.DeleteParkingTicketResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteParkingTicketMethod;
  }

  /**
   * Creates a new blocking-style stub that supports unary calls on the service
   */
  public static ParkingTicketServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The factory is how AbstractStub creates the instance while the constructor stays private.
    return ParkingTicketServiceBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<ParkingTicketServiceBlockingStub>() {
          @java.lang.Override
          public ParkingTicketServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ParkingTicketServiceBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service ParkingTicketService.
   */
  public static final class ParkingTicketServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ParkingTicketServiceBlockingStub> {
    private ParkingTicketServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make a copy whenever call options change (for example with a
     * deadline), leaving the original stub unchanged.
     */
    @java.lang.Override
    protected ParkingTicketServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ParkingTicketServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server replies; a non-OK status is thrown as a
     * StatusRuntimeException instead of being returned.
     */
    public Parkingticket.ParkingTicketPaymentResponse getParkingTicketPaymentCode(Parkingticket.ParkingTicketPaymentRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetParkingTicketPaymentCodeMethod(), getCallOptions(), request);
    }

    /**
     * Same blocking behaviour as getParkingTicketPaymentCode, on the DeleteParkingTicket method.
     */
    public Parkingticket.DeleteParkingTicketResponse deleteParkingTicket(Parkingticket.DeleteParkingTicketRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteParkingTicketMethod(), getCallOptions(), request);
    }
  }
}
