/*
 * Turns phone-id requests from Flutter into speech, either played through an AudioTrack or written
 * to a WAV file. speak parses each request and posts a task to one inference HandlerThread;
 * runModel runs the ONNX voice model, and the samples are then queued in pendingItems for the
 * PlayThread consumer or appended to the open file. All state is static and shared between the
 * Flutter caller, the inference thread and the play thread. inferenceId and resetId act as
 * generation counters: resetContent and stop bump them so stale tasks and notices are dropped.
 * Speaker, speed and embedding setters change what later tasks use and make older queued audio be
 * skipped.
 */
package com.gardatro.sound_reader.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import com.gardatro.sound_reader.MyApplication;
import com.gardatro.sound_reader.NativeChannelHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field and method is static, so the whole process shares one player, one inference thread,
 * one queue and at most one output file.
 */
public class TorchPlayer {

    private static final String logTag = "TorchUtils";

    /**
     * Used for the AudioTrack, the WAV header and the silence block, which is 22050 / 10 = 2205
     * samples, or 100 ms. The silence array is sized once when PlayThread is first initialized, so
     * later changes to this value don't resize it.
     */
    public static int sampleRate = 22050; // 采样率
    /**
     * Multiplied into every sample before playback and before file writing; with 2.0 a model
     * sample of 0.3 becomes 0.6.
     */
    public static float gain = 2.0f; // 音量增益系数

    /**
     * Set true by speak and false by stop. It is checked before scheduling, at the start of each
     * inference task, before results are kept, and before play-result notices are sent.
     */
    private static boolean isPlaying = false;
    private static HandlerThread inferenceThread;
    private static Handler inferenceHandler;
    private static PlayThread playThread;

    /**
     * Current speaker id. Inference results and queued items are tagged with the id in force at
     * the time, and playback skips any item whose tag no longer matches.
     */
    private static int spkId = 0;
    /**
     * Bumped by resetContent and stop. speak captures it, and scheduleInference compares it twice:
     * requests from an older generation are not posted, and their inference-complete notice is
     * suppressed.
     */
    private static int inferenceId = 0;
    /**
     * Stamped on each PlayItem when its task runs. After playback it is compared again, so
     * play-result notices are sent only for items produced since the last reset or stop.
     */
    private static int resetId = 0;
    /**
     * Holds the reciprocal of the requested speed; a request of 2.0 stores 0.5. It is both a
     * playback tag and a factor of the speed given to the model.
     */
    private static float sPlaySpeed = 1.0f;
    /**
     * Model speed set by resetSpkId, multiplied with sPlaySpeed to form the model's speed input.
     */
    private static float speed = 1.0f;
    private static Object lock = new Object();
    /**
     * Speaker and language embeddings for normal requests, replaced wholesale by resetSpkId. The
     * merge pair below is replaced by resetMergeTry and used only by mergeTry requests.
     */
    private static float[] spkEmbs = new float[512];
    private static float[] langEmbs = new float[4];
    private static float[] mergeSpkEmbs = new float[512];
    private static float[] mergeLangEmbs = new float[4];

    // The voice model, copied out of the assets and opened once.
    static final String MODEL_ASSET = "tts_model.onnx";
    /**
     * Created on the first runModel call from the extracted model file, then reused for every
     * later inference.
     */
    private static OrtSession session;

    /**
     * Carries one parsed request from speak to the inference task. phones is left null for empty
     * requests, which makes the task produce silence instead of running the model.
     */
    public static class PlayResult {
        public int[] phones;
        /**
         * Number of leading phones passed to the model; runModel takes min(validLen,
         * phones.length).
         */
        public int validLen;
        public String txtContent;
        public String lineInfo;
        /**
         * saveFile sends the result to the WAV file instead of the play queue. mergeTry selects
         * the merge embeddings and plays without pause or speaker/speed checks.
         */
        public boolean saveFile = false;
        public boolean mergeTry = false;

        public int index;
        public int total;

