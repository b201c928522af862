// Stand-in for the audio device under Robolectric, whose AudioTrack takes no float samples: float
// writes are taken and counted, as 16-bit writes already are, and reach Robolectric's audio listeners.
// As on a device whose buffer the writer keeps full, a frame counts as played once a buffer's worth of
// frames has been written after it.
package com.gardatro.sound_reader;

import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class ShadowFloatAudioTrack extends ShadowAudioTrack {

    @RealObject
    AudioTrack track;

    @Implementation
    protected int getPlaybackHeadPosition() {
        return Math.max(0, super.getPlaybackHeadPosition() - track.getBufferSizeInFrames());
    }

    @Implementation
    protected int native_write_float(float[] audioData, int offsetInFloats, int sizeInFloats, int format, boolean isBlocking) {
        ByteBuffer bytes = ByteBuffer.allocate(sizeInFloats * 4).order(ByteOrder.nativeOrder());
        bytes.asFloatBuffer().put(audioData, offsetInFloats, sizeInFloats);
        int written = native_write_native_bytes(bytes, 0, sizeInFloats * 4, format, isBlocking);
        return written < 0 ? written : written / 4;
    }
}
