/*
 * Bridges the Flutter Dart side and native Android code over a single MethodChannel named
 * "flutter_native_channel". Incoming calls reach handleMethodCall, which compares the method name
 * against the string fields in one if/else chain and hands the work to helpers for login, pay,
 * sharing, settings screens, notifications, the TTS file player and the torch player, answering
 * through MethodChannel.Result. Outgoing notify methods post sendEvent onto the main thread
 * through MainThreadRunner and expect no reply. initChannel must run first: until then channel and
 * activity are null, events are dropped and shareMessage throws. The companion keeps one lazily
 * created shared handler.
 */
package com.gardatro.sound_reader

import analytics.EventReporter
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.gardatro.sound_reader.utils.AppFiles
import com.gardatro.sound_reader.utils.AppLogger
import com.gardatro.sound_reader.utils.ByteUtils
import com.gardatro.sound_reader.utils.IntentUtils
import com.gardatro.sound_reader.utils.LoginHelper
import com.gardatro.sound_reader.utils.MainThreadRunner
import com.gardatro.sound_reader.utils.NotificationUtils
import com.gardatro.sound_reader.utils.PayHelper
import com.gardatro.sound_reader.utils.TorchPlayer
import com.gardatro.sound_reader.utils.TtsUtils
import com.gardatro.tts.TTSFilePlayer
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * The constructor is private, so handlers come only from the companion, which creates them lazily
 * and can also swap or clear the stored one.
 */
class NativeChannelHandler private constructor() {

    /**
     * Log tag passed to every AppLogger call in this class.
     */
    val tagName = "NativeWrapper"

    /**
     * Channel method names; each string must equal the name the Dart side uses. Names ending in
     * Event are sent from native to Dart, and the rest are matched in handleMethodCall.
     */
    val reportEventName = "report_event"
    val loginName = "login"
    val logoutName = "logout"
    val checkLoginName = "check_login"
    val checkUserAgreeName = "check_user_agree"
    val setUserAgreeName = "set_user_agree"
    val backToDeskName = "back_to_desk"
    val payName = "pay"
    /**
     * Only sent outward, by notifyPayResult.
     */
    val payResultEvent = "pay_result"
    val feedbackName = "feedback"
    val feedbackQqName = "feedback_qq"
    val shareAppName = "share_app"
    val shareFileName = "share_file"
    val shareMsgName = "share_msg"
    val rateUsName = "rate_us"
    val filePathQuery = "get_file_path"
    val inferenceResultEvent = "inference_result"
    val ttsPlayResultEvent = "tts_play_result"
    val tapNotificationEvent = "on_tap_notification"
    val resumeEvent = "on_resume"

    val toTtsSettingEvent = "to_tts_setting"

    val finishActivityName = "finish_activity"
    val saveAudioFileEvent = "save_audio_file"

    val markLogName = "mark_log"

    val reqOverlayerName = "req_overlayer"
    val hasOverlayerName = "has_overlayer"

    val reqIgnoreBatteryName = "req_ignore_battery"
    val hasIgnoreBatteryName = "has_ignore_battery"

    val maxVolumeRateName = "set_max_volume_rate"

    val notificationName = "notification"

    val actionViewEvent = "on_action_view"

    val loginPlatInstalledName = "login_plat_installed"

    /**
     * These names are declared var, so reassigning one changes which incoming call its branch
     * matches.
     */
    var goToUrlName = "go_to_url"
    var appChannelQuery = "get_app_channel"

    var goToBeianName = "go_to_beian"

    val tapNotificationOptionEvent = "on_tap_notification_option"

    //---------------------------------------------
    //tts
    val ttsSpkidQuery = "get_tts_spkid"
    /**
     * TTS names; the getters and setters act on the shared TTSFilePlayer instance.
     */
    val ttsSpkidSetter = "set_tts_spkid"
    val ttsSpeedQuery = "get_tts_speed"
    val ttsSpeedSetter = "set_tts_speed"
    var synthesisTtsName = "synthesis_tts"
    var pauseTtsPlayName = "pause_tts_play"
    var resumeTtsPlayName = "resume_tts_play"
    var stopTtsPlayName = "stop_tts_play"
    var synthesisTtsEvent = "on_synthesis_tts"
    var synthesisTtsFileEvent = "on_synthesis_tts_file"
    val playPositionTtsEvent = "on_playposition_tts"
    val playnextPartEvent = "on_playnext_part"

