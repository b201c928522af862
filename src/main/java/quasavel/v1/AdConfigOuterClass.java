package quasavel.v1;

import java.io.IOException;
import java.io.InputStream;

public final class AdConfigOuterClass {
  private AdConfigOuterClass() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static final class AdConfig extends
      com.google.protobuf.GeneratedMessageLite<
          AdConfig, AdConfig.Builder> implements
      AdConfigOrBuilder {
    private AdConfig() {
      configurationToken_ = com.google.protobuf.ByteString.EMPTY;
      adData_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int AD_DATA_FIELD_NUMBER = 1;
    private com.google.protobuf.ByteString adData_;
    /**
     * @return The adData.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getAdData() {
      return adData_;
    }
    /**
     * @param value The adData to set.
     */
    private void setAdData(com.google.protobuf.ByteString value) {
      value.getClass();
      adData_ = value;
    }
    private void clearAdData() {
      adData_ = getDefaultInstance().getAdData();
    }

    public static final int AD_DATA_VERSION_FIELD_NUMBER = 2;
    private int adDataVersion_;
    /**
     * @return The adDataVersion.
     */
    @java.lang.Override
    public int getAdDataVersion() {
      return adDataVersion_;
    }
    /**
     * @param value The adDataVersion to set.
     */
    private void setAdDataVersion(int value) {

      adDataVersion_ = value;
    }
    private void clearAdDataVersion() {

      adDataVersion_ = 0;
    }

    public static final int CONFIGURATION_TOKEN_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString configurationToken_;
    /**
     * @return The configurationToken.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getConfigurationToken() {
      return configurationToken_;
    }
    /**
     * @param value The configurationToken to set.
     */
    private void setConfigurationToken(com.google.protobuf.ByteString value) {
      value.getClass();
      configurationToken_ = value;
    }
    private void clearConfigurationToken() {
      configurationToken_ = getDefaultInstance().getConfigurationToken();
    }

    public static AdConfig parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AdConfig parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdConfig parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AdConfig parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdConfig parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AdConfig parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdConfig parseFrom(InputStream input) throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AdConfig parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdConfig parseFrom(com.google.protobuf.CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AdConfig parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AdConfig parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AdConfig prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AdConfig, Builder> implements
        AdConfigOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The adData.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getAdData() {
        return instance.getAdData();
      }
      /**
       * @param value The adData to set.
       * @return This builder for chaining.
       */
      public Builder setAdData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdConfig) instance).setAdData(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearAdData() {
        copyOnWrite();
        ((AdConfig) instance).clearAdData();
        return this;
      }

      /**
       * @return The adDataVersion.
       */
      @java.lang.Override
      public int getAdDataVersion() {
        return instance.getAdDataVersion();
      }
      /**
       * @param value The adDataVersion to set.
       * @return This builder for chaining.
       */
      public Builder setAdDataVersion(int value) {
        copyOnWrite();
        ((AdConfig) instance).setAdDataVersion(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearAdDataVersion() {
        copyOnWrite();
        ((AdConfig) instance).clearAdDataVersion();
        return this;
      }

      /**
       * @return The configurationToken.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getConfigurationToken() {
        return instance.getConfigurationToken();
      }
      /**
       * @param value The configurationToken to set.
       * @return This builder for chaining.
       */
      public Builder setConfigurationToken(com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdConfig) instance).setConfigurationToken(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearConfigurationToken() {
        copyOnWrite();
        ((AdConfig) instance).clearConfigurationToken();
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
          return new AdConfig();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "adData_",
            "adDataVersion_",
            "configurationToken_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\n\u0002\u0004" +
              "\u0003\n";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<AdConfig> parser = PARSER;
          if (parser == null) {
            synchronized (AdConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<AdConfig>(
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


    private static final AdConfig DEFAULT_INSTANCE;
    static {
      AdConfig defaultInstance = new AdConfig();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AdConfig.class, defaultInstance);
    }

    public static AdConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AdConfig> PARSER;

    public static com.google.protobuf.Parser<AdConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AdConfigOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return The adData.
     */
    com.google.protobuf.ByteString getAdData();

    /**
     * @return The adDataVersion.
     */
    int getAdDataVersion();

    /**
     * @return The configurationToken.
     */
    com.google.protobuf.ByteString getConfigurationToken();
  }
}
