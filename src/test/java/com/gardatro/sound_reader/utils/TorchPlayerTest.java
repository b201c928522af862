/*
 * Exercises TorchPlayer through the native channel: a speaker and speed are set, lines of phone
 * ids are sent with torch_speak, and the test checks the events Dart receives and the float
 * samples the shadowed track played. Expected audio comes from TorchPlayer.inferWav with the same
 * embeddings, scaled by TorchPlayer.gain. Player state is static and play threads outlive a test,
 * so each test begins by resetting speaker and speed and ends with torch_stop and a wait before
 * the activity is torn down.
 */
package com.gardatro.sound_reader.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.gardatro.sound_reader.DartSide;
import com.gardatro.sound_reader.PlayedAudio;
import com.gardatro.sound_reader.ShadowFloatAudioTrack;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFloatAudioTrack.class)
public class TorchPlayerTest {

    /**
     * The speaker and language embeddings sent by the setup with torch_reset_spkid; tests pass the
     * same arrays to inferWav to predict what plays.
     */
    private static final float[] SPK = {0.1f, 0.2f, 0.3f};
    private static final float[] LANG = {0.5f, 0.5f};

    private final DartSide dart = new DartSide();

    private final PlayedAudio played = new PlayedAudio();

    @Before
    public void setTheSpeakerAndSpeed() throws Exception {
        // msg is a JSON string nested inside the JSON body, hence the double escaping.
        assertEquals("reply: true", call("torch_reset_spkid", "{\"msg\": \"{\\\"spkid\\\": 3, \\\"speed\\\": 1.0}\", "
                + "\"embs_spk\": [0.1, 0.2, 0.3], \"embs_lang\": [0.5, 0.5]}"));
        assertEquals("reply: true", call("torch_reset_speed", "{\"msg\": \"{\\\"speed\\\": 1.0}\"}"));
        dart.settle(0);
    }

    /** Lets the halted play threads end, so that the next test hears only its own. */
    @After
    public void stop() throws Exception {
        call("torch_stop", "{}");
        dart.settle(300);
        dart.app.pause().stop().destroy();
    }

    private String call(String method, String json) throws Exception {
        return dart.call("flutter_native_channel", method, json);
    }

    private String speak(String lineInfo, int index, int total, boolean saveFile, boolean mergeTry, int... phones) throws Exception {
        // isempty and validlen come from the phone count and txtcontent from the index; msg goes
        // as a string and the phones as a JSON array beside it.
        JSONObject msg = new JSONObject().put("lineinfo", lineInfo).put("isempty", phones.length == 0).put("total", total)
                .put("index", index).put("txtcontent", "line " + index).put("validlen", phones.length)
                .put("savefile", saveFile).put("mergetry", mergeTry);
        return call("torch_speak", new JSONObject().put("msg", msg.toString()).put("phns", new JSONArray(phones)).toString());
    }


    /** Whether the track received these samples, gain applied, in a row. */
    private boolean heard(float[] samples) {
        return played.indexOf(samples, TorchPlayer.gain) >= 0;
    }

    @Test
    public void speaksLinesThroughTheModelAndReportsEachLineThenTheEnd() throws Exception {
        assertEquals("reply: true", speak("l0", 0, 3, false, false, 1, 2, 3));
        assertEquals("reply: true", speak("l1", 1, 3, false, false, 4, 5));
        assertEquals("reply: true", speak("l2", 2, 3, false, false, 6, 7, 8, 9));
        // Each inference_result carries total_index_lineinfo, one per line in send order, and a
        // single tts_play_result for the last line follows them.
        assertEquals("inference_result=3_0_l0;inference_result=3_1_l1;inference_result=3_2_l2;tts_play_result=3_2_l2;", dart.awaitEvents(4));
        // inferWav's last argument sets the length, 256 samples each, so these match the three-
        // and four-phone lines; the middle line is not checked.
        assertTrue(heard(TorchPlayer.inferWav(SPK, LANG, 1.0f, new int[]{1, 2, 3}, 3)));
        assertTrue(heard(TorchPlayer.inferWav(SPK, LANG, 1.0f, new int[]{6, 7, 8, 9}, 4)));
    }