    /**
     * Used in both directions: matched as an incoming call that starts a try-listen, and sent back
     * by notifyTryListen with a file path.
     */
    val tryListenEvent = "on_try_listen"
    //---------------------------------------------

    //---------------------------------------------
    //torch
    val torchSpeakName = "torch_speak"
    /**
     * Torch names; most of these are forwarded to TorchPlayer, and some branches hand it the
     * Result to answer.
     */
    val torchResetContentName = "torch_reset_content"
    val torchResetMergeTryName = "torch_reset_merge_try"
    val torchResetSpeedName = "torch_reset_speed"
    val torchResetSpkIdName = "torch_reset_spkid"
    val torchStopName = "torch_stop"
    val torchPauseName = "torch_pause"
    val torchResumeName = "torch_resume"
    val systemTtsSpeakName = "system_tts_speak"
    val systemTtsStopName = "system_tts_stop"
    //---------------------------------------------

    val hasExtPermissionName = "has_ext_permission"
    /**
     * Both permission names are answered with true without any check.
     */
    val reqExtPermissionName = "req_ext_permission"

    /**
     * Set by initChannel; share, rate and feedback helpers use it and get null before that call.
     */
    var activity: Activity? = null

    /**
     * Null until initChannel; sendEvent silently skips events while it is null.
     */
    var channel: MethodChannel? = null

