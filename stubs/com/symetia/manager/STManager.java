// Stand-in for the vendor device SDK (not served): the SDK middleware. Initialising and setting
// the log level only record their state; the local search finds the emulated recorder once the
// middleware is initialised.
package com.symetia.manager;

import com.symetia.discovery.Device;
import com.symetia.netdevice.EmulatedRecorder;

public final class STManager {
    private static volatile boolean initialised;
    private static volatile LogLevel logLevel = LogLevel.NORMAL;
    private static volatile byte logMask;

    private STManager() {
    }

    public static int initMiddleWare() {
        initialised = true;
        return 0;
    }

    public static int setLogLevel(LogLevel level, byte mask) {
        logLevel = level;
        logMask = mask;
        return 0;
    }

    public static Device[] SearchLocalDevice() {
        if (!initialised) {
            return new Device[0];
        }
        Device d = new Device();
        d.ip = "192.168.1.1";
        d.port = EmulatedRecorder.MEDIA_PORT;
        d.serial = EmulatedRecorder.SERIAL;
        d.name = EmulatedRecorder.DEVICE_NAME;
        return new Device[]{d};
    }
}
