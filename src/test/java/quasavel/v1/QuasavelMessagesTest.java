/*
 * Checks the protobuf messages AdConfig, ForceTarget and SessionInfo against hand-written wire
 * bytes, and that every parseFrom overload, the delimited stream forms and builder merges give the
 * same message back. Each test builds a message, compares its bytes and parses them back; the last
 * test feeds truncated or malformed bytes and expects InvalidProtocolBufferException.
 */
package quasavel.v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;

import quasavel.v1.AdConfigOuterClass.AdConfig;
import quasavel.v1.ForceTargetOuterClass.ForceTarget;
import quasavel.v1.SessionProto.SessionInfo;

public class QuasavelMessagesTest {

    /**
     * Takes ints so bytes above 0x7F need no casts; each is narrowed to its low eight bits.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void adConfigEncodesItsFieldsAndParsesBackInEveryForm() throws Exception {
        AdConfig ad = AdConfig.newBuilder().setAdData(ByteString.copyFromUtf8("ab")).setAdDataVersion(3)
                .setConfigurationToken(ByteString.copyFromUtf8("t")).build();
        byte[] wire = ad.toByteArray();
        // Each field is a tag, field number × 8 plus wire type, then its value: 0x0a is field 1
        // length-delimited with length 2, 0x10 field 2 as varint 3, 0x1a field 3 with length 1.
        assertArrayEquals(bytes(0x0a, 2, 'a', 'b', 0x10, 3, 0x1a, 1, 't'), wire);
        assertEquals(ad, AdConfig.parseFrom(wire));
        assertEquals(ad, AdConfig.parseFrom(ad.toByteString()));
        assertEquals(ad, AdConfig.parseFrom(ByteBuffer.wrap(wire)));
        assertEquals(ad, AdConfig.parseFrom(new ByteArrayInputStream(wire)));
        assertEquals(ad, AdConfig.parseFrom(CodedInputStream.newInstance(wire)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ad.writeDelimitedTo(out);
        // Each delimited message is prefixed by its length, so parseDelimitedFrom reads the two
        // back one at a time; the default instance returns with version 0.
        AdConfig.getDefaultInstance().writeDelimitedTo(out);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        assertEquals(ad, AdConfig.parseDelimitedFrom(in));
        assertEquals(0, AdConfig.parseDelimitedFrom(in).getAdDataVersion());
        // Empty input parses to the default message, whose bytes fields are empty.
        assertEquals(ByteString.EMPTY, AdConfig.parseFrom(new byte[0]).getAdData());
    }

    @Test
    public void forceTargetKeepsPresenceOfItsStrings() throws Exception {
        // An empty string still counts as set: it is written as tag 0x0a with length 0 and stays
        // present after parsing, while the unset subdivision reads as empty but absent.
        ForceTarget target = ForceTarget.newBuilder().setForceCampaignId("").setForceCountry("CN").build();
        byte[] wire = target.toByteArray();
        assertArrayEquals(bytes(0x0a, 0, 0x12, 2, 'C', 'N'), wire);
        for (ForceTarget back : new ForceTarget[]{ForceTarget.parseFrom(wire), ForceTarget.parseFrom(ByteString.copyFrom(wire)),
                ForceTarget.parseFrom(ByteBuffer.wrap(wire)), ForceTarget.parseFrom(new ByteArrayInputStream(wire))}) {
            assertTrue(back.hasForceCampaignId());
            assertEquals("CN", back.getForceCountry());
            assertFalse(back.hasForceCountrySubdivision());
            assertEquals("", back.getForceCountrySubdivision());
        }
        assertFalse(target.toBuilder().clearForceCampaignId().build().hasForceCampaignId());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        target.writeDelimitedTo(out);
        assertEquals(target, ForceTarget.parseDelimitedFrom(new ByteArrayInputStream(out.toByteArray())));
    }

    @Test
    public void sessionInfoCarriesNestedMessagesTokenInfoAndExtra() throws Exception {
        SessionInfo session = SessionInfo.newBuilder().setTokenId(ByteString.copyFromUtf8("id")).setTokenNumber(7)
                .setClientInfo(ClientInfoProto.ClientInfo.getDefaultInstance())
                .setTokenInfo(TokenInfoProto.TokenInfo.getDefaultInstance()).setSessionExtra(ByteString.EMPTY).build();
        byte[] wire = session.toByteArray();
        // Set nested messages and the empty bytes field are written even when empty, as tag plus
        // length 0, for fields 4, 9 and 11.
        assertArrayEquals(bytes(0x0a, 2, 'i', 'd', 0x10, 7, 0x22, 0, 0x4a, 0, 0x5a, 0), wire);
        for (SessionInfo back : new SessionInfo[]{SessionInfo.parseFrom(wire), SessionInfo.parseFrom(ByteString.copyFrom(wire)),
                SessionInfo.parseFrom(ByteBuffer.wrap(wire)), SessionInfo.parseFrom(new ByteArrayInputStream(wire)),
                SessionInfo.parseFrom(CodedInputStream.newInstance(wire))}) {
            assertEquals(session, back);
            assertTrue(back.hasClientInfo() && back.hasTokenInfo() && back.hasSessionExtra());
            assertFalse(back.hasTimestamps() || back.hasCampaignState());
        }
        SessionInfo empty = SessionInfo.parseFrom(new byte[0]);
        assertFalse(empty.hasTokenInfo() || empty.hasSessionExtra() || empty.hasClientInfo());
        assertEquals(0, empty.getTokenNumber());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        session.writeDelimitedTo(out);
        // The empty message writes as just a zero length prefix, so it reads back equal from the
        // stream.
        empty.writeDelimitedTo(out);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        assertEquals(session, SessionInfo.parseDelimitedFrom(in));
        assertEquals(empty, SessionInfo.parseDelimitedFrom(in));
    }

    @Test
    public void nestedMessagesMergeWhatEachOneCarries() throws Exception {
        // client_info (4) and token_info (9), each holding one field this side does not know.
        SessionInfo first = SessionInfo.parseFrom(bytes(0x22, 2, 0x08, 1, 0x4a, 2, 0x08, 5));
        // 0x08 is field 1 and 0x10 field 2, so merging keeps both sides' unknown fields, in order,
        // in each nested message.
        SessionInfo second = SessionInfo.parseFrom(bytes(0x22, 2, 0x10, 2, 0x4a, 2, 0x10, 6));
        SessionInfo merged = first.toBuilder().mergeClientInfo(second.getClientInfo()).mergeTokenInfo(second.getTokenInfo())
                .mergeTimestamps(TimestampsProto.Timestamps.getDefaultInstance()).build();
        assertArrayEquals(bytes(0x08, 1, 0x10, 2), merged.getClientInfo().toByteArray());
        assertArrayEquals(bytes(0x08, 5, 0x10, 6), merged.getTokenInfo().toByteArray());
        assertTrue(merged.hasTimestamps());
        assertTrue(SessionInfo.newBuilder().mergeTokenInfo(second.getTokenInfo()).build().hasTokenInfo());

        byte[] both = bytes(0x22, 2, 0x08, 1, 0x4a, 2, 0x08, 5, 0x22, 2, 0x10, 2, 0x4a, 2, 0x10, 6);
        // A nested field repeated in the bytes is merged on parse, just like the builder merges;
        // timestamps is cleared because the bytes never carry it.
        assertEquals(merged.toBuilder().clearTimestamps().build(), SessionInfo.parseFrom(both));
    }

    @Test
    public void malformedInputIsRefused() {
        // Refused in turn: a length of 5 with one byte left, a string byte 0xff that is not valid
        // UTF-8, a nested length of 3 with one byte left, and tag 0x0f, whose wire type 7 does not
        // exist.
        assertThrows(InvalidProtocolBufferException.class, () -> AdConfig.parseFrom(bytes(0x0a, 5, 'a')));
        assertThrows(InvalidProtocolBufferException.class, () -> ForceTarget.parseFrom(bytes(0x0a, 1, 0xff)));
        assertThrows(InvalidProtocolBufferException.class, () -> SessionInfo.parseFrom(bytes(0x22, 3, 0x08)));
        assertThrows(InvalidProtocolBufferException.class, () -> SessionInfo.parseFrom(bytes(0x0f)));
    }
}