    /**
     * The three flags only feed the log line; for example, a type of "application/epub+zip" logs
     * isEpub:true. The event itself carries name, path and type as one JSON string, and any
     * exception while building or sending it is caught and ignored.
     */
    fun notifyOnActionView(name: String, path: String, type: String){
        val isTxt = type.contains("text/plain")
        val isPdf = type.contains("pdf")
        val isEpub = type.contains("epub")
        AppLogger.log(tagName, "notifyOnActionViewIntent -> isTxt:$isTxt, isPdf:$isPdf, isEpub:$isEpub")
        MainThreadRunner.post {
            try {
                val o = JSONObject().apply {
                    put("name", name)
                    put("path", path)
                    put("type", type)
                }
                sendEvent(actionViewEvent, o.toString())
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Only an intent with the boolean extra "extra_from_notification" set to true raises the tap
     * event; any other intent is ignored.
     */
    fun onNewIntent(intent: Intent) {
        if (intent.getBooleanExtra("extra_from_notification", false)) {
            notifyTapNotification(true)
        }
    }

    /**
     * url must be non-null, because the !! throws a NullPointerException; the app name is read
     * from resources.
     */
    fun shareApp(url: String?) {
        val appName = MyApplication.getContext().getString(R.string.app_name)
        IntentUtils.shareApp(activity, "", appName, url!!)
    }

    /**
     * Stores the activity and builds a new channel, so a second call replaces both; incoming calls
     * use the activity captured here, not the activity field.
     */
    fun initChannel(context: Activity, flutterEngine: FlutterEngine, contentResolver: ContentResolver) {
        activity = context
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        channel = MethodChannel(messenger, "flutter_native_channel")
        channel!!.setMethodCallHandler { call, result ->
            handleMethodCall(context, call, result)
        }
    }

    /**
     * Needs activity set, since both !! throw otherwise; a null message becomes the text "null"
     * through toString.
     */
    fun shareMessage(message: String?) {
        val appName = MyApplication.getContext().getString(R.string.app_name)
        IntentUtils.shareText(activity!!, appName, activity!!.getString(R.string.str_share_title), message.toString(), "")
    }

    /**
     * Each branch answers result once, except the login and torch branches that pass result to
     * LoginHelper or TorchPlayer to answer. A missing "msg" on the branches that cast it with "as
     * String" throws before any reply is made.
     */
    private fun handleMethodCall(context: Activity, call: MethodCall, result: MethodChannel.Result) {
        AppLogger.log(tagName, "recv " + call.method)
        // msg is a JSON string holding string fields "event" and "value", e.g.
        // {"event":"open","value":"1"}; the reply is the fixed string "running".
        if (call.method == reportEventName) {
            val msg = call.argument("msg") as String
            val json = JSONObject(msg)
            val event = json.getString("event")
            val value = json.getString("value")
            EventReporter.report(event, value)
            result.success("running")
        } else if (call.method == markLogName) {
            // The cast allows null, so markLog may receive a null message.
            val msg = call.argument("msg") as String?
            ByteUtils.markLog(msg)
            result.success(true)
        } else if (call.method == loginName) {
            // platform is an int field in the msg JSON; LoginHelper sends the reply.
            val msg = call.argument("msg") as String
            val json = JSONObject(msg)
            val platform = json.getInt("platform")
            LoginHelper.login(platform, context, result)
        }else if (call.method == checkLoginName){
            LoginHelper.checkLogin(context, result)
        }else if (call.method == logoutName){
            LoginHelper.logout(context, result)
        } else if (call.method == checkUserAgreeName) {
            // Reads false until setUserAgree has stored true under the same key.
            val hasAgree = AppPreferences
                .get(context.applicationContext)
                .getBoolean("key_private_agreed_5", false)
            AppLogger.log(tagName, "recv Method_CheckUserAgree:$hasAgree")
            result.success(hasAgree)
        } else if (call.method == setUserAgreeName) {
            // commit writes synchronously, so the flag is on disk before true is replied.
            AppPreferences.get(context.applicationContext).edit()
                .putBoolean("key_private_agreed_5", true)
                .commit()
            result.success(true)
        } else if (call.method == backToDeskName) {
            // Opens the home screen; the activity is not finished.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            context.startActivity(intent)
            result.success(true)
        } else if (call.method == payName) {
            // The "ok" reply only confirms the JSON reached PayHelper.pay; the pay outcome is a
            // separate pay_result event sent by notifyPayResult.
            val msg = call.argument("msg") as String
            val json = JSONObject(msg)
            PayHelper.pay(json)
            result.success("ok")
        } else if (call.method == feedbackName) {
            sendFeedback(call.argument("msg") as String?)
            result.success(true)
        } else if (call.method == feedbackQqName) {
            feedbackQq()
            result.success(true)
        } else if (call.method == shareAppName) {
            shareApp(call.argument("msg") as String?)
            result.success("ok")
        } else if (call.method == shareFileName) {
            // The msg argument is passed as-is and may be null.
            IntentUtils.shareFile(
                context,
                "音频",
                call.argument("msg") as String?
            )
            result.success("ok")
        } else if (call.method == shareMsgName) {
            shareMessage(call.argument("msg") as String?)
            result.success("ok")
        } else if (call.method == rateUsName) {
            rateUs()
            result.success("ok")
        } else if (call.method == filePathQuery) {
            // Only the last "/" segment of fileName is used. For example, "a/b/voice.wav" with
            // filePathType 1 becomes getTtsAudioFilePath(context, "voice.wav"), and type 0 uses
            // the module path. Any other type replies with an empty string.
            val msg = call.argument("msg") as String
            val json = JSONObject(msg)
            val fullFileName = json.getString("fileName")
            val filePathType = json.getInt("filePathType")
            val pathSplit = fullFileName.split("/")
            val outputFileName = pathSplit[pathSplit.size - 1]
            AppLogger.log(tagName, "recv Method_Get_File_Path filePathType:$filePathType, fileName:$fullFileName")
            val fullPath: String = when (filePathType) {
                0 -> {
                    AppFiles.getTtsModuleFilePath(context, outputFileName)
                }
                1 -> {
                    AppFiles.getTtsAudioFilePath(context, outputFileName)
                }
                else -> {
                    AppLogger.log(tagName, "unknown filePathType:$filePathType")
                    ""
                }
            }
            result.success(fullPath)
        } else if (call.method == finishActivityName) {
            // Ends the activity, but the reply is still sent.
            context.finish()
            result.success(true)
        } else if (call.method == reqOverlayerName) {
            // Opens the overlay settings only on API 23 and above and only when the permission is
            // missing; true means the request was made or was not needed, not that it was granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
            result.success(true)
        } else if (call.method == hasOverlayerName) {
            var ret = true //低于API23默认有悬浮窗权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ret = Settings.canDrawOverlays(context)
            }
            result.success(ret)
        } else if (call.method == reqIgnoreBatteryName) {
            // Opens the battery-optimization request for this package each time, with no check of
            // the current state.
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
            result.success(true)
        } else if (call.method == hasIgnoreBatteryName) {
            // On API levels below 23 ret stays true.
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            var ret = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ret = pm.isIgnoringBatteryOptimizations(context.packageName)
            }
            result.success(ret)
        } else if (call.method == maxVolumeRateName) {
            // rate is read as a double and stored as a float gain, e.g. 1.5 becomes 1.5f, with no
            // range check.
            val msg = call.argument("msg") as String
            val json = JSONObject(msg)
            val gain = json.getDouble("rate").toFloat()
            TorchPlayer.gain = gain
            AppLogger.log(tagName, "set max volume rate -> $gain")
            result.success(true)
        } else if (call.method == notificationName) {
            // show, playing and title are all required in the JSON; the notification channel is
            // created before both showing and cancelling, and show is passed id 0.
            val msg = call.argument("msg") as String
            val json = JSONObject(msg)
            val show = json.getBoolean("show")
            val playing = json.getBoolean("playing")
            val title = json.getString("title")
            NotificationUtils.createChannel(context)
            AppLogger.log(tagName, "recv notification show -> $show, playing -> $playing, title -> $title")
            if (show) {
                NotificationUtils.show(
                    context,
                    0,
                    "语音播放通知",
                    title,
                    playing
                )
            } else {
                NotificationUtils.cancel(context)
            }
            result.success(true)
        } else if (call.method == goToUrlName) {
            // This branch reads the "url" argument, not "msg".
            IntentUtils.openUrl(context, call.argument("url") as String?)
            result.success(true)
        } else if (call.method == goToBeianName) {
            IntentUtils.openBeian(context)
            result.success(true)
        } else if (call.method == loginPlatInstalledName) {
            // plat is an int; LoginHelper sends the reply.
            val msg = call.argument("msg") as String
            val json = JSONObject(msg)
            val plat = json.getInt("plat")
            LoginHelper.isPlatformInstalled(plat, context, result)
        } else if (call.method == appChannelQuery) {
            // Always replies with the fixed string "gp".
            result.success("gp")
        } else if (call.method == ttsSpkidQuery) {
            result.success(TTSFilePlayer.getInstance().getSpkid())
        } else if (call.method == ttsSpkidSetter) {
            // A null spkid leaves the speaker unchanged but still replies true; a non-numeric
            // string such as "x" makes toInt throw before any reply.
            val spkidStr = call.argument("spkid") as String?
            if (spkidStr != null) {
                val spkid = spkidStr.toInt()
                TTSFilePlayer.getInstance().setSpkid(spkid)
            }
            result.success(true)
        } else if (call.method == ttsSpeedQuery) {
            result.success(TTSFilePlayer.getInstance().getSpeed())
        } else if (call.method == ttsSpeedSetter) {
            // A null speed throws at !!; "1.25" becomes 1.25f.
            val speedStr = call.argument("speed") as String?
            val speed = speedStr!!.toFloat()
            TTSFilePlayer.getInstance().setSpeed(speed)
            result.success(true)
        } else if (call.method == stopTtsPlayName) {
            // Stop, pause and resume act on the player held by the shared TTSFilePlayer instance.
            TTSFilePlayer.getInstance().player.stop()
            result.success(true)
        } else if (call.method == pauseTtsPlayName) {
            TTSFilePlayer.getInstance().player.pause()
            result.success(true)
        } else if (call.method == resumeTtsPlayName) {
            TTSFilePlayer.getInstance().player.resume()
            result.success(true)
        } else if (call.method == synthesisTtsName) {
            val text = call.argument("text") as String?
            val extra = call.argument("extra") as String?
            val filePath = call.argument("filepath") as String?
            try {
                // A missing or empty filepath means synthesize for playback; otherwise synthesize
                // to that file. A failure is answered as an error.
                if (filePath == null || filePath.isEmpty()) {
                    TTSFilePlayer.getInstance().player.synthesize(text, extra)
                } else {
                    TTSFilePlayer.getInstance().player.synthesizeToFile(text, extra, filePath)
                }
                result.success(true)
            } catch (e: Exception) {
                e.printStackTrace()
                result.error("error_code", e.message, null)
            }
        } else if (call.method == tryListenEvent) {
            // Playback starts only when all four speaker and percent strings are present, e.g.
            // spkidA "3", percentA "70", spkidB "5", percentB "30". filePath may be null, and true
            // is replied even when nothing was started.
            val filePath = call.argument("filepath") as String?
            val spkidA = call.argument("spkidA") as String?
            val percentA = call.argument("percentA") as String?
            val spkidB = call.argument("spkidB") as String?
            val percentB = call.argument("percentB") as String?

            if(spkidA != null && percentA != null && spkidB != null && percentB != null) {
                val spkidAId = spkidA.toInt()
                val percentAValue = percentA.toInt()
                val spkidBId = spkidB.toInt()
                val percentBValue = percentB.toInt()
                TTSFilePlayer.getInstance().player.tryListen(filePath, spkidAId, percentAValue, spkidBId, percentBValue)
            }
            result.success(true)
        } else if (call.method == hasExtPermissionName) {
            result.success(true)
        } else if (call.method == reqExtPermissionName) {
            result.success(true)
        } else if (call.method == torchSpeakName) {
            // TorchPlayer reads the call and replies itself.
            TorchPlayer.speak(call, result)
        } else if (call.method == torchResetContentName) {
            // Reset, stop, pause and resume calls get an immediate true, whatever TorchPlayer
            // does.
            TorchPlayer.resetContent()
            result.success(true)
        } else if (call.method == torchResetMergeTryName) {
            TorchPlayer.resetMergeTry(call, result)
        } else if (call.method == torchResetSpeedName) {
            TorchPlayer.resetSpeed(call, result)
        } else if (call.method == torchResetSpkIdName) {
            TorchPlayer.resetSpkId(call, result)
        } else if (call.method == torchStopName) {
            TorchPlayer.stop()
            result.success(true)
        } else if (call.method == torchPauseName) {
            TorchPlayer.pausePlayback()
            result.success(true)
        } else if (call.method == torchResumeName) {
            TorchPlayer.resumePlayback()
            result.success(true)
        } else if (call.method == systemTtsSpeakName) {
            // A null text is passed through to TtsUtils.
            TtsUtils.speak(call.argument("text") as String?)
            result.success(true)
        } else if (call.method == systemTtsStopName) {
            TtsUtils.stopSpeak()
            result.success(true)
        } else {
            // Any unmatched name is answered with a generic error.
            result.error("error_code", "error_message", null)
        }
    }

    /**
     * The payload is state, runningTimes and lineInfo joined by underscores, e.g. 2, 5 and "a_b"
     * give "2_5_a_b". Only the first two underscores separate fields, because lineInfo may contain
     * more.
     */
    fun notifyInferenceResult(lineInfo: String, state: Int, runningTimes: Int) {
        MainThreadRunner.post {
            sendEvent(inferenceResultEvent, "${state}_${runningTimes}_$lineInfo")
        }
    }

    fun notifyPlaynextPart(extra: String){
        MainThreadRunner.post {
            sendEvent(playnextPartEvent, extra)
        }
    }

    fun notifyResume() {
        MainThreadRunner.post {
            sendEvent(resumeEvent, "onResume")
        }
    }

    // The event always reports true, whatever tap is.
    fun notifyTapNotification(tap: Boolean) {
        MainThreadRunner.post {
            sendEvent(tapNotificationEvent, true)
        }
    }

    fun notifyTapNotificationOption(cmd: String) {
        MainThreadRunner.post {
            sendEvent(tapNotificationOptionEvent, cmd)
        }
    }

    /**
     * Fires after 2000 ms, and the spkid is read when it fires, not when this is called.
     */
    fun notifyTtsSettingDelayed() {
        MainThreadRunner.postDelayed({
            sendEvent(toTtsSettingEvent, TTSFilePlayer.getInstance().getSpkid())
        }, 2000)
    }

    fun notifyTryListen(filePath: String){
        MainThreadRunner.post {
            sendEvent(tryListenEvent, filePath)
        }
    }

    fun notifyPlayPositionTts(extra: String){
        MainThreadRunner.post {
            sendEvent(playPositionTtsEvent, extra)
        }
    }

    fun notifySynthesisTts(){
        MainThreadRunner.post {
            sendEvent(synthesisTtsEvent, "onSynthesisText")
        }
    }

    /**
     * Sends the boolean as-is, with no Result callback.
     */
    fun notifyPayResult(payResult: Boolean) {
        MainThreadRunner.post {
            sendEvent(payResultEvent, payResult)
        }
    }

    fun notifySynthesisTtsFile(filePath: String) {
        MainThreadRunner.post {
            sendEvent(synthesisTtsFileEvent, filePath)
        }
    }

    /**
     * Uses the same underscore payload format as notifyInferenceResult.
     */
    fun notifyTtsPlayResult(lineInfo: String, state: Int, runningTimes: Int) {
        MainThreadRunner.post {
            sendEvent(ttsPlayResultEvent, "${state}_${runningTimes}_$lineInfo")
        }
    }

    fun notifySaveAudioFile(filePath: String) {
        MainThreadRunner.post {
            sendEvent(saveAudioFileEvent, filePath)
        }
    }

    /**
     * Same as notifyResume; the event text is the fixed string "onResume".
     */
    fun resumeApp() {
        notifyResume()
    }

    fun rateUs() {
        IntentUtils.rateApp(activity)
    }

    /**
     * A null message does nothing.
     */
    fun sendFeedback(msg: String?) {
        if (msg != null) {
            IntentUtils.sendFeedback(activity, msg)
        }
    }

    fun feedbackQq() {
        IntentUtils.feedbackQq(activity)
    }

    /**
     * Goes through the 2000 ms delayed path.
     */
    fun notifyTtsSetting() {
        notifyTtsSettingDelayed()
    }

    /**
     * Every notify method posts here on the main thread; with a null channel the event is dropped
     * without error.
     */
    private fun sendEvent(method: String, arguments: Any?) {
        channel?.invokeMethod(method, arguments)
    }

    /**
     * The callback receives Dart's reply, and it is never called while channel is null.
     */
    private fun sendEventWithResult(method: String, arguments: Any?, callback: MethodChannel.Result) {
        channel?.invokeMethod(method, arguments, callback)
    }

    companion object {

        /**
         * Shared handler; it can be replaced or cleared through setInstance.
         */
        private var instance: NativeChannelHandler? = null

        /**
         * Creates the handler on first access and starts TorchPlayer's inference thread at the
         * same time. This getter is not synchronized itself, so calling it directly bypasses the
         * lock that getInstance takes.
         */
        val instanceOrCreate
            get() : NativeChannelHandler? {
                if (null == instance) {
                    instance = NativeChannelHandler()
                    TorchPlayer.ensureInferenceThread()
                }
                return instance
            }

        /**
         * Synchronized on the companion, so first calls made at the same time through this getter
         * create only one handler; the !! cannot fail because instanceOrCreate always returns a
         * non-null value.
         */
        val getInstance
            @JvmName("getInstance") @Synchronized get() = instanceOrCreate!!

        /**
         * After setting null, the next getInstance builds a fresh handler with a null channel and
         * calls ensureInferenceThread again, so initChannel must be called again before events are
         * delivered.
         */
        fun setInstance(handler: NativeChannelHandler?) {
            instance = handler
        }

    }

}