        @NonNull
        @Override
        public String toString() {
            return "\n"
                    + "#phns.length:" + (phones == null ? 0 : phones.length) + "\n"
                    + "#txtContent:" + txtContent + "\n";
        }
    }

    // --- 播放队列实现 ---
    static class PlayItem {
        String text;
        String lineInfo;
        float[] samples;
        int spkId;
        float speed;

        int resetId;

        int index;
        int total;

        boolean mergeTry = false;

        PlayItem(String text, float[] samples, String lineInfo, int spkId, float speed, int resetId, int index, int total, boolean mergeTry) {
            this.text = text;
            this.lineInfo = lineInfo;
            this.samples = samples;
            this.spkId = spkId;
            this.speed = speed;
            this.resetId = resetId;

            this.index = index;
            this.total = total;

            this.mergeTry = mergeTry;
        }
    }


    /**
     * The single consumer of pendingItems. It owns its AudioTrack from run() until stopPlay, and
     * feeds it silence whenever there is nothing valid to play, so the loop is paced by blocking
     * writes rather than busy-spinning.
     */
    static class PlayThread extends Thread {
        static float silence[] = new float[sampleRate / 10]; // 100毫秒静音

        AudioTrack audioTrack;

        // --- 后台播放线程实现 ---
        boolean isStopped = false;

        boolean isPaused = false;

        /**
         * The last (lineInfo, index, total) triple that was notified, so each distinct triple
         * produces only one play-result notice in a row.
         */
        String lastLineInfo = "";
        int lastIndex = -1;
        int lastTotal = -1;

        /**
         * Stops and releases the track and clears the reference. run() calls it after its loop
         * exits; exceptions from the track are only printed.
         */
        void stopPlay() {
            AppLogger.log(logTag, "PlayThread -> stopPlay");
            isStopped = true;
            try {
                if (audioTrack != null) {
                    audioTrack.stop();
                    audioTrack.release();
                    audioTrack = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            // The track gets four times the minimum float-PCM mono buffer so blocking writes of
            // 256-sample chunks leave headroom.
            int bufferSize = AudioTrack.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_FLOAT);
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_FLOAT,
                    bufferSize * 4, // 分配更大缓冲区
                    AudioTrack.MODE_STREAM
            );

            // The loop ends only through isStopped. It is set by requestStop, which stop() calls.
            while (!isStopped) {
                // Takes the head of the shared list under its lock, so items play in the order
                // enqueuePlay added them.
                PlayItem item = null;
                int size = 0;
                synchronized (pendingItems) {
                    if (pendingItems.size() > 0) {
                        item = pendingItems.remove(0);
                    }
                    size = pendingItems.size();
                }

                if (item != null) {
                    AppLogger.log(logTag, "play txtContent:" + item.text + ", size:" + size + ", isStopped:" + isStopped);
                }

                // A stop issued while waiting on the lock ends the loop before anything more is
                // written.
                if (isStopped) {
                    break;
                }

                try {
                    audioTrack.play();
                    // Real audio plays only when the item's speaker and play-speed tags still
                    // match the current values. A null item, null samples or a mismatch all fall
                    // to the else branch, which writes one 100 ms silence block.
                    if (item != null && item.samples != null && item.spkId == getSpkId() && item.speed == getPlaySpeed()) {
                        int offset = 0;
                        // 256 samples is about 11.6 ms at 22050 Hz. Each chunk is a copy, so
                        // applyGain scales the copy and item.samples is never changed.
                        int chunkSize = 256;
                        while (offset < item.samples.length) {
                            int end = Math.min(offset + chunkSize, item.samples.length);
                            float[] chunk = Arrays.copyOfRange(item.samples, offset, end);
                            chunk = applyGain(chunk); // 应用增益

                            if (isStopped) {
                                break;
                            }

                            // Merge-try audio ignores pause and mid-item speaker or speed changes;
                            // only a stop interrupts it.
                            if (item.mergeTry) {
                                if (isStopped) {
                                    break;
                                }
                                audioTrack.write(chunk, 0, chunk.length, AudioTrack.WRITE_BLOCKING);

                            } else {
                                // A speaker or speed change during playback abandons the rest of
                                // this item at the next chunk boundary.
                                if (item.spkId != getSpkId() || item.speed != getPlaySpeed()) {
                                    break;
                                }

                                // 暂停期间持续写入静音
                                while (isPaused) {
                                    if (isStopped) {
                                        break;
                                    }

                                    // 写入静音
                                    audioTrack.write(silence, 0, silence.length, AudioTrack.WRITE_BLOCKING);
                                    Thread.sleep(10); // 短暂休眠
                                    continue;
                                }

                                if (isStopped) {
                                    break;
                                }

                                // 写入音频数据
                                audioTrack.write(chunk, 0, chunk.length, AudioTrack.WRITE_BLOCKING);
                            }


                            offset = end;
                        }

                        // 写入静音
                        for (int i = 0; i < 2; i++) {
                            audioTrack.write(silence, 0, silence.length, AudioTrack.WRITE_BLOCKING);
                        }
                    } else {
                        if (isStopped) {
                            break;
                        }

                        // 写入静音
                        audioTrack.write(silence, 0, silence.length, AudioTrack.WRITE_BLOCKING);
                    }

                } catch (Exception e) {
                    // Failures from the track are printed and the loop goes on to the next item.
                    e.printStackTrace();
                }

                // --- 最后一段播放完毕后，通知Flutter播放完成 ---
                if (item != null && item.resetId == getResetId() && item.total >= item.index - 1 && (!lastLineInfo.equals(item.lineInfo) || lastIndex != item.index || lastTotal != item.total)) {
                    lastLineInfo = item.lineInfo;
                    lastIndex = item.index;
                    lastTotal = item.total;
                    notifyResult(lastLineInfo, lastIndex, lastTotal); // 通知Flutter

                }
            }

            // --- 停止并释放播放器 ---
            stopPlay();
        }

