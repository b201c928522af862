/*
 * Forwards Android's events to the NativeChannelHandler singleton: channel setup once the engine
 * is configured, each new intent, every resume, a VIEW of a file with its display name, path and
 * MIME type, and the TTS settings action. TtsUtils is set up in onCreate and released in
 * onDestroy.
 */
package com.gardatro.sound_reader

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import com.gardatro.sound_reader.utils.TtsUtils
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * Hosts the Flutter UI and hands what Android gives it on to NativeChannelHandler.
 */
class MainActivity : FlutterActivity() {

    /**
     * An intent with this action is reported through notifyTtsSetting instead of opening a file.
     */
    val ttsSettingAction = "com.android.settings.TTS_SETTINGS"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        NativeChannelHandler.getInstance.initChannel(this, flutterEngine, contentResolver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TtsUtils.init()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        NativeChannelHandler.getInstance.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        NativeChannelHandler.getInstance.resumeApp()
    }

    override fun onDestroy() {
        TtsUtils.releaseTts()
        super.onDestroy()
    }

    /**
     * Runs for the launching intent in onCreate and for each onNewIntent; a VIEW without data, or
     * any other action, is dropped.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent?.action == Intent.ACTION_VIEW) {
            val uri = intent.data ?: return
            // MIME type comes from the intent, else from the content resolver, else it is empty.
            val type = intent.type ?: contentResolver.getType(uri) ?: ""
            NativeChannelHandler.getInstance.notifyOnActionView(displayName(uri), uri.path ?: "", type)
        } else if (intent?.action == ttsSettingAction) {
            NativeChannelHandler.getInstance.notifyTtsSetting()
        }
    }

    private fun displayName(uri: Uri): String {
        // use closes the cursor even on the early return; a null cursor or no row falls back to
        // the URI's last path segment, then to empty.
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) {
                return it.getString(0)
            }
        }
        return uri.lastPathSegment ?: ""
    }
}
