package quasavel.v1;

import java.io.IOException;
import java.io.InputStream;

public final class ForceTargetOuterClass {
  private ForceTargetOuterClass() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static final class ForceTarget extends
      com.google.protobuf.GeneratedMessageLite<
          ForceTarget, ForceTarget.Builder> implements
      ForceTargetOrBuilder {
    private ForceTarget() {
      forceCampaignId_ = "";
      forceCountry_ = "";
      forceCountrySubdivision_ = "";
    }
    private int bitField0_;
    public static final int FORCE_CAMPAIGN_ID_FIELD_NUMBER = 1;
    private String forceCampaignId_;
    /**
     * @return Whether the forceCampaignId field is set.
     */
    @java.lang.Override
    public boolean hasForceCampaignId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The forceCampaignId.
     */
    @java.lang.Override
    public String getForceCampaignId() {
      return forceCampaignId_;
    }
    /**
     * @return The bytes for forceCampaignId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getForceCampaignIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(forceCampaignId_);
    }
    /**
     * @param value The forceCampaignId to set.
     */
    private void setForceCampaignId(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      forceCampaignId_ = value;
    }
    /**
     * @param value The bytes for forceCampaignId to set.
     */
    private void setForceCampaignIdBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      forceCampaignId_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }
    private void clearForceCampaignId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      forceCampaignId_ = getDefaultInstance().getForceCampaignId();
    }

    public static final int FORCE_COUNTRY_FIELD_NUMBER = 2;
    private String forceCountry_;
    /**
     * @return Whether the forceCountry field is set.
     */
    @java.lang.Override
    public boolean hasForceCountry() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The forceCountry.
     */
    @java.lang.Override
    public String getForceCountry() {
      return forceCountry_;
    }
    /**
     * @return The bytes for forceCountry.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getForceCountryBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(forceCountry_);
    }
    /**
     * @param value The forceCountry to set.
     */
    private void setForceCountry(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      forceCountry_ = value;
    }
    /**
     * @param value The bytes for forceCountry to set.
     */
    private void setForceCountryBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      forceCountry_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }
    private void clearForceCountry() {
      bitField0_ = (bitField0_ & ~0x00000002);
      forceCountry_ = getDefaultInstance().getForceCountry();
    }

    public static final int FORCE_COUNTRY_SUBDIVISION_FIELD_NUMBER = 3;
    private String forceCountrySubdivision_;
    /**
     * @return Whether the forceCountrySubdivision field is set.
     */
    @java.lang.Override
    public boolean hasForceCountrySubdivision() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * @return The forceCountrySubdivision.
     */
    @java.lang.Override
    public String getForceCountrySubdivision() {
      return forceCountrySubdivision_;
    }
    /**
     * @return The bytes for forceCountrySubdivision.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getForceCountrySubdivisionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(forceCountrySubdivision_);
    }
    /**
     * @param value The forceCountrySubdivision to set.
     */
    private void setForceCountrySubdivision(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      forceCountrySubdivision_ = value;
    }
    /**
     * @param value The bytes for forceCountrySubdivision to set.
     */
    private void setForceCountrySubdivisionBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      forceCountrySubdivision_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }
    private void clearForceCountrySubdivision() {
      bitField0_ = (bitField0_ & ~0x00000004);
      forceCountrySubdivision_ = getDefaultInstance().getForceCountrySubdivision();
    }

    public static ForceTarget parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ForceTarget parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ForceTarget parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ForceTarget parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ForceTarget parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ForceTarget parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ForceTarget parseFrom(InputStream input) throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ForceTarget parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ForceTarget parseFrom(com.google.protobuf.CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ForceTarget parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ForceTarget parseDelimitedFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ForceTarget parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ForceTarget prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ForceTarget, Builder> implements
        ForceTargetOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the forceCampaignId field is set.
       */
      @java.lang.Override
      public boolean hasForceCampaignId() {
        return instance.hasForceCampaignId();
      }
      /**
       * @return The forceCampaignId.
       */
      @java.lang.Override
      public String getForceCampaignId() {
        return instance.getForceCampaignId();
      }
      /**
       * @return The bytes for forceCampaignId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getForceCampaignIdBytes() {
        return instance.getForceCampaignIdBytes();
      }
      /**
       * @param value The forceCampaignId to set.
       * @return This builder for chaining.
       */
      public Builder setForceCampaignId(
          String value) {
        copyOnWrite();
        ((ForceTarget) instance).setForceCampaignId(value);
        return this;
      }
      /**
       * @param value The bytes for forceCampaignId to set.
       * @return This builder for chaining.
       */
      public Builder setForceCampaignIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ForceTarget) instance).setForceCampaignIdBytes(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearForceCampaignId() {
        copyOnWrite();
        ((ForceTarget) instance).clearForceCampaignId();
        return this;
      }

      /**
       * @return Whether the forceCountry field is set.
       */
      @java.lang.Override
      public boolean hasForceCountry() {
        return instance.hasForceCountry();
      }
      /**
       * @return The forceCountry.
       */
      @java.lang.Override
      public String getForceCountry() {
        return instance.getForceCountry();
      }
      /**
       * @return The bytes for forceCountry.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getForceCountryBytes() {
        return instance.getForceCountryBytes();
      }
      /**
       * @param value The forceCountry to set.
       * @return This builder for chaining.
       */
      public Builder setForceCountry(
          String value) {
        copyOnWrite();
        ((ForceTarget) instance).setForceCountry(value);
        return this;
      }
      /**
       * @param value The bytes for forceCountry to set.
       * @return This builder for chaining.
       */
      public Builder setForceCountryBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ForceTarget) instance).setForceCountryBytes(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearForceCountry() {
        copyOnWrite();
        ((ForceTarget) instance).clearForceCountry();
        return this;
      }

      /**
       * @return Whether the forceCountrySubdivision field is set.
       */
      @java.lang.Override
      public boolean hasForceCountrySubdivision() {
        return instance.hasForceCountrySubdivision();
      }
      /**
       * @return The forceCountrySubdivision.
       */
      @java.lang.Override
      public String getForceCountrySubdivision() {
        return instance.getForceCountrySubdivision();
      }
      /**
       * @return The bytes for forceCountrySubdivision.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getForceCountrySubdivisionBytes() {
        return instance.getForceCountrySubdivisionBytes();
      }
      /**
       * @param value The forceCountrySubdivision to set.
       * @return This builder for chaining.
       */
      public Builder setForceCountrySubdivision(
          String value) {
        copyOnWrite();
        ((ForceTarget) instance).setForceCountrySubdivision(value);
        return this;
      }
      /**
       * @param value The bytes for forceCountrySubdivision to set.
       * @return This builder for chaining.
       */
      public Builder setForceCountrySubdivisionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ForceTarget) instance).setForceCountrySubdivisionBytes(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearForceCountrySubdivision() {
        copyOnWrite();
        ((ForceTarget) instance).clearForceCountrySubdivision();
        return this;
      }
    }
    // Answers the runtime's generic requests for this message type.
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ForceTarget();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "forceCampaignId_",
            "forceCountry_",
            "forceCountrySubdivision_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1208\u0000\u0002" +
              "\u1208\u0001\u0003\u1208\u0002";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ForceTarget> parser = PARSER;
          if (parser == null) {
            synchronized (ForceTarget.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ForceTarget>(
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


    private static final ForceTarget DEFAULT_INSTANCE;
    static {
      ForceTarget defaultInstance = new ForceTarget();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ForceTarget.class, defaultInstance);
    }

    public static ForceTarget getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ForceTarget> PARSER;

    public static com.google.protobuf.Parser<ForceTarget> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ForceTargetOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return Whether the forceCampaignId field is set.
     */
    boolean hasForceCampaignId();
    /**
     * @return The forceCampaignId.
     */
    String getForceCampaignId();
    /**
     * @return The bytes for forceCampaignId.
     */
    com.google.protobuf.ByteString
        getForceCampaignIdBytes();

    /**
     * @return Whether the forceCountry field is set.
     */
    boolean hasForceCountry();
    /**
     * @return The forceCountry.
     */
    String getForceCountry();
    /**
     * @return The bytes for forceCountry.
     */
    com.google.protobuf.ByteString
        getForceCountryBytes();

    /**
     * @return Whether the forceCountrySubdivision field is set.
     */
    boolean hasForceCountrySubdivision();
    /**
     * @return The forceCountrySubdivision.
     */
    String getForceCountrySubdivision();
    /**
     * @return The bytes for forceCountrySubdivision.
     */
    com.google.protobuf.ByteString
        getForceCountrySubdivisionBytes();
  }
}
