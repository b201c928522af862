/*
 * Tests each track's MIME type in index order and returns at the first audio one; tracks with no
 * MIME type are skipped.
 */
package com.gardatro.tts;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public class MediaUtils {

    /** The index of the first track whose MIME type is audio, or -1. */
    public static int findAudioTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                return i;
            }
        }
        return -1;
    }
}
