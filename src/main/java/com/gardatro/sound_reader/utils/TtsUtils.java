/*
 * Drives one shared Android TextToSpeech engine held in static fields. init or the first speak
 * builds the engine through doInitTts, whose callback marks it ready on success; speak then cuts
 * off anything already playing and speaks with a fixed utterance id, and the progress listener
 * reports that id's completion or failure to NativeChannelHandler as "true" or "false". releaseTts
 * shuts the engine down and clears the ready flag, so the next speak builds a new one. setPitch
 * and setSpeechRate act on the engine directly, so it must exist first.
 */
package com.gardatro.sound_reader.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.gardatro.sound_reader.MyApplication;
import com.gardatro.sound_reader.NativeChannelHandler;

import java.util.HashMap;

public class TtsUtils {

    final static String TAG = "TtsUtils";

    /**
     * Every utterance uses this one id, so the listener cannot tell one spoken text from another,
     * only from foreign ids.
     */
    static String UTTERANCE_ID = "mytts";

    static TextToSpeech tts;

    /**
     * True only after an engine's onInit reported SUCCESS and until releaseTts resets it; speak
     * and stopSpeak check it along with tts.
     */
    static boolean initialized = false;

    static HashMap<String, String> params;

    static {
        params = new HashMap<>();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public static void init() {
        // Only checks that an engine exists, so calling it while one is still setting up does
        // nothing.
        if (tts == null) {
            doInitTts(null);
        }
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public static void speak(String text) {
        AppLogger.log(TAG, "ttsStartSpeak -> " + text + ", mTts -> " + (tts!=null));
        // Before setup has succeeded, this builds a new engine (shutting the old one down) and
        // speaks the text only once onInit reports SUCCESS. If setup fails, the text is dropped
        // silently.
        if (!initialized || tts == null) {
            doInitTts(new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // Inside the runnable, tts is read when it runs, so the text goes to
                        // whatever engine is current at that moment.
                        MainThreadRunner.post(new Runnable() {
                            @Override
                            public void run() {
                                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
                            }
                        });
                    }
                }
            });
            return;
        }
        // Stops current speech before the new text replaces the queue.
        if (tts.isSpeaking()) {
            tts.stop();
        }

        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
    }

    private static void doInitTts(final TextToSpeech.OnInitListener userListener) {
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
        // The previous engine is shut down before the field is replaced, so at most one engine is
        // held.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(MyApplication.getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                AppLogger.log(TAG, "initTts status -> " + status);
                // Reads the static field, not the engine that fired: if releaseTts ran first it is
                // null, the callback does nothing and a waiting speak is dropped.
                if (tts == null) {
                    return;
                }

                if (tts.isSpeaking()) {
                    tts.stop();
                }

                if (status == TextToSpeech.SUCCESS) {
                    initialized = true;
                }

                if (userListener != null) {
                    userListener.onInit(status);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new TtsProgressListener());

        // Rate and pitch go back to 1.0 on every new engine, so values set on an earlier engine do
        // not carry over.
        setSpeechRate(1.0f);
        setPitch(1.0f);
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public static void stopSpeak() {
        AppLogger.log(TAG, "ttsStopSpeak mTts -> " + (tts!=null));
        if (!initialized || tts == null) {
            return;
        }

        tts.stop();
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public static void releaseTts() {
        AppLogger.log(TAG, "unInitTts");
        if(tts == null) {
            return;
        }

        // Exceptions are swallowed; if stop or shutdown throws, tts and initialized keep their old
        // values.
        try {
            tts.stop();
            tts.shutdown();
            tts = null;
            initialized = false;
        } catch (Exception ignore){
        }
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public static void setPitch(float pitch) {
        // Dereferences tts directly, so it must be called after init or speak has created an
        // engine.
        tts.setPitch(pitch);
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public static void setSpeechRate(float speechRate) {
        tts.setSpeechRate(speechRate);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    static class TtsProgressListener extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            AppLogger.log(TAG, "onStart utteranceId -> " + utteranceId);
        }

        @Override
        public void onDone(String utteranceId) {
            AppLogger.log(TAG, "onDone utteranceId -> " + utteranceId);
            // Utterances with other ids are only logged.
            if (!utteranceId.equals(UTTERANCE_ID)) {
                return;
            }
            NativeChannelHandler.Companion.getInstance().notifyTtsPlayResult("true", 0, 0);
        }

        @Override
        public void onError(String utteranceId) {
            AppLogger.log(TAG, "onError utteranceId -> " + utteranceId);
            if (!utteranceId.equals(UTTERANCE_ID)) {
                return;
            }
            NativeChannelHandler.Companion.getInstance().notifyTtsPlayResult("false", 0, 0);
        }
    }



}
