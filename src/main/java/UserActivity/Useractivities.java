package UserActivity;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

public final class Useractivities {
  private Useractivities() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * <pre>
   *	State of the user activity stream.
   * </pre>
   *
   * Protobuf enum {@code useractivities.UserActivityEventType}
   */
  public enum UserActivityEventType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>DELETED = 0;</code>
     */
    DELETED(0),
    /**
     * <code>UPDATE = 1;</code>
     */
    UPDATE(1),
    /**
     * <code>PING = 2;</code>
     */
    PING(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>DELETED = 0;</code>
     */
    public static final int DELETED_VALUE = 0;
    /**
     * <code>UPDATE = 1;</code>
     */
    public static final int UPDATE_VALUE = 1;
    /**
     * <code>PING = 2;</code>
     */
    public static final int PING_VALUE = 2;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static UserActivityEventType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static UserActivityEventType forNumber(int value) {
      switch (value) {
        case 0: return DELETED;
        case 1: return UPDATE;
        case 2: return PING;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<UserActivityEventType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        UserActivityEventType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<UserActivityEventType>() {
            @java.lang.Override
            public UserActivityEventType findValueByNumber(int number) {
              return UserActivityEventType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return UserActivityEventTypeVerifier.INSTANCE;
    }

    private static final class UserActivityEventTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new UserActivityEventTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return UserActivityEventType.forNumber(number) != null;
            }
          };

    private final int value;

    private UserActivityEventType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:useractivities.UserActivityEventType)
  }

  public interface ReviewActivityOrBuilder extends
      // @@protoc_insertion_point(interface_extends:useractivities.ReviewActivity)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @return The id.
     */
    java.lang.String getId();
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>int32 rating = 2;</code>
     * @return Whether the rating field is set.
     */
    boolean hasRating();
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>int32 rating = 2;</code>
     * @return The rating.
     */
    int getRating();

    /**
     * <code>string title = 3;</code>
     * @return The title.
     */
    java.lang.String getTitle();
    /**
     * <code>string title = 3;</code>
     * @return The bytes for title.
     */
    ByteString
        getTitleBytes();

    /**
     * <code>string clientOrderId = 4;</code>
     * @return The clientOrderId.
     */
    java.lang.String getClientOrderId();
    /**
     * <code>string clientOrderId = 4;</code>
     * @return The bytes for clientOrderId.
     */
    ByteString
        getClientOrderIdBytes();

    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>string comment = 5;</code>
     * @return Whether the comment field is set.
     */
    boolean hasComment();
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>string comment = 5;</code>
     * @return The comment.
     */
    java.lang.String getComment();
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>string comment = 5;</code>
     * @return The bytes for comment.
     */
    ByteString
        getCommentBytes();

    /**
     * <code>int32 merchantId = 6;</code>
     * @return The merchantId.
     */
    int getMerchantId();

