/*
 * Opens the private preferences file named "app_preferences"; each call, with any context, reaches
 * that same file.
 */
package com.gardatro.sound_reader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file.
 */
public class AppPreferences {

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }
}
