// Stand-in for the billing service, which is not rebuilt here: every payment answers unpaid through
// the pay_result event.
package com.gardatro.sound_reader.utils;

import com.gardatro.sound_reader.NativeChannelHandler;

import org.json.JSONObject;

public class PayHelper {

    public static void pay(JSONObject order) {
        AppLogger.log("PayHelper", "pay " + order + " -> unpaid");
        NativeChannelHandler.Companion.getInstance().notifyPayResult(false);
    }
}
