/*
 * Drives the app's main activity under Robolectric through DartSide, which calls the native
 * channel as the Dart code would and returns each answer as a "reply:" or "error:" string, with
 * on_resume as the first event.
 */
package com.gardatro.sound_reader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsMainActivityAndAnswersDartOnTheChannel() throws Exception {
        DartSide dart = new DartSide();
        assertEquals("on_resume=onResume;", dart.events(0));

        assertEquals("reply: gp", dart.call("flutter_native_channel", "get_app_channel", "{}"));
        // Agreement reads false until set_user_agree is called, so these three calls must keep
        // this order.
        assertEquals("reply: false", dart.call("flutter_native_channel", "check_user_agree", "{}"));
        assertEquals("reply: true", dart.call("flutter_native_channel", "set_user_agree", "{}"));
        assertEquals("reply: true", dart.call("flutter_native_channel", "check_user_agree", "{}"));
        assertEquals("error: error_code error_message", dart.call("flutter_native_channel", "no_such_method", "{}"));
    }
}
