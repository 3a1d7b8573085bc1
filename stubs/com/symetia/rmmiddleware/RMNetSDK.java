// Stand-in for the vendor device SDK (not served): the SDK's global message buses. A registered
// stream callback hears every live stream, a registered playback callback every playback (remote
// and local file), on the main looper.
package com.symetia.rmmiddleware;

import com.symetia.netdevice.EmulatedRecorder;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;

public final class RMNetSDK {
    private RMNetSDK() {
    }

    public static void registerStreamMsgCallback(STNetStreamCallback callback) {
        if (callback != null) {
            EmulatedRecorder.STREAM_BUS.addIfAbsent(callback);
        }
    }

    public static void unregisterStreamMsgCallback(STNetStreamCallback callback) {
        EmulatedRecorder.STREAM_BUS.remove(callback);
    }

    public static void registerPlaybackMsgCallback(STNetPlaybackCallback callback) {
        if (callback != null) {
            EmulatedRecorder.PLAYBACK_BUS.addIfAbsent(callback);
        }
    }

    public static void unregisterPlaybackMsgCallback(STNetPlaybackCallback callback) {
        EmulatedRecorder.PLAYBACK_BUS.remove(callback);
    }
}
