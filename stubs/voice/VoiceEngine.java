// Stand-in for the TTS engine that turns text into speech (not served by a registry, not rebuilt
// here). It computes 22050 Hz mono float PCM: each character becomes a short tone whose pitch comes
// from the character and from the speakers' blend, and whose length shrinks as the speed grows.
package voice;

public class VoiceEngine {

    public static final int SAMPLE_RATE = 22050;

    /** Speaker A at percentA blended with speaker B at percentB; speed 1 gives 60 ms a character. */
    public static float[] synthesize(String text, int spkidA, int percentA, int spkidB, int percentB, float speed) {
        int perChar = (int) (SAMPLE_RATE * 0.06f / speed);
        float[] pcm = new float[text.length() * perChar];
        float voicePitch = ((100 + 7 * spkidA) * percentA + (100 + 7 * spkidB) * percentB) / 100f;
        for (int c = 0; c < text.length(); c++) {
            float freq = voicePitch + text.charAt(c) % 50 * 6;
            for (int i = 0; i < perChar; i++) {
                pcm[c * perChar + i] = (float) (0.3 * Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE));
            }
        }
        return pcm;
    }
}
