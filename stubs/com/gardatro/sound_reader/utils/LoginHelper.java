// Stand-in for the sign-in service, which is not rebuilt here. It answers as a device with no
// sign-in app: nobody is signed in, no platform is installed, and logout succeeds.
package com.gardatro.sound_reader.utils;

import android.app.Activity;

import io.flutter.plugin.common.MethodChannel;

public class LoginHelper {

    public static void login(int platform, Activity activity, MethodChannel.Result result) {
        AppLogger.log("LoginHelper", "login platform:" + platform + " -> no sign-in app");
        result.success(false);
    }

    public static void checkLogin(Activity activity, MethodChannel.Result result) {
        result.success(false);
    }

    public static void logout(Activity activity, MethodChannel.Result result) {
        result.success(true);
    }

    public static void isPlatformInstalled(int plat, Activity activity, MethodChannel.Result result) {
        result.success(false);
    }
}
