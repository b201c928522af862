/*
 * Static helpers, mostly for 16-bit audio samples: pairs of bytes are read into shorts and shorts
 * are written back as bytes in a byte order the caller picks, and two samples can be averaged or
 * mixed with weights. The same class also formats times and durations, strips line breaks and
 * break tags from HTML text, tells whether the caller is on the Android main thread, and appends
 * lines to a log file. The log writer is the only shared state; every other method works only on
 * its arguments.
 */
package com.gardatro.sound_reader.utils;

import android.os.Looper;

import com.gardatro.sound_reader.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ByteUtils {

    public static short averageToShort(byte b1, byte b2, byte b3, byte b4, boolean bigEndian) {
        short shortValue1 = twoBytesToShort(b1, b2, bigEndian);
        short shortValue2 = twoBytesToShort(b3, b4, bigEndian);

        // Each sample is halved before adding, so the sum cannot leave the short range; integer
        // division truncates toward zero, so 3 and 5 give 1 + 2 = 3 rather than 4.
        return (short)(shortValue1 / 2 + shortValue2 / 2);
    }

    public static byte[] averageToBytes(byte b1, byte b2, byte b3, byte b4, boolean bigEndian) {
        // Reads b1,b2 and b3,b4 as two samples, averages them and writes the result back in the
        // same byte order, so the output is again one two-byte sample.
        short averageValue = averageToShort(b1, b2, b3, b4, bigEndian);
        return shortToBytes(averageValue, bigEndian);
    }

    /**
     * Opened in append mode on the first markLog call and reused afterwards; only markLog touches
     * it, under the class lock that its synchronized modifier takes.
     */
    static FileWriter writer;

    /**
     * Appends "time msg" as one line to mark_log.txt in the app's files. The writer stays open and
     * is flushed after each line.
     */
    public static synchronized void markLog(String msg) {
        // An IOException is only printed, so a failing log write never reaches the caller; if the
        // file cannot be opened, writer stays null and the next call tries again.
        try {
            if (writer == null) {
                writer = new FileWriter(new File(MyApplication.getContext().getFilesDir(), "mark_log.txt"), true);
            }
            writer.write(currentTimeString() + " " + msg + "\n");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static short[] bytesToShorts(byte[] bytes) {
        // Uses the device's native byte order through bytesToShort; an odd trailing byte is
        // dropped because the length is halved with integer division, e.g. 5 bytes give 2 shorts.
        short[] shortArray = new short[bytes.length / 2];

        for (int i = 0; i < shortArray.length; i++) {
            // 从字节数组中取出两个字节
            byte[] shortBytes = new byte[2];
            for (int j = 0; j < 2; j++) {
                shortBytes[j] = bytes[i * 2 + j];
            }

            // 将字节转换为 short
            shortArray[i] = bytesToShort(shortBytes);
        }

        return shortArray;
    }

    public static void ignore(String ignore) {
    }

    public static String formatDuration(int value) {
        int minutes = value / 60;
        int seconds = value % 60;
        // Minutes are left out when zero and seconds are not zero-padded: 125 gives 2′5″ and 45
        // gives 45″.
        String minutesPart = minutes != 0 ? "" + minutes + "′" : "";
        return minutesPart + seconds + "″";
    }


    public static byte[] shortsToBytesLimited(short[] shortArray, int size, boolean bigEndian) {
        // Only the first size samples are converted, and size is clamped to the array length; size
        // must not be negative, or the byte array allocation throws.
        if (size > shortArray.length) {
            size = shortArray.length;
        }
        byte[] byteArray = new byte[size * 2];

        for (int i = 0; i < size; i++) {
            short num = shortArray[i];
            // Big-endian puts the high byte first: 0x1234 becomes 0x12, 0x34, while little-endian
            // gives 0x34, 0x12.
            if (bigEndian) {
                // 大端序存储
                byteArray[i * 2 + 1] = (byte) (num & 0xFF);
                byteArray[i * 2] = (byte) ((num >> 8) & 0xFF);
            } else {
                // 小端序存储
                byteArray[i * 2] = (byte) (num & 0xFF);
                byteArray[i * 2 + 1] = (byte) ((num >> 8) & 0xFF);
            }
        }

        return byteArray;
    }

    public static String currentTimeString() {
        long timeMillis = System.currentTimeMillis();
        // A new SimpleDateFormat is built per call because that class keeps mutable state and is
        // not meant to be shared across threads; the default time zone applies.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(timeMillis);
    }

    public static String formatTime(long timeMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(timeMillis);
    }


    public static short weightedShort(byte b1, byte b2, byte b3, byte b4, float weight1, float weight2, boolean bigEndian) {
        // 将两个字节对转换为 short
        short shortValue1 = twoBytesToShort(b1, b2, bigEndian);
        short shortValue2 = twoBytesToShort(b3, b4, bigEndian);

        // The float sum is narrowed straight to short: samples 1000 and 2000 with weights 0.5 and
        // 0.5 give 1500, while a sum outside the short range wraps, e.g. 40000 becomes -25536.
        return (short)(shortValue1 * weight1 + shortValue2 * weight2);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }


    /**
     * html must not be null. Non-breaking space characters, runs of CR/LF, <br>, <br/> or <br />
     * tags and &nbsp; entities each become one space, then the ends are trimmed; matching is
     * case-sensitive and spaces are not merged, so "a\r\n<br/>b&nbsp;" becomes "a  b" with two
     * spaces.
     */
    public static String cleanHtml(String html) {
        // 替换不间断空格
        String cleanedHtml = html.replace('\u00A0', ' ');

        // 定义正则表达式规则
        String[] regexRules = {
                "[\\r\\n]+",   // 替换换行符
                "<br\\s*/?>",	// 替换<br>和<br/>标签
                "&nbsp;"		// 替换&nbsp;
        };

        // 逐一应用正则表达式规则
        for (String rule : regexRules) {
            Pattern pattern = Pattern.compile(rule);
            Matcher matcher = pattern.matcher(cleanedHtml);
            cleanedHtml = matcher.replaceAll(" ");
        }

        return cleanedHtml.trim();
    }


    public static short bytesToShort(byte[] byteArray) {
        // Reads in the device's native byte order, not a fixed one.
        return bytesToShortOrdered(byteArray, isBigEndian());
    }

    /**
     * 主线程
     */
    public static boolean isMainThread() {
        // Compares this thread's Looper with the main one; a thread without a Looper gets null and
        // so reports false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isBigEndian() {
        return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    }

    public static short bytesToShortOrdered(byte[] byteArray, boolean bigEndian) {
        if (byteArray == null) {
            throw new IllegalArgumentException("byte array is null!");
        }
        // Arrays of 0 to 2 bytes are accepted: an empty array yields 0 and a single byte yields
        // its unsigned value, e.g. {0xFF} gives 255.
        if (byteArray.length > 2) {
            throw new IllegalArgumentException("byte array size > 2 !");
        }
        short s = 0;
        // Each step shifts the value left one byte and ORs in the next byte, masked to stay
        // unsigned; big-endian walks forward, so {0x12, 0x34} gives 0x1234, while little-endian
        // walks backward and gives 0x3412.
        if (bigEndian) {
            for (int i = 0; i < byteArray.length; i++) {
                // 大端序读取
                s = (short) ((s << 8) | (byteArray[i] & 0xFF));
            }
        } else {
            for (int i = byteArray.length - 1; i >= 0; i--) {
                // 小端序读取
                s = (short) ((s << 8) | (byteArray[i] & 0xFF));
            }
        }
        return s;
    }

    /**
     * short[] 转 byte[]
     */
    public static byte[] shortsToBytes(short[] shortArray, boolean bigEndian) {
        return shortsToBytesLimited(shortArray, shortArray.length, bigEndian);
    }

    /**
     * short 转 byte[]
     */
    public static byte[] shortToBytes(short num, boolean bigEndian) {
        // Same layout as shortsToBytesLimited for a single sample; averageToBytes uses it to write
        // its result.
        byte[] byteArray = new byte[2];
        if (bigEndian) {
            // 大端序存储
            byteArray[1] = (byte) (num & 0xFF);
            byteArray[0] = (byte) ((num >> 8) & 0xFF);
        } else {
            // 小端序存储
            byteArray[0] = (byte) (num & 0xFF);
            byteArray[1] = (byte) ((num >> 8) & 0xFF);
        }

        return byteArray;
    }

    /**
     * 4 byte 转 short
     */
    public static short fourBytesToShort(byte byte1, byte byte2, byte byte3, byte byte4, boolean bigEndian) {
        // Only the low 16 bits survive the final cast: big-endian keeps byte3 as the high and
        // byte4 as the low byte, so (0x01, 0x02, 0x03, 0x04) gives 0x0304, while little-endian
        // keeps byte2 high and byte1 low, giving 0x0201.
        int mostSignificantByte;
        int shortValue;
        if (bigEndian) {
            // 处理4字节对
            mostSignificantByte = (byte1 << 24) | ((byte2 & 0xFF) << 16);
            shortValue = mostSignificantByte | ((byte3 & 0xFF) << 8);
            shortValue = shortValue | ((byte4 & 0xFF) << 0); // 最低有效字节（可选）
        } else {
            shortValue = (byte1 & 0xFF) << 0;
            mostSignificantByte = ((byte2 & 0xFF) << 8) | ((byte3 & 0xFF) << 16);
            shortValue = shortValue | mostSignificantByte | (byte4 << 24);
        }

        return (short) shortValue;
    }

    /**
     * 2 byte 转 short
     */
    public static short twoBytesToShort(byte byte1, byte byte2, boolean bigEndian) {
        short mostSignificantByte;
        short shortValue;
        if (bigEndian) {
            // 处理两字节对
            mostSignificantByte = (short) ((byte1 & 0xFF) << 8);
            shortValue = (short) (mostSignificantByte | (byte2 & 0xFF));
        } else {
            mostSignificantByte= (short) (byte1 & 0xFF);
            shortValue = (short) (mostSignificantByte | ((byte2 & 0xFF) << 8));
        }
        return shortValue;
    }

    /**
     * int 转 short[2]
     */
    public static short[] intToShorts(int intValue, boolean bigEndian) {
        short[] shortArray = new short[2];

        // Splits the int into high and low halves: 0x12345678 gives {0x1234, 0x5678} big-endian
        // and {0x5678, 0x1234} little-endian; a half above 0x7FFF becomes a negative short.
        if (bigEndian) {
            // 大端序存储
            shortArray[1] = (short) (intValue & 0xFFFF);
            shortArray[0] = (short) ((intValue >> 16) & 0xFFFF);
        } else {
            // 小端序存储
            shortArray[0] = (short) (intValue & 0xFFFF);
            shortArray[1] = (short) ((intValue >> 16) & 0xFFFF);
        }

        return shortArray;
    }




}
