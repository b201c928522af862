// The start: runs MainActivity under Robolectric and plays Dart's part. It reads the calls file named
// by -Dcalls, one line each: "CHANNEL METHOD {json arguments}", "wait MS", "intent {json}" or
// "tap notification|option"; $FILES in a line stands for the app's files folder. It prints each reply,
// every event that came back and each activity that native code started.
package com.gardatro.sound_reader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.flutter.plugin.common.MethodCall;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFloatAudioTrack.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        DartSide dart = new DartSide();
        print(dart, 0);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim().replace("$FILES", dart.app.get().getFilesDir().getPath());
            String[] words = line.split("\\s+", 3);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            long wait = 0;
            if (words[0].equals("wait")) {
                wait = Long.parseLong(words[1]);
            } else if (words[0].equals("intent")) {
                dart.newIntent(new JSONObject(line.substring(6)));
            } else if (words[0].equals("tap")) {
                dart.tap(words[1]);
            } else {
                System.out.println("  " + dart.call(words[0], words[1], words.length > 2 ? words[2] : "{}"));
            }
            print(dart, wait);
        }
        dart.app.pause().stop().destroy();
    }

    private static void print(DartSide dart, long wait) throws InterruptedException {
        for (MethodCall event : dart.settle(wait)) {
            System.out.println("  event " + event.method + ": " + event.arguments);
        }
        for (Intent started; (started = shadowOf(dart.app.get()).getNextStartedActivity()) != null; ) {
            Intent chosen = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            Intent shown = chosen == null ? started : chosen;
            System.out.println("  started " + (chosen == null ? "" : "chooser ") + shown.toUri(0)
                    + (shown.hasExtra(Intent.EXTRA_STREAM) ? " stream " + shown.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri.class) : ""));
        }
    }
}
