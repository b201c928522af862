/*
 * Creates the low-importance "playback" channel and posts or clears the playback notification.
 * show must follow createChannel, since the builder names CHANNEL_ID. Each show reposts under the
 * caller's id with the option that matches the playing flag, and OptionReceiver passes the tapped
 * command to NativeChannelHandler.
 */
package com.gardatro.sound_reader.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatro.sound_reader.MainActivity;
import com.gardatro.sound_reader.NativeChannelHandler;
import com.gardatro.sound_reader.R;

/**
 * The ongoing playback notification. A tap opens MainActivity with "extra_from_notification"; its one
 * option, "pause" while playing and "play" otherwise, goes to Dart through OptionReceiver.
 */
public class NotificationUtils {

    static final String CHANNEL_ID = "playback";
    static final String EXTRA_CMD = "cmd";

    /** The manifest's minimum SDK is 26, where channels begin. */
    public static void createChannel(Context context) {
        // Low importance posts without sound; creating a channel that already exists only updates
        // its name.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public static void show(Context context, int id, String title, String content, boolean playing) {
        // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity, which then gets the intent
        // through onNewIntent.
        Intent open = new Intent(context, MainActivity.class)
                .putExtra("extra_from_notification", true)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String cmd = playing ? "pause" : "play";
        Intent option = new Intent(context, OptionReceiver.class).putExtra(EXTRA_CMD, cmd);
        // UPDATE_CURRENT rewrites the extras of the existing request-code-0 PendingIntent, so the
        // option carries the latest command; Android 12 requires a mutability flag.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, flags))
                .addAction(new Notification.Action.Builder(null,
                        context.getString(playing ? R.string.notification_pause : R.string.notification_play),
                        PendingIntent.getBroadcast(context, 0, option, flags)).build())
                .build();
        // Reposting with the same id replaces the old notification, which is how the option flips
        // between play and pause.
        context.getSystemService(NotificationManager.class).notify(id, notification);
    }

    /** The app posts no other notification. */
    public static void cancel(Context context) {
        // cancelAll ignores the id passed to show and clears every notification of the app.
        context.getSystemService(NotificationManager.class).cancelAll();
    }

    /** Registered in the manifest; hands the option's command to Dart. */
    public static class OptionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NativeChannelHandler.Companion.getInstance().notifyTapNotificationOption(intent.getStringExtra(EXTRA_CMD));
        }
    }
}
