/*
 * Packs a 44-byte little-endian WAV header; byte rate and block align are derived from the sample
 * rate, channels and bits.
 */
package com.gardatro.sound_reader.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 44-byte RIFF/WAVE header. format 1 is integer PCM, 3 is IEEE float.
 */
public class WavHeader {

    public static byte[] build(int dataLength, int sampleRate, int channels, int bitsPerSample, int format) {
        int blockAlign = channels * bitsPerSample / 8;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size counts the bytes after its own 8: 36 header bytes plus data, so 1000 data
        // bytes give 1036.
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataLength).put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) format).putShort((short) channels);
        // For mono 32-bit at 22050 Hz, blockAlign is 1*32/8 = 4 and byte rate is 22050*4 = 88200.
        header.putInt(sampleRate).putInt(sampleRate * blockAlign).putShort((short) blockAlign).putShort((short) bitsPerSample);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataLength);
        return header.array();
    }
}
