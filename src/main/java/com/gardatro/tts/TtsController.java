/*
 * Turns text into float PCM through TtsSynthesizer with TTSFilePlayer's speaker and speed, then
 * either queues it on a lazily made AudioPlayThread or writes it as a float WAV. stop, pause,
 * resume and the enqueue share this object's lock, so a stop can't slip between creating the
 * thread and queueing on it. Playback reports come back through the PlaybackCallback methods and
 * go on to NativeChannelHandler.
 */
package com.gardatro.tts;

import com.gardatro.sound_reader.MyApplication;
import com.gardatro.sound_reader.NativeChannelHandler;
import com.gardatro.sound_reader.R;
import com.gardatro.sound_reader.utils.AppLogger;
import com.gardatro.sound_reader.utils.WavHeader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The TTS file player's controller: synthesizes each part with the current speaker and speed, plays
 * the parts through one AudioPlayThread (a new one after stop, as a halted thread can't start again)
 * or writes them to WAV files, and tells Dart what happened.
 */
public class TtsController implements PlaybackCallback {

    private static final String TAG = "TtsController";

    private final TtsSynthesizer synthesizer = new TtsSynthesizer();

    /**
     * Null before the first part and after stop; synthesize makes the next one.
     */
    private AudioPlayThread playThread;

    /** One call is one part, queued with id = extra and label = text. */
    public void synthesize(String text, String extra) {
        PcmItem item = new PcmItem();
        item.id = extra;
        item.label = text;
        // Synthesis runs outside the lock, so a long part does not block stop or pause.
        item.pcmData = synthesizeCurrent(text);
        // Sent before the item is queued, so that it comes before the item's position reports.
        NativeChannelHandler.Companion.getInstance().notifySynthesisTts();
        synchronized (this) {
            if (playThread == null) {
                playThread = new AudioPlayThread(this, this);
            }
            playThread.enqueue(item);
        }
    }

    public void synthesizeToFile(String text, String extra, String filePath) throws IOException {
        writeWav(filePath, synthesizeCurrent(text));
        // Dart hears of the file only after it is written; a write failure reaches the caller
        // instead.
        NativeChannelHandler.Companion.getInstance().notifySynthesisTtsFile(filePath);
    }

    /** The sample sentence in the voice blended from speaker A at percentA and B at percentB. */
    public void tryListen(String filePath, int spkidA, int percentA, int spkidB, int percentB) {
        String text = MyApplication.getContext().getString(R.string.try_listen_text);
        try {
            // The blend uses the current speed but not the stored speaker.
            writeWav(filePath, synthesizer.synthesize(text, spkidA, percentA, spkidB, percentB, TTSFilePlayer.getInstance().getSpeed()));
            NativeChannelHandler.Companion.getInstance().notifyTryListen(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void stop() {
        if (playThread != null) {
            playThread.halt();
            // The halted thread is dropped, and the next synthesize starts a fresh one.
            playThread = null;
        }
    }

    /**
     * Without a thread, pause and resume do nothing.
     */
    public synchronized void pause() {
        if (playThread != null) {
            playThread.pause();
        }
    }

    public synchronized void resume() {
        if (playThread != null) {
            playThread.resumePlay();
        }
    }

    @Override
    public void onItemStarted(String id) {
        NativeChannelHandler.Companion.getInstance().notifyPlayPositionTts(id);
    }

    @Override
    public void onItemFinished(String id) {
        NativeChannelHandler.Companion.getInstance().notifyPlaynextPart(id);
    }

    @Override
    public void onQueueSizeChanged(int size) {
        AppLogger.log(TAG, "queue size:" + size);
    }

    private float[] synthesizeCurrent(String text) {
        TTSFilePlayer settings = TTSFilePlayer.getInstance();
        // Percent 100 for the speaker and 0 for itself gives one unblended voice.
        return synthesizer.synthesize(text, settings.getSpkid(), 100, settings.getSpkid(), 0, settings.getSpeed());
    }

    /** A 32-bit float WAV (format 3) at the play thread's sample rate. */
    private static void writeWav(String filePath, float[] pcm) throws IOException {
        ByteBuffer data = ByteBuffer.allocate(pcm.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        // asFloatBuffer keeps the little-endian order and writes through to data's array.
        data.asFloatBuffer().put(pcm);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // The header's length is the data length, so 22050 samples make 88200 data bytes in an
            // 88244-byte file.
            out.write(WavHeader.build(pcm.length * 4, AudioPlayThread.SAMPLE_RATE, 1, 32, 3));
            out.write(data.array());
        }
    }
}
