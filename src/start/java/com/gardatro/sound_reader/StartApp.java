// The start: runs MainActivity under Robolectric and plays Dart's part. It reads the calls file named
// by -Dcalls, one line each: "CHANNEL METHOD {json arguments}", "wait MS", "intent {json}" or
// "tap notification|option"; it prints each reply and every event that came back.
package com.gardatro.sound_reader;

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
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            long wait = 0;
            if (words[0].equals("wait")) {
                wait = Long.parseLong(words[1]);
            } else if (words[0].equals("intent")) {
                dart.newIntent(new JSONObject(line.trim().substring(6)));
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
    }
}
