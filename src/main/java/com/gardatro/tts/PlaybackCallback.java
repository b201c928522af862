/*
 * TtsController implements these, forwarding item start and finish to Dart and logging the queue
 * size.
 */
package com.gardatro.tts;

/**
 * What a play thread reports as its queue plays.
 */
public interface PlaybackCallback {

    void onItemStarted(String id);

    void onItemFinished(String id);

    void onQueueSizeChanged(int size);
}
