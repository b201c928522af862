/*
 * Tests the text-to-speech path behind the native channel: set_tts_spkid and set_tts_speed set
 * state, synthesis_tts queues text parts that play in order with a bgm clip, and pause, resume and
 * stop act on that queue. Expected audio comes from a separate TtsSynthesizer, and PlayedAudio
 * records what the shadowed tracks received. Two tests drive AudioPlay2Thread directly with
 * encoded items, one with Robolectric's extractor and codec shadows set up to pass bytes through.
 * Each test resets speaker and speed first, then stops playback and tears the activity down.
 */
package com.gardatro.tts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.gardatro.sound_reader.DartSide;
import com.gardatro.sound_reader.PlayedAudio;
import com.gardatro.sound_reader.R;
import com.gardatro.sound_reader.ShadowFloatAudioTrack;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFloatAudioTrack.class)
public class TtsControllerTest {

    private final DartSide dart = new DartSide();

    /**
     * Played samples are compared with this synthesizer's output, so both must synthesize the same
     * text identically.
     */
    private final TtsSynthesizer synthesizer = new TtsSynthesizer();

    private final PlayedAudio played = new PlayedAudio();

    @Before
    public void resetSpeakerAndSpeed() throws Exception {
        call("set_tts_spkid", "{\"spkid\": \"0\"}");
        call("set_tts_speed", "{\"speed\": \"1.0\"}");
        dart.settle(0);
    }

    /** Lets the halted play threads end, so that the next test hears only its own. */
    @After
    public void stop() throws Exception {
        call("stop_tts_play", "{}");
        dart.settle(300);
        dart.app.pause().stop().destroy();
    }

    private String call(String method, String json) throws Exception {
        return dart.call("flutter_native_channel", method, json);
    }


    /** Where the float track received these samples, gain applied, in a row; -1 if it did not. */
    private int heardAt(float[] samples) {
        return played.indexOf(samples, AudioPlayThread.gain);
    }

    private float[] voice(String text, int spkid, float speed) {
        // synthesize takes text, speaker A and its percent, speaker B and its percent, and speed;
        // the same id at 100 and 0 percent gives a single voice.
        return synthesizer.synthesize(text, spkid, 100, spkid, 0, speed);
    }

    /**
     * Checks the data size at offset 40 and float format 3, then reads little-endian floats from
     * byte 44 to the end.
     */
    private static float[] wavData(String path) throws Exception {
        byte[] wav = Files.readAllBytes(new File(path).toPath());
        ByteBuffer buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(wav.length - 44, buffer.getInt(40));
        assertEquals(3, buffer.getShort(20));
        float[] data = new float[(wav.length - 44) / 4];
        buffer.position(44);
        // asFloatBuffer takes the byte buffer's little-endian order, matching the file.
        buffer.asFloatBuffer().get(data);
        return data;
    }

    @Test
    public void speakerAndSpeedChangeWhatTheGettersAnswer() throws Exception {
        assertEquals("reply: true", call("set_tts_spkid", "{\"spkid\": \"7\"}"));
        // A call without spkid answers true and leaves the speaker at 7.
        assertEquals("reply: true", call("set_tts_spkid", "{}"));
        assertEquals("reply: 7", call("get_tts_spkid", "{}"));
        assertEquals("reply: true", call("set_tts_speed", "{\"speed\": \"1.25\"}"));
        // A speed that does not parse answers an error carrying the NumberFormatException message,
        // and the speed stays 1.25.
        assertEquals("error: error For input string: \"fast\"", call("set_tts_speed", "{\"speed\": \"fast\"}"));
        assertEquals("reply: 1.25", call("get_tts_speed", "{}"));
    }

    @Test
    public void playsEachPartInOrderWithTheBgmClipAfterIt() throws Exception {
        call("set_tts_spkid", "{\"spkid\": \"3\"}");
        assertEquals("reply: true", call("synthesis_tts", "{\"text\": \"第一段\", \"extra\": \"p1\"}"));
        assertEquals("reply: true", call("synthesis_tts", "{\"text\": \"第二段文字\", \"extra\": \"p2\"}"));
        // Each synthesis_tts has sent on_synthesis_tts by the time it returns; the play events
        // follow later.
        assertEquals("on_synthesis_tts=onSynthesisText;on_synthesis_tts=onSynthesisText;", dart.events(0));
        // Each part gives on_playposition_tts then on_playnext_part with its extra, and p1's pair
        // comes before p2's.
        assertEquals("on_playposition_tts=p1;on_playnext_part=p1;on_playposition_tts=p2;on_playnext_part=p2;", dart.awaitEvents(4));
        float[] clip = synthesizer.getBgmFloats();
        // The clip may still be playing when the events arrive, so the test waits until it is
        // heard.
        dart.settleUntil(() -> heardAt(clip) >= 0);
        int first = heardAt(voice("第一段", 3, 1.0f));
        int second = heardAt(voice("第二段文字", 3, 1.0f));
        int bgm = heardAt(clip);
        // Offsets in the played stream show the first part, then the second, then the clip.
        assertTrue(first + " " + second + " " + bgm, first >= 0 && second > first && bgm > second);
        // Nothing matches speaker 0, so the set speaker 3 reached synthesis.
        assertEquals(-1, heardAt(voice("第一段", 0, 1.0f)));
    }

