/*
 * Tests the native method channel "flutter_native_channel" by driving MainActivity through
 * DartSide. Each test sends calls as Dart would, then checks the string reply and whatever
 * followed: events sent back, activities started, files written, notifications posted, preferences
 * stored. Many arguments are a JSON object held in a "msg" string, so their quotes are escaped
 * twice. JUnit makes a new test instance per method, so each test gets its own DartSide and
 * activity. Static state such as TorchPlayer.gain outlives a test and has to be put back by
 * whoever changes it.
 */
package com.gardatro.sound_reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.gardatro.sound_reader.utils.TorchPlayer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class NativeChannelHandlerTest {

    /**
     * Built with the test instance, so MainActivity is already set up before any test body runs.
     */
    private final DartSide dart = new DartSide();

    /**
     * All calls here go to the one channel; only the method and the JSON arguments vary.
     */
    private String call(String method, String json) throws Exception {
        return dart.call("flutter_native_channel", method, json);
    }

    /** The activity started last; a chooser gives the intent it offers. */
    private Intent started() {
        // Throws a NullPointerException if nothing was started, so a call that must start nothing
        // is checked with getNextStartedActivity directly instead.
        Intent intent = shadowOf(dart.app.get()).getNextStartedActivity();
        // A chooser wraps the offered intent in EXTRA_INTENT; without a chooser this is null and
        // the started intent itself is checked.
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        return chosen == null ? intent : chosen;
    }


    @Test
    public void reportsEventsLogsAndAnswersAsNobodySignedInAndUnpaid() throws Exception {
        // Settles and takes the events sent at startup, so the later events(0) sees only what
        // these calls caused.
        dart.events(0);
        assertEquals("reply: running", call("report_event", "{\"msg\": \"{\\\"event\\\": \\\"open\\\", \\\"value\\\": \\\"home\\\"}\"}"));
        // Without "value" the handler fails, and the org.json message comes back under the code
        // "error", so both keys are required.
        assertEquals("error: error No value for value", call("report_event", "{\"msg\": \"{\\\"event\\\": \\\"open\\\"}\"}"));

        assertEquals("reply: true", call("mark_log", "{\"msg\": \"first\"}"));
        assertEquals("reply: true", call("mark_log", "{\"msg\": \"second\"}"));
        // Only the last two lines are checked, so lines written to the file earlier do not matter.
        List<String> lines = Files.readAllLines(new File(dart.app.get().getFilesDir(), "mark_log.txt").toPath());
        // The first line starts with a timestamp shaped like "2024-01-31 12:00:00", then a space
        // and the message.
        assertTrue(lines.get(lines.size() - 2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d first"));
        assertTrue(lines.get(lines.size() - 1).endsWith(" second"));

        // With nobody signed in, login, check_login and the installed-platform check all answer
        // false, while logout still answers true.
        assertEquals("reply: false", call("login", "{\"msg\": \"{\\\"platform\\\": 1}\"}"));
        assertEquals("reply: false", call("check_login", "{}"));
        assertEquals("reply: true", call("logout", "{}"));
        assertEquals("reply: false", call("login_plat_installed", "{\"msg\": \"{\\\"plat\\\": 2}\"}"));
        // pay answers "ok" at once; its outcome arrives later as the pay_result event.
        assertEquals("reply: ok", call("pay", "{\"msg\": \"{\\\"product\\\": \\\"vip\\\"}\"}"));
        assertEquals("pay_result=false;", dart.events(0));
        // None of the calls above may write a preference.
        assertTrue(AppPreferences.get(dart.app.get()).getAll().isEmpty());
    }

    @Test
    public void startsTheIntentsOfEachMethod() throws Exception {
        // Each call is checked against the intent it starts, taken one at a time in call order.
        assertEquals("reply: true", call("back_to_desk", "{}"));
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));

        assertEquals("reply: true", call("feedback", "{\"msg\": \"it crashes\"}"));
        Intent mail = started();
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertEquals("it crashes", mail.getStringExtra(Intent.EXTRA_TEXT));
        // With no "msg", feedback still answers true but starts nothing.
        assertEquals("reply: true", call("feedback", "{}"));
        assertNull(shadowOf(dart.app.get()).getNextStartedActivity());

        // The reply of this call is not checked, only the intent it starts.
        call("feedback_qq", "{}");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345678", started().getDataString());
        assertEquals("reply: ok", call("share_app", "{\"msg\": \"https://example.com/app\"}"));
        // share_app puts the app's name and a space before the given text.
        assertEquals("Sound Reader https://example.com/app", started().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("reply: ok", call("share_msg", "{\"msg\": \"hello\"}"));
        assertEquals("hello", started().getStringExtra(Intent.EXTRA_TEXT));
        call("rate_us", "{}");
        assertEquals("market://details?id=com.gardatro.sound_reader", started().getDataString());
        call("go_to_url", "{\"url\": \"https://example.com\"}");
        assertEquals("https://example.com", started().getDataString());
        call("go_to_beian", "{}");
        assertEquals("https://beian.miit.gov.cn/", started().getDataString());
    }

    @Test
    public void sharesAFileAsAContentUriThatOtherAppsCanRead() throws Exception {
        // substring(7) drops "reply: ", leaving the path. Type 1 maps "out/a.wav" into tts_audio
        // and keeps only the file name.
        String path = call("get_file_path", "{\"msg\": \"{\\\"fileName\\\": \\\"out/a.wav\\\", \\\"filePathType\\\": 1}\"}").substring(7);
        Files.write(new File(path).toPath(), new byte[]{1, 2, 3});
        assertEquals("reply: ok", call("share_file", "{\"msg\": \"" + path + "\"}"));
        Intent share = started();
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The file reaches other apps as a Uri from the app's file provider, not as a file path.
        assertEquals("content://com.gardatro.sound_reader.fileprovider/files/tts_audio/a.wav", uri.toString());
        // Without the read grant, the app receiving the share could not open the Uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver returns the bytes written above, so the Uri
        // resolves to that very file.
        try (InputStream in = dart.app.get().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void givesFilePathsByType() throws Exception {
        File files = dart.app.get().getFilesDir();
        // Type 0 puts the file in tts_module and keeps only its name: "models/v1/a.bin" becomes
        // "tts_module/a.bin".
        assertEquals("reply: " + new File(files, "tts_module/a.bin"),
                call("get_file_path", "{\"msg\": \"{\\\"fileName\\\": \\\"models/v1/a.bin\\\", \\\"filePathType\\\": 0}\"}"));
        // Asking for a path also creates its folder.
        assertTrue(new File(files, "tts_module").isDirectory());
        assertEquals("reply: " + new File(files, "tts_audio/b.wav"),
                call("get_file_path", "{\"msg\": \"{\\\"fileName\\\": \\\"b.wav\\\", \\\"filePathType\\\": 1}\"}"));
        // An unknown type such as 7 answers with an empty string, not an error.
        assertEquals("reply: ", call("get_file_path", "{\"msg\": \"{\\\"fileName\\\": \\\"b.wav\\\", \\\"filePathType\\\": 7}\"}"));
    }

    @Test
    public void asksForOverlayAndBatteryPermissionsUntilGranted() throws Exception {
        assertEquals("reply: false", call("has_overlayer", "{}"));
        assertEquals("reply: true", call("req_overlayer", "{}"));
        Intent overlay = started();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.gardatro.sound_reader", overlay.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals("reply: true", call("has_overlayer", "{}"));
        // Once permission is granted, the request starts nothing.
        call("req_overlayer", "{}");
        assertNull(shadowOf(dart.app.get()).getNextStartedActivity());

        assertEquals("reply: false", call("has_ignore_battery", "{}"));
        call("req_ignore_battery", "{}");
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started().getAction());
        shadowOf(dart.app.get().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations("com.gardatro.sound_reader", true);
        assertEquals("reply: true", call("has_ignore_battery", "{}"));

        // Both the storage check and its request answer true here.
        assertEquals("reply: true", call("has_ext_permission", "{}"));
        assertEquals("reply: true", call("req_ext_permission", "{}"));
        assertEquals("reply: true", call("set_max_volume_rate", "{\"msg\": \"{\\\"rate\\\": 1.5}\"}"));
        // set_max_volume_rate stores the rate in the static TorchPlayer.gain.
        assertEquals(1.5f, TorchPlayer.gain, 0f);
        // gain is static and outlives this test, so it is set back to 2.0f for the tests that
        // follow.
        TorchPlayer.gain = 2.0f;
    }

    @Test
    public void showsTheNotificationWhoseTapAndOptionReachDart() throws Exception {
        // Takes the startup events first, so each events(0) below holds only what one tap caused.
        dart.events(0);
        NotificationManager manager = dart.app.get().getSystemService(NotificationManager.class);
        call("notification", "{\"msg\": \"{\\\"show\\\": true, \\\"playing\\\": true, \\\"title\\\": \\\"Chapter 1\\\"}\"}");
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Chapter 1", shown.extras.getString(Notification.EXTRA_TEXT));
        // While playing, the notification is ongoing.
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // A single notification channel is created.
        assertEquals(1, manager.getNotificationChannels().size());
        // While playing, the option sends "pause"; after the update with playing false it sends
        // "play". The option always follows the latest notification call.
        dart.tap("option");
        assertEquals("on_tap_notification_option=pause;", dart.events(0));
        // Tapping the notification body reaches Dart as a separate event with the value true.
        dart.tap("notification");
        assertEquals("on_tap_notification=true;", dart.events(0));

        call("notification", "{\"msg\": \"{\\\"show\\\": true, \\\"playing\\\": false, \\\"title\\\": \\\"Chapter 1\\\"}\"}");
        dart.tap("option");
        assertEquals("on_tap_notification_option=play;", dart.events(0));
        // Calling with show false removes the notification.
        assertEquals("reply: true", call("notification", "{\"msg\": \"{\\\"show\\\": false, \\\"playing\\\": false, \\\"title\\\": \\\"\\\"}\"}"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void mainActivityHandsOnViewAndTtsSettingIntentsAndFinishes() throws Exception {
        dart.events(0);
        dart.newIntent(new JSONObject("{\"action\": \"android.intent.action.VIEW\", \"data\": \"file:///sdcard/Books/novel.epub\", \"type\": \"application/epub+zip\"}"));
        // The VIEW intent reaches Dart as JSON holding the file's last path segment, its path and
        // its type; org.json escapes each slash.
        assertEquals("on_action_view={\"name\":\"novel.epub\",\"path\":\"\\/sdcard\\/Books\\/novel.epub\",\"type\":\"application\\/epub+zip\"};", dart.events(0));

        dart.newIntent(new JSONObject("{\"action\": \"com.android.settings.TTS_SETTINGS\"}"));
        // settle(1900) runs 191 steps, so 1910 ms of clock pass with no event yet. awaitEvents
        // then keeps the clock running until the event arrives.
        assertEquals("", dart.events(1900));
        assertEquals("to_tts_setting=0;", dart.awaitEvents(1));

        // A pause and resume cycle sends on_resume to Dart.
        dart.app.pause();
        dart.app.resume();
        assertEquals("on_resume=onResume;", dart.events(0));
        // finish_activity finishes MainActivity; isFinishing shows it.
        assertEquals("reply: true", call("finish_activity", "{}"));
        assertTrue(dart.app.get().isFinishing());
    }
}