    @Test
    public void savesLinesToOneWavFileWithSilenceForAnEmptyLine() throws Exception {
        assertEquals("reply: true", speak("f0", 0, 3, true, false, 1, 2, 3));
        assertEquals("reply: true", speak("f1", 1, 3, true, false));
        assertEquals("reply: true", speak("f2", 2, 3, true, false, 4, 5));
        String events = dart.awaitEvents(1);
        // Saving lines sends no inference or play events, only one save_audio_file event with the
        // path once the last line is in.
        assertTrue(events, events.matches("save_audio_file=.*/files/tts_audio/tts_\\d+\\.wav;"));
        byte[] wav = Files.readAllBytes(new File(events.substring(16, events.length() - 1)).toPath());
        // Four bytes per float sample after the 44-byte header: 3 × 256 for three phones,
        // sampleRate / 10 samples of silence for the empty line, and 2 × 256 for two phones.
        assertEquals(44 + 4 * (3 * 256 + TorchPlayer.sampleRate / 10 + 2 * 256), wav.length);
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(wav.length - 8, header.getInt(4));
        // Format 3 with 32 bits per sample marks IEEE float data in the WAV header.
        assertEquals(3, header.getShort(20));
        assertEquals(32, header.getShort(34));
        assertEquals(wav.length - 44, header.getInt(40));
        float[] first = TorchPlayer.inferWav(SPK, LANG, 1.0f, new int[]{1, 2, 3}, 3);
        // Sample 5 of the first line sits at byte 44 + 4 × 5 and holds exactly the model output
        // times gain.
        assertEquals(first[5] * TorchPlayer.gain, header.getFloat(44 + 4 * 5), 0f);
    }

    @Test
    public void mergeTryLinesUseTheMergeEmbeddings() throws Exception {
        assertEquals("reply: true", call("torch_reset_merge_try", "{\"embs_spk\": [0.9, 0.9], \"embs_lang\": [0.1, 0.2]}"));
        assertEquals("reply: true", speak("m0", 0, 1, false, true, 5, 6));
        assertEquals("inference_result=1_0_m0;tts_play_result=1_0_m0;", dart.awaitEvents(2));
        assertTrue(heard(TorchPlayer.inferWav(new float[]{0.9f, 0.9f}, new float[]{0.1f, 0.2f}, 1.0f, new int[]{5, 6}, 2)));
        assertFalse(heard(TorchPlayer.inferWav(SPK, LANG, 1.0f, new int[]{5, 6}, 2)));
        // A body with only a one-value embs_spk answers false.
        assertEquals("reply: false", call("torch_reset_merge_try", "{\"embs_spk\": [0.9]}"));
    }

    @Test
    public void changesSpeedAndDropsOutputOfAnOldSpeakerOrContent() throws Exception {
        assertEquals("reply: true", call("torch_reset_speed", "{\"msg\": \"{\\\"speed\\\": 1.25}\"}"));
        // getPlaySpeed answers the inverse of the speed sent: 1 / 1.25 = 0.8.
        assertEquals(0.8f, TorchPlayer.getPlaySpeed(), 1e-6f);
        // An empty line is spoken and its two events awaited first, so the later read sees only
        // the queued items' event.
        assertEquals("reply: true", speak("warm", 0, 1, false, false));
        assertEquals("inference_result=1_0_warm;tts_play_result=1_0_warm;", dart.awaitEvents(2));

        int oldReset = TorchPlayer.getResetId();
        assertEquals("reply: true", call("torch_reset_content", "{}"));
        float[] quarter = new float[300];
        Arrays.fill(quarter, 0.25f);
        // After the samples come lineinfo, speaker id, speed, reset id, then total and index,
        // which the play event reports as total_index_lineinfo.
        TorchPlayer.enqueueItem("a", quarter, "old-content", TorchPlayer.getSpkId(), TorchPlayer.getPlaySpeed(), oldReset, 1, 1, false);
        float[] eighth = new float[300];
        Arrays.fill(eighth, 0.125f);
        TorchPlayer.enqueueItem("b", eighth, "old-speaker", TorchPlayer.getSpkId() + 1, TorchPlayer.getPlaySpeed(), TorchPlayer.getResetId(), 1, 1, false);
        // The item tagged with the reset id from before torch_reset_content still plays but sends
        // no event; the item of another speaker id sends its event but none of its samples reach
        // the track.
        assertEquals("tts_play_result=1_1_old-speaker;", dart.awaitEvents(1));
        assertTrue(heard(quarter));
        assertFalse(played.floats.contains(0.125f * TorchPlayer.gain));
    }