    @Test
    public void pauseHoldsThePositionResumeGoesOnAndStopEnds() throws Exception {
        call("synthesis_tts", "{\"text\": \"one\", \"extra\": \"p1\"}");
        assertEquals("on_synthesis_tts=onSynthesisText;on_playposition_tts=p1;on_playnext_part=p1;", dart.awaitEvents(3));
        // The clip after p1 has played, so that the pause holds the next part and not the clip.
        float[] clip = synthesizer.getBgmFloats();
        dart.settleUntil(() -> heardAt(clip) >= 0);
        assertEquals("reply: true", call("pause_tts_play", "{}"));
        call("synthesis_tts", "{\"text\": \"two\", \"extra\": \"p2\"}");
        assertEquals("on_synthesis_tts=onSynthesisText;on_playposition_tts=p2;", dart.awaitEvents(2));
        // While paused, p2 is synthesized and its position event sent, but it neither plays nor
        // reports on_playnext_part within a second, and the last sample the track got is 0.
        assertEquals("", dart.events(1000));
        assertEquals(-1, heardAt(voice("two", 0, 1.0f)));
        assertEquals(0f, played.floats.get(played.floats.size() - 1), 0f);

        assertEquals("reply: true", call("resume_tts_play", "{}"));
        assertEquals("on_playnext_part=p2;", dart.awaitEvents(1));
        // Resume plays the held part and sends its next-part event.
        assertTrue(heardAt(voice("two", 0, 1.0f)) >= 0);

        assertEquals("reply: true", call("stop_tts_play", "{}"));
        call("synthesis_tts", "{\"text\": \"three\", \"extra\": \"p3\"}");
        // After a stop, a new part goes through the whole event cycle again.
        assertEquals("on_synthesis_tts=onSynthesisText;on_playposition_tts=p3;on_playnext_part=p3;", dart.awaitEvents(3));
    }

    @Test
    public void synthesizesToAFileAndTriesABlendOfTwoVoices() throws Exception {
        String files = dart.app.get().getFilesDir().getPath();
        call("set_tts_speed", "{\"speed\": \"1.5\"}");
        // With filepath set, the samples are written to that file and on_synthesis_tts_file with
        // the path replaces the play events.
        assertEquals("reply: true", call("synthesis_tts", "{\"text\": \"chapter\", \"extra\": \"x\", \"filepath\": \"" + files + "/part.wav\"}"));
        assertEquals("on_synthesis_tts_file=" + files + "/part.wav;", dart.events(0));
        assertArrayEquals(voice("chapter", 0, 1.5f), wavData(files + "/part.wav"), 0f);
        // Speed 1.5 gives fewer samples than 1.0.
        assertTrue(voice("chapter", 0, 1.5f).length < voice("chapter", 0, 1.0f).length);

        assertEquals("reply: true", call("on_try_listen", "{\"filepath\": \"" + files + "/try.wav\", "
                + "\"spkidA\": \"1\", \"percentA\": \"70\", \"spkidB\": \"4\", \"percentB\": \"30\"}"));
        assertEquals("on_try_listen=" + files + "/try.wav;", dart.events(0));
        String sentence = dart.app.get().getString(R.string.try_listen_text);
        float[] tried = wavData(files + "/try.wav");
        // The try sentence is the try_listen_text string at the current speed 1.5, blended 70
        // percent speaker 1 and 30 percent speaker 4; swapped percentages give other samples, so
        // they are applied as sent.
        assertArrayEquals(synthesizer.synthesize(sentence, 1, 70, 4, 30, 1.5f), tried, 0f);
        assertFalse(Arrays.equals(tried, synthesizer.synthesize(sentence, 1, 30, 4, 70, 1.5f)));

        // Without spkidB and the percentages the call still answers true, but no file is written
        // and no event sent.
        assertEquals("reply: true", call("on_try_listen", "{\"filepath\": \"" + files + "/none.wav\", \"spkidA\": \"1\"}"));
        assertEquals("", dart.events(0));
        assertFalse(new File(files, "none.wav").exists());
    }

    @Test
    public void bgmClipComesInTheFormOfEachThread() {
        float[] floats = synthesizer.getBgmFloats();
        byte[] bytes = synthesizer.getBgmBytes();
        // 6615 floats and 7200 shorts: 6615 × 24000 / 22050 = 7200, so the byte form is resampled
        // from 22050 to 24000 Hz.
        assertEquals(6615, floats.length);
        assertEquals(2 * 7200, bytes.length);
        int i = 4000;
        short resampled = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(2 * i);
        // Short i takes the float at i × 22050 / 24000, truncated, times 32768; for i = 4000 that
        // is float 3675.
        assertEquals(floats[(int) (i * 22050L / 24000)] * 32768f, resampled, 0f);
    }