        void pause() {
            isPaused = true;
        }

        void resumePlay() {
            isPaused = false;
        }

        void requestStop() {
            isStopped = true;
        }

    }

    /**
     * FIFO queue shared by enqueuePlay, on the inference thread, and PlayThread. Each access locks
     * the list itself, and stop clears it.
     */
    static ArrayList<PlayItem> pendingItems = new ArrayList<>();

    /**
     * Open from the first saveToFile segment until closeFile. sFilePath keeps the path for
     * rewriting the header and for the save notice.
     */
    private static FileOutputStream sOutputStream = null;
    private static String sFilePath = "";


    /**
     * Only sets a flag; it has no effect when no play thread exists.
     */
    public static void pausePlayback() {
        if (playThread != null) {
            playThread.pause();
        }
    }

    /**
     * Parses the JSON in "msg" and schedules inference on the inference thread. result.success
     * always receives whether parsing succeeded. The return value is false for saveFile or
     * mergeTry requests and true otherwise. isPlaying is set before parsing, and the generation id
     * is captured here, so a reset between this call and posting drops the request.
     */
    public static boolean speak(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

        ensureInferenceThread();

        isPlaying = true;
        int requestInferenceId = getInferenceId();

        String lineInfo = "";
        String txtContent = "";
        int index = 0;
        int total = 0;
        int validLen = 0;
        boolean saveFile = false;
        boolean mergeTry = false;

        boolean ret = false, isEmpty = false;
        try {
            String msg = call.argument("msg");

            // Any missing key throws JSONException, leaving ret false and the later fields at
            // their defaults.
            JSONObject obj = new JSONObject(msg);
            lineInfo = obj.getString("lineinfo");
            isEmpty = obj.getBoolean("isempty");
            total = obj.getInt("total");

            index = obj.getInt("index");

            txtContent = obj.getString("txtcontent");
            validLen = obj.getInt("validlen");
            saveFile = obj.getBoolean("savefile");
            mergeTry = obj.getBoolean("mergetry");

            ret = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 构造播放结果
        final PlayResult playResult = new PlayResult();
        playResult.lineInfo = lineInfo;
        playResult.index = index;
        playResult.total = total;
        playResult.txtContent = txtContent;
        playResult.validLen = validLen;
        playResult.saveFile = saveFile;
        playResult.mergeTry = mergeTry;

        AppLogger.log(logTag, "play result:" + ret + ", sIsPlaying:" + isPlaying + ", saveFile:" + saveFile + ", mergeTry:" + mergeTry);

        // Empty requests are scheduled even when parsing failed, since ret is not checked here;
        // with phones null the task produces silence.
        if (isEmpty) {
            if (isPlaying) {
                scheduleInference(playResult, lineInfo, requestInferenceId, total, index);
            }
        } else {
            // The phone ids come from the separate "phns" argument rather than from the JSON
            // message.
            List<Integer> list = call.argument("phns");
            playResult.phones = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                playResult.phones[i] = list.get(i);
            }
            // Non-empty requests are scheduled only when every JSON field parsed.
            if (ret && isPlaying) {
                scheduleInference(playResult, lineInfo, requestInferenceId, total, index);
            }
        }
        //保存文件或者播放尝试时返回false
        result.success(ret);
        return !saveFile && !mergeTry;
    }

