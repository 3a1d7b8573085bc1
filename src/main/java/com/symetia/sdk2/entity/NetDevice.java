/*
 * Provides two lazily created, process-wide STNetDevice instances, each built on first request
 * with double-checked locking. The two accessors return separate objects but lock on the same
 * class.
 */
package com.symetia.sdk2.entity;

import com.symetia.netdevice.STNetDevice;

public class NetDevice extends STNetDevice {

    /**
     * volatile makes sure a thread that sees a non-null reference also sees a fully constructed
     * object, which the unsynchronized first check relies on.
     */
    private static volatile NetDevice mNetDevice = null;
    private static volatile NetDevice mP2NetDevice = null;

    private NetDevice() {
        super();
    }

    /**
     * Single Instance for NetDevice.
     *
     * @return NetDevice
     */
    public static NetDevice newSingletonInstance() {
        if (mNetDevice == null) {
            synchronized (NetDevice.class) {
                if (mNetDevice == null) {
                    mNetDevice = new NetDevice();
                }
            }
        }
        return mNetDevice;
    }

    /**
     * Follows the same pattern as newSingletonInstance but keeps its own instance, so the two
     * calls never return the same object.
     */
    public static NetDevice newP2SingletonInstance() {
        if (mP2NetDevice == null) {
            synchronized (NetDevice.class) {
                if (mP2NetDevice == null) {
                    mP2NetDevice = new NetDevice();
                }
            }
        }
        return mP2NetDevice;
    }


}
