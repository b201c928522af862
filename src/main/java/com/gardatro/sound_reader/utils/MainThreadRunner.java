/*
 * Posts work to one Handler on the main Looper; post queues it in order, and postDelayed runs it
 * no sooner than delayMillis later.
 */
package com.gardatro.sound_reader.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (platform) thread, where Flutter's channel calls must run.
 */
public class MainThreadRunner {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