    /**
     * Drops tasks still waiting on the handler (not one already running) and bumps both counters.
     * Items already queued stay in pendingItems and still play, but their old resetId blocks their
     * play-result notices.
     */
    public static void resetContent() {
        AppLogger.log(logTag, "resetContent");
        ensureInferenceThread();

        inferenceHandler.removeCallbacksAndMessages(null);

        inferenceId++;
        resetId++;
    }

    /**
     * Converts the Double lists to float arrays and replaces the merge embeddings. If a list fails
     * to convert, that field keeps its old array. The result is true only when both converted.
     */
    public static void resetMergeTry(@NonNull MethodCall call, @NonNull
    MethodChannel.Result result) {
        float[] embs_spk = null;
        float[] embs_lang = null;
        try {
            List<Double> list = call.argument("embs_spk");
            embs_spk = new float[list.size()];
            for (int i = 0; i < list.size(); i++) {
                embs_spk[i] = list.get(i).floatValue();
            }

            synchronized (mergeSpkEmbs) {
                mergeSpkEmbs = embs_spk;
            }

        } catch (Exception e) {
            e.printStackTrace();
            embs_spk = null;
        }

        try {
            List<Double> list = call.argument("embs_lang");
            embs_lang = new float[list.size()];
            for (int i = 0; i < list.size(); i++) {
                embs_lang[i] = list.get(i).floatValue();
            }

            synchronized (mergeLangEmbs) {
                mergeLangEmbs = embs_lang;
            }

        } catch (Exception e) {
            e.printStackTrace();
            embs_lang = null;
        }

        AppLogger.log(logTag, "resetMergeTry spkEmbsLen:" + (embs_spk == null ? 0 : embs_spk.length) + ", langEmbsLen:" + (embs_lang == null ? 0 : embs_lang.length));
        result.success(embs_spk != null && embs_lang != null);
    }

