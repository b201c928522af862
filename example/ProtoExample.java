// Builds each quasavel.v1 message, encodes it and decodes it back (see the README for the command).
import com.google.protobuf.ByteString;

import quasavel.v1.AdConfigOuterClass.AdConfig;
import quasavel.v1.ClientInfoProto.ClientInfo;
import quasavel.v1.ForceTargetOuterClass.ForceTarget;
import quasavel.v1.SessionProto.SessionInfo;
import quasavel.v1.TokenInfoProto.TokenInfo;

/**
 * Each block builds a message, encodes it, parses the bytes back and prints the decoded fields; a
 * parse failure leaves main as an exception.
 */
public class ProtoExample {
    public static void main(String[] args) throws Exception {
        AdConfig ad = AdConfig.newBuilder().setAdData(ByteString.copyFromUtf8("banner"))
                .setAdDataVersion(3).setConfigurationToken(ByteString.copyFromUtf8("cfg-1")).build();
        // Decoding the encoded bytes shows the fields survive the round trip; the printed byte
        // count is the encoded size, for which ad is encoded again.
        AdConfig adBack = AdConfig.parseFrom(ad.toByteArray());
        System.out.println("AdConfig " + ad.toByteArray().length + " bytes -> adData=" + adBack.getAdData().toStringUtf8()
                + " version=" + adBack.getAdDataVersion() + " token=" + adBack.getConfigurationToken().toStringUtf8());

        ForceTarget target = ForceTarget.newBuilder().setForceCampaignId("spring").setForceCountry("CN").build();
        // toByteString carries the same encoding as toByteArray, and parseFrom takes either.
        ForceTarget targetBack = ForceTarget.parseFrom(target.toByteString());
        System.out.println("ForceTarget -> campaign=" + targetBack.getForceCampaignId() + " country=" + targetBack.getForceCountry()
                + " hasSubdivision=" + targetBack.hasForceCountrySubdivision());

        // Setting the default instances still marks both sub-messages as present, so after
        // decoding hasClientInfo and hasTokenInfo print true.
        SessionInfo session = SessionInfo.newBuilder().setTokenId(ByteString.copyFromUtf8("id-9")).setTokenNumber(42)
                .setClientInfo(ClientInfo.getDefaultInstance()).setTokenInfo(TokenInfo.getDefaultInstance())
                .setSessionExtra(ByteString.copyFromUtf8("extra")).build();
        SessionInfo sessionBack = SessionInfo.parseFrom(session.toByteArray());
        // Timestamps and the subdivision above were never set, so their has-methods print false.
        System.out.println("SessionInfo -> tokenId=" + sessionBack.getTokenId().toStringUtf8() + " number=" + sessionBack.getTokenNumber()
                + " hasClientInfo=" + sessionBack.hasClientInfo() + " hasTokenInfo=" + sessionBack.hasTokenInfo()
                + " sessionExtra=" + sessionBack.getSessionExtra().toStringUtf8() + " hasTimestamps=" + sessionBack.hasTimestamps());
    }
}
