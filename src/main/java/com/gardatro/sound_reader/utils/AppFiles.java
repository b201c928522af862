/*
 * Builds absolute paths under the app's private files folder, with "tts_module" for modules and
 * "tts_audio" for audio; getFile gives the same path as the audio method. Each call runs mkdirs
 * first, so the folder exists before a caller writes.
 */
package com.gardatro.sound_reader.utils;

import android.content.Context;

import java.io.File;

/**
 * Paths under the app's files folder: TTS modules in one folder, audio in another. Each folder is
 * made when a path in it is asked for.
 */
public class AppFiles {

    static final String MODULE_FOLDER = "tts_module";
    static final String AUDIO_FOLDER = "tts_audio";

    public static String getTtsModuleFilePath(Context context, String fileName) {
        return path(context, MODULE_FOLDER, fileName);
    }

    public static String getTtsAudioFilePath(Context context, String fileName) {
        return path(context, AUDIO_FOLDER, fileName);
    }

    /** Where TorchPlayer saves its WAV files: the audio folder. */
    public static String getFile(Context context, String fileName) {
        return getTtsAudioFilePath(context, fileName);
    }

    private static String path(Context context, String folder, String fileName) {
        File dir = new File(context.getFilesDir(), folder);
        dir.mkdirs();
        // Only the folder is made; the file itself is left for the caller to create.
        return new File(dir, fileName).getAbsolutePath();
    }
}
