// Dart's part under Robolectric, for the start and the tests: it starts MainActivity, sends calls
// through a channel as Flutter would, lets the main looper and the clock run, and reads back the
// events that native code sent. It also plays the system TTS service, reporting each engine ready.
package com.gardatro.sound_reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

public class DartSide {

    public final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();

    public final BinaryMessenger messenger = app.get().getFlutterEngine().getDartExecutor().getBinaryMessenger();

    /** How long a wait for what should come may take, on a busy machine too. */
    private static final long WAIT_BOUND_MILLIS = 10_000;

    private TextToSpeech readyTts;

    /** Returns "reply: value" or "error: code message", as the reply came. */
    public String call(String channel, String method, String json) throws JSONException {
        StringBuilder reply = new StringBuilder();
        messenger.send(channel, new MethodCall(method, toDart(new JSONObject(json))), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.append("reply: ").append(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.append("error: ").append(errorCode).append(" ").append(errorMessage);
            }
        });
        return reply.toString();
    }

    /** Runs the main looper and the clock for millis (in 10 ms steps), and returns the events sent. */
    public List<MethodCall> settle(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 10) {
            step(millis > 0 ? 10 : 0);
        }
        return messenger.takeEvents();
    }

    /** Runs the main looper and the clock in 10 ms steps until done, for WAIT_BOUND_MILLIS at most. */
    public void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < WAIT_BOUND_MILLIS && !done.getAsBoolean(); t += 10) {
            step(10);
        }
    }

    /** settle, with the events as "method=arguments;" each, in order. */
    public String events(long millis) throws InterruptedException {
        return text(settle(millis));
    }

    /** settleUntil count events have come, returned as events returns them. */
    public String awaitEvents(int count) throws InterruptedException {
        List<MethodCall> taken = new ArrayList<>();
        settleUntil(() -> {
            taken.addAll(messenger.takeEvents());
            return taken.size() >= count;
        });
        return text(taken);
    }

    /** Reports a new system TTS engine ready, then lets the main looper and the clock run for millis. */
    private void step(long millis) throws InterruptedException {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null && tts != readyTts) {
            readyTts = tts;
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        if (millis > 0) {
            Thread.sleep(millis);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(List<MethodCall> events) {
        StringBuilder text = new StringBuilder();
        for (MethodCall event : events) {
            text.append(event.method).append('=').append(event.arguments).append(';');
        }
        return text.toString();
    }

    /** {"action", "data", "type", "extras": {...}} delivered to the running MainActivity. */
    public void newIntent(JSONObject json) throws JSONException {
        Intent intent = new Intent(json.optString("action"));
        if (json.has("data")) {
            intent.setDataAndType(Uri.parse(json.getString("data")), json.optString("type", null));
        }
        JSONObject extras = json.has("extras") ? json.getJSONObject("extras") : new JSONObject();
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, extras.getBoolean(key));
        }
        app.newIntent(intent);
    }

    /** Taps the posted notification itself, or its option. */
    public void tap(String what) throws Exception {
        Notification notification = shadowOf(app.get().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        if (what.equals("option")) {
            notification.actions[0].actionIntent.send();
        } else {
            app.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        }
    }

    /** JSON objects and arrays as Flutter's codec hands them to Java: maps and lists. */
    static Object toDart(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toDart(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toDart(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
