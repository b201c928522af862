/*
 * Plays a queue of speech items on one background thread as 16-bit mono PCM at 24 kHz through a
 * streaming AudioTrack. Each speech item carries encoded audio that is written to a temporary
 * file, decoded with MediaExtractor and MediaCodec and streamed out chunk by chunk; background
 * items carry PCM that is written as is, and silence is written whenever the queue is empty or a
 * speech item is paused. Every byte written advances one running offset, and each item records
 * where it starts and ends in it, so updatePlaybackPosition can compare the track's play head with
 * those offsets and fire onItemStarted and onItemFinished as the sound is actually heard. enqueue
 * starts the thread once; pause, resumePlay and halt only flip flags the loop reads.
 */
package com.gardatro.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;

import com.gardatro.sound_reader.MyApplication;
import com.gardatro.sound_reader.utils.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class AudioPlay2Thread extends Thread {

    private static final String TAG = "AudioPlay2Thread";

    public static int SAMPLE_RATE = 24000;
    public static byte[] SILENCE_BUFFER = null;

    static {
        // 24000 samples/s × 2 × 2 / 400 = 240 bytes; at 2 bytes per mono sample that is 120
        // samples, 5 ms of silence per write.
        SILENCE_BUFFER = new byte[SAMPLE_RATE * 2 * 2 / 400];
    }

    private AudioTrack audioTrack;

    private PlaybackCallback callback;

    private TtsController controller;

    /**
     * Items waiting to be played; Vector locks each call, since enqueue callers add while the
     * playback thread removes, and updatePlaybackPosition also appends background items.
     */
    private Vector<PcmItem> pending = new Vector<>();

    /**
     * Makes start() idempotent; it is never reset, so a halted player is not started again by a
     * later enqueue.
     */
    boolean started = false;

    /**
     * Loop condition of run; cleared by halt and by stopPlayback and read from the playback thread
     * without a lock, hence volatile.
     */
    volatile boolean playing = false;

    volatile boolean paused = false;

    /**
     * Time of the last check that did work, in elapsedRealtime milliseconds, so
     * updatePlaybackPosition runs at most once per 200 ms.
     */
    long lastCheckTime = 0;

    /**
     * A part-ending item that has started and whose end offset is still awaited; while it is set,
     * no other item is reported as started.
     */
    PcmItem current = null;

    public AudioPlay2Thread(PlaybackCallback callback, TtsController controller) {
        this.callback = callback;
        this.controller = controller;
    }


    void updatePlaybackPosition(List<PcmItem> items) {
        // The check is throttled because it is called after every write; if several items start
        // within one 200 ms window, only the last of them gets onItemStarted.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastCheckTime < 200) {
            return;
        }

        // The head counts frames and one 16-bit mono frame is 2 bytes, so the head is doubled to
        // match the byte offsets the items use; e.g. 12000 frames is byte 24000, half a second in.
        lastCheckTime = currentTime;
        // 获取当前播放位置
        long playbackHeadPosition = audioTrack.getPlaybackHeadPosition() * 2;

        if (current != null) {
            // Once the head reaches the end offset, the item is reported finished and a background
            // item from TtsSynthesizer is queued if it returns bytes; until then the method
            // returns without looking for a new item.
            if (playbackHeadPosition >= current.endOffset) {
                // 当前播放结束
                callback.onItemFinished(current.id);
                current = null;
                PcmItem item = new PcmItem();
                item.audioData = new TtsSynthesizer().getBgmBytes();
                item.isBgm = true;
                if (item.audioData != null) {
                    pending.add(item);
                }
            }
            return;
        }

        PcmItem found = null;
        int index = -1;

        // Picks the last non-background item whose start has been reached; with starts 0, 4800 and
        // 9600 and the head at 5000, the second is found.
        for (int i = 0; i < items.size(); i++) {
            PcmItem item = items.get(i);
            if (playbackHeadPosition >= item.startOffset && !item.isBgm) {
                found = item;
                index = i;
            }
        }

        if (index != -1) {
            // Removes the found item and every item before it, background items included, so no
            // item is reported started twice.
            for (int i = 0; i <= index; i++) {
                items.remove(0);
            }
            callback.onItemStarted(found.id);
            // Only part-ending items are awaited, so only they ever get onItemFinished.
            if (found.isPartEnd()) {
                current = found;
            } else {
                current = null;
            }
        }

    }

    public int enqueue(PcmItem item) {
        AppLogger.log(TAG, "onPcmData item:" + item.label + " - " + item.id);

        pending.add(item);

        // Count is read right after adding; the start() below does nothing after its first call,
        // so every enqueue may call it.
        int count = pending.size();

        // 未启动时启动线程
        start();

        return count;
    }


    void stopPlayback() {
        AppLogger.log(TAG, "AudioPlayer -> stopPlay");

        playing = false;
        // Called at the end of run; errors from stopping or releasing the track are only printed.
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
        // The track buffer is four times the minimum size reported for this format.
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize * 4, AudioTrack.MODE_STREAM);


        List<PcmItem> items = new LinkedList<>();
        // Running count of bytes written to the track, in the same unit as the doubled play head;
        // item start and end offsets are taken from it.
        long offset = 0;

        while (true) {
            if (!playing) {
                break;
            }
            audioTrack.play();

            if (pending.isEmpty()) {
                // Silence advances offset too, since every byte written moves the play head and
                // the offsets must stay in step with it.
                offset += SILENCE_BUFFER.length;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioTrack.write(SILENCE_BUFFER, 0, SILENCE_BUFFER.length, AudioTrack.WRITE_BLOCKING);
                } else {
                    audioTrack.write(SILENCE_BUFFER, 0, SILENCE_BUFFER.length);
                }

                updatePlaybackPosition(items);

                try {
                    // 10 ms sleep
                    Thread.sleep(10);
                } catch (Exception e) {
                }
                continue;
            }

            // Start and end both begin at the current offset and end grows as data is written, so
            // an item without data is a zero-length span that can still be reported started.
            PcmItem pcmItem = pending.remove(0);
            AppLogger.log(TAG, "remove item:" + pcmItem.label + " - " + pcmItem.id);
            pcmItem.startOffset = offset;
            pcmItem.endOffset = offset;

            items.add(pcmItem);
            callback.onQueueSizeChanged(pending.size());

            if (pcmItem.audioData == null || pcmItem.audioData.length == 0) {
                // 也更新一次
                updatePlaybackPosition(items);
                continue;
            }

            // Background data goes to the track unchanged, so it must already be 16-bit mono PCM
            // at SAMPLE_RATE; its whole length is counted before the blocking write.
            if (pcmItem.isBgm) {
                offset += pcmItem.audioData.length;
                pcmItem.endOffset = offset;
                // 直接播放background第二段
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioTrack.write(pcmItem.audioData, 0, pcmItem.audioData.length, AudioTrack.WRITE_BLOCKING);
                } else {
                    audioTrack.write(pcmItem.audioData, 0, pcmItem.audioData.length);
                }
                AppLogger.log(TAG, "【AudioPlayer2】playing NextPartBgm");
            } else {
                // 保存暂存文件
                String filePath = MyApplication.getContext().getFilesDir().getAbsolutePath() + "/edge_file_" + new Random().nextInt(100) + "_" + SystemClock.elapsedRealtime() + ".mp3";
                // 创建临时文件
                File tempFile = new File(filePath);
                // Speech data goes to a file first because the extractor is given a path; the name
                // joins a random number below 100 with elapsedRealtime, and the file is deleted on
                // both the normal and the exception path.
                MediaExtractor extractor = null;
                MediaCodec decoder = null;
                try {
                    // 创建文件
                    tempFile.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(filePath)) {
                        fos.write(pcmItem.audioData);
                    }

                    // 初始化 MediaExtractor
                    extractor = new MediaExtractor();

                    // 设置数据源
                    extractor.setDataSource(filePath);

                    // 选择音频轨道
                    int trackIndex = MediaUtils.findAudioTrack(extractor);
                    // A negative index means no audio track; the exception lands in the catch
                    // below, which releases what was built, deletes the file and lets the loop
                    // move to the next item.
                    if (trackIndex < 0) {
                        throw new RuntimeException("No audio track found in file");
                    }
                    extractor.selectTrack(trackIndex);

                    // 获取音频轨道的格式
                    MediaFormat format = extractor.getTrackFormat(trackIndex);

                    // 初始化解码器
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    // The decoder is chosen by the track's MIME type and configured from its
                    // format with no output surface.
                    decoder = MediaCodec.createDecoderByType(mime);
                    decoder.configure(format, null, null, 0);
                    decoder.start();

                    // 准备缓冲区
                    ByteBuffer[] inputBuffers = decoder.getInputBuffers();
                    ByteBuffer[] outputBuffers = decoder.getOutputBuffers();

                    // 准备缓冲区信息
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

                    // 解码并播放音频数据: until the decoder's output reaches end-of-stream, or halt
                    boolean done = false;
                    // Each pass feeds at most one input buffer and then drains every output buffer
                    // that is ready, waiting up to 10 ms for each; the loop ends on halt or on
                    // end-of-stream.
                    while (playing) {
                        // 获取输入缓冲区索引; none is fed after end-of-stream
                        int inputBufferIndex = done ? -1 : decoder.dequeueInputBuffer(10000);
                        if (inputBufferIndex >= 0) {
                            // 获取输入缓冲区
                            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];

                            // 读取音频数据
                            int sampleSize = extractor.readSampleData(inputBuffer, 0);
                            // A negative size means the extractor is out of samples, so
                            // end-of-stream is queued; the decoder's late output is still drained.
                            if (sampleSize < 0) {
                                // 结束标志
                                decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                done = true;
                            } else {
                                // 将音频数据传递给解码器
                                decoder.queueInputBuffer(inputBufferIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                                // 前进到下一个样本
                                extractor.advance();
                            }
                        }

                        // 获取输出缓冲区索引
                        int outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 10000);
                        // Each ready output buffer is copied into a new array of bufferInfo.size
                        // bytes, written to the track and then handed back to the decoder.
                        while (outputBufferIndex >= 0 && playing) {
                            // 获取输出数据
                            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];

                            // 将解码的数据写入音频轨道
                            byte[] chunk = new byte[bufferInfo.size];
                            outputBuffer.get(chunk);
                            outputBuffer.clear();

                            // While paused, silence is written in place of the decoded chunk and
                            // the item's end offset grows with it, so a pause lengthens the item
                            // and its finish is reported only after that silence has played.
                            while (paused && playing) {
                                // 暂停时写入静音
                                offset += SILENCE_BUFFER.length;
                                pcmItem.endOffset = offset;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    audioTrack.write(SILENCE_BUFFER, 0, SILENCE_BUFFER.length, AudioTrack.WRITE_BLOCKING);
                                } else {
                                    audioTrack.write(SILENCE_BUFFER, 0, SILENCE_BUFFER.length);
                                }

                                updatePlaybackPosition(items);

                                try {
                                    // 10 ms sleep
                                    Thread.sleep(10);
                                } catch (Exception e) {
                                }
                            }

                            // A halt during the pause skips the chunk; the buffer is still
                            // released below.
                            if (playing) {
                                offset += chunk.length;
                                pcmItem.endOffset = offset;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    audioTrack.write(chunk, 0, chunk.length, AudioTrack.WRITE_BLOCKING);
                                } else {
                                    audioTrack.write(chunk, 0, chunk.length);
                                }

                                updatePlaybackPosition(items);
                            }

                            // 释放输出缓冲区
                            decoder.releaseOutputBuffer(outputBufferIndex, false);

                            // 获取下一个输出缓冲区索引
                            outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 10000);
                        }

                        // 检查是否结束
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // Reached once the flags the decoder last wrote into bufferInfo carry
                            // end-of-stream.
                            break;
                        }
                    }

                    // 停止解码器并释放资源
                    decoder.stop();
                    // Decoder and extractor belong to this item only; the next speech item builds
                    // a new pair.
                    decoder.release();
                    extractor.release();

                    // 删除临时文件
                    tempFile.delete();
                } catch (Exception ex) {
                    // The item stays in items with the end offset reached so far, and playback
                    // moves on to the next queued item.
                    ex.printStackTrace();
                    if (decoder != null) {
                        decoder.release();
                    }
                    if (extractor != null) {
                        extractor.release();
                    }
                    tempFile.delete();
                }
            }

            if (playing) {
                // 更新播放进度
                updatePlaybackPosition(items);
            }
        }

        // Runs once the loop has seen playing false: the track is released and items not yet taken
        // are dropped.
        stopPlayback();
        pending.clear();
    }

    @Override
    public void start() {
        if (started) {
            return;
        }

        started = true;
        // playing is set before super.start() so run's first check does not exit at once.
        playing = true;

        super.start();
    }

    public void pause() {
        // Only the speech decode loop reads this flag; background items and idle silence are
        // written regardless.
        paused = true;
    }

    public void resumePlay() {
        paused = false;
    }

    public void halt() {
        // Takes effect at the next check of playing; a blocking write or a 10 ms decoder wait in
        // progress finishes first.
        playing = false;
    }
}
