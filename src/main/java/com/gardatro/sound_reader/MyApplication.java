/*
 * Saves the application context when the process starts; getContext returns null if called before
 * this Application's onCreate has run.
 */
package com.gardatro.sound_reader;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no other way to reach it.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
