// Stand-in for the vendor device SDK (not served): playback of the recorder's recordings, or, after
// a login through a platform's media proxy, of what the proxy lists for that vehicle. A playback
// starts at the first recorded moment at or after the begin time and, once a second on the main
// looper, reports {"PARAM":{"TIME":"yyyyMMddHHmmss","CH":n}} per channel to its own callbacks and
// to RMNetSDK's playback callbacks; gaps between recordings are skipped, pause stops the clock,
// seek moves it, speed scales it.
package com.symetia.netplayback;

import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.EmulatedRecorder;
import com.symetia.netdevice.STNetDevice;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class STNetPlayback {
    static final int MSG_TIME = 1;
    static final int MSG_VIDEO_PROPERTY = 2;
    static final int MSG_END = 3;
    /** Milliseconds of one frame step (25 fps). */
    private static final int FRAME_MILLIS = 40;

    private final STNetDevice device;
    private final CopyOnWriteArrayList<STNetPlaybackCallback> callbacks = new CopyOnWriteArrayList<>();
    private Session session;

    public STNetPlayback(STNetDevice device) {
        this.device = device;
    }

    private final class Session implements Runnable {
        final long chnBits;
        final boolean sdcard;
        final STEnumType.STStreamType stream;
        final long end;
        /** What a proxy login's media proxy listed; null plays the recorder's own recordings. */
        final List<EmulatedRecorder.Recording> listed;
        long current;
        boolean paused;
        int speed = 1;
        double fraction;
        int soundChannel = -1;

        Session(long chnBits, boolean sdcard, STEnumType.STStreamType stream, List<EmulatedRecorder.Recording> listed,
                long end) {
            this.chnBits = chnBits;
            this.sdcard = sdcard;
            this.stream = stream;
            this.listed = listed;
            this.end = end;
        }

        /** The first recorded moment at or after t and not after limit, or -1. */
        long next(long t, long limit) {
            return listed == null ? EmulatedRecorder.nextRecorded(chnBits, sdcard, t, limit)
                    : EmulatedRecorder.nextRecorded(listed, chnBits, t, limit);
        }

        @Override
        public void run() {
            synchronized (STNetPlayback.this) {
                if (session != this) {
                    return;
                }
                if (!EmulatedRecorder.isConnected(device)) {
                    session = null;
                    return;
                }
                if (!paused) {
                    fraction += speed > 0 ? speed : 1.0 / -speed;
                    long seconds = (long) fraction;
                    fraction -= seconds;
                    long next = next(current + seconds * 1000, end);
                    if (next < 0) {
                        send(MSG_END, "PLAYBACKEND", 0);
                        session = null;
                        return;
                    }
                    current = next;
                    sendTime();
                }
            }
            EmulatedRecorder.postDelayed(this, 1000);
        }

        void sendTime() {
            String time = EmulatedRecorder.format(current);
            for (int ch = 0; ch < EmulatedRecorder.CHANNELS; ch++) {
                if ((chnBits & (1L << ch)) != 0) {
                    EmulatedRecorder.deliverPlayback(callbacks, MSG_TIME, EmulatedRecorder.obj("PARAM",
                            EmulatedRecorder.obj("TIME", time, "CH", ch)).toString(), ch);
                }
            }
        }

        void send(int type, String key, int width) {
            for (int ch = 0; ch < EmulatedRecorder.CHANNELS; ch++) {
                if ((chnBits & (1L << ch)) != 0) {
                    EmulatedRecorder.deliverPlayback(callbacks, type, (width > 0
                            ? EmulatedRecorder.obj("KEY", key, "PARAM", EmulatedRecorder.obj("CH", ch, "WIDTH", width,
                            "HEIGHT", width * 9 / 16))
                            : EmulatedRecorder.obj("KEY", key, "PARAM", EmulatedRecorder.obj("CH", ch))).toString(), ch);
                }
            }
        }
    }

    public int openPlayback(long chnBits, STEnumType.STStreamType streamType, NativeSurfaceView[] views, String begin,
                            String end, STSearchDiskType diskType, STPlayBackRotateType[] rotateTypes) {
        return open(chnBits, streamType, begin, end, diskType);
    }

    public int openPlaybackExtend(long chnBits, STEnumType.STStreamType streamType, NativeSurfaceView[] views, String begin,
                                  String end, STSearchDiskType diskType, STPlayBackRotateType[] rotateTypes,
                                  STPLaybackLocation location, String[] ports) {
        return open(chnBits, streamType, begin, end, diskType);
    }

    /** The end may be "" or not after begin: the playback then runs to the end of begin's day. */
    private synchronized int open(long chnBits, STEnumType.STStreamType streamType, String begin, String end,
                                  STSearchDiskType diskType) {
        stop();
        if (!EmulatedRecorder.isConnected(device)) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        long bits = chnBits & EmulatedRecorder.allChannels();
        if (bits == 0) {
            return EmulatedRecorder.E_CHANNEL;
        }
        long from = EmulatedRecorder.parse(begin);
        if (from < 0) {
            return EmulatedRecorder.E_TIME;
        }
        long to = EmulatedRecorder.parse(end);
        if (to <= from) {
            to = EmulatedRecorder.startOfDay(from) + 86_399_000L;
        }
        boolean sdcard = diskType == STSearchDiskType.SDCARD;
        Session s;
        try {
            s = new Session(bits, sdcard, streamType, device.proxyRecordings(sdcard, streamType), to);
        } catch (IOException e) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        s.current = s.next(from, to);
        if (s.current < 0) {
            return EmulatedRecorder.E_NOT_MATCH;
        }
        session = s;
        s.send(MSG_VIDEO_PROPERTY, "VIDEOPROPERTY", streamType == STEnumType.STStreamType.SUB ? 640 : 1280);
        s.sendTime();
        EmulatedRecorder.postDelayed(s, 1000);
        return 0;
    }

    private void stop() {
        if (session != null) {
            EmulatedRecorder.cancel(session);
            session = null;
        }
    }

    public synchronized int stopRemotePlay() {
        boolean was = session != null;
        stop();
        return was ? 0 : EmulatedRecorder.E_NO_TASK;
    }

    public synchronized int openSound(int channel) {
        if (session == null) {
            return EmulatedRecorder.E_NO_TASK;
        }
        if ((session.chnBits & (1L << channel)) == 0) {
            return EmulatedRecorder.E_CHANNEL;
        }
        session.soundChannel = channel;
        return 0;
    }

    public synchronized int closeSound() {
        if (session != null) {
            session.soundChannel = -1;
        }
        return 0;
    }

    /** Steps frames while paused (a step pauses a running playback). */
    public synchronized int remotePlayFrame(int frames) {
        if (session == null) {
            return EmulatedRecorder.E_NO_TASK;
        }
        session.paused = true;
        long next = session.next(session.current + (long) frames * FRAME_MILLIS, session.end);
        if (next >= 0) {
            session.current = next;
            session.sendTime();
        }
        return 0;
    }

    /** Speeds -16..16: positive n plays n times faster, negative n n times slower. */
    public synchronized int remotePlayHighSpeed(int speed) {
        if (session == null) {
            return EmulatedRecorder.E_NO_TASK;
        }
        int a = Math.abs(speed);
        if (a == 0 || a > 16 || Integer.bitCount(a) != 1) {
            return EmulatedRecorder.E_PARAM;
        }
        session.speed = speed == -1 ? 1 : speed;
        return 0;
    }

    public synchronized int remotePlaySeek(String time) {
        if (session == null) {
            return EmulatedRecorder.E_NO_TASK;
        }
        long t = EmulatedRecorder.parse(time);
        if (t < 0) {
            return EmulatedRecorder.E_TIME;
        }
        long next = session.next(t, session.end);
        if (next < 0) {
            return 54; // SEEK_FAILED: nothing recorded after that time
        }
        session.current = next;
        session.fraction = 0;
        session.sendTime();
        return 0;
    }

    public synchronized int remotePlayPause(boolean pause) {
        if (session == null) {
            return EmulatedRecorder.E_NO_TASK;
        }
        session.paused = pause;
        return 0;
    }

    public synchronized int switchSurface(int channel, NativeSurfaceView view, STEnumType.STRotateType rotateType,
                                          boolean isFirst) {
        if (session == null) {
            return EmulatedRecorder.E_NO_TASK;
        }
        return (session.chnBits & (1L << channel)) == 0 ? EmulatedRecorder.E_CHANNEL : 0;
    }

    public synchronized int addStream(STEnumType.STStreamType streamType, NativeSurfaceView view, String streamInfo,
                                      int connectType) {
        return session == null ? EmulatedRecorder.E_NO_TASK : 0;
    }

    public synchronized int removeStream(STEnumType.STStreamType streamType, String streamInfo, int connectType) {
        return session == null ? EmulatedRecorder.E_NO_TASK : 0;
    }

    public void registerPlaybackMsgCallback(STNetPlaybackCallback callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void unregisterPlaybackMsgCallback(STNetPlaybackCallback callback) {
        callbacks.remove(callback);
    }
}
