// Stand-in for the vendor device SDK (not served): one live stream of a recorder channel. Opening
// it on a logged-in connection reports {"KEY":"VIDEOPROPERTY",...} to the stream's callbacks and
// to RMNetSDK's stream callbacks (on the main looper); grabLocalPicture writes the current frame.
package com.symetia.netstream;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.EmulatedRecorder;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.devtype.STNetDevMsgType;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class STNetStream {
    private final STNetDevice device;
    private final CopyOnWriteArrayList<STNetStreamCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile int channel = -1;
    private volatile STEnumType.STStreamType streamType;
    private volatile NativeSurfaceView surface;
    private volatile STEnumType.STRotateType rotate;
    private volatile boolean paused;
    private volatile boolean sound;

    public STNetStream(STNetDevice device) {
        this.device = device;
    }

    private boolean open() {
        return channel >= 0 && EmulatedRecorder.isConnected(device);
    }

    public int openStream(int ch, STEnumType.STStreamType type, NativeSurfaceView view, STEnumType.STRotateType rotateType,
                          boolean isMain) {
        if (!EmulatedRecorder.isConnected(device)) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        if (ch < 0 || ch >= EmulatedRecorder.CHANNELS) {
            return EmulatedRecorder.E_CHANNEL;
        }
        if (type == null) {
            return EmulatedRecorder.E_PARAM;
        }
        channel = ch;
        streamType = type;
        surface = view;
        rotate = rotateType == null ? STEnumType.STRotateType.NOMAL : rotateType;
        paused = false;
        reportProperty();
        return 0;
    }

    public int openStream(int ch, STEnumType.STStreamType type, NativeSurfaceView view) {
        return openStream(ch, type, view, STEnumType.STRotateType.NOMAL, type == STEnumType.STStreamType.MAIN);
    }

    private void reportProperty() {
        boolean main = streamType == STEnumType.STStreamType.MAIN;
        boolean turned = rotate == STEnumType.STRotateType.ROTATE90 || rotate == STEnumType.STRotateType.ROTATE270;
        int w = main ? 1280 : 640;
        int h = main ? 720 : 360;
        EmulatedRecorder.deliverStream(callbacks, STNetDevMsgType.VIDEO_PROPERTY,
                EmulatedRecorder.obj("KEY", "VIDEOPROPERTY", "PARAM", EmulatedRecorder.obj("CH", channel,
                        "STREAM", main ? "MAIN" : "SUB", "WIDTH", turned ? h : w, "HEIGHT", turned ? w : h)).toString(),
                channel);
    }

    public int closeStream() {
        channel = -1;
        surface = null;
        sound = false;
        return 0;
    }

    public int openSound() {
        if (!open()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        sound = true;
        return 0;
    }

    public int closeSound() {
        sound = false;
        return 0;
    }

    public int pauseStream(boolean pause) {
        if (!open()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        paused = pause;
        return 0;
    }

    public int switchStream(STEnumType.STStreamType type) {
        if (!open()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        if (type == null) {
            return EmulatedRecorder.E_PARAM;
        }
        if (type != streamType) {
            streamType = type;
            reportProperty();
        }
        return 0;
    }

    public int switchSurface(NativeSurfaceView view, STEnumType.STRotateType rotateType, boolean isMain) {
        if (!open()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        surface = view;
        rotate = rotateType == null ? STEnumType.STRotateType.NOMAL : rotateType;
        return 0;
    }

    public void registerPlaybackMsgCallback(STNetStreamCallback callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void unregisterPlaybackMsgCallback(STNetStreamCallback callback) {
        callbacks.remove(callback);
    }

    /** Writes the current frame as a BMP into dir; answers {"PARAM":{"CH":n,"PICNAME":path}}. */
    public STResponseData grabLocalPicture(String dir) {
        int ch = channel;
        if (!open()) {
            return new STResponseData(EmulatedRecorder.NOT_CONNECTED, "");
        }
        long now = System.currentTimeMillis();
        File file = new File(dir, "CH" + (ch + 1) + "_" + EmulatedRecorder.format(now) + ".bmp");
        try {
            EmulatedRecorder.writeBmp(file, ch, now);
        } catch (IOException e) {
            return EmulatedRecorder.deviceError(38);
        }
        return EmulatedRecorder.ok(EmulatedRecorder.obj("PARAM",
                EmulatedRecorder.obj("CH", ch, "PICNAME", file.getAbsolutePath())).toString());
    }
}
