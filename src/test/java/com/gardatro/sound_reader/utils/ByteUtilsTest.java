/*
 * Checks the static helpers that turn 16-bit PCM samples into bytes and back in either byte order,
 * mix two samples, format durations, times and HTML text, and the 44-byte WAV header WavHeader
 * builds. Each test calls the helpers directly with fixed inputs; the only shared state is the
 * default time zone, which one test swaps and restores.
 */
package com.gardatro.sound_reader.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.TimeZone;

import org.junit.Test;

public class ByteUtilsTest {

    @Test
    public void convertsPcmBytesAndShortsInEitherOrder() {
        // The boolean picks the order: true puts the high byte first, so 0x1234 gives 0x12, 0x34,
        // and false gives the reverse.
        assertArrayEquals(new byte[]{0x12, 0x34}, ByteUtils.shortToBytes((short) 0x1234, true));
        assertArrayEquals(new byte[]{0x34, 0x12}, ByteUtils.shortToBytes((short) 0x1234, false));
        assertEquals(0x1234, ByteUtils.bytesToShortOrdered(new byte[]{0x12, 0x34}, true));
        assertEquals(0x1234, ByteUtils.bytesToShortOrdered(new byte[]{0x34, 0x12}, false));
        // An empty array reads as 0, while three bytes or null throw IllegalArgumentException.
        assertEquals(0, ByteUtils.bytesToShortOrdered(new byte[0], true));
        assertThrows(IllegalArgumentException.class, () -> ByteUtils.bytesToShortOrdered(new byte[3], true));
        assertThrows(IllegalArgumentException.class, () -> ByteUtils.bytesToShortOrdered(null, true));
        assertEquals((short) 0xFF01, ByteUtils.twoBytesToShort((byte) 0xFF, (byte) 0x01, true));
        assertEquals((short) 0x01FF, ByteUtils.twoBytesToShort((byte) 0xFF, (byte) 0x01, false));
        // Of four bytes only two are read: the last two when big-endian, giving 0xC3D4, and the
        // first two reversed when little-endian, giving 0xB2A1.
        assertEquals((short) 0xC3D4, ByteUtils.fourBytesToShort((byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, true));
        assertEquals((short) 0xB2A1, ByteUtils.fourBytesToShort((byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, false));
        assertArrayEquals(new short[]{(short) 0xABCD, (short) 0x8765}, ByteUtils.intToShorts(0xABCD8765, true));
        assertArrayEquals(new short[]{(short) 0x8765, (short) 0xABCD}, ByteUtils.intToShorts(0xABCD8765, false));

        short[] samples = {1, -2, 300};
        // Little-endian, so 300, which is 0x012C, becomes 0x2C, 1, and -2 becomes 0xFE, 0xFF.
        assertArrayEquals(new byte[]{1, 0, (byte) 0xFE, (byte) 0xFF, 0x2C, 1}, ByteUtils.shortsToBytes(samples, false));
        // The limit counts samples, not bytes: 2 keeps four bytes, and a limit past the end, 9, is
        // cut to the three samples, six bytes.
        assertArrayEquals(new byte[]{0, 1, (byte) 0xFF, (byte) 0xFE}, ByteUtils.shortsToBytesLimited(samples, 2, true));
        assertEquals(6, ByteUtils.shortsToBytesLimited(samples, 9, true).length);
        byte[] nativeBytes = ByteBuffer.allocate(5).order(ByteOrder.nativeOrder()).putShort((short) 7).putShort((short) -8).array();
        assertArrayEquals(new short[]{7, -8}, ByteUtils.bytesToShorts(nativeBytes));
    }

    @Test
    public void averagesAndWeighsTwoSamples() {
        byte[] a = ByteUtils.shortToBytes((short) 30000, false);
        assertEquals(30000, ByteUtils.averageToShort(a[0], a[1], a[0], a[1], false));
        byte[] three = ByteUtils.shortToBytes((short) 3, true);
        assertArrayEquals(new byte[]{0, 2}, ByteUtils.averageToBytes(three[0], three[1], three[0], three[1], true));
        byte[] b = ByteUtils.shortToBytes((short) 1000, false);
        byte[] c = ByteUtils.shortToBytes((short) 2000, false);
        // Each sample is scaled by its own weight and the two are summed: 0.5 × 1000 + 0.25 × 2000
        // = 1000.
        assertEquals(1000, ByteUtils.weightedShort(b[0], b[1], c[0], c[1], 0.5f, 0.25f, false));
    }

    @Test
    public void formatsDurationsTimesAndHtml() {
        assertEquals("2′5″", ByteUtils.formatDuration(125));
        assertEquals("45″", ByteUtils.formatDuration(45));
        TimeZone zone = TimeZone.getDefault();
        // formatTime uses the default zone, so UTC is set for a fixed answer and the old zone is
        // put back in finally; one day plus 1 h 1 min 1 s after the epoch reads back as that day
        // at 01:01:01.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1970-01-02 01:01:01", ByteUtils.formatTime(86_400_000L + 3_661_000L));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("a b c d e", ByteUtils.cleanHtml(" a&nbsp;b<br/>c\r\n\nd\u00A0e "));
    }

    @Test
    public void wavHeaderDescribesItsData() {
        ByteBuffer header = ByteBuffer.wrap(WavHeader.build(1000, 24000, 2, 16, 1)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(44, header.capacity());
        assertEquals(0x46464952, header.getInt(0));
        // The RIFF size is the data length plus the 36 header bytes after the first 8: 1000 + 36 =
        // 1036.
        assertEquals(1036, header.getInt(4));
        assertEquals(0x45564157, header.getInt(8));
        assertEquals(16, header.getInt(16));
        assertEquals(1, header.getShort(20));
        assertEquals(2, header.getShort(22));
        assertEquals(24000, header.getInt(24));
        // The arguments are data length, rate, channels, bits and format, as these reads show;
        // byte rate is 24000 × 2 × 16 / 8 = 96000 and block align 2 × 16 / 8 = 4.
        assertEquals(96000, header.getInt(28));
        assertEquals(4, header.getShort(32));
        assertEquals(16, header.getShort(34));
        assertEquals(0x61746164, header.getInt(36));
        assertEquals(1000, header.getInt(40));
    }
}
