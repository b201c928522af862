/*
 * Passes text to VoiceEngine and decodes the BGM asset once into a shared short array, which
 * getBgmFloats scales to floats and getBgmBytes resamples to the other play thread's rate.
 */
package com.gardatro.tts;

import com.gardatro.sound_reader.MyApplication;
import com.gardatro.sound_reader.utils.ByteUtils;
import com.gardatro.sound_reader.utils.TorchPlayer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import voice.VoiceEngine;

/**
 * Makes 22050 Hz mono float PCM through the voice engine, and serves the BGM clip played between
 * parts: the asset bgm.wav (16-bit mono, 22050 Hz) in the form each play thread takes.
 */
public class TtsSynthesizer {

    static final String BGM_ASSET = "bgm.wav";

    /**
     * Filled once under the class lock; it stays null after a failed read, so the next call tries
     * again.
     */
    private static short[] bgm;

    /** Speaker A at percentA blended with speaker B at percentB; one speaker is (id, 100, id, 0). */
    public float[] synthesize(String text, int spkidA, int percentA, int spkidB, int percentB, float speed) {
        return VoiceEngine.synthesize(text, spkidA, percentA, spkidB, percentB, speed);
    }

    /** The clip as 22050 Hz floats, for AudioPlayThread; null when the asset can't be read. */
    public float[] getBgmFloats() {
        short[] samples = bgmSamples();
        if (samples == null) {
            return null;
        }
        float[] floats = new float[samples.length];
        for (int i = 0; i < samples.length; i++) {
            // Dividing by 32768 maps -32768..32767 onto -1.0 up to just under 1.0.
            floats[i] = samples[i] / 32768f;
        }
        return floats;
    }

    /** The clip resampled to 24000 Hz 16-bit little-endian PCM, for AudioPlay2Thread. */
    public byte[] getBgmBytes() {
        short[] samples = bgmSamples();
        if (samples == null) {
            return null;
        }
        // Long math keeps length times rate from overflowing; 22050 input samples give
        // 22050*24000/22050 = 24000 outputs.
        short[] resampled = new short[(int) ((long) samples.length * AudioPlay2Thread.SAMPLE_RATE / AudioPlayThread.SAMPLE_RATE)];
        for (int i = 0; i < resampled.length; i++) {
            // Each output takes the nearest earlier input, so some inputs repeat: output 100 reads
            // input 100*22050/24000 = 91.
            resampled[i] = samples[(int) ((long) i * AudioPlayThread.SAMPLE_RATE / AudioPlay2Thread.SAMPLE_RATE)];
        }
        return ByteUtils.shortsToBytes(resampled, false);
    }

    private static synchronized short[] bgmSamples() {
        if (bgm != null) {
            return bgm;
        }
        String path = TorchPlayer.extractAsset(MyApplication.getContext(), BGM_ASSET);
        if (path == null) {
            return null;
        }
        try {
            byte[] wav = Files.readAllBytes(Paths.get(path));
            // Skips the 44-byte header that WavHeader also writes and reads the rest as 16-bit
            // samples.
            bgm = ByteUtils.bytesToShorts(Arrays.copyOfRange(wav, 44, wav.length));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bgm;
    }
}
