// Stand-in for the vendor device SDK (not served): the one recorder (MDVR) the stand-in SDK talks
// to, kept in memory. Every stand-in class (STNetDevice, STNetStream, STNetPlayback, STNetSearch,
// STNetDownloadFile, STLocalPlayback, RMNetSDK) reads and writes this state, so a value set through
// one call is seen by the next. Callbacks are delivered on the main looper.
package com.symetia.netdevice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmulatedRecorder {
    private static final String TAG = "EmulatedRecorder";

    // ---- the one account the recorder accepts ----
    public static final String USER = "admin";
    public static final String PASSWORD = "admin";

    // ---- identity ----
    public static final int MEDIA_PORT = 9006;
    public static final int CHANNELS = 4;
    public static final String SERIAL = "00F7A10042";
    public static final String DEVICE_NAME = "MDVR4";
    public static final String CAR_NAME = "BUS-01";
    public static final int MAIN_TYPE = 94;
    /** The model the recorder reports (MTYPE); MAIN_TYPE unless a test sets another. */
    private static volatile int mainType = MAIN_TYPE;

    public static int mainType() {
        return mainType;
    }

    public static void setMainType(int type) {
        mainType = type;
    }
    public static final int SUB_TYPE = 81;
    public static final String MAN_VERSION = "MDVR4_V1.0.3_T240305";
    public static final String APP_VERSION = "T24030501";

    // ---- device error codes (the app's ErrorCode numbers) ----
    public static final int E_NAME_OR_PASSWORD = 5;
    public static final int E_NOT_MATCH = 13;
    public static final int E_TASK_EXIST = 25;
    public static final int E_CHANNEL = 27;
    public static final int E_FILE_NOT_EXIST = 33;
    public static final int E_NO_TASK = 40;
    public static final int E_PARAM = 42;
    public static final int E_TIME = 43;
    /** SDK result: no connection to the recorder (the app shows a network error). */
    public static final int NOT_CONNECTED = -1;
    /** SDK result: the recorder answered with an error body. */
    public static final int DEVICE_ERROR = 7;

    /** Stored bytes per second of video in a downloaded .264 (the stand-in keeps files small). */
    public static final int FILE_BYTES_PER_SECOND = 16;
    /** First line of every .264 the stand-in writes. */
    public static final String FILE_MAGIC = "STREC";

    /** Global message buses of RMNetSDK. */
    public static final CopyOnWriteArrayList<STNetStreamCallback> STREAM_BUS = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<STNetPlaybackCallback> PLAYBACK_BUS = new CopyOnWriteArrayList<>();

    private static final Set<STNetDevice> CONNECTED = Collections.synchronizedSet(new LinkedHashSet<>());
    private static JSONObject config = defaultConfig();
    /** Recordings that started before this moment were erased by a disk format. */
    private static long formattedAt = 0;
    private static final List<String> eventLog = new ArrayList<>();
    private static Handler mainHandler;

    private EmulatedRecorder() {
    }

    // ------------------------------------------------------------------ sessions

    public static boolean accountMatches(String user, String password, boolean md5Normal) {
        if (!USER.equals(user) || password == null) {
            return false;
        }
        // With useMd5Normal the SDK sends md5(password); the recorder compares md5 of its own.
        return md5Normal ? md5(password).equals(md5(PASSWORD)) : PASSWORD.equals(password);
    }

    static void setConnected(STNetDevice device, boolean connected) {
        if (connected) {
            CONNECTED.add(device);
        } else {
            CONNECTED.remove(device);
        }
    }

    public static boolean isConnected(STNetDevice device) {
        return device != null && CONNECTED.contains(device);
    }

    public static synchronized void logEvent(String text) {
        eventLog.add(format(System.currentTimeMillis()) + " " + text);
    }

    public static synchronized List<String> events() {
        return new ArrayList<>(eventLog);
    }

    // ------------------------------------------------------------------ results

    public static STResponseData ok(String body) {
        return new STResponseData(0, body);
    }

    public static STResponseData offline() {
        return new STResponseData(NOT_CONNECTED, "");
    }

    /** An error body both readers of the app understand: top-level and RESPONSE.ERRORCODE. */
    public static STResponseData deviceError(int code) {
        return new STResponseData(DEVICE_ERROR, obj("ERRORCODE", code,
                "RESPONSE", obj("ERRORCODE", code, "ERRORCAUSE", "ERROR " + code)).toString());
    }

    public static String response(JSONObject body) {
        return obj("RESPONSE", body).toString();
    }

    // ------------------------------------------------------------------ configuration

    private static JSONObject defaultConfig() {
        JSONArray ipcctr = new JSONArray();
        JSONArray pcae = new JSONArray();
        JSONArray pca = new JSONArray();
        JSONArray redev = new JSONArray();
        JSONArray level = new JSONArray();
        for (int i = 0; i < CHANNELS; i++) {
            ipcctr.put(obj("ch", i, "en", 1, "iat", 1, "opm", 0));
            pcae.put(obj("W", 0, "FM", 0, "RT", 0, "DN", 2, "FL", 3, "LT", 2, "SM", 1));
            pca.put(obj("F", 0, "ISM", 0, "RT", 0, "W", 0, "CTP", 0));
            redev.put(obj("EN", 1, "LOCK", 0, "CHL", i, "RECHL", 1, "ONLINE", 1, "RETYPE", 0, "PROTYPE", 2,
                    "IPTYPE", 0, "CONTYPE", 0, "REPORT", MEDIA_PORT, "CMDPORT", 554, "SW", 1,
                    "REIP", "10.100.100." + (101 + i), "ID", "", "RENAME", "IPC" + (i + 1),
                    "USER", USER, "PWD", "", "URL", ""));
            level.put(128);
        }
        return obj("IAP", obj("EN", 1, "height", 150, "heightUnit", 0, "driverPosition", 0),
                "IPCCTR", ipcctr, "PCAE", pcae, "PCA", pca, "REDEV", redev,
                "GSP", obj("TM", 0),
                "SVIP", obj("CHORMA", level, "BRIGHT", copy(level), "CONTRAST", copy(level), "SATURA", copy(level)));
    }

    /** A copy of the stored MDVR value of key, or null. */
    public static synchronized Object configValue(String key) {
        return config.has(key) ? copy(config.opt(key)) : null;
    }

    public static synchronized JSONObject configCopy(boolean defaults) {
        return (JSONObject) copy(defaults ? defaultConfig() : config);
    }

    /** Merges a {"KEY":value,...} into the stored MDVR config (objects key by key, arrays by index). */
    public static synchronized void mergeConfig(JSONObject mdvr) {
        merge(config, mdvr);
    }

    public static synchronized void resetConfig() {
        config = defaultConfig();
    }

    public static void merge(JSONObject target, JSONObject src) {
        Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = src.opt(key);
            Object old = target.opt(key);
            if (old instanceof JSONObject && value instanceof JSONObject) {
                merge((JSONObject) old, (JSONObject) value);
            } else if (old instanceof JSONArray && value instanceof JSONArray) {
                mergeArray((JSONArray) old, (JSONArray) value);
            } else {
                put(target, key, copy(value));
            }
        }
    }

    private static void mergeArray(JSONArray target, JSONArray src) {
        for (int i = 0; i < src.length(); i++) {
            Object value = src.opt(i);
            Object old = target.opt(i);
            if (old instanceof JSONObject && value instanceof JSONObject) {
                merge((JSONObject) old, (JSONObject) value);
            } else {
                try {
                    target.put(i, copy(value));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
    }

    /** The part of stored that request asks for: "?" (or any non-object) takes the whole value. */
    public static Object select(Object stored, Object request) {
        if (stored instanceof JSONObject && request instanceof JSONObject) {
            JSONObject out = new JSONObject();
            Iterator<String> keys = ((JSONObject) request).keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (((JSONObject) stored).has(key)) {
                    put(out, key, select(((JSONObject) stored).opt(key), ((JSONObject) request).opt(key)));
                }
            }
            return out;
        }
        return copy(stored);
    }

    public static Object copy(Object value) {
        try {
            if (value instanceof JSONObject) {
                return new JSONObject(value.toString());
            }
            if (value instanceof JSONArray) {
                return new JSONArray(value.toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return value;
    }

    // ------------------------------------------------------------------ recordings

    /** One recorded file on the recorder's disk. Times are epoch milliseconds. */
    public static final class Recording {
        public final int channel;
        public final long start;
        public final long end;
        public final boolean alarm;

        Recording(int channel, long start, long end, boolean alarm) {
            this.channel = channel;
            this.start = start;
            this.end = end;
            this.alarm = alarm;
        }

        public String fileName(STEnumType.STStreamType stream) {
            return String.format(Locale.US, "CH%02d_%s_%s_%s_%s.264", channel + 1, format(start), format(end),
                    alarm ? "A" : "N", stream == STEnumType.STStreamType.SUB ? "S" : "M");
        }

        public long size(STEnumType.STStreamType stream) {
            return (end - start) / 1000 * bytesPerSecond(stream);
        }
    }

    /** Bitrate of the recorded streams: main 1 Mbit/s, sub 256 kbit/s. */
    public static long bytesPerSecond(STEnumType.STStreamType stream) {
        return stream == STEnumType.STStreamType.SUB ? 32_000 : 128_000;
    }

    /**
     * Recording plan relative to today: {days back, channel mask, start second, end second, alarm}.
     * An end of -1 means "until now" (the recorder is recording today). Files are split every 30
     * minutes.
     */
    private static final int[][] PLAN = {
            {0, 0b0111, 0, -1, 0},
            {0, 0b1000, 8 * 3600, -1, 0},
            {1, 0b0011, 8 * 3600, 12 * 3600, 0},
            {1, 0b0011, 14 * 3600, 18 * 3600, 0},
            {3, 0b0001, 9 * 3600, 10 * 3600, 0},
            {3, 0b0100, 13 * 3600, 13 * 3600 + 1800, 1},
            {10, 0b0010, 20 * 3600, 21 * 3600, 0},
            {40, 0b0001, 12 * 3600, 12 * 3600 + 1800, 0},
    };
    /** Alarm files: {days back, channel, start second} of a 30-minute file marked as alarm. */
    private static final int[][] ALARMS = {{0, 1, 9 * 3600}, {1, 0, 10 * 3600}};

    /**
     * All recordings on the given storage for the channels in chnBits, sorted by start. The disk
     * holds main and sub streams alike; no SD card is fitted, so SDCARD holds nothing.
     */
    public static List<Recording> recordings(long chnBits, boolean sdcard) {
        List<Recording> out = new ArrayList<>();
        if (sdcard) {
            return out;
        }
        long now = System.currentTimeMillis();
        long cut;
        synchronized (EmulatedRecorder.class) {
            cut = formattedAt;
        }
        for (int[] p : PLAN) {
            long day = startOfDay(now) - p[0] * 86_400_000L;
            day = startOfDay(day + 12 * 3_600_000L); // stays right across DST changes
            long from = day + p[2] * 1000L;
            long to = p[3] < 0 ? now : day + p[3] * 1000L;
            for (int ch = 0; ch < CHANNELS; ch++) {
                if ((p[1] & (1 << ch)) == 0 || (chnBits & (1L << ch)) == 0) {
                    continue;
                }
                for (long s = from; s < to; s += 1_800_000L) {
                    long e = Math.min(s + 1_800_000L, to);
                    if (s < cut || e - s < 1000) {
                        continue;
                    }
                    out.add(new Recording(ch, s, e, p[4] == 1 || isAlarm(p[0], ch, (int) ((s - day) / 1000))));
                }
            }
        }
        Collections.sort(out, (a, b) -> a.start != b.start ? Long.compare(a.start, b.start) : a.channel - b.channel);
        return out;
    }

    private static boolean isAlarm(int daysBack, int ch, int second) {
        for (int[] a : ALARMS) {
            if (a[0] == daysBack && a[1] == ch && a[2] == second) {
                return true;
            }
        }
        return false;
    }

    /** Recordings overlapping [from, to]. */
    public static List<Recording> recordings(long chnBits, boolean sdcard, long from, long to) {
        List<Recording> out = new ArrayList<>();
        for (Recording r : recordings(chnBits, sdcard)) {
            if (r.end > from && r.start <= to) {
                out.add(r);
            }
        }
        return out;
    }

    /** The first recorded moment at or after t and not after limit, or -1. */
    public static long nextRecorded(long chnBits, boolean sdcard, long t, long limit) {
        return nextRecorded(recordings(chnBits, sdcard), chnBits, t, limit);
    }

    /** As above over listed recordings (sorted by start), none recorded past now. */
    public static long nextRecorded(List<Recording> listed, long chnBits, long t, long limit) {
        long now = System.currentTimeMillis();
        for (Recording r : listed) {
            long end = Math.min(r.end, now);
            if ((chnBits & (1L << r.channel)) != 0 && end > t && r.start < end && r.start <= limit) {
                return Math.max(r.start, t);
            }
        }
        return -1;
    }

    public static synchronized void formatDisk() {
        formattedAt = System.currentTimeMillis();
    }

    public static synchronized long usedBytes() {
        long used = 0;
        for (Recording r : recordings(allChannels(), false)) {
            used += r.size(STEnumType.STStreamType.MAIN) + r.size(STEnumType.STStreamType.SUB);
        }
        return used;
    }

    public static long allChannels() {
        return (1L << CHANNELS) - 1;
    }

    // ------------------------------------------------------------------ time

    public static String format(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millis));
    }

    /** Parses yyyyMMddHHmmss, or returns -1. */
    public static long parse(String time) {
        if (time == null || time.length() != 14) {
            return -1;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        f.setLenient(false);
        try {
            return f.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Every yyyyMMddHHmmss found in the given texts, in order. */
    public static List<Long> times(String... texts) {
        List<Long> out = new ArrayList<>();
        Pattern p = Pattern.compile("(?<!\\d)\\d{14}(?!\\d)");
        for (String text : texts) {
            if (text == null) {
                continue;
            }
            Matcher m = p.matcher(text);
            while (m.find()) {
                long t = parse(m.group());
                if (t >= 0) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    public static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ------------------------------------------------------------------ callbacks

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }

    public static void cancel(Runnable r) {
        handler().removeCallbacks(r);
    }

    /** Sends a stream message to the stream's own callbacks and to RMNetSDK's stream bus. */
    public static void deliverStream(List<STNetStreamCallback> own, STNetDevMsgType type, String json, int ch) {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        Set<STNetStreamCallback> targets = new LinkedHashSet<>(own);
        targets.addAll(STREAM_BUS);
        handler().post(() -> {
            for (STNetStreamCallback cb : targets) {
                try {
                    cb.netstreamCallback(type, data, ch, data.length);
                } catch (RuntimeException e) {
                    Log.e(TAG, "stream callback failed", e);
                }
            }
        });
    }

    /** Sends a playback message to the player's own callbacks and to RMNetSDK's playback bus. */
    public static void deliverPlayback(List<STNetPlaybackCallback> own, int type, String json, int extra) {
        Set<STNetPlaybackCallback> targets = new LinkedHashSet<>(own);
        targets.addAll(PLAYBACK_BUS);
        handler().post(() -> {
            for (STNetPlaybackCallback cb : targets) {
                try {
                    cb.netPlaybackCallback(type, json, extra);
                } catch (RuntimeException e) {
                    Log.e(TAG, "playback callback failed", e);
                }
            }
        });
    }

    public static void deliverDevice(STNetDeviceCallback cb, STNetDevMsgType type, String json) {
        if (cb == null) {
            return;
        }
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        handler().post(() -> {
            try {
                cb.deviceMsgCallback(type, data, data.length, 0);
            } catch (RuntimeException e) {
                Log.e(TAG, "device callback failed", e);
            }
        });
    }

    // ------------------------------------------------------------------ background tasks

    /** A running or finished transfer (export, import, upgrade, backup, download). */
    public static final class Task {
        public final String kind;
        public final String path;
        volatile int percent;
        /** 1 running, 2 finished, 3 failed, 4 stopped */
        volatile int state = 1;

        Task(String kind, String path) {
            this.kind = kind;
            this.path = path;
        }

        public String progressJson() {
            return response(obj("TYPE", kind, "PROCESS", percent, "STATE", state, "PATH", path == null ? "" : path));
        }
    }

    private static final Map<String, Task> TASKS = new LinkedHashMap<>();

    public interface Work {
        /** Writes the task's output; throws to fail the task. */
        void run() throws IOException;
    }

    /**
     * Starts a transfer of kind that runs for about half a second on its own thread; work (may be
     * null) produces its output. Returns null when a transfer of that kind is still running.
     */
    public static synchronized Task startTask(String kind, String path, Work work) {
        Task old = TASKS.get(kind);
        if (old != null && old.state == 1) {
            return null;
        }
        Task task = new Task(kind, path);
        TASKS.put(kind, task);
        Thread t = new Thread(() -> {
            try {
                for (int i = 1; i <= 10 && task.state == 1; i++) {
                    Thread.sleep(50);
                    if (i == 10 && work != null) {
                        work.run();
                    }
                    if (task.state == 1) {
                        task.percent = i * 10;
                    }
                }
                if (task.state == 1) {
                    task.state = 2;
                }
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, kind + " failed", e);
                task.state = 3;
            } catch (InterruptedException e) {
                task.state = 4;
            }
        }, "recorder-" + kind);
        t.setDaemon(true);
        t.start();
        return task;
    }

    public static synchronized Task task(String kind) {
        return TASKS.get(kind);
    }

    /** The most recent task whose kind starts with prefix. */
    public static synchronized Task lastTask(String prefix) {
        Task found = null;
        for (Task t : TASKS.values()) {
            if (t.kind.startsWith(prefix)) {
                found = t;
            }
        }
        return found;
    }

    public static synchronized boolean stopTask(String prefix) {
        boolean any = false;
        for (Task t : TASKS.values()) {
            if (t.kind.startsWith(prefix) && t.state == 1) {
                t.state = 4;
                any = true;
            }
        }
        return any;
    }

    public static STResponseData progress(Task task) {
        return task == null ? deviceError(E_NO_TASK) : ok(task.progressJson());
    }

    // ------------------------------------------------------------------ files

    /** Writes a recorded clip as the stand-in's .264: a header line then 16 bytes per second. */
    public static void writeClip(File file, long chnBits, STEnumType.STStreamType stream, long from, long to)
            throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            StringBuilder chs = new StringBuilder();
            for (int ch = 0; ch < CHANNELS; ch++) {
                if ((chnBits & (1L << ch)) != 0) {
                    chs.append(chs.length() == 0 ? "" : ",").append(ch);
                }
            }
            out.write((FILE_MAGIC + " CH=" + chs + " BEGIN=" + format(from) + " END=" + format(to) + " STREAM="
                    + (stream == STEnumType.STStreamType.SUB ? "SUB" : "MAIN") + "\n").getBytes(StandardCharsets.US_ASCII));
            byte[] frame = new byte[FILE_BYTES_PER_SECOND];
            for (long s = from / 1000; s < to / 1000; s++) {
                frame[0] = 0;
                frame[1] = 0;
                frame[2] = 0;
                frame[3] = 1;
                for (int i = 4; i < frame.length; i++) {
                    frame[i] = (byte) (s >> ((i % 8) * 8));
                }
                out.write(frame);
            }
        }
    }

    /** Header of a .264: {first channel, begin millis, end millis}; other files get a guess from size. */
    public static long[] clipInfo(File file) throws IOException {
        String line = "";
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            int b;
            while (buf.size() < 256 && (b = in.read()) >= 0 && b != '\n') {
                buf.write(b);
            }
            line = new String(buf.toByteArray(), StandardCharsets.US_ASCII);
        }
        if (line.startsWith(FILE_MAGIC)) {
            Matcher ch = Pattern.compile("CH=(\\d+)").matcher(line);
            List<Long> t = times(line);
            if (t.size() >= 2) {
                return new long[]{ch.find() ? Long.parseLong(ch.group(1)) : 0, t.get(0), t.get(1)};
            }
        }
        long seconds = Math.max(1, file.length() / FILE_BYTES_PER_SECOND);
        long end = file.lastModified();
        return new long[]{0, end - seconds * 1000, end};
    }

    /** Writes a 64x36 24-bit BMP whose colour follows the channel and whose bar shows the time of day. */
    public static void writeBmp(File file, int channel, long time) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        int w = 64;
        int h = 36;
        int row = (w * 3 + 3) & ~3;
        int size = 54 + row * h;
        byte[] b = new byte[size];
        b[0] = 'B';
        b[1] = 'M';
        le(b, 2, size);
        le(b, 10, 54);
        le(b, 14, 40);
        le(b, 18, w);
        le(b, 22, h);
        b[26] = 1;
        b[28] = 24;
        le(b, 34, row * h);
        int[][] colors = {{200, 60, 40}, {40, 160, 60}, {40, 80, 200}, {200, 170, 40}};
        int[] c = colors[Math.abs(channel) % colors.length];
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int bar = (cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)) * w / 1440;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = 54 + y * row + x * 3;
                boolean onBar = y < 4 && x <= bar;
                int shade = 60 + 140 * x / w;
                b[p] = (byte) (onBar ? 255 : c[2] * shade / 200);
                b[p + 1] = (byte) (onBar ? 255 : c[1] * shade / 200);
                b[p + 2] = (byte) (onBar ? 255 : c[0] * shade / 200);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b);
        }
    }

    private static void le(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    // ------------------------------------------------------------------ json

    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    public static JSONArray arr(Object... values) {
        JSONArray a = new JSONArray();
        for (Object v : values) {
            a.put(v);
        }
        return a;
    }

    public static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Parses a JSON object, or returns null. */
    public static JSONObject parseObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format(Locale.US, "%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
