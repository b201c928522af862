package quasavel.v1;

public final class SessionProto {
  private SessionProto() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public  static final class SessionInfo extends
      com.google.protobuf.GeneratedMessageLite<
          SessionInfo, SessionInfo.Builder> implements
      SessionInfoOrBuilder {
    // Presence bits: 0x1 = token info, 0x2 = session extra.
    private int bitField0_;

    private SessionInfo() {
      tokenId_ = com.google.protobuf.ByteString.EMPTY;
      sessionToken_ = com.google.protobuf.ByteString.EMPTY;
      sessionExtra_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int TOKEN_ID_FIELD_NUMBER = 1;
    private com.google.protobuf.ByteString tokenId_;
    @Override
    public com.google.protobuf.ByteString getTokenId() {
      return tokenId_;
    }
    private void setTokenId(com.google.protobuf.ByteString value) {
      value.getClass();

      tokenId_ = value;
    }
    private void clearTokenId() {

      tokenId_ = getDefaultInstance().getTokenId();
    }

    public static final int TOKEN_NUMBER_FIELD_NUMBER = 2;
    private int tokenNumber_;
    @Override
    public int getTokenNumber() {
      return tokenNumber_;
    }
    private void setTokenNumber(int value) {

      tokenNumber_ = value;
    }
    private void clearTokenNumber() {

      tokenNumber_ = 0;
    }

    public static final int SESSION_TOKEN_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString sessionToken_;
    @Override
    public com.google.protobuf.ByteString getSessionToken() {
      return sessionToken_;
    }
    private void setSessionToken(com.google.protobuf.ByteString value) {
      value.getClass();

      sessionToken_ = value;
    }
    private void clearSessionToken() {

      sessionToken_ = getDefaultInstance().getSessionToken();
    }

    public static final int CLIENT_INFO_FIELD_NUMBER = 4;
    private ClientInfoProto.ClientInfo clientInfo_;
    @Override
    public boolean hasClientInfo() {
      return clientInfo_ != null;
    }
    @Override
    public ClientInfoProto.ClientInfo getClientInfo() {
      return clientInfo_ == null ? ClientInfoProto.ClientInfo.getDefaultInstance() : clientInfo_;
    }
    private void setClientInfo(ClientInfoProto.ClientInfo value) {
      value.getClass();
  clientInfo_ = value;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeClientInfo(ClientInfoProto.ClientInfo value) {
      value.getClass();
  if (clientInfo_ != null &&
        clientInfo_ != ClientInfoProto.ClientInfo.getDefaultInstance()) {
      clientInfo_ =
        ClientInfoProto.ClientInfo.newBuilder(clientInfo_).mergeFrom(value).buildPartial();
    } else {
      clientInfo_ = value;
    }
    }
    private void clearClientInfo() {  clientInfo_ = null;
    }

    public static final int TIMESTAMPS_FIELD_NUMBER = 5;
    private TimestampsProto.Timestamps timestamps_;
    @Override
    public boolean hasTimestamps() {
      return timestamps_ != null;
    }
    @Override
    public TimestampsProto.Timestamps getTimestamps() {
      return timestamps_ == null ? TimestampsProto.Timestamps.getDefaultInstance() : timestamps_;
    }
    private void setTimestamps(TimestampsProto.Timestamps value) {
      value.getClass();
  timestamps_ = value;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeTimestamps(TimestampsProto.Timestamps value) {
      value.getClass();
  if (timestamps_ != null &&
        timestamps_ != TimestampsProto.Timestamps.getDefaultInstance()) {
      timestamps_ =
        TimestampsProto.Timestamps.newBuilder(timestamps_).mergeFrom(value).buildPartial();
    } else {
      timestamps_ = value;
    }
    }
    private void clearTimestamps() {  timestamps_ = null;
    }

    public static final int SESSION_COUNTERS_FIELD_NUMBER = 6;
    private SessionCountersProto.SessionCounters sessionCounters_;
    @Override
    public boolean hasSessionCounters() {
      return sessionCounters_ != null;
    }
    @Override
    public SessionCountersProto.SessionCounters getSessionCounters() {
      return sessionCounters_ == null ? SessionCountersProto.SessionCounters.getDefaultInstance() : sessionCounters_;
    }
    private void setSessionCounters(SessionCountersProto.SessionCounters value) {
      value.getClass();
  sessionCounters_ = value;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeSessionCounters(SessionCountersProto.SessionCounters value) {
      value.getClass();
  if (sessionCounters_ != null &&
        sessionCounters_ != SessionCountersProto.SessionCounters.getDefaultInstance()) {
      sessionCounters_ =
        SessionCountersProto.SessionCounters.newBuilder(sessionCounters_).mergeFrom(value).buildPartial();
    } else {
      sessionCounters_ = value;
    }
    }
    private void clearSessionCounters() {  sessionCounters_ = null;
    }

    public static final int STATIC_DEVICE_INFO_FIELD_NUMBER = 7;
    private StaticDeviceInfoProto.StaticDeviceInfo staticDeviceInfo_;
    @Override
    public boolean hasStaticDeviceInfo() {
      return staticDeviceInfo_ != null;
    }
    @Override
    public StaticDeviceInfoProto.StaticDeviceInfo getStaticDeviceInfo() {
      return staticDeviceInfo_ == null ? StaticDeviceInfoProto.StaticDeviceInfo.getDefaultInstance() : staticDeviceInfo_;
    }
    private void setStaticDeviceInfo(StaticDeviceInfoProto.StaticDeviceInfo value) {
      value.getClass();
  staticDeviceInfo_ = value;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeStaticDeviceInfo(StaticDeviceInfoProto.StaticDeviceInfo value) {
      value.getClass();
  if (staticDeviceInfo_ != null &&
        staticDeviceInfo_ != StaticDeviceInfoProto.StaticDeviceInfo.getDefaultInstance()) {
      staticDeviceInfo_ =
        StaticDeviceInfoProto.StaticDeviceInfo.newBuilder(staticDeviceInfo_).mergeFrom(value).buildPartial();
    } else {
      staticDeviceInfo_ = value;
    }
    }
    private void clearStaticDeviceInfo() {  staticDeviceInfo_ = null;
    }

    public static final int DYNAMIC_DEVICE_INFO_FIELD_NUMBER = 8;
    private DynamicDeviceInfoProto.DynamicDeviceInfo dynamicDeviceInfo_;
    @Override
    public boolean hasDynamicDeviceInfo() {
      return dynamicDeviceInfo_ != null;
    }
    @Override
    public DynamicDeviceInfoProto.DynamicDeviceInfo getDynamicDeviceInfo() {
      return dynamicDeviceInfo_ == null ? DynamicDeviceInfoProto.DynamicDeviceInfo.getDefaultInstance() : dynamicDeviceInfo_;
    }
    private void setDynamicDeviceInfo(DynamicDeviceInfoProto.DynamicDeviceInfo value) {
      value.getClass();
  dynamicDeviceInfo_ = value;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeDynamicDeviceInfo(DynamicDeviceInfoProto.DynamicDeviceInfo value) {
      value.getClass();
  if (dynamicDeviceInfo_ != null &&
        dynamicDeviceInfo_ != DynamicDeviceInfoProto.DynamicDeviceInfo.getDefaultInstance()) {
      dynamicDeviceInfo_ =
        DynamicDeviceInfoProto.DynamicDeviceInfo.newBuilder(dynamicDeviceInfo_).mergeFrom(value).buildPartial();
    } else {
      dynamicDeviceInfo_ = value;
    }
    }
    private void clearDynamicDeviceInfo() {  dynamicDeviceInfo_ = null;
    }

    public static final int TOKEN_INFO_FIELD_NUMBER = 9;
    private TokenInfoProto.TokenInfo tokenInfo_;
    @Override
    public boolean hasTokenInfo() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public TokenInfoProto.TokenInfo getTokenInfo() {
      return tokenInfo_ == null ? TokenInfoProto.TokenInfo.getDefaultInstance() : tokenInfo_;
    }
    private void setTokenInfo(TokenInfoProto.TokenInfo value) {
      value.getClass();
  tokenInfo_ = value;
      bitField0_ |= 0x00000001;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeTokenInfo(TokenInfoProto.TokenInfo value) {
      value.getClass();
  if (tokenInfo_ != null &&
        tokenInfo_ != TokenInfoProto.TokenInfo.getDefaultInstance()) {
      tokenInfo_ =
        TokenInfoProto.TokenInfo.newBuilder(tokenInfo_).mergeFrom(value).buildPartial();
    } else {
      tokenInfo_ = value;
    }
      bitField0_ |= 0x00000001;
    }
    private void clearTokenInfo() {  tokenInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int CAMPAIGN_STATE_FIELD_NUMBER = 10;
    private CampaignStateProto.CampaignState campaignState_;
    @Override
    public boolean hasCampaignState() {
      return campaignState_ != null;
    }
    @Override
    public CampaignStateProto.CampaignState getCampaignState() {
      return campaignState_ == null ? CampaignStateProto.CampaignState.getDefaultInstance() : campaignState_;
    }
    private void setCampaignState(CampaignStateProto.CampaignState value) {
      value.getClass();
  campaignState_ = value;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeCampaignState(CampaignStateProto.CampaignState value) {
      value.getClass();
  if (campaignState_ != null &&
        campaignState_ != CampaignStateProto.CampaignState.getDefaultInstance()) {
      campaignState_ =
        CampaignStateProto.CampaignState.newBuilder(campaignState_).mergeFrom(value).buildPartial();
    } else {
      campaignState_ = value;
    }
    }
    private void clearCampaignState() {  campaignState_ = null;
    }

    public static final int SESSION_EXTRA_FIELD_NUMBER = 11;
    private com.google.protobuf.ByteString sessionExtra_;
    @Override
    public boolean hasSessionExtra() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public com.google.protobuf.ByteString getSessionExtra() {
      return sessionExtra_;
    }
    private void setSessionExtra(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      sessionExtra_ = value;
    }
    private void clearSessionExtra() {  bitField0_ = (bitField0_ & ~0x00000002);
      sessionExtra_ = getDefaultInstance().getSessionExtra();
    }

    public static SessionInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SessionInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SessionInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SessionInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SessionInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SessionInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SessionInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SessionInfo, Builder> implements
        SessionInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public com.google.protobuf.ByteString getTokenId() {
        return ((SessionInfo) instance).getTokenId();
      }
      public Builder setTokenId(com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((SessionInfo) instance).setTokenId(value);
        return this;
      }
      public Builder clearTokenId() {
        copyOnWrite();
        ((SessionInfo) instance).clearTokenId();
        return this;
      }

      @Override
      public int getTokenNumber() {
        return ((SessionInfo) instance).getTokenNumber();
      }
      public Builder setTokenNumber(int value) {
        copyOnWrite();
        ((SessionInfo) instance).setTokenNumber(value);
        return this;
      }
      public Builder clearTokenNumber() {
        copyOnWrite();
        ((SessionInfo) instance).clearTokenNumber();
        return this;
      }

      @Override
      public com.google.protobuf.ByteString getSessionToken() {
        return ((SessionInfo) instance).getSessionToken();
      }
      public Builder setSessionToken(com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((SessionInfo) instance).setSessionToken(value);
        return this;
      }
      public Builder clearSessionToken() {
        copyOnWrite();
        ((SessionInfo) instance).clearSessionToken();
        return this;
      }

      @Override
      public boolean hasClientInfo() {
        return ((SessionInfo) instance).hasClientInfo();
      }
      @Override
      public ClientInfoProto.ClientInfo getClientInfo() {
        return ((SessionInfo) instance).getClientInfo();
      }
      public Builder setClientInfo(ClientInfoProto.ClientInfo value) {
        copyOnWrite();
        ((SessionInfo) instance).setClientInfo(value);
        return this;
        }
      public Builder setClientInfo(
          ClientInfoProto.ClientInfo.Builder builderForValue) {
        copyOnWrite();
        ((SessionInfo) instance).setClientInfo(builderForValue.build());
        return this;
      }
      public Builder mergeClientInfo(ClientInfoProto.ClientInfo value) {
        copyOnWrite();
        ((SessionInfo) instance).mergeClientInfo(value);
        return this;
      }
      public Builder clearClientInfo() {  copyOnWrite();
        ((SessionInfo) instance).clearClientInfo();
        return this;
      }

      @Override
      public boolean hasTimestamps() {
        return ((SessionInfo) instance).hasTimestamps();
      }
      @Override
      public TimestampsProto.Timestamps getTimestamps() {
        return ((SessionInfo) instance).getTimestamps();
      }
      public Builder setTimestamps(TimestampsProto.Timestamps value) {
        copyOnWrite();
        ((SessionInfo) instance).setTimestamps(value);
        return this;
        }
      public Builder setTimestamps(
          TimestampsProto.Timestamps.Builder builderForValue) {
        copyOnWrite();
        ((SessionInfo) instance).setTimestamps(builderForValue.build());
        return this;
      }
      public Builder mergeTimestamps(TimestampsProto.Timestamps value) {
        copyOnWrite();
        ((SessionInfo) instance).mergeTimestamps(value);
        return this;
      }
      public Builder clearTimestamps() {  copyOnWrite();
        ((SessionInfo) instance).clearTimestamps();
        return this;
      }

      @Override
      public boolean hasSessionCounters() {
        return ((SessionInfo) instance).hasSessionCounters();
      }
      @Override
      public SessionCountersProto.SessionCounters getSessionCounters() {
        return ((SessionInfo) instance).getSessionCounters();
      }
      public Builder setSessionCounters(SessionCountersProto.SessionCounters value) {
        copyOnWrite();
        ((SessionInfo) instance).setSessionCounters(value);
        return this;
        }
      public Builder setSessionCounters(
          SessionCountersProto.SessionCounters.Builder builderForValue) {
        copyOnWrite();
        ((SessionInfo) instance).setSessionCounters(builderForValue.build());
        return this;
      }
      public Builder mergeSessionCounters(SessionCountersProto.SessionCounters value) {
        copyOnWrite();
        ((SessionInfo) instance).mergeSessionCounters(value);
        return this;
      }
      public Builder clearSessionCounters() {  copyOnWrite();
        ((SessionInfo) instance).clearSessionCounters();
        return this;
      }

      @Override
      public boolean hasStaticDeviceInfo() {
        return ((SessionInfo) instance).hasStaticDeviceInfo();
      }
      @Override
      public StaticDeviceInfoProto.StaticDeviceInfo getStaticDeviceInfo() {
        return ((SessionInfo) instance).getStaticDeviceInfo();
      }
      public Builder setStaticDeviceInfo(StaticDeviceInfoProto.StaticDeviceInfo value) {
        copyOnWrite();
        ((SessionInfo) instance).setStaticDeviceInfo(value);
        return this;
        }
      public Builder setStaticDeviceInfo(
          StaticDeviceInfoProto.StaticDeviceInfo.Builder builderForValue) {
        copyOnWrite();
        ((SessionInfo) instance).setStaticDeviceInfo(builderForValue.build());
        return this;
      }
      public Builder mergeStaticDeviceInfo(StaticDeviceInfoProto.StaticDeviceInfo value) {
        copyOnWrite();
        ((SessionInfo) instance).mergeStaticDeviceInfo(value);
        return this;
      }
      public Builder clearStaticDeviceInfo() {  copyOnWrite();
        ((SessionInfo) instance).clearStaticDeviceInfo();
        return this;
      }

      @Override
      public boolean hasDynamicDeviceInfo() {
        return ((SessionInfo) instance).hasDynamicDeviceInfo();
      }
      @Override
      public DynamicDeviceInfoProto.DynamicDeviceInfo getDynamicDeviceInfo() {
        return ((SessionInfo) instance).getDynamicDeviceInfo();
      }
      public Builder setDynamicDeviceInfo(DynamicDeviceInfoProto.DynamicDeviceInfo value) {
        copyOnWrite();
        ((SessionInfo) instance).setDynamicDeviceInfo(value);
        return this;
        }
      public Builder setDynamicDeviceInfo(
          DynamicDeviceInfoProto.DynamicDeviceInfo.Builder builderForValue) {
        copyOnWrite();
        ((SessionInfo) instance).setDynamicDeviceInfo(builderForValue.build());
        return this;
      }
      public Builder mergeDynamicDeviceInfo(DynamicDeviceInfoProto.DynamicDeviceInfo value) {
        copyOnWrite();
        ((SessionInfo) instance).mergeDynamicDeviceInfo(value);
        return this;
      }
      public Builder clearDynamicDeviceInfo() {  copyOnWrite();
        ((SessionInfo) instance).clearDynamicDeviceInfo();
        return this;
      }

      @Override
      public boolean hasTokenInfo() {
        return ((SessionInfo) instance).hasTokenInfo();
      }
      @Override
      public TokenInfoProto.TokenInfo getTokenInfo() {
        return ((SessionInfo) instance).getTokenInfo();
      }
      public Builder setTokenInfo(TokenInfoProto.TokenInfo value) {
        copyOnWrite();
        ((SessionInfo) instance).setTokenInfo(value);
        return this;
        }
      public Builder setTokenInfo(
          TokenInfoProto.TokenInfo.Builder builderForValue) {
        copyOnWrite();
        ((SessionInfo) instance).setTokenInfo(builderForValue.build());
        return this;
      }
      public Builder mergeTokenInfo(TokenInfoProto.TokenInfo value) {
        copyOnWrite();
        ((SessionInfo) instance).mergeTokenInfo(value);
        return this;
      }
      public Builder clearTokenInfo() {  copyOnWrite();
        ((SessionInfo) instance).clearTokenInfo();
        return this;
      }

      @Override
      public boolean hasCampaignState() {
        return ((SessionInfo) instance).hasCampaignState();
      }
      @Override
      public CampaignStateProto.CampaignState getCampaignState() {
        return ((SessionInfo) instance).getCampaignState();
      }
      public Builder setCampaignState(CampaignStateProto.CampaignState value) {
        copyOnWrite();
        ((SessionInfo) instance).setCampaignState(value);
        return this;
        }
      public Builder setCampaignState(
          CampaignStateProto.CampaignState.Builder builderForValue) {
        copyOnWrite();
        ((SessionInfo) instance).setCampaignState(builderForValue.build());
        return this;
      }
      public Builder mergeCampaignState(CampaignStateProto.CampaignState value) {
        copyOnWrite();
        ((SessionInfo) instance).mergeCampaignState(value);
        return this;
      }
      public Builder clearCampaignState() {  copyOnWrite();
        ((SessionInfo) instance).clearCampaignState();
        return this;
      }

      @Override
      public boolean hasSessionExtra() {
        return ((SessionInfo) instance).hasSessionExtra();
      }
      @Override
      public com.google.protobuf.ByteString getSessionExtra() {
        return ((SessionInfo) instance).getSessionExtra();
      }
      public Builder setSessionExtra(com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((SessionInfo) instance).setSessionExtra(value);
        return this;
      }
      public Builder clearSessionExtra() {  copyOnWrite();
        ((SessionInfo) instance).clearSessionExtra();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SessionInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "tokenId_",
            "tokenNumber_",
            "sessionToken_",
            "clientInfo_",
            "timestamps_",
            "sessionCounters_",
            "staticDeviceInfo_",
            "dynamicDeviceInfo_",
            "tokenInfo_",
            "campaignState_",
            "sessionExtra_",
          };
          String info =
              "\u0000\u000b\u0000\u0001\u0001\u000b\u000b\u0000\u0000\u0000\u0001\n\u0002\u0004" +
              "\u0003\n\u0004\t\u0005\t\u0006\t\u0007\t\b\t\t\u1009\u0000\n\t\u000b\u100a\u0001";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SessionInfo> parser = PARSER;
          if (parser == null) {
            synchronized (SessionInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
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
    private static final SessionInfo DEFAULT_INSTANCE;
    static {
      SessionInfo defaultInstance = new SessionInfo();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SessionInfo.class, defaultInstance);
    }

    public static SessionInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SessionInfo> PARSER;

    public static com.google.protobuf.Parser<SessionInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SessionInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    com.google.protobuf.ByteString getTokenId();

    int getTokenNumber();

    com.google.protobuf.ByteString getSessionToken();

    boolean hasClientInfo();
    ClientInfoProto.ClientInfo getClientInfo();

    boolean hasTimestamps();
    TimestampsProto.Timestamps getTimestamps();

    boolean hasSessionCounters();
    SessionCountersProto.SessionCounters getSessionCounters();

    boolean hasStaticDeviceInfo();
    StaticDeviceInfoProto.StaticDeviceInfo getStaticDeviceInfo();

    boolean hasDynamicDeviceInfo();
    DynamicDeviceInfoProto.DynamicDeviceInfo getDynamicDeviceInfo();

    boolean hasTokenInfo();
    TokenInfoProto.TokenInfo getTokenInfo();

    boolean hasCampaignState();
    CampaignStateProto.CampaignState getCampaignState();

    boolean hasSessionExtra();
    com.google.protobuf.ByteString getSessionExtra();
  }
}
