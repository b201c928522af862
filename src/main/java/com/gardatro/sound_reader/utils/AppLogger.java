/*
 * Writes debug-level messages to Logcat under the caller's tag.
 */
package com.gardatro.sound_reader.utils;

import android.util.Log;

public class AppLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