    /** A play thread of encoded audio whose callbacks add "started id", "finished id" and "queue size" to reports. */
    private static AudioPlay2Thread reportingThread(List<String> reports) {
        return new AudioPlay2Thread(new PlaybackCallback() {
            @Override
            public void onItemStarted(String id) {
                reports.add("started " + id);
            }

            @Override
            public void onItemFinished(String id) {
                reports.add("finished " + id);
            }

            @Override
            public void onQueueSizeChanged(int size) {
                reports.add("queue " + size);
            }
        }, null);
    }

    @Test
    public void audioPlay2ThreadPlaysWhatItCanAndReports() throws Exception {
        List<String> reports = Collections.synchronizedList(new ArrayList<>());
        AudioPlay2Thread thread = reportingThread(reports);
        PcmItem encoded = new PcmItem();
        encoded.id = "encoded";
        // A six-byte encoded item; the asserts only require that the items after it still play and
        // report.
        encoded.audioData = new byte[]{'I', 'D', '3', 4, 0, 0};
        PcmItem bgm = new PcmItem();
        bgm.isBgm = true;
        bgm.audioData = synthesizer.getBgmBytes();
        PcmItem empty = new PcmItem();
        empty.id = "empty";
        assertEquals(1, thread.enqueue(encoded));
        thread.enqueue(bgm);
        thread.enqueue(empty);
        // settleUntil polls until both hold, since the thread plays on its own schedule; halt and
        // join then let it end before reports are read.
        dart.settleUntil(() -> reports.contains("finished empty") && played.otherBytes.get() >= 2 * bgm.audioData.length);
        thread.halt();
        thread.join(1000);

        assertTrue(reports.toString(), reports.containsAll(Arrays.asList("queue 0", "started empty", "finished empty")));
        // An item with no audio still reports started before finished, and the queue size was
        // reported as 0 at some point.
        assertTrue(reports.indexOf("started empty") < reports.indexOf("finished empty"));
        assertTrue(played.otherBytes.get() >= 2 * bgm.audioData.length);
    }

    /** The extractor of the play thread's temp files: one audio track of as many bytes as the file. */
    @Implements(MediaExtractor.class)
    public static class ShadowTempFileExtractor extends ShadowMediaExtractor {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            // Registers one audio/mpeg track of 24000 Hz mono whose sample data is as long as the
            // file, before the base shadow opens the path.
            addTrack(DataSource.toDataSource(path), MediaFormat.createAudioFormat("audio/mpeg", 24000, 1), new byte[(int) new File(path).length()]);
            super.setDataSource(path);
        }
    }

    @Test
    @Config(shadows = {ShadowFloatAudioTrack.class, ShadowTempFileExtractor.class})
    public void audioPlay2ThreadDecodesItemsAndAHaltWhileDecodingEndsIt() throws Exception {
        // A decoder with 512-byte buffers that copies input to output unchanged, so decoded bytes
        // equal the file's bytes.
        ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(512, 512, (in, out) -> out.put(in)));
        List<String> reports = Collections.synchronizedList(new ArrayList<>());
        AudioPlay2Thread thread = reportingThread(reports);
        for (String id : new String[]{"short", "long"}) {
            PcmItem encoded = new PcmItem();
            encoded.id = id;
            // 3000 bytes decode quickly, while 200,000 bytes keep the thread decoding long enough
            // for the halt to land mid-item.
            encoded.audioData = new byte[id.equals("short") ? 3000 : 200_000];
            thread.enqueue(encoded);
        }
        dart.settleUntil(() -> reports.contains("started long"));
        thread.halt();
        thread.join(2000);

        // The thread ends within two seconds of halt even mid-decode, and the long item reports
        // started but never finished.
        assertFalse(thread.isAlive());
        reports.removeIf(report -> report.startsWith("queue"));
        assertEquals(Arrays.asList("started short", "finished short", "started long"), reports);
        assertTrue(played.otherBytes.get() >= 3000);
    }

    @Test
    public void findsTheFirstAudioTrack() throws Exception {
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("clip"), MediaFormat.createVideoFormat("video/avc", 16, 16), new byte[1]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("clip"), MediaFormat.createAudioFormat("audio/mp4a-latm", 24000, 1), new byte[1]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("film"), MediaFormat.createVideoFormat("video/avc", 16, 16), new byte[1]);
        // One source has a video track then an audio track, the other only video: findAudioTrack
        // gives the index of the first audio track, 1 here, or -1 when there is none.
        MediaExtractor clip = new MediaExtractor();
        clip.setDataSource("clip");
        assertEquals(1, MediaUtils.findAudioTrack(clip));
        MediaExtractor film = new MediaExtractor();
        film.setDataSource("film");
        assertEquals(-1, MediaUtils.findAudioTrack(film));
    }
}