    /**
     * <code>int32 siteId = 7;</code>
     * @return The siteId.
     */
    int getSiteId();

    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
     * @return Whether the createdDateUtc field is set.
     */
    boolean hasCreatedDateUtc();
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
     * @return The createdDateUtc.
     */
    Timestamp getCreatedDateUtc();
  }
  /**
   * <pre>
   * Message describing a review activity in the stream.
   * This is embedded into a Oneof in the root message for typing.
   * </pre>
   *
   * Protobuf type {@code useractivities.ReviewActivity}
   */
  public static final class ReviewActivity extends
      com.google.protobuf.GeneratedMessageLite<
          ReviewActivity, ReviewActivity.Builder> implements
      // @@protoc_insertion_point(message_implements:useractivities.ReviewActivity)
      ReviewActivityOrBuilder {
    private ReviewActivity() {
      id_ = "";
      title_ = "";
      clientOrderId_ = "";
      comment_ = "";
    }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_;
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
      return id_;
    }
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @java.lang.Override
    public ByteString
        getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
        java.lang.String value) {
      value.getClass();
  
      id_ = value;
    }
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int RATING_FIELD_NUMBER = 2;
    private int rating_;
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>int32 rating = 2;</code>
     * @return Whether the rating field is set.
     */
    @java.lang.Override
    public boolean hasRating() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>int32 rating = 2;</code>
     * @return The rating.
     */
    @java.lang.Override
    public int getRating() {
      return rating_;
    }
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>int32 rating = 2;</code>
     * @param value The rating to set.
     */
    private void setRating(int value) {
      bitField0_ |= 0x00000001;
      rating_ = value;
    }
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>int32 rating = 2;</code>
     */
    private void clearRating() {
      bitField0_ = (bitField0_ & ~0x00000001);
      rating_ = 0;
    }

    public static final int TITLE_FIELD_NUMBER = 3;
    private java.lang.String title_;
    /**
     * <code>string title = 3;</code>
     * @return The title.
     */
    @java.lang.Override
    public java.lang.String getTitle() {
      return title_;
    }
    /**
     * <code>string title = 3;</code>
     * @return The bytes for title.
     */
    @java.lang.Override
    public ByteString
        getTitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    /**
     * <code>string title = 3;</code>
     * @param value The title to set.
     */
    private void setTitle(
        java.lang.String value) {
      value.getClass();
  
      title_ = value;
    }
    /**
     * <code>string title = 3;</code>
     */
    private void clearTitle() {

      title_ = getDefaultInstance().getTitle();
    }
    /**
     * <code>string title = 3;</code>
     * @param value The bytes for title to set.
     */
    private void setTitleBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      title_ = value.toStringUtf8();

    }

    public static final int CLIENTORDERID_FIELD_NUMBER = 4;
    private java.lang.String clientOrderId_;
    /**
     * <code>string clientOrderId = 4;</code>
     * @return The clientOrderId.
     */
    @java.lang.Override
    public java.lang.String getClientOrderId() {
      return clientOrderId_;
    }
    /**
     * <code>string clientOrderId = 4;</code>
     * @return The bytes for clientOrderId.
     */
    @java.lang.Override
    public ByteString
        getClientOrderIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientOrderId_);
    }
    /**
     * <code>string clientOrderId = 4;</code>
     * @param value The clientOrderId to set.
     */
    private void setClientOrderId(
        java.lang.String value) {
      value.getClass();
  
      clientOrderId_ = value;
    }
    /**
     * <code>string clientOrderId = 4;</code>
     */
    private void clearClientOrderId() {

      clientOrderId_ = getDefaultInstance().getClientOrderId();
    }
    /**
     * <code>string clientOrderId = 4;</code>
     * @param value The bytes for clientOrderId to set.
     */
    private void setClientOrderIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      clientOrderId_ = value.toStringUtf8();

    }

    public static final int COMMENT_FIELD_NUMBER = 5;
    private java.lang.String comment_;
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>string comment = 5;</code>
     * @return Whether the comment field is set.
     */
    @java.lang.Override
    public boolean hasComment() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>string comment = 5;</code>
     * @return The comment.
     */
    @java.lang.Override
    public java.lang.String getComment() {
      return comment_;
    }
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>string comment = 5;</code>
     * @return The bytes for comment.
     */
    @java.lang.Override
    public ByteString
        getCommentBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(comment_);
    }
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>string comment = 5;</code>
     * @param value The comment to set.
     */
    private void setComment(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      comment_ = value;
    }
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>string comment = 5;</code>
     */
    private void clearComment() {
      bitField0_ = (bitField0_ & ~0x00000002);
      comment_ = getDefaultInstance().getComment();
    }
    /**
     * <pre>
     * Optional
     * </pre>
     *
     * <code>string comment = 5;</code>
     * @param value The bytes for comment to set.
     */
    private void setCommentBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      comment_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int MERCHANTID_FIELD_NUMBER = 6;
    private int merchantId_;
    /**
     * <code>int32 merchantId = 6;</code>
     * @return The merchantId.
     */
    @java.lang.Override
    public int getMerchantId() {
      return merchantId_;
    }
    /**
     * <code>int32 merchantId = 6;</code>
     * @param value The merchantId to set.
     */
    private void setMerchantId(int value) {
      
      merchantId_ = value;
    }
    /**
     * <code>int32 merchantId = 6;</code>
     */
    private void clearMerchantId() {
      
      merchantId_ = 0;
    }

    public static final int SITEID_FIELD_NUMBER = 7;
    private int siteId_;
    /**
     * <code>int32 siteId = 7;</code>
     * @return The siteId.
     */
    @java.lang.Override
    public int getSiteId() {
      return siteId_;
    }
    /**
     * <code>int32 siteId = 7;</code>
     * @param value The siteId to set.
     */
    private void setSiteId(int value) {
      
      siteId_ = value;
    }
    /**
     * <code>int32 siteId = 7;</code>
     */
    private void clearSiteId() {
      
      siteId_ = 0;
    }

    public static final int CREATEDDATEUTC_FIELD_NUMBER = 8;
    private Timestamp createdDateUtc_;
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
     * @return Whether the createdDateUtc field is set.
     */
    @java.lang.Override
    public boolean hasCreatedDateUtc() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
     * @return The createdDateUtc.
     */
    @java.lang.Override
    public Timestamp getCreatedDateUtc() {
      return createdDateUtc_ == null ? Timestamp.getDefaultInstance() : createdDateUtc_;
    }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
     */
    private void setCreatedDateUtc(Timestamp value) {
      value.getClass();
  createdDateUtc_ = value;
      bitField0_ |= 0x00000004;
      }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
     */
    private void mergeCreatedDateUtc(Timestamp value) {
      value.getClass();
  if (createdDateUtc_ != null &&
          createdDateUtc_ != Timestamp.getDefaultInstance()) {
        createdDateUtc_ =
          Timestamp.newBuilder(createdDateUtc_).mergeFrom(value).buildPartial();
      } else {
        createdDateUtc_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
     */
    private void clearCreatedDateUtc() {  createdDateUtc_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static Useractivities.ReviewActivity parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.ReviewActivity parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.ReviewActivity parseFrom(
        ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.ReviewActivity parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.ReviewActivity parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.ReviewActivity parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.ReviewActivity parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.ReviewActivity parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.ReviewActivity parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Useractivities.ReviewActivity parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.ReviewActivity parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.ReviewActivity parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Useractivities.ReviewActivity prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Message describing a review activity in the stream.
     * This is embedded into a Oneof in the root message for typing.
     * </pre>
     *
     * Protobuf type {@code useractivities.ReviewActivity}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Useractivities.ReviewActivity, Builder> implements
        // @@protoc_insertion_point(builder_implements:useractivities.ReviewActivity)
        Useractivities.ReviewActivityOrBuilder {
      // Construct using Useractivities.ReviewActivity.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * Activity ID
       * </pre>
       *
       * <code>string id = 1;</code>
       * @return The id.
       */
      @java.lang.Override
      public java.lang.String getId() {
        return instance.getId();
      }
      /**
       * <pre>
       * Activity ID
       * </pre>
       *
       * <code>string id = 1;</code>
       * @return The bytes for id.
       */
      @java.lang.Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <pre>
       * Activity ID
       * </pre>
       *
       * <code>string id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
          java.lang.String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <pre>
       * Activity ID
       * </pre>
       *
       * <code>string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <pre>
       * Activity ID
       * </pre>
       *
       * <code>string id = 1;</code>
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * Optional
       * </pre>
       *
       * <code>int32 rating = 2;</code>
       * @return Whether the rating field is set.
       */
      @java.lang.Override
      public boolean hasRating() {
        return instance.hasRating();
      }
      /**
       * <pre>
       * Optional
       * </pre>
       *
       * <code>int32 rating = 2;</code>
       * @return The rating.
       */
      @java.lang.Override
      public int getRating() {
        return instance.getRating();
      }
      /**
       * <pre>
       * Optional
       * </pre>
       *
       * <code>int32 rating = 2;</code>
       * @param value The rating to set.
       * @return This builder for chaining.
       */
      public Builder setRating(int value) {
        copyOnWrite();
        instance.setRating(value);
        return this;
      }
      /**
       * <pre>
       * Optional
       * </pre>
       *
       * <code>int32 rating = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearRating() {
        copyOnWrite();
        instance.clearRating();
        return this;
      }

      /**
       * <code>string title = 3;</code>
       * @return The title.
       */
      @java.lang.Override
      public java.lang.String getTitle() {
        return instance.getTitle();
      }
      /**
       * <code>string title = 3;</code>
       * @return The bytes for title.
       */
      @java.lang.Override
      public ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      /**
       * <code>string title = 3;</code>
       * @param value The title to set.
       * @return This builder for chaining.
       */
      public Builder setTitle(
          java.lang.String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>string title = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      /**
       * <code>string title = 3;</code>
       * @param value The bytes for title to set.
       * @return This builder for chaining.
       */
      public Builder setTitleBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      /**
       * <code>string clientOrderId = 4;</code>
       * @return The clientOrderId.
       */
      @java.lang.Override
      public java.lang.String getClientOrderId() {
        return instance.getClientOrderId();
      }
      /**
       * <code>string clientOrderId = 4;</code>
       * @return The bytes for clientOrderId.
       */
      @java.lang.Override
      public ByteString
          getClientOrderIdBytes() {
        return instance.getClientOrderIdBytes();
      }
      /**
       * <code>string clientOrderId = 4;</code>
       * @param value The clientOrderId to set.
       * @return This builder for chaining.
       */
      public Builder setClientOrderId(
          java.lang.String value) {
        copyOnWrite();
        instance.setClientOrderId(value);
        return this;
      }
      /**
       * <code>string clientOrderId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearClientOrderId() {
        copyOnWrite();
        instance.clearClientOrderId();
        return this;
      }
      /**
       * <code>string clientOrderId = 4;</code>
       * @param value The bytes for clientOrderId to set.
       * @return This builder for chaining.
       */
      public Builder setClientOrderIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setClientOrderIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * Optional
       * </pre>
       *
       * <code>string comment = 5;</code>
       * @return Whether the comment field is set.
       */
      @java.lang.Override
      public boolean hasComment() {
        return instance.hasComment();
      }
      /**
       * <pre>
       * Optional
       * </pre>
       *
       * <code>string comment = 5;</code>
       * @return The comment.
       */
      @java.lang.Override
      public java.lang.String getComment() {
        return instance.getComment();
      }
      /**
       * <pre>
       * Optional
       * </pre>
       *
       * <code>string comment = 5;</code>
       * @return The bytes for comment.
       */
      @java.lang.Override
      public ByteString
          getCommentBytes() {
        return instance.getCommentBytes();
      }
      /**
       * <pre>
       * Optional
       * </pre>
       *
       * <code>string comment = 5;</code>
       * @param value The comment to set.
       * @return This builder for chaining.
       */
      public Builder setComment(
          java.lang.String value) {
        copyOnWrite();
        instance.setComment(value);
        return this;
      }
      /**
       * <pre>
       * Optional
       * </pre>
       *
       * <code>string comment = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearComment() {
        copyOnWrite();
        instance.clearComment();
        return this;
      }
      /**
       * <pre>
       * Optional
       * </pre>
       *
       * <code>string comment = 5;</code>
       * @param value The bytes for comment to set.
       * @return This builder for chaining.
       */
      public Builder setCommentBytes(
          ByteString value) {
        copyOnWrite();
        instance.setCommentBytes(value);
        return this;
      }

      /**
       * <code>int32 merchantId = 6;</code>
       * @return The merchantId.
       */
      @java.lang.Override
      public int getMerchantId() {
        return instance.getMerchantId();
      }
      /**
       * <code>int32 merchantId = 6;</code>
       * @param value The merchantId to set.
       * @return This builder for chaining.
       */
      public Builder setMerchantId(int value) {
        copyOnWrite();
        instance.setMerchantId(value);
        return this;
      }
      /**
       * <code>int32 merchantId = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearMerchantId() {
        copyOnWrite();
        instance.clearMerchantId();
        return this;
      }

      /**
       * <code>int32 siteId = 7;</code>
       * @return The siteId.
       */
      @java.lang.Override
      public int getSiteId() {
        return instance.getSiteId();
      }
      /**
       * <code>int32 siteId = 7;</code>
       * @param value The siteId to set.
       * @return This builder for chaining.
       */
      public Builder setSiteId(int value) {
        copyOnWrite();
        instance.setSiteId(value);
        return this;
      }
      /**
       * <code>int32 siteId = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearSiteId() {
        copyOnWrite();
        instance.clearSiteId();
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
       * @return Whether the createdDateUtc field is set.
       */
      @java.lang.Override
      public boolean hasCreatedDateUtc() {
        return instance.hasCreatedDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
       * @return The createdDateUtc.
       */
      @java.lang.Override
      public Timestamp getCreatedDateUtc() {
        return instance.getCreatedDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
       */
      public Builder setCreatedDateUtc(Timestamp value) {
        copyOnWrite();
        instance.setCreatedDateUtc(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
       */
      public Builder setCreatedDateUtc(
          Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setCreatedDateUtc(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
       */
      public Builder mergeCreatedDateUtc(Timestamp value) {
        copyOnWrite();
        instance.mergeCreatedDateUtc(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 8;</code>
       */
      public Builder clearCreatedDateUtc() {  copyOnWrite();
        instance.clearCreatedDateUtc();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:useractivities.ReviewActivity)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Useractivities.ReviewActivity();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "id_",
              "rating_",
              "title_",
              "clientOrderId_",
              "comment_",
              "merchantId_",
              "siteId_",
              "createdDateUtc_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u1004\u0000\u0003\u0208\u0004\u0208\u0005" +
                "\u1208\u0001\u0006\u0004\u0007\u0004\b\u1009\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Useractivities.ReviewActivity> parser = PARSER;
          if (parser == null) {
            synchronized (Useractivities.ReviewActivity.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Useractivities.ReviewActivity>(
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


    // @@protoc_insertion_point(class_scope:useractivities.ReviewActivity)
    private static final Useractivities.ReviewActivity DEFAULT_INSTANCE;
    static {
      Useractivities.ReviewActivity defaultInstance = new Useractivities.ReviewActivity();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Useractivities.ReviewActivity.class, defaultInstance);
    }

    public static Useractivities.ReviewActivity getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ReviewActivity> PARSER;

    public static com.google.protobuf.Parser<ReviewActivity> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ParkingTicketActivityOrBuilder extends
      // @@protoc_insertion_point(interface_extends:useractivities.ParkingTicketActivity)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    java.lang.String getId();
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * <pre>
     * Parking ticket reference
     * </pre>
     *
     * <code>string ticketReference = 2;</code>
     * @return The ticketReference.
     */
    java.lang.String getTicketReference();
    /**
     * <pre>
     * Parking ticket reference
     * </pre>
     *
     * <code>string ticketReference = 2;</code>
     * @return The bytes for ticketReference.
     */
    ByteString
        getTicketReferenceBytes();

    /**
     * <code>string title = 3;</code>
     * @return The title.
     */
    java.lang.String getTitle();
    /**
     * <code>string title = 3;</code>
     * @return The bytes for title.
     */
    ByteString
        getTitleBytes();

    /**
     * <pre>
     * Parking ticket image url
     * </pre>
     *
     * <code>string imageUrl = 4;</code>
     * @return The imageUrl.
     */
    java.lang.String getImageUrl();
    /**
     * <pre>
     * Parking ticket image url
     * </pre>
     *
     * <code>string imageUrl = 4;</code>
     * @return The bytes for imageUrl.
     */
    ByteString
        getImageUrlBytes();

    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
     * @return Whether the createdDateUtc field is set.
     */
    boolean hasCreatedDateUtc();
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
     * @return The createdDateUtc.
     */
    Timestamp getCreatedDateUtc();

    /**
     * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
     * @return Whether the entryDateUtc field is set.
     */
    boolean hasEntryDateUtc();
    /**
     * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
     * @return The entryDateUtc.
     */
    Timestamp getEntryDateUtc();

    /**
     * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
     * @return Whether the exitDateUtc field is set.
     */
    boolean hasExitDateUtc();
    /**
     * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
     * @return The exitDateUtc.
     */
    Timestamp getExitDateUtc();

    /**
     * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
     * @return Whether the rateEndDateUtc field is set.
     */
    boolean hasRateEndDateUtc();
    /**
     * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
     * @return The rateEndDateUtc.
     */
    Timestamp getRateEndDateUtc();

    /**
     * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
     * @return Whether the lastPaymentDateUtc field is set.
     */
    boolean hasLastPaymentDateUtc();
    /**
     * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
     * @return The lastPaymentDateUtc.
     */
    Timestamp getLastPaymentDateUtc();
  }
  /**
   * <pre>
   * Models a parking ticket
   * </pre>
   *
   * Protobuf type {@code useractivities.ParkingTicketActivity}
   */
  public static final class ParkingTicketActivity extends
      com.google.protobuf.GeneratedMessageLite<
          ParkingTicketActivity, ParkingTicketActivity.Builder> implements
      // @@protoc_insertion_point(message_implements:useractivities.ParkingTicketActivity)
      ParkingTicketActivityOrBuilder {
    private ParkingTicketActivity() {
      id_ = "";
      ticketReference_ = "";
      title_ = "";
      imageUrl_ = "";
    }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_;
    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
      return id_;
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @java.lang.Override
    public ByteString
        getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
        java.lang.String value) {
      value.getClass();
  
      id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int TICKETREFERENCE_FIELD_NUMBER = 2;
    private java.lang.String ticketReference_;
    /**
     * <pre>
     * Parking ticket reference
     * </pre>
     *
     * <code>string ticketReference = 2;</code>
     * @return The ticketReference.
     */
    @java.lang.Override
    public java.lang.String getTicketReference() {
      return ticketReference_;
    }
    /**
     * <pre>
     * Parking ticket reference
     * </pre>
     *
     * <code>string ticketReference = 2;</code>
     * @return The bytes for ticketReference.
     */
    @java.lang.Override
    public ByteString
        getTicketReferenceBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ticketReference_);
    }
    /**
     * <pre>
     * Parking ticket reference
     * </pre>
     *
     * <code>string ticketReference = 2;</code>
     * @param value The ticketReference to set.
     */
    private void setTicketReference(
        java.lang.String value) {
      value.getClass();
  
      ticketReference_ = value;
    }
    /**
     * <pre>
     * Parking ticket reference
     * </pre>
     *
     * <code>string ticketReference = 2;</code>
     */
    private void clearTicketReference() {

      ticketReference_ = getDefaultInstance().getTicketReference();
    }
    /**
     * <pre>
     * Parking ticket reference
     * </pre>
     *
     * <code>string ticketReference = 2;</code>
     * @param value The bytes for ticketReference to set.
     */
    private void setTicketReferenceBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      ticketReference_ = value.toStringUtf8();

    }

    public static final int TITLE_FIELD_NUMBER = 3;
    private java.lang.String title_;
    /**
     * <code>string title = 3;</code>
     * @return The title.
     */
    @java.lang.Override
    public java.lang.String getTitle() {
      return title_;
    }
    /**
     * <code>string title = 3;</code>
     * @return The bytes for title.
     */
    @java.lang.Override
    public ByteString
        getTitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    /**
     * <code>string title = 3;</code>
     * @param value The title to set.
     */
    private void setTitle(
        java.lang.String value) {
      value.getClass();
  
      title_ = value;
    }
    /**
     * <code>string title = 3;</code>
     */
    private void clearTitle() {

      title_ = getDefaultInstance().getTitle();
    }
    /**
     * <code>string title = 3;</code>
     * @param value The bytes for title to set.
     */
    private void setTitleBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      title_ = value.toStringUtf8();

    }

    public static final int IMAGEURL_FIELD_NUMBER = 4;
    private java.lang.String imageUrl_;
    /**
     * <pre>
     * Parking ticket image url
     * </pre>
     *
     * <code>string imageUrl = 4;</code>
     * @return The imageUrl.
     */
    @java.lang.Override
    public java.lang.String getImageUrl() {
      return imageUrl_;
    }
    /**
     * <pre>
     * Parking ticket image url
     * </pre>
     *
     * <code>string imageUrl = 4;</code>
     * @return The bytes for imageUrl.
     */
    @java.lang.Override
    public ByteString
        getImageUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(imageUrl_);
    }
    /**
     * <pre>
     * Parking ticket image url
     * </pre>
     *
     * <code>string imageUrl = 4;</code>
     * @param value The imageUrl to set.
     */
    private void setImageUrl(
        java.lang.String value) {
      value.getClass();
  
      imageUrl_ = value;
    }
    /**
     * <pre>
     * Parking ticket image url
     * </pre>
     *
     * <code>string imageUrl = 4;</code>
     */
    private void clearImageUrl() {

      imageUrl_ = getDefaultInstance().getImageUrl();
    }
    /**
     * <pre>
     * Parking ticket image url
     * </pre>
     *
     * <code>string imageUrl = 4;</code>
     * @param value The bytes for imageUrl to set.
     */
    private void setImageUrlBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      imageUrl_ = value.toStringUtf8();

    }

    public static final int CREATEDDATEUTC_FIELD_NUMBER = 5;
    private Timestamp createdDateUtc_;
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
     * @return Whether the createdDateUtc field is set.
     */
    @java.lang.Override
    public boolean hasCreatedDateUtc() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
     * @return The createdDateUtc.
     */
    @java.lang.Override
    public Timestamp getCreatedDateUtc() {
      return createdDateUtc_ == null ? Timestamp.getDefaultInstance() : createdDateUtc_;
    }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
     */
    private void setCreatedDateUtc(Timestamp value) {
      value.getClass();
  createdDateUtc_ = value;
      bitField0_ |= 0x00000001;
      }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
     */
    private void mergeCreatedDateUtc(Timestamp value) {
      value.getClass();
  if (createdDateUtc_ != null &&
          createdDateUtc_ != Timestamp.getDefaultInstance()) {
        createdDateUtc_ =
          Timestamp.newBuilder(createdDateUtc_).mergeFrom(value).buildPartial();
      } else {
        createdDateUtc_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
     */
    private void clearCreatedDateUtc() {  createdDateUtc_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int ENTRYDATEUTC_FIELD_NUMBER = 6;
    private Timestamp entryDateUtc_;
    /**
     * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
     * @return Whether the entryDateUtc field is set.
     */
    @java.lang.Override
    public boolean hasEntryDateUtc() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
     * @return The entryDateUtc.
     */
    @java.lang.Override
    public Timestamp getEntryDateUtc() {
      return entryDateUtc_ == null ? Timestamp.getDefaultInstance() : entryDateUtc_;
    }
    /**
     * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
     */
    private void setEntryDateUtc(Timestamp value) {
      value.getClass();
  entryDateUtc_ = value;
      bitField0_ |= 0x00000002;
      }
    /**
     * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
     */
    private void mergeEntryDateUtc(Timestamp value) {
      value.getClass();
  if (entryDateUtc_ != null &&
          entryDateUtc_ != Timestamp.getDefaultInstance()) {
        entryDateUtc_ =
          Timestamp.newBuilder(entryDateUtc_).mergeFrom(value).buildPartial();
      } else {
        entryDateUtc_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
     */
    private void clearEntryDateUtc() {  entryDateUtc_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int EXITDATEUTC_FIELD_NUMBER = 7;
    private Timestamp exitDateUtc_;
    /**
     * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
     * @return Whether the exitDateUtc field is set.
     */
    @java.lang.Override
    public boolean hasExitDateUtc() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
     * @return The exitDateUtc.
     */
    @java.lang.Override
    public Timestamp getExitDateUtc() {
      return exitDateUtc_ == null ? Timestamp.getDefaultInstance() : exitDateUtc_;
    }
    /**
     * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
     */
    private void setExitDateUtc(Timestamp value) {
      value.getClass();
  exitDateUtc_ = value;
      bitField0_ |= 0x00000004;
      }
    /**
     * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
     */
    private void mergeExitDateUtc(Timestamp value) {
      value.getClass();
  if (exitDateUtc_ != null &&
          exitDateUtc_ != Timestamp.getDefaultInstance()) {
        exitDateUtc_ =
          Timestamp.newBuilder(exitDateUtc_).mergeFrom(value).buildPartial();
      } else {
        exitDateUtc_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
     */
    private void clearExitDateUtc() {  exitDateUtc_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int RATEENDDATEUTC_FIELD_NUMBER = 8;
    private Timestamp rateEndDateUtc_;
    /**
     * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
     * @return Whether the rateEndDateUtc field is set.
     */
    @java.lang.Override
    public boolean hasRateEndDateUtc() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
     * @return The rateEndDateUtc.
     */
    @java.lang.Override
    public Timestamp getRateEndDateUtc() {
      return rateEndDateUtc_ == null ? Timestamp.getDefaultInstance() : rateEndDateUtc_;
    }
    /**
     * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
     */
    private void setRateEndDateUtc(Timestamp value) {
      value.getClass();
  rateEndDateUtc_ = value;
      bitField0_ |= 0x00000008;
      }
    /**
     * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
     */
    private void mergeRateEndDateUtc(Timestamp value) {
      value.getClass();
  if (rateEndDateUtc_ != null &&
          rateEndDateUtc_ != Timestamp.getDefaultInstance()) {
        rateEndDateUtc_ =
          Timestamp.newBuilder(rateEndDateUtc_).mergeFrom(value).buildPartial();
      } else {
        rateEndDateUtc_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
     */
    private void clearRateEndDateUtc() {  rateEndDateUtc_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static final int LASTPAYMENTDATEUTC_FIELD_NUMBER = 9;
    private Timestamp lastPaymentDateUtc_;
    /**
     * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
     * @return Whether the lastPaymentDateUtc field is set.
     */
    @java.lang.Override
    public boolean hasLastPaymentDateUtc() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
     * @return The lastPaymentDateUtc.
     */
    @java.lang.Override
    public Timestamp getLastPaymentDateUtc() {
      return lastPaymentDateUtc_ == null ? Timestamp.getDefaultInstance() : lastPaymentDateUtc_;
    }
    /**
     * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
     */
    private void setLastPaymentDateUtc(Timestamp value) {
      value.getClass();
  lastPaymentDateUtc_ = value;
      bitField0_ |= 0x00000010;
      }
    /**
     * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
     */
    private void mergeLastPaymentDateUtc(Timestamp value) {
      value.getClass();
  if (lastPaymentDateUtc_ != null &&
          lastPaymentDateUtc_ != Timestamp.getDefaultInstance()) {
        lastPaymentDateUtc_ =
          Timestamp.newBuilder(lastPaymentDateUtc_).mergeFrom(value).buildPartial();
      } else {
        lastPaymentDateUtc_ = value;
      }
      bitField0_ |= 0x00000010;
    }
    /**
     * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
     */
    private void clearLastPaymentDateUtc() {  lastPaymentDateUtc_ = null;
      bitField0_ = (bitField0_ & ~0x00000010);
    }

    public static Useractivities.ParkingTicketActivity parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.ParkingTicketActivity parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.ParkingTicketActivity parseFrom(
        ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.ParkingTicketActivity parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.ParkingTicketActivity parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.ParkingTicketActivity parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.ParkingTicketActivity parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.ParkingTicketActivity parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.ParkingTicketActivity parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Useractivities.ParkingTicketActivity parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.ParkingTicketActivity parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.ParkingTicketActivity parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Useractivities.ParkingTicketActivity prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Models a parking ticket
     * </pre>
     *
     * Protobuf type {@code useractivities.ParkingTicketActivity}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Useractivities.ParkingTicketActivity, Builder> implements
        // @@protoc_insertion_point(builder_implements:useractivities.ParkingTicketActivity)
        Useractivities.ParkingTicketActivityOrBuilder {
      // Construct using Useractivities.ParkingTicketActivity.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string id = 1;</code>
       * @return The id.
       */
      @java.lang.Override
      public java.lang.String getId() {
        return instance.getId();
      }
      /**
       * <code>string id = 1;</code>
       * @return The bytes for id.
       */
      @java.lang.Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <code>string id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
          java.lang.String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * Parking ticket reference
       * </pre>
       *
       * <code>string ticketReference = 2;</code>
       * @return The ticketReference.
       */
      @java.lang.Override
      public java.lang.String getTicketReference() {
        return instance.getTicketReference();
      }
      /**
       * <pre>
       * Parking ticket reference
       * </pre>
       *
       * <code>string ticketReference = 2;</code>
       * @return The bytes for ticketReference.
       */
      @java.lang.Override
      public ByteString
          getTicketReferenceBytes() {
        return instance.getTicketReferenceBytes();
      }
      /**
       * <pre>
       * Parking ticket reference
       * </pre>
       *
       * <code>string ticketReference = 2;</code>
       * @param value The ticketReference to set.
       * @return This builder for chaining.
       */
      public Builder setTicketReference(
          java.lang.String value) {
        copyOnWrite();
        instance.setTicketReference(value);
        return this;
      }
      /**
       * <pre>
       * Parking ticket reference
       * </pre>
       *
       * <code>string ticketReference = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTicketReference() {
        copyOnWrite();
        instance.clearTicketReference();
        return this;
      }
      /**
       * <pre>
       * Parking ticket reference
       * </pre>
       *
       * <code>string ticketReference = 2;</code>
       * @param value The bytes for ticketReference to set.
       * @return This builder for chaining.
       */
      public Builder setTicketReferenceBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTicketReferenceBytes(value);
        return this;
      }

      /**
       * <code>string title = 3;</code>
       * @return The title.
       */
      @java.lang.Override
      public java.lang.String getTitle() {
        return instance.getTitle();
      }
      /**
       * <code>string title = 3;</code>
       * @return The bytes for title.
       */
      @java.lang.Override
      public ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      /**
       * <code>string title = 3;</code>
       * @param value The title to set.
       * @return This builder for chaining.
       */
      public Builder setTitle(
          java.lang.String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>string title = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      /**
       * <code>string title = 3;</code>
       * @param value The bytes for title to set.
       * @return This builder for chaining.
       */
      public Builder setTitleBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      /**
       * <pre>
       * Parking ticket image url
       * </pre>
       *
       * <code>string imageUrl = 4;</code>
       * @return The imageUrl.
       */
      @java.lang.Override
      public java.lang.String getImageUrl() {
        return instance.getImageUrl();
      }
      /**
       * <pre>
       * Parking ticket image url
       * </pre>
       *
       * <code>string imageUrl = 4;</code>
       * @return The bytes for imageUrl.
       */
      @java.lang.Override
      public ByteString
          getImageUrlBytes() {
        return instance.getImageUrlBytes();
      }
      /**
       * <pre>
       * Parking ticket image url
       * </pre>
       *
       * <code>string imageUrl = 4;</code>
       * @param value The imageUrl to set.
       * @return This builder for chaining.
       */
      public Builder setImageUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setImageUrl(value);
        return this;
      }
      /**
       * <pre>
       * Parking ticket image url
       * </pre>
       *
       * <code>string imageUrl = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearImageUrl() {
        copyOnWrite();
        instance.clearImageUrl();
        return this;
      }
      /**
       * <pre>
       * Parking ticket image url
       * </pre>
       *
       * <code>string imageUrl = 4;</code>
       * @param value The bytes for imageUrl to set.
       * @return This builder for chaining.
       */
      public Builder setImageUrlBytes(
          ByteString value) {
        copyOnWrite();
        instance.setImageUrlBytes(value);
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
       * @return Whether the createdDateUtc field is set.
       */
      @java.lang.Override
      public boolean hasCreatedDateUtc() {
        return instance.hasCreatedDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
       * @return The createdDateUtc.
       */
      @java.lang.Override
      public Timestamp getCreatedDateUtc() {
        return instance.getCreatedDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
       */
      public Builder setCreatedDateUtc(Timestamp value) {
        copyOnWrite();
        instance.setCreatedDateUtc(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
       */
      public Builder setCreatedDateUtc(
          Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setCreatedDateUtc(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
       */
      public Builder mergeCreatedDateUtc(Timestamp value) {
        copyOnWrite();
        instance.mergeCreatedDateUtc(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 5;</code>
       */
      public Builder clearCreatedDateUtc() {  copyOnWrite();
        instance.clearCreatedDateUtc();
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
       * @return Whether the entryDateUtc field is set.
       */
      @java.lang.Override
      public boolean hasEntryDateUtc() {
        return instance.hasEntryDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
       * @return The entryDateUtc.
       */
      @java.lang.Override
      public Timestamp getEntryDateUtc() {
        return instance.getEntryDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
       */
      public Builder setEntryDateUtc(Timestamp value) {
        copyOnWrite();
        instance.setEntryDateUtc(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
       */
      public Builder setEntryDateUtc(
          Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setEntryDateUtc(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
       */
      public Builder mergeEntryDateUtc(Timestamp value) {
        copyOnWrite();
        instance.mergeEntryDateUtc(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp entryDateUtc = 6;</code>
       */
      public Builder clearEntryDateUtc() {  copyOnWrite();
        instance.clearEntryDateUtc();
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
       * @return Whether the exitDateUtc field is set.
       */
      @java.lang.Override
      public boolean hasExitDateUtc() {
        return instance.hasExitDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
       * @return The exitDateUtc.
       */
      @java.lang.Override
      public Timestamp getExitDateUtc() {
        return instance.getExitDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
       */
      public Builder setExitDateUtc(Timestamp value) {
        copyOnWrite();
        instance.setExitDateUtc(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
       */
      public Builder setExitDateUtc(
          Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setExitDateUtc(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
       */
      public Builder mergeExitDateUtc(Timestamp value) {
        copyOnWrite();
        instance.mergeExitDateUtc(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp exitDateUtc = 7;</code>
       */
      public Builder clearExitDateUtc() {  copyOnWrite();
        instance.clearExitDateUtc();
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
       * @return Whether the rateEndDateUtc field is set.
       */
      @java.lang.Override
      public boolean hasRateEndDateUtc() {
        return instance.hasRateEndDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
       * @return The rateEndDateUtc.
       */
      @java.lang.Override
      public Timestamp getRateEndDateUtc() {
        return instance.getRateEndDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
       */
      public Builder setRateEndDateUtc(Timestamp value) {
        copyOnWrite();
        instance.setRateEndDateUtc(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
       */
      public Builder setRateEndDateUtc(
          Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setRateEndDateUtc(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
       */
      public Builder mergeRateEndDateUtc(Timestamp value) {
        copyOnWrite();
        instance.mergeRateEndDateUtc(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp rateEndDateUtc = 8;</code>
       */
      public Builder clearRateEndDateUtc() {  copyOnWrite();
        instance.clearRateEndDateUtc();
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
       * @return Whether the lastPaymentDateUtc field is set.
       */
      @java.lang.Override
      public boolean hasLastPaymentDateUtc() {
        return instance.hasLastPaymentDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
       * @return The lastPaymentDateUtc.
       */
      @java.lang.Override
      public Timestamp getLastPaymentDateUtc() {
        return instance.getLastPaymentDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
       */
      public Builder setLastPaymentDateUtc(Timestamp value) {
        copyOnWrite();
        instance.setLastPaymentDateUtc(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
       */
      public Builder setLastPaymentDateUtc(
          Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setLastPaymentDateUtc(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
       */
      public Builder mergeLastPaymentDateUtc(Timestamp value) {
        copyOnWrite();
        instance.mergeLastPaymentDateUtc(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp lastPaymentDateUtc = 9;</code>
       */
      public Builder clearLastPaymentDateUtc() {  copyOnWrite();
        instance.clearLastPaymentDateUtc();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:useractivities.ParkingTicketActivity)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Useractivities.ParkingTicketActivity();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "id_",
              "ticketReference_",
              "title_",
              "imageUrl_",
              "createdDateUtc_",
              "entryDateUtc_",
              "exitDateUtc_",
              "rateEndDateUtc_",
              "lastPaymentDateUtc_",
            };
            java.lang.String info =
                "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
                "\u0004\u0208\u0005\u1009\u0000\u0006\u1009\u0001\u0007\u1009\u0002\b\u1009\u0003" +
                "\t\u1009\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Useractivities.ParkingTicketActivity> parser = PARSER;
          if (parser == null) {
            synchronized (Useractivities.ParkingTicketActivity.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Useractivities.ParkingTicketActivity>(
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


    // @@protoc_insertion_point(class_scope:useractivities.ParkingTicketActivity)
    private static final Useractivities.ParkingTicketActivity DEFAULT_INSTANCE;
    static {
      Useractivities.ParkingTicketActivity defaultInstance = new Useractivities.ParkingTicketActivity();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Useractivities.ParkingTicketActivity.class, defaultInstance);
    }

    public static Useractivities.ParkingTicketActivity getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ParkingTicketActivity> PARSER;

    public static com.google.protobuf.Parser<ParkingTicketActivity> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Protobuf enum {@code useractivities.OrderType}
   */
  public enum OrderType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>SIT_IN = 0;</code>
     */
    SIT_IN(0),
    /**
     * <code>COLLECT = 1;</code>
     */
    COLLECT(1),
    /**
     * <code>CURB_SIDE_PICKUP = 2;</code>
     */
    CURB_SIDE_PICKUP(2),
    /**
     * <code>DELIVERY = 3;</code>
     */
    DELIVERY(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>SIT_IN = 0;</code>
     */
    public static final int SIT_IN_VALUE = 0;
    /**
     * <code>COLLECT = 1;</code>
     */
    public static final int COLLECT_VALUE = 1;
    /**
     * <code>CURB_SIDE_PICKUP = 2;</code>
     */
    public static final int CURB_SIDE_PICKUP_VALUE = 2;
    /**
     * <code>DELIVERY = 3;</code>
     */
    public static final int DELIVERY_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static OrderType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static OrderType forNumber(int value) {
      switch (value) {
        case 0: return SIT_IN;
        case 1: return COLLECT;
        case 2: return CURB_SIDE_PICKUP;
        case 3: return DELIVERY;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<OrderType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        OrderType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<OrderType>() {
            @java.lang.Override
            public OrderType findValueByNumber(int number) {
              return OrderType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return OrderTypeVerifier.INSTANCE;
    }

    private static final class OrderTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new OrderTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return OrderType.forNumber(number) != null;
            }
          };

    private final int value;

    private OrderType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:useractivities.OrderType)
  }

  /**
   * <pre>
   * State of an order
   * </pre>
   *
   * Protobuf enum {@code useractivities.OrderStatus}
   */
  public enum OrderStatus
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>PENDING = 0;</code>
     */
    PENDING(0),
    /**
     * <code>PREPARING = 1;</code>
     */
    PREPARING(1),
    /**
     * <code>COMPLETED = 2;</code>
     */
    COMPLETED(2),
    /**
     * <code>READY = 3;</code>
     */
    READY(3),
    /**
     * <code>EN_ROUTE = 4;</code>
     */
    EN_ROUTE(4),
    /**
     * <code>CANCELLED = 5;</code>
     */
    CANCELLED(5),
    /**
     * <code>FAILED = 6;</code>
     */
    FAILED(6),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PENDING = 0;</code>
     */
    public static final int PENDING_VALUE = 0;
    /**
     * <code>PREPARING = 1;</code>
     */
    public static final int PREPARING_VALUE = 1;
    /**
     * <code>COMPLETED = 2;</code>
     */
    public static final int COMPLETED_VALUE = 2;
    /**
     * <code>READY = 3;</code>
     */
    public static final int READY_VALUE = 3;
    /**
     * <code>EN_ROUTE = 4;</code>
     */
    public static final int EN_ROUTE_VALUE = 4;
    /**
     * <code>CANCELLED = 5;</code>
     */
    public static final int CANCELLED_VALUE = 5;
    /**
     * <code>FAILED = 6;</code>
     */
    public static final int FAILED_VALUE = 6;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static OrderStatus valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static OrderStatus forNumber(int value) {
      switch (value) {
        case 0: return PENDING;
        case 1: return PREPARING;
        case 2: return COMPLETED;
        case 3: return READY;
        case 4: return EN_ROUTE;
        case 5: return CANCELLED;
        case 6: return FAILED;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<OrderStatus>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        OrderStatus> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<OrderStatus>() {
            @java.lang.Override
            public OrderStatus findValueByNumber(int number) {
              return OrderStatus.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return OrderStatusVerifier.INSTANCE;
    }

    private static final class OrderStatusVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new OrderStatusVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return OrderStatus.forNumber(number) != null;
            }
          };

    private final int value;

    private OrderStatus(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:useractivities.OrderStatus)
  }

  public interface OrderActivityOrBuilder extends
      // @@protoc_insertion_point(interface_extends:useractivities.OrderActivity)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @return The id.
     */
    java.lang.String getId();
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * <pre>
     * The order URL
     * </pre>
     *
     * <code>string url = 2;</code>
     * @return The url.
     */
    java.lang.String getUrl();
    /**
     * <pre>
     * The order URL
     * </pre>
     *
     * <code>string url = 2;</code>
     * @return The bytes for url.
     */
    ByteString
        getUrlBytes();

    /**
     * <code>string title = 3;</code>
     * @return The title.
     */
    java.lang.String getTitle();
    /**
     * <code>string title = 3;</code>
     * @return The bytes for title.
     */
    ByteString
        getTitleBytes();

    /**
     * <pre>
     * The order number
     * </pre>
     *
     * <code>string orderNumber = 4;</code>
     * @return The orderNumber.
     */
    java.lang.String getOrderNumber();
    /**
     * <pre>
     * The order number
     * </pre>
     *
     * <code>string orderNumber = 4;</code>
     * @return The bytes for orderNumber.
     */
    ByteString
        getOrderNumberBytes();

    /**
     * <pre>
     * The order type
     * </pre>
     *
     * <code>.useractivities.OrderType orderType = 5;</code>
     * @return The enum numeric value on the wire for orderType.
     */
    int getOrderTypeValue();
    /**
     * <pre>
     * The order type
     * </pre>
     *
     * <code>.useractivities.OrderType orderType = 5;</code>
     * @return The orderType.
     */
    OrderType getOrderType();

    /**
     * <pre>
     * The order status
     * </pre>
     *
     * <code>.useractivities.OrderStatus orderStatus = 6;</code>
     * @return The enum numeric value on the wire for orderStatus.
     */
    int getOrderStatusValue();
    /**
     * <pre>
     * The order status
     * </pre>
     *
     * <code>.useractivities.OrderStatus orderStatus = 6;</code>
     * @return The orderStatus.
     */
    OrderStatus getOrderStatus();

    /**
     * <pre>
     * Number of line items in an order
     * </pre>
     *
     * <code>int32 lineItemCount = 7;</code>
     * @return The lineItemCount.
     */
    int getLineItemCount();

    /**
     * <pre>
     * Order amount
     * </pre>
     *
     * <code>int64 orderAmount = 8;</code>
     * @return The orderAmount.
     */
    long getOrderAmount();

    /**
     * <pre>
     * Image url
     * </pre>
     *
     * <code>string imageUrl = 9;</code>
     * @return The imageUrl.
     */
    java.lang.String getImageUrl();
    /**
     * <pre>
     * Image url
     * </pre>
     *
     * <code>string imageUrl = 9;</code>
     * @return The bytes for imageUrl.
     */
    ByteString
        getImageUrlBytes();

    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
     * @return Whether the createdDateUtc field is set.
     */
    boolean hasCreatedDateUtc();
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
     * @return The createdDateUtc.
     */
    Timestamp getCreatedDateUtc();
  }
  public static final class OrderActivity extends
      com.google.protobuf.GeneratedMessageLite<
          OrderActivity, OrderActivity.Builder> implements
      // @@protoc_insertion_point(message_implements:useractivities.OrderActivity)
      OrderActivityOrBuilder {
    private OrderActivity() {
      id_ = "";
      url_ = "";
      title_ = "";
      orderNumber_ = "";
      orderType_ = 0;
      orderStatus_ = 0;
      imageUrl_ = "";
    }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_;
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
      return id_;
    }
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @java.lang.Override
    public ByteString
        getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
        java.lang.String value) {
      value.getClass();
  
      id_ = value;
    }
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * <pre>
     * Activity ID
     * </pre>
     *
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int URL_FIELD_NUMBER = 2;
    private java.lang.String url_;
    /**
     * <pre>
     * The order URL
     * </pre>
     *
     * <code>string url = 2;</code>
     * @return The url.
     */
    @java.lang.Override
    public java.lang.String getUrl() {
      return url_;
    }
    /**
     * <pre>
     * The order URL
     * </pre>
     *
     * <code>string url = 2;</code>
     * @return The bytes for url.
     */
    @java.lang.Override
    public ByteString
        getUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * <pre>
     * The order URL
     * </pre>
     *
     * <code>string url = 2;</code>
     * @param value The url to set.
     */
    private void setUrl(
        java.lang.String value) {
      value.getClass();
  
      url_ = value;
    }
    /**
     * <pre>
     * The order URL
     * </pre>
     *
     * <code>string url = 2;</code>
     */
    private void clearUrl() {

      url_ = getDefaultInstance().getUrl();
    }
    /**
     * <pre>
     * The order URL
     * </pre>
     *
     * <code>string url = 2;</code>
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      url_ = value.toStringUtf8();

    }

    public static final int TITLE_FIELD_NUMBER = 3;
    private java.lang.String title_;
    /**
     * <code>string title = 3;</code>
     * @return The title.
     */
    @java.lang.Override
    public java.lang.String getTitle() {
      return title_;
    }
    /**
     * <code>string title = 3;</code>
     * @return The bytes for title.
     */
    @java.lang.Override
    public ByteString
        getTitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    /**
     * <code>string title = 3;</code>
     * @param value The title to set.
     */
    private void setTitle(
        java.lang.String value) {
      value.getClass();
  
      title_ = value;
    }
    /**
     * <code>string title = 3;</code>
     */
    private void clearTitle() {

      title_ = getDefaultInstance().getTitle();
    }
    /**
     * <code>string title = 3;</code>
     * @param value The bytes for title to set.
     */
    private void setTitleBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      title_ = value.toStringUtf8();

    }

    public static final int ORDERNUMBER_FIELD_NUMBER = 4;
    private java.lang.String orderNumber_;
    /**
     * <pre>
     * The order number
     * </pre>
     *
     * <code>string orderNumber = 4;</code>
     * @return The orderNumber.
     */
    @java.lang.Override
    public java.lang.String getOrderNumber() {
      return orderNumber_;
    }
    /**
     * <pre>
     * The order number
     * </pre>
     *
     * <code>string orderNumber = 4;</code>
     * @return The bytes for orderNumber.
     */
    @java.lang.Override
    public ByteString
        getOrderNumberBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(orderNumber_);
    }
    /**
     * <pre>
     * The order number
     * </pre>
     *
     * <code>string orderNumber = 4;</code>
     * @param value The orderNumber to set.
     */
    private void setOrderNumber(
        java.lang.String value) {
      value.getClass();
  
      orderNumber_ = value;
    }
    /**
     * <pre>
     * The order number
     * </pre>
     *
     * <code>string orderNumber = 4;</code>
     */
    private void clearOrderNumber() {

      orderNumber_ = getDefaultInstance().getOrderNumber();
    }
    /**
     * <pre>
     * The order number
     * </pre>
     *
     * <code>string orderNumber = 4;</code>
     * @param value The bytes for orderNumber to set.
     */
    private void setOrderNumberBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      orderNumber_ = value.toStringUtf8();

    }

    public static final int ORDERTYPE_FIELD_NUMBER = 5;
    private int orderType_;
    /**
     * <pre>
     * The order type
     * </pre>
     *
     * <code>.useractivities.OrderType orderType = 5;</code>
     * @return The enum numeric value on the wire for orderType.
     */
    @java.lang.Override
    public int getOrderTypeValue() {
      return orderType_;
    }
    /**
     * <pre>
     * The order type
     * </pre>
     *
     * <code>.useractivities.OrderType orderType = 5;</code>
     * @return The orderType.
     */
    @java.lang.Override
    public Useractivities.OrderType getOrderType() {
      Useractivities.OrderType result = Useractivities.OrderType.forNumber(orderType_);
      return result == null ? Useractivities.OrderType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * The order type
     * </pre>
     *
     * <code>.useractivities.OrderType orderType = 5;</code>
     * @param value The enum numeric value on the wire for orderType to set.
     */
    private void setOrderTypeValue(int value) {
        orderType_ = value;
    }
    /**
     * <pre>
     * The order type
     * </pre>
     *
     * <code>.useractivities.OrderType orderType = 5;</code>
     * @param value The orderType to set.
     */
    private void setOrderType(Useractivities.OrderType value) {
      orderType_ = value.getNumber();
        
    }
    /**
     * <pre>
     * The order type
     * </pre>
     *
     * <code>.useractivities.OrderType orderType = 5;</code>
     */
    private void clearOrderType() {
      
      orderType_ = 0;
    }

    public static final int ORDERSTATUS_FIELD_NUMBER = 6;
    private int orderStatus_;
    /**
     * <pre>
     * The order status
     * </pre>
     *
     * <code>.useractivities.OrderStatus orderStatus = 6;</code>
     * @return The enum numeric value on the wire for orderStatus.
     */
    @java.lang.Override
    public int getOrderStatusValue() {
      return orderStatus_;
    }
    /**
     * <pre>
     * The order status
     * </pre>
     *
     * <code>.useractivities.OrderStatus orderStatus = 6;</code>
     * @return The orderStatus.
     */
    @java.lang.Override
    public Useractivities.OrderStatus getOrderStatus() {
      Useractivities.OrderStatus result = Useractivities.OrderStatus.forNumber(orderStatus_);
      return result == null ? Useractivities.OrderStatus.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * The order status
     * </pre>
     *
     * <code>.useractivities.OrderStatus orderStatus = 6;</code>
     * @param value The enum numeric value on the wire for orderStatus to set.
     */
    private void setOrderStatusValue(int value) {
        orderStatus_ = value;
    }
    /**
     * <pre>
     * The order status
     * </pre>
     *
     * <code>.useractivities.OrderStatus orderStatus = 6;</code>
     * @param value The orderStatus to set.
     */
    private void setOrderStatus(Useractivities.OrderStatus value) {
      orderStatus_ = value.getNumber();
        
    }
    /**
     * <pre>
     * The order status
     * </pre>
     *
     * <code>.useractivities.OrderStatus orderStatus = 6;</code>
     */
    private void clearOrderStatus() {
      
      orderStatus_ = 0;
    }

    public static final int LINEITEMCOUNT_FIELD_NUMBER = 7;
    private int lineItemCount_;
    /**
     * <pre>
     * Number of line items in an order
     * </pre>
     *
     * <code>int32 lineItemCount = 7;</code>
     * @return The lineItemCount.
     */
    @java.lang.Override
    public int getLineItemCount() {
      return lineItemCount_;
    }
    /**
     * <pre>
     * Number of line items in an order
     * </pre>
     *
     * <code>int32 lineItemCount = 7;</code>
     * @param value The lineItemCount to set.
     */
    private void setLineItemCount(int value) {
      
      lineItemCount_ = value;
    }
    /**
     * <pre>
     * Number of line items in an order
     * </pre>
     *
     * <code>int32 lineItemCount = 7;</code>
     */
    private void clearLineItemCount() {
      
      lineItemCount_ = 0;
    }

    public static final int ORDERAMOUNT_FIELD_NUMBER = 8;
    private long orderAmount_;
    /**
     * <pre>
     * Order amount
     * </pre>
     *
     * <code>int64 orderAmount = 8;</code>
     * @return The orderAmount.
     */
    @java.lang.Override
    public long getOrderAmount() {
      return orderAmount_;
    }
    /**
     * <pre>
     * Order amount
     * </pre>
     *
     * <code>int64 orderAmount = 8;</code>
     * @param value The orderAmount to set.
     */
    private void setOrderAmount(long value) {
      
      orderAmount_ = value;
    }
    /**
     * <pre>
     * Order amount
     * </pre>
     *
     * <code>int64 orderAmount = 8;</code>
     */
    private void clearOrderAmount() {
      
      orderAmount_ = 0L;
    }

    public static final int IMAGEURL_FIELD_NUMBER = 9;
    private java.lang.String imageUrl_;
    /**
     * <pre>
     * Image url
     * </pre>
     *
     * <code>string imageUrl = 9;</code>
     * @return The imageUrl.
     */
    @java.lang.Override
    public java.lang.String getImageUrl() {
      return imageUrl_;
    }
    /**
     * <pre>
     * Image url
     * </pre>
     *
     * <code>string imageUrl = 9;</code>
     * @return The bytes for imageUrl.
     */
    @java.lang.Override
    public ByteString
        getImageUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(imageUrl_);
    }
    /**
     * <pre>
     * Image url
     * </pre>
     *
     * <code>string imageUrl = 9;</code>
     * @param value The imageUrl to set.
     */
    private void setImageUrl(
        java.lang.String value) {
      value.getClass();
  
      imageUrl_ = value;
    }
    /**
     * <pre>
     * Image url
     * </pre>
     *
     * <code>string imageUrl = 9;</code>
     */
    private void clearImageUrl() {

      imageUrl_ = getDefaultInstance().getImageUrl();
    }
    /**
     * <pre>
     * Image url
     * </pre>
     *
     * <code>string imageUrl = 9;</code>
     * @param value The bytes for imageUrl to set.
     */
    private void setImageUrlBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      imageUrl_ = value.toStringUtf8();

    }

    public static final int CREATEDDATEUTC_FIELD_NUMBER = 10;
    private Timestamp createdDateUtc_;
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
     * @return Whether the createdDateUtc field is set.
     */
    @java.lang.Override
    public boolean hasCreatedDateUtc() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
     * @return The createdDateUtc.
     */
    @java.lang.Override
    public Timestamp getCreatedDateUtc() {
      return createdDateUtc_ == null ? Timestamp.getDefaultInstance() : createdDateUtc_;
    }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
     */
    private void setCreatedDateUtc(Timestamp value) {
      value.getClass();
  createdDateUtc_ = value;
      bitField0_ |= 0x00000001;
      }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
     */
    private void mergeCreatedDateUtc(Timestamp value) {
      value.getClass();
  if (createdDateUtc_ != null &&
          createdDateUtc_ != Timestamp.getDefaultInstance()) {
        createdDateUtc_ =
          Timestamp.newBuilder(createdDateUtc_).mergeFrom(value).buildPartial();
      } else {
        createdDateUtc_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
     */
    private void clearCreatedDateUtc() {  createdDateUtc_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static Useractivities.OrderActivity parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.OrderActivity parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.OrderActivity parseFrom(
        ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.OrderActivity parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.OrderActivity parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.OrderActivity parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.OrderActivity parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.OrderActivity parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.OrderActivity parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Useractivities.OrderActivity parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.OrderActivity parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.OrderActivity parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Useractivities.OrderActivity prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code useractivities.OrderActivity}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Useractivities.OrderActivity, Builder> implements
        // @@protoc_insertion_point(builder_implements:useractivities.OrderActivity)
        Useractivities.OrderActivityOrBuilder {
      // Construct using Useractivities.OrderActivity.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * Activity ID
       * </pre>
       *
       * <code>string id = 1;</code>
       * @return The id.
       */
      @java.lang.Override
      public java.lang.String getId() {
        return instance.getId();
      }
      /**
       * <pre>
       * Activity ID
       * </pre>
       *
       * <code>string id = 1;</code>
       * @return The bytes for id.
       */
      @java.lang.Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <pre>
       * Activity ID
       * </pre>
       *
       * <code>string id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
          java.lang.String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <pre>
       * Activity ID
       * </pre>
       *
       * <code>string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <pre>
       * Activity ID
       * </pre>
       *
       * <code>string id = 1;</code>
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * The order URL
       * </pre>
       *
       * <code>string url = 2;</code>
       * @return The url.
       */
      @java.lang.Override
      public java.lang.String getUrl() {
        return instance.getUrl();
      }
      /**
       * <pre>
       * The order URL
       * </pre>
       *
       * <code>string url = 2;</code>
       * @return The bytes for url.
       */
      @java.lang.Override
      public ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <pre>
       * The order URL
       * </pre>
       *
       * <code>string url = 2;</code>
       * @param value The url to set.
       * @return This builder for chaining.
       */
      public Builder setUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <pre>
       * The order URL
       * </pre>
       *
       * <code>string url = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <pre>
       * The order URL
       * </pre>
       *
       * <code>string url = 2;</code>
       * @param value The bytes for url to set.
       * @return This builder for chaining.
       */
      public Builder setUrlBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      /**
       * <code>string title = 3;</code>
       * @return The title.
       */
      @java.lang.Override
      public java.lang.String getTitle() {
        return instance.getTitle();
      }
      /**
       * <code>string title = 3;</code>
       * @return The bytes for title.
       */
      @java.lang.Override
      public ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      /**
       * <code>string title = 3;</code>
       * @param value The title to set.
       * @return This builder for chaining.
       */
      public Builder setTitle(
          java.lang.String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>string title = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      /**
       * <code>string title = 3;</code>
       * @param value The bytes for title to set.
       * @return This builder for chaining.
       */
      public Builder setTitleBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      /**
       * <pre>
       * The order number
       * </pre>
       *
       * <code>string orderNumber = 4;</code>
       * @return The orderNumber.
       */
      @java.lang.Override
      public java.lang.String getOrderNumber() {
        return instance.getOrderNumber();
      }
      /**
       * <pre>
       * The order number
       * </pre>
       *
       * <code>string orderNumber = 4;</code>
       * @return The bytes for orderNumber.
       */
      @java.lang.Override
      public ByteString
          getOrderNumberBytes() {
        return instance.getOrderNumberBytes();
      }
      /**
       * <pre>
       * The order number
       * </pre>
       *
       * <code>string orderNumber = 4;</code>
       * @param value The orderNumber to set.
       * @return This builder for chaining.
       */
      public Builder setOrderNumber(
          java.lang.String value) {
        copyOnWrite();
        instance.setOrderNumber(value);
        return this;
      }
      /**
       * <pre>
       * The order number
       * </pre>
       *
       * <code>string orderNumber = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderNumber() {
        copyOnWrite();
        instance.clearOrderNumber();
        return this;
      }
      /**
       * <pre>
       * The order number
       * </pre>
       *
       * <code>string orderNumber = 4;</code>
       * @param value The bytes for orderNumber to set.
       * @return This builder for chaining.
       */
      public Builder setOrderNumberBytes(
          ByteString value) {
        copyOnWrite();
        instance.setOrderNumberBytes(value);
        return this;
      }

      /**
       * <pre>
       * The order type
       * </pre>
       *
       * <code>.useractivities.OrderType orderType = 5;</code>
       * @return The enum numeric value on the wire for orderType.
       */
      @java.lang.Override
      public int getOrderTypeValue() {
        return instance.getOrderTypeValue();
      }
      /**
       * <pre>
       * The order type
       * </pre>
       *
       * <code>.useractivities.OrderType orderType = 5;</code>
       * @param value The enum numeric value on the wire for orderType to set.
       * @return This builder for chaining.
       */
      public Builder setOrderTypeValue(int value) {
        copyOnWrite();
        instance.setOrderTypeValue(value);
        return this;
      }
      /**
       * <pre>
       * The order type
       * </pre>
       *
       * <code>.useractivities.OrderType orderType = 5;</code>
       * @return The orderType.
       */
      @java.lang.Override
      public Useractivities.OrderType getOrderType() {
        return instance.getOrderType();
      }
      /**
       * <pre>
       * The order type
       * </pre>
       *
       * <code>.useractivities.OrderType orderType = 5;</code>
       * @param value The orderType to set.
       * @return This builder for chaining.
       */
      public Builder setOrderType(Useractivities.OrderType value) {
        copyOnWrite();
        instance.setOrderType(value);
        return this;
      }
      /**
       * <pre>
       * The order type
       * </pre>
       *
       * <code>.useractivities.OrderType orderType = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderType() {
        copyOnWrite();
        instance.clearOrderType();
        return this;
      }

      /**
       * <pre>
       * The order status
       * </pre>
       *
       * <code>.useractivities.OrderStatus orderStatus = 6;</code>
       * @return The enum numeric value on the wire for orderStatus.
       */
      @java.lang.Override
      public int getOrderStatusValue() {
        return instance.getOrderStatusValue();
      }
      /**
       * <pre>
       * The order status
       * </pre>
       *
       * <code>.useractivities.OrderStatus orderStatus = 6;</code>
       * @param value The enum numeric value on the wire for orderStatus to set.
       * @return This builder for chaining.
       */
      public Builder setOrderStatusValue(int value) {
        copyOnWrite();
        instance.setOrderStatusValue(value);
        return this;
      }
      /**
       * <pre>
       * The order status
       * </pre>
       *
       * <code>.useractivities.OrderStatus orderStatus = 6;</code>
       * @return The orderStatus.
       */
      @java.lang.Override
      public Useractivities.OrderStatus getOrderStatus() {
        return instance.getOrderStatus();
      }
      /**
       * <pre>
       * The order status
       * </pre>
       *
       * <code>.useractivities.OrderStatus orderStatus = 6;</code>
       * @param value The orderStatus to set.
       * @return This builder for chaining.
       */
      public Builder setOrderStatus(Useractivities.OrderStatus value) {
        copyOnWrite();
        instance.setOrderStatus(value);
        return this;
      }
      /**
       * <pre>
       * The order status
       * </pre>
       *
       * <code>.useractivities.OrderStatus orderStatus = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderStatus() {
        copyOnWrite();
        instance.clearOrderStatus();
        return this;
      }

      /**
       * <pre>
       * Number of line items in an order
       * </pre>
       *
       * <code>int32 lineItemCount = 7;</code>
       * @return The lineItemCount.
       */
      @java.lang.Override
      public int getLineItemCount() {
        return instance.getLineItemCount();
      }
      /**
       * <pre>
       * Number of line items in an order
       * </pre>
       *
       * <code>int32 lineItemCount = 7;</code>
       * @param value The lineItemCount to set.
       * @return This builder for chaining.
       */
      public Builder setLineItemCount(int value) {
        copyOnWrite();
        instance.setLineItemCount(value);
        return this;
      }
      /**
       * <pre>
       * Number of line items in an order
       * </pre>
       *
       * <code>int32 lineItemCount = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearLineItemCount() {
        copyOnWrite();
        instance.clearLineItemCount();
        return this;
      }

      /**
       * <pre>
       * Order amount
       * </pre>
       *
       * <code>int64 orderAmount = 8;</code>
       * @return The orderAmount.
       */
      @java.lang.Override
      public long getOrderAmount() {
        return instance.getOrderAmount();
      }
      /**
       * <pre>
       * Order amount
       * </pre>
       *
       * <code>int64 orderAmount = 8;</code>
       * @param value The orderAmount to set.
       * @return This builder for chaining.
       */
      public Builder setOrderAmount(long value) {
        copyOnWrite();
        instance.setOrderAmount(value);
        return this;
      }
      /**
       * <pre>
       * Order amount
       * </pre>
       *
       * <code>int64 orderAmount = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderAmount() {
        copyOnWrite();
        instance.clearOrderAmount();
        return this;
      }

      /**
       * <pre>
       * Image url
       * </pre>
       *
       * <code>string imageUrl = 9;</code>
       * @return The imageUrl.
       */
      @java.lang.Override
      public java.lang.String getImageUrl() {
        return instance.getImageUrl();
      }
      /**
       * <pre>
       * Image url
       * </pre>
       *
       * <code>string imageUrl = 9;</code>
       * @return The bytes for imageUrl.
       */
      @java.lang.Override
      public ByteString
          getImageUrlBytes() {
        return instance.getImageUrlBytes();
      }
      /**
       * <pre>
       * Image url
       * </pre>
       *
       * <code>string imageUrl = 9;</code>
       * @param value The imageUrl to set.
       * @return This builder for chaining.
       */
      public Builder setImageUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setImageUrl(value);
        return this;
      }
      /**
       * <pre>
       * Image url
       * </pre>
       *
       * <code>string imageUrl = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearImageUrl() {
        copyOnWrite();
        instance.clearImageUrl();
        return this;
      }
      /**
       * <pre>
       * Image url
       * </pre>
       *
       * <code>string imageUrl = 9;</code>
       * @param value The bytes for imageUrl to set.
       * @return This builder for chaining.
       */
      public Builder setImageUrlBytes(
          ByteString value) {
        copyOnWrite();
        instance.setImageUrlBytes(value);
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
       * @return Whether the createdDateUtc field is set.
       */
      @java.lang.Override
      public boolean hasCreatedDateUtc() {
        return instance.hasCreatedDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
       * @return The createdDateUtc.
       */
      @java.lang.Override
      public Timestamp getCreatedDateUtc() {
        return instance.getCreatedDateUtc();
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
       */
      public Builder setCreatedDateUtc(Timestamp value) {
        copyOnWrite();
        instance.setCreatedDateUtc(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
       */
      public Builder setCreatedDateUtc(
          Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setCreatedDateUtc(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
       */
      public Builder mergeCreatedDateUtc(Timestamp value) {
        copyOnWrite();
        instance.mergeCreatedDateUtc(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp createdDateUtc = 10;</code>
       */
      public Builder clearCreatedDateUtc() {  copyOnWrite();
        instance.clearCreatedDateUtc();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:useractivities.OrderActivity)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Useractivities.OrderActivity();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "id_",
              "url_",
              "title_",
              "orderNumber_",
              "orderType_",
              "orderStatus_",
              "lineItemCount_",
              "orderAmount_",
              "imageUrl_",
              "createdDateUtc_",
            };
            java.lang.String info =
                "\u0000\n\u0000\u0001\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
                "\u0004\u0208\u0005\f\u0006\f\u0007\u0004\b\u0002\t\u0208\n\u1009\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Useractivities.OrderActivity> parser = PARSER;
          if (parser == null) {
            synchronized (Useractivities.OrderActivity.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Useractivities.OrderActivity>(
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


    // @@protoc_insertion_point(class_scope:useractivities.OrderActivity)
    private static final Useractivities.OrderActivity DEFAULT_INSTANCE;
    static {
      Useractivities.OrderActivity defaultInstance = new Useractivities.OrderActivity();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Useractivities.OrderActivity.class, defaultInstance);
    }

    public static Useractivities.OrderActivity getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<OrderActivity> PARSER;

    public static com.google.protobuf.Parser<OrderActivity> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DeleteActivityResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:useractivities.DeleteActivityResponse)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * If delete was successful
     * </pre>
     *
     * <code>bool isSuccess = 1;</code>
     * @return The isSuccess.
     */
    boolean getIsSuccess();
  }
  public static final class DeleteActivityResponse extends
      com.google.protobuf.GeneratedMessageLite<
          DeleteActivityResponse, DeleteActivityResponse.Builder> implements
      // @@protoc_insertion_point(message_implements:useractivities.DeleteActivityResponse)
      DeleteActivityResponseOrBuilder {
    private DeleteActivityResponse() {
    }
    public static final int ISSUCCESS_FIELD_NUMBER = 1;
    private boolean isSuccess_;
    /**
     * <pre>
     * If delete was successful
     * </pre>
     *
     * <code>bool isSuccess = 1;</code>
     * @return The isSuccess.
     */
    @java.lang.Override
    public boolean getIsSuccess() {
      return isSuccess_;
    }
    /**
     * <pre>
     * If delete was successful
     * </pre>
     *
     * <code>bool isSuccess = 1;</code>
     * @param value The isSuccess to set.
     */
    private void setIsSuccess(boolean value) {
      
      isSuccess_ = value;
    }
    /**
     * <pre>
     * If delete was successful
     * </pre>
     *
     * <code>bool isSuccess = 1;</code>
     */
    private void clearIsSuccess() {
      
      isSuccess_ = false;
    }

    public static Useractivities.DeleteActivityResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.DeleteActivityResponse parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.DeleteActivityResponse parseFrom(
        ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.DeleteActivityResponse parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.DeleteActivityResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.DeleteActivityResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.DeleteActivityResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.DeleteActivityResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.DeleteActivityResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Useractivities.DeleteActivityResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.DeleteActivityResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.DeleteActivityResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Useractivities.DeleteActivityResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code useractivities.DeleteActivityResponse}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Useractivities.DeleteActivityResponse, Builder> implements
        // @@protoc_insertion_point(builder_implements:useractivities.DeleteActivityResponse)
        Useractivities.DeleteActivityResponseOrBuilder {
      // Construct using Useractivities.DeleteActivityResponse.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * If delete was successful
       * </pre>
       *
       * <code>bool isSuccess = 1;</code>
       * @return The isSuccess.
       */
      @java.lang.Override
      public boolean getIsSuccess() {
        return instance.getIsSuccess();
      }
      /**
       * <pre>
       * If delete was successful
       * </pre>
       *
       * <code>bool isSuccess = 1;</code>
       * @param value The isSuccess to set.
       * @return This builder for chaining.
       */
      public Builder setIsSuccess(boolean value) {
        copyOnWrite();
        instance.setIsSuccess(value);
        return this;
      }
      /**
       * <pre>
       * If delete was successful
       * </pre>
       *
       * <code>bool isSuccess = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsSuccess() {
        copyOnWrite();
        instance.clearIsSuccess();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:useractivities.DeleteActivityResponse)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Useractivities.DeleteActivityResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "isSuccess_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Useractivities.DeleteActivityResponse> parser = PARSER;
          if (parser == null) {
            synchronized (Useractivities.DeleteActivityResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Useractivities.DeleteActivityResponse>(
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


    // @@protoc_insertion_point(class_scope:useractivities.DeleteActivityResponse)
    private static final Useractivities.DeleteActivityResponse DEFAULT_INSTANCE;
    static {
      Useractivities.DeleteActivityResponse defaultInstance = new Useractivities.DeleteActivityResponse();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Useractivities.DeleteActivityResponse.class, defaultInstance);
    }

    public static Useractivities.DeleteActivityResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DeleteActivityResponse> PARSER;

    public static com.google.protobuf.Parser<DeleteActivityResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DeleteActivityRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:useractivities.DeleteActivityRequest)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * ID of activity to be deleted
     * </pre>
     *
     * <code>string activityId = 1;</code>
     * @return The activityId.
     */
    java.lang.String getActivityId();
    /**
     * <pre>
     * ID of activity to be deleted
     * </pre>
     *
     * <code>string activityId = 1;</code>
     * @return The bytes for activityId.
     */
    ByteString
        getActivityIdBytes();
  }
  /**
   * Protobuf type {@code useractivities.DeleteActivityRequest}
   */
  public static final class DeleteActivityRequest extends
      com.google.protobuf.GeneratedMessageLite<
          DeleteActivityRequest, DeleteActivityRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:useractivities.DeleteActivityRequest)
      DeleteActivityRequestOrBuilder {
    private DeleteActivityRequest() {
      activityId_ = "";
    }
    public static final int ACTIVITYID_FIELD_NUMBER = 1;
    private java.lang.String activityId_;
    /**
     * <pre>
     * ID of activity to be deleted
     * </pre>
     *
     * <code>string activityId = 1;</code>
     * @return The activityId.
     */
    @java.lang.Override
    public java.lang.String getActivityId() {
      return activityId_;
    }
    /**
     * <pre>
     * ID of activity to be deleted
     * </pre>
     *
     * <code>string activityId = 1;</code>
     * @return The bytes for activityId.
     */
    @java.lang.Override
    public ByteString
        getActivityIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(activityId_);
    }
    /**
     * <pre>
     * ID of activity to be deleted
     * </pre>
     *
     * <code>string activityId = 1;</code>
     * @param value The activityId to set.
     */
    private void setActivityId(
        java.lang.String value) {
      value.getClass();
  
      activityId_ = value;
    }
    /**
     * <pre>
     * ID of activity to be deleted
     * </pre>
     *
     * <code>string activityId = 1;</code>
     */
    private void clearActivityId() {

      activityId_ = getDefaultInstance().getActivityId();
    }
    /**
     * <pre>
     * ID of activity to be deleted
     * </pre>
     *
     * <code>string activityId = 1;</code>
     * @param value The bytes for activityId to set.
     */
    private void setActivityIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      activityId_ = value.toStringUtf8();

    }

    public static Useractivities.DeleteActivityRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.DeleteActivityRequest parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.DeleteActivityRequest parseFrom(
        ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.DeleteActivityRequest parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.DeleteActivityRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.DeleteActivityRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.DeleteActivityRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.DeleteActivityRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.DeleteActivityRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Useractivities.DeleteActivityRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.DeleteActivityRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.DeleteActivityRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Useractivities.DeleteActivityRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code useractivities.DeleteActivityRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Useractivities.DeleteActivityRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:useractivities.DeleteActivityRequest)
        Useractivities.DeleteActivityRequestOrBuilder {
      // Construct using Useractivities.DeleteActivityRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * ID of activity to be deleted
       * </pre>
       *
       * <code>string activityId = 1;</code>
       * @return The activityId.
       */
      @java.lang.Override
      public java.lang.String getActivityId() {
        return instance.getActivityId();
      }
      /**
       * <pre>
       * ID of activity to be deleted
       * </pre>
       *
       * <code>string activityId = 1;</code>
       * @return The bytes for activityId.
       */
      @java.lang.Override
      public ByteString
          getActivityIdBytes() {
        return instance.getActivityIdBytes();
      }
      /**
       * <pre>
       * ID of activity to be deleted
       * </pre>
       *
       * <code>string activityId = 1;</code>
       * @param value The activityId to set.
       * @return This builder for chaining.
       */
      public Builder setActivityId(
          java.lang.String value) {
        copyOnWrite();
        instance.setActivityId(value);
        return this;
      }
      /**
       * <pre>
       * ID of activity to be deleted
       * </pre>
       *
       * <code>string activityId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearActivityId() {
        copyOnWrite();
        instance.clearActivityId();
        return this;
      }
      /**
       * <pre>
       * ID of activity to be deleted
       * </pre>
       *
       * <code>string activityId = 1;</code>
       * @param value The bytes for activityId to set.
       * @return This builder for chaining.
       */
      public Builder setActivityIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setActivityIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:useractivities.DeleteActivityRequest)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Useractivities.DeleteActivityRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "activityId_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Useractivities.DeleteActivityRequest> parser = PARSER;
          if (parser == null) {
            synchronized (Useractivities.DeleteActivityRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Useractivities.DeleteActivityRequest>(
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


    // @@protoc_insertion_point(class_scope:useractivities.DeleteActivityRequest)
    private static final Useractivities.DeleteActivityRequest DEFAULT_INSTANCE;
    static {
      Useractivities.DeleteActivityRequest defaultInstance = new Useractivities.DeleteActivityRequest();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Useractivities.DeleteActivityRequest.class, defaultInstance);
    }

    public static Useractivities.DeleteActivityRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DeleteActivityRequest> PARSER;

    public static com.google.protobuf.Parser<DeleteActivityRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ActivityStreamOrBuilder extends
      // @@protoc_insertion_point(interface_extends:useractivities.ActivityStream)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * State of the activity stream
     * </pre>
     *
     * <code>.useractivities.UserActivityEventType eventType = 1;</code>
     * @return The enum numeric value on the wire for eventType.
     */
    int getEventTypeValue();
    /**
     * <pre>
     * State of the activity stream
     * </pre>
     *
     * <code>.useractivities.UserActivityEventType eventType = 1;</code>
     * @return The eventType.
     */
    Useractivities.UserActivityEventType getEventType();

    /**
     * <pre>
     * Review event data
     * </pre>
     *
     * <code>.useractivities.ReviewActivity review = 2;</code>
     * @return Whether the review field is set.
     */
    boolean hasReview();
    /**
     * <pre>
     * Review event data
     * </pre>
     *
     * <code>.useractivities.ReviewActivity review = 2;</code>
     * @return The review.
     */
    Useractivities.ReviewActivity getReview();

    /**
     * <pre>
     * Order event data
     * </pre>
     *
     * <code>.useractivities.OrderActivity order = 3;</code>
     * @return Whether the order field is set.
     */
    boolean hasOrder();
    /**
     * <pre>
     * Order event data
     * </pre>
     *
     * <code>.useractivities.OrderActivity order = 3;</code>
     * @return The order.
     */
    Useractivities.OrderActivity getOrder();

    /**
     * <pre>
     * Parking event data
     * </pre>
     *
     * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
     * @return Whether the parkingTicket field is set.
     */
    boolean hasParkingTicket();
    /**
     * <pre>
     * Parking event data
     * </pre>
     *
     * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
     * @return The parkingTicket.
     */
    Useractivities.ParkingTicketActivity getParkingTicket();

    public Useractivities.ActivityStream.UserActivityCase getUserActivityCase();
  }
  /**
   * <pre>
   * Defines a stream of user activities.
   * This is the root object of the stream
   * </pre>
   *
   * Protobuf type {@code useractivities.ActivityStream}
   */
  public static final class ActivityStream extends
      com.google.protobuf.GeneratedMessageLite<
          ActivityStream, ActivityStream.Builder> implements
      // @@protoc_insertion_point(message_implements:useractivities.ActivityStream)
      ActivityStreamOrBuilder {
    private ActivityStream() {
    }
    private int userActivityCase_ = 0;
    private Object userActivity_;
    public enum UserActivityCase {
      REVIEW(2),
      ORDER(3),
      PARKINGTICKET(4),
      USERACTIVITY_NOT_SET(0);
      private final int value;
      private UserActivityCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static UserActivityCase valueOf(int value) {
        return forNumber(value);
      }

      public static UserActivityCase forNumber(int value) {
        switch (value) {
          case 2: return REVIEW;
          case 3: return ORDER;
          case 4: return PARKINGTICKET;
          case 0: return USERACTIVITY_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @java.lang.Override
    public UserActivityCase
    getUserActivityCase() {
      return UserActivityCase.forNumber(
          userActivityCase_);
    }

    private void clearUserActivity() {
      userActivityCase_ = 0;
      userActivity_ = null;
    }

    public static final int EVENTTYPE_FIELD_NUMBER = 1;
    private int eventType_;
    /**
     * <pre>
     * State of the activity stream
     * </pre>
     *
     * <code>.useractivities.UserActivityEventType eventType = 1;</code>
     * @return The enum numeric value on the wire for eventType.
     */
    @java.lang.Override
    public int getEventTypeValue() {
      return eventType_;
    }
    /**
     * <pre>
     * State of the activity stream
     * </pre>
     *
     * <code>.useractivities.UserActivityEventType eventType = 1;</code>
     * @return The eventType.
     */
    @java.lang.Override
    public Useractivities.UserActivityEventType getEventType() {
      Useractivities.UserActivityEventType result = Useractivities.UserActivityEventType.forNumber(eventType_);
      return result == null ? Useractivities.UserActivityEventType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * State of the activity stream
     * </pre>
     *
     * <code>.useractivities.UserActivityEventType eventType = 1;</code>
     * @param value The enum numeric value on the wire for eventType to set.
     */
    private void setEventTypeValue(int value) {
        eventType_ = value;
    }
    /**
     * <pre>
     * State of the activity stream
     * </pre>
     *
     * <code>.useractivities.UserActivityEventType eventType = 1;</code>
     * @param value The eventType to set.
     */
    private void setEventType(Useractivities.UserActivityEventType value) {
      eventType_ = value.getNumber();
        
    }
    /**
     * <pre>
     * State of the activity stream
     * </pre>
     *
     * <code>.useractivities.UserActivityEventType eventType = 1;</code>
     */
    private void clearEventType() {
      
      eventType_ = 0;
    }

    public static final int REVIEW_FIELD_NUMBER = 2;
    /**
     * <pre>
     * Review event data
     * </pre>
     *
     * <code>.useractivities.ReviewActivity review = 2;</code>
     * @return Whether the review field is set.
     */
    @java.lang.Override
    public boolean hasReview() {
      return userActivityCase_ == 2;
    }
    /**
     * <pre>
     * Review event data
     * </pre>
     *
     * <code>.useractivities.ReviewActivity review = 2;</code>
     * @return The review.
     */
    @java.lang.Override
    public Useractivities.ReviewActivity getReview() {
      if (userActivityCase_ == 2) {
         return (Useractivities.ReviewActivity) userActivity_;
      }
      return Useractivities.ReviewActivity.getDefaultInstance();
    }
    /**
     * <pre>
     * Review event data
     * </pre>
     *
     * <code>.useractivities.ReviewActivity review = 2;</code>
     */
    private void setReview(Useractivities.ReviewActivity value) {
      value.getClass();
  userActivity_ = value;
      userActivityCase_ = 2;
    }
    /**
     * <pre>
     * Review event data
     * </pre>
     *
     * <code>.useractivities.ReviewActivity review = 2;</code>
     */
    private void mergeReview(Useractivities.ReviewActivity value) {
      value.getClass();
  if (userActivityCase_ == 2 &&
          userActivity_ != Useractivities.ReviewActivity.getDefaultInstance()) {
        userActivity_ = Useractivities.ReviewActivity.newBuilder((Useractivities.ReviewActivity) userActivity_)
            .mergeFrom(value).buildPartial();
      } else {
        userActivity_ = value;
      }
      userActivityCase_ = 2;
    }
    /**
     * <pre>
     * Review event data
     * </pre>
     *
     * <code>.useractivities.ReviewActivity review = 2;</code>
     */
    private void clearReview() {
      if (userActivityCase_ == 2) {
        userActivityCase_ = 0;
        userActivity_ = null;
      }
    }

    public static final int ORDER_FIELD_NUMBER = 3;
    /**
     * <pre>
     * Order event data
     * </pre>
     *
     * <code>.useractivities.OrderActivity order = 3;</code>
     * @return Whether the order field is set.
     */
    @java.lang.Override
    public boolean hasOrder() {
      return userActivityCase_ == 3;
    }
    /**
     * <pre>
     * Order event data
     * </pre>
     *
     * <code>.useractivities.OrderActivity order = 3;</code>
     * @return The order.
     */
    @java.lang.Override
    public Useractivities.OrderActivity getOrder() {
      if (userActivityCase_ == 3) {
         return (Useractivities.OrderActivity) userActivity_;
      }
      return Useractivities.OrderActivity.getDefaultInstance();
    }
    /**
     * <pre>
     * Order event data
     * </pre>
     *
     * <code>.useractivities.OrderActivity order = 3;</code>
     */
    private void setOrder(Useractivities.OrderActivity value) {
      value.getClass();
  userActivity_ = value;
      userActivityCase_ = 3;
    }
    /**
     * <pre>
     * Order event data
     * </pre>
     *
     * <code>.useractivities.OrderActivity order = 3;</code>
     */
    private void mergeOrder(Useractivities.OrderActivity value) {
      value.getClass();
  if (userActivityCase_ == 3 &&
          userActivity_ != Useractivities.OrderActivity.getDefaultInstance()) {
        userActivity_ = Useractivities.OrderActivity.newBuilder((Useractivities.OrderActivity) userActivity_)
            .mergeFrom(value).buildPartial();
      } else {
        userActivity_ = value;
      }
      userActivityCase_ = 3;
    }
    /**
     * <pre>
     * Order event data
     * </pre>
     *
     * <code>.useractivities.OrderActivity order = 3;</code>
     */
    private void clearOrder() {
      if (userActivityCase_ == 3) {
        userActivityCase_ = 0;
        userActivity_ = null;
      }
    }

    public static final int PARKINGTICKET_FIELD_NUMBER = 4;
    /**
     * <pre>
     * Parking event data
     * </pre>
     *
     * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
     * @return Whether the parkingTicket field is set.
     */
    @java.lang.Override
    public boolean hasParkingTicket() {
      return userActivityCase_ == 4;
    }
    /**
     * <pre>
     * Parking event data
     * </pre>
     *
     * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
     * @return The parkingTicket.
     */
    @java.lang.Override
    public Useractivities.ParkingTicketActivity getParkingTicket() {
      if (userActivityCase_ == 4) {
         return (Useractivities.ParkingTicketActivity) userActivity_;
      }
      return Useractivities.ParkingTicketActivity.getDefaultInstance();
    }
    /**
     * <pre>
     * Parking event data
     * </pre>
     *
     * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
     */
    private void setParkingTicket(Useractivities.ParkingTicketActivity value) {
      value.getClass();
  userActivity_ = value;
      userActivityCase_ = 4;
    }
    /**
     * <pre>
     * Parking event data
     * </pre>
     *
     * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
     */
    private void mergeParkingTicket(Useractivities.ParkingTicketActivity value) {
      value.getClass();
  if (userActivityCase_ == 4 &&
          userActivity_ != Useractivities.ParkingTicketActivity.getDefaultInstance()) {
        userActivity_ = Useractivities.ParkingTicketActivity.newBuilder((Useractivities.ParkingTicketActivity) userActivity_)
            .mergeFrom(value).buildPartial();
      } else {
        userActivity_ = value;
      }
      userActivityCase_ = 4;
    }
    /**
     * <pre>
     * Parking event data
     * </pre>
     *
     * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
     */
    private void clearParkingTicket() {
      if (userActivityCase_ == 4) {
        userActivityCase_ = 0;
        userActivity_ = null;
      }
    }

    public static Useractivities.ActivityStream parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.ActivityStream parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.ActivityStream parseFrom(
        ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.ActivityStream parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.ActivityStream parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Useractivities.ActivityStream parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Useractivities.ActivityStream parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.ActivityStream parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.ActivityStream parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Useractivities.ActivityStream parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Useractivities.ActivityStream parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Useractivities.ActivityStream parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Useractivities.ActivityStream prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Defines a stream of user activities.
     * This is the root object of the stream
     * </pre>
     *
     * Protobuf type {@code useractivities.ActivityStream}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Useractivities.ActivityStream, Builder> implements
        // @@protoc_insertion_point(builder_implements:useractivities.ActivityStream)
        Useractivities.ActivityStreamOrBuilder {
      // Construct using Useractivities.ActivityStream.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public UserActivityCase
          getUserActivityCase() {
        return instance.getUserActivityCase();
      }

      public Builder clearUserActivity() {
        copyOnWrite();
        instance.clearUserActivity();
        return this;
      }


      /**
       * <pre>
       * State of the activity stream
       * </pre>
       *
       * <code>.useractivities.UserActivityEventType eventType = 1;</code>
       * @return The enum numeric value on the wire for eventType.
       */
      @java.lang.Override
      public int getEventTypeValue() {
        return instance.getEventTypeValue();
      }
      /**
       * <pre>
       * State of the activity stream
       * </pre>
       *
       * <code>.useractivities.UserActivityEventType eventType = 1;</code>
       * @param value The enum numeric value on the wire for eventType to set.
       * @return This builder for chaining.
       */
      public Builder setEventTypeValue(int value) {
        copyOnWrite();
        instance.setEventTypeValue(value);
        return this;
      }
      /**
       * <pre>
       * State of the activity stream
       * </pre>
       *
       * <code>.useractivities.UserActivityEventType eventType = 1;</code>
       * @return The eventType.
       */
      @java.lang.Override
      public Useractivities.UserActivityEventType getEventType() {
        return instance.getEventType();
      }
      /**
       * <pre>
       * State of the activity stream
       * </pre>
       *
       * <code>.useractivities.UserActivityEventType eventType = 1;</code>
       * @param value The eventType to set.
       * @return This builder for chaining.
       */
      public Builder setEventType(Useractivities.UserActivityEventType value) {
        copyOnWrite();
        instance.setEventType(value);
        return this;
      }
      /**
       * <pre>
       * State of the activity stream
       * </pre>
       *
       * <code>.useractivities.UserActivityEventType eventType = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearEventType() {
        copyOnWrite();
        instance.clearEventType();
        return this;
      }

      /**
       * <pre>
       * Review event data
       * </pre>
       *
       * <code>.useractivities.ReviewActivity review = 2;</code>
       * @return Whether the review field is set.
       */
      @java.lang.Override
      public boolean hasReview() {
        return instance.hasReview();
      }
      /**
       * <pre>
       * Review event data
       * </pre>
       *
       * <code>.useractivities.ReviewActivity review = 2;</code>
       * @return The review.
       */
      @java.lang.Override
      public Useractivities.ReviewActivity getReview() {
        return instance.getReview();
      }
      /**
       * <pre>
       * Review event data
       * </pre>
       *
       * <code>.useractivities.ReviewActivity review = 2;</code>
       */
      public Builder setReview(Useractivities.ReviewActivity value) {
        copyOnWrite();
        instance.setReview(value);
        return this;
      }
      /**
       * <pre>
       * Review event data
       * </pre>
       *
       * <code>.useractivities.ReviewActivity review = 2;</code>
       */
      public Builder setReview(
          Useractivities.ReviewActivity.Builder builderForValue) {
        copyOnWrite();
        instance.setReview(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Review event data
       * </pre>
       *
       * <code>.useractivities.ReviewActivity review = 2;</code>
       */
      public Builder mergeReview(Useractivities.ReviewActivity value) {
        copyOnWrite();
        instance.mergeReview(value);
        return this;
      }
      /**
       * <pre>
       * Review event data
       * </pre>
       *
       * <code>.useractivities.ReviewActivity review = 2;</code>
       */
      public Builder clearReview() {
        copyOnWrite();
        instance.clearReview();
        return this;
      }

      /**
       * <pre>
       * Order event data
       * </pre>
       *
       * <code>.useractivities.OrderActivity order = 3;</code>
       * @return Whether the order field is set.
       */
      @java.lang.Override
      public boolean hasOrder() {
        return instance.hasOrder();
      }
      /**
       * <pre>
       * Order event data
       * </pre>
       *
       * <code>.useractivities.OrderActivity order = 3;</code>
       * @return The order.
       */
      @java.lang.Override
      public Useractivities.OrderActivity getOrder() {
        return instance.getOrder();
      }
      /**
       * <pre>
       * Order event data
       * </pre>
       *
       * <code>.useractivities.OrderActivity order = 3;</code>
       */
      public Builder setOrder(Useractivities.OrderActivity value) {
        copyOnWrite();
        instance.setOrder(value);
        return this;
      }
      /**
       * <pre>
       * Order event data
       * </pre>
       *
       * <code>.useractivities.OrderActivity order = 3;</code>
       */
      public Builder setOrder(
          Useractivities.OrderActivity.Builder builderForValue) {
        copyOnWrite();
        instance.setOrder(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Order event data
       * </pre>
       *
       * <code>.useractivities.OrderActivity order = 3;</code>
       */
      public Builder mergeOrder(Useractivities.OrderActivity value) {
        copyOnWrite();
        instance.mergeOrder(value);
        return this;
      }
      /**
       * <pre>
       * Order event data
       * </pre>
       *
       * <code>.useractivities.OrderActivity order = 3;</code>
       */
      public Builder clearOrder() {
        copyOnWrite();
        instance.clearOrder();
        return this;
      }

      /**
       * <pre>
       * Parking event data
       * </pre>
       *
       * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
       * @return Whether the parkingTicket field is set.
       */
      @java.lang.Override
      public boolean hasParkingTicket() {
        return instance.hasParkingTicket();
      }
      /**
       * <pre>
       * Parking event data
       * </pre>
       *
       * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
       * @return The parkingTicket.
       */
      @java.lang.Override
      public Useractivities.ParkingTicketActivity getParkingTicket() {
        return instance.getParkingTicket();
      }
      /**
       * <pre>
       * Parking event data
       * </pre>
       *
       * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
       */
      public Builder setParkingTicket(Useractivities.ParkingTicketActivity value) {
        copyOnWrite();
        instance.setParkingTicket(value);
        return this;
      }
      /**
       * <pre>
       * Parking event data
       * </pre>
       *
       * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
       */
      public Builder setParkingTicket(
          Useractivities.ParkingTicketActivity.Builder builderForValue) {
        copyOnWrite();
        instance.setParkingTicket(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Parking event data
       * </pre>
       *
       * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
       */
      public Builder mergeParkingTicket(Useractivities.ParkingTicketActivity value) {
        copyOnWrite();
        instance.mergeParkingTicket(value);
        return this;
      }
      /**
       * <pre>
       * Parking event data
       * </pre>
       *
       * <code>.useractivities.ParkingTicketActivity parkingTicket = 4;</code>
       */
      public Builder clearParkingTicket() {
        copyOnWrite();
        instance.clearParkingTicket();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:useractivities.ActivityStream)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Useractivities.ActivityStream();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userActivity_",
              "userActivityCase_",
              "eventType_",
              Useractivities.ReviewActivity.class,
              Useractivities.OrderActivity.class,
              Useractivities.ParkingTicketActivity.class,
            };
            java.lang.String info =
                "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002<\u0000" +
                "\u0003<\u0000\u0004<\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Useractivities.ActivityStream> parser = PARSER;
          if (parser == null) {
            synchronized (Useractivities.ActivityStream.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Useractivities.ActivityStream>(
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


    // @@protoc_insertion_point(class_scope:useractivities.ActivityStream)
    private static final Useractivities.ActivityStream DEFAULT_INSTANCE;
    static {
      Useractivities.ActivityStream defaultInstance = new Useractivities.ActivityStream();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Useractivities.ActivityStream.class, defaultInstance);
    }

    public static Useractivities.ActivityStream getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ActivityStream> PARSER;

    public static com.google.protobuf.Parser<ActivityStream> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