    @Test
    public void pausesResumesAndStops() throws Exception {
        speak("warm", 0, 1, false, false);
        dart.awaitEvents(2);
        assertEquals("reply: true", call("torch_pause", "{}"));
        float[] half = new float[300];
        Arrays.fill(half, 0.5f);
        TorchPlayer.enqueueItem("a", half, "paused", TorchPlayer.getSpkId(), TorchPlayer.getPlaySpeed(), TorchPlayer.getResetId(), 1, 1, false);
        // While paused, a queued item neither plays nor reports during the 300 ms wait.
        assertEquals("", dart.events(300));
        assertFalse(heard(half));
        assertEquals("reply: true", call("torch_resume", "{}"));
        assertEquals("tts_play_result=1_1_paused;", dart.awaitEvents(1));
        assertTrue(heard(half));

        call("torch_pause", "{}");
        // An item queued while paused is discarded by torch_stop: no event follows, isPlaying is
        // false, and a new line afterwards plays and reports normally.
        TorchPlayer.enqueueItem("b", half, "stopped", TorchPlayer.getSpkId(), TorchPlayer.getPlaySpeed(), TorchPlayer.getResetId(), 1, 1, false);
        assertEquals("reply: true", call("torch_stop", "{}"));
        assertFalse(TorchPlayer.isPlaying());
        assertEquals("", dart.events(300));
        assertEquals("reply: true", speak("again", 0, 1, false, false, 1));
        assertEquals("inference_result=1_0_again;tts_play_result=1_0_again;", dart.awaitEvents(2));
    }

    @Test
    public void aMalformedLineAnswersFalse() throws Exception {
        // An msg that is not JSON answers false and queues nothing, so no event arrives.
        assertEquals("reply: false", call("torch_speak", "{\"msg\": \"not json\", \"phns\": [1]}"));
        assertEquals("", dart.events(300));
    }

    @Test
    public void systemVoiceSpeaksAndReportsTheEnd() throws Exception {
        dart.events(0);
        assertEquals("reply: true", call("system_tts_speak", "{\"text\": \"hello\"}"));
        // The system voice reports tts_play_result=0_0_true by the time the call returns;
        // Robolectric's TextToSpeech shadow records the spoken text and the stop.
        assertEquals("tts_play_result=0_0_true;", dart.events(0));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("hello", shadowOf(tts).getLastSpokenText());
        assertEquals("reply: true", call("system_tts_stop", "{}"));
        assertTrue(shadowOf(tts).isStopped());
    }

    @Test
    public void theModelsWaveFollowsPhonesSpeakerAndSpeed() {
        float[] three = TorchPlayer.inferWav(SPK, LANG, 1.0f, new int[]{1, 2, 3, 4}, 3);
        // Length is the last argument × 256 whatever the phone count: four phones with 3 give 768
        // samples.
        assertEquals(3 * 256, three.length);
        assertEquals(4 * 256, TorchPlayer.inferWav(SPK, LANG, 1.0f, new int[]{1, 2, 3, 4}, 4).length);
        assertFalse(Arrays.equals(three, TorchPlayer.inferWav(new float[]{0.7f}, LANG, 1.0f, new int[]{1, 2, 3}, 3)));
        assertFalse(Arrays.equals(three, TorchPlayer.inferWav(SPK, LANG, 0.8f, new int[]{1, 2, 3}, 3)));
        assertFalse(Arrays.equals(three, TorchPlayer.inferWav(SPK, LANG, 1.0f, new int[]{1, 2, 5}, 3)));
    }

    @Test
    public void gainFlattenAndAssetCopy() throws Exception {
        float[] samples = {0.25f, -0.5f};
        // Gain is 2 here, turning 0.25 into 0.5, and the input array is scaled in place as well as
        // returned.
        assertArrayEquals(new float[]{0.5f, -1.0f}, TorchPlayer.applyGain(samples), 0f);
        assertArrayEquals(new float[]{0.5f, -1.0f}, samples, 0f);
        assertArrayEquals(new float[]{1, 2, 3, 4, 5, 6}, TorchPlayer.flatten(new float[][][]{{{1, 2, 3}, {4, 5, 6}}}), 0f);

        String path = TorchPlayer.extractAsset(dart.app.get(), "bgm.wav");
        byte[] copy = Files.readAllBytes(new File(path).toPath());
        assertEquals("RIFF", new String(copy, 0, 4, "US-ASCII"));
        // The copy is emptied and extractAsset writes it again, so an empty file is not taken as
        // already extracted; a name with no asset gives null.
        Files.write(new File(path).toPath(), new byte[0]);
        assertEquals(copy.length, new File(TorchPlayer.extractAsset(dart.app.get(), "bgm.wav")).length());
        assertEquals(null, TorchPlayer.extractAsset(dart.app.get(), "missing.bin"));
        assertNotEquals(0, copy.length);
    }
}
