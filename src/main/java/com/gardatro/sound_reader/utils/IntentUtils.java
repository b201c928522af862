/*
 * Wraps each outgoing intent: sends go through a chooser titled by the caller, shared files go as
 * a FileProvider content URI with read permission, and store, web and chat links go through
 * openUrl's VIEW intent. Mail feedback uses a mailto SENDTO intent whose address comes from a
 * string resource.
 */
package com.gardatro.sound_reader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.gardatro.sound_reader.R;

import java.io.File;

/**
 * Starts the intents that hand work to other apps: shares (through a chooser), mail, QQ, the store
 * page and web pages. A null context or target does nothing.
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";

    public static void shareApp(Context context, String title, String appName, String url) {
        // Shares appName followed by url as one text, with appName as the subject and no target
        // package.
        shareText(context, appName, title, appName + " " + url, "");
    }

    /** An empty packageName lets the user choose any app that takes text. */
    public static void shareText(Context context, String subject, String title, String text, String packageName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // packageName must be non-null, since isEmpty is called on it.
        if (!packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        context.startActivity(Intent.createChooser(intent, title));
    }

    /** The file goes out as a content URI of the app's FileProvider, readable by the receiver. */
    public static void shareFile(Context context, String title, String filePath) {
        if (filePath == null) {
            return;
        }
        // The authority, package name plus ".fileprovider", must match the app's declared
        // provider, and the file must lie under a path it shares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The provider gives the MIME type from the file's extension.
        intent.setType(context.getContentResolver().getType(uri));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void openUrl(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        AppLogger.log(TAG, "openUrl " + url);
        // If no installed app handles the URL's scheme, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openBeian(Context context) {
        openUrl(context, context.getString(R.string.beian_url));
    }

    public static void rateApp(Context context) {
        if (context != null) {
            openUrl(context, "market://details?id=" + context.getPackageName());
        }
    }

    public static void sendFeedback(Context context, String msg) {
        if (context == null) {
            return;
        }
        // SENDTO with a mailto URI offers only mail apps; the subject is the app's name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        context.startActivity(intent);
    }

    public static void feedbackQq(Context context) {
        if (context != null) {
            openUrl(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + context.getString(R.string.feedback_qq));
        }
    }
}