    /**
     * Stores 1 / speed. A failed parse leaves the old value and reports false; a speed of 0 gives
     * Infinity rather than an exception.
     */
    public static void resetSpeed(@NonNull MethodCall call, @NonNull
    MethodChannel.Result result) {
        boolean ret = false;
        String msg = call.argument("msg");
        try {
            JSONObject obj = new JSONObject(msg);

            double speed = obj.getDouble("speed");
            sPlaySpeed = (float) (1.0 / speed);
            ret = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogger.log(logTag, "resetSpeed sPlaySpeed：" + sPlaySpeed);
        result.success(ret);
    }

    /**
     * Sets speaker id and model speed from the JSON, then replaces both normal embeddings. The
     * result is true only when all three steps succeed. If "spkid" parses but "speed" does not,
     * the speaker id is already changed.
     */
    public static void resetSpkId(@NonNull MethodCall call, @NonNull
    MethodChannel.Result result) {
        String msg = call.argument("msg");

        float[] embs_spk = null;
        float[] embs_lang = null;
        int spkId = 0;

        boolean ret = false;
        try {
            JSONObject obj = new JSONObject(msg);
            spkId = obj.getInt("spkid");
            // Changing the id makes queued items and in-flight inference results tagged with the
            // old id be skipped.
            TorchPlayer.spkId = spkId;
            speed = (float) obj.getDouble("speed");
            ret = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            List<Double> list = call.argument("embs_spk");
            embs_spk = new float[list.size()];
            for (int i = 0; i < list.size(); i++) {
                embs_spk[i] = list.get(i).floatValue();
            }

            synchronized (spkEmbs) {
                TorchPlayer.spkEmbs = embs_spk;
            }
        } catch (Exception e) {
            e.printStackTrace();
            embs_spk = null;
        }

        try {
            List<Double> list = call.argument("embs_lang");
            embs_lang = new float[list.size()];
            for (int i = 0; i < list.size(); i++) {
                embs_lang[i] = list.get(i).floatValue();
            }

            synchronized (langEmbs) {
                TorchPlayer.langEmbs = embs_lang;
            }
        } catch (Exception e) {
            e.printStackTrace();
            embs_lang = null;
        }

        AppLogger.log(logTag, "resetSpkId spkId:" + spkId + ", spkEmbsLen:" + (embs_spk == null ? 0 : embs_spk.length) + ", langEmbsLen:" + (embs_lang == null ? 0 : embs_lang.length));
        result.success(embs_spk != null && embs_lang != null && ret);
    }

    /**
     * Clears the pause flag, so the paused chunk loop resumes after its current silence write and
     * sleep.
     */
    public static void resumePlayback() {
        if (playThread != null) {
            playThread.resumePlay();
        }
    }

    /**
     * Finalizes any open WAV file first, then invalidates queued and pending work. It asks the
     * play thread to stop and drops the reference, so the next enqueuePlay starts a fresh thread.
     * The old thread releases its track after its current blocking write.
     */
    public static void stop() {
        AppLogger.log(logTag, "stop");
        closeFile();
        ensureInferenceThread();

        isPlaying = false;

        inferenceHandler.removeCallbacksAndMessages(null);

        inferenceId++;
        resetId++;

        if (playThread != null) {
            playThread.requestStop();
            playThread = null;  // 确保重置
        }
        synchronized (pendingItems) {
            pendingItems.clear();
        }

        AppLogger.log(logTag, "stop");
    }

    /**
     * Applies gain in place on pcm and serializes each float as 4 bytes. For 1.0f the bits
     * 0x3F800000 become 3F 80 00 00, and on a platform ByteUtils reports as not big-endian they
     * are reversed to 00 00 80 3F. The file is finalized and its path sent to Flutter when
     * totalLines is 0 or lineIndex reaches totalLines - 1; with 5 lines that happens at index 4.
     * Any error closes the file.
     */
    private static void writePcm(float[] pcm, int totalLines, int lineIndex) {
        AppLogger.log(logTag, "addPcmData length:" + pcm.length * 4);

        pcm = applyGain(pcm);

        if (sOutputStream != null) {
            try {
                byte[] tempBytes = new byte[pcm.length * 4];

                boolean bIsBigEndian = ByteUtils.isBigEndian();
                for (int i = 0; i < pcm.length; i++) {
                    int v = Float.floatToIntBits(pcm[i]);
                    for (int j = 0; j < 4; j++) {
                        tempBytes[i * 4 + j] = (byte) (v >> (24 - j * 8));
                    }
                    // Check if it's little-endian
                    if (!bIsBigEndian) {
                        byte temp = tempBytes[i * 4];
                        tempBytes[i * 4] = tempBytes[i * 4 + 3];
                        tempBytes[i * 4 + 3] = temp;

                        temp = tempBytes[i * 4 + 1];
                        tempBytes[i * 4 + 1] = tempBytes[i * 4 + 2];
                        tempBytes[i * 4 + 2] = temp;
                    }
                }

                sOutputStream.write(tempBytes);

                if (totalLines == 0 || lineIndex >= totalLines - 1) {
                    closeFile();

                    NativeChannelHandler.Companion.getInstance().notifySaveAudioFile(sFilePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                closeFile();
            }
        }
    }

    /**
     * Scales the given array in place and returns the same array, so callers that need the
     * original must pass a copy, as PlayThread does.
     */
    public static float[] applyGain(float[] samples) {
        for (int i = 0; i < samples.length; i++) {
            samples[i] *= gain;
        }
        return samples;
    }

    // 将 assets 中的文件复制到应用目录
    public static String extractAsset(Context context, String assetName) {
        // Returns the absolute path under the app's files directory. An existing non-empty file is
        // reused as is, without copying again.
        File outFile = new File(context.getFilesDir(), assetName);
        // The asset is copied again when the file is missing or empty. On an IOException the
        // partial copy is deleted and the method returns null.
        if (!outFile.exists() || outFile.length() == 0) {
            try (InputStream is = context.getAssets().open(assetName);
                 OutputStream os = new FileOutputStream(outFile)) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                os.flush();
            } catch (IOException e) {
                outFile.delete();
                return null;
            }
        }
        return outFile.getAbsolutePath();
    }

    /**
     * Closes the stream and rewrites the 44-byte header with the real data length: mono, 32-bit,
     * format code 3, which is IEEE float in WAV. For example, 1000 samples give a 4044-byte file
     * and a length of 4000. The stream reference is cleared even if the rewrite fails.
     */
    private static void closeFile() {
        AppLogger.log(logTag, "closeFile");
        if (sOutputStream != null) {
            try {
                sOutputStream.close();

                // 音频数据长度：文件总长度减去 44 字节头部
                FileInputStream fis = new FileInputStream(sFilePath);
                // Relies on openFile having written exactly 44 header bytes before any samples.
                int audioDataLength = fis.available() - 44;
                fis.close();

                // 填充 44 字节的 WAV 头部
                byte[] header = WavHeader.build(audioDataLength, sampleRate, 1, 32, 3);

                // 更新wav头
                RandomAccessFile rfile = new RandomAccessFile(sFilePath, "rw");
                rfile.seek(0);
                rfile.write(header);
                rfile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            sOutputStream = null;
        }
    }

    /**
     * Runs the voice model on the first validLen phones with the speaker and language embeddings and
     * the speed. Returns null when the model can't run.
     */
    private static float[] runModel(float[] embsSpk, float[] embsLang, float speed, int[] phones, int validLen) {
        OrtEnvironment env = OrtEnvironment.getEnvironment();
        Map<String, OnnxTensor> inputs = new HashMap<>();
        try {
            if (session == null) {
                session = env.createSession(extractAsset(MyApplication.getContext(), MODEL_ASSET), new OrtSession.SessionOptions());
            }
            // Phones beyond validLen are dropped, and so is a validLen larger than the array;
            // validLen 10 with 8 phones sends 8 ids.
            long[] ids = new long[Math.min(validLen, phones.length)];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = phones[i];
            }
            // Each input is wrapped in a batch of one: phones [1, n], embeddings [1, length],
            // speed [1].
            inputs.put("phones", OnnxTensor.createTensor(env, new long[][]{ids}));
            inputs.put("spk", OnnxTensor.createTensor(env, new float[][]{embsSpk}));
            inputs.put("lang", OnnxTensor.createTensor(env, new float[][]{embsLang}));
            inputs.put("speed", OnnxTensor.createTensor(env, new float[]{speed}));
            try (OrtSession.Result output = session.run(inputs)) {
                // The first output is read as a three-dimensional float array and flattened into
                // one sample array.
                return flatten((float[][][]) output.get(0).getValue());
            }
        } catch (OrtException e) {
            e.printStackTrace();
            return null;
        } finally {
            for (OnnxTensor tensor : inputs.values()) {
                tensor.close();
            }
        }
    }

    /**
     * Sizes the result from the first row at each level, so every row is taken to be the same
     * length. For [1][1][N] the result has N samples. An empty outer array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static float[] flatten(float[][][] data) {
        float[] flat = new float[data.length * data[0].length * data[0][0].length];
        int index = 0;
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j++) {
                for (int k = 0; k < data[i][j].length; k++) {
                    flat[index++] = data[i][j][k];
                }
            }
        }
        return flat;
    }

    /**
     * Posts one task to the inference thread, so tasks run one at a time in request order. The
     * task reads resetId when it runs, not when posted, so a reset between posting and running
     * still stamps the new id.
     */
    private static void scheduleInference(PlayResult playResult, String lineInfo, int requestInferenceId, int total, int index) {
        AppLogger.log(logTag, "doInference requestInferenceId -> " + requestInferenceId + ", sInterenceId:" + getInferenceId() + ", sIsPlaying:" + isPlaying);
        if (requestInferenceId != getInferenceId()) {
            return;
        }


        inferenceHandler.post(new Runnable() {
            @Override
            public void run() {
                int resetId = getResetId();

                if (!isPlaying()) {
                    return;
                }

                if (playResult.phones == null || playResult.phones.length == 0) {
                    // 空语音任务也要入队列
                    if (!playResult.saveFile) {
                        // 播放直接入播放队列，否则写入文件
                        enqueueItem("", null, lineInfo, getSpkId(), getPlaySpeed(), resetId, total, index, false);
                    } else {
                        saveItem("", PlayThread.silence, total, index);
                    }
                } else {
                    int tempSpkId = getSpkId();
                    float tempSpeed = getPlaySpeed();
                    float tempModelSpeed = getSpeed();
                    // For example, resetSpeed(2.0) stores 0.5, and with a model speed of 1.2 the
                    // model gets 0.6.
                    float realSpeed = tempSpeed * tempModelSpeed; // 实际播放速度

                    long startTime = SystemClock.elapsedRealtime();


                    float[] spks;
                    float[] langs;
                    if (playResult.mergeTry) {
                        // 拼接尝试使用独立的嵌入向量
                        synchronized (getMergeSpkEmbs()) {
                            spks = getMergeSpkEmbs();
                        }

                        synchronized (getMergeLangEmbs()) {
                            langs = getMergeLangEmbs();
                        }
                    } else {
                        synchronized (getSpkEmbs()) {
                            spks = getSpkEmbs();
                        }

                        synchronized (getLangEmbs()) {
                            langs = getLangEmbs();
                        }
                    }


                    float[] pcm = inferWav(spks, langs, realSpeed, playResult.phones, playResult.validLen);
                    AppLogger.log(logTag, "doInference use Time -> " + (SystemClock.elapsedRealtime() - startTime) + ", activeSpeed:" + realSpeed + ", spkId:" + tempSpkId);
                    // The result is dropped if playback stopped during inference, or, for normal
                    // requests, if the speaker or play speed changed while the model ran. Merge
                    // tries are kept regardless.
                    if (isPlaying() && (playResult.mergeTry || (tempSpkId == getSpkId() && tempSpeed == getPlaySpeed()))) {
                        if (!playResult.saveFile) {
                            // 播放直接入播放队列，否则写入文件
                            enqueueItem(playResult.txtContent, pcm, lineInfo, getSpkId(), getPlaySpeed(), resetId, total, index, playResult.mergeTry);
                        } else {
                            saveItem(playResult.txtContent, pcm, total, index);
                        }
                    }
                }

                // A reset or stop during inference suppresses the completion notice even if the
                // audio was already queued.
                if (requestInferenceId != getInferenceId()) {
                    return;
                }

                if (!playResult.saveFile) {
                    // 通知Flutter推理完成
                    NativeChannelHandler.Companion.getInstance().notifyInferenceResult(lineInfo, total, index);
                }
            }
        });
    }

    /**
     * Appends under the queue lock and starts a play thread lazily when none exists. This is the
     * only place a PlayThread is created.
     */
    private static void enqueuePlay(String text, float[] samples, String lineInfo, int spkId, float speed, int resetId, int index, int total, boolean mergeTry) {
        int size = 0;
        PlayItem item = new PlayItem(text, samples, lineInfo, spkId, speed, resetId, index, total, mergeTry);
        synchronized (pendingItems) {
            pendingItems.add(item);
            size = pendingItems.size();
        }

        AppLogger.log(logTag, "doPlay txtContent:" + text + ", size:" + size);

        if (playThread == null) {
            playThread = new PlayThread();
            playThread.start();
        }
    }

    /**
     * The first segment after a close opens a new file named from the current time in
     * milliseconds; later segments append to it until writePcm finalizes it.
     */
    private static void saveToFile(String text, float[] samples, int total, int index) {
        AppLogger.log(logTag, "doSaveFile");
        if (sOutputStream == null) {
            AppLogger.log(logTag, "doSaveFile 1");
            long tm = System.currentTimeMillis();
            String fileName = "tts_" + tm + ".wav";
            String filePath = AppFiles.getFile(MyApplication.getContext(), fileName);

            openFile(filePath);
        }

        writePcm(samples, total, index);
    }


    /**
     * Creates the single inference thread once. Callers must run this before posting, as speak,
     * resetContent and stop do.
     */
    public static void ensureInferenceThread() {
        if (inferenceThread == null) {
            inferenceThread = new HandlerThread("InferenceThread");
            inferenceThread.start();
            inferenceHandler = new Handler(inferenceThread.getLooper());
        }
    }

    /**
     * Play-result notices are suppressed once stop has cleared isPlaying.
     */
    private static void notifyPlayResult(String lineInfo, int index, int total) {
        AppLogger.log(logTag, "notifyTtsPlayResult -> sIsPlaying:" + isPlaying + ", lineInfo:" + lineInfo);
        if (isPlaying) {
            NativeChannelHandler.Companion.getInstance().notifyTtsPlayResult(lineInfo, index, total);
        }
    }

    /**
     * Writes a 44-byte header with a data length of 0, which closeFile later overwrites with the
     * real length. If opening fails, sOutputStream stays null, so closeFile only logs and later
     * writes are skipped.
     */
    private static void openFile(String filePath) {
        AppLogger.log(logTag, "openFile filePath:" + filePath);
        try {
            sFilePath = filePath;
            sOutputStream = new FileOutputStream(filePath);
            byte[] header = WavHeader.build(0, sampleRate, 1, 32, 3);
            sOutputStream.write(header, 0, 44);
        } catch (Exception e) {
            e.printStackTrace();
            closeFile();
        }
    }

    /**
     * These accessors return the current static values, and each check in the tasks and the play
     * thread calls them again, so it sees any change made since the last check.
     */
    static int getInferenceId() {
        return inferenceId;
    }

    static boolean isPlaying() {
        return isPlaying;
    }

    static float[] getSpkEmbs() {
        return spkEmbs;
    }

    static int getResetId() {
        return resetId;
    }

    static float[] getLangEmbs() {
        return langEmbs;
    }

    static float getPlaySpeed() {
        return sPlaySpeed;
    }

    static float getSpeed() {
        return speed;
    }

    static int getSpkId() {
        return spkId;
    }

    static float[] getMergeSpkEmbs() {
        return mergeSpkEmbs;
    }

    static float[] getMergeLangEmbs() {
        return mergeLangEmbs;
    }

    /**
     * Forwards to enqueuePlay with the arguments in the same order.
     */
    static void enqueueItem(String text, float[] samples, String lineInfo, int spkId, float speed, int resetId, int index, int total, boolean mergeTry) {
        enqueuePlay(text, samples, lineInfo, spkId, speed, resetId, index, total, mergeTry);
    }

    static void saveItem(String text, float[] samples, int total, int index) {
        saveToFile(text, samples, total, index);
    }

    /**
     * Forwards to runModel. A null result still flows on to the queue or the file as null samples.
     */
    static float[] inferWav(float[] spks, float[] langs, float realSpeed, int[] phones, int validLen) {
        return runModel(spks, langs, realSpeed, phones, validLen);
    }

    static void notifyResult(String lineInfo, int index, int total) {
        notifyPlayResult(lineInfo, index, total);
    }

}
