/*
 * isPartEnd counts every non-BGM item as closing a part, so a BGM clip never ends one.
 */
package com.gardatro.tts;

/**
 * One queued piece of audio: float PCM (pcmData) or encoded/16-bit audio (audioData). The offsets
 * are where the play thread wrote it; a BGM item is the clip played between parts.
 */
public class PcmItem {

    public String id;

    public String label;

    public float[] pcmData;

    public byte[] audioData;

    public boolean isBgm = false;

    public long startOffset;

    public long endOffset;

    /** Each voice item is a whole part, so its end is the part's end. */
    public boolean isPartEnd() {
        return !isBgm;
    }
}
