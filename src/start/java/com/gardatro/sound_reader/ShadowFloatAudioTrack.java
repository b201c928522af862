// Stand-in for the audio device under Robolectric, whose AudioTrack takes no float samples: float
// writes are taken and counted, as 16-bit writes already are, and reach Robolectric's audio listeners.
// The device plays at its sample rate by Robolectric's clock: the head follows the clock from the first
// write, and a blocking write waits while the buffer is full (for 200 ms of real time at most, as the
// clock only moves when Dart's part lets it).
package com.gardatro.sound_reader;

import android.media.AudioTrack;
import android.os.SystemClock;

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

    private long firstWriteAt = -1;

    @Implementation
    protected int getPlaybackHeadPosition() {
        long byClock = firstWriteAt < 0 ? 0 : (SystemClock.uptimeMillis() - firstWriteAt) * track.getSampleRate() / 1000;
        return (int) Math.min(super.getPlaybackHeadPosition(), byClock);
    }

    @Implementation
    protected int native_write_float(float[] audioData, int offsetInFloats, int sizeInFloats, int format, boolean isBlocking) {
        waitForRoom(sizeInFloats / track.getChannelCount(), isBlocking);
        ByteBuffer bytes = ByteBuffer.allocate(sizeInFloats * 4).order(ByteOrder.nativeOrder());
        bytes.asFloatBuffer().put(audioData, offsetInFloats, sizeInFloats);
        int written = native_write_native_bytes(bytes, 0, sizeInFloats * 4, format, isBlocking);
        return written < 0 ? written : written / 4;
    }

    @Implementation
    protected int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes, int format, boolean isBlocking) {
        waitForRoom(sizeInBytes / track.getFormat().getFrameSizeInBytes(), isBlocking);
        return super.native_write_byte(audioData, offsetInBytes, sizeInBytes, format, isBlocking);
    }

    private void waitForRoom(int frames, boolean isBlocking) {
        if (firstWriteAt < 0) {
            firstWriteAt = SystemClock.uptimeMillis();
        }
        int room = Math.max(0, track.getBufferSizeInFrames() - frames);
        for (int waited = 0; isBlocking && waited < 200 && super.getPlaybackHeadPosition() - getPlaybackHeadPosition() > room; waited++) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
