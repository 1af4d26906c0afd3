// protoc --java_out=lite output of parkingticket.proto (package ZapperActivities), cut down to the
// messages and members GrpcService uses.

package ZapperActivities;

public final class Parkingticket {
  private Parkingticket() {}
  public static final class ParkingTicketPaymentRequest extends
      com.google.protobuf.GeneratedMessageLite<
          ParkingTicketPaymentRequest, ParkingTicketPaymentRequest.Builder> {
    private ParkingTicketPaymentRequest() {
      ticketReference_ = "";
    }
    private java.lang.String ticketReference_;
    public java.lang.String getTicketReference() {
      return ticketReference_;
    }
    private void setTicketReference(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      ticketReference_ = value;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ZapperActivities.Parkingticket.ParkingTicketPaymentRequest, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      public Builder setTicketReference(
          java.lang.String value) {
        copyOnWrite();
        instance.setTicketReference(value);
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ZapperActivities.Parkingticket.ParkingTicketPaymentRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "ticketReference_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ZapperActivities.Parkingticket.ParkingTicketPaymentRequest> parser = PARSER;
          if (parser == null) {
            synchronized (ZapperActivities.Parkingticket.ParkingTicketPaymentRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ZapperActivities.Parkingticket.ParkingTicketPaymentRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final ZapperActivities.Parkingticket.ParkingTicketPaymentRequest DEFAULT_INSTANCE;
    static {
      ParkingTicketPaymentRequest defaultInstance = new ParkingTicketPaymentRequest();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ParkingTicketPaymentRequest.class, defaultInstance);
    }

    public static ZapperActivities.Parkingticket.ParkingTicketPaymentRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ParkingTicketPaymentRequest> PARSER;
  }

  public static final class ParkingTicketPaymentResponse extends
      com.google.protobuf.GeneratedMessageLite<
          ParkingTicketPaymentResponse, ParkingTicketPaymentResponse.Builder> {
    private ParkingTicketPaymentResponse() {
      paymentCode_ = "";
      exceptionUrl_ = "";
    }
    private int bitField0_;
    private java.lang.String paymentCode_;
    public boolean hasPaymentCode() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public java.lang.String getPaymentCode() {
      return paymentCode_;
    }

    private java.lang.String exceptionUrl_;
    public java.lang.String getExceptionUrl() {
      return exceptionUrl_;
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ZapperActivities.Parkingticket.ParkingTicketPaymentResponse, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ZapperActivities.Parkingticket.ParkingTicketPaymentResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "paymentCode_",
              "exceptionUrl_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1208\u0000\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ZapperActivities.Parkingticket.ParkingTicketPaymentResponse> parser = PARSER;
          if (parser == null) {
            synchronized (ZapperActivities.Parkingticket.ParkingTicketPaymentResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ZapperActivities.Parkingticket.ParkingTicketPaymentResponse>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final ZapperActivities.Parkingticket.ParkingTicketPaymentResponse DEFAULT_INSTANCE;
    static {
      ParkingTicketPaymentResponse defaultInstance = new ParkingTicketPaymentResponse();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ParkingTicketPaymentResponse.class, defaultInstance);
    }

    public static ZapperActivities.Parkingticket.ParkingTicketPaymentResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ParkingTicketPaymentResponse> PARSER;
  }

  public static final class DeleteParkingTicketRequest extends
      com.google.protobuf.GeneratedMessageLite<
          DeleteParkingTicketRequest, DeleteParkingTicketRequest.Builder> {
    private DeleteParkingTicketRequest() {
      ticketReference_ = "";
    }
    private java.lang.String ticketReference_;
    public java.lang.String getTicketReference() {
      return ticketReference_;
    }
    private void setTicketReference(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      ticketReference_ = value;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ZapperActivities.Parkingticket.DeleteParkingTicketRequest, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      public Builder setTicketReference(
          java.lang.String value) {
        copyOnWrite();
        instance.setTicketReference(value);
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ZapperActivities.Parkingticket.DeleteParkingTicketRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "ticketReference_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ZapperActivities.Parkingticket.DeleteParkingTicketRequest> parser = PARSER;
          if (parser == null) {
            synchronized (ZapperActivities.Parkingticket.DeleteParkingTicketRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ZapperActivities.Parkingticket.DeleteParkingTicketRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final ZapperActivities.Parkingticket.DeleteParkingTicketRequest DEFAULT_INSTANCE;
    static {
      DeleteParkingTicketRequest defaultInstance = new DeleteParkingTicketRequest();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DeleteParkingTicketRequest.class, defaultInstance);
    }

    public static ZapperActivities.Parkingticket.DeleteParkingTicketRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DeleteParkingTicketRequest> PARSER;
  }

  public static final class DeleteParkingTicketResponse extends
      com.google.protobuf.GeneratedMessageLite<
          DeleteParkingTicketResponse, DeleteParkingTicketResponse.Builder> {
    private DeleteParkingTicketResponse() {
    }
    private boolean isSuccess_;
    public boolean getIsSuccess() {
      return isSuccess_;
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ZapperActivities.Parkingticket.DeleteParkingTicketResponse, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ZapperActivities.Parkingticket.DeleteParkingTicketResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "isSuccess_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ZapperActivities.Parkingticket.DeleteParkingTicketResponse> parser = PARSER;
          if (parser == null) {
            synchronized (ZapperActivities.Parkingticket.DeleteParkingTicketResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ZapperActivities.Parkingticket.DeleteParkingTicketResponse>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final ZapperActivities.Parkingticket.DeleteParkingTicketResponse DEFAULT_INSTANCE;
    static {
      DeleteParkingTicketResponse defaultInstance = new DeleteParkingTicketResponse();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DeleteParkingTicketResponse.class, defaultInstance);
    }

    public static ZapperActivities.Parkingticket.DeleteParkingTicketResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DeleteParkingTicketResponse> PARSER;
  }

}
