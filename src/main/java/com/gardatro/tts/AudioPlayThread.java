/*
 * Same queue-and-play loop as AudioPlay2Thread, for items that already carry float PCM: samples
 * are mono at 22050 Hz, copied in 256-sample chunks, amplified by gain and written to a streaming
 * float AudioTrack. Offsets here count samples rather than bytes, and every speech item is
 * followed by two silence buffers that count as part of the item. Pausing writes silence between
 * chunks; halt ends the loop, releases the track and drops queued items.
 */
package com.gardatro.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.gardatro.sound_reader.utils.AppLogger;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class AudioPlayThread extends Thread {

    private static final String TAG = "AudioPlayThread";

    /**
     * Applied to every speech chunk, e.g. a sample of 0.3 becomes 0.6; it is static, so all
     * instances share it.
     */
    public static float gain = 2.0f;

    public static int SAMPLE_RATE = 22050;

    /**
     * 22050 / 10 = 2205 samples, 100 ms of silence per write.
     */
    public static float[] SILENCE_BUFFER = new float[SAMPLE_RATE / 10];

    private AudioTrack audioTrack;

    private PlaybackCallback callback;

    private TtsController controller;

    private Vector<PcmItem> pending = new Vector<>();

    boolean started = false;

    volatile boolean playing = false;

    volatile boolean paused = false;

    long lastCheckTime = 0;

    PcmItem current = null;

    public AudioPlayThread(PlaybackCallback callback, TtsController controller) {
        this.callback = callback;
        this.controller = controller;
    }

    /**
     * Scales in place and returns the same array; run passes it a copy, so the item's own pcmData
     * is left unchanged.
     */
    public static float[] applyGain(float[] floatArray) {
        for (int i = 0; i < floatArray.length; i++) {
            floatArray[i] *= gain;
        }
        return floatArray;
    }

    void updatePlaybackPosition(List<PcmItem> items) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastCheckTime < 200) {
            return;
        }

        lastCheckTime = currentTime;
        // 获取当前播放位置: the head counts frames, and a mono float frame is one sample, the unit of
        // the offsets.
        long playbackHeadPosition = audioTrack.getPlaybackHeadPosition();

        // When the awaited part-ending item's end is reached, a background item from getBgmFloats
        // is queued if it returns data.
        if (current != null) {
            if (playbackHeadPosition >= current.endOffset) {
                // 当前播放结束
                callback.onItemFinished(current.id);
                current = null;
                PcmItem item = new PcmItem();
                item.pcmData = new TtsSynthesizer().getBgmFloats();
                item.isBgm = true;
                if (item.pcmData != null) {
                    pending.add(item);
                }
            }
            return;
        }

        PcmItem found = null;
        int index = -1;

        // Finds the last started non-background item; it and every item before it are removed and
        // only it is reported, so items passed within one 200 ms window get no onItemStarted.
        for (int i = 0; i < items.size(); i++) {
            PcmItem item = items.get(i);
            if (playbackHeadPosition >= item.startOffset && !item.isBgm) {
                found = item;
                index = i;
            }
        }

        if (index != -1) {
            for (int i = 0; i <= index; i++) {
                items.remove(0);
            }
            callback.onItemStarted(found.id);
            if (found.isPartEnd()) {
                current = found;
            } else {
                current = null;
            }
        }

    }

    public int enqueue(PcmItem item) {
        AppLogger.log(TAG, "onPcmData item:" + item.label);

        pending.add(item);

        int count = pending.size();

        // 未启动时启动线程
        start();

        return count;
    }


    void releaseTrack() {
        AppLogger.log(TAG, "AudioPlayer -> stopPlay");

        playing = false;
        try {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void run() {
        // Float encoding and the float write calls need API 21 or later; the buffer is four times
        // the reported minimum.
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_FLOAT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_FLOAT, bufferSize * 4, AudioTrack.MODE_STREAM);


        List<PcmItem> items = new LinkedList<>();
        long offset = 0;

        while (true) {
            if (!playing) {
                break;
            }
            audioTrack.play();

            if (pending.isEmpty()) {
                // Offsets advance by samples written, matching the frame count of the play head.
                offset += SILENCE_BUFFER.length;
                audioTrack.write(SILENCE_BUFFER, 0, SILENCE_BUFFER.length, AudioTrack.WRITE_BLOCKING);

                updatePlaybackPosition(items);

                try {
                    // 10 ms sleep
                    Thread.sleep(10);
                } catch (Exception e) {
                }
                continue;
            }

            PcmItem pcmItem = pending.remove(0);
            pcmItem.startOffset = offset;
            pcmItem.endOffset = offset;

            items.add(pcmItem);

            callback.onQueueSizeChanged(pending.size());

            // Only null is skipped here; an empty array writes no chunks but still gets the
            // trailing silence below.
            if (pcmItem.pcmData == null) {
                updatePlaybackPosition(items);
                continue;
            }

            // 拷贝音频信号到 audioTrack
            int steps = 256;
            int dataSize = pcmItem.pcmData.length;
            // For 600 samples the chunks are 0–256, 256–512 and 512–600; the clamp keeps the last
            // copy inside the array.
            for (int i = 0; i < dataSize; i += steps) {
                int endIndex = i + steps;
                if (endIndex >= dataSize) {
                    endIndex = dataSize;
                }
                float[] pcmChunk = Arrays.copyOfRange(pcmItem.pcmData, i, endIndex);
                pcmChunk = applyGain(pcmChunk);

                // While paused, silence replaces further chunks and extends the item's end offset,
                // so its finish waits for the pause to pass.
                while (paused && playing) {
                    // 暂停时写入静音
                    offset += SILENCE_BUFFER.length;
                    pcmItem.endOffset = offset;
                    audioTrack.write(SILENCE_BUFFER, 0, SILENCE_BUFFER.length, AudioTrack.WRITE_BLOCKING);

                    updatePlaybackPosition(items);

                    try {
                        // 10 ms sleep
                        Thread.sleep(10);
                    } catch (Exception e) {
                    }
                }

                // A halt during the pause drops this chunk, and the remaining passes write nothing
                // either.
                if (playing) {
                    offset += pcmChunk.length;
                    pcmItem.endOffset = offset;
                    audioTrack.write(pcmChunk, 0, pcmChunk.length, AudioTrack.WRITE_BLOCKING);

                    updatePlaybackPosition(items);
                }
            }

            // The two buffers add 4410 samples, 200 ms, and are counted in the item's end offset,
            // so onItemFinished fires only after that gap.
            if (playing) {
                // 末尾补两段静音
                for (int i = 0; i < 2; i++) {
                    offset += SILENCE_BUFFER.length;
                    pcmItem.endOffset = offset;
                    audioTrack.write(SILENCE_BUFFER, 0, SILENCE_BUFFER.length, AudioTrack.WRITE_BLOCKING);

                    updatePlaybackPosition(items);
                }
            }
        }

        // Reached after halt: the track is released and items still queued are dropped.
        releaseTrack();
        pending.clear();
    }

    @Override
    public void start() {
        if (started) {
            return;
        }

        started = true;
        playing = true;

        super.start();
    }

    public void pause() {
        // Read only between chunks of a speech item; idle silence is unaffected.
        paused = true;
    }

    public void resumePlay() {
        paused = false;
    }

    public void halt() {
        playing = false;
    }
}
