/*
 * Holds one eagerly made instance whose speaker and speed TtsController reads at each synthesis,
 * so a change applies from the next part on.
 */
package com.gardatro.tts;

/**
 * The one TTS file player: the speaker and speed that synthesis uses, and the player.
 */
public class TTSFilePlayer {

    private static final TTSFilePlayer instance = new TTSFilePlayer();

    public final TtsController player = new TtsController();

    /**
     * volatile, so a value set on one thread is seen by synthesis on another.
     */
    private volatile int spkid = 0;

    private volatile float speed = 1.0f;

    public static TTSFilePlayer getInstance() {
        return instance;
    }

    public int getSpkid() {
        return spkid;
    }

    public void setSpkid(int spkid) {
        this.spkid = spkid;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
