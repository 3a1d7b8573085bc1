// Stand-in for the vendor device SDK (not served): plays a downloaded .264 file. Once a second on
// the main looper it reports {"PARAM":{"TIME":"yyyyMMddHHmmss","CURSEC":n,"TOTALSEC":n}} to
// RMNetSDK's playback callbacks; pause stops the clock, seek moves it, the end stops the playback.
package com.symetia.localplayback;

import com.symetia.netdevice.EmulatedRecorder;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class STLocalPlayback {
    private static final int MSG_FILE_TIME = 1;

    private Runnable ticker;
    private long begin;
    private int total;
    private int current;
    private boolean paused;

    public STLocalPlayback() {
    }

    /** Opens path and starts playing it into the surface nativePoint; 0 on success. */
    public synchronized int openPlayFile(long nativePoint, String path, int flag) {
        stop();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return EmulatedRecorder.E_FILE_NOT_EXIST;
        }
        long[] clip;
        try {
            clip = EmulatedRecorder.clipInfo(file);
        } catch (IOException e) {
            return EmulatedRecorder.E_FILE_NOT_EXIST;
        }
        begin = clip[1];
        total = (int) Math.max(1, (clip[2] - clip[1]) / 1000);
        current = 0;
        paused = false;
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                synchronized (STLocalPlayback.this) {
                    if (ticker != this) {
                        return;
                    }
                    if (!paused) {
                        current = Math.min(total, current + 1);
                        report();
                    }
                    if (current >= total) {
                        ticker = null;
                        return;
                    }
                }
                EmulatedRecorder.postDelayed(this, 1000);
            }
        };
        ticker = tick;
        report();
        EmulatedRecorder.postDelayed(tick, 1000);
        return 0;
    }

    private void report() {
        EmulatedRecorder.deliverPlayback(Collections.emptyList(), MSG_FILE_TIME, EmulatedRecorder.obj("PARAM",
                EmulatedRecorder.obj("TIME", EmulatedRecorder.format(begin + current * 1000L), "CURSEC", current,
                        "TOTALSEC", total)).toString(), 0);
    }

    public synchronized int pause(boolean pause) {
        if (ticker == null) {
            return EmulatedRecorder.E_NO_TASK;
        }
        paused = pause;
        return 0;
    }

    /** Moves to second seconds from the start of the file. */
    public synchronized int seek(int seconds) {
        if (ticker == null) {
            return EmulatedRecorder.E_NO_TASK;
        }
        if (seconds < 0 || seconds > total) {
            return EmulatedRecorder.E_PARAM;
        }
        current = seconds;
        report();
        return 0;
    }

    public synchronized int stop() {
        if (ticker == null) {
            return EmulatedRecorder.E_NO_TASK;
        }
        EmulatedRecorder.cancel(ticker);
        ticker = null;
        return 0;
    }
}
