/*
 * Records what audio tracks receive from the moment it is built, through a listener it adds to
 * Robolectric's audio track shadow. Bytes written to float PCM tracks are decoded in native byte
 * order and kept as samples in arrival order. Other encodings are only counted. indexOf then looks
 * for an expected run of samples, scaled by a gain.
 */
package com.gardatro.sound_reader;

import android.media.AudioFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowAudioTrack;

/** What the audio tracks received from now on: the samples of float tracks, the byte count of others. */
public class PlayedAudio {

    public final List<Float> floats = Collections.synchronizedList(new ArrayList<>());

    public final AtomicInteger otherBytes = new AtomicInteger();

    public PlayedAudio() {
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            if (format.getEncoding() == AudioFormat.ENCODING_PCM_FLOAT) {
                // Native order matches the way ShadowFloatAudioTrack packs floats into bytes
                // before they reach the listeners.
                FloatBuffer samples = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder()).asFloatBuffer();
                while (samples.hasRemaining()) {
                    floats.add(samples.get());
                }
            } else {
                otherBytes.addAndGet(data.length);
            }
        });
    }

    /** Where these samples, times gain, were received in a row; -1 if they were not. */
    public int indexOf(float[] samples, float gain) {
        // Comparison is exact float equality: samples {0.25, 0.5} with gain 2 must appear as 1.0
        // directly after 0.5.
        List<Float> expected = new ArrayList<>();
        for (float sample : samples) {
            expected.add(sample * gain);
        }
        // The listener may add samples from another thread. indexOfSubList iterates the list, so
        // the list's own lock is held for the whole search.
        synchronized (floats) {
            return Collections.indexOfSubList(floats, expected);
        }
    }
}
